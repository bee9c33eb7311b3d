/*
 * Wraps a javax.jms MapMessage for code in this package. The constructor hands the wrapper factory
 * and the message to MapMessageBase, and every other method forwards its arguments unchanged to
 * the same-named MapMessageBase method and returns the result. Three groups of calls pass through:
 * body entries read and written by entry name, message properties read and written by property
 * name, and JMS header fields together with acknowledge and the clear operations. No fields are
 * declared here, so all state, checks and type conversions come from the base. The class and every
 * method are final, so behavioural changes belong in MapMessageBase.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;

/**
 * Package-private, so only classes in weblogic.jms.ra can name or create this wrapper.
 */
final class GenericMapMessage extends MapMessageBase
{
  GenericMapMessage(WrapperFactoryBase jmsFactory, MapMessage m)
  {
    // Nothing else runs after the base constructor, so the wrapper is usable as soon as super
    // returns.
    super(jmsFactory, m);
  }


  /**
   * Body getters such as this one take a map entry name, and the ...Property getters take a
   * property name; each goes to its own base method.
   */
  public final boolean getBoolean(String name)
    throws JMSException
  {
    return super.getBoolean(name);
  }


  /**
   * itemExists asks about a body entry and propertyExists asks about a message property, so use
   * the one matching how the value was set.
   */
  public final boolean itemExists(String name)
    throws JMSException
  {
    return super.itemExists(name);
  }


  public final boolean getBooleanProperty(String propName)
    throws JMSException
  {
    return super.getBooleanProperty(propName);
  }


  public final boolean getJMSRedelivered()
    throws JMSException
  {
    return super.getJMSRedelivered();
  }


  public final boolean propertyExists(String propName)
    throws JMSException
  {
    return super.propertyExists(propName);
  }


  public final byte getByte(String name)
    throws JMSException
  {
    return super.getByte(name);
  }


  public final byte getByteProperty(String propName)
    throws JMSException
  {
    return super.getByteProperty(propName);
  }


  public final byte[] getBytes(String name)
    throws JMSException
  {
    return super.getBytes(name);
  }


  /**
   * The correlation id has two views, this byte form and getJMSCorrelationID as a String, and each
   * has its own setter below.
   */
  public final byte[] getJMSCorrelationIDAsBytes()
    throws JMSException
  {
    return super.getJMSCorrelationIDAsBytes();
  }


  public final char getChar(String name)
    throws JMSException
  {
    return super.getChar(name);
  }


  public final double getDouble(String name)
    throws JMSException
  {
    return super.getDouble(name);
  }


  public final double getDoubleProperty(String propName)
    throws JMSException
  {
    return super.getDoubleProperty(propName);
  }


  public final float getFloat(String name)
    throws JMSException
  {
    return super.getFloat(name);
  }


  public final float getFloatProperty(String propName)
    throws JMSException
  {
    return super.getFloatProperty(propName);
  }


  public final int getInt(String name)
    throws JMSException
  {
    return super.getInt(name);
  }


  public final int getIntProperty(String propName)
    throws JMSException
  {
    return super.getIntProperty(propName);
  }


  public final int getJMSDeliveryMode()
    throws JMSException
  {
    return super.getJMSDeliveryMode();
  }


  public final int getJMSPriority()
    throws JMSException
  {
    return super.getJMSPriority();
  }


  /**
   * getObject and getObjectProperty are typed Object, so callers test with instanceof before
   * casting to a boxed type such as Integer.
   */
  public final Object getObject(String name)
    throws JMSException
  {
    return super.getObject(name);
  }


  public final Object getObjectProperty(String propName)
    throws JMSException
  {
    return super.getObjectProperty(propName);
  }


  public final String getString(String name)
    throws JMSException
  {
    return super.getString(name);
  }


  public final String getJMSCorrelationID()
    throws JMSException
  {
    return super.getJMSCorrelationID();
  }


  public final String getJMSMessageID()
    throws JMSException
  {
    return super.getJMSMessageID();
  }


  public final String getJMSType()
    throws JMSException
  {
    return super.getJMSType();
  }


  public final String getStringProperty(String propName)
    throws JMSException
  {
    return super.getStringProperty(propName);
  }


  /**
   * Both name lists come back as a raw Enumeration, so each element is typed Object until the
   * caller casts it.
   */
  public final Enumeration getMapNames()
    throws JMSException
  {
    return super.getMapNames();
  }


  public final Enumeration getPropertyNames()
    throws JMSException
  {
    return super.getPropertyNames();
  }


  public final Destination getJMSDestination()
    throws JMSException
  {
    return super.getJMSDestination();
  }


  public final Destination getJMSReplyTo()
    throws JMSException
  {
    return super.getJMSReplyTo();
  }


  public final long getLong(String name)
    throws JMSException
  {
    return super.getLong(name);
  }


  public final long getJMSExpiration()
    throws JMSException
  {
    return super.getJMSExpiration();
  }


  public final long getJMSTimestamp()
    throws JMSException
  {
    return super.getJMSTimestamp();
  }


  public final long getLongProperty(String propName)
    throws JMSException
  {
    return super.getLongProperty(propName);
  }


  public final short getShort(String name)
    throws JMSException
  {
    return super.getShort(name);
  }


  public final short getShortProperty(String propName)
    throws JMSException
  {
    return super.getShortProperty(propName);
  }


