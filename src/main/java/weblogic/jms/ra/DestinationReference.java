/*
 * Defines an abstract JMS Destination that also extends javax.naming.Reference while presenting
 * itself as a reference with no addresses and no factory. Every Reference member is overridden:
 * adding, and getting or removing by position, throw; lookup by type and both factory getters give
 * null; size is 0; getAll is empty; clear does nothing; getClassName delegates to Reference. Each
 * overridden accessor reports entry and exit, or failure, through the shared Events when listeners
 * are registered. equals compares identity and hashCode is constant, replacing Reference's
 * address-based comparison.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.naming.RefAddr;
import javax.naming.Reference;

/**
 * A JMS destination that is also a JNDI reference without any addresses.
 * Modifying operations on the reference are not supported.
 */
abstract class DestinationReference extends Reference
  implements Destination
{
  static {
    // make sure Events is initialized before this class is used
    InitUtils.forceInit(Events.classInitializationComplete);
  }

  abstract DestinationBase ra_getDestinationBase();

  DestinationReference(String className)
  {
    // The class name is the only state handed to Reference; no addresses or factory are given.
    super(className);
  }

  // =========================================================================
  // methods from javax.naming.Reference
  // =========================================================================

  public void add(int posn, RefAddr addr)
  {
    // A frame exists only when a listener watches this event; it is null otherwise.
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_addAt)
      ? events.enter(Events.IN_Reference_addAt, this, new Integer(posn), addr)
      : null;

    try {
      // Throwing inside the try routes the exception through Events.abortRuntimeException with the
      // frame before it reaches the caller.
      throw new UnsupportedOperationException();
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

  }

  public void add(RefAddr addr)
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_add)
      ? events.enter(Events.IN_Reference_add, this, addr)
      : null;

    try {
      throw new UnsupportedOperationException();
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

  }

  /**
   * With no addresses there is nothing to remove, so only the call is reported.
   */
  public void clear()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_clear)
      ? events.enter(Events.IN_Reference_clear, this)
      : null;

    /* state remains as totally uninitialized */

    if (frame != null) {
      frame.leave();
    }

  }

  public RefAddr get(int posn)
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_getByPos)
      ? events.enter(Events.IN_Reference_getByPos, this, new Integer(posn))
      : null;

    try {
      // Every position is out of range because the reference holds no addresses.
      throw new ArrayIndexOutOfBoundsException();
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

  }

  public RefAddr get(String addrType)
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_getByType)
      ? events.enter(Events.IN_Reference_getByType, this, addrType)
      : null;

    RefAddr result;
    try {
      // No address of any type exists, so the result is always null.
      result = null;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;

  }

  public Enumeration getAll()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_getAll)
      ? events.enter(Events.IN_Reference_getAll, this)
      : null;

    Enumeration result;
    try {
      // Returns a fresh empty enumeration on each call.
      result = new EmptyEnumeration();
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;

  }

  public String getClassName()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_getClassName)
      ? events.enter(Events.IN_Reference_getClassName, this)
      : null;

    String result;
    try {
      result = super.getClassName();
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;

  }

  public String getFactoryClassLocation()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_getFactoryClassLocation)
      ? events.enter(Events.IN_Reference_getFactoryClassLocation, this)
      : null;

    String result;
    try {
      // No factory class location is ever reported.
      result = null;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;

  }

  public String getFactoryClassName()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_getFactoryClassName)
      ? events.enter(Events.IN_Reference_getFactoryClassName, this)
      : null;

    String result;
    try {
      // No factory class name is ever reported.
      result = null;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;

  }

  public Object remove(int posn)
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_remove)
      ? events.enter(Events.IN_Reference_remove, this, new Integer(posn))
      : null;

    try {
      // Fails for every position, as get(int) does.
      throw new ArrayIndexOutOfBoundsException();
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

  }

  public int size()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Reference_size)
      ? events.enter(Events.IN_Reference_size, this)
      : null;

    int result;
    try {
      // Zero, consistent with get and getAll.
      result = 0;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      // The frame takes an object, so the count is boxed.
      frame.leave(Integer.valueOf(result));
    }
    return result;

  }

  // =========================================================================

  public Object clone()
  {
    return super.clone();
  }

  public boolean equals(Object obj)
  {
    // Two distinct instances are never equal, even with the same class name.
    return this == obj;
  }

  public int hashCode()
  {
    // A single constant keeps equal objects with equal hashes under identity equality; every
    // instance hashes alike.
    return 0;
  }

  // =========================================================================

  static final Events events = Events.getGlobal();

}
