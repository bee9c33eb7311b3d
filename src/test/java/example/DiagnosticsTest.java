/*
 * Switches the adapter's diagnostics on as a user would and checks what they report. Most tests
 * start this class's main in a child java process with one system property added, because the
 * adapter reads those properties when its classes load. They then match lines in the child's
 * combined output. Recorder prints the events a listener is given, and main is the child's
 * application. Two tests run in this JVM instead: one captures java.util.logging records under a
 * logger name set on the adapter, and one shows that a factory whose log writer is null still
 * feeds an endpoint.
 */
package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.XATopicConnectionFactory;

import org.junit.Test;

import weblogic.jms.ra.ActivationSpecImpl;
import weblogic.jms.ra.ResourceAdapterImpl;
import weblogic.jms.ra.WLManagedQueueConnectionFactory;
import weblogic.jms.ra.api.events.EventListener;
import weblogic.jms.ra.api.events.MethodEvent;

/**
 * Event listeners, trace, logging, log writers and contract checks, each switched on
 * the way a user switches it on. The system properties are read when the adapter's classes load,
 * so those runs are in a JVM of their own.
 */
public class DiagnosticsTest {

    /** An event listener given by the system property; it prints what it is told. */
    public static class Recorder extends EventListener {
        /**
         * Recorder ignores the properties it is given, such as user=app from the system property.
         */
        public Recorder(Map<String, String> properties) {
        }

        private static void print(String kind, MethodEvent event) {
            // The parent matches this format: kind, in or out, declaring interface and method,
            // then the parameter count. For example, MessageProducer.send(Message) prints as EVENT
            // enter in javax.jms.MessageProducer.send/1.
            System.out.println("EVENT " + kind + (event.isIn() ? " in " : " out ") + event.getMethod().getDeclaringClass().getName()
                + "." + event.getMethod().getName() + "/" + event.getMethod().getParameterCount());
        }

        public void enter(MethodEvent event, Object target, Object... parameters) {
            print("enter", event);
        }

        public void leave(MethodEvent event) {
            print("leave", event);
        }

        /**
         * Both leave forms print the same line, whether or not there is a result.
         */
        public void leave(MethodEvent event, Object result) {
            print("leave", event);
        }
    }

    /**
     * The application of the forked runs: it signs on, sends a message and receives it, and opens
     * an XA topic connection.
     */
    public static void main(String[] args) throws Exception {
        // The Host is built with default settings, so only the command-line property turns
        // diagnostics on.
        Host host = new Host();
        try {
            ((XATopicConnectionFactory) host.lookup(Host.XATCF)).createXATopicConnection().close();
            // A user and password are passed so the trace run can check that the password appears
            // only masked.
            QueueConnection connection = ((QueueConnectionFactory) host.lookup(Host.QCF)).createQueueConnection(Host.USER, Host.PASSWORD);
            QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
            Queue queue = (Queue) host.lookup(Host.QUEUE);
            session.createProducer(queue).send(session.createTextMessage("hello"));
            connection.start();
            System.out.println("RECEIVED " + ((TextMessage) session.createConsumer(queue).receive(5000)).getText());
            connection.close();
        } finally {
            host.close();
        }
    }

