/*
 * Presents a pooled connection, built from a connection-subpool entry and a managed connection, as
 * a standard JMS queue and topic connection and also as a WebLogic WLConnection. Standard JMS
 * calls and all logging calls go straight to QueueConnectionBase, which holds the connection's
 * state. The WebLogic policy and reconnect accessors get the physical connection from
 * ra_unwrapQueueConnection(), cast it to WLConnection and call it, so nothing read or written is
 * cached here. Topic sessions are created on the unwrapped connection and returned wrapped by the
 * base class's wrapperFactory. Topic connection consumers are refused.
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

import weblogic.jms.extensions.WLConnection;

/**
 * The class is final and every public method is final, so no subclass can change how calls reach
 * the base class or the unwrapped connection.
 */
public final class WLQueueConnection extends QueueConnectionBase implements WLQueueConnectionInterface {
    /**
     * The constructor is package-private, so only code in weblogic.jms.ra can create these
     * wrappers. Both arguments go unchanged to QueueConnectionBase.
     */
    WLQueueConnection(ConnectionSubpool.Entry conenntry, ManagedConnectionImpl mci) throws JMSException {
        super(conenntry, mci);
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    /**
     * Java picks among the three createConnectionConsumer overloads by the argument's compile-time
     * type. A Topic passed through a Destination-typed variable reaches this method and the base
     * class, not the refusing Topic overload below.
     */
    @Override
    public final ConnectionConsumer createConnectionConsumer(Destination destination, String selector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumer(destination, selector, sessionPool, maxMessages);
    }

    /**
     * The durable consumer call goes to the base class, which decides what a queue connection does
     * with a Topic subscription.
     */
    @Override
    public final ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, String selector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createDurableConnectionConsumer(topic, subscriptionName, selector, sessionPool, maxMessages);
    }

    @Override
    public final ConnectionConsumer createConnectionConsumer(Queue queue, String selector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumer(queue, selector, sessionPool, maxMessages);
    }

    @Override
    public final ConnectionMetaData getMetaData() throws JMSException {
        return super.getMetaData();
    }

    @Override
    public final ExceptionListener getExceptionListener() throws JMSException {
        return super.getExceptionListener();
    }

