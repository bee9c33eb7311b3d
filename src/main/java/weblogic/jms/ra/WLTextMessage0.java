/*
 * Wraps a TextMessage so that code can also reach WebLogic's message extensions through the
 * wrapper. The standard Message and TextMessage calls (headers, properties, body, acknowledge,
 * clear) pass unchanged to TextMessageBase. The extension calls instead take the object returned
 * by ra_unwrapTextMessage(), cast it to WLAcknowledgeInfo, WLMessage or XMLMessage as the method
 * needs, and run the same method on it. Nothing is cached in this class, so every read and write
 * of an extension value goes to that unwrapped message at the time of the call.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.w3c.dom.Document;

import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;
import weblogic.jms.extensions.WLMessage;
import weblogic.jms.extensions.XMLMessage;

/**
 * Declared final, as are all its methods, so no subclass can change how each call is routed.
 */
final class WLTextMessage0 extends TextMessageBase implements WLAcknowledgeInfo, WLMessage, XMLMessage {
   /**
    * Both the wrapper factory and the message being wrapped go to TextMessageBase; this class
    * keeps neither.
    */
   WLTextMessage0(WrapperFactoryBase wrapperFactory, TextMessage delegate) {
      super(wrapperFactory, delegate);
   }

   /**
    * Getters from here to getShortProperty forward to TextMessageBase with the same argument and
    * return its result, or let its JMSException through, unchanged.
    */
   public final boolean getBooleanProperty(String name) throws JMSException {
      return super.getBooleanProperty(name);
   }

   public final boolean getJMSRedelivered() throws JMSException {
      return super.getJMSRedelivered();
   }

   public final boolean propertyExists(String name) throws JMSException {
      return super.propertyExists(name);
   }

   public final byte getByteProperty(String name) throws JMSException {
      return super.getByteProperty(name);
   }