    private static String fork(String property, String... mainAndArgs) throws Exception {
        // Runs the same java binary and class path as this JVM, quiets logging to warnings, and
        // puts the one diagnostic property before the main class and its arguments.
        List<String> command = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
            "-Dorg.slf4j.simpleLogger.defaultLogLevel=warn", property,
            "-cp", System.getProperty("java.class.path")));
        command.addAll(Arrays.asList(mainAndArgs));
        // stderr is merged into stdout, and the stream is read to its end before waitFor, so the
        // child cannot stall on a full pipe.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        p.waitFor();
        return output;
    }

    @Test
    public void eventListenerSeesTheCallsItSelects() throws Exception {
        // The selection is built from parts separated by colons: the listener class with its
        // properties, the kinds enter and return, the sides in and out, and a braced list of two
        // methods. The asserts below expect enter lines on both sides of send and a leave line on
        // its out side.
        String output = fork("-Dweblogic.jms.ra.eventListeners=" + Recorder.class.getName() + "(user=app)"
            + ":enter+return:in+out:{javax.jms.MessageProducer.send,javax.jms.XATopicConnectionFactory.createXATopicConnection}",
            DiagnosticsTest.class.getName());
        assertTrue(output, output.contains("RECEIVED hello"));
        assertTrue(output, output.contains("EVENT enter in javax.jms.MessageProducer.send/1"));
        assertTrue(output, output.contains("EVENT enter out javax.jms.MessageProducer.send/1"));
        assertTrue(output, output.contains("EVENT leave out javax.jms.MessageProducer.send/1"));
        // each form of the call reports its own event
        assertTrue(output, output.contains("EVENT enter in javax.jms.XATopicConnectionFactory.createXATopicConnection/0"));
        // The /2 form would be the user-and-password overload, which main never calls, so it must
        // report no event.
        assertFalse(output, output.contains("EVENT enter in javax.jms.XATopicConnectionFactory.createXATopicConnection/2"));
    }

    @Test
    public void traceRecordsTheCallsWithPasswordsMasked() throws Exception {
        String output = fork("-Dweblogic.jms.ra.trace=*:enter+throw+return:in+out:*", DiagnosticsTest.class.getName());
        assertTrue(output.contains("RECEIVED hello"));
        assertTrue(output.contains("OracleJMSConnector event: enter method"));
        assertTrue(output.contains("formal method: javax.jms.QueueConnectionFactory.createQueueConnection"));
        // The password main passes must show only as <hidden>, never in plain text.
        assertTrue(output.contains("<hidden>"));
        assertFalse(output.contains(Host.PASSWORD));
    }

    @Test
    public void contractChecksAreSwitchedOnByTheirProperty() throws Exception {
        String property = "-Dweblogic.jms.ra.unsupportedOptions.verifyContracts=true";
        // A normal run with contract checks on must still deliver and report no internal error.
        String clean = fork(property, DiagnosticsTest.class.getName());
        assertTrue(clean, clean.contains("RECEIVED hello"));
        assertFalse(clean, clean.contains("internal error"));
        // the tool's test load hands the wrapper factory a null connection entry
        String load = "weblogic.jms.ra.WrapperGen -testload Generic createQueueConnection";
        // Here the adapter's WrapperGen tool runs instead of main. With the property set, its test
        // load reports an internal error; with an unrelated property it reports none, so the
        // property alone turns the checks on.
        assertTrue(fork(property, load.split(" ")).contains("weblogic.jms.ra internal error"));
        assertFalse(fork("-Dunrelated=true", load.split(" ")).contains("internal error"));
    }

    @Test
    public void loggerNameAndLevelGiveRecordsWithMessageTexts() throws Exception {
        // The list is copy-on-write because publish may run on whatever thread the adapter logs
        // from.
        final List<LogRecord> records = new CopyOnWriteArrayList<LogRecord>();
        Logger logger = Logger.getLogger("example.ra");
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }
            public void flush() {
            }
            public void close() {
            }
        };
        logger.addHandler(handler);
        ResourceAdapterImpl adapter = new ResourceAdapterImpl();
        adapter.setLoggerName("example.ra");
        // ConnectionPool is passed as the level name; starting and closing a Host gives the
        // adapter enough to log.
        adapter.setLogLevel("ConnectionPool");
        Host host = new Host(adapter);
        host.close();
        logger.removeHandler(handler);
        List<String> texts = new ArrayList<String>();
        for (LogRecord record : records) {
            // formatMessage resolves the record's resource bundle and parameters into its text, so
            // the assertion matches the final message.
            texts.add(new SimpleFormatter().formatMessage(record));
        }
        assertTrue(texts.toString(), texts.toString().contains("J2EE GJRA-02100: cause = A tracked method entry point"));
    }

    @Test(timeout = 30000)
    public void factoryWithoutLogWriterStillServes() throws Exception {
        // This test builds and closes a host of its own.
        Host host = new Host();
        try {
            Queue queue = host.createWLQueue("Unlogged");
            WLManagedQueueConnectionFactory mcf = new WLManagedQueueConnectionFactory();
            // The null log writer is the case under test; the factory is then used as an
            // activation's connection factory.
            mcf.setLogWriter(null);
            host.bindFactory("jms/UnloggedCF", mcf, "jndi:" + Host.PROVIDER_WLCF, false);
            InboundTest.Recorder recorder = new InboundTest.Recorder();
            MessageDrivenBean bean = new MessageDrivenBean(recorder);
            // The four-argument spec overload is used so the spec belongs to this test's host.
            ActivationSpecImpl spec = InboundTest.spec(host, "jms/UnloggedCF", "jms/Unlogged", "javax.jms.Queue");
            host.getAdapter().endpointActivation(bean, spec);
            Connection connection = ((ConnectionFactory) host.lookup(Host.WLQCF)).createConnection();
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            session.createProducer(queue).send(session.createTextMessage("unlogged"));
            connection.close();
            // recorder.next gives null after 5 s with nothing received, which fails the
            // assertEquals well within the test's 30 s timeout.
            assertEquals("unlogged", recorder.next());
            host.getAdapter().endpointDeactivation(bean, spec);
        } finally {
            host.close();
        }
    }
}
