package weblogic.jms.ra.api.events;

/**
 * Receives callbacks around method calls. All methods do nothing by
 * default; subclasses override the ones they need.
 */
public abstract
class EventListener
{
    /**
     * Called when a method is entered.
     *
     * @param methodEvent the method event
     * @param target      object the method is called on
     * @param parameters  arguments of the call
     */
    public
    void
    enter(final MethodEvent methodEvent,
          final Object target,
          final Object... parameters)
    {
    }

    /**
     * Called when a method ends with an exception.
     *
     * @param methodEvent the method event
     * @param t           the exception thrown
     */
    public
    void
    abort(final MethodEvent methodEvent,
          final Throwable t)
    {
    }

    /**
     * Called when a method returns a result.
     *
     * @param methodEvent the method event
     * @param result      the returned value
     */
    public
    void
    leave(final MethodEvent methodEvent,
          final Object result)
    {
    }

    /**
     * Called when a method returns without a result.
     *
     * @param methodEvent the method event
     */
    public
    void
    leave(final MethodEvent methodEvent)
    {
    }
}
