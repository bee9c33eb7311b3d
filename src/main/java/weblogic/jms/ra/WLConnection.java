/*
 * Wraps a connection obtained through the resource adapter so callers get one object that serves
 * as a plain JMS, queue, topic and WebLogic extension connection. Standard Connection calls go to
 * ConnectionBase. The WebLogic-specific getters and setters cast the object from
 * ra_unwrapConnection() to weblogic.jms.extensions.WLConnection and call it directly. Queue and
 * topic sessions are created on the unwrapped connection, and the raw session is then passed to
 * wrapperFactory, whose result is returned. Nothing is cached in this class, so each extension
 * getter reads the unwrapped connection again.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

/** 
 * The implementation of the WLConnection interface.
 *
 * <P>This interface inherits the following JMS interfaces:
 * <p><ul>
 * <li>Connection
 * <li>QueueConnection
 * <li>TopicConnection
 * <li>weblogic.jms.extensions.WLConnection
 * </ul>
 *
 */
public final class WLConnection extends ConnectionBase implements WLConnectionInterface  {
    /**
     * Package-private, so only code in weblogic.jms.ra can build one; the subpool entry and
     * managed connection go straight to ConnectionBase and no state is kept here.
     */
    WLConnection(ConnectionSubpool.Entry ce, ManagedConnectionImpl mc)
        throws JMSException
    {
        super(ce, mc);
    }

    /**
     * Returns exactly the base class text; this class adds no fields of its own to describe.
     */
    public String toString() {
        return super.toString();
    }

    /**
     * From javax.jms.Conection
     */
    public ConnectionConsumer createConnectionConsumer(
            Destination destination,
            String messageSelector,
            ServerSessionPool sessionPool,
            int maxMessages) throws JMSException {
        // Only this Destination overload reaches the base class; Java picks the Queue or Topic
        // overloads below whenever the argument's static type is Queue or Topic, so a caller must
        // hold the destination as a plain Destination to get here.
        return super.createConnectionConsumer(destination, messageSelector,
            sessionPool, maxMessages);
    }

    /**
     * From javax.jms.Conection
     */
    public ConnectionConsumer createDurableConnectionConsumer(
            Topic topic,
            String subscriptionName,
            String messageSelector,
            ServerSessionPool sessionPool,
            int maxMessages) throws JMSException {
        // The topic, subscription name, selector, pool and message limit are passed to the base
        // class unchanged.
        return super.createDurableConnectionConsumer(topic, subscriptionName,
            messageSelector, sessionPool, maxMessages);
    }

    /**
     * From javax.jms.Conection
     */
    public String getClientID()
        throws JMSException {
        // Client ID reads go through ConnectionBase, unlike the WebLogic extension getters below,
        // which bypass the base and query the unwrapped connection.
        return super.getClientID();
    }

    /**
     * From javax.jms.Connection
     */
    public void setClientID(String clientID)
        throws JMSException {
        // The one-argument set relies on ConnectionBase, while the two-argument setClientID below
        // runs ra_checkSetClientID itself before calling the unwrapped connection.
        super.setClientID(clientID);
    }

