/*
 * Presents an XA queue connection that also offers topic sessions and WebLogic connection
 * extensions. The standard JMS calls and the logging overloads run the inherited behaviour of
 * XAQueueConnectionBase unchanged. The extension getters and setters cast the object returned by
 * ra_unwrapXAQueueConnection to weblogic.jms.extensions.WLConnection and forward to it. Topic
 * sessions are created on that same unwrapped object, viewed as a TopicConnection, and then passed
 * to wrapperFactory, so callers get a wrapper built with this connection rather than the raw
 * session. A pool entry and a managed connection must be supplied at construction.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.XAQueueSession;
import javax.jms.XASession;

/**
 * The class and all its methods are final, so nothing can override these forwards. The
 * WLXAQueueConnectionInterface it implements lets one object be used as a queue, topic, XA or
 * WLConnection extension connection.
 */
public final class WLXAQueueConnection
    extends XAQueueConnectionBase
    implements WLXAQueueConnectionInterface
{

    /**
     * Package-private, so only code in weblogic.jms.ra can build one. A JMSException from the base
     * constructor propagates and no object is produced.
     */
    WLXAQueueConnection(ConnectionSubpool.Entry poolEntry, ManagedConnectionImpl mconn) throws JMSException {
        super(poolEntry, mconn);
    }

    /**
     * Each override from here down to getLogger only calls the same method on the superclass, so
     * changing behaviour means changing XAQueueConnectionBase, not these lines.
     */
    public final String getClientID() throws JMSException {
        return super.getClientID();
    }

    public final String toString() {
        return super.toString();
    }

    /**
     * Java overload resolution picks this Destination form unless the argument's static type is
     * Queue or Topic. A Queue argument goes to the Queue overload below, and a Topic argument goes
     * to the Topic overload further down, which throws.
     */
    public final ConnectionConsumer createConnectionConsumer(Destination destination, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumer(destination, messageSelector, sessionPool, maxMessages);
    }

    /**
     * Durable consumers on topics are forwarded to the base class, unlike the non-durable Topic
     * form, which is refused.
     */
    public final ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createDurableConnectionConsumer(topic, subscriptionName, messageSelector, sessionPool, maxMessages);
    }

    public final ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumer(queue, messageSelector, sessionPool, maxMessages);
    }

    public final ConnectionMetaData getMetaData() throws JMSException {
        return super.getMetaData();
    }

    public final ExceptionListener getExceptionListener() throws JMSException {
        return super.getExceptionListener();
    }

    public final QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createQueueSession(transacted, acknowledgeMode);
    }

    public final Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createSession(transacted, acknowledgeMode);
    }

    public final XAQueueSession createXAQueueSession() throws JMSException {
        return super.createXAQueueSession();
    }

    public final XASession createXASession() throws JMSException {
        return super.createXASession();
    }

    public final void close() throws JMSException {
        super.close();
    }

    public final void setClientID(String clientID) throws JMSException {
        super.setClientID(clientID);
    }

    public final void setExceptionListener(ExceptionListener exceptionListener) throws JMSException {
        super.setExceptionListener(exceptionListener);
    }

    public final void start() throws JMSException {
        super.start();
    }

    public final void stop() throws JMSException {
        super.stop();
    }

    /**
     * Fixed-arity logging overloads taking one to four extra arguments, each passed through
     * unchanged.
     */
    public final void condebug(String message, Object arg1) {
        super.condebug(message, arg1);
    }

    public final void condebug(String message, Object arg1, Object arg2) {
        super.condebug(message, arg1, arg2);
    }

    public final void condebug(String message, Object arg1, Object arg2, Object arg3) {
        super.condebug(message, arg1, arg2, arg3);
    }

    public final void config(String message) {
        super.config(message);
    }

    public final void config(String message, String value) {
        super.config(message, value);
    }

    public final void createMsg(String message, Object arg1) {
        super.createMsg(message, arg1);
    }

    public final void debug(String message, Object arg1) {
        super.debug(message, arg1);
    }

    public final void debug(String message, Object arg1, Object arg2) {
        super.debug(message, arg1, arg2);
    }

    public final void debug(String message, Object arg1, Object arg2, Object arg3) {
        super.debug(message, arg1, arg2, arg3);
    }

    public final void debug(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.debug(message, arg1, arg2, arg3, arg4);
    }

    public final void destroyMsg(String message, Object arg1) {
        super.destroyMsg(message, arg1);
    }

    public final void enterMajor(String message) {
        super.enterMajor(message);
    }

    public final void enterMajor(String message, Object arg1) {
        super.enterMajor(message, arg1);
    }

    public final void enterMajor(String message, Object arg1, Object arg2) {
        super.enterMajor(message, arg1, arg2);
    }

    public final void enterMajor(String message, String arg1) {
        super.enterMajor(message, arg1);
    }

    public final void enterMinor(String message) {
        super.enterMinor(message);
    }

    public final void enterMinor(String message, Object arg1) {
        super.enterMinor(message, arg1);
    }

    public final void enterMinor(String message, Object arg1, Object arg2) {
        super.enterMinor(message, arg1, arg2);
    }

    public final void enterMinor(String message, String arg1) {
        super.enterMinor(message, arg1);
    }

    public final void exdebug(String message, String detail, Throwable throwable) {
        super.exdebug(message, detail, throwable);
    }

    public final void exitMajor(String message) {
        super.exitMajor(message);
    }

    public final void exitMajor(String message, Object arg1) {
        super.exitMajor(message, arg1);
    }

    public final void exitMinor(String message) {
        super.exitMinor(message);
    }

    public final void exitMinor(String message, Object arg1) {
        super.exitMinor(message, arg1);
    }

    public final void ltdebug(String message, Object arg1) {
        super.ltdebug(message, arg1);
    }

    public final void ltdebug(String message, Object arg1, Object arg2) {
        super.ltdebug(message, arg1, arg2);
    }

    public final void throwing(String message, Throwable throwable) {
        super.throwing(message, throwable);
    }

    public final void txdebug(String message) {
        super.txdebug(message);
    }

    public final void txdebug(String message, Object arg1) {
        super.txdebug(message, arg1);
    }

    public final void txdebug(String message, Object arg1, Object arg2) {
        super.txdebug(message, arg1, arg2);
    }

    public final void txdebug(String message, Object arg1, Object arg2, Object arg3) {
        super.txdebug(message, arg1, arg2, arg3);
    }

    public final void txdebug(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.txdebug(message, arg1, arg2, arg3, arg4);
    }

    public final void warn(String message, Object arg1) {
        super.warn(message, arg1);
    }

    public final void warn(String message, Object arg1, Object arg2) {
        super.warn(message, arg1, arg2);
    }

    public final RALogger getLogger() {
        return super.getLogger();
    }

    /**
     * This getter and the other WLConnection getters and setters below cast the unwrapped
     * connection to WLConnection. If that object does not implement the interface, the cast throws
     * an unchecked ClassCastException, which none of them catch.
     */
    public final int getAcknowledgePolicy() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).getAcknowledgePolicy();
    }

    public final String getClientIDPolicy() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).getClientIDPolicy();
    }

    public final String getReconnectPolicy() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).getReconnectPolicy();
    }

    public final String getSubscriptionSharingPolicy() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).getSubscriptionSharingPolicy();
    }

    /**
     * Non-durable topic connection consumers are refused: the call throws what
     * RAUtils.notSupported returns, without touching the unwrapped connection.
     */
    public final ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector, ServerSessionPool serverSessionPool, int messageCount) throws JMSException 
    {
    	throw RAUtils.notSupported() ;
    }

    public final TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException 
    {
    	// The session comes from the unwrapped connection viewed as a TopicConnection, so
    	// transacted and acknowledgeMode reach it unchanged. A ClassCastException results if that
    	// object is not a TopicConnection.
    	TopicSession topicSession = ((TopicConnection) ra_unwrapXAQueueConnection()).createTopicSession(transacted, acknowledgeMode);
    	// The raw session is not returned. Instead wrapperFactory is given this connection, the
    	// session and false, and its result is what the caller receives.
    	return this.wrapperFactory.createTopicSession(this, topicSession, false);
    }

    public final long getReconnectBlockingMillis() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).getReconnectBlockingMillis();
    }

    public final long getTotalReconnectPeriodMillis() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).getTotalReconnectPeriodMillis();
    }

    /**
     * This setter declares no checked exception, so a failure from the underlying connection can
     * only surface as an unchecked exception.
     */
    public final void setAcknowledgePolicy(int acknowledgePolicy) {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setAcknowledgePolicy(acknowledgePolicy);
    }

    public final void setClientID(String clientID, String clientIDPolicy) throws JMSException, IllegalArgumentException {
        // ra_checkSetClientID runs first, so if it throws, the forward on the next line never
        // happens. The one-argument setClientID above goes through the superclass instead.
        ra_checkSetClientID();
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setClientID(clientID, clientIDPolicy);
    }

    public final void setDispatchPolicy(String dispatchPolicy) throws IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setDispatchPolicy(dispatchPolicy);
    }

    /**
     * The caller's destination first goes through RAUtils.acceptAndUnwrap, and only its result
     * reaches the underlying connection. Any exception from that step stops the call before
     * setInboundDest runs.
     */
    public final void setInboundDest(Destination destination) throws JMSException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setInboundDest(RAUtils.acceptAndUnwrap(destination));
    }

    /**
     * No range check is done here; the millisecond value is forwarded as given.
     * setTotalReconnectPeriodMillis below behaves the same way.
     */
    public final void setReconnectBlockingMillis(long reconnectBlockingMillis) throws IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setReconnectBlockingMillis(reconnectBlockingMillis);
    }

    public final void setReconnectPolicy(String reconnectPolicy) throws IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setReconnectPolicy(reconnectPolicy);
    }

    public final void setSubscriptionSharingPolicy(String subscriptionSharingPolicy) throws JMSException, IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setSubscriptionSharingPolicy(subscriptionSharingPolicy);
    }

    public final void setTotalReconnectPeriodMillis(long millis) throws IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapXAQueueConnection()).setTotalReconnectPeriodMillis(millis);
    }

}
