/*
 * Exposes a vendor JMS session through the adapter's SessionBase while also implementing the
 * vendor's extended session interface. Standard Session calls are declared final here and handed
 * to SessionBase unchanged. Extension calls (XML messages, redelivery delay, overrun policy,
 * message maximum, acknowledgement, topic unsubscribe) reach the vendor session returned by
 * ra_unwrapSession, cast to the extension interface. Arguments that may be adapter wrappers, a
 * Topic or a Message, are unwrapped with RAUtils.acceptAndUnwrap before they go down, and XML
 * messages coming back up are rewrapped through wrapperFactory. The class declares no fields, so
 * any setting read or written here lives in the vendor session or SessionBase.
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
import weblogic.jms.extensions.XMLMessage;

/**
 * This class is a wrapper around the vendor implementation of a JMS session.
 *
 */

final class WLSession extends SessionBase implements weblogic.jms.extensions.WLSession  {

    /**
     *  Constructor
     */
    WLSession(ConnBase parent, Session delegate,
               boolean transacted) throws JMSException
    {
        // Hands the parent connection, the vendor session and the transacted flag to SessionBase;
        // nothing else is set up here.
        super(parent, delegate, transacted);
    }

    /**
     *  Unsupported
     */
    public final XAResource getXAResource(String jndiName) {
        // Always throws, whatever jndiName is, with the exception built by RAUtils.notSupported as
        // the cause, since this method declares none. Callers cannot obtain an XAResource through
        // this wrapper.
        throw new UnsupportedOperationException(RAUtils.notSupported());
    }

    public final XMLMessage createXMLMessage(Document document) throws JMSException
    {

         // The vendor session must implement the extension interface or this cast throws
         // ClassCastException; the vendor builds the message from the DOM document.
         TextMessage ret = ((weblogic.jms.extensions.WLSession)
                     ra_unwrapSession()).createXMLMessage(document);
         // A null result is returned as null rather than wrapped. Otherwise the vendor message is
         // wrapped by wrapperFactory so later calls on it pass through the adapter; the final cast
         // to XMLMessage needs that wrapper to implement XMLMessage.
         if (ret != null) {
             ret = wrapperFactory.createTextMessage(wrapperFactory, ret);
         }
         return (XMLMessage) ret;
    }

    public final XMLMessage createXMLMessage(String documentString) throws JMSException
    {

         // Same unwrap, create and rewrap steps as the Document overload, but the vendor builds
         // the message from the XML string.
         TextMessage ret =
              ((weblogic.jms.extensions.WLSession)ra_unwrapSession()).
                   createXMLMessage(documentString);
         if (ret != null) {
             ret = wrapperFactory.createTextMessage(wrapperFactory, ret);
         }
         return (XMLMessage) ret;
    }

    public final XMLMessage createXMLMessage() throws JMSException
    {

         // Builds an XML message with no document given, through the same unwrap, create and
         // rewrap steps as the two overloads above.
         TextMessage ret =
             ((weblogic.jms.extensions.WLSession)
                    ra_unwrapSession()).createXMLMessage();
         if (ret != null) {
             ret = wrapperFactory.createTextMessage(wrapperFactory, ret);
         }
         return (XMLMessage) ret;
    }

    /**
     * The topic may be an adapter wrapper, so acceptAndUnwrap hands the vendor session a topic it
     * can use; the subscription name passes through unchanged.
     */
    public final void unsubscribe(Topic topic, String name)
      throws JMSException {

         ((weblogic.jms.extensions.WLSession)
             ra_unwrapSession()).unsubscribe(RAUtils.acceptAndUnwrap(topic), name);
    }

    /**
     * Nothing is stored in this wrapper; the delay goes straight to the vendor session, so
     * getRedeliveryDelay below reads it back from there.
     */
    public final void setRedeliveryDelay(long redeliveryDelay)
            throws JMSException {
         ((weblogic.jms.extensions.WLSession)
             ra_unwrapSession()).setRedeliveryDelay(redeliveryDelay);
    }

    /**
     * The policy code is passed through unchecked; which codes are valid is decided by the vendor
     * session.
     */
    public final void setOverrunPolicy(int policy)
            throws JMSException {
         ((weblogic.jms.extensions.WLSession)
             ra_unwrapSession()).setOverrunPolicy(policy);
    }

    /**
     * Like the two setters above, the maximum is kept only by the vendor session and read back by
     * getMessagesMaximum.
     */
    public final void setMessagesMaximum(int max)
            throws JMSException {
         ((weblogic.jms.extensions.WLSession)
             ra_unwrapSession()).setMessagesMaximum(max);
    }

    /**
     * Acknowledging by WLAcknowledgeInfo is refused for any argument, null included, by throwing
     * what RAUtils.notSupported returns; the Message overload below is forwarded instead.
     */
    public final void acknowledge(WLAcknowledgeInfo info)
            throws JMSException {
       throw RAUtils.notSupported();
    }

