/*
 * Wraps a javax.jms StreamMessage by handing every public call, with its arguments unchanged, to
 * StreamMessageBase, which receives the WrapperFactoryBase and the underlying message at
 * construction. No fields are declared here, so header, property and body state all sit in the
 * base. The calls cover header accessors, typed property getters and setters, acknowledge, and the
 * stream body's typed reads and writes plus reset. Under the StreamMessage contract a body being
 * built is write-only until reset makes it read-only from the start, and clearBody makes it
 * write-only again; this wrapper neither checks nor changes that order.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.StreamMessage;

/**
 * Final and package-private, with every method final too, so only code in weblogic.jms.ra creates
 * it and the forwarding cannot be changed by a subclass.
 */
final class GenericStreamMessage extends StreamMessageBase {

	/**
	 * Both arguments reach StreamMessageBase unchanged; this constructor throws nothing checked.
	 */
	GenericStreamMessage(WrapperFactoryBase paramWrapperFactoryBase,
			StreamMessage paramStreamMessage) {
		super(paramWrapperFactoryBase, paramStreamMessage);
	}

	/**
	 * Typed property getters forward the name as given, so type conversion and the result for a
	 * missing name follow the base and the JMS property conversion rules.
	 */
	public final boolean getBooleanProperty(String paramString)
			throws JMSException {
		return super.getBooleanProperty(paramString);
	}

	public final boolean getJMSRedelivered() throws JMSException {
		return super.getJMSRedelivered();
	}

	public final boolean propertyExists(String paramString) throws JMSException {
		return super.propertyExists(paramString);
	}

	/**
	 * Typed body reads are plain forwards; under the StreamMessage contract each one consumes the
	 * next field in write order, and a type the field cannot convert to raises a JMSException
	 * subtype.
	 */
	public final boolean readBoolean() throws JMSException {
		return super.readBoolean();
	}

	public final byte getByteProperty(String paramString) throws JMSException {
		return super.getByteProperty(paramString);
	}

	public final byte readByte() throws JMSException {
		return super.readByte();
	}

