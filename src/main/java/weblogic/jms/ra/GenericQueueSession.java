/*
 * Presents a queue-oriented JMS session by handing every public call, with its arguments
 * unchanged, to the same-named method inherited from QueueSessionBase, so all behaviour and state
 * sit in that base class. No fields are declared here. The constructor passes the connection
 * wrapper, the underlying javax.jms Session and a boolean to the base, and every later call
 * reaches that same base object. Nothing here filters, reorders or catches anything, so each
 * JMSException from the base reaches the caller unchanged, and any call-order rule the base
 * enforces applies as is.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/**
 * Final and package-private, so only code in weblogic.jms.ra can build it and no subclass can
 * change the forwarding; each method is also declared final.
 */
final class GenericQueueSession extends QueueSessionBase {

	/**
	 * Adds nothing to construction: the three arguments reach QueueSessionBase in the same order.
	 */
	GenericQueueSession(ConnBase paramConnBase, Session paramSession,
			boolean paramBoolean) throws JMSException {
		super(paramConnBase, paramSession, paramBoolean);
	}

	/**
	 * This class keeps no copy of the constructor's boolean, so the transacted answer comes only
	 * from the base.
	 */
	public final boolean getTransacted() throws JMSException {
		return super.getTransacted();
	}

	public final int getAcknowledgeMode() throws JMSException {
		return super.getAcknowledgeMode();
	}

	/**
	 * The text comes entirely from the base; the override only makes the method final.
	 */
	public final String toString() {
		return super.toString();
	}

	/**
	 * Each message factory returns whatever object the base builds, so the concrete message class
	 * is chosen there, not here.
	 */
	public final BytesMessage createBytesMessage() throws JMSException {
		return super.createBytesMessage();
	}

	public final MapMessage createMapMessage() throws JMSException {
		return super.createMapMessage();
	}

	public final Message createMessage() throws JMSException {
		return super.createMessage();
	}

	/**
	 * Each of the three createConsumer overloads maps onto the base overload of the same arity,
	 * with destination, selector string and boolean passed without checks, so a null destination
	 * or selector reaches the base as null.
	 */
	public final MessageConsumer createConsumer(Destination paramDestination)
			throws JMSException {
		return super.createConsumer(paramDestination);
	}

	public final MessageConsumer createConsumer(Destination paramDestination,
			String paramString) throws JMSException {
		return super.createConsumer(paramDestination, paramString);
	}

	public final MessageConsumer createConsumer(Destination paramDestination,
			String paramString, boolean paramBoolean) throws JMSException {
		return super.createConsumer(paramDestination, paramString,
				paramBoolean);
	}

	public final MessageListener getMessageListener() throws JMSException {
		return super.getMessageListener();
	}

	public final MessageProducer createProducer(Destination paramDestination)
			throws JMSException {
		return super.createProducer(paramDestination);
	}

	public final ObjectMessage createObjectMessage() throws JMSException {
		return super.createObjectMessage();
	}

	/**
	 * The payload reference is forwarded as given; no copy is taken at this level.
	 */
	public final ObjectMessage createObjectMessage(Serializable paramSerializable)
			throws JMSException {
		return super.createObjectMessage(paramSerializable);
	}

	public final Queue createQueue(String paramString) throws JMSException {
		return super.createQueue(paramString);
	}

	/**
	 * Both browser overloads forward the queue and, where present, the selector string unchanged.
	 */
	public final QueueBrowser createBrowser(Queue paramQueue)
			throws JMSException {
		return super.createBrowser(paramQueue);
	}

	public final QueueBrowser createBrowser(Queue paramQueue, String paramString)
			throws JMSException {
		return super.createBrowser(paramQueue, paramString);
	}

	/**
	 * The receiver and sender factories set this class apart from GenericSession, which forwards
	 * the other session calls but offers neither createReceiver nor createSender.
	 */
	public final QueueReceiver createReceiver(Queue paramQueue)
			throws JMSException {
		return super.createReceiver(paramQueue);
	}

