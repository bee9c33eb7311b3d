/*
 * Activates message endpoints on the shared Host's adapter and checks what they receive. A
 * MessageDrivenBean wraps a Recorder or another listener, and an ActivationSpecImpl names an
 * adapter factory and destination by their JNDI names. Messages are sent through the adapter's CF
 * and read back from the recorder's queue. Each test creates its own destination, so a message
 * left on one queue cannot reach another test. Each test also deactivates its endpoint when done.
 * The tests cover queue and durable topic delivery, rollback and redelivery, selectors, the
 * exception queue, concurrent listener threads, XA recovery, and the rules that refuse a spec.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XASession;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.ra.ActivationSpecImpl;

/** Message endpoints activated through the adapter in the example host. */
public class InboundTest {

    static Host host;

    @BeforeClass
    public static void start() throws Exception {
        host = new Host();
    }

    @AfterClass
    public static void stop() throws Exception {
        host.close();
    }

    /** The application's listener: keeps what it is given, and throws for text that says so. */
    static class Recorder implements MessageListener {
        /**
         * The queue is thread-safe and unbounded, because listener threads add to it while the
         * test thread polls.
         */
        final BlockingQueue<String> received = new LinkedBlockingQueue<String>();

        public void onMessage(Message message) {
            try {
                String text = ((TextMessage) message).getText();
                // Each delivery is recorded before any throw, so a refused delivery still shows; a
                // redelivery gets " (redelivered)" appended.
                received.add(text + (message.getJMSRedelivered() ? " (redelivered)" : ""));
                // fail always throws on every delivery, while any other text starting with fail
                // throws only on the first delivery. For example, fail once throws on its first
                // delivery and passes on its redelivery.
                if (text.startsWith("fail") && (text.equals("fail always") || !message.getJMSRedelivered())) {
                    throw new IllegalStateException("refused " + text);
                }
            } catch (JMSException e) {
                // onMessage cannot throw checked exceptions, so a JMSException is wrapped and
                // reaches the endpoint like a refusal.
                throw new IllegalStateException(e);
            }
        }

        String next() throws InterruptedException {
            // Returns null after 5 s with nothing received; callers' assertEquals then fails.
            return received.poll(5, TimeUnit.SECONDS);
        }
    }

    static ActivationSpecImpl spec(String factory, String destination, String type) throws Exception {
        return spec(host, factory, destination, type);
    }

    /** A spec with a short receive timeout, associated with the given host's adapter. */
    static ActivationSpecImpl spec(Host host, String factory, String destination, String type) throws Exception {
        ActivationSpecImpl spec = new ActivationSpecImpl();
        spec.setResourceAdapter(host.getAdapter());
        spec.setConnectionFactory(factory);
        spec.setDestination(destination);
        spec.setDestinationType(type);
        spec.setReceiveTimeout(100);
        return spec;
    }

