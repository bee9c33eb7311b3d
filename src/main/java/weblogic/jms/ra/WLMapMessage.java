/*
 * Presents a JMS map message to resource-adapter callers as both a standard MapMessage and a
 * WebLogic extension message. The standard JMS operations are final overrides that call the
 * MapMessageBase version unchanged, so their behaviour is defined there. They cover the map body,
 * properties, headers, acknowledge and clear. The WebLogic extension operations work differently:
 * they call ra_unwrapMapMessage(), cast the result to WLAcknowledgeInfo or the extensions
 * WLMessage interface, and forward the call to it. The class keeps no fields, so its state lives
 * in the superclass and the wrapped message given to the constructor.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;

import org.w3c.dom.Document;

import weblogic.jms.common.JMSMessageId;
import weblogic.jms.extensions.WLAcknowledgeInfo;

/**
 * Implementing both WLAcknowledgeInfo and the extensions WLMessage interface lets callers cast
 * this wrapper to either one. The methods for those two interfaces are the only ones here that
 * bypass MapMessageBase and reach the unwrapped message through a cast.
 */
final class WLMapMessage extends MapMessageBase implements WLAcknowledgeInfo, weblogic.jms.extensions.WLMessage {

    /**
     * Stores nothing itself: the factory and the wrapped MapMessage go straight to MapMessageBase.
     * The extension methods later get their target from the inherited ra_unwrapMapMessage().
     */
    WLMapMessage(final WrapperFactoryBase wpwf, final MapMessage impl) {
        super(wpwf, impl);
    }

    //----------------------------------------------------------------------

    public final boolean getBoolean(final String name) throws JMSException {
        // Map-body reads such as this one defer to MapMessageBase unchanged. Declaring them final
        // means no subclass can alter how a name is looked up or converted.
        return super.getBoolean(name);
    }

    /**
     * Whether an item is present is answered by the superclass; this wrapper does no lookup of its
     * own.
     */
    public final boolean itemExists(final String name) throws JMSException {
        return super.itemExists(name);
    }

    /**
     * Property reads are separate from map-body reads. Properties come through the getXxxProperty
     * methods, while getBoolean above reads the body by item name.
     */
    public final boolean getBooleanProperty(final String name) throws JMSException {
        return super.getBooleanProperty(name);
    }

    /**
     * Header values such as the redelivered flag also come from the superclass, not from
     * ra_unwrapMapMessage() as the extension getters further down do.
     */
    public final boolean getJMSRedelivered() throws JMSException {
        return super.getJMSRedelivered();
    }

    public final boolean propertyExists(final String name) throws JMSException {
        return super.propertyExists(name);
    }
    
    //----------------------------------------------------------------------

    public final byte getByte(final String name) throws JMSException {
        return super.getByte(name);
    }

    public final byte getByteProperty(final String name) throws JMSException {
        return super.getByteProperty(name);
    }
    
    /**
     * Returns whatever array the superclass hands back; this wrapper adds no copying of its own.
     */
    public final byte[] getBytes(final String name) throws JMSException {
        return super.getBytes(name);
    }