	public final QueueReceiver createReceiver(Queue paramQueue, String paramString)
			throws JMSException {
		return super.createReceiver(paramQueue, paramString);
	}

	/**
	 * Under the JMS QueueSession contract, a null queue asks for a sender with no fixed
	 * destination; the null is forwarded as is.
	 */
	public final QueueSender createSender(Queue paramQueue) throws JMSException {
		return super.createSender(paramQueue);
	}

	public final StreamMessage createStreamMessage() throws JMSException {
		return super.createStreamMessage();
	}

	public final TemporaryQueue createTemporaryQueue() throws JMSException {
		return super.createTemporaryQueue();
	}

	public final TemporaryTopic createTemporaryTopic() throws JMSException {
		return super.createTemporaryTopic();
	}

	public final TextMessage createTextMessage() throws JMSException {
		return super.createTextMessage();
	}

	public final TextMessage createTextMessage(String paramString)
			throws JMSException {
		return super.createTextMessage(paramString);
	}

	public final Topic createTopic(String paramString) throws JMSException {
		return super.createTopic(paramString);
	}

	/**
	 * In the four-argument form, topic, the two strings and the boolean keep their declared order;
	 * swapping the two String arguments would still compile, so their order must match the base
	 * signature.
	 */
	public final TopicSubscriber createDurableSubscriber(
			Topic paramTopic, String paramString) throws JMSException {
		return super.createDurableSubscriber(paramTopic, paramString);
	}

	public final TopicSubscriber createDurableSubscriber(
			Topic paramTopic, String paramString1,
			String paramString2, boolean paramBoolean)
			throws JMSException {
		return super.createDurableSubscriber(paramTopic, paramString1,
				paramString2, paramBoolean);
	}

	/**
	 * close, commit, recover and rollback are plain pass-throughs, so any check that the session
	 * is open or transacted happens in the base.
	 */
	public final void close() throws JMSException {
		super.close();
	}

	public final void commit() throws JMSException {
		super.commit();
	}

	public final void recover() throws JMSException {
		super.recover();
	}

	public final void rollback() throws JMSException {
		super.rollback();
	}

	/**
	 * Declares no checked exception, so a failure inside the base run can surface only as an
	 * unchecked exception.
	 */
	public final void run() {
		super.run();
	}

	public final void setMessageListener(MessageListener paramMessageListener)
			throws JMSException {
		super.setMessageListener(paramMessageListener);
	}

	public final void unsubscribe(String paramString) throws JMSException {
		super.unsubscribe(paramString);
	}

	/**
	 * From here on, each method re-exposes a base logging hook with identical parameters; the
	 * overloads differ only in how many extra arguments they carry, up to four for debug and
	 * txdebug.
	 */
	public final void condebug(String paramString, Object paramObject) {
		super.condebug(paramString, paramObject);
	}

	public final void condebug(String paramString, Object paramObject1,
			Object paramObject2) {
		super.condebug(paramString, paramObject1, paramObject2);
	}

	public final void condebug(String paramString, Object paramObject1,
			Object paramObject2, Object paramObject3) {
		super.condebug(paramString, paramObject1, paramObject2, paramObject3);
	}

	public final void config(String paramString) {
		super.config(paramString);
	}

	public final void config(String paramString1, String paramString2) {
		super.config(paramString1, paramString2);
	}

	public final void createMsg(String paramString, Object paramObject) {
		super.createMsg(paramString, paramObject);
	}

	public final void debug(String paramString, Object paramObject) {
		super.debug(paramString, paramObject);
	}

	public final void debug(String paramString, Object paramObject1,
			Object paramObject2) {
		super.debug(paramString, paramObject1, paramObject2);
	}

	public final void debug(String paramString, Object paramObject1,
			Object paramObject2, Object paramObject3) {
		super.debug(paramString, paramObject1, paramObject2, paramObject3);
	}

