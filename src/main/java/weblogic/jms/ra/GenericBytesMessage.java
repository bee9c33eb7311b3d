/*
 * Adapts a BytesMessage through BytesMessageBase, built from a WrapperFactoryBase and the message.
 * Each override in this class is final and only calls the inherited method, so its behavior is
 * exactly that of BytesMessageBase. Because both the class and its methods are final, no further
 * specialization is possible.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;

final class
GenericBytesMessage extends BytesMessageBase {

    /**
     * Both arguments go unchanged to the superclass constructor, with no checks here.
     */
    GenericBytesMessage(WrapperFactoryBase methods, BytesMessage msg) {
        super(methods, msg);
    }

    /**
     * Like every override below, final fixes this method to the inherited behavior, so any call
     * through this type reaches the BytesMessageBase version.
     */
    @Override
    public final boolean readBoolean() throws JMSException {
        return super.readBoolean();
    }

    /**
     * The property getters pass the name through unchanged; how a missing or mistyped property is
     * handled depends on the base implementation.
     */
    @Override
    public final boolean getBooleanProperty(String name) throws JMSException {
        return super.getBooleanProperty(name);
    }

    @Override
    public final boolean getJMSRedelivered() throws JMSException {
        return super.getJMSRedelivered();
    }

    @Override
    public final boolean propertyExists(String name) throws JMSException {
        return super.propertyExists(name);
    }

    @Override
    public final byte readByte() throws JMSException {
        return super.readByte();
    }

    @Override
    public final byte getByteProperty(String name) throws JMSException {
        return super.getByteProperty(name);
    }

    @Override
    public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
        return super.getJMSCorrelationIDAsBytes();
    }

    @Override
    public final char readChar() throws JMSException {
        return super.readChar();
    }

    @Override
    public final double readDouble() throws JMSException {
        return super.readDouble();
    }

    @Override
    public final double getDoubleProperty(String name) throws JMSException {
        return super.getDoubleProperty(name);
    }

    @Override
    public final float readFloat() throws JMSException {
        return super.readFloat();
    }

    @Override
    public final float getFloatProperty(String name) throws JMSException {
        return super.getFloatProperty(name);
    }

    /**
     * Both readBytes overloads hand over the caller's buffer and length unchanged; the bounds
     * checks and the return value are those of the base implementation.
     */
    @Override
    public final int readBytes(byte[] value) throws JMSException {
        return super.readBytes(value);
    }

    @Override
    public final int readBytes(byte[] value, int length) throws JMSException {
        return super.readBytes(value, length);
    }

    @Override
    public final int readInt() throws JMSException {
        return super.readInt();
    }

    @Override
    public final int readUnsignedByte() throws JMSException {
        return super.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws JMSException {
        return super.readUnsignedShort();
    }

    @Override
    public final int getIntProperty(String name) throws JMSException {
        return super.getIntProperty(name);
    }

    @Override
    public final int getJMSDeliveryMode() throws JMSException {
        return super.getJMSDeliveryMode();
    }

    @Override
    public final int getJMSPriority() throws JMSException {
        return super.getJMSPriority();
    }

    @Override
    public final Object getObjectProperty(String name) throws JMSException {
        return super.getObjectProperty(name);
    }

    @Override
    public final String readUTF() throws JMSException {
        return super.readUTF();
    }

    @Override
    public final String getJMSCorrelationID() throws JMSException {
        return super.getJMSCorrelationID();
    }

    @Override
    public final String getJMSMessageID() throws JMSException {
        return super.getJMSMessageID();
    }

    @Override
    public final String getJMSType() throws JMSException {
        return super.getJMSType();
    }

    @Override
    public final String getStringProperty(String name) throws JMSException {
        return super.getStringProperty(name);
    }

    @Override
    public final Enumeration getPropertyNames() throws JMSException {
        return super.getPropertyNames();
    }

    @Override
    public final Destination getJMSDestination() throws JMSException {
        return super.getJMSDestination();
    }

    @Override
    public final Destination getJMSReplyTo() throws JMSException {
        return super.getJMSReplyTo();
    }

    @Override
    public final long getBodyLength() throws JMSException {
        return super.getBodyLength();
    }

    @Override
    public final long readLong() throws JMSException {
        return super.readLong();
    }

    @Override
    public final long getJMSExpiration() throws JMSException {
        return super.getJMSExpiration();
    }

    @Override
    public final long getJMSTimestamp() throws JMSException {
        return super.getJMSTimestamp();
    }

    @Override
    public final long getLongProperty(String name) throws JMSException {
        return super.getLongProperty(name);
    }

    @Override
    public final short readShort() throws JMSException {
        return super.readShort();
    }

    @Override
    public final short getShortProperty(String name) throws JMSException {
        return super.getShortProperty(name);
    }

    /**
     * Delegates directly, so any change of body state between writing and reading is whatever the
     * base class does.
     */
    @Override
    public final void reset() throws JMSException {
        super.reset();
    }

    /**
     * The write methods forward each value unchanged, with no checks added here.
     */
    @Override
    public final void writeBoolean(boolean value) throws JMSException {
        super.writeBoolean(value);
    }

    @Override
    public final void writeByte(byte value) throws JMSException {
        super.writeByte(value);
    }

    @Override
    public final void writeBytes(byte[] value) throws JMSException {
        super.writeBytes(value);
    }

    @Override
    public final void writeBytes(byte[] value, int offset, int length) throws JMSException {
        super.writeBytes(value, offset, length);
    }

    @Override
    public final void writeChar(char value) throws JMSException {
        super.writeChar(value);
    }

    @Override
    public final void writeDouble(double value) throws JMSException {
        super.writeDouble(value);
    }

    @Override
    public final void writeFloat(float value) throws JMSException {
        super.writeFloat(value);
    }

    @Override
    public final void writeInt(int value) throws JMSException {
        super.writeInt(value);
    }

    @Override
    public final void writeLong(long value) throws JMSException {
        super.writeLong(value);
    }

    @Override
    public final void writeObject(Object value) throws JMSException {
        super.writeObject(value);
    }

    @Override
    public final void writeShort(short value) throws JMSException {
        super.writeShort(value);
    }

    @Override
    public final void writeUTF(String value) throws JMSException {
        super.writeUTF(value);
    }

    /**
     * Acknowledgement is handed straight to the base class.
     */
    @Override
    public final void acknowledge() throws JMSException {
        super.acknowledge();
    }

    @Override
    public final void clearBody() throws JMSException {
        super.clearBody();
    }

    @Override
    public final void clearProperties() throws JMSException {
        super.clearProperties();
    }

    @Override
    public final void setBooleanProperty(String name, boolean value) throws JMSException {
        super.setBooleanProperty(name, value);
    }

    @Override
    public final void setByteProperty(String name, byte value) throws JMSException {
        super.setByteProperty(name, value);
    }

    @Override
    public final void setDoubleProperty(String name, double value) throws JMSException {
        super.setDoubleProperty(name, value);
    }

    @Override
    public final void setFloatProperty(String name, float value) throws JMSException {
        super.setFloatProperty(name, value);
    }

    @Override
    public final void setIntProperty(String name, int value) throws JMSException {
        super.setIntProperty(name, value);
    }

    /**
     * The header setters, like the property setters after them, pass their argument through
     * unchanged.
     */
    @Override
    public final void setJMSCorrelationID(String correlationID) throws JMSException {
        super.setJMSCorrelationID(correlationID);
    }

    @Override
    public final void setJMSCorrelationIDAsBytes(byte[] correlationID) throws JMSException {
        super.setJMSCorrelationIDAsBytes(correlationID);
    }

    @Override
    public final void setJMSDeliveryMode(int deliveryMode) throws JMSException {
        super.setJMSDeliveryMode(deliveryMode);
    }

    @Override
    public final void setJMSDestination(Destination destination) throws JMSException {
        super.setJMSDestination(destination);
    }

    @Override
    public final void setJMSExpiration(long expiration) throws JMSException {
        super.setJMSExpiration(expiration);
    }

    @Override
    public final void setJMSMessageID(String messageID) throws JMSException {
        super.setJMSMessageID(messageID);
    }

    @Override
    public final void setJMSPriority(int priority) throws JMSException {
        super.setJMSPriority(priority);
    }

    @Override
    public final void setJMSRedelivered(boolean redelivered) throws JMSException {
        super.setJMSRedelivered(redelivered);
    }

    @Override
    public final void setJMSReplyTo(Destination destination) throws JMSException {
        super.setJMSReplyTo(destination);
    }

    @Override
    public final void setJMSTimestamp(long timestamp) throws JMSException {
        super.setJMSTimestamp(timestamp);
    }

    @Override
    public final void setJMSType(String type) throws JMSException {
        super.setJMSType(type);
    }

    @Override
    public final void setLongProperty(String name, long value) throws JMSException {
        super.setLongProperty(name, value);
    }

    @Override
    public final void setObjectProperty(String name, Object value) throws JMSException {
        super.setObjectProperty(name, value);
    }

    @Override
    public final void setShortProperty(String name, short value) throws JMSException {
        super.setShortProperty(name, value);
    }

    @Override
    public final void setStringProperty(String name, String value) throws JMSException {
        super.setStringProperty(name, value);
    }
}