    /**
     * The byte form of the correlation ID header is read through the superclass, the same as the
     * string form in getJMSCorrelationID.
     */
    public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
        return super.getJMSCorrelationIDAsBytes();
    }

    //----------------------------------------------------------------------

    public final char getChar(final String name) throws JMSException {
        return super.getChar(name);
    }

    //----------------------------------------------------------------------
    
    public final double getDouble(final String name) throws JMSException {
        // Double and float reads, for both body and properties, stay with the superclass, so any
        // type-conversion rules live there.
        return super.getDouble(name);
    }

    public final double getDoubleProperty(final String name) throws JMSException {
        return super.getDoubleProperty(name);
    }

    //----------------------------------------------------------------------

    public final float getFloat(final String name) throws JMSException {
        return super.getFloat(name);
    }

    public final float getFloatProperty(final String name) throws JMSException {
        return super.getFloatProperty(name);
    }

    //----------------------------------------------------------------------
    
    public final int getInt(final String name) throws JMSException {
        return super.getInt(name);
    }

    public final int getIntProperty(final String name) throws JMSException {
        return super.getIntProperty(name);
    }

    /**
     * Delivery mode and priority are plain int headers. No range check happens in this wrapper, so
     * any limits come from the superclass.
     */
    public final int getJMSDeliveryMode() throws JMSException {
        return super.getJMSDeliveryMode();
    }

    public final int getJMSPriority() throws JMSException {
        return super.getJMSPriority();
    }
    
    //----------------------------------------------------------------------

    public final Object getObject(final String name) throws JMSException {
        // Returns the body value in object form; the superclass decides which type comes back for
        // each stored value.
        return super.getObject(name);
    }

    public final Object getObjectProperty(final String name) throws JMSException {
        return super.getObjectProperty(name);
    }

    //----------------------------------------------------------------------

    public final String getString(final String name) throws JMSException {
        return super.getString(name);
    }

    /**
     * The string header reads in this group (correlation ID, message ID and type) all go through
     * the superclass.
     */
    public final String getJMSCorrelationID() throws JMSException {
        return super.getJMSCorrelationID();
    }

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

    public final Enumeration getMapNames() throws JMSException {
        // Returns a raw Enumeration, as the javax.jms MapMessage interface declares it. Its
        // elements are the body item names, which callers cast to String.
        return super.getMapNames();
    }

    /**
     * Property names are enumerated separately from body names, so a name can appear in one list
     * and not the other.
     */
    public final Enumeration getPropertyNames() throws JMSException {
        return super.getPropertyNames();
    }

    //----------------------------------------------------------------------
    
    public final Destination getJMSDestination() throws JMSException {
        // Destination headers come back as whatever Destination objects the superclass returns; no
        // unwrapping happens here.
        return super.getJMSDestination();
    }
    
    public final Destination getJMSReplyTo() throws JMSException {
        return super.getJMSReplyTo();
    }

    //----------------------------------------------------------------------

    public final long getLong(final String name) throws JMSException {
        // The long-valued reads (the body value by name, plus the expiration and timestamp
        // headers) are each delegated unchanged.
        return super.getLong(name);
    }

    public final long getJMSExpiration() throws JMSException {
        return super.getJMSExpiration();
    }

    public final long getJMSTimestamp() throws JMSException {
        return super.getJMSTimestamp();
    }

    public final long getLongProperty(final String name) throws JMSException {
        return super.getLongProperty(name);
    }
    
    //----------------------------------------------------------------------

    public final short getShort(final String name) throws JMSException {
        return super.getShort(name);
    }

    public final short getShortProperty(final String name) throws JMSException {
        return super.getShortProperty(name);
    }

    //----------------------------------------------------------------------

    public final void setBoolean(final String name,
                                final boolean value) throws JMSException {
        // Map-body writes are final overrides too, so every value stored by name, of any type,
        // goes through MapMessageBase.
        super.setBoolean(name, value);
    }

    public final void setByte(final String name,
                              final byte value) throws JMSException {
        super.setByte(name, value);
    }

    public final void setBytes(final String name,
                              final byte[] value) throws JMSException {
        // This form stores the whole array; the overload below stores only a slice of it.
        super.setBytes(name, value);
    }

    public final void setBytes(final String name,
                               final byte[] value,
                               final int offset,
                               final int length) throws JMSException {
        // Offset and length select a slice of value; for example, offset 2 and length 3 take
        // elements 2, 3 and 4. Bounds handling is left to the superclass.
        super.setBytes(name, value, offset, length);
    }

    public final void setChar(final String name,
                              final char value) throws JMSException {
        super.setChar(name, value);
    }

    public final void setDouble(final String name,
                                final double value) throws JMSException {
        super.setDouble(name, value);
    }

    public final void setFloat(final String name,
                              final float value) throws JMSException {
        super.setFloat(name, value);
    }

    public final void setInt(final String name,
                              final int value) throws JMSException {
        super.setInt(name, value);
    }

    public final void setLong(final String name,
                              final long value) throws JMSException {
        super.setLong(name, value);
    }

    public final void setObject(final String name,
                              final Object value) throws JMSException {
        // The value arrives as a plain Object, so which types are accepted is decided by the
        // superclass, not here.
        super.setObject(name, value);
    }

    public final void setShort(final String name,
                              final short value) throws JMSException {
        super.setShort(name, value);
    }

    public final void setString(final String name,
                              final String value) throws JMSException {
        super.setString(name, value);
    }

    //----------------------------------------------------------------------

    public final void acknowledge() throws JMSException {
        // Acknowledgement goes through the superclass like the other standard calls. By contrast,
        // getClientResponsibleForAcknowledge and getSequenceNumber read from the unwrapped
        // message.
        super.acknowledge();
    }

    /**
     * clearBody and clearProperties are separate calls: as JMS defines them, clearing the body
     * leaves properties intact, and the reverse.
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
        // From here on, each method casts ra_unwrapMapMessage() to WLAcknowledgeInfo or the
        // extensions WLMessage interface and calls it directly. If the unwrapped object does not
        // implement that interface, the cast throws ClassCastException at runtime.
        return ((WLAcknowledgeInfo) ra_unwrapMapMessage()).getClientResponsibleForAcknowledge();
    }

    //----------------------------------------------------------------------
    
    public final boolean getDDForwarded() {
        // Reads the DDForwarded flag straight from the unwrapped message rather than from the
        // superclass.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getDDForwarded();
    }

    //----------------------------------------------------------------------
    
    public final int getJMSRedeliveryLimit() throws JMSException {
        // Only some extension getters declare JMSException; this one passes on whatever the
        // unwrapped message throws.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getJMSRedeliveryLimit();
    }

    //----------------------------------------------------------------------
    
    public final String getSAFSequenceName() {
        // The SAF sequence name and the SAF sequence number are held by the unwrapped message. The
        // setters further down write to that same object.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getSAFSequenceName();
    }

    //----------------------------------------------------------------------
    
    public final String getUnitOfOrder() {
        // Returns the unit-of-order value from the unwrapped message; this class neither stores
        // nor caches it.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getUnitOfOrder();
    }

    //----------------------------------------------------------------------
    
    public final long getSequenceNumber() {
        // Comes from the WLAcknowledgeInfo side of the unwrapped message, unlike getSAFSeqNumber,
        // which uses the extensions WLMessage side.
        return ((WLAcknowledgeInfo) ra_unwrapMapMessage()).getSequenceNumber();
    }
    
    //----------------------------------------------------------------------
    
    public final long getJMSDeliveryTime() throws JMSException {
        // Delivery time is read from the unwrapped message, and the matching setter below writes
        // there too, so the superclass is never involved.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getJMSDeliveryTime();
    }

    //----------------------------------------------------------------------
    
    public final long getSAFSeqNumber() {
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getSAFSeqNumber();
    }

    //----------------------------------------------------------------------

    public final Document getJMSMessageDocument() throws JMSException {
        // Returns the org.w3c.dom.Document produced by the unwrapped message, with no change in
        // this wrapper.
        return ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).getJMSMessageDocument();
    }
    
    //----------------------------------------------------------------------

    public final void setJMSDeliveryTime(final long deliveryTime) throws JMSException {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).setJMSDeliveryTime(deliveryTime);
    }

    //----------------------------------------------------------------------

    public final void setJMSRedeliveryLimit(final int limit) throws JMSException {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).setJMSRedeliveryLimit(limit);
    }

    //----------------------------------------------------------------------

    public final void setSAFSeqNumber(final long seqNumber) {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).setSAFSeqNumber(seqNumber);
    }

    //----------------------------------------------------------------------

    public final void setSAFSequenceName(final String sequenceName) {
        ((weblogic.jms.extensions.WLMessage) ra_unwrapMapMessage()).setSAFSequenceName(sequenceName);
    }

    //----------------------------------------------------------------------
    
    public final JMSMessageId getMessageId() {
        // Like the other WLAcknowledgeInfo calls, this casts the unwrapped message and returns its
        // JMSMessageId with no conversion.
        return ((WLAcknowledgeInfo) ra_unwrapMapMessage()).getMessageId();
    }
}
