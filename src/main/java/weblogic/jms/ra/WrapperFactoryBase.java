/*
 * Keeps a process-wide registry of wrapper factories keyed by wrapper-set name, and defines as
 * abstract methods every connection, destination, admin, message, producer and session wrapper a
 * set must build. lookup returns the registered factory; on a miss it loads the class named after
 * the set, calls that class's static no-argument register method by reflection, and reads the map
 * again. lookup only succeeds if that method calls register under the same set name. Connection
 * wrappers such as WLXATopicConnection then use the returned factory, for example to wrap
 * sessions.
 */
package weblogic.jms.ra;

import java.lang.reflect.Method;
import java.util.HashMap;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;

/**
 * Base class for factories that produce wrapper objects.
 */
abstract class WrapperFactoryBase {
    /**
     * Class names are built as PACKAGE_PREFIX + set name + FACTORY_SUFFIX; for the set "Generic"
     * that gives the package name followed by ".GenericWrapperFactory".
     */
    static final String PACKAGE_PREFIX = InitUtils.getPackageName() + ".";
    static final String GENERIC = "Generic";
    static final String FACTORY_SUFFIX = "WrapperFactory";
    /**
     * Shared by all threads; every read and write in this class goes through synchronized
     * (factories), since HashMap itself is not thread-safe.
     */
    static final HashMap<String,WrapperFactoryBase> factories = new HashMap<String,WrapperFactoryBase>();

    /**
     * A second register with the same name replaces the earlier factory, as HashMap.put does.
     */
    static final void register(String wrapperSet, WrapperFactoryBase factory) {
        synchronized (factories) {
            factories.put(wrapperSet, factory);
        }
    }

    static final WrapperFactoryBase lookup(String wrapperSet)
            throws JMSException {
        WrapperFactoryBase result = null;

        synchronized (factories) {
            result = factories.get(wrapperSet);
        }
        // The loading below runs outside the lock, so two threads that miss at the same time can
        // both load and register; the later put replaces the earlier entry.
        if (result == null) {
            // Load the factory class; its static register method adds it to the map.
            try {
                String name = PACKAGE_PREFIX + wrapperSet + FACTORY_SUFFIX;
                // Class.forName initializes the class, so its static initializers run before
                // register is invoked.
                Class klass = Class.forName(name);
                // getDeclaredMethod finds only a method declared by that exact class and taking no
                // parameters; the two-argument register inherited from this base would not match.
                Method registrar = klass.getDeclaredMethod("register");
                // The Class object is passed as the receiver; for a static method invoke ignores
                // the receiver.
                registrar.invoke(klass);
            }
            catch (Throwable t) {
                // Any Throwable, including a missing class, a missing method or an exception
                // thrown inside register, becomes a JMSException naming the set, with the original
                // passed to Except.linkThrowable.
                JMSException jmse = new JMSException(
                        "unable to load wrapper set: " + wrapperSet);
                Except.linkThrowable(jmse, t);
                throw jmse;
            }
            synchronized (factories) {
                result = factories.get(wrapperSet);
            }
            // Loading succeeded but nothing was stored under this name, for instance if register
            // used a different key.
            if (result == null)
                throw new JMSException(
                        "wrapper set failed to register: " + wrapperSet);
        }
        // Both null paths above already throw, so this assertion only restates that reasoning when
        // postconditions are enabled.
        if (Contract.postconditions) {
            Contract.assertNotNull(result);
        }
        return result;
    }

    /**
     * Each connection method takes the same pool entry and managed connection that connection
     * constructors such as WLXATopicConnection's accept.
     */
    abstract ConnectionBase
            createConnection(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
            throws JMSException;

    abstract QueueConnectionBase
            createQueueConnection(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
            throws JMSException;

    abstract TopicConnectionBase
            createTopicConnection(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
            throws JMSException;

    abstract XAConnectionBase
            createXAConnection(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
            throws JMSException;

    abstract XAQueueConnectionBase
            createXAQueueConnection(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
            throws JMSException;

    abstract XATopicConnectionBase
            createXATopicConnection(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
            throws JMSException;



    /*
     * Destinations
     */

    abstract QueueBase createQueue
            (Queue rpDest, String dest, boolean distribute);

    abstract TopicBase createTopic
            (Topic rpDest, String dest, boolean distribute);

    abstract TemporaryQueueBase createTemporaryQueue
            (TemporaryQueue rpDest, String ids, ConnBase conn);

    abstract TemporaryTopicBase createTemporaryTopic
            (TemporaryTopic rpDest, String ids, ConnBase conn);

    /*
     * Administrative JMS Interfaces
     */

     abstract QueueAdminBase createQueueAdmin();
     abstract TopicAdminBase createTopicAdmin();





    /*
     * JMS Message Types
     */

     abstract BytesMessageBase createBytesMessage
             (WrapperFactoryBase wf, BytesMessage rpMessage);

     abstract MapMessageBase createMapMessage
             (WrapperFactoryBase wf, MapMessage rpMessage);

     abstract MessageBase createMessage
             (WrapperFactoryBase wf, Message rpMessage);

     abstract ObjectMessageBase createObjectMessage
             (WrapperFactoryBase wf, ObjectMessage rpMessage);

     abstract StreamMessageBase createStreamMessage
             (WrapperFactoryBase wf, StreamMessage rpMessage);

     abstract TextMessageBase createTextMessage
             (WrapperFactoryBase wf, TextMessage rpMessage);





    /*
     * Producer and session wrappers
     */

    abstract MessageProducerBase createMessageProducer
        (SessionBase session, DestinationBase dest,
         MessageProducer rpProducer)
    throws JMSException;


    abstract QueueSenderBase createQueueSender
        (SessionBase  session, ResolvedQueue rd,
         MessageProducer rpProducer)
    throws JMSException;

    abstract TopicPublisherBase createTopicPublisher
        (SessionBase  session, ResolvedTopic  rf,
         MessageProducer rpProducer)
    throws JMSException;


    /**
     * WLXATopicConnection.createQueueSession calls the queue variant with itself as the connection
     * and false for xa.
     */
    abstract SessionBase createSession
        (ConnBase connection, Session rpSession, boolean xa)
    throws JMSException;

    abstract QueueSessionBase createQueueSession
        (ConnBase connection, Session rpSession, boolean xa)
    throws JMSException;

    abstract TopicSessionBase createTopicSession
        (ConnBase  connection, Session rpSession, boolean xa)
    throws JMSException;

}