    /**
     * @return the <code>AcknowledgePolicy</code> of the underlying
     * WebLogic <code>Connection</code>.
     */
    public int getAcknowledgePolicy() {
        // Each extension getter casts the result of ra_unwrapConnection(); if that object is not a
        // weblogic.jms.extensions.WLConnection a ClassCastException is thrown, and because these
        // methods declare no JMSException any failure reaches the caller unchecked.
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).getAcknowledgePolicy();
    }
    /**
     * Gets the <code>ClientIDPolicy</code> of the underlying
     * WebLogic <code>Connection</code>.
     */
    public String getClientIDPolicy() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).getClientIDPolicy();
    }
    /**
     * Gets the <code>ReconnectPolicy</code> of the underlying
     * WebLogic <code>Connection</code>.
     */
    public String getReconnectPolicy() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).getReconnectPolicy();
    }
   /**
    * Gets the <code>SubscriptionSharingPolicy</code> of the underlying
    * WebLogic <code>Connection</code>.
    */
    public String getSubscriptionSharingPolicy(){
        // The policy string is returned as the unwrapped connection gives it, with no default
        // substituted here.
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).
            getSubscriptionSharingPolicy();
    }

   /**
     * From javax.jms.Connection.
     */
    public ConnectionMetaData getMetaData() throws JMSException {
        // Metadata comes from the base class, not from the unwrapped connection.
        return super.getMetaData();
    }

    /**
     * Not supported; always throws.
     */
    public ConnectionConsumer createConnectionConsumer(
        Queue queue, String s,
        ServerSessionPool serversessionpool,
        int i) throws JMSException {
        // Throws the exception built by RAUtils.notSupported() on every call, whatever the
        // arguments, so code that passes a Queue-typed variable to createConnectionConsumer fails
        // here.
        throw RAUtils.notSupported();
    }

    /**
     * Not supported; always throws.
     */
    public ConnectionConsumer createConnectionConsumer(
        Topic topic, String s,
        ServerSessionPool serversessionpool,
        int i) throws JMSException {
        // Topic-typed arguments land here and throw the same way; createDurableConnectionConsumer
        // above still delegates for topics.
        throw RAUtils.notSupported();
    }

    /**
     * From javax.jms.Connection
     */
     public ExceptionListener getExceptionListener() throws JMSException {
        // The listener is read from and stored through the base class; this code never hands it to
        // the unwrapped connection directly.
        return super.getExceptionListener();
    }

    /**
     * From javax.jms.Connection
     */
    public void setExceptionListener(ExceptionListener listener)
        throws JMSException {
        super.setExceptionListener(listener);
    }

    /**
     * From javax.jms.Connection
     */
    public Session createSession(
            boolean transacted,
            int acknowledgeMode) throws JMSException {
        // Generic sessions come from ConnectionBase, whereas queue and topic sessions below are
        // created on the unwrapped connection and wrapped here.
        return super.createSession(transacted, acknowledgeMode);
    }

    /**
     * From javax.jms.Connection
     */
    public void close()
        throws JMSException {
        // Close, start and stop all go through the base class, so they share whatever handling
        // ConnectionBase applies rather than touching the unwrapped connection here.
        super.close();
    }

    /**
     * From javax.jms.Connection
     */
    public void start()
        throws JMSException {
        super.start();
    }

    /**
     * From javax.jms.Connection
     */
    public void stop()
        throws JMSException {
        super.stop();
    }

    /**
     * @return the reconnect blocking time (in milliseconds) of the
     *         underlying WebLogic <code>Connection</code>
     */
    public long getReconnectBlockingMillis() {
        // Value comes straight from the unwrapped connection; no unit conversion happens in this
        // class.
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).getReconnectBlockingMillis();
    }

    /**
     * @return the total reconnect period (in milliseconds) of the
     *         underlying WebLogic <code>Connection</code>
     */
    public long getTotalReconnectPeriodMillis() {
        return ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).getTotalReconnectPeriodMillis();
    }

    /**
     * Sets the acknowledgePolicy of the underlying WebLogic
     * <code>Connection</code>.
     */
    public void setAcknowledgePolicy(int acknowledgePolicy){
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).setAcknowledgePolicy(acknowledgePolicy);
    }

    /**
     * Sets the client identifier and client ID policy on the underlying
     * WebLogic <code>Connection</code>, after checking that the client ID
     * may be set on this connection.
     *
     * @param clientID the client identifier
     * @param restrictedPolicy the client ID policy
     */
    public void setClientID(String clientID, String restrictedPolicy)
        throws JMSException, IllegalArgumentException
    {
        // The check runs first, so if ra_checkSetClientID throws, neither the client ID nor the
        // policy reaches the unwrapped connection; any IllegalArgumentException from that
        // connection passes on to the caller.
        ra_checkSetClientID();
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).setClientID(clientID, restrictedPolicy);
    }

    /**
     * Sets the reconnect blocking time (in milliseconds) of the
     * underlying WebLogic <code>Connection</code>.
     */
    public void setReconnectBlockingMillis(long millis)
        throws IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).setReconnectBlockingMillis(millis);
    }

    /**
     * Sets the total reconnect period (in milliseconds) of the
     * underlying WebLogic <code>Connection</code>.
     */
    public void  setTotalReconnectPeriodMillis(long millis)
        throws IllegalArgumentException
    {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).setTotalReconnectPeriodMillis(millis);
    }

    /**
     * Sets the <code>ReconnectPolicy</code> of the underlying WebLogic
     * <code>Connection</code>.
     */
    public void setReconnectPolicy(String reconnectPolicy)
        throws IllegalArgumentException
    {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).setReconnectPolicy(reconnectPolicy);
    }

    /**
     * Creates a <code>QueueSession</code> on the underlying connection
     * and wraps it.
     */
    public QueueSession createQueueSession(boolean   transacted,
                                                    int acknowledgeMode)
                                                   throws JMSException {
        // The raw session is created on the unwrapped connection cast to QueueConnection, with the
        // caller's transacted flag and acknowledge mode passed unchanged.
        QueueSession sess = ((QueueConnection)ra_unwrapConnection()).
	    createQueueSession(transacted, acknowledgeMode);
        // Casting this to ConnBase reads the wrapperFactory field as declared in ConnBase, because
        // Java resolves field access by static type; the factory receives this connection, the raw
        // session and false, and its result is what the caller gets.
        return ((ConnBase) this).wrapperFactory.createQueueSession(this, sess, false);
    }

    /**
     * Creates a <code>TopicSession</code> on the underlying connection
     * and wraps it.
     */
    public TopicSession createTopicSession(boolean   transacted,
                                                    int acknowledgeMode)
                                                   throws JMSException {
        // Mirrors createQueueSession for topics: cast to TopicConnection, create the raw session,
        // then wrap it.
        TopicSession sess = ((TopicConnection)ra_unwrapConnection()).
	    createTopicSession(transacted, acknowledgeMode);
        // Same field access through ConnBase and the same false flag as the queue case.
        return ((ConnBase) this).wrapperFactory.createTopicSession(this, sess, false);
    }

    /**
     *  Sets the inbound destination of the underlying WebLogic
     *  <code>Connection</code>; the given destination is unwrapped first.
     */
    public void setInboundDest(Destination destination)
        throws JMSException
    {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).
            setInboundDest(RAUtils.acceptAndUnwrap(destination));
    }


    /**
     * Passes the name unchanged to the unwrapped connection; an IllegalArgumentException raised
     * there reaches the caller directly.
     */
    public void setDispatchPolicy(String dispatchPolicyName)
        throws IllegalArgumentException {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).
            setDispatchPolicy(dispatchPolicyName);
    }
    /**
     * Sets the <code>SubscriptionSharingPolicy</code> of the underlying
     * WebLogic <code>Connection</code>.
     */
    public void setSubscriptionSharingPolicy(String policy)
	throws JMSException, IllegalArgumentException
    {
        ((weblogic.jms.extensions.WLConnection)ra_unwrapConnection()).
            setSubscriptionSharingPolicy(policy);
    }

    // RALog methods, delegated to the base class.

    public void condebug(String msg, Object o1) {
        // Each RALog overload from here down passes its arguments unchanged to the matching method
        // of ConnectionBase, so what gets logged and how is decided there.
        super.condebug(msg, o1);
    }

    public void condebug(String msg, Object o1, Object o2) {
        super.condebug(msg, o1, o2);
    }

    public void condebug(String msg, Object o1, Object o2, Object o3) {
        super.condebug(msg, o1, o2, o3);
    }

    /**
     * Configuration messages take a plain string rather than an Object argument.
     */
    public void config(String msg) {
        super.config(msg);
    }

    public void config(String msg, String s1) {
        super.config(msg, s1);
    }

    public void createMsg(String msg, Object o1) {
        super.createMsg(msg, o1);
    }

    public void debug(String msg, Object o1) {
        super.debug(msg, o1);
    }

    public void debug(String msg, Object o1, Object o2) {
        super.debug(msg, o1, o2);
    }

    public void debug(String msg, Object o1, Object o2, Object o3) {
        super.debug(msg, o1, o2, o3);
    }

    public void debug(String msg, Object o1, Object o2, Object o3, Object o4) {
        super.debug(msg, o1, o2, o3, o4);
    }

    public void destroyMsg(String msg, Object o1) {
        super.destroyMsg(msg, o1);
    }

    /**
     * enterMajor and the matching exitMajor overloads below forward separately, so a call through
     * one does not imply the other.
     */
    public void enterMajor(String msg) {
        super.enterMajor(msg);
    }

    public void enterMajor(String msg, Object o1) {
        super.enterMajor(msg, o1);
    }

    public void enterMajor(String msg, Object o1, Object o2) {
        super.enterMajor(msg, o1, o2);
    }

    public void enterMajor(String msg, String s1) {
        super.enterMajor(msg, s1);
    }

    public void enterMinor(String msg) {
        super.enterMinor(msg);
    }

    public void enterMinor(String msg, Object o1) {
        super.enterMinor(msg, o1);
    }

    public void enterMinor(String msg, Object o1, Object o2) {
        super.enterMinor(msg, o1, o2);
    }

    public void enterMinor(String msg, String s1) {
        super.enterMinor(msg, s1);
    }

    /**
     * The throwable is forwarded together with the extra string for the base class to record.
     */
    public void exdebug(String msg, String s1, Throwable e) {
        super.exdebug(msg, s1, e);
    }

    public void exitMajor(String msg) {
        super.exitMajor(msg);
    }

    public void exitMajor(String msg, Object o1) {
        super.exitMajor(msg, o1);
    }

    public void exitMinor(String msg) {
        super.exitMinor(msg);
    }

    public void exitMinor(String msg, Object o1) {
        super.exitMinor(msg, o1);
    }

    public void ltdebug(String msg, Object o1) {
        super.ltdebug(msg, o1);
    }

    public void ltdebug(String msg, Object o1, Object o2) {
        super.ltdebug(msg, o1, o2);
    }

    /**
     * Forwards the message and throwable only; this method does not rethrow.
     */
    public void throwing(String msg, Throwable e) {
        super.throwing(msg, e);
    }

    /**
     * Transaction debug overloads accept up to four extra objects, matching the general debug
     * overloads.
     */
    public void txdebug(String msg) {
        super.txdebug(msg);
    }

    public void txdebug(String msg, Object o1) {
        super.txdebug(msg, o1);
    }

    public void txdebug(String msg, Object o1, Object o2) {
        super.txdebug(msg, o1, o2);
    }

    public void txdebug(String msg, Object o1, Object o2, Object o3) {
        super.txdebug(msg, o1, o2, o3);
    }

    public void txdebug(String msg, Object o1, Object o2, Object o3, Object o4) {
        super.txdebug(msg, o1, o2, o3, o4);
    }

    /**
     * Warnings take one or two objects; no overload here takes a throwable.
     */
    public void warn(String msg, Object o1) {
        super.warn(msg, o1);
    }

    public void warn(String msg, Object o1, Object o2) {
        super.warn(msg, o1, o2);
    }

    /**
     * Returns the base class logger itself, so callers log through the same RALogger that the
     * forwarding methods above use.
     */
    public RALogger getLogger() {
        return super.getLogger();
    }
}
