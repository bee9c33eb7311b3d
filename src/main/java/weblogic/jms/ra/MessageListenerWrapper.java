package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

final class MessageListenerWrapper implements MessageListener {

  static {
    // This runs before the static events field at the bottom is initialized, because static
    // initializers run in textual order. Events is therefore fully initialized before getGlobal is
    // called.
    InitUtils.forceInit(Events.classInitializationComplete);
  }

  // ==================================================================
  // Public methods from javax.jms.MessageListener
  // ==================================================================

  /**
   * When a new message comes, wraps it via <code>WrapperFactory</code>,
   * and delegates to the application message listener.
   */

  @Override
  public void onMessage(final Message message) {
    // A frame is opened only when a listener for onMessage exists; otherwise it stays null.
    final Events.Frame frame = events.anyListeners(Events.IN_MessageListener_onMessage) ? events.enter(Events.IN_MessageListener_onMessage, this, message) : null;
    try {
      // The provider message is wrapped with the creating session's factory, so the application
      // listener receives an RA wrapper and never the provider's object.
      final Message msg = RAUtils.wrapMessage(session.wrapperFactory, message);

      Provider.onMessage(events, appMessageListener, msg);
    } catch (Throwable t) {
      // onMessage cannot throw checked exceptions, so anything thrown, including by the
      // application listener, is rethrown unchecked through Events.
      throw Events.abortRuntimeException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }


  // ======================================================================
  // package visibility
  // ======================================================================

  /**
   * Constructs a listener wrapper with an application listener.
   */

  private MessageListenerWrapper(final MessageListener appMessageListener, final SessionBase session) {
    this.appMessageListener = appMessageListener;
    this.session = session;
  }

  /**
   * Accessor.
   */
  static MessageListenerWrapper wrap(final MessageListener appMessageListener, final SessionBase session) {
    // Always builds a new wrapper, so wrapping the same listener twice yields two distinct
    // objects.
    return new MessageListenerWrapper(appMessageListener, session);
  }

  /**
   * Useful for unwrapping.
   */
  static MessageListener unwrap(final MessageListener allegedRAMessageListener) throws JMSException {
    final MessageListenerWrapper listener;
    try {
      // A null argument passes the cast; only a non-null foreign listener raises
      // ClassCastException.
      listener = (MessageListenerWrapper) allegedRAMessageListener;
    } catch (ClassCastException cce) {
      // The ClassCastException is linked to the JMSException so the original cause is kept.
      final JMSException e = new JMSException("expected GJRA MessageListenerWrapper, got foreign message listener");
      Except.linkException(e, cce);
      throw e;
    }

    // Null in, null out.
    return (listener == null) ? null : listener.appMessageListener;
  }

  // ----------------------------------------------------------------------
  // Instance variables
  // ----------------------------------------------------------------------

  /**
   * the SessionBase which created us.
   * <p/>
   * This is used during onMessage() to get a referene to the
   * WrapperFactoryBase to be used to wrap a Message in an
   * RA* wrapper.
   */
  private final SessionBase session;

  /**
   * Reference to application message listener.
   */
  private final MessageListener appMessageListener;

  // ----------------------------------------------------------------------
  // Static variables
  // ----------------------------------------------------------------------

  private static final Events events = Events.getGlobal();
}
