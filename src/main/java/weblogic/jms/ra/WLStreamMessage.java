/*
 * Presents a vendor JMS stream message through the adapter's StreamMessageBase while also exposing
 * the vendor's acknowledgement-info and extended message interfaces. Vendor-only data, such as the
 * message id, sequence numbers, delivery time, redelivery limit, unit of order and SAF values, is
 * read and written on the message returned by ra_unwrapStreamMessage, cast to the interface each
 * call needs. Each standard StreamMessage and Message method is declared final and hands its
 * arguments to StreamMessageBase unchanged. The class declares no fields, so all state lives in
 * the vendor message or StreamMessageBase.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.StreamMessage;

import org.w3c.dom.Document;

import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;

/**
 * This class is a wrapper around the vendor implementation of a JMS stream message.
 *
 */

final class WLStreamMessage
    extends StreamMessageBase
    implements WLAcknowledgeInfo, weblogic.jms.extensions.WLMessage
{

    /**
     *  Constructor
     */

    WLStreamMessage(WrapperFactoryBase wrapperFactory,
                   StreamMessage sMsg )
    {
        // The factory and the vendor message are handed to StreamMessageBase; the extension
        // methods below reach the vendor message only through ra_unwrapStreamMessage.
        super(wrapperFactory,sMsg);
    }

  public final JMSMessageId getMessageId()
  {
     // The vendor message must implement WLAcknowledgeInfo or this cast throws ClassCastException;
     // the id is returned as the vendor gives it.
     return ((WLAcknowledgeInfo) ra_unwrapStreamMessage()).getMessageId();
  }

  public final boolean getClientResponsibleForAcknowledge()
  {
    // Reports the vendor message's own flag; the wrapper keeps no acknowledgement state of its
    // own.
    return ((WLAcknowledgeInfo) ra_unwrapStreamMessage()).
       getClientResponsibleForAcknowledge();

  }

  public final long getSequenceNumber()
  {
    // The sequence number comes from the vendor message unchanged; this wrapper neither assigns
    // nor caches it.
    return ((WLAcknowledgeInfo) ra_unwrapStreamMessage()).
       getSequenceNumber();
  }

  /**
   * Delivery time is set on the vendor message itself, so getJMSDeliveryTime reads the same value
   * back from there; this wrapper applies no range check.
   */
  public final void setJMSDeliveryTime(long time)
                throws JMSException {
     ((weblogic.jms.extensions.WLMessage)
         ra_unwrapStreamMessage()).setJMSDeliveryTime(time);
  }

  public final long getJMSDeliveryTime()
                throws JMSException {
     return ((weblogic.jms.extensions.WLMessage)
                ra_unwrapStreamMessage()).getJMSDeliveryTime();
  }

  public final Document getJMSMessageDocument()
                throws JMSException {
     // Nothing is built here; the DOM Document describing the message comes from the vendor
     // message.
     return ((weblogic.jms.extensions.WLMessage)
                ra_unwrapStreamMessage()).getJMSMessageDocument();
  }

  /**
   * Both SAF setters write to the vendor message and, unlike the other setters here, declare no
   * JMSException.
   */
  public final void setSAFSeqNumber(long seqNo) {
     ((weblogic.jms.extensions.WLMessage)
           ra_unwrapStreamMessage()).setSAFSeqNumber(seqNo);
 }

  public final void setSAFSequenceName(String name) {
    ((weblogic.jms.extensions.WLMessage)
           ra_unwrapStreamMessage()).setSAFSequenceName(name);
  }

/**
   * Get the number of times delivery of this message will be attempted.
   *
   * @return The number of attempts to be made.
   */
  public final int getJMSRedeliveryLimit() throws JMSException {
    // Returned as held by the vendor message; this wrapper substitutes no default when none was
    // set.
    return ((weblogic.jms.extensions.WLMessage)
           ra_unwrapStreamMessage()).getJMSRedeliveryLimit();
  }

  /**
   * Set the number of times delivery of this message will be attempted.
   *
   * @param limit The limit.
   */
  public final void setJMSRedeliveryLimit(int limit) throws JMSException {
     ((weblogic.jms.extensions.WLMessage)
                ra_unwrapStreamMessage()).setJMSRedeliveryLimit(limit);
  }

  /**
   * Get the unitOfOrder associated with this message.
   *
   * @return The unitOfOrder.
   */
  public final String getUnitOfOrder() {
     // Unit of order can only be read through this wrapper, and reading it declares no
     // JMSException.
     return ((weblogic.jms.extensions.WLMessage)
           ra_unwrapStreamMessage()).getUnitOfOrder();
  }

  /**
   * Get the SAF sequence number.
   *
   * @return The SAF sequence number.
   */
  public final long getSAFSeqNumber() {
     // Returns the value set through setSAFSeqNumber, since both go to the same vendor message.
     return ((weblogic.jms.extensions.WLMessage)
           ra_unwrapStreamMessage()).getSAFSeqNumber();
  }

  /**
   * Get the SAF sequence Name.
   *
   * @return The SAF sequence name.
   */

  public final String getSAFSequenceName() {
     // Returns the name set through setSAFSequenceName, read from the same vendor message.
     return ((weblogic.jms.extensions.WLMessage)
                ra_unwrapStreamMessage()).getSAFSequenceName();
  }

  public final boolean getDDForwarded() {
     // Reports the vendor message's forwarded flag without change.
     return ((weblogic.jms.extensions.WLMessage)
                ra_unwrapStreamMessage()).getDDForwarded();
  }

    /**
     * Each standard Message and StreamMessage method from here to the end is final and calls
     * StreamMessageBase with the same arguments, adding no behaviour of its own.
     */
    final public boolean getBooleanProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getBooleanProperty(name);
    }
    final public boolean getJMSRedelivered() throws javax.jms.JMSException {
        return super.getJMSRedelivered();
    }
    final public boolean propertyExists(java.lang.String name) throws javax.jms.JMSException {
        return super.propertyExists(name);
    }
    /**
     * Under the StreamMessage contract, reads work after reset or on a received message, each read
     * consumes the next value in the order written, and a read of an incompatible type throws
     * MessageFormatException.
     */
    final public boolean readBoolean() throws javax.jms.JMSException {
        return super.readBoolean();
    }
    final public byte getByteProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getByteProperty(name);
    }
    final public byte readByte() throws javax.jms.JMSException {
        return super.readByte();
    }
    final public byte[] getJMSCorrelationIDAsBytes() throws javax.jms.JMSException {
        return super.getJMSCorrelationIDAsBytes();
    }
    final public char readChar() throws javax.jms.JMSException {
        return super.readChar();
    }
    final public double getDoubleProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getDoubleProperty(name);
    }
    final public double readDouble() throws javax.jms.JMSException {
        return super.readDouble();
    }
    final public float getFloatProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getFloatProperty(name);
    }
    final public float readFloat() throws javax.jms.JMSException {
        return super.readFloat();
    }
    final public int getIntProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getIntProperty(name);
    }
    final public int getJMSDeliveryMode() throws javax.jms.JMSException {
        return super.getJMSDeliveryMode();
    }
    final public int getJMSPriority() throws javax.jms.JMSException {
        return super.getJMSPriority();
    }
    /**
     * Under the StreamMessage contract, readBytes fills the array from the current byte-array
     * field and returns the count read, or -1 once the field is used up; a 10-byte field read with
     * a 4-byte array returns 4, 4, 2, then -1.
     */
    final public int readBytes(byte[] value) throws javax.jms.JMSException {
        return super.readBytes(value);
    }
    final public int readInt() throws javax.jms.JMSException {
        return super.readInt();
    }
    final public java.lang.Object getObjectProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getObjectProperty(name);
    }
    /**
     * readObject returns the next value as its boxed type, so a value written with writeInt comes
     * back as an Integer.
     */
    final public java.lang.Object readObject() throws javax.jms.JMSException {
        return super.readObject();
    }
    final public java.lang.String getJMSCorrelationID() throws javax.jms.JMSException {
        return super.getJMSCorrelationID();
    }
    final public java.lang.String getJMSMessageID() throws javax.jms.JMSException {
        return super.getJMSMessageID();
    }
    final public java.lang.String getJMSType() throws javax.jms.JMSException {
        return super.getJMSType();
    }
    final public java.lang.String getStringProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getStringProperty(name);
    }
    final public java.lang.String readString() throws javax.jms.JMSException {
        return super.readString();
    }
    final public Enumeration getPropertyNames() throws javax.jms.JMSException {
        return super.getPropertyNames();
    }
    final public Destination getJMSDestination() throws javax.jms.JMSException {
        return super.getJMSDestination();
    }
    final public Destination getJMSReplyTo() throws javax.jms.JMSException {
        return super.getJMSReplyTo();
    }
    final public long getJMSExpiration() throws javax.jms.JMSException {
        return super.getJMSExpiration();
    }
    final public long getJMSTimestamp() throws javax.jms.JMSException {
        return super.getJMSTimestamp();
    }
    final public long getLongProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getLongProperty(name);
    }
    final public long readLong() throws javax.jms.JMSException {
        return super.readLong();
    }
    final public short getShortProperty(java.lang.String name) throws javax.jms.JMSException {
        return super.getShortProperty(name);
    }
    final public short readShort() throws javax.jms.JMSException {
        return super.readShort();
    }
    /**
     * This is the standard Message acknowledge passed to StreamMessageBase, not the vendor-session
     * acknowledge(Message) path.
     */
    final public void acknowledge() throws javax.jms.JMSException {
        super.acknowledge();
    }
    final public void clearBody() throws javax.jms.JMSException {
        // Under the contract, clearBody empties the stream and makes the body writable again;
        // properties are left as they are.
        super.clearBody();
    }
    final public void clearProperties() throws javax.jms.JMSException {
        super.clearProperties();
    }
    final public void setBooleanProperty(java.lang.String name, boolean value) throws javax.jms.JMSException {
        super.setBooleanProperty(name, value);
    }
    final public void setByteProperty(java.lang.String name, byte value) throws javax.jms.JMSException {
        super.setByteProperty(name, value);
    }
    final public void setDoubleProperty(java.lang.String name, double value) throws javax.jms.JMSException {
        super.setDoubleProperty(name, value);
    }
    final public void setFloatProperty(java.lang.String name, float value) throws javax.jms.JMSException {
        super.setFloatProperty(name, value);
    }
    final public void setIntProperty(java.lang.String name, int value) throws javax.jms.JMSException {
        super.setIntProperty(name, value);
    }
    final public void setJMSCorrelationID(java.lang.String correlationID) throws javax.jms.JMSException {
        super.setJMSCorrelationID(correlationID);
    }
    final public void setJMSCorrelationIDAsBytes(byte[] correlationID) throws javax.jms.JMSException {
        super.setJMSCorrelationIDAsBytes(correlationID);
    }
    final public void setJMSDeliveryMode(int deliveryMode) throws javax.jms.JMSException {
        super.setJMSDeliveryMode(deliveryMode);
    }
    final public void setJMSDestination(Destination destination) throws javax.jms.JMSException {
        super.setJMSDestination(destination);
    }
    final public void setJMSExpiration(long expiration) throws javax.jms.JMSException {
        super.setJMSExpiration(expiration);
    }
    final public void setJMSMessageID(java.lang.String id) throws javax.jms.JMSException {
        super.setJMSMessageID(id);
    }
    final public void setJMSPriority(int priority) throws javax.jms.JMSException {
        super.setJMSPriority(priority);
    }
    final public void setJMSRedelivered(boolean redelivered) throws javax.jms.JMSException {
        super.setJMSRedelivered(redelivered);
    }
    final public void setJMSReplyTo(Destination replyTo) throws javax.jms.JMSException {
        super.setJMSReplyTo(replyTo);
    }
    final public void setJMSTimestamp(long timestamp) throws javax.jms.JMSException {
        super.setJMSTimestamp(timestamp);
    }
    final public void setJMSType(java.lang.String type) throws javax.jms.JMSException {
        super.setJMSType(type);
    }
    final public void setLongProperty(java.lang.String name, long value) throws javax.jms.JMSException {
        super.setLongProperty(name, value);
    }
    final public void setObjectProperty(java.lang.String name, java.lang.Object value) throws javax.jms.JMSException {
        super.setObjectProperty(name, value);
    }
    final public void setShortProperty(java.lang.String name, short value) throws javax.jms.JMSException {
        super.setShortProperty(name, value);
    }
    final public void setStringProperty(java.lang.String name, java.lang.String value) throws javax.jms.JMSException {
        super.setStringProperty(name, value);
    }
    /**
     * reset makes the body read-only and moves the read position to the first value; it is needed
     * after writing and before the first read.
     */
    final public void reset() throws javax.jms.JMSException {
        super.reset();
    }
    final public void writeBoolean(boolean value) throws javax.jms.JMSException {
        // Writes append values in order, and a reader must read them back in the same sequence;
        // once the body is read-only, writes throw MessageNotWriteableException.
        super.writeBoolean(value);
    }
    final public void writeByte(byte value) throws javax.jms.JMSException {
        super.writeByte(value);
    }
    final public void writeBytes(byte[] value) throws javax.jms.JMSException {
        super.writeBytes(value);
    }
    final public void writeBytes(byte[] value, int offset, int length) throws javax.jms.JMSException {
        // Writes length bytes from offset as one byte-array field; with offset 2 and length 3 on a
        // 6-byte array, the bytes at index 2, 3 and 4 are written.
        super.writeBytes(value, offset, length);
    }
    final public void writeChar(char value) throws javax.jms.JMSException {
        super.writeChar(value);
    }
    final public void writeDouble(double value) throws javax.jms.JMSException {
        super.writeDouble(value);
    }
    final public void writeFloat(float value) throws javax.jms.JMSException {
        super.writeFloat(value);
    }
    final public void writeInt(int value) throws javax.jms.JMSException {
        super.writeInt(value);
    }
    final public void writeLong(long value) throws javax.jms.JMSException {
        super.writeLong(value);
    }
    final public void writeObject(java.lang.Object value) throws javax.jms.JMSException {
        // Under the contract, writeObject accepts only boxed primitives, String and byte[]; any
        // other type throws MessageFormatException.
        super.writeObject(value);
    }
    final public void writeShort(short value) throws javax.jms.JMSException {
        super.writeShort(value);
    }
    final public void writeString(java.lang.String value) throws javax.jms.JMSException {
        super.writeString(value);
    }
}
