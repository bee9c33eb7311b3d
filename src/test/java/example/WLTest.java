/*
 * Tests the WL wrapper set of the resource adapter against the shared Host: outbound queue, topic
 * and XA factories, a naming context of destinations, and inbound delivery to a message-driven
 * bean. One Host is started before the class and closed after it, so the tests give their
 * destinations distinct names (WLQ, WLT, WLXA and so on) to keep their messages apart. The tests
 * cast the adapter's handles to the vendor's extension interfaces. They then check that extension
 * setters read back, that messages keep their text, and that destinations report the host's server
 * name.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.Context;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.extensions.WLConnection;
import weblogic.jms.extensions.WLDestination;
import weblogic.jms.extensions.WLMessage;
import weblogic.jms.extensions.WLMessageProducer;
import weblogic.jms.extensions.WLSession;
import weblogic.jms.extensions.XMLMessage;
import weblogic.jms.ra.ActivationSpecImpl;
import weblogic.jms.ra.WLManagedQueueConnectionFactory;
import weblogic.jms.ra.WLManagedXAConnectionFactory;

/** The WL wrapper set over the vendor stand-in, outbound and inbound. */
public class WLTest {

    /**
     * Shared by every test: created in start and closed in stop, so no test may close it.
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

    @Test
    public void queueExtensionsReachTheProviderObjects() throws Exception {
        Queue queue = host.createWLQueue("WLQ");
        // The dispatcher id names the server that the destination is on, so this checks that the
        // adapter's queue carries the host's server name.
        assertEquals(Host.SERVER, ((WLDestination) queue).getDispatcherId().getName());
        assertTrue(((WLDestination) queue).isQueue());
        QueueConnection connection = ((QueueConnectionFactory) host.lookup(Host.WLQCF)).createQueueConnection();
        try {
            ((WLConnection) connection).setReconnectPolicy("all");
            assertEquals("all", ((WLConnection) connection).getReconnectPolicy());
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            WLMessageProducer producer = (WLMessageProducer) session.createSender(queue);
            // Time to deliver and redelivery limit are only read back here; the receive below does
            // not check that delivery was held back.
            producer.setTimeToDeliver(5);
            producer.setRedeliveryLimit(3);
            assertEquals(5, producer.getTimeToDeliver());
            assertEquals(3, producer.getRedeliveryLimit());
            // The no-argument setUnitOfOrder asks for a generated unit-of-order name, so only its
            // presence is checked, never its value.
            producer.setUnitOfOrder();
            assertTrue(producer.getUnitOfOrder() != null);

            // The XML text must parse into a document whose root element is "order".
            XMLMessage xml = ((WLSession) session).createXMLMessage("<order><item/></order>");
            assertEquals("order", xml.getDocument().getDocumentElement().getTagName());
            ((WLMessage) xml).setJMSRedeliveryLimit(2);
            assertEquals(2, ((WLMessage) xml).getJMSRedeliveryLimit());
            // forward sends the XML message through the producer; it must arrive as a TextMessage
            // whose text still holds the item element.
            producer.forward(xml);

            MessageConsumer consumer = session.createReceiver(queue);
            // The connection is started only after the send; the queue keeps the message until
            // this receiver takes it.
            connection.start();
            TextMessage received = (TextMessage) consumer.receive(2000);
            assertTrue(received.getText().contains("<item/>"));
            // The extension message id must print the same as the standard JMSMessageID of the
            // same message.
            assertEquals(received.getJMSMessageID(), ((weblogic.jms.extensions.WLAcknowledgeInfo) received).getMessageId().toString());
            // Destinations read from received messages must also come back as WL destinations on
            // the host's server.
            assertEquals(Host.SERVER, ((WLDestination) received.getJMSDestination()).getDispatcherId().getName());
        } finally {
            connection.close();
        }
    }

    @Test
    public void topicAndXAFactories() throws Exception {
        Topic topic = host.createWLTopic("WLT");
        TopicConnection connection = ((TopicConnectionFactory) host.lookup(Host.WLTCF)).createTopicConnection();
        try {
            TopicSession session = connection.createTopicSession(false, Session.AUTO_ACKNOWLEDGE);
            // The subscriber is created and the connection started before publishing, because a
            // non-durable subscriber gets only messages published after it exists; otherwise
            // receive returns null and getText throws a NullPointerException.
            TopicSubscriber subscriber = session.createSubscriber(topic);
            connection.start();
            session.createPublisher(topic).publish(session.createTextMessage("published"));
            assertEquals("published", ((TextMessage) subscriber.receive(2000)).getText());

            Queue queue = host.createWLQueue("WLXA");
            // Two passes, the first rolled back and the second committed. Each pass creates its XA
            // connection after begin and closes it before the transaction ends.
            for (boolean commit : new boolean[] { false, true }) {
                host.getTransactionManager().begin();
                Connection xa = ((ConnectionFactory) host.lookup(Host.WLXACF)).createConnection();
                Session xaSession = xa.createSession(true, Session.SESSION_TRANSACTED);
                xaSession.createProducer(queue).send(xaSession.createTextMessage("commit " + commit));
                xa.close();
                if (commit) {
                    host.getTransactionManager().commit();
                } else {
                    host.getTransactionManager().rollback();
                }
            }
            QueueConnection reader = ((QueueConnectionFactory) host.lookup(Host.WLQCF)).createQueueConnection();
            try {
                QueueSession readerSession = reader.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
                MessageConsumer consumer = readerSession.createReceiver(queue);
                reader.start();
                assertEquals("commit true", ((TextMessage) consumer.receive(2000)).getText());
                // A short wait that must find nothing shows that the rolled-back "commit false"
                // message was never delivered.
                assertNull(consumer.receive(100));
            } finally {
                reader.close();
            }
        } finally {
            connection.close();
        }
    }

    @Test
    public void destinationContextGivesWLDestinations() throws Exception {
        host.createWLQueue("WLLooked");
        // The destinations context names each destination with a "Provider" prefix: the queue
        // created as "WLLooked" is found under "ProviderWLLooked".
        Queue queue = (Queue) ((Context) host.lookup(Host.WL_DESTINATIONS)).lookup("ProviderWLLooked");
        assertEquals("WLLooked", queue.getQueueName());
        assertEquals(Host.SERVER, ((WLDestination) queue).getDispatcherId().getName());
    }

    @Test
    public void inboundGoesThroughTheProviderCustomization() throws Exception {
        // Runs twice: a non-XA pass with queue "WLIn" and an XA pass with "WLXAIn". Each pass
        // binds a new managed factory under "jms/<name>CF".
        for (boolean xa : new boolean[] { false, true }) {
            String name = xa ? "WLXAIn" : "WLIn";
            Queue queue = host.createWLQueue(name);
            StringWriter log = new StringWriter();
            javax.resource.spi.ManagedConnectionFactory mcf = xa ? new WLManagedXAConnectionFactory() : new WLManagedQueueConnectionFactory();
            // The log writer captures the managed factory's log, which must name the host's server
            // by the end of the pass.
            mcf.setLogWriter(new PrintWriter(log));
            // The managed factory reaches the provider's WL factory through a "jndi:" location.
            host.bindFactory("jms/" + name + "CF", mcf, "jndi:" + Host.PROVIDER_WLCF, xa);

            InboundTest.Recorder recorder = new InboundTest.Recorder();
            // The bean gets the transaction manager only in the XA pass.
            MessageDrivenBean bean = new MessageDrivenBean(recorder, xa ? host.getTransactionManager() : null);
            ActivationSpecImpl spec = InboundTest.spec(host, "jms/" + name + "CF", "jms/" + name, "javax.jms.Queue");
            host.getAdapter().endpointActivation(bean, spec);

            Connection connection = ((ConnectionFactory) host.lookup(Host.WLQCF)).createConnection();
            try {
                Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                session.createProducer(queue).send(session.createTextMessage(xa ? "fail once" : "inbound"));
            } finally {
                connection.close();
            }
            // In the XA pass the recorder must see "fail once" twice, the second time marked as
            // redelivered; the non-XA pass expects a single delivery.
            assertEquals(xa ? "fail once" : "inbound", recorder.next());
            if (xa) {
                assertEquals("fail once (redelivered)", recorder.next());
            }
            // Deactivated before the log check and before the next pass binds its own factory and
            // bean.
            host.getAdapter().endpointDeactivation(bean, spec);
            assertTrue(log.toString(), log.toString().contains("connection is created on server: " + Host.SERVER));
        }
    }

    @Test
    public void unusableProviderCustomizationIsRefused() throws Exception {
        WLManagedQueueConnectionFactory mcf = new WLManagedQueueConnectionFactory();
        // String has no getSingleton, so it cannot serve as a provider customization.
        mcf.setProviderCustomization(String.class.getName());
        ConnectionFactory factory = (ConnectionFactory) host.bindFactory("jms/WLBadCF", mcf, "jndi:" + Host.PROVIDER_WLCF, false);
        try {
            // Binding the factory succeeds; the refusal comes only when a connection is created,
            // and its message must name provider-customization.
            factory.createConnection();
            fail("a class with no getSingleton accepted");
        } catch (JMSException e) {
            assertTrue(e.toString(), e.toString().contains("provider-customization"));
        }
    }
}
