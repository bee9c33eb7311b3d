/*
 * Checks two ways the adapter finds a provider object other than a plain jndi: location. One goes
 * through a resource provider definition, addressed as connector:rp/<name>. The other goes through
 * a group whose macros, written {cf} and {q}, fill in provider names. The adapter's properties are
 * set before the Host is built, because the Host constructor starts the adapter. The one host is
 * shared by the class and closed after the test.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.apache.xbean.naming.global.GlobalContextManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import weblogic.jms.ra.GenericManagedQueueConnectionFactory;
import weblogic.jms.ra.GenericQueueAdmin;
import weblogic.jms.ra.ResourceAdapterImpl;

/** Resource provider definitions (connector:) and group macros. */
public class AddressingTest {

    static Host host;

    @BeforeClass
    public static void start() throws Exception {
        ResourceAdapterImpl adapter = new ResourceAdapterImpl();
        // The rp definition gives its JNDI environment the same global context factory Host
        // installs, so connector:rp/ names reach the objects Host binds.
        adapter.setResourceProviderDefinitions("(rp:jndiEnv=(java.naming.factory.initial=" + GlobalContextManager.class.getName() + "))");
        // Group g1 maps cf to jms/ProviderCF and q to jms/ProviderGrouped, the name that
        // createQueue("Grouped") binds at the start of the test.
        adapter.setGroupDefinitions("(g1:cf=" + Host.PROVIDER_CF + ",q=jms/ProviderGrouped)");
        host = new Host(adapter);
    }

    @AfterClass
    public static void stop() throws Exception {
        host.close();
    }

    /**
     * The send comes before start, so the receiver reads the message back through the same
     * session. If the 2000 ms receive times out it returns null, and the test then fails on the
     * cast's getText.
     */
    private static void roundTrip(QueueConnectionFactory factory, Queue queue, String text) throws Exception {
        QueueConnection connection = factory.createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            session.createSender(queue).send(session.createTextMessage(text));
            connection.start();
            assertEquals(text, ((TextMessage) session.createReceiver(queue).receive(2000)).getText());
        } finally {
            connection.close();
        }
    }

    @Test
    public void resourceProviderAndGroupAddressing() throws Exception {
        host.createQueue("Grouped");

        GenericQueueAdmin viaProvider = new GenericQueueAdmin();
        // This resolves through rp's JNDI environment to the provider queue that createQueue has
        // just bound.
        viaProvider.setRpResourceLocation("connector:rp/jms/ProviderGrouped");
        host.bindAdminObject("jms/ViaProvider", viaProvider);
        QueueConnectionFactory providerFactory = (QueueConnectionFactory) host.bindFactory("jms/ViaProviderQCF",
            new GenericManagedQueueConnectionFactory(), "connector:rp/" + Host.PROVIDER_CF, false);
        roundTrip(providerFactory, viaProvider, "through rp");

        GenericQueueAdmin grouped = new GenericQueueAdmin();
        grouped.setGroup("g1");
        // {q} expands to g1's q, so this location becomes jndi:jms/ProviderGrouped.
        grouped.setRpResourceLocation("jndi:{q}");
        host.bindAdminObject("jms/ViaGroup", grouped);
        GenericManagedQueueConnectionFactory mcf = new GenericManagedQueueConnectionFactory();
        mcf.setResourceAdapter(host.getAdapter());
        // The group is set before bindFactory, which creates the connection factory from this mcf;
        // its location jndi:{cf} expands to jndi:jms/ProviderCF.
        mcf.setGroup("g1");
        QueueConnectionFactory groupFactory = (QueueConnectionFactory) host.bindFactory("jms/ViaGroupQCF", mcf, "jndi:{cf}", false);
        roundTrip(groupFactory, grouped, "through g1");

        // a session refuses a destination of another group
        QueueConnection connection = groupFactory.createQueueConnection();
        try {
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            // viaProvider has no group set, and the g1 factory's session is expected to refuse it
            // with a message that mentions group.
            session.createSender(viaProvider);
            fail("destination of another group accepted");
        } catch (JMSException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("group"));
        } finally {
            connection.close();
        }
    }
}
