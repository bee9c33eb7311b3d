/*
 * Example host: does the application server's part for the resource adapter, which is not part of
 * the project. An embedded ActiveMQ broker is the JMS provider, Geronimo supplies the transaction,
 * connection and work managers, and xbean-naming the JNDI that the adapter looks into.
 */
package example;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapterAssociation;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQXAConnectionFactory;
import org.apache.activemq.RedeliveryPolicy;
import org.apache.activemq.broker.BrokerPlugin;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.activemq.security.SimpleAuthenticationPlugin;
import org.apache.geronimo.connector.GeronimoBootstrapContext;
import org.apache.geronimo.connector.outbound.GenericConnectionManager;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.NoTransactions;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.SinglePool;
import org.apache.geronimo.connector.outbound.connectionmanagerconfig.XATransactions;
import org.apache.geronimo.connector.work.GeronimoWorkManager;
import org.apache.geronimo.transaction.manager.GeronimoTransactionManager;
import org.apache.xbean.naming.context.WritableContext;
import org.apache.xbean.naming.global.GlobalContextManager;

import weblogic.jms.client.JMSConnectionFactory;
import weblogic.jms.common.DestinationImpl;

import weblogic.jms.ra.GenericDestinationContext;
import weblogic.jms.ra.GenericManagedConnectionFactory;
import weblogic.jms.ra.GenericManagedQueueConnectionFactory;
import weblogic.jms.ra.GenericManagedTopicConnectionFactory;
import weblogic.jms.ra.GenericManagedXAConnectionFactory;
import weblogic.jms.ra.GenericManagedXAQueueConnectionFactory;
import weblogic.jms.ra.GenericManagedXATopicConnectionFactory;
import weblogic.jms.ra.GenericQueueAdmin;
import weblogic.jms.ra.GenericTopicAdmin;
import weblogic.jms.ra.ResourceAdapterImpl;
import weblogic.jms.ra.WLDestinationContext;
import weblogic.jms.ra.WLManagedQueueConnectionFactory;
import weblogic.jms.ra.WLManagedTopicConnectionFactory;
import weblogic.jms.ra.WLManagedXAConnectionFactory;
import weblogic.jms.ra.WLQueueAdmin;
import weblogic.jms.ra.WLTopicAdmin;

/**
 * Starts the provider, JNDI, the managers and the adapter, and binds what an application looks
 * up. The provider's own objects are bound under jms/Provider*, as an administrator binds a
 * foreign provider; the adapter's objects under jms/ (see the constants).
 */
public final class Host implements AutoCloseable {

    // the provider's objects
    public static final String PROVIDER_CF = "jms/ProviderCF";
    public static final String PROVIDER_XACF = "jms/ProviderXACF";

    // the adapter's objects
    public static final String CF = "jms/CF";
    public static final String QCF = "jms/QCF";
    public static final String TCF = "jms/TCF";
    public static final String XACF = "jms/XACF";
    public static final String XAQCF = "jms/XAQCF";
    public static final String XATCF = "jms/XATCF";
    public static final String QUEUE = "jms/Queue";
    public static final String TOPIC = "jms/Topic";
    public static final String DESTINATIONS = "jms/Destinations";

    // the vendor's client library (the stand-in in stubs/), and the adapter's WL set over it
    public static final String SERVER = "server1";
    public static final String PROVIDER_WLCF = "jms/ProviderWLCF";
    public static final String WLQCF = "jms/WLQCF";
    public static final String WLTCF = "jms/WLTCF";
    public static final String WLXACF = "jms/WLXACF";
    public static final String WL_DESTINATIONS = "jms/WLDestinations";

    /** The provider's one account; anyone may also connect without credentials. */
    public static final String USER = "user";
    public static final String PASSWORD = "secret";

    /** The client id of the topic connection factory, for durable subscriptions. */
    public static final String CLIENT_ID = "host";

    private final BrokerService broker;
    private final GeronimoTransactionManager transactionManager;
    private final ExecutorService workThreads;
    private final GeronimoWorkManager workManager;
    private final ResourceAdapterImpl adapter;
    private final List<GenericConnectionManager> connectionManagers = new ArrayList<GenericConnectionManager>();

    /** Starts everything with the adapter as it comes. */
    public Host() throws Exception {
        this(new ResourceAdapterImpl());
    }