	public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
		return super.getJMSCorrelationIDAsBytes();
	}

	public final char readChar() throws JMSException {
		return super.readChar();
	}

	public final double getDoubleProperty(String paramString)
			throws JMSException {
		return super.getDoubleProperty(paramString);
	}

	public final double readDouble() throws JMSException {
		return super.readDouble();
	}

	public final float getFloatProperty(String paramString) throws JMSException {
		return super.getFloatProperty(paramString);
	}

	public final float readFloat() throws JMSException {
		return super.readFloat();
	}

	public final int getIntProperty(String paramString) throws JMSException {
		return super.getIntProperty(paramString);
	}

	public final int getJMSDeliveryMode() throws JMSException {
		return super.getJMSDeliveryMode();
	}

	public final int getJMSPriority() throws JMSException {
		return super.getJMSPriority();
	}

	/**
	 * Under the StreamMessage contract this returns the count of bytes copied, or -1 once the byte
	 * field is used up; a 10-byte field read with a 4-byte array gives 4, 4, 2, then -1.
	 */
	public final int readBytes(byte[] paramArrayOfByte) throws JMSException {
		return super.readBytes(paramArrayOfByte);
	}

	public final int readInt() throws JMSException {
		return super.readInt();
	}

	public final Object getObjectProperty(String paramString)
			throws JMSException {
		return super.getObjectProperty(paramString);
	}

	/**
	 * Under the contract readObject returns the next field as its wrapper object, String or byte
	 * array, without type conversion.
	 */
	public final Object readObject() throws JMSException {
		return super.readObject();
	}

	public final String getJMSCorrelationID() throws JMSException {
		return super.getJMSCorrelationID();
	}

	public final String getJMSMessageID() throws JMSException {
		return super.getJMSMessageID();
	}

	public final String getJMSType() throws JMSException {
		return super.getJMSType();
	}

	public final String getStringProperty(String paramString)
			throws JMSException {
		return super.getStringProperty(paramString);
	}

	public final String readString() throws JMSException {
		return super.readString();
	}

	public final Enumeration getPropertyNames() throws JMSException {
		return super.getPropertyNames();
	}

	public final Destination getJMSDestination() throws JMSException {
		return super.getJMSDestination();
	}

	public final Destination getJMSReplyTo() throws JMSException {
		return super.getJMSReplyTo();
	}

	public final long getJMSExpiration() throws JMSException {
		return super.getJMSExpiration();
	}

	public final long getJMSTimestamp() throws JMSException {
		return super.getJMSTimestamp();
	}

	public final long getLongProperty(String paramString) throws JMSException {
		return super.getLongProperty(paramString);
	}

	public final long readLong() throws JMSException {
		return super.readLong();
	}

	public final short getShortProperty(String paramString)
			throws JMSException {
		return super.getShortProperty(paramString);
	}

	public final short readShort() throws JMSException {
		return super.readShort();
	}

	/**
	 * Acknowledgement is forwarded unchanged; under JMS it has effect in client-acknowledge
	 * sessions and covers every message the session has consumed, not just this one.
	 */
	public final void acknowledge() throws JMSException {
		super.acknowledge();
	}

	/**
	 * Clearing the body and clearing properties are separate calls; neither touches the other's
	 * data under the JMS contract.
	 */
	public final void clearBody() throws JMSException {
		super.clearBody();
	}

	public final void clearProperties() throws JMSException {
		super.clearProperties();
	}

	/**
	 * Property setters forward name and value unchanged; under JMS, properties of a received
	 * message are read-only until clearProperties is called.
	 */
	public final void setBooleanProperty(String paramString, boolean paramBoolean) throws JMSException {
		super.setBooleanProperty(paramString, paramBoolean);
	}

	public final void setByteProperty(String paramString, byte paramByte) throws JMSException {
		super.setByteProperty(paramString, paramByte);
	}

	public final void setDoubleProperty(String paramString, double paramDouble) throws JMSException {
		super.setDoubleProperty(paramString, paramDouble);
	}

	public final void setFloatProperty(String paramString, float paramFloat) throws JMSException {
		super.setFloatProperty(paramString, paramFloat);
	}

	public final void setIntProperty(String paramString, int paramInt) throws JMSException {
		super.setIntProperty(paramString, paramInt);
	}

	public final void setJMSCorrelationID(String paramString)
			throws JMSException {
		super.setJMSCorrelationID(paramString);
	}

	public final void setJMSCorrelationIDAsBytes(
			byte[] paramArrayOfByte) throws JMSException {
		super.setJMSCorrelationIDAsBytes(paramArrayOfByte);
	}

	/**
	 * Header setters forward their values as given; under JMS the provider sets several of these
	 * headers itself when the message is sent.
	 */
	public final void setJMSDeliveryMode(int paramInt) throws JMSException {
		super.setJMSDeliveryMode(paramInt);
	}

	public final void setJMSDestination(Destination paramDestination)
			throws JMSException {
		super.setJMSDestination(paramDestination);
	}

	public final void setJMSExpiration(long paramLong) throws JMSException {
		super.setJMSExpiration(paramLong);
	}

	public final void setJMSMessageID(String paramString) throws JMSException {
		super.setJMSMessageID(paramString);
	}

	public final void setJMSPriority(int paramInt) throws JMSException {
		super.setJMSPriority(paramInt);
	}

	public final void setJMSRedelivered(boolean paramBoolean)
			throws JMSException {
		super.setJMSRedelivered(paramBoolean);
	}

	public final void setJMSReplyTo(Destination paramDestination)
			throws JMSException {
		super.setJMSReplyTo(paramDestination);
	}

	public final void setJMSTimestamp(long paramLong) throws JMSException {
		super.setJMSTimestamp(paramLong);
	}

	public final void setJMSType(String paramString) throws JMSException {
		super.setJMSType(paramString);
	}

	public final void setLongProperty(String paramString, long paramLong) throws JMSException {
		super.setLongProperty(paramString, paramLong);
	}

	public final void setObjectProperty(String paramString,
			Object paramObject) throws JMSException {
		super.setObjectProperty(paramString, paramObject);
	}

	public final void setShortProperty(String paramString, short paramShort) throws JMSException {
		super.setShortProperty(paramString, paramShort);
	}

	public final void setStringProperty(String paramString1,
			String paramString2) throws JMSException {
		super.setStringProperty(paramString1, paramString2);
	}

	/**
	 * Must come between the last write and the first read: under the contract it switches the body
	 * to read-only and rewinds to the first field.
	 */
	public final void reset() throws JMSException {
		super.reset();
	}

	public final void writeBoolean(boolean paramBoolean) throws JMSException {
		super.writeBoolean(paramBoolean);
	}

	public final void writeByte(byte paramByte) throws JMSException {
		super.writeByte(paramByte);
	}

	/**
	 * Writes the whole array as one byte-array field, to be read back with readBytes.
	 */
	public final void writeBytes(byte[] paramArrayOfByte) throws JMSException {
		super.writeBytes(paramArrayOfByte);
	}

	/**
	 * Offset then length, as in the StreamMessage signature: writeBytes(buf, 2, 3) writes buf[2],
	 * buf[3] and buf[4] as a single field.
	 */
	public final void writeBytes(byte[] paramArrayOfByte,
			int paramInt1, int paramInt2) throws JMSException {
		super.writeBytes(paramArrayOfByte, paramInt1, paramInt2);
	}

	public final void writeChar(char paramChar) throws JMSException {
		super.writeChar(paramChar);
	}

	public final void writeDouble(double paramDouble) throws JMSException {
		super.writeDouble(paramDouble);
	}

	public final void writeFloat(float paramFloat) throws JMSException {
		super.writeFloat(paramFloat);
	}

	public final void writeInt(int paramInt) throws JMSException {
		super.writeInt(paramInt);
	}

	public final void writeLong(long paramLong) throws JMSException {
		super.writeLong(paramLong);
	}

	/**
	 * Under the StreamMessage contract only primitive wrappers, String and byte arrays are
	 * accepted; any other object type raises a MessageFormatException.
	 */
	public final void writeObject(Object paramObject) throws JMSException {
		super.writeObject(paramObject);
	}

	public final void writeShort(short paramShort) throws JMSException {
		super.writeShort(paramShort);
	}

	/**
	 * Strings are written as a field of their own, so reading them back needs readString or a
	 * compatible typed read in the same position.
	 */
	public final void writeString(String paramString) throws JMSException {
		super.writeString(paramString);
	}
}
