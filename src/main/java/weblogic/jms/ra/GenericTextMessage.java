/*
 * Exposes a wrapped JMS TextMessage as a final type in which every accessor, mutator and lifecycle
 * call forwards with identical arguments to TextMessageBase. No fields or logic are added, so
 * state such as the delegate and the WrapperFactoryBase lives only in the base class. Any checks,
 * conversions or exceptions also come from there. Because both the class and each override are
 * final, nothing can subclass this type or change how a call behaves, so edits to message handling
 * belong in TextMessageBase.
 */
package weblogic.jms.ra;

import java.util.Enumeration;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.TextMessage;

final class GenericTextMessage extends TextMessageBase {

	/**
	 * Both arguments go unchanged to TextMessageBase and no null check is made here, so any rule
	 * about a missing delegate or factory is the base class's.
	 */
	GenericTextMessage(final WrapperFactoryBase wrapperFactoryBase,
					   final TextMessage delegate) {
		super(wrapperFactoryBase, delegate);
	}

	/**
	 * Property getters like this one pass the name through and return whatever TextMessageBase
	 * yields, including any JMSException it throws; no type conversion happens in this class.
	 */
	@Override
	public final boolean getBooleanProperty(final String name) throws JMSException {
		return super.getBooleanProperty(name);
	}

	@Override
	public final boolean getJMSRedelivered() throws JMSException {
		return super.getJMSRedelivered();
	}

	@Override
	public final boolean propertyExists(final String name) throws JMSException {
		return super.propertyExists(name);
	}

	@Override
	public final byte getByteProperty(final String name) throws JMSException {
		return super.getByteProperty(name);
	}

	/**
	 * The array is returned exactly as the base call gives it; this override makes no copy, so
	 * whether callers share storage depends on TextMessageBase.
	 */
	@Override
	public final byte[] getJMSCorrelationIDAsBytes() throws JMSException {
		return super.getJMSCorrelationIDAsBytes();
	}

	@Override
	public final double getDoubleProperty(final String name) throws JMSException {
		return super.getDoubleProperty(name);
	}

	@Override
	public final float getFloatProperty(final String name) throws JMSException {
		return super.getFloatProperty(name);
	}

	@Override
	public final int getIntProperty(final String name) throws JMSException {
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

	/**
	 * The base result is returned as a plain Object, and callers must cast it to the stored
	 * property's type; no type check happens in this override.
	 */
	@Override
	public final Object getObjectProperty(final String name) throws JMSException {
		return super.getObjectProperty(name);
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
	public final String getStringProperty(final String name) throws JMSException {
		return super.getStringProperty(name);
	}

	/**
	 * Reads the body through the base; like setText and clearBody, it acts only through
	 * TextMessageBase, so any rule about the body must be changed there.
	 */
	@Override
	public final String getText() throws JMSException {
		return super.getText();
	}

	/**
	 * Declared with the raw Enumeration type, so callers get unchecked elements and must cast each
	 * property name to String themselves.
	 */
	@Override
	public final Enumeration getPropertyNames() throws JMSException {
		return super.getPropertyNames();
	}

	/**
	 * The Destination comes back exactly as TextMessageBase returns it; no mapping between wrapped
	 * and unwrapped destinations is done here, and setJMSDestination likewise passes its argument
	 * through.
	 */
	@Override
	public final Destination getJMSDestination() throws JMSException {
		return super.getJMSDestination();
	}

	@Override
	public final Destination getJMSReplyTo() throws JMSException {
		return super.getJMSReplyTo();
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
	public final long getLongProperty(final String name) throws JMSException {
		return super.getLongProperty(name);
	}

	@Override
	public final short getShortProperty(final String name) throws JMSException {
		return super.getShortProperty(name);
	}

	/**
	 * Acknowledgement is wholly delegated; this override adds no session or acknowledge-mode
	 * checks, so its effect depends on the base class.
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
	public final void setBooleanProperty(final String name, final boolean value) throws JMSException {
		super.setBooleanProperty(name, value);
	}

	@Override
	public final void setByteProperty(final String name, final byte value) throws JMSException {
		super.setByteProperty(name, value);
	}

	@Override
	public final void setDoubleProperty(final String name, final double value) throws JMSException {
		super.setDoubleProperty(name, value);
	}

	@Override
	public final void setFloatProperty(final String name, final float value) throws JMSException {
		super.setFloatProperty(name, value);
	}

	@Override
	public final void setIntProperty(final String name, final int value) throws JMSException {
		super.setIntProperty(name, value);
	}

	@Override
	public final void setJMSCorrelationID(final String correlationID) throws JMSException {
		super.setJMSCorrelationID(correlationID);
	}

	/**
	 * Forwards the caller's array reference unchanged; this override makes no defensive copy.
	 */
	@Override
	public final void setJMSCorrelationIDAsBytes(final byte[] correlationID) throws JMSException {
		super.setJMSCorrelationIDAsBytes(correlationID);
	}

	@Override
	public final void setJMSDeliveryMode(final int deliveryMode) throws JMSException {
		super.setJMSDeliveryMode(deliveryMode);
	}

	@Override
	public final void setJMSDestination(final Destination destination) throws JMSException {
		super.setJMSDestination(destination);
	}

	@Override
	public final void setJMSExpiration(final long expiration) throws JMSException {
		super.setJMSExpiration(expiration);
	}

	@Override
	public final void setJMSMessageID(final String id) throws JMSException {
		super.setJMSMessageID(id);
	}

	@Override
	public final void setJMSPriority(final int priority) throws JMSException {
		super.setJMSPriority(priority);
	}

	@Override
	public final void setJMSRedelivered(final boolean redelivered) throws JMSException {
		super.setJMSRedelivered(redelivered);
	}

	@Override
	public final void setJMSReplyTo(final Destination replyTo) throws JMSException {
		super.setJMSReplyTo(replyTo);
	}

	@Override
	public final void setJMSTimestamp(final long timestamp) throws JMSException {
		super.setJMSTimestamp(timestamp);
	}
	@Override
	public final void setJMSType(final String type) throws JMSException {
		super.setJMSType(type);
	}
	@Override
	public final void setLongProperty(final String name, final long value) throws JMSException {
		super.setLongProperty(name, value);
	}
	/**
	 * The Object value is passed through with no type check here, so any limit on allowed value
	 * types is up to TextMessageBase.
	 */
	@Override
	public final void setObjectProperty(final String name, final Object value) throws JMSException {
		super.setObjectProperty(name, value);
	}

	@Override
	public final void setShortProperty(final String name, final short value) throws JMSException {
		super.setShortProperty(name, value);
	}

	@Override
	public final void setStringProperty(final String name, final String value) throws JMSException {
		super.setStringProperty(name, value);
	}

	/**
	 * A null text reaches the base unchanged, since this override performs no argument check.
	 */
	@Override
	public final void setText(final String text) throws JMSException {
		super.setText(text);
	}
}