    /**
     * Starts everything around an adapter whose properties the caller has set, such as
     * ResourceProviderDefinitions or GroupDefinitions, which must be set before start.
     */
    public Host(ResourceAdapterImpl adapter) throws Exception {
        // The applications' own classes may travel as ObjectMessage bodies.
        System.setProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", "*");
        broker = new BrokerService();
        broker.setBrokerName("host");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        // There is one password account, and anonymous access is allowed, so
        // createQueueConnection() without credentials works as well as the USER/PASSWORD form.
        SimpleAuthenticationPlugin accounts = new SimpleAuthenticationPlugin();
        accounts.setUserPasswords(Collections.singletonMap(USER, PASSWORD));
        accounts.setAnonymousAccessAllowed(true);
        broker.setPlugins(new BrokerPlugin[] { accounts });
        // The factories below use create=false, which means they do not start a broker of their
        // own. They need this one to be running first.
        broker.start();
        broker.waitUntilStarted();

        // Every new InitialContext(), including the ones in bind and lookup, resolves to this
        // global context. That is why the property and the context are set before any context is
        // created.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, GlobalContextManager.class.getName());
        GlobalContextManager.setGlobalContext(new WritableContext());
        Context jndi = new InitialContext();
        // All names below are bound under jms/, so the subcontext has to exist first.
        jndi.createSubcontext("jms");

        // Rollbacks are redelivered at once the first time and after 10 ms after that, which keeps
        // redelivery tests short.
        RedeliveryPolicy redelivery = new RedeliveryPolicy();
        redelivery.setInitialRedeliveryDelay(0);
        redelivery.setRedeliveryDelay(10);
        // one message at a time to each consumer, so that concurrent listeners share a queue
        ActiveMQConnectionFactory cf = new ActiveMQConnectionFactory("vm://host?create=false&jms.prefetchPolicy.queuePrefetch=1");
        cf.setRedeliveryPolicy(redelivery);
        // This is the same broker and the same prefetch as cf. The XA-backed managed factories
        // point at this factory.
        ActiveMQXAConnectionFactory xacf = new ActiveMQXAConnectionFactory("vm://host?create=false&jms.prefetchPolicy.queuePrefetch=1");
        xacf.setRedeliveryPolicy(redelivery);
        jndi.bind(PROVIDER_CF, cf);
        jndi.bind(PROVIDER_XACF, xacf);

        // A single cached pool serves all three of the work manager's executors. The work manager
        // is started before the adapter, which receives it through the bootstrap context.
        transactionManager = new GeronimoTransactionManager();
        workThreads = Executors.newCachedThreadPool();
        workManager = new GeronimoWorkManager(workThreads, workThreads, workThreads, null);
        workManager.doStart();

        this.adapter = adapter;
        // The adapter is started before any managed connection factory or admin object is
        // associated with it. Its properties must already be set by this point.
        adapter.start(new GeronimoBootstrapContext(workManager, transactionManager, transactionManager));

        bindFactory(CF, new GenericManagedConnectionFactory(), "jndi:" + PROVIDER_CF, false);
        bindFactory(QCF, new GenericManagedQueueConnectionFactory(), "jndi:" + PROVIDER_CF, false);
        GenericManagedTopicConnectionFactory tcf = new GenericManagedTopicConnectionFactory();
        // The client id is set only on the topic factory, for durable subscriptions made through
        // it.
        tcf.setClientId(CLIENT_ID);
        bindFactory(TCF, tcf, "jndi:" + PROVIDER_CF, false);
        // The XA-backed factories point at the XA provider factory and run under XA transactions
        // (xa = true). The others use the plain provider factory with no transactions.
        bindFactory(XACF, new GenericManagedXAConnectionFactory(), "jndi:" + PROVIDER_XACF, true);
        bindFactory(XAQCF, new GenericManagedXAQueueConnectionFactory(), "jndi:" + PROVIDER_XACF, true);
        bindFactory(XATCF, new GenericManagedXATopicConnectionFactory(), "jndi:" + PROVIDER_XACF, true);

        createQueue("Queue");
        createTopic("Topic");
        GenericDestinationContext destinations = new GenericDestinationContext();
        // Both the provider destinations (jms/Provider*) and the adapter's destinations live under
        // this one context location.
        destinations.setRpContextLocation("jndi:jms/");
        bindAdminObject(DESTINATIONS, destinations);

        // This factory wraps both provider factories under SERVER. It is bound before the WL
        // managed factories that look it up.
        jndi.bind(PROVIDER_WLCF, new JMSConnectionFactory(PROVIDER_WLCF, SERVER, cf, xacf));
        bindFactory(WLQCF, new WLManagedQueueConnectionFactory(), "jndi:" + PROVIDER_WLCF, false);
        bindFactory(WLTCF, new WLManagedTopicConnectionFactory(), "jndi:" + PROVIDER_WLCF, false);
        bindFactory(WLXACF, new WLManagedXAConnectionFactory(), "jndi:" + PROVIDER_WLCF, true);
        WLDestinationContext wlDestinations = new WLDestinationContext();
        wlDestinations.setRpContextLocation("jndi:jms/");
        bindAdminObject(WL_DESTINATIONS, wlDestinations);
    }

