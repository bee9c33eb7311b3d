/*
 * Presents a JMS queue session whose real work is done by a provider Session held in
 * QueueSessionBase, which also builds the consumers, producers, browsers and messages it returns.
 * The standard session, queue-session and logging methods are final pass-throughs to the base
 * class. The WebLogic session extensions instead fetch the underlying session through
 * ra_unwrapQueueSession(), cast it to WLSession and call it directly, unwrapping any message or
 * topic argument first. XML messages created that way are rewrapped through the base class's
 * wrapperFactory, so their callers get a wrapper rather than the raw provider message.
 * getXAResource, setExceptionListener and the WLAcknowledgeInfo form of acknowledge always throw.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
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
import javax.transaction.xa.XAResource;

import org.w3c.dom.Document;

import weblogic.jms.extensions.WLAcknowledgeInfo;
import weblogic.jms.extensions.WLSession;
import weblogic.jms.extensions.XMLMessage;

/**
 *  Wraps a queue session.
 */
final class WLQueueSession extends QueueSessionBase
							 implements weblogic.jms.extensions.WLQueueSession, WLSession {

	//---------------------------------------------------------------------------
	// Package protected methods for constructing instances
	//---------------------------------------------------------------------------

	WLQueueSession(ConnBase connParg,
							 Session sessionParg,
							 boolean isTransactedParg)
		throws JMSException {

		// Package-private, so sessions are built only inside weblogic.jms.ra. The connection, the
		// underlying session and the transacted flag all go to QueueSessionBase as given.
		super(connParg, sessionParg, isTransactedParg);
	}

	//---------------------------------------------------------------------------
	public final boolean getTransacted() throws JMSException { return super.getTransacted(); }
	/**
	 * The transaction and acknowledgement settings are reported by the base class, not read from
	 * the unwrapped session in this class.
	 */
	public final int getAcknowledgeMode() throws JMSException { return super.getAcknowledgeMode(); }
	public final String toString() { return super.toString(); }

	public final BytesMessage createBytesMessage() throws JMSException { return super.createBytesMessage(); }
	public final MapMessage createMapMessage() throws JMSException { return super.createMapMessage(); }
	public final Message createMessage() throws JMSException { return super.createMessage(); }
	/**
	 * The factory methods return whatever QueueSessionBase builds. Unlike createXMLMessage below,
	 * no wrapping happens in this class.
	 */
	public final MessageConsumer createConsumer(Destination destination) throws JMSException { return super.createConsumer(destination); }
	public final MessageConsumer createConsumer(Destination destination, String messageSelector) throws JMSException { return super.createConsumer(destination, messageSelector); }
	public final MessageConsumer createConsumer(Destination destination, String messageSelector, boolean noLocal) throws JMSException { return super.createConsumer(destination, messageSelector, noLocal); }
	public final MessageListener getMessageListener() throws JMSException { return super.getMessageListener(); }
	public final MessageProducer createProducer(Destination destination) throws JMSException { return super.createProducer(destination); }
	public final ObjectMessage createObjectMessage() throws JMSException { return super.createObjectMessage(); }
	public final ObjectMessage createObjectMessage(Serializable object) throws JMSException { return super.createObjectMessage(object); }

	/**
	 * The queue-specific factories pass their arguments, including any selector string, to the
	 * base class untouched.
	 */
	public final Queue createQueue(String queueName) throws JMSException { return super.createQueue(queueName); }
	public final QueueBrowser createBrowser(Queue queue) throws JMSException { return super.createBrowser(queue); }
	public final QueueBrowser createBrowser(Queue queue, String messageSelector) throws JMSException { return super.createBrowser(queue, messageSelector); }
	public final QueueReceiver createReceiver(Queue queue) throws JMSException { return super.createReceiver(queue); }
	public final QueueReceiver createReceiver(Queue queue, String messageSelector) throws JMSException { return super.createReceiver(queue, messageSelector); }
	public final QueueSender createSender(Queue queue) throws JMSException { return super.createSender(queue); }

	public final StreamMessage createStreamMessage() throws JMSException { return super.createStreamMessage(); }
	public final TemporaryQueue createTemporaryQueue() throws JMSException { return super.createTemporaryQueue(); }
	public final TemporaryTopic createTemporaryTopic() throws JMSException { return super.createTemporaryTopic(); }

	public final TextMessage createTextMessage() throws JMSException { return super.createTextMessage(); }
	public final TextMessage createTextMessage(String text) throws JMSException { return super.createTextMessage(text); }
	public final Topic createTopic(String topicName) throws JMSException { return super.createTopic(topicName); }
	/**
	 * Topic-related calls are forwarded as well, so whether a queue session may create topics or
	 * durable subscribers is decided in the base class.
	 */
	public final TopicSubscriber createDurableSubscriber(Topic topic, String name) throws JMSException { return super.createDurableSubscriber(topic, name); }
	public final TopicSubscriber createDurableSubscriber(Topic topic, String name, String messageSelector, boolean noLocal) throws JMSException { return super.createDurableSubscriber(topic, name, messageSelector, noLocal); }
	/**
	 * Close, commit, recover, rollback and the run entry point all defer to the base class. This
	 * class holds no fields, so it has nothing of its own to release or reset.
	 */
	public final void close() throws JMSException { super.close(); }
	public final void commit() throws JMSException { super.commit(); }
	public final void recover() throws JMSException { super.recover(); }
	public final void rollback() throws JMSException { super.rollback(); }
	public final void run() { super.run(); }
	public final void setMessageListener(MessageListener listener) throws JMSException { super.setMessageListener(listener); }
	/**
	 * The one-argument unsubscribe goes to the base class with only the name. The Topic form
	 * further down bypasses the base class and calls the underlying session directly.
	 */
	public final void unsubscribe(String name) throws JMSException { super.unsubscribe(name); }

	//---------------------------------------------------------------------------

	public final void condebug(String text, Object first) { super.condebug(text, first); }
	/**
	 * The logging overloads forward each argument unchanged, so any formatting or level check
	 * belongs to QueueSessionBase.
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
	 * Returns the logger held by the base class, since this class keeps none of its own.
	 */
	public final RALogger getLogger() { return super.getLogger(); }

	//---------------------------------------------------------------------------
	
	//
	// Unwrap and get the property
	//
	public final int getMessagesMaximum() throws JMSException {
		// Reads the value live from the underlying session on each call. If
		// ra_unwrapQueueSession() returns an object that is not a WLSession, the cast throws
		// ClassCastException rather than a JMSException.
		return ((WLSession)ra_unwrapQueueSession()).getMessagesMaximum();
	}

	//
	// Unwrap and get the property
	//
	public final int getOverrunPolicy() throws JMSException {
		// Uses the same live read as getMessagesMaximum, and the policy code is returned exactly
		// as the underlying session reports it, with no mapping here.
		return ((WLSession)ra_unwrapQueueSession()).getOverrunPolicy();
	}

	/**
	 * This method always throws. It declares no checked exceptions, so what RAUtils.notSupported()
	 * returns is thrown as the cause of an unchecked one. No XAResource can be obtained through
	 * this wrapper.
	 */
	public final XAResource getXAResource(String name) {
		throw new UnsupportedOperationException(RAUtils.notSupported());
	}

	//
	// Unwrap and get the property
	//
	public final long getRedeliveryDelay() throws JMSException {
		// The delay is read from the underlying session, so it reflects any setRedeliveryDelay
		// made through this wrapper.
		return ((WLSession)ra_unwrapQueueSession()).getRedeliveryDelay();
	}

	//
	// Unwrap and call the method
	//
	public final void acknowledge() throws JMSException {
		((WLSession)ra_unwrapQueueSession()).acknowledge();
	}
	
	//
	// Unwrap and call the method
	//
	public final void acknowledge(Message message) throws JMSException {
		((WLSession)ra_unwrapQueueSession()).acknowledge(RAUtils.acceptAndUnwrap(message));
	}

	/**
	 * The other acknowledge forms reach the underlying session, but this overload is refused
	 * before that session is touched, with whatever RAUtils.notSupported() supplies.
	 */
	public final void acknowledge(WLAcknowledgeInfo info) throws JMSException {
		throw RAUtils.notSupported();
	}

	/**
	 * Exception listeners cannot be registered through this session, and the call fails every
	 * time, so error notification must come by another route.
	 */
	public final void setExceptionListener(ExceptionListener listener) throws JMSException {
		throw RAUtils.notSupported();
	}

	//
	// Unwrap and set the property
	//
	public final void setMessagesMaximum(int messagesMaximum) throws JMSException {
		((WLSession)ra_unwrapQueueSession()).setMessagesMaximum(messagesMaximum);
	}

	//
	// Unwrap and set the property
	//
	public final void setOverrunPolicy(int policy) throws JMSException {
		((WLSession)ra_unwrapQueueSession()).setOverrunPolicy(policy);
	}

	//
	// Unwrap and set the property
	//
	public final void setRedeliveryDelay(long delay) throws JMSException {
		((WLSession)ra_unwrapQueueSession()).setRedeliveryDelay(delay);
	}

	//
	// Unwrap and call the method
	//
	public final void unsubscribe(Topic topic, String name) throws JMSException {
		((WLSession)ra_unwrapQueueSession()).unsubscribe(RAUtils.acceptAndUnwrap(topic), name);
	}

	//---------------------------------------------------------------------------
	// Implementation of interface WLSession
	//---------------------------------------------------------------------------

	//
	// Unwrap, create the XMLMessage and wrap the result
	//
	public final XMLMessage createXMLMessage() throws JMSException {
		// The underlying session creates the message, and the result is held as a TextMessage,
		// which is the type handed to the wrapper factory.
		TextMessage unwrapped = ((WLSession)ra_unwrapQueueSession()).createXMLMessage();
		// A null from the underlying session is returned as null rather than wrapped. Otherwise
		// wrapperFactory builds a text-message wrapper, passing itself as the first argument, and
		// the cast throws ClassCastException if that wrapper does not implement XMLMessage.
		return unwrapped != null ? (XMLMessage) wrapperFactory.createTextMessage(wrapperFactory, unwrapped): null;
	}

	//
	// Unwrap, create the XMLMessage and wrap the result
	//
	public final XMLMessage createXMLMessage(String text) throws JMSException {
		// Follows the same path as the no-argument form. The text is passed unchanged, so null or
		// malformed content is left for the underlying session to accept or reject.
		TextMessage unwrapped = ((WLSession)ra_unwrapQueueSession()).createXMLMessage(text);
		return unwrapped != null ? (XMLMessage) wrapperFactory.createTextMessage(wrapperFactory, unwrapped): null;
	}

	//
	// Unwrap, create the XMLMessage and wrap the result
	//
	public final XMLMessage createXMLMessage(Document document) throws JMSException {
		// The DOM Document goes to the underlying session as given and is not copied in this
		// class. The result is then wrapped, or returned as null, just as above.
		TextMessage unwrapped = ((WLSession)ra_unwrapQueueSession()).createXMLMessage(document);
		return unwrapped != null ? (XMLMessage) wrapperFactory.createTextMessage(wrapperFactory, unwrapped): null;
	}
}