  /**
   * From here on every method returns nothing and only forwards; each body setter pairs with a
   * body getter of the same type above.
   */
  public final void setBoolean(String name, boolean value)
    throws JMSException
  {
    super.setBoolean(name, value);
  }


  public final void setByte(String name, byte value)
    throws JMSException
  {
    super.setByte(name, value);
  }


  public final void setBytes(String name, byte[] value)
    throws JMSException
  {
    super.setBytes(name, value);
  }


  /**
   * Offset and length go to the base unchanged. For a 10-byte array, offset 2 and length 3 mean
   * value[2] through value[4] under MapMessage's meaning of these arguments.
   */
  public final void setBytes(String name, byte[] value, int offset, int length)
    throws JMSException
  {
    super.setBytes(name, value, offset, length);
  }


  public final void setChar(String name, char value)
    throws JMSException
  {
    super.setChar(name, value);
  }


  public final void setDouble(String name, double value)
    throws JMSException
  {
    super.setDouble(name, value);
  }


  public final void setFloat(String name, float value)
    throws JMSException
  {
    super.setFloat(name, value);
  }


  public final void setInt(String name, int value)
    throws JMSException
  {
    super.setInt(name, value);
  }


  public final void setLong(String name, long value)
    throws JMSException
  {
    super.setLong(name, value);
  }


  /**
   * setObject accepts any Object here; which value types are allowed is left to the base.
   */
  public final void setObject(String name, Object value)
    throws JMSException
  {
    super.setObject(name, value);
  }


  public final void setShort(String name, short value)
    throws JMSException
  {
    super.setShort(name, value);
  }


  public final void setString(String name, String value)
    throws JMSException
  {
    super.setString(name, value);
  }


  /**
   * acknowledge takes no arguments and acts entirely through the base.
   */
  public final void acknowledge()
    throws JMSException
  {
    super.acknowledge();
  }


  /**
   * Clearing the body and clearing properties are separate base calls, so a caller that wants both
   * must call both methods.
   */
  public final void clearBody()
    throws JMSException
  {
    super.clearBody();
  }


  public final void clearProperties()
    throws JMSException
  {
    super.clearProperties();
  }


  /**
   * The property setters match the property getters type for type; char exists only as a body
   * entry, with no property form.
   */
  public final void setBooleanProperty(String propName, boolean value)
    throws JMSException
  {
    super.setBooleanProperty(propName, value);
  }


  public final void setByteProperty(String propName, byte value)
    throws JMSException
  {
    super.setByteProperty(propName, value);
  }


  public final void setDoubleProperty(String propName, double value)
    throws JMSException
  {
    super.setDoubleProperty(propName, value);
  }


  public final void setFloatProperty(String propName, float value)
    throws JMSException
  {
    super.setFloatProperty(propName, value);
  }


  public final void setIntProperty(String propName, int value)
    throws JMSException
  {
    super.setIntProperty(propName, value);
  }


  /**
   * The header setters pass their values on with no range check in this class, so a priority
   * outside 0 to 9, for example, reaches the base unchanged.
   */
  public final void setJMSCorrelationID(String correlationID)
    throws JMSException
  {
    super.setJMSCorrelationID(correlationID);
  }


  /**
   * This byte-array form of the correlation id matches getJMSCorrelationIDAsBytes above.
   */
  public final void setJMSCorrelationIDAsBytes(byte[] correlationID)
    throws JMSException
  {
    super.setJMSCorrelationIDAsBytes(correlationID);
  }


  public final void setJMSDeliveryMode(int deliveryMode)
    throws JMSException
  {
    super.setJMSDeliveryMode(deliveryMode);
  }


  public final void setJMSDestination(Destination destination)
    throws JMSException
  {
    super.setJMSDestination(destination);
  }


  public final void setJMSExpiration(long expiration)
    throws JMSException
  {
    super.setJMSExpiration(expiration);
  }


  public final void setJMSMessageID(String id)
    throws JMSException
  {
    super.setJMSMessageID(id);
  }


  public final void setJMSPriority(int priority)
    throws JMSException
  {
    super.setJMSPriority(priority);
  }


  public final void setJMSRedelivered(boolean redelivered)
    throws JMSException
  {
    super.setJMSRedelivered(redelivered);
  }


  public final void setJMSReplyTo(Destination replyTo)
    throws JMSException
  {
    super.setJMSReplyTo(replyTo);
  }


  public final void setJMSTimestamp(long timestamp)
    throws JMSException
  {
    super.setJMSTimestamp(timestamp);
  }


  public final void setJMSType(String type)
    throws JMSException
  {
    super.setJMSType(type);
  }


  /**
   * setLongProperty and the setters after it sit below the header setters but belong to the
   * property group that starts at setBooleanProperty.
   */
  public final void setLongProperty(String propName, long value)
    throws JMSException
  {
    super.setLongProperty(propName, value);
  }


  public final void setObjectProperty(String propName, Object value)
    throws JMSException
  {
    super.setObjectProperty(propName, value);
  }


  public final void setShortProperty(String propName, short value)
    throws JMSException
  {
    super.setShortProperty(propName, value);
  }


  public final void setStringProperty(String propName, String value)
    throws JMSException
  {
    super.setStringProperty(propName, value);
  }
}
