/*
 * Exercises the adapter's outbound JMS path end to end: each test looks up connection factories
 * and destinations from a shared Host, opens a connection, sends and receives, and closes the
 * connection in a finally block so a failed assertion does not leave it open. Most tests make
 * their own queue through host.createQueue with a distinct name, so messages from one test cannot
 * be received by another. Receives wait up to 2000 ms, so a message that never arrives yields null
 * and the test fails on the cast or on the call that follows.
 */
package example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.jms.JMSException;
import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.ra.GenericManagedXAConnectionFactory;

/** An application using the adapter's outbound side in the example host. */
public class OutboundTest {

    /**
     * Shared by every test in the class: it is built once in start and closed once in stop, so
     * broker state such as queues and durable subscriptions persists from one test to the next.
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

    /**
     * Sends one message of each of the five JMS body types, then receives them in the order they
     * were sent, casting each receive to the type sent in that position.
     */
    @Test
    public void queueCarriesEveryMessageKind() throws Exception {
        QueueConnectionFactory factory = (QueueConnectionFactory) host.lookup(Host.QCF);
        Queue queue = (Queue) host.lookup(Host.QUEUE);
        QueueConnection connection = factory.createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            MessageProducer producer = session.createSender(queue);
            TextMessage text = session.createTextMessage("text");
            text.setStringProperty("kind", "text");
            text.setIntProperty("number", 7);
            producer.send(text);
            BytesMessage bytes = session.createBytesMessage();
            bytes.writeBytes(new byte[] { 1, 2, 3 });
            producer.send(bytes);
            MapMessage map = session.createMapMessage();
            map.setString("key", "value");
            producer.send(map);
            // The list passed to createObjectMessage is wrapped in an ArrayList, and the assertion
            // below compares it to the received object with List.equals, so only the elements and
            // their order matter.
            producer.send(session.createObjectMessage(new ArrayList<String>(Arrays.asList("one", "two"))));
            StreamMessage stream = session.createStreamMessage();
            stream.writeString("first");
            stream.writeLong(2L);
            producer.send(stream);

            // The receiver is created after the sends; the queue holds the messages until they are
            // consumed.
            MessageConsumer consumer = session.createReceiver(queue);
            // JMS delivers nothing to consumers until the connection is started, so this must come
            // before the first receive.
            connection.start();
            TextMessage t = (TextMessage) consumer.receive(2000);
            assertEquals("text", t.getText());
            assertEquals("text", t.getStringProperty("kind"));
            assertEquals(7, t.getIntProperty("number"));
            BytesMessage b = (BytesMessage) consumer.receive(2000);
            byte[] read = new byte[3];
            // readBytes returns the number of bytes read, which is 3 here because three bytes were
            // written and the buffer holds three.
            assertEquals(3, b.readBytes(read));
            assertArrayEquals(new byte[] { 1, 2, 3 }, read);
            assertEquals("value", ((MapMessage) consumer.receive(2000)).getString("key"));
            assertEquals(Arrays.asList("one", "two"), ((ObjectMessage) consumer.receive(2000)).getObject());
            StreamMessage s = (StreamMessage) consumer.receive(2000);
            assertEquals("first", s.readString());
            assertEquals(2L, s.readLong());
            // The short 100 ms wait confirms that each message was delivered once, and it leaves
            // the shared Host.QUEUE empty for later tests.
            assertNull(consumer.receive(100));
        } finally {
            connection.close();
        }
    }

    @Test
    public void topicDeliversToSubscribersAndKeepsDurableOnes() throws Exception {
        TopicConnectionFactory factory = (TopicConnectionFactory) host.lookup(Host.TCF);
        Topic topic = (Topic) host.lookup(Host.TOPIC);
        TopicConnection connection = factory.createTopicConnection();
        try {
            TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            // Both subscribers exist before anything is published, because a non-durable
            // subscriber only receives messages published while it exists.
            TopicSubscriber plain = session.createSubscriber(topic);
            TopicSubscriber durable = session.createDurableSubscriber(topic, "sub");
            connection.start();
            session.createPublisher(topic).publish(session.createTextMessage("news"));
            assertEquals("news", ((TextMessage) plain.receive(2000)).getText());
            assertEquals("news", ((TextMessage) durable.receive(2000)).getText());
            // Closing the durable subscriber without unsubscribing keeps the subscription "sub"
            // alive, so the message published next is held for it and delivered when a subscriber
            // with the same name is created again.
            durable.close();
            session.createPublisher(topic).publish(session.createTextMessage("while away"));
            durable = session.createDurableSubscriber(topic, "sub");
            assertEquals("while away", ((TextMessage) durable.receive(2000)).getText());
            durable.close();
            // JMS refuses to unsubscribe while a consumer on the subscription is open, so the
            // close above must come first; removing "sub" stops the broker from holding topic
            // messages for it in later tests.
            session.unsubscribe("sub");
        } finally {
            connection.close();
        }
    }

    @Test
    public void unifiedFactoryServesQueuesAndTopics() throws Exception {
        ConnectionFactory factory = (ConnectionFactory) host.lookup(Host.CF);
        Connection connection = factory.createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue queue = host.createQueue("Unified");
            Topic topic = (Topic) host.lookup(Host.TOPIC);
            // Both consumers are created before sending, so the topic consumer exists when its
            // message is published.
            MessageConsumer fromQueue = session.createConsumer(queue);
            MessageConsumer fromTopic = session.createConsumer(topic);
            connection.start();
            session.createProducer(queue).send(session.createTextMessage("to queue"));
            session.createProducer(topic).send(session.createTextMessage("to topic"));
            assertEquals("to queue", ((TextMessage) fromQueue.receive(2000)).getText());
            assertEquals("to topic", ((TextMessage) fromTopic.receive(2000)).getText());
        } finally {
            connection.close();
        }
    }

    @Test
    public void browsesAQueueAndRepliesOnATemporaryQueue() throws Exception {
        QueueConnectionFactory factory = (QueueConnectionFactory) host.lookup(Host.QCF);
        Queue queue = host.createQueue("Requests");
        QueueConnection connection = factory.createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // The request carries the temporary queue in JMSReplyTo, which is how the replier
            // below learns where to answer.
            TemporaryQueue replies = session.createTemporaryQueue();
            TextMessage request = session.createTextMessage("request");
            request.setJMSReplyTo(replies);
            session.createSender(queue).send(request);
            connection.start();

            // The browser reads the queue without removing anything; exactly one message is
            // expected because "Requests" is new to this test.
            QueueBrowser browser = session.createBrowser(queue);
            Enumeration<?> browsed = browser.getEnumeration();
            assertTrue(browsed.hasMoreElements());
            assertEquals("request", ((TextMessage) browsed.nextElement()).getText());
            assertTrue(!browsed.hasMoreElements());
            browser.close();

            // A second connection, from the unified factory, consumes the request that is still on
            // the queue after browsing and answers on its JMSReplyTo destination.
            Connection replier = ((ConnectionFactory) host.lookup(Host.CF)).createConnection();
            try {
                Session replierSession = replier.createSession(false, Session.AUTO_ACKNOWLEDGE);
                replier.start();
                Message received = replierSession.createConsumer(queue).receive(2000);
                replierSession.createProducer(received.getJMSReplyTo()).send(replierSession.createTextMessage("reply"));
            } finally {
                replier.close();
            }
            // JMS lets only the connection that created a temporary queue consume from it, so the
            // reply is read through the original session.
            assertEquals("reply", ((TextMessage) session.createReceiver(replies).receive(2000)).getText());
        } finally {
            connection.close();
        }
    }

    @Test
    public void transactedSessionDeliversOnlyWhatItCommits() throws Exception {
        QueueConnectionFactory factory = (QueueConnectionFactory) host.lookup(Host.QCF);
        Queue queue = host.createQueue("Transacted");
        QueueConnection connection = factory.createQueueConnection();
        try {
            // For a transacted session JMS ignores the acknowledge mode, so the first argument is
            // what makes it transacted.
            QueueSession session = connection.createQueueSession(true, Session.SESSION_TRANSACTED);
            MessageProducer producer = session.createSender(queue);
            producer.send(session.createTextMessage("rolled back"));
            // Rollback discards the uncommitted send, so after the commit below only "committed"
            // is on the queue.
            session.rollback();
            producer.send(session.createTextMessage("committed"));
            session.commit();
            MessageConsumer consumer = session.createReceiver(queue);
            connection.start();
            assertEquals("committed", ((TextMessage) consumer.receive(2000)).getText());
            // Committing acknowledges the received message; the 100 ms receive that follows
            // returning null shows the rolled-back message was never delivered.
            session.commit();
            assertNull(consumer.receive(100));
        } finally {
            connection.close();
        }
    }

    @Test
    public void destinationContextLooksUpProviderDestinations() throws Exception {
        Queue bound = host.createQueue("Looked");
        // The "ProviderLooked" lookup in this context returns a queue named "Looked", the one
        // created above.
        Context destinations = (Context) host.lookup(Host.DESTINATIONS);
        Queue queue = (Queue) destinations.lookup("ProviderLooked");
        assertEquals("Looked", queue.getQueueName());
        ConnectionFactory factory = (ConnectionFactory) host.lookup(Host.CF);
        Connection connection = factory.createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Sending to the looked-up queue and receiving from the queue returned by createQueue
            // shows that both refer to the same provider queue.
            session.createProducer(queue).send(session.createTextMessage("found"));
            connection.start();
            assertEquals("found", ((TextMessage) session.createConsumer(bound).receive(2000)).getText());
        } finally {
            connection.close();
        }
    }

    /**
     * A receive already blocked before the connection starts must still get the message once start
     * is called.
     */
    @Test
    public void receiveWaitingForStartGetsTheMessage() throws Exception {
        QueueConnectionFactory factory = (QueueConnectionFactory) host.lookup(Host.QCF);
        Queue queue = host.createQueue("Waiting");
        final QueueConnection connection = factory.createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            session.createSender(queue).send(session.createTextMessage("after start"));
            final MessageConsumer consumer = session.createReceiver(queue);
            // A one-element array lets the anonymous thread hand back either the message or
            // whatever it caught, since it can only capture final locals.
            final Object[] received = new Object[1];
            Thread receiver = new Thread() {
                public void run() {
                    try {
                        received[0] = consumer.receive(5000);
                    } catch (Throwable t) {
                        received[0] = t;
                    }
                }
            };
            receiver.start();
            // The pause gives the thread time to enter receive before the connection starts; it
            // does not guarantee that it has.
            Thread.sleep(200);
            connection.start();
            receiver.join(5000);
            // The failure text is String.valueOf of the slot, so a caught throwable or a null left
            // by a thread still running after the join shows in the report.
            assertTrue(String.valueOf(received[0]), received[0] instanceof TextMessage);
            assertEquals("after start", ((TextMessage) received[0]).getText());
        } finally {
            connection.close();
        }
    }

    /**
     * Binds an XA managed factory that points at the provider's non-XA factory; createConnection
     * must fail with a JMSException whose message names XAConnectionFactory.
     */
    @Test
    public void wrongKindOfProviderFactoryIsRefused() throws Exception {
        ConnectionFactory factory = (ConnectionFactory) host.bindFactory("jms/WrongKind",
            new GenericManagedXAConnectionFactory(), "jndi:" + Host.PROVIDER_CF, true);
        try {
            factory.createConnection();
            fail("a non-XA provider factory behind an XA-backed factory");
        } catch (JMSException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("XAConnectionFactory"));
        }
    }
}
