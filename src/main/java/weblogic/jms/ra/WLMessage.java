/*
 * Presents a generic JMS message as both a standard Message and a WebLogic extension message.
 * Standard header, property, acknowledge and clear calls are final overrides that call the
 * MessageBase version unchanged. Extension calls instead cast ra_unwrapMessage() to
 * WLAcknowledgeInfo or the extensions WLMessage interface and forward to it. There are no typed
 * body accessors here; clearBody is the only body operation offered. The class keeps no fields of
 * its own.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;

import org.w3c.dom.Document;

import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;

/**
 * Wrapper for a (generic) Message to proxy all methods.
 */
final class WLMessage extends MessageBase implements WLAcknowledgeInfo, weblogic.jms.extensions.WLMessage {

    /**
     * The factory and the wrapped Message go straight to MessageBase. The extension methods later
     * get their target from the inherited ra_unwrapMessage().
     */
    WLMessage(final WrapperFactoryBase wpwf, final Message impl) {
        super(wpwf, impl);
    }

    //----------------------------------------------------------------------

    public final boolean getBooleanProperty(final String name) throws JMSException {
        // Property and header reads defer to MessageBase unchanged; final keeps any later subclass
        // from changing them.
        return super.getBooleanProperty(name);
    }

    public final boolean getJMSRedelivered() throws JMSException {
        return super.getJMSRedelivered();
    }

    public final boolean propertyExists(final String name) throws JMSException {
        return super.propertyExists(name);
    }

    //----------------------------------------------------------------------
    
    public final byte getByteProperty(final String name) throws JMSException {
        // Typed property reads for byte, double, float, int, long and short each delegate one to
        // one, so conversion between stored and requested types happens in the superclass.
        return super.getByteProperty(name);
    }