    /**
     * The message handed in may be the adapter's wrapper, so it is unwrapped before the vendor
     * session sees it.
     */
    public final void acknowledge(Message message)
            throws JMSException {
         ((weblogic.jms.extensions.WLSession)
                ra_unwrapSession()).acknowledge(RAUtils.acceptAndUnwrap(message));

    }

    /**
     * The no-argument form leaves the choice of which messages to acknowledge to the vendor
     * session.
     */
    public final void acknowledge()
            throws JMSException {
         ((weblogic.jms.extensions.WLSession) ra_unwrapSession()).acknowledge();
    }

    public final void setExceptionListener(ExceptionListener listener)
            throws JMSException {

        // Session exception listeners are refused for any listener, null included; the exception
        // from RAUtils.notSupported is thrown.
        throw RAUtils.notSupported();
    }

    public final long getRedeliveryDelay()
            throws JMSException {
         // Read from the vendor session, so it reflects setRedeliveryDelay as well as any value
         // the vendor applied on its own.
         return ((weblogic.jms.extensions.WLSession)
             ra_unwrapSession()).getRedeliveryDelay();
    }

    public final int getOverrunPolicy()
            throws JMSException {
         return ((weblogic.jms.extensions.WLSession)
             ra_unwrapSession()).getOverrunPolicy();
    }

    public final int getMessagesMaximum()
            throws JMSException {
          return ((weblogic.jms.extensions.WLSession)
                ra_unwrapSession()).getMessagesMaximum();
    }