    /**
     * Associates a managed connection factory with the adapter, points it at a provider factory
     * (its RpResourceLocation), and binds the connection factory it creates over a pooling
     * connection manager: XA transactions for an XA-backed factory, none for the others.
     */
    public Object bindFactory(String name, ManagedConnectionFactory mcf, String location, boolean xa) throws Exception {
        ((ResourceAdapterAssociation) mcf).setResourceAdapter(adapter);
        ((weblogic.jms.ra.api.events.ManagedConnectionFactory) mcf).setRpResourceLocation(location);
        // XATransactions(true, false) enables transaction caching but not thread caching.
        // SinglePool allows at most 10 connections and keeps a minimum of 0. A caller waits up to
        // 5000 ms for a free connection, and idle connections time out after 1 minute.
        GenericConnectionManager cm = new GenericConnectionManager(
            xa ? new XATransactions(true, false) : NoTransactions.INSTANCE,
            new SinglePool(10, 0, 5000, 1, true, false, false),
            null, null, transactionManager, mcf, name, getClass().getClassLoader());
        // Each manager is started before its factory hands out connections. It is kept in the list
        // so that close() stops it.
        cm.doStart();
        connectionManagers.add(cm);
        // This is the factory the application looks up. Every connection from it passes through
        // cm.
        Object factory = mcf.createConnectionFactory(cm);
        bind(name, factory);
        return factory;
    }

    /**
     * Binds a provider queue as jms/Provider&lt;name&gt; and the adapter's queue over it as
     * jms/&lt;name&gt;, and returns the latter.
     */
    public Queue createQueue(String name) throws Exception {
        // Context.bind refuses a name that is already bound, so each name can be created only once
        // per host.
        return (Queue) bindDestination(name, new ActiveMQQueue(name), new GenericQueueAdmin());
    }

    /** Binds a provider topic and the adapter's topic over it, as createQueue does. */
    public Topic createTopic(String name) throws Exception {
        return (Topic) bindDestination(name, new ActiveMQTopic(name), new GenericTopicAdmin());
    }

    /** As createQueue, with the vendor's destination and the WL wrapper set. */
    public Queue createWLQueue(String name) throws Exception {
        // The vendor destination carries SERVER, the same server name the vendor factory was bound
        // with.
        return (Queue) bindDestination(name, new DestinationImpl(new ActiveMQQueue(name), SERVER), new WLQueueAdmin());
    }

    /** As createTopic, with the vendor's destination and the WL wrapper set. */
    public Topic createWLTopic(String name) throws Exception {
        return (Topic) bindDestination(name, new DestinationImpl(new ActiveMQTopic(name), SERVER), new WLTopicAdmin());
    }

    /**
     * The provider object is bound before the admin object's location refers to it. The admin
     * object must also be a ResourceAdapterAssociation.
     */
    private Object bindDestination(String name, Object provider, weblogic.jms.ra.api.events.Destination admin) throws Exception {
        bind("jms/Provider" + name, provider);
        admin.setRpResourceLocation("jndi:jms/Provider" + name);
        bindAdminObject("jms/" + name, (ResourceAdapterAssociation) admin);
        return admin;
    }

    /** Associates an admin object with the adapter and binds it. */
    public void bindAdminObject(String name, ResourceAdapterAssociation object) throws Exception {
        object.setResourceAdapter(adapter);
        bind(name, object);
    }

    public void bind(String name, Object object) throws NamingException {
        // A new context is created on each call and resolves to the global context that the
        // constructor set up.
        new InitialContext().bind(name, object);
    }

    public Object lookup(String name) throws NamingException {
        return new InitialContext().lookup(name);
    }

    public GeronimoTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public ResourceAdapterImpl getAdapter() {
        return adapter;
    }

    public BrokerService getBroker() {
        return broker;
    }

    public GeronimoWorkManager getWorkManager() {
        return workManager;
    }

    /** Stops the adapter, the managers, the provider and JNDI, in that order. */
    public void close() throws Exception {
        // The adapter stops first, while the managers and the broker it uses are still running.
        // The managers stop before the work threads and the broker do.
        adapter.stop();
        for (GenericConnectionManager cm : connectionManagers) {
            cm.doStop();
        }
        workManager.doStop();
        workThreads.shutdownNow();
        broker.stop();
        broker.waitUntilStopped();
        // Cleared last, so lookups after close no longer reach this host's bindings.
        GlobalContextManager.setGlobalContext(null);
    }

    /**
     * Sends each argument as a text message through the adapter's queue connection factory,
     * receives them back through it, prints them and stops.
     */
    public static void main(String[] args) throws Exception {
        // Set before the host starts, so the logger picks it up on first use.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "warn");
        Host host = new Host();
        try {
            QueueConnectionFactory factory = (QueueConnectionFactory) host.lookup(QCF);
            Queue queue = (Queue) host.lookup(QUEUE);
            Connection connection = factory.createQueueConnection();
            try {
                Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                MessageProducer producer = session.createProducer(queue);
                for (String text : args) {
                    producer.send(session.createTextMessage(text));
                }
                // Sent messages wait on the queue until a consumer exists. The connection is
                // started only afterwards.
                MessageConsumer consumer = session.createConsumer(queue);
                connection.start();
                for (int i = 0; i < args.length; i++) {
                    // receive gives null after 5000 ms with nothing to deliver. With no arguments,
                    // nothing is sent or received.
                    Message message = consumer.receive(5000);
                    System.out.println(message == null ? "(nothing received)" : ((TextMessage) message).getText());
                }
            } finally {
                connection.close();
            }
        } finally {
            host.close();
        }
    }
}
