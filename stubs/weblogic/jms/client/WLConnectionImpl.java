/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements. Its JMS work is handed on to the provider connection.
 */
package weblogic.jms.client;

import javax.jms.Connection;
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
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;

import weblogic.jms.extensions.WLConnection;

/**
 * A connection of every kind over a provider connection, whose sessions are WLSession. The
 * extension settings are kept here; the XA methods need an XA provider connection.
 */
public class WLConnectionImpl implements WLConnection, QueueConnection, TopicConnection,
        XAQueueConnection, XATopicConnection {

    private final Connection provider;
    private final String serverName;
    private int acknowledgePolicy;
    private String clientIDPolicy;
    private String reconnectPolicy;
    private String subscriptionSharingPolicy;
    private String dispatchPolicy;
    private long reconnectBlockingMillis;
    private long totalReconnectPeriodMillis;
    private Destination inboundDest;

    WLConnectionImpl(Connection provider, String serverName) {
        this.provider = provider;
        this.serverName = serverName;
    }

    /** The server that the connection is on. */
    public String getWLSServerName() {
        return serverName;
    }

    private Object wrap(Object session) {
        return ProviderProxy.wrap(session, serverName);
    }

    public Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (Session) wrap(provider.createSession(transacted, acknowledgeMode));
    }

    public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (QueueSession) wrap(((QueueConnection) provider).createQueueSession(transacted, acknowledgeMode));
    }

    public TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return (TopicSession) wrap(((TopicConnection) provider).createTopicSession(transacted, acknowledgeMode));
    }

    public XASession createXASession() throws JMSException {
        return (XASession) wrap(((XAConnection) provider).createXASession());
    }

    public XAQueueSession createXAQueueSession() throws JMSException {
        return (XAQueueSession) wrap(((XAQueueConnection) provider).createXAQueueSession());
    }

    public XATopicSession createXATopicSession() throws JMSException {
        return (XATopicSession) wrap(((XATopicConnection) provider).createXATopicSession());
    }

    public ConnectionConsumer createConnectionConsumer(Destination destination, String selector,
            ServerSessionPool pool, int maxMessages) throws JMSException {
        return provider.createConnectionConsumer((Destination) ProviderProxy.unwrap(destination), selector, pool, maxMessages);
    }

    public ConnectionConsumer createConnectionConsumer(Queue queue, String selector,
            ServerSessionPool pool, int maxMessages) throws JMSException {
        return createConnectionConsumer((Destination) queue, selector, pool, maxMessages);
    }

    public ConnectionConsumer createConnectionConsumer(Topic topic, String selector,
            ServerSessionPool pool, int maxMessages) throws JMSException {
        return createConnectionConsumer((Destination) topic, selector, pool, maxMessages);
    }

    public ConnectionConsumer createDurableConnectionConsumer(Topic topic, String name, String selector,
            ServerSessionPool pool, int maxMessages) throws JMSException {
        return provider.createDurableConnectionConsumer((Topic) ProviderProxy.unwrap(topic), name, selector, pool, maxMessages);
    }

    public String getClientID() throws JMSException {
        return provider.getClientID();
    }

    public void setClientID(String clientID) throws JMSException {
        provider.setClientID(clientID);
    }

    /**
     * Only the ID reaches the provider; the real client lets an unrestricted policy share one ID
     * among connections, which this stub does not honour.
     */
    public void setClientID(String clientID, String clientIDPolicy) throws JMSException {
        provider.setClientID(clientID);
        this.clientIDPolicy = clientIDPolicy;
    }

    public ConnectionMetaData getMetaData() throws JMSException {
        return provider.getMetaData();
    }

    public ExceptionListener getExceptionListener() throws JMSException {
        return provider.getExceptionListener();
    }

    public void setExceptionListener(ExceptionListener listener) throws JMSException {
        provider.setExceptionListener(listener);
    }

    public void start() throws JMSException {
        provider.start();
    }

    public void stop() throws JMSException {
        provider.stop();
    }

    public void close() throws JMSException {
        provider.close();
    }

    public int getAcknowledgePolicy() {
        return acknowledgePolicy;
    }

    /**
     * Stored only; unlike the real client, nothing here uses it to decide which messages an
     * acknowledgement covers.
     */
    public void setAcknowledgePolicy(int policy) {
        acknowledgePolicy = policy;
    }

    public String getClientIDPolicy() {
        return clientIDPolicy;
    }

    public String getReconnectPolicy() {
        return reconnectPolicy;
    }

    /**
     * Stored only; this stub never reconnects, while the real client does under any policy but
     * none.
     */
    public void setReconnectPolicy(String policy) {
        reconnectPolicy = policy;
    }

    public String getSubscriptionSharingPolicy() {
        return subscriptionSharingPolicy;
    }

    public void setSubscriptionSharingPolicy(String policy) {
        subscriptionSharingPolicy = policy;
    }

    public long getReconnectBlockingMillis() {
        return reconnectBlockingMillis;
    }

    public void setReconnectBlockingMillis(long millis) {
        reconnectBlockingMillis = millis;
    }

    public long getTotalReconnectPeriodMillis() {
        return totalReconnectPeriodMillis;
    }

    public void setTotalReconnectPeriodMillis(long millis) {
        totalReconnectPeriodMillis = millis;
    }

    /** The destination that inbound messages of this connection come from. */
    public void setInboundDest(Destination destination) {
        inboundDest = destination;
    }

    public void setDispatchPolicy(String policy) {
        dispatchPolicy = policy;
    }
}
