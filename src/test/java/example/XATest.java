/*
 * Tests the adapter's XA connection factories under the host's transaction manager. Sends and
 * receives made inside a begun transaction take effect only on commit. The local transaction of a
 * managed XA connection does the same with no transaction manager involved. An XA factory refuses
 * transacted work outside a transaction but allows a non-transacted session with acknowledge mode
 * 0. Each test makes its own queue or topic on the shared Host and checks the outcome through the
 * plain non-XA factory Host.CF.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.transaction.TransactionManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.ra.GenericManagedXAQueueConnectionFactory;

/** XA-backed factories under the host's transaction manager, and their local transactions. */
public class XATest {

    static Host host;
    /**
     * Taken once from the host; every begin, commit and rollback in these tests goes through it.
     */
    static TransactionManager tm;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host();
        tm = host.getTransactionManager();
    }

    @AfterClass
    public static void stop() throws Exception {
        host.close();
    }

    /** Sends one text message through the given adapter factory inside a transaction. */
    private static void sendInTransaction(String factory, Destination destination, String text, boolean commit) throws Exception {
        // Begin comes before the connection is created, and the connection is closed before commit
        // or rollback; the test relies on the send's outcome being settled by tm after the handle
        // is gone.
        tm.begin();
        Connection connection = ((ConnectionFactory) host.lookup(factory)).createConnection();
        try {
            Session session = connection.createSession(true, Session.SESSION_TRANSACTED);
            session.createProducer(destination).send(session.createTextMessage(text));
        } finally {
            connection.close();
        }
        if (commit) {
            tm.commit();
        } else {
            tm.rollback();
        }
    }

    private static String receive(MessageConsumer consumer) throws Exception {
        // Waits up to one second and gives null instead of throwing when nothing arrives, so
        // callers can compare or assertNull directly.
        TextMessage message = (TextMessage) consumer.receive(1000);
        return message == null ? null : message.getText();
    }

    @Test
    public void transactionCommitDeliversAndRollbackDoesNot() throws Exception {
        Queue queue = host.createQueue("XA");
        Topic topic = host.createTopic("XATopic");
        Connection plain = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
        try {
            Session session = plain.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Both consumers exist before any send, because a topic consumer gets only messages
            // published after it was created.
            MessageConsumer fromQueue = session.createConsumer(queue);
            MessageConsumer fromTopic = session.createConsumer(topic);
            plain.start();
            // For XACF and then XAQCF, a rolled-back send must never show up and the committed one
            // must arrive next; for example, the first pass expects "committed by " followed by
            // the value of Host.XACF.
            for (String factory : new String[] { Host.XACF, Host.XAQCF }) {
                sendInTransaction(factory, queue, "rolled back", false);
                sendInTransaction(factory, queue, "committed by " + factory, true);
                assertEquals("committed by " + factory, receive(fromQueue));
            }
            sendInTransaction(Host.XATCF, topic, "rolled back", false);
            sendInTransaction(Host.XATCF, topic, "published", true);
            assertEquals("published", receive(fromTopic));
            // Short waits that find nothing show that none of the three rolled-back messages
            // arrived late.
            assertNull(fromQueue.receive(100));
            assertNull(fromTopic.receive(100));
        } finally {
            plain.close();
        }

        // a receive that is rolled back leaves the message on the queue
        sendInTransaction(Host.XACF, queue, "again", true);
        // The first pass takes "again" inside a transaction and rolls back, so the message must
        // still be there for the second pass, which receives it again and commits.
        for (boolean commit : new boolean[] { false, true }) {
            tm.begin();
            Connection connection = ((ConnectionFactory) host.lookup(Host.XACF)).createConnection();
            try {
                Session session = connection.createSession(true, Session.SESSION_TRANSACTED);
                MessageConsumer consumer = session.createConsumer(queue);
                connection.start();
                assertEquals("again", receive(consumer));
            } finally {
                connection.close();
            }
            if (commit) {
                tm.commit();
            } else {
                tm.rollback();
            }
        }
    }

    @Test
    public void localTransactionOfAnXAManagedConnection() throws Exception {
        Queue queue = host.createQueue("Local");
        GenericManagedXAQueueConnectionFactory mcf = new GenericManagedXAQueueConnectionFactory();
        mcf.setResourceAdapter(host.getAdapter());
        mcf.setRpResourceLocation("jndi:" + Host.PROVIDER_XACF);
        // Built straight from the managed factory with a null subject and request info, so the
        // host's connection manager plays no part.
        ManagedConnection mc = mcf.createManagedConnection(null, null);
        // with no connection manager, closing the handle closes the provider connection
        Connection handle = (Connection) mc.getConnection(null, null);
        try {
            Session session = handle.createSession(true, Session.SESSION_TRANSACTED);
            // The managed connection's own local transaction: begin, commit and rollback here
            // involve no JTA transaction.
            LocalTransaction local = mc.getLocalTransaction();
            for (boolean commit : new boolean[] { false, true }) {
                local.begin();
                session.createProducer(queue).send(session.createTextMessage("commit " + commit));
                if (commit) {
                    local.commit();
                } else {
                    local.rollback();
                }
            }
        } finally {
            // The handle is closed before the managed connection is destroyed.
            handle.close();
            mc.destroy();
        }
        Connection plain = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
        try {
            MessageConsumer consumer = plain.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
            plain.start();
            // Only the committed send may reach the queue, followed by nothing.
            assertEquals("commit true", receive(consumer));
            assertNull(consumer.receive(100));
        } finally {
            plain.close();
        }
    }

    @Test
    public void xaFactoryRefusesWorkOutsideATransactionButForFalseZeroSessions() throws Exception {
        Queue queue = host.createQueue("Outside");
        Connection connection = ((ConnectionFactory) host.lookup(Host.XACF)).createConnection();
        try {
            // A transacted session used outside any transaction: the send must fail with error
            // code GJRA-03001.
            Session session = connection.createSession(true, Session.SESSION_TRANSACTED);
            try {
                session.createProducer(queue).send(session.createTextMessage("refused"));
                fail("sent outside a transaction");
            } catch (JMSException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("GJRA-03001"));
            }
        } finally {
            connection.close();
        }
        connection = ((ConnectionFactory) host.lookup(Host.XACF)).createConnection();
        try {
            // The case the test's name excepts: a non-transacted session with acknowledge mode 0
            // may send with no transaction.
            Session session = connection.createSession(false, 0);
            session.createProducer(queue).send(session.createTextMessage("single operation"));
            session.close();
            try {
                // After the session is closed, creating a consumer must raise
                // IllegalStateException with error code GJRA-02004.
                session.createConsumer(queue);
                fail("consumer on a closed session");
            } catch (javax.jms.IllegalStateException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("GJRA-02004"));
            }
        } finally {
            connection.close();
        }
        Connection plain = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
        try {
            MessageConsumer consumer = plain.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(queue);
            plain.start();
            // Shows that the send outside a transaction was really delivered.
            assertEquals("single operation", receive(consumer));
        } finally {
            plain.close();
        }
    }
}
