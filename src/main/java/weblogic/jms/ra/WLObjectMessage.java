/*
 * Wraps a JMS ObjectMessage and adds two WebLogic extension contracts to it: WLAcknowledgeInfo and
 * weblogic.jms.extensions.WLMessage. Each extension method gets the underlying message from
 * ra_unwrapObjectMessage, casts it to the interface that declares that method and calls it. Values
 * are therefore always read from and written to the underlying message. The standard javax.jms
 * message methods, including getObject and setObject, only call ObjectMessageBase and are
 * redeclared final. This class declares no fields of its own.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;

import org.w3c.dom.Document;

import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;

final class WLObjectMessage extends ObjectMessageBase implements WLAcknowledgeInfo, weblogic.jms.extensions.WLMessage
{


  /**
   * The factory and the message go straight to ObjectMessageBase; this class keeps no reference to
   * either.
   */
  WLObjectMessage(WrapperFactoryBase factory, ObjectMessage message)
  {
    super(factory,message);
  }

  /**
   * The underlying message must implement WLAcknowledgeInfo as well as WLMessage, or the cast
   * throws ClassCastException. This method has no throws clause, so ra_unwrapObjectMessage raises
   * no checked exception.
   */
  public final boolean getClientResponsibleForAcknowledge()
  {

    WLAcknowledgeInfo tgt = (WLAcknowledgeInfo)ra_unwrapObjectMessage();

    return tgt.getClientResponsibleForAcknowledge(

    );
  }

  /**
   * Read-only WLMessage properties are fetched from the underlying message on every call, so a
   * later change on that message is seen here at once.
   */
  public final boolean getDDForwarded()
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getDDForwarded(

    );
  }

  /**
   * Unlike the getters around it, this one declares JMSException, so a failure in the underlying
   * getJMSRedeliveryLimit reaches the caller as a checked exception.
   */
  public final int getJMSRedeliveryLimit() throws JMSException
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getJMSRedeliveryLimit(

    );
  }

  public final String getSAFSequenceName()
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getSAFSequenceName(

    );
  }

  public final String getUnitOfOrder()
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getUnitOfOrder(

    );
  }

  /**
   * getSequenceNumber and getMessageId go through the WLAcknowledgeInfo view rather than
   * WLMessage, so they depend on the underlying message implementing that interface.
   */
  public final long getSequenceNumber()
  {

    WLAcknowledgeInfo tgt = (WLAcknowledgeInfo)ra_unwrapObjectMessage();

    return tgt.getSequenceNumber(

    );
  }

  public final long getJMSDeliveryTime() throws JMSException
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getJMSDeliveryTime(

    );
  }

  public final long getSAFSeqNumber()
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getSAFSeqNumber(

    );
  }

  /**
   * The Document produced by the underlying message is returned as is; this wrapper neither copies
   * nor caches it.
   */
  public final Document getJMSMessageDocument() throws JMSException
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    return tgt.getJMSMessageDocument(

    );
  }

  /**
   * The setters write straight into the underlying message and do no range check of their own. A
   * redelivery limit of -1 or a delivery time of 0 is passed on exactly as given.
   */
  public final void setJMSDeliveryTime(long deliveryTime) throws JMSException
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    tgt.setJMSDeliveryTime(

    deliveryTime);
  }

  public final void setJMSRedeliveryLimit(int redeliveryLimit) throws JMSException
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    tgt.setJMSRedeliveryLimit(

    redeliveryLimit);
  }

  /**
   * setSAFSeqNumber and setSAFSequenceName declare no checked exception, so the underlying setters
   * cannot report a JMSException through them.
   */
  public final void setSAFSeqNumber(long seqNumber)
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    tgt.setSAFSeqNumber(

    seqNumber);
  }

  public final void setSAFSequenceName(String sequenceName)
  {

    weblogic.jms.extensions.WLMessage tgt = (weblogic.jms.extensions.WLMessage)ra_unwrapObjectMessage();

    tgt.setSAFSequenceName(

    sequenceName);
  }

  public final JMSMessageId getMessageId()
  {

    WLAcknowledgeInfo tgt = (WLAcknowledgeInfo)ra_unwrapObjectMessage();

    return tgt.getMessageId(

    );
  }

  /**
   * From here to the end, each method only calls its ObjectMessageBase counterpart and adds
   * nothing. Property access, header fields, acknowledgement and the object body are all handled
   * there.
   */
  public final boolean getBooleanProperty(String name) throws JMSException
  {
    return super.getBooleanProperty(name);
  }
  public final boolean getJMSRedelivered() throws JMSException
  {
    return super.getJMSRedelivered();
  }
  public final boolean propertyExists(String name) throws JMSException
  {
    return super.propertyExists(name);
  }
  public final byte getByteProperty(String name) throws JMSException
  {
    return super.getByteProperty(name);
  }
  public final byte[] getJMSCorrelationIDAsBytes() throws JMSException
  {
    return super.getJMSCorrelationIDAsBytes();
  }
  public final double getDoubleProperty(String name) throws JMSException
  {
    return super.getDoubleProperty(name);
  }
  public final float getFloatProperty(String name) throws JMSException
  {
    return super.getFloatProperty(name);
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
  public final Serializable getObject() throws JMSException
  {
    return super.getObject();
  }
  public final Object getObjectProperty(String name) throws JMSException
  {
    return super.getObjectProperty(name);
  }
  public final String getJMSCorrelationID() throws JMSException
  {
    return super.getJMSCorrelationID();
  }
  public final String getJMSMessageID() throws JMSException
  {
    return super.getJMSMessageID();
  }
  public final String getJMSType() throws JMSException
  {
    return super.getJMSType();
  }
  public final String getStringProperty(String name) throws JMSException
  {
    return super.getStringProperty(name);
  }
  public final Enumeration getPropertyNames() throws JMSException
  {
    return super.getPropertyNames();
  }
  public final Destination getJMSDestination() throws JMSException
  {
    return super.getJMSDestination();
  }
  public final Destination getJMSReplyTo() throws JMSException
  {
    return super.getJMSReplyTo();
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
  public final short getShortProperty(String name) throws JMSException
  {
    return super.getShortProperty(name);
  }
  /**
   * acknowledge, clearBody and clearProperties behave exactly as ObjectMessageBase defines them.
   * Nothing in this class touches the WebLogic extension values when they run.
   */
  public final void acknowledge() throws JMSException
  {
    super.acknowledge();
  }
  public final void clearBody() throws JMSException
  {
    super.clearBody();
  }
  public final void clearProperties() throws JMSException
  {
    super.clearProperties();
  }
  public final void setBooleanProperty(String name, boolean value) throws JMSException
  {
    super.setBooleanProperty(name,value);
  }
  public final void setByteProperty(String name, byte value) throws JMSException
  {
    super.setByteProperty(name,value);
  }
  public final void setDoubleProperty(String name, double value) throws JMSException
  {
    super.setDoubleProperty(name,value);
  }
  public final void setFloatProperty(String name, float value) throws JMSException
  {
    super.setFloatProperty(name,value);
  }
  public final void setIntProperty(String name, int value) throws JMSException
  {
    super.setIntProperty(name,value);
  }
  public final void setJMSCorrelationID(String correlationId) throws JMSException
  {
    super.setJMSCorrelationID(correlationId);
  }
  public final void setJMSCorrelationIDAsBytes(byte[] correlationId) throws JMSException
  {
    super.setJMSCorrelationIDAsBytes(correlationId);
  }
  public final void setJMSDeliveryMode(int deliveryMode) throws JMSException
  {
    super.setJMSDeliveryMode(deliveryMode);
  }
  public final void setJMSDestination(Destination destination) throws JMSException
  {
    super.setJMSDestination(destination);
  }
  public final void setJMSExpiration(long expiration) throws JMSException
  {
    super.setJMSExpiration(expiration);
  }
  public final void setJMSMessageID(String messageId) throws JMSException
  {
    super.setJMSMessageID(messageId);
  }
  public final void setJMSPriority(int priority) throws JMSException
  {
    super.setJMSPriority(priority);
  }
  public final void setJMSRedelivered(boolean redelivered) throws JMSException
  {
    super.setJMSRedelivered(redelivered);
  }
  public final void setJMSReplyTo(Destination replyTo) throws JMSException
  {
    super.setJMSReplyTo(replyTo);
  }
  public final void setJMSTimestamp(long timestamp) throws JMSException
  {
    super.setJMSTimestamp(timestamp);
  }
  public final void setJMSType(String type) throws JMSException
  {
    super.setJMSType(type);
  }
  public final void setLongProperty(String name, long value) throws JMSException
  {
    super.setLongProperty(name,value);
  }
  public final void setObjectProperty(String name, Object value) throws JMSException
  {
    super.setObjectProperty(name,value);
  }
  public final void setShortProperty(String name, short value) throws JMSException
  {
    super.setShortProperty(name,value);
  }
  public final void setStringProperty(String name, String value) throws JMSException
  {
    super.setStringProperty(name,value);
  }
  /**
   * The Serializable goes to ObjectMessageBase as given; any copying or serialisation happens
   * there.
   */
  public final void setObject(Serializable object) throws JMSException
  {
    super.setObject(object);
  }
}