    /**
     * From here on, each standard Session method is declared final and calls the same SessionBase
     * method with the same arguments, adding no behaviour; changing one of these means changing
     * SessionBase.
     */
    final public boolean getTransacted() throws JMSException {
        return super.getTransacted();
    }
    final public int getAcknowledgeMode() throws JMSException {
        return super.getAcknowledgeMode();
    }
    final public String toString() {
        return super.toString();
    }
    /**
     * These message factories return what SessionBase builds; unlike createXMLMessage, they do not
     * call wrapperFactory in this class.
     */
    final public BytesMessage createBytesMessage() throws JMSException {
        return super.createBytesMessage();
    }
    final public MapMessage createMapMessage() throws JMSException {
        return super.createMapMessage();
    }
    final public Message createMessage() throws JMSException {
        return super.createMessage();
    }
    /**
     * The destination goes to SessionBase as given; this class does not unwrap it, unlike the
     * topic in unsubscribe(Topic, String).
     */
    final public MessageConsumer createConsumer(Destination destination) throws JMSException {
        return super.createConsumer(destination);
    }
    final public MessageConsumer createConsumer(Destination destination, String selector) throws JMSException {
        return super.createConsumer(destination, selector);
    }
    final public MessageConsumer createConsumer(Destination destination, String selector, boolean noLocal) throws JMSException {
        return super.createConsumer(destination, selector, noLocal);
    }
    final public MessageListener getMessageListener() throws JMSException {
        return super.getMessageListener();
    }
    final public MessageProducer createProducer(Destination destination) throws JMSException {
        return super.createProducer(destination);
    }
    final public ObjectMessage createObjectMessage() throws JMSException {
        return super.createObjectMessage();
    }
    final public ObjectMessage createObjectMessage(Serializable object) throws JMSException {
        return super.createObjectMessage(object);
    }
    final public Queue createQueue(String queueName) throws JMSException {
        return super.createQueue(queueName);
    }
    final public QueueBrowser createBrowser(Queue queue) throws JMSException {
        return super.createBrowser(queue);
    }
    final public QueueBrowser createBrowser(Queue queue, String selector) throws JMSException {
        return super.createBrowser(queue, selector);
    }
    final public StreamMessage createStreamMessage() throws JMSException {
        return super.createStreamMessage();
    }
    final public TemporaryQueue createTemporaryQueue() throws JMSException {
        return super.createTemporaryQueue();
    }
    final public TemporaryTopic createTemporaryTopic() throws JMSException {
        return super.createTemporaryTopic();
    }
    final public TextMessage createTextMessage() throws JMSException {
        return super.createTextMessage();
    }
    final public TextMessage createTextMessage(String text) throws JMSException {
        return super.createTextMessage(text);
    }
    final public Topic createTopic(String topicName) throws JMSException {
        return super.createTopic(topicName);
    }
    final public TopicSubscriber createDurableSubscriber(Topic topic, String subscriptionName) throws JMSException {
        return super.createDurableSubscriber(topic, subscriptionName);
    }
    final public TopicSubscriber createDurableSubscriber(Topic topic, String subscriptionName, String selector, boolean noLocal) throws JMSException {
        return super.createDurableSubscriber(topic, subscriptionName, selector, noLocal);
    }
    /**
     * close, commit, recover and rollback are handled wholly by SessionBase; under the JMS Session
     * contract, commit and rollback apply only to a transacted session, the flag given to the
     * constructor.
     */
    final public void close() throws JMSException {
        super.close();
    }
    final public void commit() throws JMSException {
        super.commit();
    }
    final public void recover() throws JMSException {
        super.recover();
    }
    final public void rollback() throws JMSException {
        super.rollback();
    }
    /**
     * run is the Runnable method of javax.jms.Session; its behaviour is SessionBase's.
     */
    final public void run() {
        super.run();
    }
    final public void setMessageListener(MessageListener listener) throws JMSException {
        super.setMessageListener(listener);
    }
    /**
     * This string-only unsubscribe goes through SessionBase, while the topic-and-name form above
     * goes straight to the vendor session.
     */
    final public void unsubscribe(String name) throws JMSException {
        super.unsubscribe(name);
    }
    /**
     * The methods from here to getLogger are logging helpers that pass the message text and
     * arguments unchanged to the matching SessionBase method.
     */
    final public void condebug(java.lang.String msg, java.lang.Object arg1) {
        super.condebug( msg, arg1);
    }
    final public void condebug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.condebug( msg, arg1, arg2);
    }
    final public void condebug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
        super.condebug( msg, arg1, arg2, arg3);
    }
    final public void config(java.lang.String msg) {
        super.config( msg);
    }
    final public void config(java.lang.String msg, java.lang.String value) {
        super.config( msg, value);
    }
    final public void createMsg(java.lang.String msg, java.lang.Object arg1) {
        super.createMsg( msg, arg1);
    }
    final public void debug(java.lang.String msg, java.lang.Object arg1) {
        super.debug( msg, arg1);
    }
    final public void debug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.debug( msg, arg1, arg2);
    }
    final public void debug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
        super.debug( msg, arg1, arg2, arg3);
    }
    final public void debug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3, java.lang.Object arg4) {
        super.debug( msg, arg1, arg2, arg3, arg4);
    }
    final public void destroyMsg(java.lang.String msg, java.lang.Object arg1) {
        super.destroyMsg( msg, arg1);
    }
    final public void enterMajor(java.lang.String msg) {
        super.enterMajor( msg);
    }
    final public void enterMajor(java.lang.String msg, java.lang.Object arg1) {
        super.enterMajor( msg, arg1);
    }
    final public void enterMajor(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.enterMajor( msg, arg1, arg2);
    }
    final public void enterMajor(java.lang.String msg, java.lang.String detail) {
        super.enterMajor( msg, detail);
    }
    final public void enterMinor(java.lang.String msg) {
        super.enterMinor( msg);
    }
    final public void enterMinor(java.lang.String msg, java.lang.Object arg1) {
        super.enterMinor( msg, arg1);
    }
    final public void enterMinor(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.enterMinor( msg, arg1, arg2);
    }
    final public void enterMinor(java.lang.String msg, java.lang.String detail) {
        super.enterMinor( msg, detail);
    }
    /**
     * Passes the Throwable along with the detail text, so the cause reaches SessionBase's logging
     * intact.
     */
    final public void exdebug(java.lang.String msg, java.lang.String detail, java.lang.Throwable cause) {
        super.exdebug( msg, detail, cause);
    }
    final public void exitMajor(java.lang.String msg) {
        super.exitMajor( msg);
    }
    final public void exitMajor(java.lang.String msg, java.lang.Object arg1) {
        super.exitMajor( msg, arg1);
    }
    final public void exitMinor(java.lang.String msg) {
        super.exitMinor( msg);
    }
    final public void exitMinor(java.lang.String msg, java.lang.Object arg1) {
        super.exitMinor( msg, arg1);
    }
    final public void ltdebug(java.lang.String msg, java.lang.Object arg1) {
        super.ltdebug( msg, arg1);
    }
    final public void ltdebug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.ltdebug( msg, arg1, arg2);
    }
    final public void throwing(java.lang.String msg, java.lang.Throwable cause) {
        super.throwing( msg, cause);
    }
    final public void txdebug(java.lang.String msg) {
        super.txdebug( msg);
    }
    final public void txdebug(java.lang.String msg, java.lang.Object arg1) {
        super.txdebug( msg, arg1);
    }
    final public void txdebug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.txdebug( msg, arg1, arg2);
    }
    final public void txdebug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3) {
        super.txdebug( msg, arg1, arg2, arg3);
    }
    final public void txdebug(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2, java.lang.Object arg3, java.lang.Object arg4) {
        super.txdebug( msg, arg1, arg2, arg3, arg4);
    }
    final public void warn(java.lang.String msg, java.lang.Object arg1) {
        super.warn( msg, arg1);
    }
    final public void warn(java.lang.String msg, java.lang.Object arg1, java.lang.Object arg2) {
        super.warn( msg, arg1, arg2);
    }
    /**
     * Returns the RALogger that SessionBase reports.
     */
    final public RALogger getLogger() {
        return super.getLogger();
    }
}
