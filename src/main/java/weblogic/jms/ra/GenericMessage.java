/*
 * Gives the resource adapter a concrete message type built on MessageBase that cannot be extended.
 * Every header, property, acknowledgement and body-clearing method is redeclared public final and
 * forwards straight to the MessageBase implementation with the same arguments. No fields are
 * declared here, so all state is held by the base class, including the WrapperFactoryBase and raw
 * Message passed to the package-private constructor. Results, side effects and JMSExceptions are
 * exactly those of MessageBase. Behaviour changes belong there, and this class only needs editing
 * when the set of overridden signatures changes.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

/**
 * A wrapper for a raw JMS message.
 * This class provides a Message wrapper that delegates to MessageBase.
 *
 * @see weblogic.jms.ra.GenericQueue
 * @see weblogic.jms.ra.GenericObjectMessage
 */
final class GenericMessage extends MessageBase {

  // Message Interface
  /**
   * @see weblogic.jms.ra.MessageBase#getBooleanProperty(String)
   */
  public final boolean getBooleanProperty(String name)
    throws JMSException
  {
    // Nothing is caught here, so any JMSException raised by MessageBase for an absent or mistyped
    // property reaches the caller unchanged.
    return super.getBooleanProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSRedelivered()
   */
  public final boolean getJMSRedelivered()
    throws JMSException
  {
    // Under JMS the provider sets this header when it redelivers a message; the value is reported
    // exactly as MessageBase holds it.
    return super.getJMSRedelivered();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#propertyExists(String)
   */
  public final boolean propertyExists(String name)
    throws JMSException
  {
    // Lets a caller test for a name before calling a typed getter, whose outcome for a missing
    // name is decided in MessageBase.
    return super.propertyExists(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getByteProperty(String)
   */
  public final byte getByteProperty(String name)
    throws JMSException
  {
    return super.getByteProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSCorrelationIDAsBytes()
   */
  public final byte[] getJMSCorrelationIDAsBytes()
    throws JMSException
  {
    // The array reference MessageBase returns is passed on without being copied in this method.
    return super.getJMSCorrelationIDAsBytes();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getDoubleProperty(String)
   */
  public final double getDoubleProperty(String name)
    throws JMSException
  {
    return super.getDoubleProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getFloatProperty(String)
   */
  public final float getFloatProperty(String name)
    throws JMSException
  {
    return super.getFloatProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getIntProperty(String)
   */
  public final int getIntProperty(String name)
    throws JMSException
  {
    return super.getIntProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSDeliveryMode()
   */
  public final int getJMSDeliveryMode()
    throws JMSException
  {
    // JMS defines DeliveryMode.NON_PERSISTENT as 1 and DeliveryMode.PERSISTENT as 2; the int is
    // returned without checking it against them.
    return super.getJMSDeliveryMode();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSPriority()
   */
  public final int getJMSPriority()
    throws JMSException
  {
    // JMS priorities run from 0 to 9, with 4 as the default; this override applies no range check
    // of its own.
    return super.getJMSPriority();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getObjectProperty(String)
   */
  public final Object getObjectProperty(String name)
    throws JMSException
  {
    // Under the JMS contract this getter does no conversion, so a property set with
    // setIntProperty("n", 5) comes back as the Integer 5.
    return super.getObjectProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSCorrelationID()
   */
  public final String getJMSCorrelationID()
    throws JMSException
  {
    return super.getJMSCorrelationID();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSMessageID()
   */
  public final String getJMSMessageID()
    throws JMSException
  {
    return super.getJMSMessageID();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSType()
   */
  public final String getJMSType()
    throws JMSException
  {
    return super.getJMSType();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getStringProperty(String)
   */
  public final String getStringProperty(String name)
    throws JMSException
  {
    return super.getStringProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getPropertyNames()
   */
  public final Enumeration getPropertyNames()
    throws JMSException
  {
    return super.getPropertyNames();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSDestination()
   */
  public final Destination getJMSDestination()
    throws JMSException
  {
    // The Destination comes from MessageBase; this class does no wrapping or unwrapping of it.
    return super.getJMSDestination();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSReplyTo()
   */
  public final Destination getJMSReplyTo()
    throws JMSException
  {
    return super.getJMSReplyTo();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSExpiration()
   */
  public final long getJMSExpiration()
    throws JMSException
  {
    // Under JMS, 0 means the message never expires; otherwise this is an absolute time in
    // milliseconds. For example, a send at 1000 with time-to-live 500 gives 1500.
    return super.getJMSExpiration();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getJMSTimestamp()
   */
  public final long getJMSTimestamp()
    throws JMSException
  {
    return super.getJMSTimestamp();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getLongProperty(String)
   */
  public final long getLongProperty(String name)
    throws JMSException
  {
    return super.getLongProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#getShortProperty(String)
   */
  public final short getShortProperty(String name)
    throws JMSException
  {
    return super.getShortProperty(name);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#acknowledge()
   */
  public final void acknowledge()
    throws JMSException
  {
    // In JMS the effect depends on the session's acknowledge mode: under CLIENT_ACKNOWLEDGE it
    // acknowledges every message the session has consumed so far.
    super.acknowledge();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#clearBody()
   */
  public final void clearBody()
    throws JMSException
  {
    super.clearBody();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#clearProperties()
   */
  public final void clearProperties()
    throws JMSException
  {
    // Per JMS, clearing properties also makes them writable again on a received message; headers
    // and body stay as they are.
    super.clearProperties();
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setBooleanProperty(String, boolean)
   */
  public final void setBooleanProperty(String name, boolean value)
    throws JMSException
  {
    // The typed setters from here on forward name and value unchanged. Whatever MessageBase throws
    // for an invalid name or a read-only message propagates as is.
    super.setBooleanProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setByteProperty(String, byte)
   */
  public final void setByteProperty(String name, byte value)
    throws JMSException
  {
    super.setByteProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setDoubleProperty(String, double)
   */
  public final void setDoubleProperty(String name, double value)
    throws JMSException
  {
    super.setDoubleProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setFloatProperty(String, float)
   */
  public final void setFloatProperty(String name, float value)
    throws JMSException
  {
    super.setFloatProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setIntProperty(String, int)
   */
  public final void setIntProperty(String name, int value)
    throws JMSException
  {
    super.setIntProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSCorrelationID(String)
   */
  public final void setJMSCorrelationID(String id)
    throws JMSException
  {
    super.setJMSCorrelationID(id);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSCorrelationIDAsBytes(byte[])
   */
  public final void setJMSCorrelationIDAsBytes(byte[] bytes)
    throws JMSException
  {
    // The String form and the byte form both write the one JMS correlation ID header, so whichever
    // is called last decides it.
    super.setJMSCorrelationIDAsBytes(bytes);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSDeliveryMode(int)
   */
  public final void setJMSDeliveryMode(int mode)
    throws JMSException
  {
    super.setJMSDeliveryMode(mode);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSDestination(Destination)
   */
  public final void setJMSDestination(Destination destination)
    throws JMSException
  {
    // Under JMS, send sets this header on the outgoing message, so a value set here before sending
    // is replaced.
    super.setJMSDestination(destination);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSExpiration(long)
   */
  public final void setJMSExpiration(long expiration)
    throws JMSException
  {
    super.setJMSExpiration(expiration);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSMessageID(String)
   */
  public final void setJMSMessageID(String id)
    throws JMSException
  {
    super.setJMSMessageID(id);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSPriority(int)
   */
  public final void setJMSPriority(int priority)
    throws JMSException
  {
    super.setJMSPriority(priority);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSRedelivered(boolean)
   */
  public final void setJMSRedelivered(boolean redelivered)
    throws JMSException
  {
    super.setJMSRedelivered(redelivered);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSReplyTo(Destination)
   */
  public final void setJMSReplyTo(Destination destination)
    throws JMSException
  {
    super.setJMSReplyTo(destination);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSTimestamp(long)
   */
  public final void setJMSTimestamp(long timestamp)
    throws JMSException
  {
    super.setJMSTimestamp(timestamp);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setJMSType(String)
   */
  public final void setJMSType(String type)
    throws JMSException
  {
    super.setJMSType(type);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setLongProperty(String, long)
   */
  public final void setLongProperty(String name, long value)
    throws JMSException
  {
    super.setLongProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setObjectProperty(String, Object)
   */
  public final void setObjectProperty(String name, Object value)
    throws JMSException
  {
    // Per JMS only boxed primitives and String are accepted, and other types raise
    // MessageFormatException; this override adds no type check.
    super.setObjectProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setShortProperty(String, short)
   */
  public final void setShortProperty(String name, short value)
    throws JMSException
  {
    super.setShortProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#setStringProperty(String, String)
   */
  public final void setStringProperty(String name, String value)
    throws JMSException
  {
    super.setStringProperty(name, value);
  }

  /**
   * @see weblogic.jms.ra.MessageBase#MessageBase(WrapperFactoryBase, javax.jms.Message)
   */
  GenericMessage(WrapperFactoryBase factory, Message message) {
    // Package-private, so only code in weblogic.jms.ra can wrap a raw message. Both arguments go
    // straight to MessageBase, which keeps them because this class declares no fields.
    super(factory, message);
  }
}
