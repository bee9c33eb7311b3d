/*
 * Wraps a topic session so that callers get the WebLogic session extension interfaces on a
 * resource-adapter session. Standard JMS session calls (message, consumer, producer, browser and
 * subscriber factories, transaction control, listener handling, unsubscribe by name) and the
 * logging helpers pass straight to the inherited TopicSessionBase methods. Extension calls fetch
 * the inner session through ra_unwrapTopicSession(), cast it to WLSession and act on it,
 * unwrapping any message or topic argument with RAUtils.acceptAndUnwrap first. Three extension
 * calls are refused outright, and XML messages made by the inner session are rewrapped through the
 * inherited wrapperFactory before being returned.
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
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;
import javax.transaction.xa.XAResource;

/**
 * Implementation of weblogic.jms.extensions.WLTopicSession.
 *
 * @see weblogic.jms.ra.TopicSessionBase
 */
final class WLTopicSession
  extends TopicSessionBase
  implements weblogic.jms.extensions.WLSession,
             weblogic.jms.extensions.WLTopicSession
{
  /**
   * The issuing connection, the inner Session and the inbound flag go unchanged to
   * TopicSessionBase; a JMSException thrown there aborts construction.
   */
  WLTopicSession(ConnBase issuingConnection, Session xa_jmsSession,
    boolean isInbound)
    throws JMSException
  {
    super(issuingConnection, xa_jmsSession, isInbound);
  }

  /**
   * Each override down to getLogger only calls the inherited method of the same signature, so
   * every result and exception comes from TopicSessionBase.
   */
  public final boolean getTransacted() throws JMSException {
    return super.getTransacted();
  }
  public final int getAcknowledgeMode() throws JMSException {
    return super.getAcknowledgeMode();
  }
  public final String toString() {
    return super.toString();
  }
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
   * Consumer, producer, browser and subscriber creation is left entirely to the base class; this
   * class applies no acceptAndUnwrap to the Destination, Queue or Topic arguments here, unlike
   * unsubscribe(Topic, String) below.
   */
  public final MessageConsumer createConsumer(Destination dest) throws JMSException {
    return super.createConsumer(dest);
  }
  public final MessageConsumer createConsumer(Destination dest, String messageSelector)
    throws JMSException {
    return super.createConsumer(dest, messageSelector);
  }
  public final MessageConsumer createConsumer(Destination dest, String messageSelector,
    boolean noLocal) throws JMSException {
    return super.createConsumer(dest, messageSelector, noLocal);
  }
  public final MessageListener getMessageListener() throws JMSException {
    return super.getMessageListener();
  }
  public final MessageProducer createProducer(Destination dest) throws JMSException {
    return super.createProducer(dest);
  }
  public final ObjectMessage createObjectMessage() throws JMSException {
    return super.createObjectMessage();
  }
  public final ObjectMessage createObjectMessage(Serializable object) throws JMSException {
    return super.createObjectMessage(object);
  }
  public final Queue createQueue(String queueName) throws JMSException {
    return super.createQueue(queueName);
  }
  public final QueueBrowser createBrowser(Queue queue) throws JMSException {
    return super.createBrowser(queue);
  }
  public final QueueBrowser createBrowser(Queue queue, String messageSelector) throws JMSException {
    return super.createBrowser(queue, messageSelector);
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
  public final TextMessage createTextMessage(String text) throws JMSException {
    return super.createTextMessage(text);
  }
  public final Topic createTopic(String optionalTopicName) throws JMSException {
    return super.createTopic(optionalTopicName);
  }
  public final TopicPublisher createPublisher(Topic topic) throws JMSException {
    return super.createPublisher(topic);
  }
  public final TopicSubscriber createDurableSubscriber(Topic topic, String name)
    throws JMSException {
    return super.createDurableSubscriber(topic, name);
  }
  public final TopicSubscriber createDurableSubscriber(Topic topic, String name,
    String messageSelector, boolean noLocal) throws JMSException {
    return super.createDurableSubscriber(topic, name, messageSelector, noLocal);
  }
  public final TopicSubscriber createSubscriber(Topic topic) throws JMSException {
    return super.createSubscriber(topic);
  }
  public final TopicSubscriber createSubscriber(Topic topic,
    String messageSelector, boolean noLocal) throws JMSException {
    return super.createSubscriber(topic, messageSelector, noLocal);
  }
  /**
   * close, commit, recover and rollback act only through the base class; this class declares no
   * fields, so there is nothing extra here to release or reset.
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
  public final void run() {
    super.run();
  }
  public final void setMessageListener(MessageListener listener)
    throws JMSException {
    super.setMessageListener(listener);
  }
  /**
   * Unsubscribing by name alone goes through the base class, whereas the Topic-and-name overload
   * further down goes straight to the inner session.
   */
  public final void unsubscribe(String name) throws JMSException {
    super.unsubscribe(name);
  }
  /**
   * The logging helpers below hand their text and arguments unchanged to the inherited logging
   * methods and declare no checked exception.
   */
  public final void condebug (String message, Object a0) {
    super.condebug(message, a0);
  }
  public final void condebug (String message, Object a0, Object a1) {
    super.condebug(message, a0, a1);
  }
  public final void condebug (String message, Object a0, Object a1, Object a2) {
    super.condebug(message, a0, a1, a2);
  }
  public final void config(String message) {
    super.config(message);
  }
  public final void config(String message, String topicName) {
     super.config(message, topicName);
  }
  public final void createMsg(String message, Object a0) {
    super.createMsg(message, a0);
  }
  public final void debug (String message, Object a0) {
    super.debug(message, a0);
  }
  public final void debug (String message, Object a0, Object a1) {
    super.debug(message, a0, a1);
  }
  public final void debug (String message, Object a0, Object a1, Object a2) {
    super.debug(message, a0, a1, a2);
  }
  public final void debug (String message, Object a0, Object a1, Object a2, Object a3) {
    super.debug(message, a0, a1, a2, a3);
  }
  public final void destroyMsg(String message, Object a0) {
    super.destroyMsg(message, a0);
  }
  public final void enterMajor(String a0) {
    super.enterMajor(a0);
  }
  public final void enterMajor(String a0, Object a1) {
    super.enterMajor(a0, a1);
  }
  public final void enterMajor(String a0, Object a1, Object a2) {
    super.enterMajor(a0, a1, a2);
  }
  public final void enterMajor(String a0, String a1) {
    super.enterMajor(a0, a1);
  }
  public final void enterMinor(String a0) {
    super.enterMinor(a0);
  }
  public final void enterMinor(String a0, Object a1) {
    super.enterMinor(a0, a1);
  }
  public final void enterMinor(String a0, Object a1, Object a2) {
    super.enterMinor(a0, a1, a2);
  }
  public final void enterMinor(String a0, String a1) {
    super.enterMinor(a0, a1);
  }
  public final void exdebug(String a0, String a1, Throwable t) {
    super.exdebug(a0, a1, t);
  }
  public final void exitMajor(String a0) {
     super.exitMajor(a0);
  }
  public final void exitMajor(String a0, Object a1) {
     super.exitMajor(a0, a1);
  }
  public final void exitMinor(String a0) {
    super.exitMinor(a0);
  }
  public final void exitMinor(String a0, Object a1) {
    super.exitMinor(a0, a1);
  }
  public final void ltdebug(String a0, Object a1) {
    super.ltdebug(a0, a1);
  }
  public final void ltdebug(String a0, Object a1, Object a2) {
    super.ltdebug(a0, a1, a2);
  }
  public final void throwing(String a0, Throwable t) {
    super.throwing(a0, t);
  }
  public final void txdebug (String message) {
    super.txdebug(message);
  }
  public final void txdebug (String message, Object a0) {
    super.txdebug(message, a0);
  }
  public final void txdebug (String message, Object a0, Object a1) {
    super.txdebug(message, a0, a1);
  }
  public final void txdebug (String message, Object a0, Object a1, Object a2) {
    super.txdebug(message, a0, a1, a2);
  }
  public final void txdebug (String message, Object a0, Object a1, Object a2, Object a3) {
    super.txdebug(message, a0, a1, a2, a3);
  }
  public final void warn(String message, Object a0) {
    super.warn(message, a0);
  }
  public final void warn(String message, Object a0, Object a1) {
    super.warn(message, a0, a1);
  }
  public final RALogger getLogger() {
    return super.getLogger();
  }
  /**
   * Extension getters cast the result of ra_unwrapTopicSession() to WLSession; if the inner
   * session lacks that interface, an unchecked ClassCastException escapes instead of a
   * JMSException. The value returned is the inner session's, with nothing cached in this class.
   */
  public final int getMessagesMaximum() throws JMSException {
    return ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      getMessagesMaximum();
  }
  public final int getOverrunPolicy() throws JMSException {
    return ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      getOverrunPolicy();
  }

  /**
   * This method declares no checked exception, so what RAUtils.notSupported() returns is thrown
   * as the cause of an unchecked one. cfName is ignored and no XAResource is ever returned.
   */
  public final XAResource getXAResource(String cfName) {
    // Callers that only catch JMSException will not catch this; they must handle
    // UnsupportedOperationException.
    throw new UnsupportedOperationException(RAUtils.notSupported());
  }

  public final long getRedeliveryDelay() throws JMSException {
    return ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      getRedeliveryDelay();
  }
  /**
   * Acknowledgement goes straight to the inner session, bypassing TopicSessionBase.
   */
  public final void acknowledge() throws JMSException {
    ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).acknowledge();
  }
  /**
   * The message is unwrapped by RAUtils.acceptAndUnwrap before the inner session sees it, since a
   * caller may hold a wrapper such as the ones createXMLMessage returns.
   */
  public final void acknowledge(javax.jms.Message message) throws JMSException {
    ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
        acknowledge(RAUtils.acceptAndUnwrap(message));
  }

  /**
   * Refused whatever ackInfo is: the object from RAUtils.notSupported() is thrown before the
   * argument is read, so the inner session is never reached.
   */
  public final void acknowledge(weblogic.jms.extensions.WLAcknowledgeInfo ackInfo) throws JMSException {
    throw RAUtils.notSupported();
  }

  /**
   * Setting an exception listener is refused the same way; the listener is not stored, so no
   * callback can reach it through this session.
   */
  public final void setExceptionListener(javax.jms.ExceptionListener exceptionListener) throws JMSException {
    throw RAUtils.notSupported();
  }

  /**
   * Setters pass the raw value to the inner session with no range check in this class.
   */
  public final void setMessagesMaximum(int messagesMaximum) throws JMSException {
    ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      setMessagesMaximum(messagesMaximum);
  }
  public final void setOverrunPolicy(int overrunPolicy) throws JMSException {
    ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      setOverrunPolicy(overrunPolicy);
  }
  public final void setRedeliveryDelay(long redeliveryDelay) throws JMSException{
    ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      setRedeliveryDelay(redeliveryDelay);
  }
  /**
   * Unlike unsubscribe(String), the topic is unwrapped with RAUtils.acceptAndUnwrap and both
   * arguments go to the inner session, bypassing TopicSessionBase.
   */
  public final void unsubscribe(Topic topic, String name) throws JMSException {
    ((weblogic.jms.extensions.WLSession)ra_unwrapTopicSession()).
      unsubscribe(RAUtils.acceptAndUnwrap(topic), name);
  }
  /**
   * The inner session builds the message; a non-null result is rewrapped by the inherited
   * wrapperFactory, so the caller receives the wrapper rather than the inner message. A null
   * result passes through, since casting null yields null. The final cast requires the wrapper to
   * implement XMLMessage, or a ClassCastException is thrown.
   */
  public final weblogic.jms.extensions.XMLMessage createXMLMessage()
    throws JMSException {
    javax.jms.TextMessage textMessage =
      ((weblogic.jms.extensions.WLSession)
       ra_unwrapTopicSession()).createXMLMessage();
    if (textMessage != null) {
      textMessage =
      wrapperFactory.createTextMessage(wrapperFactory, textMessage);
    }
    return (weblogic.jms.extensions.XMLMessage) textMessage;
  }
  /**
   * Same steps as the no-argument form, with the String payload handed to the inner session
   * unchanged.
   */
  public final weblogic.jms.extensions.XMLMessage createXMLMessage(
    String xmlPayload) throws JMSException {
    javax.jms.TextMessage textMessage =
      ((weblogic.jms.extensions.WLSession)
        ra_unwrapTopicSession()).createXMLMessage(xmlPayload);
    if (textMessage != null) {
      textMessage =
      wrapperFactory.createTextMessage(wrapperFactory, textMessage);
    }
    return (weblogic.jms.extensions.XMLMessage) textMessage;
  }
  /**
   * Same steps again with a DOM Document payload, which is passed on as given.
   */
  public final weblogic.jms.extensions.XMLMessage createXMLMessage(
    org.w3c.dom.Document xmlPayload) throws JMSException {
    javax.jms.TextMessage textMessage =
      ((weblogic.jms.extensions.WLSession)
        ra_unwrapTopicSession()).createXMLMessage(xmlPayload);
    if (textMessage != null) {
      textMessage =
      wrapperFactory.createTextMessage(wrapperFactory, textMessage);
    }
    return (weblogic.jms.extensions.XMLMessage) textMessage;
  }
}