   public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
      return super.getJMSCorrelationIDAsBytes();
   }

   public final double getDoubleProperty(String name) throws JMSException {
      return super.getDoubleProperty(name);
   }

   public final float getFloatProperty(String name) throws JMSException {
      return super.getFloatProperty(name);
   }

   public final int getIntProperty(String name) throws JMSException {
      return super.getIntProperty(name);
   }

   public final int getJMSDeliveryMode() throws JMSException {
      return super.getJMSDeliveryMode();
   }

   public final int getJMSPriority() throws JMSException {
      return super.getJMSPriority();
   }

   public final Object getObjectProperty(String name) throws JMSException {
      return super.getObjectProperty(name);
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

   public final String getStringProperty(String name) throws JMSException {
      return super.getStringProperty(name);
   }

   public final String getText() throws JMSException {
      return super.getText();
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

   public final long getLongProperty(String name) throws JMSException {
      return super.getLongProperty(name);
   }

   public final short getShortProperty(String name) throws JMSException {
      return super.getShortProperty(name);
   }

   /**
    * Like the getters, acknowledge and the two clear methods call TextMessageBase rather than the
    * unwrapped message.
    */
   public final void acknowledge() throws JMSException {
      super.acknowledge();
   }

   public final void clearBody() throws JMSException {
      super.clearBody();
   }

   public final void clearProperties() throws JMSException {
      super.clearProperties();
   }

   /**
    * Property, header and body setters from here to setText call TextMessageBase with their
    * arguments as given, with no checks in this class.
    */
   public final void setBooleanProperty(String name, boolean value) throws JMSException {
      super.setBooleanProperty(name, value);
   }

   public final void setByteProperty(String name, byte value) throws JMSException {
      super.setByteProperty(name, value);
   }

   public final void setDoubleProperty(String name, double value) throws JMSException {
      super.setDoubleProperty(name, value);
   }

   public final void setFloatProperty(String name, float value) throws JMSException {
      super.setFloatProperty(name, value);
   }

   public final void setIntProperty(String name, int value) throws JMSException {
      super.setIntProperty(name, value);
   }

   public final void setJMSCorrelationID(String value) throws JMSException {
      super.setJMSCorrelationID(value);
   }

   public final void setJMSCorrelationIDAsBytes(byte[] value) throws JMSException {
      super.setJMSCorrelationIDAsBytes(value);
   }

   public final void setJMSDeliveryMode(int value) throws JMSException {
      super.setJMSDeliveryMode(value);
   }

   public final void setJMSDestination(Destination destination) throws JMSException {
      super.setJMSDestination(destination);
   }

   public final void setJMSExpiration(long value) throws JMSException {
      super.setJMSExpiration(value);
   }

   public final void setJMSMessageID(String value) throws JMSException {
      super.setJMSMessageID(value);
   }

   public final void setJMSPriority(int value) throws JMSException {
      super.setJMSPriority(value);
   }

   public final void setJMSRedelivered(boolean value) throws JMSException {
      super.setJMSRedelivered(value);
   }

   public final void setJMSReplyTo(Destination destination) throws JMSException {
      super.setJMSReplyTo(destination);
   }

   public final void setJMSTimestamp(long value) throws JMSException {
      super.setJMSTimestamp(value);
   }

   public final void setJMSType(String value) throws JMSException {
      super.setJMSType(value);
   }

   public final void setLongProperty(String name, long value) throws JMSException {
      super.setLongProperty(name, value);
   }

   public final void setObjectProperty(String name, Object object) throws JMSException {
      super.setObjectProperty(name, object);
   }

   public final void setShortProperty(String name, short value) throws JMSException {
      super.setShortProperty(name, value);
   }

   public final void setStringProperty(String name, String value) throws JMSException {
      super.setStringProperty(name, value);
   }

   public final void setText(String message) throws JMSException {
      super.setText(message);
   }

   /**
    * From here on the methods bypass TextMessageBase: each casts the unwrapped message, and a
    * ClassCastException results if it lacks the needed interface. This one, getSequenceNumber and
    * getMessageId use WLAcknowledgeInfo.
    */
   public final boolean getClientResponsibleForAcknowledge() {
      return ((WLAcknowledgeInfo)this.ra_unwrapTextMessage()).getClientResponsibleForAcknowledge();
   }

   /**
    * getDDForwarded and the following WLMessage reads are answered by the unwrapped message.
    */
   public final boolean getDDForwarded() {
      return ((WLMessage)this.ra_unwrapTextMessage()).getDDForwarded();
   }

   public final int getJMSRedeliveryLimit() throws JMSException {
      return ((WLMessage)this.ra_unwrapTextMessage()).getJMSRedeliveryLimit();
   }

   public final String getSAFSequenceName() {
      return ((WLMessage)this.ra_unwrapTextMessage()).getSAFSequenceName();
   }

   public final String getUnitOfOrder() {
      return ((WLMessage)this.ra_unwrapTextMessage()).getUnitOfOrder();
   }

   public final long getSequenceNumber() {
      return ((WLAcknowledgeInfo)this.ra_unwrapTextMessage()).getSequenceNumber();
   }

   /**
    * Delivery time is not among the TextMessageBase calls in this class; it is read from the
    * unwrapped message through WLMessage.
    */
   public final long getJMSDeliveryTime() throws JMSException {
      return ((WLMessage)this.ra_unwrapTextMessage()).getJMSDeliveryTime();
   }

   public final long getSAFSeqNumber() {
      return ((WLMessage)this.ra_unwrapTextMessage()).getSAFSeqNumber();
   }

   /**
    * Returns whatever Document the unwrapped message gives through WLMessage; getDocument just
    * below asks the same object through XMLMessage instead.
    */
   public final Document getJMSMessageDocument() throws JMSException {
      return ((WLMessage)this.ra_unwrapTextMessage()).getJMSMessageDocument();
   }

   /**
    * Only here and in setDocument is the XMLMessage interface used, so the unwrapped message must
    * implement it for these two calls to succeed.
    */
   public final Document getDocument() throws JMSException {
      return ((XMLMessage)this.ra_unwrapTextMessage()).getDocument();
   }

   /**
    * The new delivery time is written to the unwrapped message, so a later getJMSDeliveryTime on
    * this wrapper reads it back from there.
    */
   public final void setJMSDeliveryTime(long value) throws JMSException {
      ((WLMessage)this.ra_unwrapTextMessage()).setJMSDeliveryTime(value);
   }

   /**
    * Stores the redelivery limit on the unwrapped message, not in the wrapper.
    */
   public final void setJMSRedeliveryLimit(int value) throws JMSException {
      ((WLMessage)this.ra_unwrapTextMessage()).setJMSRedeliveryLimit(value);
   }

   /**
    * setSAFSeqNumber and setSAFSequenceName declare no JMSException, unlike the other setters
    * here.
    */
   public final void setSAFSeqNumber(long value) {
      ((WLMessage)this.ra_unwrapTextMessage()).setSAFSeqNumber(value);
   }

   public final void setSAFSequenceName(String value) {
      ((WLMessage)this.ra_unwrapTextMessage()).setSAFSequenceName(value);
   }

   /**
    * Passes the Document to the unwrapped message through XMLMessage.
    */
   public final void setDocument(Document doc) throws JMSException {
      ((XMLMessage)this.ra_unwrapTextMessage()).setDocument(doc);
   }

   /**
    * The JMSMessageId comes from the unwrapped message via WLAcknowledgeInfo.
    */
   public final JMSMessageId getMessageId() {
      return ((WLAcknowledgeInfo)this.ra_unwrapTextMessage()).getMessageId();
   }
}
