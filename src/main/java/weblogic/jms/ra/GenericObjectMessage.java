/*
 * Provides a concrete object-message type on ObjectMessageBase that cannot be extended. The
 * header, property, acknowledgement and clearing methods and the Serializable payload getter and
 * setter are each redeclared public final. Each forwards to the base implementation with arguments
 * and results unchanged. The package-private constructor passes the WrapperFactoryBase and the raw
 * ObjectMessage to ObjectMessageBase, and since no fields are declared here, all state lives
 * there. Nothing is caught, so any JMSException thrown underneath reaches the caller as is, and
 * behaviour changes belong in ObjectMessageBase.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;

/**
 * A wrapper for raw ObjectMessage
 * This class provides a javax.jms.ObjectMessage wrapper that delegates to ObjectMessageBase.
 */
final class GenericObjectMessage extends ObjectMessageBase {

  // Message Interface
  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getBooleanProperty(String)
   */
  public final boolean getBooleanProperty(String name)
    throws JMSException
  {
    // The typed getters take the name as given. Whether a missing or mistyped property is
    // converted, defaulted or refused is decided in ObjectMessageBase.
    return super.getBooleanProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSRedelivered()
   */
  public final boolean getJMSRedelivered()
    throws JMSException
  {
    return super.getJMSRedelivered();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#propertyExists(String)
   */
  public final boolean propertyExists(String name)
    throws JMSException
  {
    // Checking existence first lets a caller avoid whatever a typed getter does for an absent
    // name.
    return super.propertyExists(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getByteProperty(String)
   */
  public final byte getByteProperty(String name)
    throws JMSException
  {
    return super.getByteProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSCorrelationIDAsBytes()
   */
  public final byte[] getJMSCorrelationIDAsBytes()
    throws JMSException
  {
    // The array reference from ObjectMessageBase is returned without a copy being made in this
    // method.
    return super.getJMSCorrelationIDAsBytes();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getDoubleProperty(String)
   */
  public final double getDoubleProperty(String name)
    throws JMSException
  {
    return super.getDoubleProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getFloatProperty(String)
   */
  public final float getFloatProperty(String name)
    throws JMSException
  {
    return super.getFloatProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getIntProperty(String)
   */
  public final int getIntProperty(String name)
    throws JMSException
  {
    return super.getIntProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSDeliveryMode()
   */
  public final int getJMSDeliveryMode()
    throws JMSException
  {
    // JMS values are 1 (NON_PERSISTENT) and 2 (PERSISTENT), read back unchanged.
    return super.getJMSDeliveryMode();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSPriority()
   */
  public final int getJMSPriority()
    throws JMSException
  {
    // Under JMS this is a number from 0 (lowest) to 9, with 4 as the default.
    return super.getJMSPriority();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getObjectProperty(String)
   */
  public final Object getObjectProperty(String name)
    throws JMSException
  {
    // Per JMS the boxed value comes back with no conversion, so a property set via
    // setLongProperty("n", 7L) reads back as the Long 7.
    return super.getObjectProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSCorrelationID()
   */
  public final String getJMSCorrelationID()
    throws JMSException
  {
    return super.getJMSCorrelationID();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSMessageID()
   */
  public final String getJMSMessageID()
    throws JMSException
  {
    return super.getJMSMessageID();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSType()
   */
  public final String getJMSType()
    throws JMSException
  {
    return super.getJMSType();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getStringProperty(String)
   */
  public final String getStringProperty(String name)
    throws JMSException
  {
    return super.getStringProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getPropertyNames()
   */
  public final Enumeration getPropertyNames()
    throws JMSException
  {
    // Only property names are listed; the Serializable body is not part of this enumeration.
    return super.getPropertyNames();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSDestination()
   */
  public final Destination getJMSDestination()
    throws JMSException
  {
    return super.getJMSDestination();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSReplyTo()
   */
  public final Destination getJMSReplyTo()
    throws JMSException
  {
    return super.getJMSReplyTo();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSExpiration()
   */
  public final long getJMSExpiration()
    throws JMSException
  {
    // Under JMS, 0 means no expiry. For example, time-to-live 2000 on a send at 10000 gives 12000.
    return super.getJMSExpiration();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getJMSTimestamp()
   */
  public final long getJMSTimestamp()
    throws JMSException
  {
    return super.getJMSTimestamp();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getLongProperty(String)
   */
  public final long getLongProperty(String name)
    throws JMSException
  {
    return super.getLongProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getShortProperty(String)
   */
  public final short getShortProperty(String name)
    throws JMSException
  {
    return super.getShortProperty(name);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#acknowledge()
   */
  public final void acknowledge()
    throws JMSException
  {
    // Under CLIENT_ACKNOWLEDGE, JMS acknowledges every message the session has consumed so far,
    // not just this one.
    super.acknowledge();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#clearBody()
   */
  public final void clearBody()
    throws JMSException
  {
    // For an object message, clearing the body drops the serialized object and makes the body
    // writable again; under JMS, getObject afterwards gives null.
    super.clearBody();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#clearProperties()
   */
  public final void clearProperties()
    throws JMSException
  {
    // Only properties are removed; the object body stays intact.
    super.clearProperties();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setBooleanProperty(String, boolean)
   */
  public final void setBooleanProperty(String name, boolean value)
    throws JMSException
  {
    // The setters forward name and value unchanged, and whatever ObjectMessageBase throws for an
    // invalid name or a read-only received message propagates as is.
    super.setBooleanProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setByteProperty(String, byte)
   */
  public final void setByteProperty(String name, byte value)
    throws JMSException
  {
    super.setByteProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setDoubleProperty(String, double)
   */
  public final void setDoubleProperty(String name, double value)
    throws JMSException
  {
    super.setDoubleProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setFloatProperty(String, float)
   */
  public final void setFloatProperty(String name, float value)
    throws JMSException
  {
    super.setFloatProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setIntProperty(String, int)
   */
  public final void setIntProperty(String name, int value)
    throws JMSException
  {
    super.setIntProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSCorrelationID(String)
   */
  public final void setJMSCorrelationID(String id)
    throws JMSException
  {
    super.setJMSCorrelationID(id);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSCorrelationIDAsBytes(byte[])
   */
  public final void setJMSCorrelationIDAsBytes(byte[] bytes)
    throws JMSException
  {
    // Shares the correlation ID header with setJMSCorrelationID, so whichever is called last
    // decides the value.
    super.setJMSCorrelationIDAsBytes(bytes);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSDeliveryMode(int)
   */
  public final void setJMSDeliveryMode(int mode)
    throws JMSException
  {
    super.setJMSDeliveryMode(mode);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSDestination(Destination)
   */
  public final void setJMSDestination(Destination destination)
    throws JMSException
  {
    // Under JMS, send overwrites this header on the outgoing message, together with message ID,
    // timestamp, expiration, priority and delivery mode.
    super.setJMSDestination(destination);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSExpiration(long)
   */
  public final void setJMSExpiration(long expiration)
    throws JMSException
  {
    super.setJMSExpiration(expiration);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSMessageID(String)
   */
  public final void setJMSMessageID(String id)
    throws JMSException
  {
    super.setJMSMessageID(id);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSPriority(int)
   */
  public final void setJMSPriority(int priority)
    throws JMSException
  {
    super.setJMSPriority(priority);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSRedelivered(boolean)
   */
  public final void setJMSRedelivered(boolean redelivered)
    throws JMSException
  {
    super.setJMSRedelivered(redelivered);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSReplyTo(Destination)
   */
  public final void setJMSReplyTo(Destination destination)
    throws JMSException
  {
    super.setJMSReplyTo(destination);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSTimestamp(long)
   */
  public final void setJMSTimestamp(long timestamp)
    throws JMSException
  {
    super.setJMSTimestamp(timestamp);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setJMSType(String)
   */
  public final void setJMSType(String type)
    throws JMSException
  {
    super.setJMSType(type);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setLongProperty(String, long)
   */
  public final void setLongProperty(String name, long value)
    throws JMSException
  {
    super.setLongProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setObjectProperty(String, Object)
   */
  public final void setObjectProperty(String name, Object value)
    throws JMSException
  {
    // JMS limits this to boxed primitives and String and raises MessageFormatException for
    // anything else; no type check is made here.
    super.setObjectProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setShortProperty(String, short)
   */
  public final void setShortProperty(String name, short value)
    throws JMSException
  {
    super.setShortProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setStringProperty(String, String)
   */
  public final void setStringProperty(String name, String value)
    throws JMSException
  {
    super.setStringProperty(name, value);
  }

  // ObjectMessage Interface
  /**
   * @see weblogic.jms.ra.ObjectMessageBase#getObject()
   */
  public final Serializable getObject()
    throws JMSException
  {
    // Under JMS the payload comes back deserialized, and a failure to deserialize surfaces as
    // MessageFormatException. A message whose body was never set, or was cleared, gives null.
    return super.getObject();
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#setObject(Serializable)
   */
  public final void setObject(Serializable object)
    throws JMSException
  {
    // Per JMS the object is serialized when set, so later changes to the caller's object do not
    // reach the message. On a received message the body stays read-only until clearBody.
    super.setObject(object);
  }

  /**
   * @see weblogic.jms.ra.ObjectMessageBase#ObjectMessageBase(weblogic.jms.ra.WrapperFactoryBase, javax.jms.ObjectMessage)
   */
  GenericObjectMessage(WrapperFactoryBase factory, ObjectMessage message) {
    // Visible only inside weblogic.jms.ra; the parameter's narrower ObjectMessage type means only
    // object messages can be wrapped here.
    super(factory, message);
  }
}
