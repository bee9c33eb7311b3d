/*
 * Presents a JMS queue sender to callers of this package while a provider MessageProducer does the
 * real work underneath. Standard JMS producer, queue-sender and logging calls go to
 * QueueSenderBase unchanged. The WebLogic producer extensions take a different path. Each one
 * fetches the underlying sender through ra_unwrapQueueSender(), casts it to WLMessageProducer and
 * calls it directly, so those values live only in that object and are read afresh on every call.
 * The forward overloads also strip wrappers from their destination and message arguments before
 * handing them on.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;

import weblogic.jms.extensions.WLMessageProducer;

/**
 *  Wraps a queue sender.
 */
final class WLQueueSender extends QueueSenderBase implements WLMessageProducer {

	//---------------------------------------------------------------------------
	// Package protected methods for constructing instances
	//---------------------------------------------------------------------------

	WLQueueSender(SessionBase sessionParg,
							 ResolvedQueue resolved,
							 MessageProducer messageProducerParg)
		throws JMSException {

		// All three arguments go to QueueSenderBase as given. The constructor is package-private,
		// so instances come only from code in weblogic.jms.ra, which must supply the underlying
		// producer that the extension methods later unwrap.
		super(sessionParg, resolved, messageProducerParg);
	}

	//---------------------------------------------------------------------------
	public final boolean getDisableMessageID() throws JMSException { return super.getDisableMessageID(); }
	public final boolean getDisableMessageTimestamp() throws JMSException { return super.getDisableMessageTimestamp(); }
	public final int getDeliveryMode() throws JMSException { return super.getDeliveryMode(); }
	public final int getPriority() throws JMSException { return super.getPriority(); }
	public final String toString() { return super.toString(); }

	/**
	 * These accessors and the mutators below report or change state handled by QueueSenderBase.
	 * None of them touches the underlying producer directly in this class.
	 */
	public final Destination getDestination() throws JMSException { return super.getDestination(); }
	public final Queue getQueue() throws JMSException { return super.getQueue(); }
	public final long getTimeToLive() throws JMSException { return super.getTimeToLive(); }

