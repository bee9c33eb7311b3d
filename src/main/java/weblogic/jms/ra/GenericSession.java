/*
 * Presents a general JMS session by handing every public call, with its arguments unchanged, to
 * the same-named method inherited from SessionBase. No fields are declared here, so the connection
 * wrapper, the underlying javax.jms Session and the boolean given at construction are held, if at
 * all, by the base. Message factories, consumer, producer and browser creation, temporary
 * destinations, durable subscribers, transaction and lifecycle calls and the logging hooks all go
 * to the same base object. No call catches or alters an exception, so each JMSException from the
 * base reaches the caller unchanged.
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
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

/**
 * Final and package-private; every forwarding method is also final, so the public surface cannot
 * be changed by a subclass.
 */
final class GenericSession extends SessionBase {

	/**
	 * The connection wrapper, session and boolean reach SessionBase unchanged and in order; a
	 * JMSException from the base constructor means no instance is created.
	 */
	GenericSession(ConnBase paramConnBase, Session paramSession,
			boolean paramBoolean) throws JMSException {
		super(paramConnBase, paramSession, paramBoolean);
	}

	/**
	 * Both this flag and getAcknowledgeMode below come only from the base, since no copy of the
	 * constructor arguments is kept here.
	 */
	public final boolean getTransacted() throws JMSException {
		return super.getTransacted();
	}

	public final int getAcknowledgeMode() throws JMSException {
		return super.getAcknowledgeMode();
	}

	/**
	 * Final override whose text comes entirely from the base.
	 */
	public final String toString() {
		return super.toString();
	}

	/**
	 * Message factories return the object the base creates; this class neither wraps it again nor
	 * keeps it.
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
	 * The three createConsumer overloads line up by arity with the base ones; the destination,
	 * selector and boolean pass without checks, so null values reach the base as null.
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

	/**
	 * Listener getter and setter both go to the base, so any listener handling is the base's
	 * alone.
	 */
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

	public final ObjectMessage createObjectMessage(Serializable paramSerializable)
			throws JMSException {
		return super.createObjectMessage(paramSerializable);
	}

	/**
	 * Queue and topic names are forwarded as given, so an empty or null name reaches the base
	 * unchanged.
	 */
	public final Queue createQueue(String paramString) throws JMSException {
		return super.createQueue(paramString);
	}

	/**
	 * Browsing takes a Queue on this general session as well; the queue and, where given, the
	 * selector go to the base untouched.
	 */
	public final QueueBrowser createBrowser(Queue paramQueue)
			throws JMSException {
		return super.createBrowser(paramQueue);
	}

	public final QueueBrowser createBrowser(Queue paramQueue, String paramString)
			throws JMSException {
		return super.createBrowser(paramQueue, paramString);
	}

	public final StreamMessage createStreamMessage() throws JMSException {
		return super.createStreamMessage();
	}

	/**
	 * Temporary destinations come from the base; this class keeps no reference to them.
	 */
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

	public final TopicSubscriber createDurableSubscriber(
			Topic paramTopic, String paramString) throws JMSException {
		return super.createDurableSubscriber(paramTopic, paramString);
	}

	/**
	 * Topic, the two strings and the boolean pass in declared order; the two String parameters
	 * share a type, so a mix-up would compile, and their order must stay aligned with the base
	 * signature.
	 */
	public final TopicSubscriber createDurableSubscriber(
			Topic paramTopic, String paramString1,
			String paramString2, boolean paramBoolean)
			throws JMSException {
		return super.createDurableSubscriber(paramTopic, paramString1,
				paramString2, paramBoolean);
	}

	/**
	 * Lifecycle and transaction calls are plain pass-throughs; open-or-closed and
	 * transacted-or-not checks happen in the base.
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
	 * Declares no checked exception, so anything thrown by the base run arrives unchecked.
	 */
	public final void run() {
		super.run();
	}

	public final void setMessageListener(MessageListener paramMessageListener)
			throws JMSException {
		super.setMessageListener(paramMessageListener);
	}

	/**
	 * The subscription name is forwarded unchanged; a name with no matching subscription is left
	 * to the base to report.
	 */
	public final void unsubscribe(String paramString) throws JMSException {
		super.unsubscribe(paramString);
	}

	/**
	 * From here on, each method re-exposes a base logging hook under the same name and parameters;
	 * the overloads differ only in the count of extra arguments.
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
	 * Declaring the second parameter as String makes a two-String call bind here, and the super
	 * call then binds statically to the most specific base overload that takes a String there.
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
	 * Same overload rule as the String form of enterMajor: two String arguments select this method
	 * over the Object one.
	 */
	public final void enterMinor(String paramString1, String paramString2) {
		super.enterMinor(paramString1, paramString2);
	}

	/**
	 * The message strings and the Throwable pass in order; a null Throwable is forwarded
	 * unchanged.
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

	/**
	 * The Throwable is forwarded as is, with no wrapping or rethrow here.
	 */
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
	 * Returns the base's RALogger; the hooks above log through the base too, so this class adds no
	 * logging.
	 */
	public final RALogger getLogger() {
		return super.getLogger();
	}
}