    static void send(Destination destination, String... texts) throws Exception {
        // Sending goes through the adapter's CF too, so both ends of each test use the adapter.
        Connection connection = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            for (String text : texts) {
                TextMessage message = session.createTextMessage(text);
                // The color property is red when the text contains red and blue otherwise; the
                // selector test depends on this.
                message.setStringProperty("color", text.contains("red") ? "red" : "blue");
                session.createProducer(destination).send(message);
            }
        } finally {
            connection.close();
        }
    }

    @Test
    public void queueMessagesReachTheEndpointUntilDeactivation() throws Exception {
        Destination queue = host.createQueue("In");
        Recorder recorder = new Recorder();
        MessageDrivenBean bean = new MessageDrivenBean(recorder);
        ActivationSpecImpl spec = spec(Host.QCF, "jms/In", "javax.jms.Queue");
        host.getAdapter().endpointActivation(bean, spec);
        send(queue, "first", "second");
        assertEquals("first", recorder.next());
        assertEquals("second", recorder.next());
        host.getAdapter().endpointDeactivation(bean, spec);
        // Waits up to 100 × 20 ms = 2 s for every endpoint to be released, because the count may
        // fall only after endpointDeactivation returns.
        for (int i = 0; i < 100 && bean.endpoints.get() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, bean.endpoints.get());
        send(queue, "after");
        // After deactivation nothing may reach the recorder within 500 ms.
        assertNull(recorder.received.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void durableTopicSubscriptionKeepsWhatIsSentWhileDeactivated() throws Exception {
        Destination topic = host.createTopic("News");
        Recorder recorder = new Recorder();
        MessageDrivenBean bean = new MessageDrivenBean(recorder);
        ActivationSpecImpl spec = spec(Host.CF, "jms/News", "javax.jms.Topic");
        // JMS identifies a durable subscription by client id and subscription name, so
        // reactivating with the same spec finds the same subscription.
        spec.setClientId("inbound");
        spec.setSubscriptionDurability("Durable");
        spec.setSubscriptionName("news");
        host.getAdapter().endpointActivation(bean, spec);
        // The pause gives the subscription time to exist, because a topic does not deliver a
        // message sent before its subscriber is there.
        Thread.sleep(300);
        send(topic, "live");
        assertEquals("live", recorder.next());
        host.getAdapter().endpointDeactivation(bean, spec);
        // The second pause lets the first activation's subscriber close before "while away" is
        // sent, so the durable subscription has to keep that message.
        Thread.sleep(300);
        send(topic, "while away");
        // A new bean starts with its endpoint count at zero; it writes to the same recorder.
        bean = new MessageDrivenBean(recorder);
        host.getAdapter().endpointActivation(bean, spec);
        assertEquals("while away", recorder.next());
        host.getAdapter().endpointDeactivation(bean, spec);
    }

    @Test
    public void transactedDeliveryRollsBackAFailedMessage() throws Exception {
        Destination queue = host.createQueue("XAIn");
        Recorder recorder = new Recorder();
        // With a transaction manager, delivery is transacted, which needs the XA-backed factory
        // below.
        MessageDrivenBean bean = new MessageDrivenBean(recorder, host.getTransactionManager());
        ActivationSpecImpl spec = spec(Host.XACF, "jms/XAIn", "javax.jms.Queue");
        host.getAdapter().endpointActivation(bean, spec);
        send(queue, "fail once");
        // fail once throws, so afterDelivery rolls back and the provider redelivers the message
        // with the redelivered flag; the recorder accepts the redelivery.
        assertEquals("fail once", recorder.next());
        assertEquals("fail once (redelivered)", recorder.next());
        host.getAdapter().endpointDeactivation(bean, spec);
        // The redelivery committed, so no third copy arrives.
        assertNull(recorder.received.poll(300, TimeUnit.MILLISECONDS));
    }

    @Test
    public void selectorChoosesTheMessages() throws Exception {
        Destination queue = host.createQueue("Selected");
        Recorder recorder = new Recorder();
        MessageDrivenBean bean = new MessageDrivenBean(recorder);
        ActivationSpecImpl spec = spec(Host.QCF, "jms/Selected", "javax.jms.Queue");
        // Only red one carries color = 'red'; blue one must not arrive within 300 ms.
        spec.setMessageSelector("color = 'red'");
        host.getAdapter().endpointActivation(bean, spec);
        send(queue, "blue one", "red one");
        assertEquals("red one", recorder.next());
        assertNull(recorder.received.poll(300, TimeUnit.MILLISECONDS));
        host.getAdapter().endpointDeactivation(bean, spec);
    }

    @Test
    public void undeliverableMessageGoesToTheExceptionQueue() throws Exception {
        Destination queue = host.createQueue("Poison");
        Destination exceptions = host.createQueue("Exceptions");
        Recorder recorder = new Recorder();
        MessageDrivenBean bean = new MessageDrivenBean(recorder);
        ActivationSpecImpl spec = spec(Host.QCF, "jms/Poison", "javax.jms.Queue");
        // With at most two deliveries, fail always is refused twice. The adapter then moves it to
        // jms/Exceptions, adding properties about the failure.
        spec.setMaxDeliveryCount(2);
        spec.setUseExceptionQueue(true);
        spec.setExceptionQueue("jms/Exceptions");
        host.getAdapter().endpointActivation(bean, spec);
        send(queue, "fail always");
        assertEquals("fail always", recorder.next());
        assertEquals("fail always (redelivered)", recorder.next());
        Connection connection = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            connection.start();
            // The moved message is read through the adapter's CF, waiting up to 5 s.
            Message moved = session.createConsumer(exceptions).receive(5000);
            assertEquals("fail always", ((TextMessage) moved).getText());
            assertNotNull(moved.getStringProperty("GJRA_DeliveryFailureReason"));
            assertTrue(moved.getStringProperty("GJRA_onMessageExceptions").contains("refused fail always"));
        } finally {
            connection.close();
        }
        host.getAdapter().endpointDeactivation(bean, spec);
        // Apart from the two deliveries already taken by next, the recorder got no further copy.
        assertTrue(recorder.received.isEmpty());
    }

    @Test
    public void minimumListenerThreadsDeliverConcurrently() throws Exception {
        Destination queue = host.createQueue("Busy");
        // Each delivery counts down a latch of two and waits up to 3 s for it to reach zero, then
        // adds whether it did.
        final CountDownLatch together = new CountDownLatch(2);
        final BlockingQueue<Boolean> overlapped = new LinkedBlockingQueue<Boolean>();
        MessageDrivenBean bean = new MessageDrivenBean(new MessageListener() {
            public void onMessage(Message message) {
                together.countDown();
                try {
                    overlapped.add(together.await(3, TimeUnit.SECONDS));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        ActivationSpecImpl spec = spec(Host.QCF, "jms/Busy", "javax.jms.Queue");
        // At least two listener threads; the 300 ms pause gives them time to start before the
        // three messages go out.
        spec.setMinListenerThreads(2);
        spec.setMaxListenerThreads(4);
        host.getAdapter().endpointActivation(bean, spec);
        Thread.sleep(300);
        send(queue, "one", "two", "three");
        boolean concurrent = false;
        // All three results are taken, and the test passes if any of them is true.
        for (int i = 0; i < 3; i++) {
            concurrent |= overlapped.poll(5, TimeUnit.SECONDS);
        }
        assertTrue("no two deliveries ran at once", concurrent);
        host.getAdapter().endpointDeactivation(bean, spec);
    }

    @Test
    public void recoveryResourceForAnXASpec() throws Exception {
        ActivationSpecImpl xa = spec(Host.XACF, Host.QUEUE, "javax.jms.Queue");
        ActivationSpecImpl plain = spec(Host.QCF, Host.QUEUE, "javax.jms.Queue");
        // Two specs are given but one resource comes back, so only the spec naming XACF yields a
        // recovery resource.
        XAResource[] resources = host.getAdapter().getXAResources(new ActivationSpec[] { xa, plain });
        assertEquals(1, resources.length);
        // A full scan, with the start and end flags together, finds nothing in doubt yet.
        assertEquals(0, resources[0].recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN).length);

        // two transactions left in doubt by a connection that is gone, then finished by recovery
        Destination queue = host.createQueue("InDoubt");
        // The test uses the provider's XA factory directly, without the adapter, to leave prepared
        // branches behind.
        XAConnection provider = ((XAConnectionFactory) host.lookup(Host.PROVIDER_XACF)).createXAConnection();
        XASession session = provider.createXASession();
        for (int i = 1; i <= 2; i++) {
            Xid xid = new XidImpl(i);
            session.getXAResource().start(xid, XAResource.TMNOFLAGS);
            session.getSession().createProducer(queue).send(session.createTextMessage("in doubt " + i));
            session.getXAResource().end(xid, XAResource.TMSUCCESS);
            // Each branch is prepared and not committed; closing the connection then leaves both
            // in doubt.
            session.getXAResource().prepare(xid);
        }
        provider.close();
        XAResource recovery = host.getAdapter().getXAResources(new ActivationSpec[] { xa })[0];
        // A fresh recovery resource from the adapter finds both branches; committing them puts
        // their two messages on InDoubt.
        Xid[] inDoubt = recovery.recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN);
        assertEquals(2, inDoubt.length);
        for (Xid xid : inDoubt) {
            recovery.commit(xid, false);
        }
        Recorder recorder = new Recorder();
        MessageDrivenBean bean = new MessageDrivenBean(recorder);
        ActivationSpecImpl spec = spec(Host.QCF, "jms/InDoubt", "javax.jms.Queue");
        host.getAdapter().endpointActivation(bean, spec);
        // The two messages may arrive in either order, so only their common prefix is checked.
        assertTrue(recorder.next().startsWith("in doubt"));
        assertTrue(recorder.next().startsWith("in doubt"));
        host.getAdapter().endpointDeactivation(bean, spec);
    }

    /** A transaction id of the test's own. */
    static class XidImpl implements Xid {
        final byte[] id;

        XidImpl(int n) {
            // The same one byte, 1 or 2, serves as both global id and branch qualifier under
            // format 1.
            id = new byte[] { (byte) n };
        }

        public int getFormatId() {
            return 1;
        }

        public byte[] getGlobalTransactionId() {
            return id;
        }

        public byte[] getBranchQualifier() {
            return id;
        }
    }

    @Test
    public void activationSpecRules() throws Exception {
        ActivationSpecImpl spec = new ActivationSpecImpl();
        try {
            // These setters check their value at once and refuse it with an
            // IllegalArgumentException carrying a GJRA code.
            spec.setDestinationType("javax.jms.Mailbox");
            fail("bad destination type accepted");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("GJRA-01800"));
        }
        try {
            spec.setAcknowledgeMode("Client-acknowledge");
            fail("bad acknowledge mode accepted");
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("GJRA-01801"));
        }

        // The remaining rules are checked at activation, and endpointActivation refuses each with
        // a ResourceException.
        ActivationSpecImpl durable = spec(Host.CF, Host.TOPIC, "javax.jms.Topic");
        durable.setSubscriptionDurability("Durable");
        try {
            host.getAdapter().endpointActivation(new MessageDrivenBean(new Recorder()), durable);
            fail("durable subscription without a name accepted");
        } catch (ResourceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("GJRA-01000"));
        }

        try {
            // PROVIDER_CF is the provider's own factory, not one the adapter created, so
            // activation is refused with non-RA in the message.
            host.getAdapter().endpointActivation(new MessageDrivenBean(new Recorder()), spec(Host.PROVIDER_CF, Host.QUEUE, "javax.jms.Queue"));
            fail("provider factory accepted");
        } catch (ResourceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("non-RA"));
        }

        try {
            // The bean is transacted because it has a transaction manager, but QCF is a non-XA
            // factory.
            host.getAdapter().endpointActivation(new MessageDrivenBean(new Recorder(), host.getTransactionManager()), spec(Host.QCF, Host.QUEUE, "javax.jms.Queue"));
            fail("transacted delivery through a non-XA factory");
        } catch (ResourceException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("GJRA-02300"));
        }
    }
}
