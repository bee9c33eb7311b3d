/*
 * Wraps a BytesMessage so it can be handed out through the adapter while also exposing the
 * WebLogic WLMessage and WLAcknowledgeInfo extension interfaces. The standard JMS body, header and
 * property methods are sealed as final and each simply calls the matching BytesMessageBase method,
 * so that class's behaviour applies unchanged. The extension methods bypass the base class: each
 * takes the object returned by ra_unwrapBytesMessage(), casts it to the interface that declares
 * the method and calls it there. A caller therefore gets standard JMS behaviour through the base
 * class and WebLogic-specific state straight from the unwrapped message.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;

import org.w3c.dom.Document;

import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;
import weblogic.jms.extensions.WLMessage;

/**
 * Declaring both WebLogic interfaces lets code that casts a received message to WLMessage or
 * WLAcknowledgeInfo succeed. The casts inside work only when the object from
 * ra_unwrapBytesMessage() also implements the matching interface; otherwise a ClassCastException
 * is raised when the method is called.
 */
final class WLBytesMessage
   extends BytesMessageBase
   implements WLAcknowledgeInfo, WLMessage
   {
   /*
    * Create an instance of WLBytesMessage.
    * @param base The factory object used to create destinations and producers.
    * @param wrapped The BytesMessage object to be wrapped.
    */
   WLBytesMessage(
      WrapperFactoryBase base,
      BytesMessage wrapped)
      {
      // Both arguments go unchanged to BytesMessageBase. Nothing here checks that wrapped
      // implements WLMessage or WLAcknowledgeInfo, so a mismatch surfaces only when an extension
      // method is first called.
      super(base, wrapped);
      }

   /**
    * Body reads follow the JMS BytesMessage stream rules. Values must be read in the same order
    * and types they were written, and reading requires read-only mode, which a message enters on
    * receipt or after reset().
    */
   public final boolean readBoolean() throws JMSException
      {
      return super.readBoolean();
      }

   public final boolean getBooleanProperty(String name)
      throws JMSException
      {
      return super.getBooleanProperty(name);
      }

   public final boolean getJMSRedelivered()
      throws JMSException
      {
      return super.getJMSRedelivered();
      }

   public final boolean propertyExists(String name)
      throws JMSException
      {
      return super.propertyExists(name);
      }

   public final byte readByte() throws JMSException
      {
      return super.readByte();
      }

   public final byte getByteProperty(String name)
      throws JMSException
      {
      return super.getByteProperty(name);
      }

   public final byte[] getJMSCorrelationIDAsBytes()
      throws JMSException
      {
      return super.getJMSCorrelationIDAsBytes();
      }

   public final char readChar() throws JMSException
      {
      return super.readChar();
      }

   public final double readDouble() throws JMSException
      {
      return super.readDouble();
      }

   public final double getDoubleProperty(String name)
      throws JMSException
      {
      return super.getDoubleProperty(name);
      }

   public final float readFloat() throws JMSException
      {
      return super.readFloat();
      }

   public final float getFloatProperty(String name)
      throws JMSException
      {
      return super.getFloatProperty(name);
      }

   /**
    * Per the JMS contract, this fills value from the current position and returns the number of
    * bytes read. That count can be less than value.length near the end, and it is -1 once the body
    * is exhausted.
    */
   public final int readBytes(byte[] value) throws JMSException
      {
      return super.readBytes(value);
      }

   /**
    * Reads at most length bytes into value, and JMS requires that length not exceed value.length.
    * For example, with 3 bytes left and length 8, the call returns 3, and a further call returns
    * -1.
    */
   public final int readBytes(byte[] value, int length)
      throws JMSException
      {
      return super.readBytes(value, length);
      }

   public final int readInt() throws JMSException
      {
      return super.readInt();
      }

   public final int readUnsignedByte() throws JMSException
      {
      return super.readUnsignedByte();
      }

   public final int readUnsignedShort() throws JMSException
      {
      return super.readUnsignedShort();
      }

   public final int getIntProperty(String name) throws JMSException
      {
      return super.getIntProperty(name);
      }

   public final int getJMSDeliveryMode() throws JMSException
      {
      return super.getJMSDeliveryMode();
      }

   public final int getJMSPriority() throws JMSException
      {
      return super.getJMSPriority();
      }

   public final Object getObjectProperty(String name) throws JMSException
      {
      return super.getObjectProperty(name);
      }

   public final String readUTF() throws JMSException
      {
      return super.readUTF();
      }

   public final String getJMSCorrelationID() throws JMSException
      {
      return super.getJMSCorrelationID();
      }

   /**
    * Returns the String form of the message ID through the base class. This is separate from
    * getMessageId below, which returns a JMSMessageId object taken from the unwrapped message.
    */
   public final String getJMSMessageID() throws JMSException
      {
      return super.getJMSMessageID();
      }

   public final String getJMSType() throws JMSException
      {
      return super.getJMSType();
      }

   public final String getStringProperty(String name)
      throws JMSException
      {
      return super.getStringProperty(name);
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

   /**
    * Per JMS, the body length is only available in read-only mode. On a message still being
    * written, the standard call raises MessageNotReadableException.
    */
   public final long getBodyLength() throws JMSException
      {
      return super.getBodyLength();
      }

   public final long readLong() throws JMSException
      {
      return super.readLong();
      }

   public final long getJMSExpiration() throws JMSException
      {
      return super.getJMSExpiration();
      }

   public final long getJMSTimestamp() throws JMSException
      {
      return super.getJMSTimestamp();
      }

   public final long getLongProperty(String name) throws JMSException
      {
      return super.getLongProperty(name);
      }

   public final short readShort() throws JMSException
      {
      return super.readShort();
      }

   public final short getShortProperty(String name) throws JMSException
      {
      return super.getShortProperty(name);
      }

   /**
    * Per JMS, reset makes the body read-only and moves the read position back to the first byte.
    * It must therefore come after writing and before reading a message built locally.
    */
   public final void reset() throws JMSException
      {
      super.reset();
      }

   public final void writeBoolean(boolean value) throws JMSException
      {
      super.writeBoolean(value);
      }

   public final void writeByte(byte value) throws JMSException
      {
      super.writeByte(value);
      }

   public final void writeBytes(byte[] value) throws JMSException
      {
      super.writeBytes(value);
      }

   public final void writeBytes(byte[] value, int offset, int length)
      throws JMSException
      {
      super.writeBytes(value, offset, length);
      }

   public final void writeChar(char value) throws JMSException
      {
      super.writeChar(value);
      }

   public final void writeDouble(double value) throws JMSException
      {
      super.writeDouble(value);
      }

   public final void writeFloat(float value) throws JMSException
      {
      super.writeFloat(value);
      }

   public final void writeInt(int value) throws JMSException
      {
      super.writeInt(value);
      }

   public final void writeLong(long value) throws JMSException
      {
      super.writeLong(value);
      }

   /**
    * JMS accepts only boxed primitives, String and byte[] here, each written as the matching typed
    * write. Other types cause a MessageFormatException, and a null value causes a
    * NullPointerException.
    */
   public final void writeObject(Object value) throws JMSException
      {
      super.writeObject(value);
      }

   public final void writeShort(short value) throws JMSException
      {
      super.writeShort(value);
      }

   public final void writeUTF(String value) throws JMSException
      {
      super.writeUTF(value);
      }

   /**
    * Unlike the extension methods below, acknowledgement goes through BytesMessageBase rather than
    * straight to the unwrapped message.
    */
   public final void acknowledge() throws JMSException
      {
      super.acknowledge();
      }

   /**
    * Per JMS, clearing the body leaves headers and properties intact and puts the body back into
    * write-only mode, so reset() is needed again before reading.
    */
   public final void clearBody() throws JMSException
      {
      super.clearBody();
      }

   public final void clearProperties() throws JMSException
      {
      super.clearProperties();
      }

   public final void setBooleanProperty(String name, boolean value)
      throws JMSException
      {
      super.setBooleanProperty(name, value);
      }

   public final void setByteProperty(String name, byte value)
      throws JMSException
      {
      super.setByteProperty(name, value);
      }

   public final void setDoubleProperty(String name, double value)
      throws JMSException
      {
      super.setDoubleProperty(name, value);
      }

   public final void setFloatProperty(String name, float value)
      throws JMSException
      {
      super.setFloatProperty(name, value);
      }

   public final void setIntProperty(String name, int value)
      throws JMSException
      {
      super.setIntProperty(name, value);
      }

   public final void setJMSCorrelationID(String correlationID)
      throws JMSException
      {
      super.setJMSCorrelationID(correlationID);
      }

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

   public final void setJMSMessageID(String messageID)
      throws JMSException
      {
      super.setJMSMessageID(messageID);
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

   public final void setJMSReplyTo(Destination destination)
      throws JMSException
      {
      super.setJMSReplyTo(destination);
      }

   public final void setJMSTimestamp(long timestamp)
      throws JMSException
      {
      super.setJMSTimestamp(timestamp);
      }

   public final void setJMSType(String type) throws JMSException
      {
      super.setJMSType(type);
      }

   public final void setLongProperty(String name, long value)
      throws JMSException
      {
      super.setLongProperty(name, value);
      }

   public final void setObjectProperty(String name, Object value)
      throws JMSException
      {
      super.setObjectProperty(name, value);
      }

   public final void setShortProperty(String name, short value)
      throws JMSException
      {
      super.setShortProperty(name, value);
      }

   public final void setStringProperty(String name, String value)
      throws JMSException
      {
      super.setStringProperty(name, value);
      }

   /**
    * The acknowledgement queries cast to WLAcknowledgeInfo, while the message metadata calls cast
    * to WLMessage. The unwrapped object must implement whichever interface declares the method
    * being called.
    */
   public final boolean getClientResponsibleForAcknowledge()
      {  
      return ((WLAcknowledgeInfo)ra_unwrapBytesMessage()).getClientResponsibleForAcknowledge();
      }


   public final boolean getDDForwarded()
      {
      return ((WLMessage)ra_unwrapBytesMessage()).getDDForwarded();
      }


   public final int getJMSRedeliveryLimit() throws JMSException
      {
      // The redelivery limit is read straight from the unwrapped message, bypassing
      // BytesMessageBase entirely. Unlike the SAF getters, this method and getJMSDeliveryTime
      // declare JMSException, so failures from the unwrapped message can surface as checked
      // exceptions.
      return ((WLMessage)ra_unwrapBytesMessage()).getJMSRedeliveryLimit();
      }


   public final String getSAFSequenceName()
      {
      return ((WLMessage)ra_unwrapBytesMessage()).getSAFSequenceName();
      }


   public final String getUnitOfOrder()
      {
      return ((WLMessage)ra_unwrapBytesMessage()).getUnitOfOrder();
      }


   public final long getSequenceNumber()
      {  
      return ((WLAcknowledgeInfo)ra_unwrapBytesMessage()).getSequenceNumber();
      }


   public final long getJMSDeliveryTime() throws JMSException
      {
      return ((WLMessage)ra_unwrapBytesMessage()).getJMSDeliveryTime();
      }
   
   public final long getSAFSeqNumber()
      {
      return ((WLMessage)ra_unwrapBytesMessage()).getSAFSeqNumber();
      }
   

   public final Document getJMSMessageDocument() throws JMSException
      {
      return ((WLMessage)ra_unwrapBytesMessage()).getJMSMessageDocument();
      }


   /**
    * Writes straight to the unwrapped message, so getJMSDeliveryTime, which reads from that same
    * object, reflects the new value without any base class involvement.
    */
   public final void setJMSDeliveryTime(long deliveryTime) throws JMSException
      {
      ((WLMessage)ra_unwrapBytesMessage()).setJMSDeliveryTime(deliveryTime);
      }


   public final void setJMSRedeliveryLimit(int redeliveryLimit) throws JMSException
      {
      ((WLMessage)ra_unwrapBytesMessage()).setJMSRedeliveryLimit(redeliveryLimit);
      }


   /**
    * The SAF setters and getters declare no JMSException, so only unchecked exceptions, such as a
    * failed cast, can escape them.
    */
   public final void setSAFSeqNumber(long seqNumber)
      {
      ((WLMessage)ra_unwrapBytesMessage()).setSAFSeqNumber(seqNumber);
      }

      
   public final void setSAFSequenceName(String sequenceName)
      {
      ((WLMessage)ra_unwrapBytesMessage()).setSAFSequenceName(sequenceName);
      }

   /**
    * Returns the identifier through the WLAcknowledgeInfo view as a JMSMessageId object, not the
    * String that getJMSMessageID obtains through the base class.
    */
   public final JMSMessageId getMessageId() 
      {
      return ((WLAcknowledgeInfo)ra_unwrapBytesMessage()).getMessageId();
      }


   }
