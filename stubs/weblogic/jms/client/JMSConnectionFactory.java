/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements. Its JMS work is handed on to the provider factories it is
 * given.
 */
package weblogic.jms.client;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;

/**
 * A connection factory of every kind. Its connections are WLConnectionImpl over a connection of
 * the provider: an XA one from the XA factory, a plain one from the other.
 */
public class JMSConnectionFactory implements QueueConnectionFactory, TopicConnectionFactory,
        XAQueueConnectionFactory, XATopicConnectionFactory {

    private final String fullyQualifiedName;
    private final String serverName;
    private final ConnectionFactory provider;
    private final XAConnectionFactory xaProvider;

    /**
     * @param serverName the server that the factory's connections and destinations are on
     */
    public JMSConnectionFactory(String fullyQualifiedName, String serverName,
            ConnectionFactory provider, XAConnectionFactory xaProvider) {
        this.fullyQualifiedName = fullyQualifiedName;
        this.serverName = serverName;
        this.provider = provider;
        this.xaProvider = xaProvider;
    }

    /** The class that customizes the resource adapter for this provider. */
    public static String getOracleJMSRAProviderCustomization() {
        return "weblogic.jms.ra.providers.wl.WLProviderCustomization";
    }

    public String getFullyQualifiedName() {
        return fullyQualifiedName;
    }

    /**
     * The stand-in has no security realm to sign in to, so every factory carries the subject it
     * was looked up with.
     */
    public boolean containsSubject() {
        return true;
    }

    public Connection createConnection() throws JMSException {
        return new WLConnectionImpl(provider.createConnection(), serverName);
    }

    public Connection createConnection(String user, String password) throws JMSException {
        return new WLConnectionImpl(provider.createConnection(user, password), serverName);
    }

    public QueueConnection createQueueConnection() throws JMSException {
        return (QueueConnection) createConnection();
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException {
        return (QueueConnection) createConnection(user, password);
    }

    public TopicConnection createTopicConnection() throws JMSException {
        return (TopicConnection) createConnection();
    }

    public TopicConnection createTopicConnection(String user, String password) throws JMSException {
        return (TopicConnection) createConnection(user, password);
    }

    public XAConnection createXAConnection() throws JMSException {
        return new WLConnectionImpl(xaProvider.createXAConnection(), serverName);
    }

    public XAConnection createXAConnection(String user, String password) throws JMSException {
        return new WLConnectionImpl(xaProvider.createXAConnection(user, password), serverName);
    }

    public XAQueueConnection createXAQueueConnection() throws JMSException {
        return (XAQueueConnection) createXAConnection();
    }

    public XAQueueConnection createXAQueueConnection(String user, String password) throws JMSException {
        return (XAQueueConnection) createXAConnection(user, password);
    }

    public XATopicConnection createXATopicConnection() throws JMSException {
        return (XATopicConnection) createXAConnection();
    }

    public XATopicConnection createXATopicConnection(String user, String password) throws JMSException {
        return (XATopicConnection) createXAConnection(user, password);
    }
}