	public final void debug(String paramString, Object paramObject1,
			Object paramObject2, Object paramObject3, Object paramObject4) {
		super.debug(paramString, paramObject1, paramObject2, paramObject3,
				paramObject4);
	}

	public final void destroyMsg(String paramString, Object paramObject) {
		super.destroyMsg(paramString, paramObject);
	}

	public final void enterMajor(String paramString) {
		super.enterMajor(paramString);
	}

	public final void enterMajor(String paramString, Object paramObject1,
			Object paramObject2) {
		super.enterMajor(paramString, paramObject1, paramObject2);
	}

	public final void enterMajor(String paramString, Object paramObject) {
		super.enterMajor(paramString, paramObject);
	}

	/**
	 * With a second parameter typed String, a call with two Strings binds here rather than to the
	 * Object overload, and the super call, seeing a String, binds at compile time to the most
	 * specific base overload that accepts it.
	 */
	public final void enterMajor(String paramString, String paramObject) {
		super.enterMajor(paramString, paramObject);
	}

	public final void enterMinor(String paramString) {
		super.enterMinor(paramString);
	}

	public final void enterMinor(String paramString1, Object paramObject1,
			Object paramObject2) {
		super.enterMinor(paramString1, paramObject1, paramObject2);
	}

	public final void enterMinor(String paramString, Object paramObject) {
		super.enterMinor(paramString, paramObject);
	}

	/**
	 * Overload choice works as for enterMajor: two String arguments select this method, not the
	 * Object one.
	 */
	public final void enterMinor(String paramString1, String paramString2) {
		super.enterMinor(paramString1, paramString2);
	}

	/**
	 * The two strings and the Throwable pass in the same order; a null Throwable is forwarded as
	 * is.
	 */
	public final void exdebug(String paramString1, String paramString2,
			Throwable paramThrowable) {
		super.exdebug(paramString1, paramString2, paramThrowable);
	}

	public final void exitMajor(String paramString) {
		super.exitMajor(paramString);
	}

	public final void exitMajor(String paramString, Object paramObject) {
		super.exitMajor(paramString, paramObject);
	}

	public final void exitMinor(String paramString) {
		super.exitMinor(paramString);
	}

	public final void exitMinor(String paramString, Object paramObject) {
		super.exitMinor(paramString, paramObject);
	}

	public final void ltdebug(String paramString, Object paramObject) {
		super.ltdebug(paramString, paramObject);
	}

	public final void ltdebug(String paramString, Object paramObject1,
			Object paramObject2) {
		super.ltdebug(paramString, paramObject1, paramObject2);
	}

	public final void throwing(String paramString, Throwable paramThrowable) {
		super.throwing(paramString, paramThrowable);
	}

	public final void txdebug(String paramString) {
		super.txdebug(paramString);
	}

	public final void txdebug(String paramString, Object paramObject) {
		super.txdebug(paramString, paramObject);
	}

	public final void txdebug(String paramString, Object paramObject1,
			Object paramObject2) {
		super.txdebug(paramString, paramObject1, paramObject2);
	}

	public final void txdebug(String paramString, Object paramObject1,
			Object paramObject2, Object paramObject3) {
		super.txdebug(paramString, paramObject1, paramObject2, paramObject3);
	}

	public final void txdebug(String paramString, Object paramObject1,
			Object paramObject2, Object paramObject3, Object paramObject4) {
		super.txdebug(paramString, paramObject1, paramObject2, paramObject3,
				paramObject4);
	}

	public final void warn(String paramString, Object paramObject) {
		super.warn(paramString, paramObject);
	}

	public final void warn(String paramString, Object paramObject1,
			Object paramObject2) {
		super.warn(paramString, paramObject1, paramObject2);
	}

	/**
	 * Returns the base's RALogger; every logging hook above also runs in the base, so this class
	 * does no logging of its own.
	 */
	public final RALogger getLogger() {
		return super.getLogger();
	}
}
