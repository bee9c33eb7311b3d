package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * Common base for message wrappers. Every javax.jms.Message operation delegates to
 * ra_getRPMessage, which subclasses supply. Subclasses declare the Message interface themselves.
 */
abstract class MsgBase {
  static {
    // This runs before the static events field at the end of the class is initialized, because
    // static initializers run in textual order, so Events is ready when getGlobal is called.
    InitUtils.forceInit(Events.classInitializationComplete);
  }

  /**
   * Called on every delegated operation. It must return the provider message this wrapper was
   * built around.
   */
  abstract Message ra_getRPMessage();

  final WrapperFactoryBase wrapperFactory;

  /**
   * The factory is kept so destinations read from the provider message can be wrapped with it.
   */
  MsgBase(final WrapperFactoryBase wrapperFactory) {
    if (Contract.preconditions) {
      Contract.assertNotNull(wrapperFactory);
    }
    this.wrapperFactory = wrapperFactory;
  }

// ----------------------------------------------------------------------
// Public methods from javax.jms.Message
// ----------------------------------------------------------------------

  /**
   * Passes this request to the underlying provider.
   */
  public void acknowledge() throws JMSException {
    // The provider message is acknowledged directly; its effect on other messages is decided by
    // the provider.
    ra_getRPMessage().acknowledge();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void clearBody() throws JMSException {
    ra_getRPMessage().clearBody();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void clearProperties() throws JMSException {
    ra_getRPMessage().clearProperties();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public boolean getBooleanProperty(final String name) throws JMSException {
    return ra_getRPMessage().getBooleanProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public byte getByteProperty(final String name) throws JMSException {
    return ra_getRPMessage().getByteProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public double getDoubleProperty(final String name) throws JMSException {
    return ra_getRPMessage().getDoubleProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public float getFloatProperty(final String name) throws JMSException {
    return ra_getRPMessage().getFloatProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public int getIntProperty(final String name) throws JMSException {
    return ra_getRPMessage().getIntProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public String getJMSCorrelationID() throws JMSException {
    return ra_getRPMessage().getJMSCorrelationID();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public byte[] getJMSCorrelationIDAsBytes() throws JMSException {
    // The byte array is returned as the provider gives it.
    return ra_getRPMessage().getJMSCorrelationIDAsBytes();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public int getJMSDeliveryMode() throws JMSException {
    return ra_getRPMessage().getJMSDeliveryMode();
  }

  /**
   * Passes this request to the underlying provider and wraps the result.
   */
  public Destination getJMSDestination() throws JMSException {
    // The provider destination is wrapped with this message's factory and no group information, so
    // callers never receive the provider's own destination.
    return RAUtils.wrapDestinationNoGroup(wrapperFactory, ra_getRPMessage().getJMSDestination(), events);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public long getJMSExpiration() throws JMSException {
    return ra_getRPMessage().getJMSExpiration();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public String getJMSMessageID() throws JMSException {
    return ra_getRPMessage().getJMSMessageID();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public int getJMSPriority() throws JMSException {
    return ra_getRPMessage().getJMSPriority();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public boolean getJMSRedelivered() throws JMSException {
    return ra_getRPMessage().getJMSRedelivered();
  }

  /**
   * Passes this request to the underlying provider and wraps the result.
   */
  public Destination getJMSReplyTo() throws JMSException {
    // Wrapped the same way as getJMSDestination, with no group information.
    return RAUtils.wrapDestinationNoGroup(wrapperFactory, ra_getRPMessage().getJMSReplyTo(), events);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public long getJMSTimestamp() throws JMSException {
    return ra_getRPMessage().getJMSTimestamp();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public String getJMSType() throws JMSException {
    return ra_getRPMessage().getJMSType();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public long getLongProperty(final String name) throws JMSException {
    return ra_getRPMessage().getLongProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public Object getObjectProperty(final String name) throws JMSException {
    // Values are returned unwrapped, unlike the destination getters.
    return ra_getRPMessage().getObjectProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public Enumeration getPropertyNames() throws JMSException {
    return ra_getRPMessage().getPropertyNames();
  }

  /**
   * Passes this request to the underlying provider.
   */
  public short getShortProperty(final String name) throws JMSException {
    return ra_getRPMessage().getShortProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public String getStringProperty(final String name) throws JMSException {
    return ra_getRPMessage().getStringProperty(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public boolean propertyExists(final String name) throws JMSException {
    return ra_getRPMessage().propertyExists(name);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setBooleanProperty(final String name, final boolean value) throws JMSException {
    ra_getRPMessage().setBooleanProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setByteProperty(final String name, final byte value) throws JMSException {
    ra_getRPMessage().setByteProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setDoubleProperty(final String name, final double value) throws JMSException {
    ra_getRPMessage().setDoubleProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setFloatProperty(final String name, final float value) throws JMSException {
    ra_getRPMessage().setFloatProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setIntProperty(final String name, final int value) throws JMSException {
    ra_getRPMessage().setIntProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSCorrelationID(final String correlationID) throws JMSException {
    ra_getRPMessage().setJMSCorrelationID(correlationID);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSCorrelationIDAsBytes(final byte[] correlationID) throws JMSException {
    ra_getRPMessage().setJMSCorrelationIDAsBytes(correlationID);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSDeliveryMode(final int deliveryMode) throws JMSException {
    ra_getRPMessage().setJMSDeliveryMode(deliveryMode);
  }

  /**
   * Passes this request to the underlying provider (after unwrapping the destination).
   */
  public void setJMSDestination(final Destination destination) throws JMSException {
    // The destination is accepted and unwrapped by RAUtils before being set, so the provider only
    // ever stores its own type. Reading it back goes through wrapDestinationNoGroup rather than
    // returning the object passed here.
    ra_getRPMessage().setJMSDestination(RAUtils.acceptAndUnwrap(destination));
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSExpiration(final long expiration) throws JMSException {
    ra_getRPMessage().setJMSExpiration(expiration);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSMessageID(final String id) throws JMSException {
    ra_getRPMessage().setJMSMessageID(id);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSPriority(final int priority) throws JMSException {
    ra_getRPMessage().setJMSPriority(priority);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSRedelivered(final boolean redelivered) throws JMSException {
    ra_getRPMessage().setJMSRedelivered(redelivered);
  }

  /**
   * Passes this request to the underlying provider (after unwrapping the destination).
   */
  public void setJMSReplyTo(final Destination replyTo) throws JMSException {
    // Unwrapped the same way as setJMSDestination, and rewrapped without group information by
    // getJMSReplyTo.
    ra_getRPMessage().setJMSReplyTo(RAUtils.acceptAndUnwrap(replyTo));
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSTimestamp(final long timestamp) throws JMSException {
    ra_getRPMessage().setJMSTimestamp(timestamp);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setJMSType(final String type) throws JMSException {
    ra_getRPMessage().setJMSType(type);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setObjectProperty(final String name, final Object value) throws JMSException {
    // The value is passed on unchanged, so the provider decides which object types are allowed.
    ra_getRPMessage().setObjectProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setLongProperty(final String name, final long value) throws JMSException {
    ra_getRPMessage().setLongProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setShortProperty(final String name, final short value) throws JMSException {
    ra_getRPMessage().setShortProperty(name, value);
  }

  /**
   * Passes this request to the underlying provider.
   */
  public void setStringProperty(final String name, final String value) throws JMSException {
    ra_getRPMessage().setStringProperty(name, value);
  }

  /**
   * Set after the static block above has forced Events initialization.
   */
  private static final Events events = Events.getGlobal();
}
