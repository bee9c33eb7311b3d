/*
 * Tests managed connection pooling by acting as the host's connection manager, so that every
 * managed connection and every event it raises can be inspected. The mcf helper ties a new managed
 * factory to the Host's adapter and to a provider location; createConnectionFactory then routes
 * each createConnection through Manager, which records the managed connections in creation order.
 * Tests pick connections by that order, call the pooling methods a host would call (match,
 * cleanup, associate, destroy), and destroy the managed connections they created before they
 * finish.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;

import org.apache.activemq.command.ConnectionError;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.ra.GenericManagedQueueConnectionFactory;
import weblogic.jms.ra.GenericManagedXAQueueConnectionFactory;

/**
 * Pooling as a host drives it. The test stands in for the host's connection manager, so
 * that it sees each managed connection and its events.
 */
public class PoolingTest {

    /**
     * Created once before all tests and closed after them, so queues made here stay on the broker
     * across tests.
     */
    static Host host;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host();
    }

    @AfterClass
    public static void stop() throws Exception {
        host.close();
    }

    /** A connection manager that makes a new managed connection for each request and records its events. */
    static final class Manager implements ConnectionManager, ConnectionEventListener {
        /**
         * Each allocation appends here, so the index equals the order of createConnection calls,
         * which the tests rely on when they use get(0), get(1) and get(2).
         */
        final List<ManagedConnection> connections = new ArrayList<ManagedConnection>();
        final List<ConnectionEvent> events = new ArrayList<ConnectionEvent>();
        /**
         * Passed to both createManagedConnection and getConnection; it stays null until a test
         * installs container credentials.
         */
        Subject subject;

        /**
         * Never matches against existing connections: every request builds a new managed
         * connection and registers this manager as its listener before returning a handle, so the
         * handle's events are recorded.
         */
        public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo cri) throws ResourceException {
            ManagedConnection mc = mcf.createManagedConnection(subject, cri);
            mc.addConnectionEventListener(this);
            connections.add(mc);
            return mc.getConnection(subject, cri);
        }

        /**
         * All five callbacks append to one list in arrival order, so tests read the first event
         * with get(0).
         */
        public void connectionClosed(ConnectionEvent event) { events.add(event); }
        public void localTransactionStarted(ConnectionEvent event) { events.add(event); }
        public void localTransactionCommitted(ConnectionEvent event) { events.add(event); }
        public void localTransactionRolledback(ConnectionEvent event) { events.add(event); }
        public void connectionErrorOccurred(ConnectionEvent event) { events.add(event); }
    }

    /**
     * Associates the factory with the Host's adapter and sets its resource location, then returns
     * the same object so the helper can wrap the constructor call.
     */
    private static <T extends ManagedConnectionFactory> T mcf(T mcf, String location) throws Exception {
        ((javax.resource.spi.ResourceAdapterAssociation) mcf).setResourceAdapter(host.getAdapter());
        ((weblogic.jms.ra.api.events.ManagedConnectionFactory) mcf).setRpResourceLocation(location);
        return mcf;
    }

    /**
     * Opens a new session on every call and leaves it open; it is closed with its connection.
     */
    private static void send(Connection connection, Queue queue, String text) throws JMSException {
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createProducer(queue).send(session.createTextMessage(text));
    }

    @Test
    public void hostDrivesTheManagedConnectionLifecycle() throws Exception {
        Queue queue = host.createQueue("Pooled");
        GenericManagedQueueConnectionFactory mcf = mcf(new GenericManagedQueueConnectionFactory(), "jndi:" + Host.PROVIDER_CF);
        Manager manager = new Manager();
        ConnectionFactory factory = (ConnectionFactory) mcf.createConnectionFactory(manager);

        Connection handle = factory.createConnection();
        // The first createConnection through the manager is index 0.
        ManagedConnection mc = manager.connections.get(0);
        Set<ManagedConnection> pool = Collections.singleton(mc);
        // The factory matches its own managed connection with a null subject and request info,
        // while a separate factory configured the same way returns null for the same set.
        assertSame(mc, mcf.matchManagedConnections(pool, null, null));
        assertNull(mcf(new GenericManagedQueueConnectionFactory(), "jndi:" + Host.PROVIDER_CF).matchManagedConnections(pool, null, null));
        assertEquals("ActiveMQ", handle.getMetaData().getJMSProviderName());
        assertEquals("ActiveMQ", mc.getMetaData().getEISProductName());

        send(handle, queue, "pooled");
        handle.close();
        // Closing the handle raises CONNECTION_CLOSED carrying that handle, the point where a real
        // host would return the managed connection to its pool.
        assertEquals(ConnectionEvent.CONNECTION_CLOSED, manager.events.get(0).getId());
        assertSame(handle, manager.events.get(0).getConnectionHandle());

        // a handle left open is closed by cleanup, and the connection is reused
        Connection second = (Connection) mc.getConnection(null, null);
        // Cleanup invalidates every handle still open, so the createSession below must throw
        // javax.jms.IllegalStateException.
        mc.cleanup();
        try {
            second.createSession(false, Session.AUTO_ACKNOWLEDGE);
            fail("handle still open after cleanup");
        } catch (javax.jms.IllegalStateException expected) {
        }
        // After cleanup the managed connection is not reported as invalid, so a host could hand it
        // out again.
        assertTrue(mcf.getInvalidConnections(pool).isEmpty());
        mc.destroy();

        // This allocates a new managed connection; receiving "pooled" shows that the send made
        // through the first handle reached the queue before that handle was closed.
        Connection plain = factory.createConnection();
        try {
            Session session = plain.createSession(false, Session.AUTO_ACKNOWLEDGE);
            plain.start();
            assertEquals("pooled", ((TextMessage) session.createConsumer(queue).receive(2000)).getText());
        } finally {
            plain.close();
        }
    }

    @Test
    public void providerFailureInvalidatesTheManagedConnection() throws Exception {
        GenericManagedQueueConnectionFactory mcf = mcf(new GenericManagedQueueConnectionFactory(), "jndi:" + Host.PROVIDER_CF);
        Manager manager = new Manager();
        ConnectionFactory factory = (ConnectionFactory) mcf.createConnectionFactory(manager);
        factory.createConnection().createSession(false, Session.AUTO_ACKNOWLEDGE);
        ManagedConnection mc = manager.connections.get(0);
        // A ConnectionError command carrying an IOException is dispatched to each client
        // connection on the broker, which the provider client treats as a lost connection.
        ConnectionError failure = new ConnectionError();
        failure.setException(new java.io.IOException("connection lost"));
        for (org.apache.activemq.broker.Connection client : host.getBroker().getBroker().getClients()) {
            client.dispatchSync(failure);
        }
        // The error event arrives asynchronously, so this polls up to 100 times at 20 ms, about
        // two seconds, and stops as soon as any event is recorded.
        for (int i = 0; i < 100 && manager.events.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(ConnectionEvent.CONNECTION_ERROR_OCCURRED, manager.events.get(0).getId());
        // Out of all the managed connections the manager recorded, exactly the failed one is
        // reported invalid.
        assertEquals(Collections.singleton(mc), mcf.getInvalidConnections(new HashSet<ManagedConnection>(manager.connections)));
        mc.destroy();
    }

    @Test
    public void handleMovesToAnotherXAManagedConnection() throws Exception {
        Queue queue = host.createQueue("Moved");
        GenericManagedXAQueueConnectionFactory mcf = mcf(new GenericManagedXAQueueConnectionFactory(), "jndi:" + Host.PROVIDER_XACF);
        Manager manager = new Manager();
        ConnectionFactory factory = (ConnectionFactory) mcf.createConnectionFactory(manager);
        Connection handle = factory.createConnection();
        Session session = handle.createSession(false, 0);
        // The second connection is closed at once, so its managed connection, index 1, holds no
        // handle when it becomes the target.
        factory.createConnection().close();
        ManagedConnection source = manager.connections.get(0);
        ManagedConnection target = manager.connections.get(1);
        assertEquals("ActiveMQ", target.getMetaData().getEISProductName());

        // Moves the handle from source to target; the session created earlier through the handle
        // is still used to send afterwards.
        target.associateConnection(handle);
        session.createProducer(queue).send(session.createTextMessage("moved"));
        // Clearing discards the close event of the second connection, so get(0) below is the close
        // of the moved handle, and its source being target shows that events now come from the new
        // managed connection.
        manager.events.clear();
        handle.close();
        assertSame(target, manager.events.get(0).getSource());
        source.destroy();
        target.destroy();

        // The message is read through a separate connection from the unified factory, confirming
        // that the send through the moved handle reached the queue.
        Connection plain = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
        try {
            Session reader = plain.createSession(false, Session.AUTO_ACKNOWLEDGE);
            plain.start();
            assertEquals("moved", ((TextMessage) reader.createConsumer(queue).receive(2000)).getText());
        } finally {
            plain.close();
        }
    }

    @Test
    public void signOnByContainerOrApplication() throws Exception {
        GenericManagedQueueConnectionFactory mcf = mcf(new GenericManagedQueueConnectionFactory(), "jndi:" + Host.PROVIDER_CF);
        Manager manager = new Manager();
        ConnectionFactory factory = (ConnectionFactory) mcf.createConnectionFactory(manager);

        // application-managed: the credentials of createConnection reach the provider
        Connection connection = factory.createConnection(Host.USER, Host.PASSWORD);
        connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        connection.close();
        try {
            // The connection made with the wrong password is index 1; the refusal may surface at
            // createConnection or at createSession, and either throws JMSException.
            factory.createConnection(Host.USER, "wrong").createSession(false, Session.AUTO_ACKNOWLEDGE);
            fail("wrong password accepted");
        } catch (JMSException expected) {
        }

        // container-managed: the credential in the subject that belongs to this factory
        PasswordCredential credential = new PasswordCredential(Host.USER, Host.PASSWORD.toCharArray());
        // Ties the credential to this factory instance, so this factory takes it from the subject
        // as its sign-on.
        credential.setManagedConnectionFactory(mcf);
        manager.subject = new Subject();
        manager.subject.getPrivateCredentials().add(credential);
        connection = factory.createConnection();
        connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        connection.close();
        // This is the third allocation, after the two application sign-ons, so it sits at index 2.
        Set<ManagedConnection> signedOn = Collections.singleton(manager.connections.get(2));
        assertSame(manager.connections.get(2), mcf.matchManagedConnections(signedOn, manager.subject, null));
        // The same managed connection is matched only when the same subject is offered; with a
        // null subject there is no match.
        assertNull(mcf.matchManagedConnections(signedOn, null, null));

        PasswordCredential foreign = new PasswordCredential(Host.USER, Host.PASSWORD.toCharArray());
        // The credential names another factory instance, even though its user and password are
        // correct, so this factory must refuse it.
        foreign.setManagedConnectionFactory(mcf(new GenericManagedQueueConnectionFactory(), "jndi:" + Host.PROVIDER_CF));
        manager.subject = new Subject();
        manager.subject.getPrivateCredentials().add(foreign);
        try {
            factory.createConnection();
            fail("credential of another factory accepted");
        } catch (JMSException expected) {
        }
        // Destroys each managed connection the manager recorded, including the one left behind by
        // the failed sign-on with the wrong password.
        for (ManagedConnection mc : manager.connections) {
            mc.destroy();
        }
    }
}