    /**
     * Both session factories delegate to the base. The typed and untyped forms stay separate calls
     * with the same transacted flag and acknowledge mode.
     */
    @Override
    public final QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createQueueSession(transacted, acknowledgeMode);
    }

    @Override
    public final Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createSession(transacted, acknowledgeMode);
    }

    /**
     * Closing is handled wholly by the base class, which owns the pooled entry and the managed
     * connection passed in at construction.
     */
    @Override
    public final void close() throws JMSException {
        super.close();
    }

    @Override
    public final void setClientID(String clientID) throws JMSException {
        super.setClientID(clientID);
    }

    @Override
    public final void setExceptionListener(ExceptionListener listener) throws JMSException {
        super.setExceptionListener(listener);
    }

    @Override
    public final void start() throws JMSException {
        super.start();
    }

    @Override
    public final void stop() throws JMSException {
        super.stop();
    }

    @Override
    public final String getClientID() throws JMSException {
        return super.getClientID();
    }

    /**
     * The condebug, config, debug, enter/exit, ltdebug, throwing, txdebug and warn overloads below
     * pass their arguments to the base class unchanged and in order. The RALog contract is met
     * without adding any logging logic here.
     */
    @Override
    public final void condebug(String logMethod, Object logMessage) {
        super.condebug(logMethod, logMessage);
    }

    @Override
    public final void condebug(String logMethod, Object logMessage, Object extraMessage0) {
        super.condebug(logMethod, logMessage, extraMessage0);
    }

    @Override
    public final void condebug(String logMethod, Object logMessage, Object extraMessage0, Object extraMessage1) {
        super.condebug(logMethod, logMessage, extraMessage0, extraMessage1);
    }

    @Override
    public final void config(String logSubSystem) {
        super.config(logSubSystem);
    }

    @Override
    public final void config(String logSubSystem, String configMessage) {
        super.config(logSubSystem, configMessage);
    }

    @Override
    public final void createMsg(String logMethod, Object valueObject) {
        super.createMsg(logMethod, valueObject);
    }

    @Override
    public final void debug(String logMethod, Object logMessage) {
        super.debug(logMethod, logMessage);
    }

    @Override
    public final void debug(String logMethod, Object logMessage, Object extraMessage0) {
        super.debug(logMethod, logMessage, extraMessage0);
    }

    @Override
    public final void debug(String logMethod, Object logMessage, Object extraMessage0, Object extraMessage1) {
        super.debug(logMethod, logMessage, extraMessage0, extraMessage1);
    }

    @Override
    public final void debug(String logMethod, Object logMessage, Object extraMessage0, Object extraMessage1, Object extraMessage2) {
        super.debug(logMethod, logMessage, extraMessage0, extraMessage1, extraMessage2);
    }

    @Override
    public final void destroyMsg(String logMethod, Object valueObject) {
        super.destroyMsg(logMethod, valueObject);
    }

    @Override
    public final void enterMajor(String methodName) {
        super.enterMajor(methodName);
    }

    @Override
    public final void enterMajor(String methodName, Object obj) {
        super.enterMajor(methodName, obj);
    }

    @Override
    public final void enterMajor(String methodName, Object obj, Object obj1) {
        super.enterMajor(methodName, obj, obj1);
    }

    @Override
    public final void enterMajor(String methodName, String message) {
        super.enterMajor(methodName, message);
    }

    @Override
    public final void enterMinor(String methodName) {
        super.enterMinor(methodName);
    }

    @Override
    public final void enterMinor(String methodName, Object obj) {
        super.enterMinor(methodName, obj);
    }

    @Override
    public final void enterMinor(String methodName, Object obj, Object obj1) {
        super.enterMinor(methodName, obj, obj1);
    }

    @Override
    public final void enterMinor(String methodName, String message) {
        super.enterMinor(methodName, message);
    }

    @Override
    public final void exdebug(String logMethod, String origin, Throwable throwable) {
        super.exdebug(logMethod, origin, throwable);
    }

    @Override
    public final void exitMajor(String methodName) {
        super.exitMajor(methodName);
    }

    @Override
    public final void exitMajor(String methodName, Object obj) {
        super.exitMajor(methodName, obj);
    }

    @Override
    public final void exitMinor(String methodName) {
        super.exitMinor(methodName);
    }

    @Override
    public final void exitMinor(String methodName, Object obj) {
        super.exitMinor(methodName, obj);
    }

    @Override
    public final void ltdebug(String logMethod, Object logMessage0) {
        super.ltdebug(logMethod, logMessage0);
    }

    @Override
    public final void ltdebug(String logMethod, Object logMessage0, Object logMessage1) {
        super.ltdebug(logMethod, logMessage0, logMessage1);
    }

    @Override
    public final void throwing(String methodName, Throwable throwable) {
        super.throwing(methodName, throwable);
    }

    @Override
    public final void txdebug(String logMethod) {
        super.txdebug(logMethod);
    }

    @Override
    public final void txdebug(String logMethod, Object logMessage) {
        super.txdebug(logMethod, logMessage);
    }

    @Override
    public final void txdebug(String logMethod, Object logMessage, Object extraMessage0) {
        super.txdebug(logMethod, logMessage, extraMessage0);
    }

    @Override
    public final void txdebug(String logMethod, Object logMessage, Object extraMessage0, Object extraMessage1) {
        super.txdebug(logMethod, logMessage, extraMessage0, extraMessage1);
    }

    @Override
    public final void txdebug(String logMethod, Object logMessage, Object extraMessage0, Object extraMessage1, Object extraMessage2) {
        super.txdebug(logMethod, logMessage, extraMessage0, extraMessage1, extraMessage2);
    }

    @Override
    public final void warn(String logMethod, Object logMessage) {
        super.warn(logMethod, logMessage);
    }

    @Override
    public final void warn(String logMethod, Object logMessage, Object extraMessage0) {
        super.warn(logMethod, logMessage, extraMessage0);
    }

    /**
     * Returns the base class's logger, so this class adds no logger of its own.
     */
    @Override
    public final RALogger getLogger() {
        return super.getLogger();
    }

    /**
     * The connection returned by ra_unwrapQueueConnection() is cast to WLConnection on every call.
     * If it is not a WLConnection, a ClassCastException is thrown before any policy is read.
     */
    @Override
    public final int getAcknowledgePolicy() {
        return ((WLConnection) this.ra_unwrapQueueConnection()).getAcknowledgePolicy();
    }

    @Override
    public final String getClientIDPolicy() {
        return ((WLConnection) this.ra_unwrapQueueConnection()).getClientIDPolicy();
    }

    @Override
    public final String getReconnectPolicy() {
        return ((WLConnection) this.ra_unwrapQueueConnection()).getReconnectPolicy();
    }

    @Override
    public final String getSubscriptionSharingPolicy() {
        return ((WLConnection) this.ra_unwrapQueueConnection()).getSubscriptionSharingPolicy();
    }

    /**
     * The exception comes from RAUtils.notSupported() and nothing is created. For example,
     * createConnectionConsumer(someTopic, null, pool, 1), with a Topic-typed variable, ends here.
     * The same object typed as Destination goes to the base class instead.
     */
    public final ConnectionConsumer createConnectionConsumer(Topic topic, String selector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        throw RAUtils.notSupported();
    }

    /**
     * Unlike the queue session methods, this one does not delegate to the base class. It builds
     * the session itself from the physical connection.
     */
    @Override
    public final TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
        // The unwrapped connection must also be a TopicConnection. Otherwise the cast fails and no
        // session is created.
        TopicSession topicSession = ((TopicConnection) this.ra_unwrapQueueConnection()).createTopicSession(transacted, acknowledgeMode);
        // The physical session is not returned directly. It is wrapped with this connection as its
        // parent, and the false flag goes to the factory as given.
        return this.wrapperFactory.createTopicSession(this, topicSession, false);
    }

    /**
     * Both millisecond getters read live values from the unwrapped connection. Any value set
     * earlier through the matching setter is visible here only because both act on the same
     * unwrapped object.
     */
    @Override
    public final long getReconnectBlockingMillis() {
        return ((WLConnection) this.ra_unwrapQueueConnection()).getReconnectBlockingMillis();
    }

    @Override
    public final long getTotalReconnectPeriodMillis() {
        return ((WLConnection) this.ra_unwrapQueueConnection()).getTotalReconnectPeriodMillis();
    }

    /**
     * The setters below write straight through to the unwrapped WLConnection. Range checks and any
     * IllegalArgumentException come from that connection, since no check is made here.
     */
    @Override
    public final void setAcknowledgePolicy(int ackPolicy) {
        ((WLConnection) this.ra_unwrapQueueConnection()).setAcknowledgePolicy(ackPolicy);
    }

    /**
     * The base-class check runs first. Any exception it throws ends the call before the unwrapped
     * connection's client ID or policy is touched.
     */
    @Override
    public final void setClientID(String clientID, String clientIDPolicy) throws JMSException, IllegalArgumentException {
        ra_checkSetClientID();
        ((WLConnection) this.ra_unwrapQueueConnection()).setClientID(clientID, clientIDPolicy);
    }

    /**
     * The dispatch policy string is passed on unchecked, and any rejection comes back from the
     * WLConnection as IllegalArgumentException.
     */
    @Override
    public final void setDispatchPolicy(String dispatchPolicy) throws IllegalArgumentException {
        ((WLConnection) this.ra_unwrapQueueConnection()).setDispatchPolicy(dispatchPolicy);
    }

    /**
     * The caller's destination goes through RAUtils.acceptAndUnwrap before it reaches the physical
     * connection, so the WLConnection receives the result of that call rather than the object
     * given. If the call throws, the inbound destination is left unset.
     */
    @Override
    public final void setInboundDest(Destination unwrapper) throws JMSException {
        ((WLConnection) this.ra_unwrapQueueConnection()).setInboundDest(RAUtils.acceptAndUnwrap(unwrapper));
    }

    /**
     * This value is read back unchanged by getReconnectBlockingMillis, because both use the same
     * unwrapped connection.
     */
    @Override
    public final void setReconnectBlockingMillis(long millis) throws IllegalArgumentException {
        ((WLConnection) this.ra_unwrapQueueConnection()).setReconnectBlockingMillis(millis);
    }

    @Override
    public final void setReconnectPolicy(String reconnectPolicy) throws IllegalArgumentException {
        ((WLConnection) this.ra_unwrapQueueConnection()).setReconnectPolicy(reconnectPolicy);
    }

    /**
     * This is the only policy setter here that declares JMSException. Both it and
     * IllegalArgumentException propagate from the unwrapped connection.
     */
    @Override
    public final void setSubscriptionSharingPolicy(String subscriptionSharingPolicy) throws JMSException, IllegalArgumentException {
        ((WLConnection) this.ra_unwrapQueueConnection()).setSubscriptionSharingPolicy(subscriptionSharingPolicy);
    }

    /**
     * The total reconnect period goes to the same unwrapped connection and is read back by
     * getTotalReconnectPeriodMillis.
     */
    @Override
    public final void setTotalReconnectPeriodMillis(long millis) throws IllegalArgumentException {
        ((WLConnection) this.ra_unwrapQueueConnection()).setTotalReconnectPeriodMillis(millis);
    }
}
