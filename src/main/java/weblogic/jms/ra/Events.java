/*
 * Notifies pluggable listeners when JMS, JNDI, connector and XA interface methods are intercepted,
 * with three possible events per call: enter, throw (abort) and return (leave). Each interception
 * point is an Invocation that pairs a reflected interface Method with an in or out flag. Each
 * Invocation owns a three-bit group inside the int masks that registerListener builds from a text
 * specification. A caller obtains the root instance from getGlobal, calls enter to pick and notify
 * the interested listeners, and ends the call through the returned Frame's leave or one of the
 * static abort helpers. Instances made by with(frame) share the root's lock and listener list and
 * carry the chain of enclosing MethodEvents. The static fields create the Invocation objects in
 * declaration order, which fixes the mask layout before any specification is parsed.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NamingException;
import javax.naming.RefAddr;
import javax.naming.Reference;
import javax.naming.Referenceable;
import javax.naming.spi.InitialContextFactory;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.ExecutionContext;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkException;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;
import javax.security.auth.Subject;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import weblogic.jms.ra.api.ConnectionConfigurator;
import weblogic.jms.ra.api.DestinationSet;
import weblogic.jms.ra.api.DestinationSetListener;
import weblogic.jms.ra.api.PrintWriterFactory;
import weblogic.jms.ra.api.XAResourceFactory;
import weblogic.jms.ra.api.XAResourceFactoryTakingDestination;
import weblogic.jms.ra.api.events.DestinationContext;
import weblogic.jms.ra.api.events.EventListener;
import weblogic.jms.ra.api.events.MethodEvent;
import weblogic.jms.ra.api.events.Serializable;

final class Events {
    
    private static final boolean DEBUG_LISTENERS = false;
    private static final boolean DEBUG_REGISTRATION = false;

    /**
     * Package prefix taken from InitUtils; it forms the name of the system property that getGlobal
     * parses for listener declarations.
     */
    private static final String PACKAGE = InitUtils.getPackageName();

    private static final String EVENTS_PROPERTY = PACKAGE + ".eventListeners";
    /**
     * Read once, while the class initializes, so a later change to the system property is not seen
     * by this class; null when the property is not set, in which case getGlobal registers nothing.
     */
    private static final String SYSTEM_EVENTS = System.getProperty(EVENTS_PROPERTY);


    /**
     * Resolves a method declared directly on the given interface, matched by its exact parameter
     * types. getDeclaredMethod does not search superinterfaces, so each lookup names the interface
     * that declares the method. That declaring interface is also what registerListener later
     * compares class names against.
     */
    private static Method registerMethod(Class intf, String methodName, Class ... paramTypes) {
        try {
            Method result = intf.getDeclaredMethod(methodName, paramTypes);
            return result;
        } catch(Throwable t) {
            // Every caller is a static field initializer, so a failed lookup makes the
            // initialization of Events itself fail, instead of leaving an interception point whose
            // Method is null.
            throw new RuntimeException("method registration failure", t);
        }
    }

    /**
     * Serializable here is the events API interface imported from this adapter's api package, not
     * java.io.Serializable. Session_createObjectMessageSer below names java.io.Serializable in
     * full to keep the two apart.
     */
    private static final Method Serializable_writeObject = 
            registerMethod(Serializable.class, "writeObject", ObjectOutputStream.class);

    private static final Method Serializable_writeReplace = 
            registerMethod(Serializable.class, "writeReplace");
    
    /**
     * Runnable.run is looked up on java.lang.Runnable, so a specification such as 'Runnable.run'
     * selects the Invocations built from it no matter which class implements the interface.
     */
    private static final Method Runnable_run = 
            registerMethod(Runnable.class, "run");
    
    /**
     * The javax.jms.Connection lookups. Their declaring class is Connection, so a pattern has to
     * name Connection, not QueueConnection or TopicConnection, to select them by class.
     */
    private static final Method Connection_close = 
            registerMethod(Connection.class, "close");

    /**
     * Connection declares this consumer factory with a Destination parameter, while the
     * QueueConnection and TopicConnection variants below take Queue and Topic. They are distinct
     * Methods with distinct Invocations, so a parameter list such as (Destination,*,*,*) or
     * (Queue,*,*,*) tells them apart.
     */
    private static final Method Connection_createConnectionConsumer = 
            registerMethod(Connection.class, "createConnectionConsumer", Destination.class, 
                    String.class, ServerSessionPool.class, int.class);

    private static final Method Connection_createDurableConnectionConsumer = 
            registerMethod(Connection.class, "createDurableConnectionConsumer", Topic.class, 
                    String.class, String.class, ServerSessionPool.class, int.class);

    /**
     * Primitive parameters are given as boolean.class and int.class. In a specification they are
     * matched by their simple names, boolean and int, with no package.
     */
    private static final Method Connection_createSession = 
            registerMethod(Connection.class, "createSession", boolean.class, int.class);

    private static final Method Connection_getClientID = 
            registerMethod(Connection.class, "getClientID");

    private static final Method Connection_getExceptionListener = 
            registerMethod(Connection.class, "getExceptionListener");

    private static final Method Connection_getMetaData = 
            registerMethod(Connection.class, "getMetaData");
    
    private static final Method Connection_setClientID = 
            registerMethod(Connection.class, "setClientID", String.class);

    private static final Method Connection_setExceptionListener = 
            registerMethod(Connection.class, "setExceptionListener", ExceptionListener.class);

    private static final Method Connection_start = 
            registerMethod(Connection.class, "start");

    private static final Method Connection_stop = 
            registerMethod(Connection.class, "stop");
    
    private static final Method ConnectionFactory_createConnection = 
            registerMethod(ConnectionFactory.class, "createConnection");

    /**
     * Overload of createConnection that takes two Strings. The suffix in the field name only
     * separates it from the no-argument lookup above. Resolution is by exact parameter list, so
     * each overload gets its own Method and, further down, its own Invocations and mask bits.
     */
    private static final Method ConnectionFactory_createConnectionUP = 
            registerMethod(ConnectionFactory.class, "createConnection", String.class, String.class);

    private static final Method ExceptionListener_onException = 
            registerMethod(ExceptionListener.class, "onException", JMSException.class);
    
    /**
     * MessageConsumer and MessageProducer both declare close. A pattern naming only the method,
     * such as 'close' or '*.close', selects these together with the close Invocations of
     * Connection, Session and Context.
     */
    private static final Method MessageConsumer_close = 
            registerMethod(MessageConsumer.class, "close");

    private static final Method MessageConsumer_getMessageListener = 
            registerMethod(MessageConsumer.class, "getMessageListener");

    private static final Method MessageConsumer_getMessageSelector = 
            registerMethod(MessageConsumer.class, "getMessageSelector");

    private static final Method MessageConsumer_receive = 
            registerMethod(MessageConsumer.class, "receive");

    /**
     * long.class rather than Long.class must be passed here, because getDeclaredMethod matches
     * primitive parameter types exactly; this is the receive overload with a timeout.
     */
    private static final Method MessageConsumer_receive_long = 
            registerMethod(MessageConsumer.class, "receive", long.class);

    private static final Method MessageConsumer_receiveNoWait = 
            registerMethod(MessageConsumer.class, "receiveNoWait");

    private static final Method MessageConsumer_setMessageListener = 
            registerMethod(MessageConsumer.class, "setMessageListener", MessageListener.class);
    
    private static final Method MessageListener_onMessage = 
            registerMethod(MessageListener.class, "onMessage", Message.class);
    
    private static final Method MessageProducer_close = 
            registerMethod(MessageProducer.class, "close");
    
    private static final Method MessageProducer_getDeliveryMode = 
            registerMethod(MessageProducer.class, "getDeliveryMode");
    
    private static final Method MessageProducer_getDestination = 
            registerMethod(MessageProducer.class, "getDestination");
    
    private static final Method MessageProducer_getDisableMessageID = 
            registerMethod(MessageProducer.class, "getDisableMessageID");
    
    private static final Method MessageProducer_getDisableMessageTimestamp = 
            registerMethod(MessageProducer.class, "getDisableMessageTimestamp");
    
    private static final Method MessageProducer_getPriority = 
            registerMethod(MessageProducer.class, "getPriority");
    
    private static final Method MessageProducer_getTimeToLive = 
            registerMethod(MessageProducer.class, "getTimeToLive");
    
    /**
     * The four send overloads each resolve to a separate Method. A pattern without a parameter
     * list, such as 'MessageProducer.send', covers all four. One with a list, such as
     * 'send(Message)', covers only the overload of that arity whose parameter types match.
     */
    private static final Method MessageProducer_sendDest = 
            registerMethod(MessageProducer.class, "send", Destination.class, Message.class);
    
    private static final Method MessageProducer_sendDestMisc = 
            registerMethod(MessageProducer.class, "send", Destination.class, Message.class, 
                    int.class, int.class, long.class);
    
    private static final Method MessageProducer_send = 
            registerMethod(MessageProducer.class, "send", Message.class);
    
    private static final Method MessageProducer_sendMisc = 
            registerMethod(MessageProducer.class, "send", Message.class, 
                    int.class, int.class, long.class);
    
    private static final Method MessageProducer_setDeliveryMode = 
            registerMethod(MessageProducer.class, "setDeliveryMode", int.class);
    
    private static final Method MessageProducer_setDisableMessageID = 
            registerMethod(MessageProducer.class, "setDisableMessageID", boolean.class);
    
    private static final Method MessageProducer_setDisableMessageTimestamp = 
            registerMethod(MessageProducer.class, "setDisableMessageTimestamp", boolean.class);
    
    private static final Method MessageProducer_setPriority = 
            registerMethod(MessageProducer.class, "setPriority", int.class);

    private static final Method MessageProducer_setTimeToLive = 
            registerMethod(MessageProducer.class, "setTimeToLive", long.class);

    private static final Method Queue_getQueueName = 
            registerMethod(Queue.class, "getQueueName");

    private static final Method QueueConnection_createConnectionConsumerQ = 
            registerMethod(QueueConnection.class, "createConnectionConsumer", Queue.class, 
                    String.class, ServerSessionPool.class, int.class);
            
    private static final Method QueueConnection_createQueueSession = 
            registerMethod(QueueConnection.class, "createQueueSession", boolean.class, int.class);

    private static final Method QueueConnectionFactory_createQueueConnection = 
            registerMethod(QueueConnectionFactory.class, "createQueueConnection");

    private static final Method QueueConnectionFactory_createQueueConnectionUP = 
            registerMethod(QueueConnectionFactory.class, "createQueueConnection", 
                    String.class, String.class);

    private static final Method QueueReceiver_getQueue = 
            registerMethod(QueueReceiver.class, "getQueue");

    private static final Method QueueSender_getQueue = 
            registerMethod(QueueSender.class, "getQueue");

    /**
     * Resolved on QueueSender, which declares this Queue-taking send. A pattern has to name
     * QueueSender, not MessageProducer, to select it by class, because matching compares the
     * declaring interface's simple name.
     */
    private static final Method QueueSender_sendQueue = 
            registerMethod(QueueSender.class, "send", Queue.class, Message.class);

    private static final Method QueueSender_sendQueueMisc = 
            registerMethod(QueueSender.class, "send", Queue.class, Message.class, 
                    int.class, int.class, long.class);

    private static final Method QueueSession_createReceiver = 
            registerMethod(QueueSession.class, "createReceiver", Queue.class);

    private static final Method QueueSession_createReceiverMS = 
            registerMethod(QueueSession.class, "createReceiver", Queue.class, String.class);

    private static final Method QueueSession_createSender = 
            registerMethod(QueueSession.class, "createSender", Queue.class);
    
    private static final Method Session_close = 
            registerMethod(Session.class, "close");

    private static final Method Session_commit = 
            registerMethod(Session.class, "commit");

    private static final Method Session_createBrowser = 
            registerMethod(Session.class, "createBrowser", Queue.class);

    private static final Method Session_createBrowserSel = 
            registerMethod(Session.class, "createBrowser", Queue.class, String.class);

    private static final Method Session_createBytesMessage = 
            registerMethod(Session.class, "createBytesMessage");
    
    private static final Method Session_createConsumer = 
            registerMethod(Session.class, "createConsumer", Destination.class);
    
    private static final Method Session_createConsumerSel = 
            registerMethod(Session.class, "createConsumer", Destination.class, 
                    String.class);
    
    private static final Method Session_createConsumerNL = 
            registerMethod(Session.class, "createConsumer", Destination.class, 
                    String.class, boolean.class);
    
    /**
     * Two durable-subscriber overloads, with two and four parameters. A parameter list of matching
     * length selects just one of them.
     */
    private static final Method Session_createDurableSubscriber = 
            registerMethod(Session.class, "createDurableSubscriber", Topic.class, String.class);
    
    private static final Method Session_createDurableSubscriberNL = 
            registerMethod(Session.class, "createDurableSubscriber", Topic.class, 
                    String.class, String.class, boolean.class);
            
    private static final Method Session_createMapMessage = 
            registerMethod(Session.class, "createMapMessage");
    
    private static final Method Session_createMessage = 
            registerMethod(Session.class, "createMessage");
    
    private static final Method Session_createObjectMessage = 
            registerMethod(Session.class, "createObjectMessage");
    
    /**
     * Written with the full name java.io.Serializable, because the simple name Serializable is
     * bound by the import to the events API interface used at the top of the table.
     */
    private static final Method Session_createObjectMessageSer = 
            registerMethod(Session.class, "createObjectMessage", java.io.Serializable.class);
    
    private static final Method Session_createProducer = 
            registerMethod(Session.class, "createProducer", Destination.class);
    
    private static final Method Session_createQueue = 
            registerMethod(Session.class, "createQueue", String.class);
    
    private static final Method Session_createStreamMessage = 
            registerMethod(Session.class, "createStreamMessage");

    private static final Method Session_createTemporaryQueue = 
            registerMethod(Session.class, "createTemporaryQueue");
    
    private static final Method Session_createTemporaryTopic = 
            registerMethod(Session.class, "createTemporaryTopic");
    
    private static final Method Session_createTextMessage = 
            registerMethod(Session.class, "createTextMessage");
    
    private static final Method Session_createTextMessageS = 
            registerMethod(Session.class, "createTextMessage", String.class);
    
    private static final Method Session_createTopic = 
            registerMethod(Session.class, "createTopic", String.class);
    
    private static final Method Session_getAcknowledgeMode = 
            registerMethod(Session.class, "getAcknowledgeMode");
    
    private static final Method Session_getMessageListener = 
            registerMethod(Session.class, "getMessageListener");
    
    private static final Method Session_getTransacted = 
            registerMethod(Session.class, "getTransacted");
    
    private static final Method Session_recover = 
            registerMethod(Session.class, "recover");
    
    private static final Method Session_rollback = 
            registerMethod(Session.class, "rollback");
    
    private static final Method Session_setMessageListener = 
            registerMethod(Session.class, "setMessageListener", MessageListener.class);
    
    private static final Method Session_unsubscribe = 
            registerMethod(Session.class, "unsubscribe", String.class);

    private static final Method Topic_getTopicName = 
            registerMethod(Topic.class, "getTopicName");

    private static final Method TopicConnection_createConnectionConsumerT = 
            registerMethod(TopicConnection.class, "createConnectionConsumer", Topic.class, 
                    String.class, ServerSessionPool.class, int.class);
                
    private static final Method TopicConnection_createTopicSession = 
            registerMethod(TopicConnection.class, "createTopicSession", boolean.class, int.class);

    private static final Method TopicConnectionFactory_createTopicConnection = 
            registerMethod(TopicConnectionFactory.class, "createTopicConnection");

    private static final Method TopicConnectionFactory_createTopicConnectionUP = 
            registerMethod(TopicConnectionFactory.class, "createTopicConnection", 
                    String.class, String.class);

    private static final Method TopicPublisher_getTopic = 
            registerMethod(TopicPublisher.class, "getTopic");

    /**
     * The publish overloads get only in Invocations further down, unlike MessageProducer.send,
     * which has both directions. An 'out' pattern naming publish therefore matches nothing and
     * prints a warning.
     */
    private static final Method TopicPublisher_publish = 
            registerMethod(TopicPublisher.class, "publish", Message.class);

    private static final Method TopicPublisher_publishMisc = 
            registerMethod(TopicPublisher.class, "publish", Message.class, 
                    int.class, int.class, long.class);

    private static final Method TopicPublisher_publishTopic = 
            registerMethod(TopicPublisher.class, "publish", Topic.class, Message.class);

    private static final Method TopicPublisher_publishTopicMisc = 
            registerMethod(TopicPublisher.class, "publish", Topic.class, Message.class, 
                    int.class, int.class, long.class);

    private static final Method TopicSession_createPublisher = 
            registerMethod(TopicSession.class, "createPublisher", Topic.class);

    private static final Method TopicSession_createSubscriber = 
            registerMethod(TopicSession.class, "createSubscriber", Topic.class);

    private static final Method TopicSession_createSubscriberMS = 
            registerMethod(TopicSession.class, "createSubscriber", Topic.class, 
                    String.class, boolean.class);

    private static final Method TopicSubscriber_getTopic = 
            registerMethod(TopicSubscriber.class, "getTopic");

    private static final Method TopicSubscriber_getNoLocal = 
            registerMethod(TopicSubscriber.class, "getNoLocal");

    private static final Method XAConnection_createXASession = 
            registerMethod(XAConnection.class, "createXASession");

    private static final Method XAConnectionFactory_createXAConnection = 
            registerMethod(XAConnectionFactory.class, "createXAConnection");

    private static final Method XAConnectionFactory_createXAConnectionUP = 
            registerMethod(XAConnectionFactory.class, "createXAConnection", 
                    String.class, String.class);

    private static final Method XAQueueConnection_createXAQueueSession = 
            registerMethod(XAQueueConnection.class, "createXAQueueSession");

    private static final Method XAQueueConnectionFactory_createXAQueueConnection = 
            registerMethod(XAQueueConnectionFactory.class, "createXAQueueConnection");

    private static final Method XAQueueConnectionFactory_createXAQueueConnectionUP = 
            registerMethod(XAQueueConnectionFactory.class, "createXAQueueConnection", 
                    String.class, String.class);

    /**
     * The XASession methods get only out Invocations below, the reverse of most JMS lookups in
     * this table.
     */
    private static final Method XASession_getSession = 
            registerMethod(XASession.class, "getSession");

    private static final Method XASession_getXAResource = 
            registerMethod(XASession.class, "getXAResource");

    private static final Method XATopicConnection_createXATopicSession = 
            registerMethod(XATopicConnection.class, "createXATopicSession");

    private static final Method XATopicConnectionFactory_createXATopicConnection = 
            registerMethod(XATopicConnectionFactory.class, "createXATopicConnection");

    private static final Method XATopicConnectionFactory_createXATopicConnectionUP = 
            registerMethod(XATopicConnectionFactory.class, "createXATopicConnection", 
                    String.class, String.class);

    /**
     * The JNDI Context methods come in Name and String overloads. Each overload is a separate
     * Method, so a specification tells them apart only through a parameter list such as (Name) or
     * (String).
     */
    private static final Method Context_addToEnvironment = 
            registerMethod(Context.class, "addToEnvironment", String.class, Object.class);

    private static final Method Context_bindName = 
            registerMethod(Context.class, "bind", Name.class, Object.class);

    private static final Method Context_bindString = 
            registerMethod(Context.class, "bind", String.class, Object.class);

    private static final Method Context_close = 
            registerMethod(Context.class, "close");

    private static final Method Context_composeNameName = 
            registerMethod(Context.class, "composeName", Name.class, Name.class);

    private static final Method Context_composeNameString = 
            registerMethod(Context.class, "composeName", String.class, String.class);

    private static final Method Context_createSubcontextName = 
            registerMethod(Context.class, "createSubcontext", Name.class);

    private static final Method Context_createSubcontextString = 
            registerMethod(Context.class, "createSubcontext", String.class);

    private static final Method Context_destroySubcontextName = 
            registerMethod(Context.class, "destroySubcontext", Name.class);

    private static final Method Context_destroySubcontextString = 
            registerMethod(Context.class, "destroySubcontext", String.class);

    private static final Method Context_getEnvironment = 
            registerMethod(Context.class, "getEnvironment");

    private static final Method Context_getNameInNamespace = 
            registerMethod(Context.class, "getNameInNamespace");

    private static final Method Context_getNameParserName = 
            registerMethod(Context.class, "getNameParser", Name.class);

    private static final Method Context_getNameParserString = 
            registerMethod(Context.class, "getNameParser", String.class);

    private static final Method Context_listName = 
            registerMethod(Context.class, "list", Name.class);

    private static final Method Context_listString = 
            registerMethod(Context.class, "list", String.class);

    private static final Method Context_listBindingsName = 
            registerMethod(Context.class, "listBindings", Name.class);

    private static final Method Context_listBindingsString = 
            registerMethod(Context.class, "listBindings", String.class);

    private static final Method Context_lookupName = 
            registerMethod(Context.class, "lookup", Name.class);

    private static final Method Context_lookupString = 
            registerMethod(Context.class, "lookup", String.class);

    private static final Method Context_lookupLinkName = 
            registerMethod(Context.class, "lookupLink", Name.class);

    private static final Method Context_lookupLinkString = 
            registerMethod(Context.class, "lookupLink", String.class);

    private static final Method Context_rebindName = 
            registerMethod(Context.class, "rebind", Name.class, Object.class);

    private static final Method Context_rebindString = 
            registerMethod(Context.class, "rebind", String.class, Object.class);

    private static final Method Context_removeFromEnvironment = 
            registerMethod(Context.class, "removeFromEnvironment", String.class);

    private static final Method Context_renameName = 
            registerMethod(Context.class, "rename", Name.class, Name.class);

    private static final Method Context_renameString = 
            registerMethod(Context.class, "rename", String.class, String.class);

    private static final Method Context_unbindName = 
            registerMethod(Context.class, "unbind", Name.class);

    private static final Method Context_unbindString = 
            registerMethod(Context.class, "unbind", String.class);

    /**
     * Reference.add comes with and without a leading int position. The two are distinguished in a
     * specification by the number of parameters listed.
     */
    private static final Method Reference_addAt = 
            registerMethod(Reference.class, "add", int.class, RefAddr.class);

    private static final Method Reference_add = 
            registerMethod(Reference.class, "add", RefAddr.class);

    private static final Method Reference_clear = 
            registerMethod(Reference.class, "clear");

    /**
     * Reference.get by int position, and below by String address type. The patterns get(int) and
     * get(String) pick them apart.
     */
    private static final Method Reference_getByPos = 
            registerMethod(Reference.class, "get", int.class);

    private static final Method Reference_getByType = 
            registerMethod(Reference.class, "get", String.class);

    private static final Method Reference_getAll = 
            registerMethod(Reference.class, "getAll");

    private static final Method Reference_getClassName = 
            registerMethod(Reference.class, "getClassName");

    private static final Method Reference_getFactoryClassLocation = 
            registerMethod(Reference.class, "getFactoryClassLocation");

    private static final Method Reference_getFactoryClassName = 
            registerMethod(Reference.class, "getFactoryClassName");

    private static final Method Reference_remove = 
            registerMethod(Reference.class, "remove", int.class);

    private static final Method Reference_size = 
            registerMethod(Reference.class, "size");

    /**
     * Resolved on javax.naming.Referenceable, while setReference below comes from
     * javax.resource.Referenceable. Both have the simple name Referenceable, so 'Referenceable.*'
     * selects methods of both, and only a package prefix separates them.
     */
    private static final Method Referenceable_getReference = 
            registerMethod(Referenceable.class, "getReference");

    private static final Method InitialContextFactory_getInitialContext = 
            registerMethod(InitialContextFactory.class, "getInitialContext", Hashtable.class);

    private static final Method Referenceable_setReference = 
            registerMethod(javax.resource.Referenceable.class, "setReference", Reference.class);

    /**
     * The five ConnectionEventListener callbacks get only out Invocations, so patterns for them
     * must use the 'out' direction.
     */
    private static final Method ConnectionEventListener_connectionClosed = 
            registerMethod(ConnectionEventListener.class, "connectionClosed", 
                    ConnectionEvent.class);

    private static final Method ConnectionEventListener_connectionErrorOccurred = 
            registerMethod(ConnectionEventListener.class, "connectionErrorOccurred", 
                    ConnectionEvent.class);

    private static final Method ConnectionEventListener_localTransactionCommitted = 
            registerMethod(ConnectionEventListener.class, "localTransactionCommitted", 
                    ConnectionEvent.class);

    private static final Method ConnectionEventListener_localTransactionRolledback = 
            registerMethod(ConnectionEventListener.class, "localTransactionRolledback", 
                    ConnectionEvent.class);

    private static final Method ConnectionEventListener_localTransactionStarted = 
            registerMethod(ConnectionEventListener.class, "localTransactionStarted", 
                    ConnectionEvent.class);

    /**
     * allocateConnection also has only an out Invocation further down.
     */
    private static final Method ConnectionManager_allocateConnection = 
            registerMethod(ConnectionManager.class, "allocateConnection", 
                    ManagedConnectionFactory.class, ConnectionRequestInfo.class);

    private static final Method MessageEndpoint_afterDelivery = 
            registerMethod(MessageEndpoint.class, "afterDelivery");

    /**
     * beforeDelivery takes a java.lang.reflect.Method, whose simple name Method is what a
     * parameter list has to give.
     */
    private static final Method MessageEndpoint_beforeDelivery = 
            registerMethod(MessageEndpoint.class, "beforeDelivery", Method.class);

    private static final Method MessageEndpointFactory_createEndpoint = 
            registerMethod(MessageEndpointFactory.class, "createEndpoint", XAResource.class);

    private static final Method MessageEndpointFactory_isDeliveryTransacted = 
            registerMethod(MessageEndpointFactory.class, "isDeliveryTransacted", Method.class);

    private static final Method LazyEnlistableConnectionManager_lazyEnlist = 
            registerMethod(LazyEnlistableConnectionManager.class, "lazyEnlist", 
                    ManagedConnection.class);

    /**
     * The LocalTransaction methods have only in Invocations.
     */
    private static final Method LocalTransaction_begin = 
            registerMethod(LocalTransaction.class, "begin");

    private static final Method LocalTransaction_commit = 
            registerMethod(LocalTransaction.class, "commit");

    private static final Method LocalTransaction_rollback = 
            registerMethod(LocalTransaction.class, "rollback");

    private static final Method ManagedConnection_addConnectionEventListener = 
            registerMethod(ManagedConnection.class, "addConnectionEventListener", 
                    ConnectionEventListener.class);

    private static final Method ManagedConnection_associateConnection = 
            registerMethod(ManagedConnection.class, "associateConnection", Object.class);

    private static final Method ManagedConnection_cleanup = 
            registerMethod(ManagedConnection.class, "cleanup");

    private static final Method ManagedConnection_destroy = 
            registerMethod(ManagedConnection.class, "destroy");

    /**
     * getConnection takes a Subject and a ConnectionRequestInfo; a parameter list for it needs
     * exactly two entries.
     */
    private static final Method ManagedConnection_getConnection = 
            registerMethod(ManagedConnection.class, "getConnection", Subject.class, 
                    ConnectionRequestInfo.class);

    private static final Method ManagedConnection_getLocalTransaction = 
            registerMethod(ManagedConnection.class, "getLocalTransaction");

    private static final Method ManagedConnection_getLogWriter = 
            registerMethod(ManagedConnection.class, "getLogWriter");

    private static final Method ManagedConnection_getMetaData = 
            registerMethod(ManagedConnection.class, "getMetaData");

    private static final Method ManagedConnection_getXAResource = 
            registerMethod(ManagedConnection.class, "getXAResource");

    private static final Method ManagedConnection_removeConnectionEventListener = 
            registerMethod(ManagedConnection.class, "removeConnectionEventListener", 
                    ConnectionEventListener.class);

    private static final Method ManagedConnection_setLogWriter = 
            registerMethod(ManagedConnection.class, "setLogWriter", PrintWriter.class);
    
    private static final Method ManagedConnectionFactory_createConnectionFactory = 
            registerMethod(ManagedConnectionFactory.class, "createConnectionFactory");

    private static final Method ManagedConnectionFactory_createConnectionFactoryCM = 
            registerMethod(ManagedConnectionFactory.class, "createConnectionFactory", 
                    ConnectionManager.class);

    private static final Method ManagedConnectionFactory_createManagedConnection = 
            registerMethod(ManagedConnectionFactory.class, "createManagedConnection", 
                    Subject.class, ConnectionRequestInfo.class);

    private static final Method ManagedConnectionFactory_getLogWriter = 
            registerMethod(ManagedConnectionFactory.class, "getLogWriter");

    private static final Method ManagedConnectionFactory_matchManagedConnections = 
            registerMethod(ManagedConnectionFactory.class, "matchManagedConnections", 
                    Set.class, Subject.class, ConnectionRequestInfo.class);

    private static final Method ManagedConnectionFactory_setLogWriter = 
            registerMethod(ManagedConnectionFactory.class, "setLogWriter", PrintWriter.class);
            
    private static final Method ResourceAdapter_endpointActivation = 
            registerMethod(ResourceAdapter.class, "endpointActivation", MessageEndpointFactory.class, 
                    ActivationSpec.class);

    private static final Method ResourceAdapter_endpointDeactivation = 
            registerMethod(ResourceAdapter.class, "endpointDeactivation", MessageEndpointFactory.class, 
                    ActivationSpec.class);

    /**
     * Array parameter type, given as ActivationSpec[].class so that the exact declared signature
     * is found.
     */
    private static final Method ResourceAdapter_getXAResources = 
            registerMethod(ResourceAdapter.class, "getXAResources", ActivationSpec[].class);

    private static final Method ResourceAdapter_start = 
            registerMethod(ResourceAdapter.class, "start", BootstrapContext.class);
    
    private static final Method ResourceAdapter_stop = 
            registerMethod(ResourceAdapter.class, "stop");

    private static final Method ResourceAdapterAssociation_setResourceAdapter = 
            registerMethod(ResourceAdapterAssociation.class, "setResourceAdapter", 
                    ResourceAdapter.class);

    private static final Method ResourceAdapterAssociation_getResourceAdapter = 
            registerMethod(ResourceAdapterAssociation.class, "getResourceAdapter");
    
    /**
     * The only ValidatingManagedConnectionFactory method intercepted here; its Invocation is among
     * the first created and sits in word 0 of every mask.
     */
    private static final Method ValidatingManagedConnectionFactory_getInvalidConnections = 
            registerMethod(ValidatingManagedConnectionFactory.class, "getInvalidConnections", Set.class);
    
    private static final Method Work_release = 
            registerMethod(Work.class, "release");
    
    /**
     * The four WorkListener callbacks have only in Invocations, created early enough to occupy the
     * last four groups of word 0.
     */
    private static final Method WorkListener_workAccepted = 
            registerMethod(WorkListener.class, "workAccepted", WorkEvent.class);
    
    private static final Method WorkListener_workRejected = 
            registerMethod(WorkListener.class, "workRejected", WorkEvent.class);

    private static final Method WorkListener_workStarted = 
            registerMethod(WorkListener.class, "workStarted", WorkEvent.class);
            
    private static final Method WorkListener_workCompleted = 
            registerMethod(WorkListener.class, "workCompleted", WorkEvent.class);

    private static final Method WorkManager_startWork = 
            registerMethod(WorkManager.class, "startWork", Work.class);

    private static final Method WorkManager_startWorkAsync = 
            registerMethod(WorkManager.class, "startWork", Work.class, long.class, 
                    ExecutionContext.class, WorkListener.class);

    /**
     * Every XAResource method below gets both an in and an out Invocation, so one listener can ask
     * for events in a single direction or in both.
     */
    private static final Method XAResource_commit = 
            registerMethod(XAResource.class, "commit", Xid.class, boolean.class);

    private static final Method XAResource_end = 
            registerMethod(XAResource.class, "end", Xid.class, int.class);

    private static final Method XAResource_forget = 
            registerMethod(XAResource.class, "forget", Xid.class);

    private static final Method XAResource_getTransactionTimeout = 
            registerMethod(XAResource.class, "getTransactionTimeout");

    private static final Method XAResource_isSameRM = 
            registerMethod(XAResource.class, "isSameRM", XAResource.class);

    private static final Method XAResource_prepare = 
            registerMethod(XAResource.class, "prepare", Xid.class);

    /**
     * recover takes an int flag; its pattern is 'XAResource.recover' or 'recover(int)'.
     */
    private static final Method XAResource_recover = 
            registerMethod(XAResource.class, "recover", int.class);

    private static final Method XAResource_rollback = 
            registerMethod(XAResource.class, "rollback", Xid.class);

    private static final Method XAResource_setTransactionTimeout = 
            registerMethod(XAResource.class, "setTransactionTimeout", int.class);

    private static final Method XAResource_start = 
            registerMethod(XAResource.class, "start", Xid.class, int.class);

    /**
     * Interfaces from this adapter's own api package are resolved the same way as the standard
     * ones. Class initialization fails if they lack exactly these signatures.
     */
    private static final Method ConnectionConfigurator_configureConnection =
            registerMethod(ConnectionConfigurator.class, "configureConnection",
                    Object.class, Connection.class, PrintWriterFactory.class);

    /**
     * The DestinationSet operations have only out Invocations.
     */
    private static final Method DestinationSet_createDestinationSet =
            registerMethod(DestinationSet.class, "createDestinationSet", Object.class,
                    String[].class, Map.class, DestinationSetListener.class, PrintWriterFactory.class);

    private static final Method DestinationSet_closeDestinationSet =
            registerMethod(DestinationSet.class, "closeDestinationSet", Object.class,
                    PrintWriterFactory.class);

    /**
     * DestinationSetListener add and remove take a javax.jms.Destination and have only in
     * Invocations.
     */
    private static final Method DestinationSetListener_add =
            registerMethod(DestinationSetListener.class, "add", Destination.class);

    private static final Method DestinationSetListener_remove =
            registerMethod(DestinationSetListener.class, "remove", Destination.class);

    /**
     * The simple name Destination is already bound to javax.jms.Destination by the imports, so the
     * events API bean interface is reached through this Class variable. The lookups below use it.
     */
    private static final Class destBeanIntf = weblogic.jms.ra.api.events.Destination.class;

    private static final Method Destination_setAdapterName =
            registerMethod(destBeanIntf, "setAdapterName", String.class);

    private static final Method Destination_getAdapterName =
            registerMethod(destBeanIntf, "getAdapterName");

    private static final Method Destination_setGroup =
            registerMethod(destBeanIntf, "setGroup", String.class);

    private static final Method Destination_getGroup =
            registerMethod(destBeanIntf, "getGroup");

    private static final Method Destination_setRpResourceLocation =
            registerMethod(destBeanIntf, "setRpResourceLocation", String.class);

    private static final Method Destination_getRpResourceLocation =
            registerMethod(destBeanIntf, "getRpResourceLocation");

    /**
     * Bean interface for destination contexts, held in a variable like destBeanIntf; its setters
     * and getters below get in Invocations only.
     */
    private static final Class destContextBeanIntf = DestinationContext.class;

    private static final Method DestinationContext_setAdapterName =
            registerMethod(destContextBeanIntf, "setAdapterName", String.class);

    private static final Method DestinationContext_getAdapterName =
            registerMethod(destContextBeanIntf, "getAdapterName");

    private static final Method DestinationContext_setGroup =
            registerMethod(destContextBeanIntf, "setGroup", String.class);

    private static final Method DestinationContext_getGroup =
            registerMethod(destContextBeanIntf, "getGroup");

    private static final Method DestinationContext_setRpContextLocation =
            registerMethod(destContextBeanIntf, "setRpContextLocation", String.class);

    private static final Method DestinationContext_getRpContextLocation =
            registerMethod(destContextBeanIntf, "getRpContextLocation");

    /**
     * Field names below reuse the ManagedConnectionFactory_ prefix of the javax.resource lookups
     * but resolve against the events API bean interface. Both interfaces have the simple name
     * ManagedConnectionFactory, so 'ManagedConnectionFactory.*' covers the methods of both.
     */
    private static final Class mcfBeanIntf = weblogic.jms.ra.api.events.ManagedConnectionFactory.class;

    private static final Method ManagedConnectionFactory_setGroup =
            registerMethod(mcfBeanIntf, "setGroup", String.class);

    private static final Method ManagedConnectionFactory_getGroup =
            registerMethod(mcfBeanIntf, "getGroup");

    private static final Method ManagedConnectionFactory_setRpResourceLocation =
            registerMethod(mcfBeanIntf, "setRpResourceLocation", String.class);

    private static final Method ManagedConnectionFactory_getRpResourceLocation =
            registerMethod(mcfBeanIntf, "getRpResourceLocation");

    private static final Method ManagedConnectionFactory_setClientId =
            registerMethod(mcfBeanIntf, "setClientId", String.class);

    private static final Method ManagedConnectionFactory_getClientId =
            registerMethod(mcfBeanIntf, "getClientId");

    private static final Method ManagedConnectionFactory_setAutoCloseSession =
            registerMethod(mcfBeanIntf, "setAutoCloseSession", boolean.class);

    private static final Method ManagedConnectionFactory_getAutoCloseSession =
            registerMethod(mcfBeanIntf, "getAutoCloseSession");

    private static final Method ManagedConnectionFactory_setProviderCustomization =
            registerMethod(mcfBeanIntf, "setProviderCustomization", String.class);

    private static final Method ManagedConnectionFactory_getProviderCustomization =
            registerMethod(mcfBeanIntf, "getProviderCustomization");

    private static final Method ManagedConnectionFactory_setSharingDisabled =
            registerMethod(mcfBeanIntf, "setSharingDisabled", boolean.class);

    private static final Method ManagedConnectionFactory_getSharingDisabled =
            registerMethod(mcfBeanIntf, "getSharingDisabled");

    /**
     * Same arrangement for the events API ResourceAdapter bean. 'ResourceAdapter.*' selects these
     * property methods together with the javax.resource ResourceAdapter lifecycle methods above.
     */
    private static final Class raBeanIntf = weblogic.jms.ra.api.events.ResourceAdapter.class;

    private static final Method ResourceAdapter_setGroupDefinitions =
            registerMethod(raBeanIntf, "setGroupDefinitions", String.class);

    private static final Method ResourceAdapter_getGroupDefinitions =
            registerMethod(raBeanIntf, "getGroupDefinitions");

    private static final Method ResourceAdapter_setResourceProviderDefinitions =
            registerMethod(raBeanIntf, "setResourceProviderDefinitions", String.class);

    private static final Method ResourceAdapter_getResourceProviderDefinitions =
            registerMethod(raBeanIntf, "getResourceProviderDefinitions");

    private static final Method ResourceAdapter_setLoggerName =
            registerMethod(raBeanIntf, "setLoggerName", String.class);

    private static final Method ResourceAdapter_getLoggerName =
            registerMethod(raBeanIntf, "getLoggerName");

    private static final Method ResourceAdapter_setLogLevel =
            registerMethod(raBeanIntf, "setLogLevel", String.class);

    private static final Method ResourceAdapter_getLogLevel =
            registerMethod(raBeanIntf, "getLogLevel");

    private static final Method ResourceAdapter_setName =
            registerMethod(raBeanIntf, "setName", String.class);

    private static final Method ResourceAdapter_getName =
            registerMethod(raBeanIntf, "getName");

    /**
     * XAResourceFactory and the variant below both declare createXAResource, with three and four
     * parameters. 'createXAResource' alone selects both, and a parameter list of the right length
     * selects one.
     */
    private static final Method XAResourceFactory_createXAResource =
            registerMethod(XAResourceFactory.class, "createXAResource",
                    Object.class, XASession.class, PrintWriterFactory.class);

    /**
     * Same method name on a second interface, differing by the extra Destination parameter; both
     * have only out Invocations.
     */
    private static final Method XAResourceFactoryTakingDestination_createXAResource =
            registerMethod(XAResourceFactoryTakingDestination.class, "createXAResource",
                    Object.class, XASession.class, Destination.class, PrintWriterFactory.class);

    /**
     * Values for Invocation.in. The specification keyword 'in' selects Invocations built with IN,
     * and 'out' selects those built with OUT.
     */
    private static final boolean IN = true;
    private static final boolean OUT = false;

    /**
     * Groups of three bits are never split across words. Each 32-bit word therefore holds ten
     * groups, at bits 0 to 29, and bits 30 and 31 are never used.
     */
    private static final int BITS_PER_WORD = 32;
    private static final int BITS_PER_INVOCATION = 3;

    /**
     * Offsets inside one invocation's group: ENTER for the keyword 'enter', ABORT for 'throw' and
     * LEAVE for 'return'. The full group value is 7.
     */
    private static final int ENTER_MASK = 0x01;
    private static final int ABORT_MASK = 0x02;
    private static final int LEAVE_MASK = 0x04;
    private static final int METHOD_TYPE_MASK = ENTER_MASK | ABORT_MASK | LEAVE_MASK;
    /**
     * Direction bits exist only while a specification is being parsed. They select which
     * Invocations are considered and never appear in listener masks.
     */
    private static final int IN_MASK = 0x01;
    private static final int OUT_MASK = 0x02;
    private static final int DIRECTIONS_MASK = IN_MASK | OUT_MASK;

    /**
     * One interception point, a reflected method plus a direction. Constructing one claims the
     * next free three-bit group and appends the instance to the static invocations list, which
     * registerListener searches. The order of the Invocation field declarations below therefore
     * fixes each one's word and bit.
     */
    static class Invocation {
        /*
         * These are the values of invocation.{index,bit} for the next instance
         * produced by the ctor.
         */
        static int nextIndex = 0;
        /**
         * registerListener and getGlobal size masks as nextIndex + 1 words. When the last
         * allocation has just wrapped, the final word holds no group, which costs one unused int.
         */
        static int nextBit = 0;

        final boolean in;
        final Method method;
        final int index; // which int in mask[] to use
        final int bit;
        /**
         * Number of enter calls on this invocation that found at least one listener. enter
         * increments it under this object's monitor and stores the new value in the MethodEvent it
         * creates.
         */
        long count; // how many times was method intercepted?

        /*
         * each intercepted method gets allocated three bits in the mask, one for
         * each event type; index selects the word (int), bit the position of
         * the first of the three bits within that word.
         */
        Invocation(boolean in, Method method) {
            this.in = in;
            this.method = method;
            /*
             * manage assignment of positions in mask for each sort of interception.
             */
            this.index = nextIndex;
            this.bit = nextBit;
            nextBit += BITS_PER_INVOCATION;
            // Example: groups go to bits 0, 3, ..., 27 of word 0. After the group at 27, nextBit
            // becomes 30, which is greater than 29 (32 - 3), so the next Invocation starts word 1
            // at bit 0.
            if (nextBit > BITS_PER_WORD - BITS_PER_INVOCATION) {
                nextBit = 0;
                nextIndex += 1;
            }
            // Vector.add is synchronized, but the adds still happen in static-initializer order,
            // so position i in invocations is the i-th Invocation created.
            invocations.add(this);
        }

        public boolean isIn() {
            return in;
        }

        public Method getMethod() {
            return method;
        }
    }

    /**
     * The event object handed to listeners: the invocation, the sequence number taken in enter,
     * and the related array of enclosing events of the Events instance that called enter. The
     * array is shared by reference, not copied.
     */
    static final class MethodEventImpl implements MethodEvent {
        final MethodEventImpl[] related;
        final Invocation invocation;
        final long count;

        MethodEventImpl(MethodEventImpl[] related, Invocation invocation, long count) {
            this.related = related;
            this.invocation = invocation;
            this.count = count;
        }

        public boolean isIn() {
            return invocation.in;
        }

        public Method getMethod() {
            return invocation.method;
        }

        public long getCount() {
            return count;
        }

        /**
         * A root instance and anything derived from it with Events(Events) alone have a null
         * related array, which is reported here as zero; getRelated must not be called then.
         */
        int getNumRelated() {
            return (related == null) ? 0 : related.length;
        }

        /**
         * Index 0 is the innermost enclosing call and higher indexes go outward, following the
         * order built by the private Events constructor. An index outside 0 to getNumRelated() - 1
         * throws ArrayIndexOutOfBoundsException.
         */
        MethodEvent getRelated(int i) {
            return related[i];
        }
    }

    /**
     * Every Invocation in creation order, the search space of registerListener's pattern matching.
     * The field is private and the class only ever adds to it.
     */
    private static final Vector<Invocation> invocations = new Vector<Invocation>();

    /*
     * These must appear *after* invocations and the Method fields are initialized.
     */

    static final Invocation IN_Serializable_writeObject = new Invocation(IN, Serializable_writeObject);
    /**
     * The Serializable Invocations are created first, so writeObject holds word 0, bit 0 and
     * writeReplace word 0, bit 3.
     */
    static final Invocation IN_Serializable_writeReplace = new Invocation(IN, Serializable_writeReplace);

    /**
     * Third and fourth allocations, at bits 6 and 9 of word 0. The in and out groups are separate,
     * so a listener can ask for run events in one direction only.
     */
    static final Invocation IN_Runnable_run = new Invocation(IN, Runnable_run);
    static final Invocation OUT_Runnable_run = new Invocation(OUT, Runnable_run);

    static final Invocation IN_ValidatingManagedConnectionFactory_getInvalidConnections =
            new Invocation(IN, ValidatingManagedConnectionFactory_getInvalidConnections);

    static final Invocation IN_Work_release = new Invocation(IN, Work_release);

    /**
     * These four take bits 18, 21, 24 and 27 of word 0, the last groups that fit in that word.
     */
    static final Invocation IN_WorkListener_workAccepted = new Invocation(IN, WorkListener_workAccepted);
    static final Invocation IN_WorkListener_workRejected = new Invocation(IN, WorkListener_workRejected);
    static final Invocation IN_WorkListener_workStarted = new Invocation(IN, WorkListener_workStarted);
    static final Invocation IN_WorkListener_workCompleted = new Invocation(IN, WorkListener_workCompleted);

    /**
     * Eleventh allocation: workCompleted left nextBit at 30, which is greater than 29, so this
     * Invocation opens word 1 at bit 0. An 'in' pattern for startWork finds no match, because only
     * out exists.
     */
    static final Invocation OUT_WorkManager_startWork = new Invocation(OUT, WorkManager_startWork);

    static final Invocation OUT_WorkManager_startWorkAsync = new Invocation(OUT, WorkManager_startWorkAsync);

    /**
     * Both directions exist for Connection.close, so 'enter:in+out:Connection.close' sets the
     * enter bit in two different groups.
     */
    static final Invocation IN_Connection_close = new Invocation(IN, Connection_close);
    static final Invocation OUT_Connection_close = new Invocation(OUT, Connection_close);

    /**
     * The connection-consumer Invocations exist only for the in direction.
     */
    static final Invocation IN_Connection_createConnectionConsumer = new Invocation(IN, Connection_createConnectionConsumer);
    static final Invocation IN_Connection_createDurableConnectionConsumer = new Invocation(IN, Connection_createDurableConnectionConsumer);

    static final Invocation IN_Connection_createSession = new Invocation(IN, Connection_createSession);
    static final Invocation OUT_Connection_createSession = new Invocation(OUT, Connection_createSession);

    static final Invocation IN_Connection_getClientID = new Invocation(IN, Connection_getClientID);
    static final Invocation OUT_Connection_getClientID = new Invocation(OUT, Connection_getClientID);

    static final Invocation IN_Connection_getExceptionListener = new Invocation(IN, Connection_getExceptionListener);

    static final Invocation IN_Connection_getMetaData = new Invocation(IN, Connection_getMetaData);
    static final Invocation OUT_Connection_getMetaData = new Invocation(OUT, Connection_getMetaData);

    static final Invocation IN_Connection_setClientID = new Invocation(IN, Connection_setClientID);
    static final Invocation OUT_Connection_setClientID = new Invocation(OUT, Connection_setClientID);

    static final Invocation IN_Connection_setExceptionListener = new Invocation(IN, Connection_setExceptionListener);
    static final Invocation OUT_Connection_setExceptionListener = new Invocation(OUT, Connection_setExceptionListener);

    static final Invocation IN_Connection_start = new Invocation(IN, Connection_start);
    static final Invocation OUT_Connection_start = new Invocation(OUT, Connection_start);

    static final Invocation IN_Connection_stop = new Invocation(IN, Connection_stop);
    static final Invocation OUT_Connection_stop = new Invocation(OUT, Connection_stop);

    static final Invocation IN_ConnectionFactory_createConnection = new Invocation(IN, ConnectionFactory_createConnection);
    static final Invocation OUT_ConnectionFactory_createConnection = new Invocation(OUT, ConnectionFactory_createConnection);

    static final Invocation IN_ConnectionFactory_createConnectionUP = new Invocation(IN, ConnectionFactory_createConnectionUP);
    static final Invocation OUT_ConnectionFactory_createConnectionUP = new Invocation(OUT, ConnectionFactory_createConnectionUP);

    static final Invocation IN_ExceptionListener_onException = new Invocation(IN, ExceptionListener_onException);
    static final Invocation OUT_ExceptionListener_onException = new Invocation(OUT, ExceptionListener_onException);

    static final Invocation IN_MessageConsumer_close = new Invocation(IN, MessageConsumer_close);
    static final Invocation OUT_MessageConsumer_close = new Invocation(OUT, MessageConsumer_close);

    static final Invocation IN_MessageConsumer_getMessageListener = new Invocation(IN, MessageConsumer_getMessageListener);
    static final Invocation OUT_MessageConsumer_getMessageListener = new Invocation(OUT, MessageConsumer_getMessageListener);

    static final Invocation IN_MessageConsumer_getMessageSelector = new Invocation(IN, MessageConsumer_getMessageSelector);
    static final Invocation OUT_MessageConsumer_getMessageSelector = new Invocation(OUT, MessageConsumer_getMessageSelector);

    static final Invocation IN_MessageConsumer_receive = new Invocation(IN, MessageConsumer_receive);
    static final Invocation OUT_MessageConsumer_receive = new Invocation(OUT, MessageConsumer_receive);

    static final Invocation IN_MessageConsumer_receive_long = new Invocation(IN, MessageConsumer_receive_long);
    static final Invocation OUT_MessageConsumer_receive_long = new Invocation(OUT, MessageConsumer_receive_long);

    static final Invocation IN_MessageConsumer_receiveNoWait = new Invocation(IN, MessageConsumer_receiveNoWait);
    static final Invocation OUT_MessageConsumer_receiveNoWait = new Invocation(OUT, MessageConsumer_receiveNoWait);

    static final Invocation IN_MessageConsumer_setMessageListener = new Invocation(IN, MessageConsumer_setMessageListener);
    static final Invocation OUT_MessageConsumer_setMessageListener = new Invocation(OUT, MessageConsumer_setMessageListener);

    static final Invocation IN_MessageListener_onMessage = new Invocation(IN, MessageListener_onMessage);
    static final Invocation OUT_MessageListener_onMessage = new Invocation(OUT, MessageListener_onMessage);

    static final Invocation IN_MessageProducer_close = new Invocation(IN, MessageProducer_close);
    static final Invocation OUT_MessageProducer_close = new Invocation(OUT, MessageProducer_close);

    static final Invocation IN_MessageProducer_getDeliveryMode = new Invocation(IN, MessageProducer_getDeliveryMode);
    static final Invocation OUT_MessageProducer_getDeliveryMode = new Invocation(OUT, MessageProducer_getDeliveryMode);

    /**
     * getDestination has only an in Invocation, unlike the other MessageProducer getters around
     * it.
     */
    static final Invocation IN_MessageProducer_getDestination = new Invocation(IN, MessageProducer_getDestination);

    static final Invocation IN_MessageProducer_getDisableMessageID = new Invocation(IN, MessageProducer_getDisableMessageID);
    static final Invocation OUT_MessageProducer_getDisableMessageID = new Invocation(OUT, MessageProducer_getDisableMessageID);

    static final Invocation IN_MessageProducer_getDisableMessageTimestamp = new Invocation(IN, MessageProducer_getDisableMessageTimestamp);
    static final Invocation OUT_MessageProducer_getDisableMessageTimestamp = new Invocation(OUT, MessageProducer_getDisableMessageTimestamp);

    static final Invocation IN_MessageProducer_getPriority = new Invocation(IN, MessageProducer_getPriority);
    static final Invocation OUT_MessageProducer_getPriority = new Invocation(OUT, MessageProducer_getPriority);

    static final Invocation IN_MessageProducer_getTimeToLive = new Invocation(IN, MessageProducer_getTimeToLive);
    static final Invocation OUT_MessageProducer_getTimeToLive = new Invocation(OUT, MessageProducer_getTimeToLive);

    static final Invocation IN_MessageProducer_sendDest = new Invocation(IN, MessageProducer_sendDest);
    static final Invocation OUT_MessageProducer_sendDest = new Invocation(OUT, MessageProducer_sendDest);

    static final Invocation IN_MessageProducer_sendDestMisc = new Invocation(IN, MessageProducer_sendDestMisc);
    static final Invocation OUT_MessageProducer_sendDestMisc = new Invocation(OUT, MessageProducer_sendDestMisc);

    static final Invocation IN_MessageProducer_send = new Invocation(IN, MessageProducer_send);
    static final Invocation OUT_MessageProducer_send = new Invocation(OUT, MessageProducer_send);

    static final Invocation IN_MessageProducer_sendMisc = new Invocation(IN, MessageProducer_sendMisc);
    static final Invocation OUT_MessageProducer_sendMisc = new Invocation(OUT, MessageProducer_sendMisc);

    static final Invocation IN_MessageProducer_setDeliveryMode = new Invocation(IN, MessageProducer_setDeliveryMode);
    static final Invocation OUT_MessageProducer_setDeliveryMode = new Invocation(OUT, MessageProducer_setDeliveryMode);

    static final Invocation IN_MessageProducer_setDisableMessageID = new Invocation(IN, MessageProducer_setDisableMessageID);
    static final Invocation OUT_MessageProducer_setDisableMessageID = new Invocation(OUT, MessageProducer_setDisableMessageID);

    static final Invocation IN_MessageProducer_setDisableMessageTimestamp = new Invocation(IN, MessageProducer_setDisableMessageTimestamp);
    static final Invocation OUT_MessageProducer_setDisableMessageTimestamp = new Invocation(OUT, MessageProducer_setDisableMessageTimestamp);

    static final Invocation IN_MessageProducer_setPriority = new Invocation(IN, MessageProducer_setPriority);
    static final Invocation OUT_MessageProducer_setPriority = new Invocation(OUT, MessageProducer_setPriority);

    static final Invocation IN_MessageProducer_setTimeToLive = new Invocation(IN, MessageProducer_setTimeToLive);
    static final Invocation OUT_MessageProducer_setTimeToLive = new Invocation(OUT, MessageProducer_setTimeToLive);

    static final Invocation IN_Queue_getQueueName = new Invocation(IN, Queue_getQueueName);
    static final Invocation OUT_Queue_getQueueName = new Invocation(OUT, Queue_getQueueName);

    /**
     * The queue- and topic-specific methods from here on have in Invocations only.
     */
    static final Invocation IN_QueueConnection_createConnectionConsumerQ = new Invocation(IN, QueueConnection_createConnectionConsumerQ);

    static final Invocation IN_QueueConnection_createQueueSession = new Invocation(IN, QueueConnection_createQueueSession);

    static final Invocation IN_QueueConnectionFactory_createQueueConnection = new Invocation(IN, QueueConnectionFactory_createQueueConnection);

    static final Invocation IN_QueueConnectionFactory_createQueueConnectionUP = new Invocation(IN, QueueConnectionFactory_createQueueConnectionUP);

    static final Invocation IN_QueueReceiver_getQueue = new Invocation(IN, QueueReceiver_getQueue);
    static final Invocation OUT_QueueReceiver_getQueue = new Invocation(OUT, QueueReceiver_getQueue);

    static final Invocation IN_QueueSender_getQueue = new Invocation(IN, QueueSender_getQueue);

    static final Invocation IN_QueueSender_sendQueue = new Invocation(IN, QueueSender_sendQueue);

    static final Invocation IN_QueueSender_sendQueueMisc = new Invocation(IN, QueueSender_sendQueueMisc);

    static final Invocation IN_QueueSession_createReceiver = new Invocation(IN, QueueSession_createReceiver);

    static final Invocation IN_QueueSession_createReceiverMS = new Invocation(IN, QueueSession_createReceiverMS);

    static final Invocation IN_QueueSession_createSender = new Invocation(IN, QueueSession_createSender);

    static final Invocation IN_Session_close = new Invocation(IN, Session_close);
    static final Invocation OUT_Session_close = new Invocation(OUT, Session_close);

    static final Invocation IN_Session_commit = new Invocation(IN, Session_commit);
    static final Invocation OUT_Session_commit = new Invocation(OUT, Session_commit);

    static final Invocation IN_Session_createBrowser = new Invocation(IN, Session_createBrowser);
    static final Invocation OUT_Session_createBrowser = new Invocation(OUT, Session_createBrowser);

    static final Invocation IN_Session_createBrowserSel = new Invocation(IN, Session_createBrowserSel);
    static final Invocation OUT_Session_createBrowserSel = new Invocation(OUT, Session_createBrowserSel);

    static final Invocation IN_Session_createBytesMessage = new Invocation(IN, Session_createBytesMessage);
    static final Invocation OUT_Session_createBytesMessage = new Invocation(OUT, Session_createBytesMessage);

    static final Invocation IN_Session_createConsumer = new Invocation(IN, Session_createConsumer);
    static final Invocation OUT_Session_createConsumer = new Invocation(OUT, Session_createConsumer);

    static final Invocation IN_Session_createConsumerSel = new Invocation(IN, Session_createConsumerSel);
    static final Invocation OUT_Session_createConsumerSel = new Invocation(OUT, Session_createConsumerSel);

    static final Invocation IN_Session_createConsumerNL = new Invocation(IN, Session_createConsumerNL);
    static final Invocation OUT_Session_createConsumerNL = new Invocation(OUT, Session_createConsumerNL);

    static final Invocation IN_Session_createDurableSubscriber = new Invocation(IN, Session_createDurableSubscriber);
    static final Invocation OUT_Session_createDurableSubscriber = new Invocation(OUT, Session_createDurableSubscriber);

    static final Invocation IN_Session_createDurableSubscriberNL = new Invocation(IN, Session_createDurableSubscriberNL);
    static final Invocation OUT_Session_createDurableSubscriberNL = new Invocation(OUT, Session_createDurableSubscriberNL);

    static final Invocation IN_Session_createMapMessage = new Invocation(IN, Session_createMapMessage);
    static final Invocation OUT_Session_createMapMessage = new Invocation(OUT, Session_createMapMessage);

    static final Invocation IN_Session_createMessage = new Invocation(IN, Session_createMessage);
    static final Invocation OUT_Session_createMessage = new Invocation(OUT, Session_createMessage);

    static final Invocation IN_Session_createObjectMessage = new Invocation(IN, Session_createObjectMessage);
    static final Invocation OUT_Session_createObjectMessage = new Invocation(OUT, Session_createObjectMessage);

    static final Invocation IN_Session_createObjectMessageSer = new Invocation(IN, Session_createObjectMessageSer);
    static final Invocation OUT_Session_createObjectMessageSer = new Invocation(OUT, Session_createObjectMessageSer);

    static final Invocation IN_Session_createProducer = new Invocation(IN, Session_createProducer);
    static final Invocation OUT_Session_createProducer = new Invocation(OUT, Session_createProducer);

    static final Invocation IN_Session_createQueue = new Invocation(IN, Session_createQueue);
    static final Invocation OUT_Session_createQueue = new Invocation(OUT, Session_createQueue);

    static final Invocation IN_Session_createStreamMessage = new Invocation(IN, Session_createStreamMessage);
    static final Invocation OUT_Session_createStreamMessage = new Invocation(OUT, Session_createStreamMessage);

    static final Invocation IN_Session_createTemporaryQueue = new Invocation(IN, Session_createTemporaryQueue);
    static final Invocation OUT_Session_createTemporaryQueue = new Invocation(OUT, Session_createTemporaryQueue);

    static final Invocation IN_Session_createTemporaryTopic = new Invocation(IN, Session_createTemporaryTopic);
    static final Invocation OUT_Session_createTemporaryTopic = new Invocation(OUT, Session_createTemporaryTopic);

    static final Invocation IN_Session_createTextMessage = new Invocation(IN, Session_createTextMessage);
    static final Invocation OUT_Session_createTextMessage = new Invocation(OUT, Session_createTextMessage);

    static final Invocation IN_Session_createTextMessageS = new Invocation(IN, Session_createTextMessageS);
    static final Invocation OUT_Session_createTextMessageS = new Invocation(OUT, Session_createTextMessageS);

    static final Invocation IN_Session_createTopic = new Invocation(IN, Session_createTopic);
    static final Invocation OUT_Session_createTopic = new Invocation(OUT, Session_createTopic);

    static final Invocation IN_Session_getAcknowledgeMode = new Invocation(IN, Session_getAcknowledgeMode);
    static final Invocation OUT_Session_getAcknowledgeMode = new Invocation(OUT, Session_getAcknowledgeMode);

    static final Invocation IN_Session_getMessageListener = new Invocation(IN, Session_getMessageListener);
    static final Invocation OUT_Session_getMessageListener = new Invocation(OUT, Session_getMessageListener);

    static final Invocation IN_Session_getTransacted = new Invocation(IN, Session_getTransacted);
    static final Invocation OUT_Session_getTransacted = new Invocation(OUT, Session_getTransacted);

    static final Invocation IN_Session_recover = new Invocation(IN, Session_recover);
    static final Invocation OUT_Session_recover = new Invocation(OUT, Session_recover);

    static final Invocation IN_Session_rollback = new Invocation(IN, Session_rollback);
    static final Invocation OUT_Session_rollback = new Invocation(OUT, Session_rollback);

    static final Invocation IN_Session_setMessageListener = new Invocation(IN, Session_setMessageListener);
    static final Invocation OUT_Session_setMessageListener = new Invocation(OUT, Session_setMessageListener);

    static final Invocation IN_Session_unsubscribe = new Invocation(IN, Session_unsubscribe);
    static final Invocation OUT_Session_unsubscribe = new Invocation(OUT, Session_unsubscribe);

    static final Invocation IN_Topic_getTopicName = new Invocation(IN, Topic_getTopicName);
    static final Invocation OUT_Topic_getTopicName = new Invocation(OUT, Topic_getTopicName);

    static final Invocation IN_TopicConnection_createConnectionConsumerT = new Invocation(IN, TopicConnection_createConnectionConsumerT);

    static final Invocation IN_TopicConnection_createTopicSession = new Invocation(IN, TopicConnection_createTopicSession);

    static final Invocation IN_TopicConnectionFactory_createTopicConnection = new Invocation(IN, TopicConnectionFactory_createTopicConnection);

    static final Invocation IN_TopicConnectionFactory_createTopicConnectionUP = new Invocation(IN, TopicConnectionFactory_createTopicConnectionUP);

    static final Invocation IN_TopicPublisher_getTopic = new Invocation(IN, TopicPublisher_getTopic);

    static final Invocation IN_TopicPublisher_publish = new Invocation(IN, TopicPublisher_publish);

    static final Invocation IN_TopicPublisher_publishMisc = new Invocation(IN, TopicPublisher_publishMisc);

    static final Invocation IN_TopicPublisher_publishTopic = new Invocation(IN, TopicPublisher_publishTopic);

    static final Invocation IN_TopicPublisher_publishTopicMisc = new Invocation(IN, TopicPublisher_publishTopicMisc);

    static final Invocation IN_TopicSession_createPublisher = new Invocation(IN, TopicSession_createPublisher);

    static final Invocation IN_TopicSession_createSubscriber = new Invocation(IN, TopicSession_createSubscriber);

    static final Invocation IN_TopicSession_createSubscriberMS = new Invocation(IN, TopicSession_createSubscriberMS);

    static final Invocation IN_TopicSubscriber_getTopic = new Invocation(IN, TopicSubscriber_getTopic);
    static final Invocation OUT_TopicSubscriber_getTopic = new Invocation(OUT, TopicSubscriber_getTopic);

    static final Invocation IN_TopicSubscriber_getNoLocal = new Invocation(IN, TopicSubscriber_getNoLocal);
    static final Invocation OUT_TopicSubscriber_getNoLocal = new Invocation(OUT, TopicSubscriber_getNoLocal);

    static final Invocation IN_XAConnection_createXASession = new Invocation(IN, XAConnection_createXASession);
    static final Invocation OUT_XAConnection_createXASession = new Invocation(OUT, XAConnection_createXASession);

    static final Invocation IN_XAConnectionFactory_createXAConnection = new Invocation(IN, XAConnectionFactory_createXAConnection);
    static final Invocation OUT_XAConnectionFactory_createXAConnection = new Invocation(OUT, XAConnectionFactory_createXAConnection);

    static final Invocation IN_XAConnectionFactory_createXAConnectionUP = new Invocation(IN, XAConnectionFactory_createXAConnectionUP);
    static final Invocation OUT_XAConnectionFactory_createXAConnectionUP = new Invocation(OUT, XAConnectionFactory_createXAConnectionUP);

    static final Invocation IN_XAQueueConnection_createXAQueueSession = new Invocation(IN, XAQueueConnection_createXAQueueSession);

    static final Invocation IN_XAQueueConnectionFactory_createXAQueueConnection = new Invocation(IN, XAQueueConnectionFactory_createXAQueueConnection);

    static final Invocation IN_XAQueueConnectionFactory_createXAQueueConnectionUP = new Invocation(IN, XAQueueConnectionFactory_createXAQueueConnectionUP);

    /**
     * XASession getSession and getXAResource appear only as out Invocations.
     */
    static final Invocation OUT_XASession_getSession = new Invocation(OUT, XASession_getSession);

    static final Invocation OUT_XASession_getXAResource = new Invocation(OUT, XASession_getXAResource);

    static final Invocation IN_XATopicConnection_createXATopicSession = new Invocation(IN, XATopicConnection_createXATopicSession);

    static final Invocation IN_XATopicConnectionFactory_createXATopicConnection = new Invocation(IN, XATopicConnectionFactory_createXATopicConnection);

    static final Invocation IN_XATopicConnectionFactory_createXATopicConnectionUP = new Invocation(IN, XATopicConnectionFactory_createXATopicConnectionUP);

    /**
     * Most Context operations get only an in Invocation; lookup(String) further down also has an
     * out one.
     */
    static final Invocation IN_Context_addToEnvironment = new Invocation(IN, Context_addToEnvironment);

    static final Invocation IN_Context_bindName = new Invocation(IN, Context_bindName);

    static final Invocation IN_Context_bindString = new Invocation(IN, Context_bindString);

    static final Invocation IN_Context_close = new Invocation(IN, Context_close);
    static final Invocation OUT_Context_close = new Invocation(OUT, Context_close);

    static final Invocation IN_Context_composeNameName = new Invocation(IN, Context_composeNameName);

    static final Invocation IN_Context_composeNameString = new Invocation(IN, Context_composeNameString);

    static final Invocation IN_Context_createSubcontextName = new Invocation(IN, Context_createSubcontextName);

    static final Invocation IN_Context_createSubcontextString = new Invocation(IN, Context_createSubcontextString);

    static final Invocation IN_Context_destroySubcontextName = new Invocation(IN, Context_destroySubcontextName);

    static final Invocation IN_Context_destroySubcontextString = new Invocation(IN, Context_destroySubcontextString);

    static final Invocation IN_Context_getEnvironment = new Invocation(IN, Context_getEnvironment);

    static final Invocation IN_Context_getNameInNamespace = new Invocation(IN, Context_getNameInNamespace);

    static final Invocation IN_Context_getNameParserName = new Invocation(IN, Context_getNameParserName);

    static final Invocation IN_Context_getNameParserString = new Invocation(IN, Context_getNameParserString);

    static final Invocation IN_Context_listName = new Invocation(IN, Context_listName);

    static final Invocation IN_Context_listString = new Invocation(IN, Context_listString);

    static final Invocation IN_Context_listBindingsName = new Invocation(IN, Context_listBindingsName);

    static final Invocation IN_Context_listBindingsString = new Invocation(IN, Context_listBindingsString);

    static final Invocation IN_Context_lookupName = new Invocation(IN, Context_lookupName);

    static final Invocation IN_Context_lookupString = new Invocation(IN, Context_lookupString);
    /**
     * The single out Invocation among the Context methods, so 'out:lookup' matches only
     * lookup(String), not lookup(Name).
     */
    static final Invocation OUT_Context_lookupString = new Invocation(OUT, Context_lookupString);

    static final Invocation IN_Context_lookupLinkName = new Invocation(IN, Context_lookupLinkName);

    static final Invocation IN_Context_lookupLinkString = new Invocation(IN, Context_lookupLinkString);

    static final Invocation IN_Context_rebindName = new Invocation(IN, Context_rebindName);

    static final Invocation IN_Context_rebindString = new Invocation(IN, Context_rebindString);

    static final Invocation IN_Context_removeFromEnvironment = new Invocation(IN, Context_removeFromEnvironment);

    static final Invocation IN_Context_renameName = new Invocation(IN, Context_renameName);

    static final Invocation IN_Context_renameString = new Invocation(IN, Context_renameString);

    static final Invocation IN_Context_unbindName = new Invocation(IN, Context_unbindName);

    static final Invocation IN_Context_unbindString = new Invocation(IN, Context_unbindString);

    /**
     * Reference methods are intercepted in the in direction only.
     */
    static final Invocation IN_Reference_addAt = new Invocation(IN, Reference_addAt);

    static final Invocation IN_Reference_add = new Invocation(IN, Reference_add);

    static final Invocation IN_Reference_clear = new Invocation(IN, Reference_clear);

    static final Invocation IN_Reference_getByPos = new Invocation(IN, Reference_getByPos);

    static final Invocation IN_Reference_getByType = new Invocation(IN, Reference_getByType);

    static final Invocation IN_Reference_getAll = new Invocation(IN, Reference_getAll);

    static final Invocation IN_Reference_getClassName = new Invocation(IN, Reference_getClassName);

    static final Invocation IN_Reference_getFactoryClassLocation = new Invocation(IN, Reference_getFactoryClassLocation);

    static final Invocation IN_Reference_getFactoryClassName = new Invocation(IN, Reference_getFactoryClassName);

    static final Invocation IN_Reference_remove = new Invocation(IN, Reference_remove);

    static final Invocation IN_Reference_size = new Invocation(IN, Reference_size);

    static final Invocation IN_Referenceable_getReference = new Invocation(IN, Referenceable_getReference);

    /**
     * getInitialContext is intercepted only in the out direction.
     */
    static final Invocation OUT_InitialContextFactory_getInitialContext = new Invocation(OUT, InitialContextFactory_getInitialContext);

    static final Invocation IN_Referenceable_setReference = new Invocation(IN, Referenceable_setReference);

    /**
     * Connector callbacks to the container's listener and manager interfaces, all out only.
     */
    static final Invocation OUT_ConnectionEventListener_connectionClosed = new Invocation(OUT, ConnectionEventListener_connectionClosed);

    static final Invocation OUT_ConnectionEventListener_connectionErrorOccurred = new Invocation(OUT, ConnectionEventListener_connectionErrorOccurred);

    static final Invocation OUT_ConnectionEventListener_localTransactionCommitted = new Invocation(OUT, ConnectionEventListener_localTransactionCommitted);

    static final Invocation OUT_ConnectionEventListener_localTransactionRolledback = new Invocation(OUT, ConnectionEventListener_localTransactionRolledback);

    static final Invocation OUT_ConnectionEventListener_localTransactionStarted = new Invocation(OUT, ConnectionEventListener_localTransactionStarted);

    static final Invocation OUT_ConnectionManager_allocateConnection = new Invocation(OUT, ConnectionManager_allocateConnection);

    static final Invocation OUT_MessageEndpoint_afterDelivery = new Invocation(OUT, MessageEndpoint_afterDelivery);

    static final Invocation OUT_MessageEndpoint_beforeDelivery = new Invocation(OUT, MessageEndpoint_beforeDelivery);

    static final Invocation OUT_MessageEndpointFactory_createEndpoint = new Invocation(OUT, MessageEndpointFactory_createEndpoint);

    static final Invocation OUT_MessageEndpointFactory_isDeliveryTransacted = new Invocation(OUT, MessageEndpointFactory_isDeliveryTransacted);

    static final Invocation OUT_LazyEnlistableConnectionManager_lazyEnlist = new Invocation(OUT, LazyEnlistableConnectionManager_lazyEnlist);

    /**
     * LocalTransaction, ManagedConnection, ManagedConnectionFactory and ResourceAdapter lifecycle
     * methods follow, all in only.
     */
    static final Invocation IN_LocalTransaction_begin = new Invocation(IN, LocalTransaction_begin);

    static final Invocation IN_LocalTransaction_commit = new Invocation(IN, LocalTransaction_commit);

    static final Invocation IN_LocalTransaction_rollback = new Invocation(IN, LocalTransaction_rollback);

    static final Invocation IN_ManagedConnection_addConnectionEventListener = new Invocation(IN, ManagedConnection_addConnectionEventListener);

    static final Invocation IN_ManagedConnection_associateConnection = new Invocation(IN, ManagedConnection_associateConnection);

    static final Invocation IN_ManagedConnection_cleanup = new Invocation(IN, ManagedConnection_cleanup);

    static final Invocation IN_ManagedConnection_destroy = new Invocation(IN, ManagedConnection_destroy);

    static final Invocation IN_ManagedConnection_getConnection = new Invocation(IN, ManagedConnection_getConnection);

    static final Invocation IN_ManagedConnection_getLocalTransaction = new Invocation(IN, ManagedConnection_getLocalTransaction);

    static final Invocation IN_ManagedConnection_getLogWriter = new Invocation(IN, ManagedConnection_getLogWriter);

    static final Invocation IN_ManagedConnection_getMetaData = new Invocation(IN, ManagedConnection_getMetaData);

    static final Invocation IN_ManagedConnection_getXAResource = new Invocation(IN, ManagedConnection_getXAResource);

    static final Invocation IN_ManagedConnection_removeConnectionEventListener = new Invocation(IN, ManagedConnection_removeConnectionEventListener);

    static final Invocation IN_ManagedConnection_setLogWriter = new Invocation(IN, ManagedConnection_setLogWriter);

    static final Invocation IN_ManagedConnectionFactory_createConnectionFactory = new Invocation(IN, ManagedConnectionFactory_createConnectionFactory);

    static final Invocation IN_ManagedConnectionFactory_createConnectionFactoryCM = new Invocation(IN, ManagedConnectionFactory_createConnectionFactoryCM);

    static final Invocation IN_ManagedConnectionFactory_createManagedConnection = new Invocation(IN, ManagedConnectionFactory_createManagedConnection);

    static final Invocation IN_ManagedConnectionFactory_getLogWriter = new Invocation(IN, ManagedConnectionFactory_getLogWriter);

    static final Invocation IN_ManagedConnectionFactory_matchManagedConnections = new Invocation(IN, ManagedConnectionFactory_matchManagedConnections);

    static final Invocation IN_ManagedConnectionFactory_setLogWriter = new Invocation(IN, ManagedConnectionFactory_setLogWriter);

    static final Invocation IN_ResourceAdapter_endpointActivation = new Invocation(IN, ResourceAdapter_endpointActivation);

    static final Invocation IN_ResourceAdapter_endpointDeactivation = new Invocation(IN, ResourceAdapter_endpointDeactivation);

    static final Invocation IN_ResourceAdapter_getXAResources = new Invocation(IN, ResourceAdapter_getXAResources);

    static final Invocation IN_ResourceAdapter_start = new Invocation(IN, ResourceAdapter_start);

    static final Invocation IN_ResourceAdapter_stop = new Invocation(IN, ResourceAdapter_stop);

    static final Invocation IN_ResourceAdapterAssociation_setResourceAdapter = new Invocation(IN, ResourceAdapterAssociation_setResourceAdapter);

    static final Invocation IN_ResourceAdapterAssociation_getResourceAdapter = new Invocation(IN, ResourceAdapterAssociation_getResourceAdapter);

    /**
     * Each XAResource method gets an adjacent pair of groups, in then out.
     */
    static final Invocation IN_XAResource_commit = new Invocation(IN, XAResource_commit);
    static final Invocation OUT_XAResource_commit = new Invocation(OUT, XAResource_commit);

    static final Invocation IN_XAResource_end = new Invocation(IN, XAResource_end);
    static final Invocation OUT_XAResource_end = new Invocation(OUT, XAResource_end);

    static final Invocation IN_XAResource_forget = new Invocation(IN, XAResource_forget);
    static final Invocation OUT_XAResource_forget = new Invocation(OUT, XAResource_forget);

    static final Invocation IN_XAResource_getTransactionTimeout = new Invocation(IN, XAResource_getTransactionTimeout);
    static final Invocation OUT_XAResource_getTransactionTimeout = new Invocation(OUT, XAResource_getTransactionTimeout);

    static final Invocation IN_XAResource_isSameRM = new Invocation(IN, XAResource_isSameRM);
    static final Invocation OUT_XAResource_isSameRM = new Invocation(OUT, XAResource_isSameRM);

    static final Invocation IN_XAResource_prepare = new Invocation(IN, XAResource_prepare);
    static final Invocation OUT_XAResource_prepare = new Invocation(OUT, XAResource_prepare);

    static final Invocation IN_XAResource_recover = new Invocation(IN, XAResource_recover);
    static final Invocation OUT_XAResource_recover = new Invocation(OUT, XAResource_recover);

    static final Invocation IN_XAResource_rollback = new Invocation(IN, XAResource_rollback);
    static final Invocation OUT_XAResource_rollback = new Invocation(OUT, XAResource_rollback);

    static final Invocation IN_XAResource_setTransactionTimeout = new Invocation(IN, XAResource_setTransactionTimeout);
    static final Invocation OUT_XAResource_setTransactionTimeout = new Invocation(OUT, XAResource_setTransactionTimeout);

    static final Invocation IN_XAResource_start = new Invocation(IN, XAResource_start);
    static final Invocation OUT_XAResource_start = new Invocation(OUT, XAResource_start);

    /**
     * Invocations for this adapter's api interfaces. Their directions follow the same IN/OUT
     * flags, so patterns address them exactly like the standard interfaces.
     */
    static final Invocation OUT_ConnectionConfigurator_configureConnection =
            new Invocation(OUT, ConnectionConfigurator_configureConnection);

    static final Invocation OUT_DestinationSet_createDestinationSet =
            new Invocation(OUT, DestinationSet_createDestinationSet);

    static final Invocation OUT_DestinationSet_closeDestinationSet =
            new Invocation(OUT, DestinationSet_closeDestinationSet);

    /**
     * DestinationSetListener add and remove are intercepted in the in direction.
     */
    static final Invocation IN_DestinationSetListener_add =
            new Invocation(IN, DestinationSetListener_add);

    static final Invocation IN_DestinationSetListener_remove =
            new Invocation(IN, DestinationSetListener_remove);

    /**
     * Property accessors of the destination bean, in only; 'Destination.*' selects these and the
     * DestinationSetListener methods do not match it.
     */
    static final Invocation IN_Destination_setAdapterName =
            new Invocation(IN, Destination_setAdapterName);

    static final Invocation IN_Destination_getAdapterName =
            new Invocation(IN, Destination_getAdapterName);

    static final Invocation IN_Destination_setGroup =
            new Invocation(IN, Destination_setGroup);

    static final Invocation IN_Destination_getGroup =
            new Invocation(IN, Destination_getGroup);

    static final Invocation IN_Destination_setRpResourceLocation =
            new Invocation(IN, Destination_setRpResourceLocation);

    static final Invocation IN_Destination_getRpResourceLocation =
            new Invocation(IN, Destination_getRpResourceLocation);

    static final Invocation IN_DestinationContext_setAdapterName =
            new Invocation(IN, DestinationContext_setAdapterName);

    static final Invocation IN_DestinationContext_getAdapterName =
            new Invocation(IN, DestinationContext_getAdapterName);

    static final Invocation IN_DestinationContext_setGroup =
            new Invocation(IN, DestinationContext_setGroup);

    static final Invocation IN_DestinationContext_getGroup =
            new Invocation(IN, DestinationContext_getGroup);

    static final Invocation IN_DestinationContext_setRpContextLocation =
            new Invocation(IN, DestinationContext_setRpContextLocation);

    static final Invocation IN_DestinationContext_getRpContextLocation =
            new Invocation(IN, DestinationContext_getRpContextLocation);

    /**
     * Property accessors of the managed connection factory bean, in only.
     */
    static final Invocation IN_ManagedConnectionFactory_setGroup =
            new Invocation(IN, ManagedConnectionFactory_setGroup);

    static final Invocation IN_ManagedConnectionFactory_getGroup =
            new Invocation(IN, ManagedConnectionFactory_getGroup);

    static final Invocation IN_ManagedConnectionFactory_setRpResourceLocation =
            new Invocation(IN, ManagedConnectionFactory_setRpResourceLocation);

    static final Invocation IN_ManagedConnectionFactory_getRpResourceLocation =
            new Invocation(IN, ManagedConnectionFactory_getRpResourceLocation);

    static final Invocation IN_ManagedConnectionFactory_setClientId =
            new Invocation(IN, ManagedConnectionFactory_setClientId);

    static final Invocation IN_ManagedConnectionFactory_getClientId =
            new Invocation(IN, ManagedConnectionFactory_getClientId);

    static final Invocation IN_ManagedConnectionFactory_setAutoCloseSession =
            new Invocation(IN, ManagedConnectionFactory_setAutoCloseSession);

    static final Invocation IN_ManagedConnectionFactory_getAutoCloseSession =
            new Invocation(IN, ManagedConnectionFactory_getAutoCloseSession);

    static final Invocation IN_ManagedConnectionFactory_setProviderCustomization =
            new Invocation(IN, ManagedConnectionFactory_setProviderCustomization);

    static final Invocation IN_ManagedConnectionFactory_getProviderCustomization =
            new Invocation(IN, ManagedConnectionFactory_getProviderCustomization);

    static final Invocation IN_ManagedConnectionFactory_setSharingDisabled =
            new Invocation(IN, ManagedConnectionFactory_setSharingDisabled);

    static final Invocation IN_ManagedConnectionFactory_getSharingDisabled =
            new Invocation(IN, ManagedConnectionFactory_getSharingDisabled);

    /**
     * Property accessors of the resource adapter bean, in only.
     */
    static final Invocation IN_ResourceAdapter_setGroupDefinitions =
            new Invocation(IN, ResourceAdapter_setGroupDefinitions);

    static final Invocation IN_ResourceAdapter_getGroupDefinitions =
            new Invocation(IN, ResourceAdapter_getGroupDefinitions);

    static final Invocation IN_ResourceAdapter_setResourceProviderDefinitions =
            new Invocation(IN, ResourceAdapter_setResourceProviderDefinitions);

    static final Invocation IN_ResourceAdapter_getResourceProviderDefinitions =
            new Invocation(IN, ResourceAdapter_getResourceProviderDefinitions);

    static final Invocation IN_ResourceAdapter_setLoggerName =
            new Invocation(IN, ResourceAdapter_setLoggerName);

    static final Invocation IN_ResourceAdapter_getLoggerName =
            new Invocation(IN, ResourceAdapter_getLoggerName);

    static final Invocation IN_ResourceAdapter_setLogLevel =
            new Invocation(IN, ResourceAdapter_setLogLevel);

    static final Invocation IN_ResourceAdapter_getLogLevel =
            new Invocation(IN, ResourceAdapter_getLogLevel);

    static final Invocation IN_ResourceAdapter_setName =
            new Invocation(IN, ResourceAdapter_setName);

    static final Invocation IN_ResourceAdapter_getName =
            new Invocation(IN, ResourceAdapter_getName);

    /**
     * The two createXAResource variants are the last Invocations, so they occupy the highest
     * groups and set nextIndex for mask sizing.
     */
    static final Invocation OUT_XAResourceFactory_createXAResource =
            new Invocation(OUT, XAResourceFactory_createXAResource);

    static final Invocation OUT_XAResourceFactoryTakingDestination_createXAResource =
            new Invocation(OUT, XAResourceFactoryTakingDestination_createXAResource);

    /*
     * Listener registration happens on the global instance; instances derived
     * from it share its lock and listener list.  Each registered listener has
     * a mask with three bits (enter, abort, leave) per intercepted invocation,
     * and unionMask is the union of all listener masks, replaced as a whole on
     * each registration.
     * 
     * Each Frame records the set of listeners to be invoked for the abort/leave
     * events of one intercepted call.
     */

    private static class Listener {
        /**
         * Laid out like unionMask, one three-bit group per Invocation at the same word and bit.
         * registerListener fills it once, and the shown code never changes it after that.
         */
        final int[] mask;
        final EventListener listener;

        Listener(int[] mask, EventListener listener) {
            this.mask = mask;
            this.listener = listener;
        }
    }

    /**
     * The instance this one was derived from, null for a root. Lock, listener list and unionMask
     * are taken from it during construction.
     */
    private final Events parent;
    /**
     * The root instance. Every derived instance synchronizes on it, so registration and the
     * listener scan in enter exclude each other across the whole family.
     */
    private final Events lockObject;
    /**
     * OR of all listener masks, read without locking by anyListeners. Registration replaces the
     * whole array, and volatile makes the new one visible. A derived instance copies the reference
     * current when it is built, and registerListener writes only the field of the instance it is
     * called on.
     */
    private volatile int[] unionMask;
    /**
     * Shared by reference between the root and all derived instances; the shown code iterates and
     * extends it only while holding lockObject.
     */
    private final Vector<Listener> listeners;
    /**
     * Enclosing events, innermost first. It is null at the root, copied from the parent by
     * Events(Events), and extended by one element by the private constructor.
     */
    private final MethodEventImpl[] related;

    /**
     * Quick check that reads only unionMask: true when some listener wants any of the three events
     * of this invocation. unionMask must be non-null, which getGlobal ensures before publishing
     * the root. Example: a group at bit 6 with only throw requested holds 2 << 6; shifting right
     * by 6 and masking with 7 gives 2, so the result is true.
     */
    boolean anyListeners(Invocation invocation) {
        return ((unionMask[invocation.index] >> invocation.bit) & METHOD_TYPE_MASK) != 0;
    }

    /**
     * Parses one or more entries from s and registers listener with the mask they describe. An
     * entry has event types joined by '+', ':', directions joined by '+', ':', and then one method
     * pattern or a braced, comma-separated list of patterns. A ParseError leaves no listener
     * registered, although warnings for patterns parsed earlier may already have been printed.
     */
    void registerListener(EventListener listener, Parse.ConfigStream s, String terminals) throws Parse.ParseError {
        int[] mask;

        // Sized like unionMask so that every Invocation's index is in range; all bits start clear.
        mask = new int[Invocation.nextIndex + 1];

        // Code points that end the specification without being consumed. getGlobal passes ";" so
        // that its own loop can read the separator before the next listener.
        Parse.CodePointString terms = Parse.toCodePointString(terminals);

        s.eatWhitespace();

        entries:
        while (true) {
            int directions = 0;
            int types = 0;

            // Example: 'enter+throw' gives types = 1 | 2 = 3. Repeating a keyword just sets the
            // same bit again.
            do {
                s.eatWhitespace();
                String type = Parse.isMatchJavaIdentifier(s);
                if (type == null) {
                    throw new Parse.ParseError("expected event type expression");
                }
                else if ("enter".equals(type)) {
                    types |= ENTER_MASK;
                }
                else if ("throw".equals(type)) {
                    types |= ABORT_MASK;
                }
                else if ("return".equals(type)) {
                    types |= LEAVE_MASK;
                }
                else {
                    throw new Parse.ParseError("expected event type, found: " + type);
                }
                s.eatWhitespace();
            } while (s.match("+"));

            // A ':' is required even after a single type; whitespace before it was already
            // consumed at the end of the loop.
            if (!s.match(":")) {
                throw new Parse.ParseError("expected '+' or ':'");
            }

            // Example: 'in+out' gives directions = 3, which selects Invocations of both
            // directions.
            do {
                s.eatWhitespace();
                String directionName = Parse.isMatchJavaIdentifier(s);
                if (directionName == null) {
                    throw new Parse.ParseError("expected direction");
                }
                else if ("in".equals(directionName)) {
                    directions |= IN_MASK;
                }
                else if ("out".equals(directionName)) {
                    directions |= OUT_MASK;
                }
                else {
                    throw new Parse.ParseError("expected direction, found: " + directionName);
                }
                s.eatWhitespace();
            } while (s.match("+"));

            if (!s.match(":")) {
                throw new Parse.ParseError("expected '+' or ':'");
            }

            /*
             * method specification processing
             */

            /*
             * in this section, we want Strings corresponding to 
             * '*' and null to be distinct.
             */

            {
                /*
                 * Method specifications require '.' separation and permit
                 * '*' wild cards.
                 */

                s.eatWhitespace();

                // A leading '{' opens a list of patterns that share the types and directions
                // parsed above. Without it, exactly one pattern is read for this entry.
                boolean inMethodList = s.match("{");

                nextMethod: while (true) {

                    // Per pattern: methodPath collects the dotted components, with null standing
                    // for '*'. The two parameter vectors hold each parameter's package and simple
                    // class name, where null means any.
                    Vector<String> methodPath = new Vector<String>();
                    boolean hasParamList = false;
                    Vector<String> paramPackageName = new Vector<String>();
                    Vector<String> paramClassName = new Vector<String>();

                    do {
                        s.eatWhitespace();

                        // A '*' component is stored as null so that it stays distinct from any
                        // identifier, including one spelled the same way.
                        if (s.match("*")) {
                            methodPath.add(null);
                        }
                        else {
                            String el = Parse.isMatchJavaIdentifier(s);
                            if (el == null) {
                                throw new Parse.ParseError("expected package/class/method name component");
                            }
                            methodPath.add(el);
                        }

                        s.eatWhitespace();

                        // A '(' ends the dotted path: the component just read becomes the method
                        // name. The loop is left through the break after the parameter list rather
                        // than by looking for another '.'.
                        if (s.match("(")) {
                            hasParamList = true;
                            Vector<String> paramPath = new Vector<String>();

                            // Each parameter is itself a dotted path. At least one component is
                            // required inside the parentheses, so '()' fails with a parse error.
                            do {
                                s.eatWhitespace();
                                if (s.match("*")) {
                                    paramPath.add(null);
                                }
                                else {
                                    String paramComponent = Parse.isMatchJavaIdentifier(s);
                                    if (paramComponent == null) {
                                        throw new Parse.ParseError("expected package/class name component");
                                    }
                                    paramPath.add(paramComponent);
                                }

                                s.eatWhitespace();

                                /*
                                 * A parameter type is a '.'-separated path, ended
                                 * by ',' (next parameter) or ')' (end of list).
                                 */

                                boolean endAll = s.match(")");
                                boolean endOne = endAll || s.match(",");

                                if (endOne) {
                                    // Example: 'javax.jms.Destination' gives the path [javax, jms,
                                    // Destination], whose two package parts are joined to
                                    // 'javax.jms' with class Destination. 'String' alone gives a
                                    // null package, which matches any package. '*.Message' takes
                                    // the single '*' as a null package.
                                    int numPackageComponents = paramPath.size() - 1;

                                    switch (numPackageComponents) {
                                    case 0:
                                        paramPackageName.add(null);
                                        break;
                                    case 1:
                                        paramPackageName.add(paramPath.firstElement());
                                        break;
                                    default:
                                        StringBuilder sb = new StringBuilder();
                                        for (int i = 0; i < numPackageComponents; i++) {
                                            if (i > 0) {
                                                sb.append(".");
                                            }
                                            String paramComponent = paramPath.elementAt(i);
                                            if (paramComponent == null) {
                                                // A '*' is accepted as the whole of a one-part
                                                // package or as the class name. Inside a package of
                                                // two or more parts it is rejected here.
                                                throw new Parse.ParseError("package name may not contain embedded wild-cards");
                                            }
                                            sb.append(paramComponent);
                                        }
                                        paramPackageName.add(sb.toString());
                                        break;
                                    }
                                    paramClassName.add(paramPath.lastElement());

                                    if (endOne) {
                                        // Clearing the path lets the parameter that follows a ','
                                        // start empty.
                                        paramPath.removeAllElements();
                                    }

                                    if (endAll) {
                                        break;
                                    }
                                }
                                else if (!s.match(".")) {
                                    throw new Parse.ParseError("expected '.', ',' or ')'");
                                }
                            } while (true);

                            break;
                        }

                        s.eatWhitespace();
                    } while (s.match("."));

                    /*
                     * methodPath contains a sequence of strings and nulls, delimited by '.'
                     * in the grammar.  A null element corresponds to parsing '*'.  The
                     * last two elements are interpreted as method name and class name,
                     * resp.  Earlier elements are interpreted as a package name component
                     * if they are non-null.
                     */

                    String methodName = methodPath.lastElement();
                    // Example: 'javax.jms.Session.commit' yields method commit, class Session and
                    // package javax.jms. 'Session.*' yields class Session with any method. A bare
                    // 'commit' leaves class and package null, so it matches commit on every
                    // interface.
                    String className = (methodPath.size() == 1) ? null : methodPath.elementAt(methodPath.size() - 2);
                    String packageName; {
                        // Size minus two is -1 for a single component and 0 for class.method; in
                        // both cases the package is left unconstrained.
                        int numPackageComponents = methodPath.size() - 2;
                        switch (numPackageComponents) {
                        case 0: case -1:
                            packageName = null;
                            break;
                        case 1:
                            packageName = methodPath.firstElement();
                            break;
                        default:
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < numPackageComponents; i++) {
                                if (i > 0) {
                                    sb.append(".");
                                }
                                String packageComponent = methodPath.elementAt(i);
                                if (packageComponent == null) {
                                    throw new Parse.ParseError("package name may not contain embedded wild-cards");
                                }
                                sb.append(packageComponent);
                            }
                            packageName = sb.toString();
                            break;
                        }
                    }

                    /*
                     * Give a warning if the package/class/method name component
                     * (and, if present, the parameter types) do not name an
                     * intercepted method.
                     */

                    boolean foundMatch = false;
                    invocationLoop:
                    for (int i = 0; i < invocations.size(); i++) {
                        // Every Invocation is tested, so one pattern may select many groups, for
                        // example all close methods or all overloads of one name.
                        Invocation invocation = invocations.elementAt(i);
                        Method method = invocation.method;
                        Class c = method.getDeclaringClass();

                        // All tests must hold for a match. The direction must be among those
                        // parsed, and each non-null package, simple class name and method name
                        // must equal that of the interface declaring the reflected method. The
                        // package is derived by InitUtils.extractPackageName. Without a package
                        // prefix, interfaces of the same simple name in different packages all
                        // match.
                        if ((invocation.in ? (directions & IN_MASK) != 0 : (directions & OUT_MASK) != 0) &&
                                (packageName == null || packageName.equals(InitUtils.extractPackageName(c.getName()))) &&
                                (className == null || className.equals(c.getSimpleName())) &&
                                (methodName == null || methodName.equals(method.getName()))) {
                            /*
                             * matches may need to check parameter types
                             */
                            if (hasParamList) {
                                /*
                                 * First check matches the right number.
                                 */
                                Class[] params = method.getParameterTypes();
                                // The parameter count must be equal, so a pattern with a list
                                // never selects an overload of a different arity.
                                if (paramPackageName.size() == params.length) {
                                    /*
                                     * Check whether all of the supplied parameter
                                     * class names and any package prefix match.
                                     */
                                    for (int j = 0; j < params.length; j++) {
                                        Class paramClass = params[j];
                                        String tempPackageName = paramPackageName.elementAt(j);
                                        String tempClassName = paramClassName.elementAt(j);
                                        String paramPackage = InitUtils.extractPackageName(paramClass.getName());
                                        // A package given in the pattern also requires
                                        // extractPackageName to return a non-null package for the
                                        // parameter type. A class given in the pattern is compared
                                        // with the type's simple name.
                                        if ((tempPackageName == null || (paramPackage != null && tempPackageName.equals(paramPackage))) &&
                                                (tempClassName == null || tempClassName.equals(paramClass.getSimpleName()))) {
                                            /*
                                             * OK
                                             */
                                        }
                                        else {
                                            /*
                                             * No match possible.
                                             */
                                            continue invocationLoop;
                                        }
                                    }
                                }
                                else {
                                    /*
                                     * No match possible.
                                     */
                                    continue invocationLoop;
                                }
                            }

                            foundMatch = true;
                            // The requested types are ORed into this invocation's group. Example:
                            // types 5 (enter+return) for a group at word 1, bit 9 adds 5 << 9 =
                            // 2560 to mask[1], setting bits 9 and 11.
                            mask[invocation.index] |= types << invocation.bit;
                        }
                    }

                    // A pattern that selects nothing is not an error. A warning is printed to
                    // standard output and parsing continues, so a listener can end up registered
                    // with an all-zero mask.
                    if (!foundMatch) {
                        /*
                         * Produce a warning.
                         */
                        StringBuilder sb = new StringBuilder();
                        // directions is at least 1 here, because the loop above requires one
                        // keyword, so one of the three cases always applies.
                        switch (directions) {
                        case IN_MASK:
                            sb.append("in:");
                            break;
                        case OUT_MASK:
                            sb.append("out:");
                            break;
                        case IN_MASK | OUT_MASK:
                            sb.append("in+out:");
                            break;
                        }
                        if (packageName != null) {
                            sb.append(packageName);
                            sb.append(".");
                        }
                        // A null class or method is echoed as '*', while a null package is left
                        // out. For example, '*.Session.x' is echoed as 'Session.x' and a bare
                        // 'commit' as '*.commit'.
                        sb.append((className == null) ? "*" : className);
                        sb.append(".");
                        sb.append((methodName == null) ? "*" : methodName);
                        if (hasParamList) {
                            sb.append("(");
                            for (int i = 0; i < paramPackageName.size(); i++) {
                                String pName = paramPackageName.elementAt(i);
                                String cName = paramClassName.elementAt(i);
                                if (i > 0) {
                                    sb.append(",");
                                }
                                if (pName != null) {
                                    sb.append(pName);
                                    sb.append(".");
                                }
                                sb.append((cName == null) ? "*" : cName);
                            }
                            sb.append(")");
                        }
                        System.out.println("warning -- method event specification has no matches: " + sb.toString());
                    }

                    // Inside braces each pattern must be followed by ',' for another pattern or by
                    // '}' to close the list.
                    if (inMethodList) {
                        s.eatWhitespace();
                        if (s.match("}")) {
                            break;
                        }
                        else if (s.match(",")) {
                            /*
                             * OK
                             */
                        }
                        else {
                            throw new Parse.ParseError("expected ',' or '}'");
                        }
                    }
                    else {
                        // Without braces, the single pattern completes the entry.
                        break;
                    }
                }
            }


            /*
             * At this point, we must (whitespace aside) find one of
             * (EOS, terminator, ',').
             */
            s.eatWhitespace();

            {
                // End of stream finishes the specification. A terminator code point also finishes
                // it but stays unconsumed. A ',' starts a new entry that begins again with event
                // types, so several methods under the same types and directions need braces.
                if (s.atEnd()) {
                    break;
                }
                else {
                    if (!s.isInert()) {
                        int cp = s.codePoint();
                        int len = terms.length();
                        for (int i = 0; i < len; i++) {
                            if (cp == terms.codePointAt(i)) {
                                break entries;
                            }
                        }
                    }
                    if (s.match(",")) {
                        continue;
                    }
                    else {
                        throw new Parse.ParseError("expected ',' or element of '" + terminals + "'");
                    }
                }
            }
        }

        // Reached only after the whole specification has parsed, which is why a ParseError leaves
        // nothing registered.
        Listener entry = new Listener(mask, listener);

        // Registering the same listener object twice adds two entries, and enter would then notify
        // it twice for each selected event.
        synchronized (lockObject) {
            listeners.add(entry);
            // The union is rebuilt from every listener instead of ORed into the old array, and the
            // fresh array is published by one volatile write, so anyListeners never reads a partly
            // built union. Example: listener words 0b101 and 0b010 give 0b111.
            int[] newUnionMask = new int[Invocation.nextIndex + 1];
            for (int i = 0; i < newUnionMask.length; i++) {
                int value = 0;
                for (Listener e : listeners) {
                    value |= e.mask[i];
                }
                newUnionMask[i] = value;
            }
            unionMask = newUnionMask;
        }
    }

    /*
     * A Frame holds the listeners to be notified of the abort/leave events
     * of one intercepted call; they are a subset of the listeners selected
     * when the enter event was taken.
     */

    static class Frame {
        private final Events events;
        private final MethodEventImpl methodEvent;
        /**
         * Listener lists fixed by enter for one call. Listeners registered after enter are
         * therefore not told how that call ended. A Frame is built only by enter, and only when
         * some listener wants an event for the call.
         */
        private final Vector<EventListener> abortListeners;
        private final Vector<EventListener> leaveListeners;

        private Frame(Events events, MethodEventImpl methodEvent, Vector<EventListener> abortListeners, Vector<EventListener> leaveListeners) {
            this.events = events;
            this.methodEvent = methodEvent;
            this.abortListeners = abortListeners;
            this.leaveListeners = leaveListeners;
        }

        /**
         * Private; callers reach it through the static abort helpers. Each listener's exception is
         * swallowed, so one failing listener neither stops the others nor replaces the intercepted
         * call's throwable.
         */
        private void abort(Throwable throwable) {
            for (EventListener listener : abortListeners) {
                try {
                    listener.abort(methodEvent, throwable);
                }
                catch(Throwable t) {
                    // ignored
                }
            }
        }

        /**
         * Notifies return listeners together with the intercepted method's result. Exceptions from
         * listeners are swallowed as in abort, so the value the caller returns is unaffected.
         */
        void leave(Object result) {
            for (EventListener listener : leaveListeners) {
                try {
                    listener.leave(methodEvent, result);
                }
                catch(Throwable t) {
                    // ignored
                }
            }
        }

        /**
         * The form without a result forwards to the listener's one-argument leave; which overload
         * to use is up to the caller.
         */
        void leave() {
            for (EventListener listener : leaveListeners) {
                try {
                    listener.leave(methodEvent);
                }
                catch(Throwable t) {
                    // ignored
                }
            }
        }
    }

    /*
     * The enter methods notify any registered listeners.  Exceptions thrown
     * by listeners are ignored;  that is, listener management behaviors are
     * not permitted to violate the J2EE contracts of the methods intercepted.
     * Exceptions thrown by the code that synchronizes on lockObject are not
     * caught here.
     */

    Frame enter(Invocation invocation, Object target, Object ... parameters) {

        // Three lists are built per call, one per event type, so a listener that wants enter and
        // return appears in two of them.
        Vector<EventListener> enterListeners = new Vector<EventListener>();
        Vector<EventListener> abortListeners = new Vector<EventListener>();
        Vector<EventListener> leaveListeners = new Vector<EventListener>();

        // Example: for a group at bit 12, enterBit is 1 << 12, abortBit 2 << 12 and leaveBit 4 <<
        // 12, all tested in word invocation.index of each listener's mask.
        int enterBit = ENTER_MASK << invocation.bit;
        int abortBit = ABORT_MASK << invocation.bit;
        int leaveBit = LEAVE_MASK << invocation.bit;

        // The scan reads listeners and their masks directly rather than unionMask. It holds the
        // shared lock so that it cannot interleave with registerListener adding to the same
        // Vector.
        synchronized (lockObject) {
            for (Listener e : listeners) {
                if ((e.mask[invocation.index] & enterBit) != 0) {
                    enterListeners.add(e.listener);
                }
                if ((e.mask[invocation.index] & abortBit) != 0) {
                    abortListeners.add(e.listener);
                }
                if ((e.mask[invocation.index] & leaveBit) != 0) {
                    leaveListeners.add(e.listener);
                }
            }
        }

        // With no listener for any of the three events, null is returned and count is not
        // advanced. Both with and every abort helper accept the null frame.
        if (enterListeners.size() + abortListeners.size() + leaveListeners.size() == 0) {
            return null;
        }
        else {
            long count;
            // Several threads may enter the same invocation at once. The monitor gives each a
            // distinct count, starting at 1 for the first call that had listeners.
            synchronized (invocation) {
                count = (invocation.count += 1);
            }

            // related is this instance's chain of enclosing events, passed by reference.
            MethodEventImpl methodEvent = new MethodEventImpl(
                    related,
                    invocation,
                    count);

            // Enter listeners run after the lock has been released, so other threads can register
            // listeners or enter invocations while these listeners run.
            for (EventListener listener : enterListeners) {
                try {
                    listener.enter(methodEvent, target, parameters);
                }
                catch(Throwable t) {
                    // ignored
                }
            }
            // A Frame is returned even when only enter listeners exist; its abort and leave lists
            // are then empty and notify nobody.
            return new Frame(this, methodEvent, abortListeners, leaveListeners);
        }
    }

    /*
     * The abort methods notify the abort listeners of frame and return the
     * throwable as the declared exception type.  The passed value of frame is
     * allowed to be null, because it may be that this invocation has no
     * listeners associated with it.
     */

    static DestinationSetListener.DestinationAlreadyInSet abortDestinationAlreadyInSet(Frame frame,
                                                                                       Throwable throwable) {
        // Throw listeners see the throwable as caught, before Except handles it. The declared
        // return type lets a caller write throw abortDestinationAlreadyInSet(frame, t), so the
        // compiler treats that path as ending there.
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowDestinationAlreadyInSet(throwable);
    }


    /**
     * Same notify-then-Except order for the DestinationNotInSet type; a null frame skips
     * notification.
     */
    static DestinationSetListener.DestinationNotInSet abortDestinationNotInSet(Frame frame,
                                                                               Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowDestinationNotInSet(throwable);
    }


    /**
     * JMS variant: listeners of the frame are told first, then Except.rethrowJMSException decides
     * what is returned for the caller to throw.
     */
    static JMSException abortJMSException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowJMSException(throwable);
    }

    /**
     * Same pattern for IOException; the result is typed so it can follow a throw keyword.
     */
    static IOException abortIOException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowIOException(throwable);
    }

    /**
     * Same pattern for NamingException.
     */
    static NamingException abortNamingException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowNamingException(throwable);
    }

    /**
     * Same pattern for NoSuchMethodException.
     */
    static NoSuchMethodException abortNoSuchMethodException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowNoSuchMethodException(throwable);
    }

    /**
     * Same pattern for the connector NotSupportedException.
     */
    static NotSupportedException abortNotSupportedException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowNotSupportedException(throwable);
    }

    /**
     * Same pattern for ObjectStreamException.
     */
    static ObjectStreamException abortObjectStreamException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowObjectStreamException(throwable);
    }

    /**
     * Same pattern for ResourceException.
     */
    static ResourceException abortResourceException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowResourceException(throwable);
    }

    /**
     * Same pattern, for calls whose rethrown type is RuntimeException.
     */
    static RuntimeException abortRuntimeException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowRuntimeException(throwable);
    }

    /**
     * Same pattern for the connector UnavailableException.
     */
    static UnavailableException abortUnavailableException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowUnavailableException(throwable);
    }

    /**
     * Same pattern for WorkException.
     */
    static WorkException abortWorkException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowWorkException(throwable);
    }

    /**
     * Same pattern for XAException, used with the XAResource Invocations' frames.
     */
    static XAException abortXAException(Frame frame, Throwable throwable) {
        if (frame != null) {
            frame.abort(throwable);
        }
        return Except.rethrowXAException(throwable);
    }

    /**
     * With a null parent this becomes a root: it is its own lock, owns a new listener list, has no
     * related events, and keeps a null unionMask until getGlobal fills it. With a parent it shares
     * the lock, listener list and related chain, and copies the parent's current unionMask
     * reference.
     */
    Events(Events parent) {
        this.parent = parent;
        if (parent != null) {
            lockObject = parent.lockObject;
            unionMask = parent.unionMask;
            listeners = parent.listeners;
            related = parent.related;
        }
        else {
            lockObject = this;
            listeners = new Vector<Listener>();
            related = null;
        }
    }

    /**
     * Example: a parent whose related is [A, B], with methodEvent E, gives [E, A, B]; arraycopy
     * moves the parent entries to start at index 1. The parent's array is left unchanged, so
     * siblings derived from the same parent keep separate chains.
     */
    private Events(Events parent, MethodEventImpl methodEvent) {
        this.parent = parent;
        lockObject = parent.lockObject;
        unionMask = parent.unionMask;
        listeners = parent.listeners;
        if (parent.related == null) {
            related = new MethodEventImpl[1];
        }
        else {
            int plen = parent.related.length;
            related = new MethodEventImpl[plen + 1];
            System.arraycopy(parent.related, 0, related, 1, plen);
        }
        related[0] = methodEvent;
    }

    /*
     * A null frame means the invocation had no listeners; then no new
     * instance is allocated.
     */
    Events with(Frame frame) {
        // The returned instance's enter calls give their MethodEvents a related array that starts
        // with this frame's event.
        if (frame == null) {
            return this;
        }
        else {
            return new Events(this, frame.methodEvent);
        }
    }

    /**
     * Lazily built root instance. It is volatile so that the double-checked read in getGlobal sees
     * a fully configured object.
     */
    private static volatile Events global = null;

    /**
     * Double-checked creation under the Events class monitor. The first caller builds the root,
     * registers the listeners from the system property and only then publishes it, so no thread
     * obtains the root before those listeners are in place.
     */
    static Events getGlobal() {
        Events result = global;
        if (result == null) { 
            synchronized (Events.class) {
                result = global;
                if (result == null) {
                    result = new Events(null);
                    // With no property set, no listener is registered and only the all-zero union
                    // below is created.
                    if (SYSTEM_EVENTS != null) {
                        try {
                            Parse.ConfigStream s = new Parse.ConfigStream(SYSTEM_EVENTS, 0);
                            if (!s.atEnd()) {
                                do {
                                    /*
                                     * Each entry is a listener class, an optional
                                     * parenthesized map passed to its constructor,
                                     * ':' and the event specification.
                                     */
                                    Class c = Parse.forceMatchClass(s);
                                    Map<String, String> map;
                                    if (s.match("(")) {
                                        // forceMatchMap is given ')' as its end marker, and the
                                        // ')' is then consumed explicitly. Without a map an empty
                                        // HashMap is passed, so every listener class needs a
                                        // public constructor taking a Map.
                                        map = Parse.forceMatchMap(s, ")");
                                        s.forceMatch(")");
                                    }
                                    else {
                                        map = new HashMap<String, String>();
                                    }
                                    s.forceMatch(":");
                                    // getConstructor finds only a public constructor whose single
                                    // parameter is Map. A missing one, or a constructor that
                                    // throws, lands in the catch below just like a parse error.
                                    Constructor cons = c.getConstructor(Map.class);
                                    EventListener listener = (EventListener) cons.newInstance(map);
                                    // registerListener stops in front of the ';' because ";" is
                                    // its terminator. The ';' is consumed here, and another
                                    // listener entry must then follow it.
                                    result.registerListener(listener, s, ";");
                                    if (s.atEnd()) {
                                        break;
                                    }
                                    else {
                                        s.forceMatch(";");
                                    }
                                } while (true);
                            }
                        }
                        catch (Throwable t) {
                            // Any failure ends processing of the rest of the property. Listeners
                            // registered by earlier entries stay registered, and the error is
                            // printed to standard output rather than thrown, so getGlobal still
                            // returns a usable root.
                            System.out.println("invalid " + EVENTS_PROPERTY + " value: " + SYSTEM_EVENTS);
                            t.printStackTrace(System.out);
                        }
                    }
                    // unionMask is still null when no listener was registered. An all-zero array
                    // makes anyListeners return false for every invocation instead of failing on
                    // null.
                    if (result.unionMask == null) {
                        result.unionMask = new int[Invocation.nextIndex + 1];
                    }
                    // Published last, after registration; other threads racing into getGlobal wait
                    // on the class monitor until this assignment.
                    global = result;
                }
            }
        }
        return result;
    }

    /**
     * Declared after all other static fields, so by Java's textual initialization order it is
     * assigned only once every Method and Invocation above exists.
     */
    static final boolean classInitializationComplete = InitUtils.trueValue();
}