	/**
	 * Closing goes through the base class only, because this class keeps no fields of its own to
	 * release.
	 */
	public final void close() throws JMSException { super.close(); }
	/**
	 * Unlike forward further down, the send overloads hand the caller's destination and message to
	 * the base class as they arrive, so any unwrapping that send needs happens there.
	 */
	public final void send(Destination destination, Message message) throws JMSException { super.send(destination, message); }
	public final void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException { super.send(destination, message, deliveryMode, priority, timeToLive); }
	public final void send(Message message) throws JMSException { super.send(message); }
	public final void send(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException { super.send(message, deliveryMode, priority, timeToLive); }
	public final void setDeliveryMode(int deliveryMode) throws JMSException { super.setDeliveryMode(deliveryMode); }
	public final void setDisableMessageID(boolean disabled) throws JMSException { super.setDisableMessageID(disabled); }
	public final void setDisableMessageTimestamp(boolean disabled) throws JMSException { super.setDisableMessageTimestamp(disabled); }
	public final void setPriority(int priority) throws JMSException { super.setPriority(priority); }
	public final void setTimeToLive(long timeToLive) throws JMSException { super.setTimeToLive(timeToLive); }

	/**
	 * These are the queue-typed overloads from the queue-sender contract, and they also reach
	 * QueueSenderBase with their arguments untouched.
	 */
	public final void send(Queue queue, Message message) throws JMSException { super.send(queue, message); }
	public final void send(Queue queue, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException { super.send(queue, message, deliveryMode, priority, timeToLive); }

	//---------------------------------------------------------------------------

	public final void condebug(String text, Object first) { super.condebug(text, first); }
	/**
	 * The tracing and logging overloads are pure pass-throughs, so arguments are neither formatted
	 * nor checked here and a sender's log output is whatever QueueSenderBase writes.
	 */
	public final void condebug(String text, Object first, Object second) { super.condebug(text, first, second); }
	public final void condebug(String text, Object first, Object second, Object third) { super.condebug(text, first, second, third); }

	public final void config(String text) { super.config(text); }
	public final void config(String text, String detail) { super.config(text, detail); }

	public final void createMsg(String text, Object first) { super.createMsg(text, first); }

	public final void debug(String text, Object first) { super.debug(text, first); }
	public final void debug(String text, Object first, Object second) { super.debug(text, first, second); }
	public final void debug(String text, Object first, Object second, Object third) { super.debug(text, first, second, third); }
	public final void debug(String text, Object first, Object second, Object third, Object fourth) { super.debug(text, first, second, third, fourth); }

	public final void destroyMsg(String text, Object first) { super.destroyMsg(text, first); }

	public final void enterMajor(String text) { super.enterMajor(text); }
	public final void enterMajor(String text, Object first) { super.enterMajor(text, first); }
	public final void enterMajor(String text, Object first, Object second) { super.enterMajor(text, first, second); }
	public final void enterMajor(String text, String detail) { super.enterMajor(text, detail); }

	public final void enterMinor(String text) { super.enterMinor(text); }
	public final void enterMinor(String text, Object first) { super.enterMinor(text, first); }
	public final void enterMinor(String text, Object first, Object second) { super.enterMinor(text, first, second); }
	public final void enterMinor(String text, String detail) { super.enterMinor(text, detail); }

	public final void exdebug(String text, String detail, Throwable throwable) { super.exdebug(text, detail, throwable); }

	public final void exitMajor(String text) { super.exitMajor(text); }
	public final void exitMajor(String text, Object first) { super.exitMajor(text, first); }
	public final void exitMinor(String text) { super.exitMinor(text); }
	public final void exitMinor(String text, Object first) { super.exitMinor(text, first); }

	public final void ltdebug(String text, Object first) { super.ltdebug(text, first); }
	public final void ltdebug(String text, Object first, Object second) { super.ltdebug(text, first, second); }

	public final void throwing(String text, Throwable throwable) { super.throwing(text, throwable); }

	public final void txdebug(String text) { super.txdebug(text); }
	public final void txdebug(String text, Object first) { super.txdebug(text, first); }
	public final void txdebug(String text, Object first, Object second) { super.txdebug(text, first, second); }
	public final void txdebug(String text, Object first, Object second, Object third) { super.txdebug(text, first, second, third); }
	public final void txdebug(String text, Object first, Object second, Object third, Object fourth) { super.txdebug(text, first, second, third, fourth); }

	public final void warn(String text, Object first) { super.warn(text, first); }
	public final void warn(String text, Object first, Object second) { super.warn(text, first, second); }

	/**
	 * Hands back the logger held by the base class, since this class keeps none of its own.
	 */
	public final RALogger getLogger() { return super.getLogger(); }

	//---------------------------------------------------------------------------
	// Implementation of interface WLMessageProducer
	//---------------------------------------------------------------------------

	public final int getCompressionThreshold() throws JMSException {
		// Each extension getter reads the live value from the underlying producer rather than from
		// the wrapper. If the object returned by ra_unwrapQueueSender() does not implement
		// WLMessageProducer, the cast throws ClassCastException rather than a JMSException.
		return ((WLMessageProducer)ra_unwrapQueueSender()).getCompressionThreshold();
	}

	public final int getRedeliveryLimit() throws JMSException {
		return ((WLMessageProducer)ra_unwrapQueueSender()).getRedeliveryLimit();
	}

	/**
	 * The unit-of-order name comes straight from the underlying producer, and whatever it returns,
	 * null included, is passed back without change.
	 */
	public final String getUnitOfOrder() throws JMSException {
		return ((WLMessageProducer)ra_unwrapQueueSender()).getUnitOfOrder();
	}

	public final long getSendTimeout() throws JMSException {
		return ((WLMessageProducer)ra_unwrapQueueSender()).getSendTimeout();
	}

	public final long getTimeToDeliver() throws JMSException {
		return ((WLMessageProducer)ra_unwrapQueueSender()).getTimeToDeliver();
	}

	/**
	 * Both arguments go through RAUtils.acceptAndUnwrap before reaching the underlying producer,
	 * so it receives unwrapped objects rather than this package's wrappers. Java evaluates the
	 * arguments left to right, so the destination is handled first, and a failure there means the
	 * message is never unwrapped.
	 */
	public final void forward(Destination destination,
										 Message message) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).forward(
				RAUtils.acceptAndUnwrap(destination),
				RAUtils.acceptAndUnwrap(message));
	}

	/**
	 * Uses the same unwrapping as the two-argument form. deliveryMode, priority and timeToLive are
	 * primitives that pass through unchanged, so any range checks on them belong to the underlying
	 * producer.
	 */
	public final void forward(Destination destination,
										 Message message,
										 int deliveryMode,
										 int priority,
										 long timeToLive) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).forward(
				RAUtils.acceptAndUnwrap(destination),
				RAUtils.acceptAndUnwrap(message),
				deliveryMode, priority, timeToLive);
	}

	/**
	 * Only the message is unwrapped here, since this form takes no destination argument.
	 */
	public final void forward(Message message) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).forward(
				RAUtils.acceptAndUnwrap(message));
	}

	public final void forward(Message message,
										 int deliveryMode,
										 int priority,
										 long timeToLive) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).forward(
				RAUtils.acceptAndUnwrap(message),
				deliveryMode, priority, timeToLive);
	}

	/**
	 * The extension setters write straight through to the underlying producer with no checks and
	 * no copy kept here, so a later getter returns whatever that producer stored.
	 */
	public final void setCompressionThreshold(int threshold) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).setCompressionThreshold(threshold);
	}

	public final void setRedeliveryLimit(int limit) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).setRedeliveryLimit(limit);
	}

	public final void setSendTimeout(long timeout) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).setSendTimeout(timeout);
	}

	public final void setTimeToDeliver(long timeToDeliver) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).setTimeToDeliver(timeToDeliver);
	}

	/**
	 * The no-argument form leaves the unit-of-order value to the underlying producer, while the
	 * String form below passes the caller's name unchanged.
	 */
	public final void setUnitOfOrder() throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).setUnitOfOrder();
	}

	public final void setUnitOfOrder(String unitOfOrder) throws JMSException {
		((WLMessageProducer)ra_unwrapQueueSender()).setUnitOfOrder(unitOfOrder);
	}
}