    /**
     * The byte form of the correlation ID header is read through the superclass, the same as the
     * string form further down.
     */
    public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
        return super.getJMSCorrelationIDAsBytes();
    }

    //----------------------------------------------------------------------
    
    public final double getDoubleProperty(final String name) throws JMSException {
        return super.getDoubleProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final float getFloatProperty(final String name) throws JMSException {
        return super.getFloatProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final int getIntProperty(final String name) throws JMSException {
        return super.getIntProperty(name);
    }

    /**
     * Delivery mode and priority are plain int headers; this wrapper applies no range check of its
     * own.
     */
    public final int getJMSDeliveryMode() throws JMSException {
        return super.getJMSDeliveryMode();
    }

    public final int getJMSPriority() throws JMSException {
        return super.getJMSPriority();
    }

    //----------------------------------------------------------------------
    
    public final Object getObjectProperty(final String name) throws JMSException {
        // Returns the property in object form; the superclass decides which type comes back.
        return super.getObjectProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final String getJMSCorrelationID() throws JMSException {
        return super.getJMSCorrelationID();
    }

    /**
     * The string headers (correlation ID, message ID and type) all come through the superclass,
     * not through ra_unwrapMessage().
     */
    public final String getJMSMessageID() throws JMSException {
        return super.getJMSMessageID();
    }

    public final String getJMSType() throws JMSException {
        return super.getJMSType();
    }

    public final String getStringProperty(final String name) throws JMSException {
        return super.getStringProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final Enumeration getPropertyNames() throws JMSException {
        // Returns a raw Enumeration, as the javax.jms Message interface declares it; its elements
        // are property names that callers cast to String.
        return super.getPropertyNames();
    }
    
    //----------------------------------------------------------------------
    
    public final Destination getJMSDestination() throws JMSException {
        // Destination headers are returned as whatever the superclass gives back; no unwrapping
        // happens here.
        return super.getJMSDestination();
    }
    
    public final Destination getJMSReplyTo() throws JMSException {
        return super.getJMSReplyTo();
    }

    //----------------------------------------------------------------------
    
    public final long getJMSExpiration() throws JMSException {
        // The expiration and timestamp headers are delegated unchanged; the extension
        // delivery-time value further down is read elsewhere.
        return super.getJMSExpiration();
    }

    public final long getJMSTimestamp() throws JMSException {
        return super.getJMSTimestamp();
    }

    public final long getLongProperty(final String name) throws JMSException {
        return super.getLongProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final short getShortProperty(final String name) throws JMSException {
        return super.getShortProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final void acknowledge() throws JMSException {
        // Acknowledgement goes through the superclass, while the acknowledgement details in
        // getClientResponsibleForAcknowledge and getSequenceNumber come from the unwrapped
        // message.
        super.acknowledge();
    }

    /**
     * clearBody is present even though this class has no body accessors, because the javax.jms
     * Message interface declares it.
     */
    public final void clearBody() throws JMSException {
        super.clearBody();
    }
    
    public final void clearProperties() throws JMSException {
        super.clearProperties();
    }
    
    //----------------------------------------------------------------------

    public final void setBooleanProperty(final String name,
                              final boolean value) throws JMSException {
        // Property writes mirror the property reads above and are delegated one to one.
        super.setBooleanProperty(name, value);
    }

    public final void setByteProperty(final String name,
                              final byte value) throws JMSException {
        super.setByteProperty(name, value);
    }

    public final void setDoubleProperty(final String name,
                              final double value) throws JMSException {
        super.setDoubleProperty(name, value);
    }

    public final void setFloatProperty(final String name,
                              final float value) throws JMSException {
        super.setFloatProperty(name, value);
    }

    public final void setIntProperty(final String name,
                              final int value) throws JMSException {
        super.setIntProperty(name, value);
    }

    //----------------------------------------------------------------------
    
    public final void setJMSCorrelationID(final String correlationId) throws JMSException {
        // Both the string and byte forms of the correlation ID are written through the superclass.
        super.setJMSCorrelationID(correlationId);
    }

    public final void setJMSCorrelationIDAsBytes(final byte[] correlationId) throws JMSException {
        super.setJMSCorrelationIDAsBytes(correlationId);
    }

    public final void setJMSDeliveryMode(final int deliveryMode) throws JMSException {
        super.setJMSDeliveryMode(deliveryMode);
    }
    
    public final void setJMSDestination(final Destination destination) throws JMSException {
        super.setJMSDestination(destination);
    }
    
    //----------------------------------------------------------------------

    public final void setJMSExpiration(final long expiration) throws JMSException {
        // Header writes, including expiration, message ID, priority and the redelivered flag, all
        // go to MessageBase.
        super.setJMSExpiration(expiration);
    }

    public final void setJMSMessageID(final String id) throws JMSException {
        super.setJMSMessageID(id);
    }

    public final void setJMSPriority(final int priority) throws JMSException {
        super.setJMSPriority(priority);
    }

    public final void setJMSRedelivered(final boolean redelivered) throws JMSException {
        super.setJMSRedelivered(redelivered);
    }
    
    //----------------------------------------------------------------------
    
    public final void setJMSReplyTo(final Destination destination) throws JMSException {
        super.setJMSReplyTo(destination);
    }

    public final void setJMSTimestamp(final long timestamp) throws JMSException {
        super.setJMSTimestamp(timestamp);
    }

    public final void setJMSType(final String type) throws JMSException {
        super.setJMSType(type);
    }

    //----------------------------------------------------------------------
    
    public final void setLongProperty(final String name,
                              final long value) throws JMSException {
        // The long, object, short and string property writes complete the same one-to-one
        // delegation.
        super.setLongProperty(name, value);
    }

    public final void setObjectProperty(final String name,
                              final Object value) throws JMSException {
        super.setObjectProperty(name, value);
    }

    public final void setShortProperty(final String name,
                              final short value) throws JMSException {
        super.setShortProperty(name, value);
    }

    public final void setStringProperty(final String name,
                              final String value) throws JMSException {
        super.setStringProperty(name, value);
    }

    //----------------------------------------------------------------------

    public final boolean getClientResponsibleForAcknowledge() {
        // From here on, each method casts ra_unwrapMessage() to WLAcknowledgeInfo or the
        // extensions WLMessage interface. If the unwrapped object does not implement it, the cast
        // throws ClassCastException at runtime.
        return ((WLAcknowledgeInfo) ra_unwrapMessage()).getClientResponsibleForAcknowledge();
    }

    //----------------------------------------------------------------------
    
    public final boolean getDDForwarded() {
        // Reads the DDForwarded flag straight from the unwrapped message rather than from
        // MessageBase.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getDDForwarded();
    }

    //----------------------------------------------------------------------
    
    public final int getJMSRedeliveryLimit() throws JMSException {
        // Unlike several extension getters, this one declares JMSException and passes on whatever
        // the unwrapped message throws.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getJMSRedeliveryLimit();
    }

    //----------------------------------------------------------------------
    
    public final String getSAFSequenceName() {
        // The SAF sequence name is held by the unwrapped message; the setter further down writes
        // to that same object.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getSAFSequenceName();
    }

    //----------------------------------------------------------------------
    
    public final String getUnitOfOrder() {
        // Returns the unit-of-order value from the unwrapped message; nothing is stored in this
        // wrapper.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getUnitOfOrder();
    }

    //----------------------------------------------------------------------
    
    public final long getSequenceNumber() {
        // Comes from the WLAcknowledgeInfo side, unlike getSAFSeqNumber, which uses the extensions
        // WLMessage side.
        return ((WLAcknowledgeInfo) ra_unwrapMessage()).getSequenceNumber();
    }
    
    //----------------------------------------------------------------------
    
    public final long getJMSDeliveryTime() throws JMSException {
        // Delivery time is read from the unwrapped message, and the matching setter below writes
        // there too, so MessageBase is never involved.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getJMSDeliveryTime();
    }

    //----------------------------------------------------------------------
    
    public final long getSAFSeqNumber() {
        // The SAF sequence number is read from the unwrapped message and paired with the SAF
        // sequence name above.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getSAFSeqNumber();
    }

    //----------------------------------------------------------------------

    public final Document getJMSMessageDocument() throws JMSException {
        // Returns the org.w3c.dom.Document produced by the unwrapped message, with no change in
        // this wrapper.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).getJMSMessageDocument();
    }
    
    //----------------------------------------------------------------------

    public final void setJMSDeliveryTime(final long deliveryTime) throws JMSException {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).setJMSDeliveryTime(deliveryTime);
    }

    //----------------------------------------------------------------------

    public final void setJMSRedeliveryLimit(final int limit) throws JMSException {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).setJMSRedeliveryLimit(limit);
    }

    //----------------------------------------------------------------------

    public final void setSAFSeqNumber(final long seqNumber) {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).setSAFSeqNumber(seqNumber);
    }

    //----------------------------------------------------------------------

    public final void setSAFSequenceName(final String sequenceName) {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMessage()).setSAFSequenceName(sequenceName);
    }

    //----------------------------------------------------------------------
    
    public final JMSMessageId getMessageId() {
        // Casts the unwrapped message to WLAcknowledgeInfo and returns its JMSMessageId with no
        // conversion.
        return ((WLAcknowledgeInfo)ra_unwrapMessage()).getMessageId();
    }
}
