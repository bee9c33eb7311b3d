package weblogic.jms.ra;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.JMSSecurityException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TransactionInProgressException;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.EISSystemException;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.ResourceAllocationException;
import javax.transaction.xa.XAException;

/**
 * RA utility methods.
 */
@SuppressWarnings("rawtypes")
class RAUtils {
    private RAUtils() {
    }

    /**
     * Verifies an object reference is not null.
     * @param obj object
     * @param clname java class name
     */
    static void assertNotNull(Object obj, String clname) throws ResourceException{
       // obj has static type Object, so isNull(Object) is used, and an empty String counts as null
       // here, as well as a null reference.
       if (isNull(obj)) {
           throw new ResourceException(RAErrors.getMessage("J2EE GJRA-02000", clname));
       }
    }

    /**
     * Executes a JMS Operation.
     * @param func function name
     * @param op  JMS operation
     * @return the JMS operation return value
     */
    static Object doJMSOp(String func, JMSOp op) throws ResourceException {
        return doJMSOp(null, func, op);
    }

    /**
     * Executes a JMS Operation.
     * @param logobj log instance
     * @param func function name
     * @param op  JMS operation
     * @return the JMS operation return value
     */
    static Object doJMSOp(RALog logobj, String func, JMSOp op) throws ResourceException {
        Object ret = null;
        try {
            // Every Throwable, including Errors, becomes a ResourceException. logobj may be null
            // here because toResourceException skips logging then.
            ret = op.run();
        } catch (Throwable t) {
            throw toResourceException(logobj, func, t);
        }
        return ret;
    }

    /**
     * Executes a JMS operations which may throw JCA Exceptions
     * @param logobj log instance
     * @param func function name
     * @param op JMS operation
     * @return the JMS operation return value
     */
    static Object doJCAOp(RALog logobj, String func, JMSOp op) throws JMSException {
        Object ret = null;
        try {
            // Only Exceptions are converted. Errors pass through unchanged, and a JMSException
            // from op is rethrown as is. logobj must be non-null because toJMSException always
            // logs.
            ret = op.run();
        } catch (Exception ex) {
            throw toJMSException (logobj, func, ex);
        }
        return ret;
    }

    /**
     * Converts an exception into a JMSException.
     * @param logobj log instance
     * @param msg error  message
     * @param ex exception, may be null.
     * @return the exception as type JMSException
     */
    static JMSException toJMSException(RALog logobj, String msg, Exception ex) {
        Class c = JMSException.class;
        JMSException je = null;
        if (ex instanceof JMSException) {
            je = (JMSException) ex;
        } else {
            if (ex != null) {
                Throwable cause = ex.getCause();
                // A JMSException cause is used only to choose the class of the result. The loop
                // below walks up from the cause's class until the class name starts with
                // "javax.jms.", so a provider subclass of, say, InvalidDestinationException is
                // reported as InvalidDestinationException. The loop always stops because
                // JMSException itself is in javax.jms. The new exception still gets ex, not the
                // cause, as its root cause.
                if (cause instanceof JMSException) {
                    // use the nearest javax.jms exception class of the cause
                    for (c = cause.getClass(); !c.getName().startsWith("javax.jms."); c = c.getSuperclass()) {
                    } ;
                } else if (ex instanceof javax.resource.spi.SecurityException) {
                    c =  JMSSecurityException.class;
                } else if (ex instanceof javax.resource.spi.IllegalStateException) {
                    c =  javax.jms.IllegalStateException.class;
                } else if (ex instanceof ResourceAllocationException) {
                    c =  javax.jms.ResourceAllocationException.class;
                }
            }
            // When ex is null, or matches none of the mappings above, c is still JMSException.
            // make needs a public constructor taking one String on c, or it throws a
            // RuntimeException.
            je = (JMSException) make(c, msg, ex);
        }
        // logobj is used here without a null check, so every caller of toJMSException must pass a
        // log instance. The converters for ResourceException and the others skip logging on null.
        logobj.throwing(msg, je);
        return je;
    }

    /**
     * Converts an exception into a JMSException.
     * @param logobj log instance
     * @param msg error message
     * @return a JMSException
     */
    static JMSException toJMSException(RALog logobj, String msg) {
        return toJMSException(logobj, msg, null);
    }

    /**
     * Converts exception list into a JMSException.
     * @param msg error message
     * @param exlist list of exceptions, may be null
     * @return a new JMSException with the exceptions of the list chained to it
     */
    static JMSException toJMSException(String msg, List exlist) {
        // The list elements become the causal chain below the new JMSException, in list order.
        return (JMSException) chain (make(JMSException.class, msg), exlist);
    }

    /**
     * Decodes a encoded password.
     * @param password  password
     * @return  the decoded password
     */
    static String decodedPassword(String password) {
        return password;
    }

    /**
     * Looks up a JMS object from a JNDI name.
     * @param func function name
     * @param jndiname jndi name
     * @param events JMS events
     * @return an Object
     */
    static Object lookupUsingJndi(String func, String jndiname, Events events) throws ResourceException {
        Object fact = null;
        try {
            InitialContext ctx = new InitialContext();
            fact = Provider.lookup(events, ctx, jndiname);
            Provider.close(events, ctx);
        } catch (NamingException nex) {
            throw(ResourceAdapterInternalException)
            make(ResourceAdapterInternalException.class,
                    "Looking up " + jndiname, nex);
        }
        return fact;
    }

    /**
     * Looks up a JMS object from a "rpResourceLocation"
     * (Settings under the ResourceAdapterImpl.ResourceProviderBean child.)
     *
     * Valid schemes are "jndi:" and "connector:".
     *
     * @param  func function name
     * @param  rpResourceLocation "connector:rpName/lookupName" or "jndi:name"
     * @param  ra (if rpResourceLocation addressing scheme is "connector:")
     * @param  events JMS events
     * @return an Object
     */
    static Object lookupUsingRpResourceLocation(String func, String rpResourceLocation,
                                                ResourceAdapterImpl ra,
                                                Events events) 
        throws ResourceException {

        if (rpResourceLocation == null)
            throw new ResourceException("rpResourceLocation cannot be null!");

        if (rpResourceLocation.startsWith("connector:")) {
            int pos;
            // The search starts at index 9, the ':' of "connector:", so pos is at least 10. For
            // example, "connector:rp1/queue/a" gives rpName "rp1" and location "queue/a". Only the
            // first '/' splits, and "connector:/x" gives an empty rpName.
            if ((pos = rpResourceLocation.indexOf('/', 9))
                < 0)
                throw new ResourceException("rpResourceLocation (" + rpResourceLocation +
                                            ") is invalid, missing the separator '/'.");

            String rpName = rpResourceLocation.substring(10,
                                                         pos);
            String location = rpResourceLocation.substring(pos+1);

            return lookupUsingConnectorScheme(rpName, location, ra);
        }
        else if (rpResourceLocation.startsWith("jndi:")) {
            // "jndi:" is 5 characters, so substring(5) is the JNDI name as given.
            return lookupUsingJndi(func,
                                   rpResourceLocation.substring(5),
                                   events);
        }
        else
            throw new ResourceException("rpResourceLocation (" + rpResourceLocation +
                                        ") starts with invalid addressing scheme.");
    }

    /**
     * Returns a JndiInfo instance using a "rpResourceLocation"
     * (Settings under the ResourceAdapterImpl.ResourceProviderBean child.)
     *
     * Valid schemes are "jndi:" and "connector:".
     *
     * @param  func function name
     * @param  rpResourceLocation "connector:rpName/lookupName" or "jndi:name"
     * @param  ra (if rpResourceLocation addressing scheme is "connector:")
     * @return JndiInfo instance
     */
    static JndiInfo getJndiInfoUsingRpResourceLocation(String func,
                                                       String rpResourceLocation,
                                                       ResourceAdapterImpl ra)
        throws ResourceException {

        if (rpResourceLocation == null)
            throw new ResourceException("rpResourceLocation cannot be null!");

        if (rpResourceLocation.startsWith("connector:")) {
            int pos;
            // Same split as the lookup variant. pos is at least 10 because index 9 holds the ':'
            // of "connector:".
            if ((pos = rpResourceLocation.indexOf('/', 9))
                < 0)
                throw new ResourceException("rpResourceLocation (" + rpResourceLocation +
                                            ") is invalid, missing the separator '/'.");

            String rpName = rpResourceLocation.substring(10,
                                                         pos);
            String location = rpResourceLocation.substring(pos+1);

            return getJndiInfoUsingConnectorScheme(rpName, location, ra);
        }
        else if (rpResourceLocation.startsWith("jndi:")) {
            // For "jndi:" the rest of the string after its 5 characters is the JNDI name, and no
            // extra properties are supplied.
            return new JndiInfo(rpResourceLocation.substring(5),
                                new HashMap());
        }
        else
            throw new ResourceException("rpResourceLocation (" + rpResourceLocation +
                                        ") starts with invalid addressing scheme.");
    }

    /**
     * Looks up a JMS object from a lookup name under a Resource Provider
     * (Settings under the ResourceAdapterImpl.ResourceProviderBean child.)
     *
     * @param  rpName The name of the Resource Provider
     * @param  location The physical lookup name inside the Resource Provider
     * @param  ra ResourceAdapterImpl instance
     * @return JMS Object
     */
    static Object lookupUsingConnectorScheme(String rpName,
                                             String location,
                                             ResourceAdapterImpl ra)
        throws ResourceException {

        if (ra == null) {
            String address = rpName + "/" + location;
            throw new ResourceException("Cannot look up address (" + address +
                                        ") using connector: scheme, since Resource Adapter "+
                                        "instance is unknown!");
        }

        // verify whether the corresponding Resource Provider is defined or not:
        JndiResourceProvider rp = ra.getRaResourceProvider(rpName);
        if (rp==null)
            throw new ResourceException("The Resource Provider (" + rpName +
                                        ") is not defined in the JMS Connector!");

        // location is passed to the resource provider unchanged.
        return rp.getResource(location);
    }

    /**
     * Returns a JndiInfo instance using a lookup name under a Resource Provider
     * (Settings under the ResourceAdapterImpl.ResourceProviderBean child.)
     *
     * @param  rpName The name of the Resource Provider
     * @param  location The physical lookup name inside the Resource Provider
     * @param  ra ResourceAdapterImpl instance
     * @return JndiInfo instance
     */
    static JndiInfo getJndiInfoUsingConnectorScheme(String rpName,
                                                    String location,
                                                    ResourceAdapterImpl ra)
        throws ResourceException {

        if (ra == null) {
            String address = rpName + "/" + location;
            throw new ResourceException("Cannot look up address (" + address +
                                        ") using connector: scheme, since Resource Adapter "+
                                        "instance is unknown!");
        }

        // verify whether the corresponding Resource Provider is defined or not:
        JndiResourceProvider rp = ra.getRaResourceProvider(rpName);
        if (rp==null)
            throw new ResourceException("The Resource Provider (" + rpName +
                                        ") is not defined in the JMS Connector!");

        return rp.getJndiInfo(location);
    }

    /**
     * Verifies whether two strings are equal.
     * @param s1  string1
     * @param s2  string2
     * @return  true for equality, false for inequality.
     */
    static boolean isEqual(String s1, String s2) {
        // positives: s1 == s2, or s1.equals(s2);
        // negatives: (s1==null) XOR (s2==null), or !s1.equals(s2).
        return (s1 == null) ? s2 == null : s1.equals(s2);
    }

    /////////////////////////////////////////////////////////////////

    /**
     * Prints a warning message.
     * @param msg  message
    */
    static void warn(String msg) {
        System.err.println(msg);
    }

    /**
     * Dumps a list of exceptions to a string.
     * @param exList  list of exceptions
     * @return  a string dump of the list
    */
    static String toString(List exList) {
        // An empty or null list gives null, not an empty string. Every element must be a
        // Throwable, or the cast fails.
        if (exList == null || exList.size() == 0)
            return null;
        String ret = " Exception[] = {\n";
        Iterator iter = exList.iterator();
        while (iter.hasNext()) {
            Throwable ex = (Throwable) iter.next();
            ret += pp(ex, true) + "\n";
        }
        ret += "}";
        return ret;
    }

    /**
     * Dumps an exception to a string.
     * @param ex  exception
     * @return  a string dump
     */
    static String toString(Throwable ex) {
        return pp(ex, true);
    }

    /**
     * Dumps an exception to a string.
     * @param ex exception
     * @return  a string dump, without any linked exception.
     */
    String pp(Throwable ex) {
        return pp(ex, false);
    }

    static String pp(Throwable ex, boolean doLinked) {
        String ret = "";
        try {
            StringWriter swr = new StringWriter();
            PrintWriter pwr = new PrintWriter(swr, true);
            // The linked exception's trace follows the main trace in the same output.
            ex.printStackTrace(pwr);
            if (doLinked && ex instanceof JMSException) {
                JMSException jex = (JMSException) ex;
                Exception lex = jex.getLinkedException();
                if (lex != null)
                    lex.printStackTrace(pwr);
            }
            ret = swr.toString();
            pwr.close();
            swr.close();
        } catch (Throwable nex) {
            // If printing fails, only the exception's toString() is returned. ex must be non-null,
            // since this fallback dereferences it too.
            ret = ex.toString();
        }
        return ret;
    }

    /**
     * Chains an list of  exceptions to a base exception.
     * @param  ex exception
     * @param  exList  list of exceptions
     * @return the base exception. Each item in the list of exceptions is linked (by root cause).
     */
    private static Throwable chain(
            Throwable ex,
            List exList) {
        // A null or empty list leaves the base exception without a cause.
        if (exList == null || exList.size() == 0)
            return ex;
        Throwable pex = ex;
        Iterator iter = exList.iterator();
        while (iter.hasNext()) {
            Throwable nex = (Throwable) iter.next();
            // Each list element becomes the cause of the one before it. For example, base plus [a,
            // b] gives base -> a -> b. initCause throws IllegalStateException if an element
            // already has a cause set, or if an element is repeated and so would become its own
            // cause.
            pex.initCause(nex);
            pex = nex;
        }
        return ex;
    }

    /**
     * Creates a new exception.
     * @param c  the class of the exception
     * @param msg  an error message
     * @return the new exception
     */
    private static Exception make(Class c, String msg) {
        try {
            // The class is built by reflection through its public (String) constructor. Any
            // failure, such as no such constructor or an abstract class, becomes a
            // RuntimeException carrying msg.
            Constructor ctor = c.getConstructor(new Class[] {String.class});
          Exception ex = (Exception) ctor.newInstance(new Object[] {msg});
         return ex;
        } catch (Throwable nex) {
            throw new RuntimeException(msg, nex);
        }
    }

    /**
     * Creates a new exception with an optional root cause.
     * @param c  the class of the exception
     * @param msg an error message
     * @param ex a root cause (may be null)
     * @return the new exception
     */
    static Exception make(Class c, String msg, Throwable ex) {
        // The cause's toString() is added to the message. For example, msg "send" with cause
        // IOException("x") gives "send: java.io.IOException: x". If the new exception has exactly
        // the same class as the cause, the cause object itself is returned, with its own message,
        // and the new one is dropped. So converting an exception to its own type returns it
        // unchanged.
        Exception nex = make(c, (ex != null) ? msg + ": " + ex.toString() : msg);
        if (ex != null) {
            // initCause is called on a freshly built instance. The (String) constructor leaves its
            // cause unset, so this call does not fail with IllegalStateException.
            nex.initCause(ex);
            if (nex.getClass().equals(ex.getClass()))
                nex = (Exception) ex;
        }
        return nex;
    }

    /**
     * Creates a new XA exception.
     * @param msg error message
     * @param code error code
     */
    static void toXAException(String msg, int code) throws XAException {
        toXAException(msg, code, null);
    }

    /**
     * Creates a new XA exception.
     * @param msg error message
     * @param code error code
     * @param ex root cause (may be null)
     */
    static void toXAException(String msg, int code, Throwable ex) throws XAException {
        // XAException(String) leaves errorCode at 0, so the code is set afterwards. If ex is
        // itself an XAException, make returns ex and this overwrites its errorCode.
        XAException nex = (XAException) make(XAException.class, msg, ex);
        nex.errorCode = code;
        throw nex;
    }

    /**
     * Creates a new resource exception.
     * @param msg error message
     * @return an exception
     */
    static ResourceException toResourceException(String msg) {
        return toResourceException(msg, (Exception) null);
    }

     /**
     * Throws a new runtime exception.
     * @param msg error message
     *
     */
    static void toRuntimeException(String msg) {
        toRuntimeException(msg, (Throwable)null);
    }



    /**
     * Throws a new runtime exception.
     * @param msg error message
     * @param ex root cause (may be null)
     */
    static void toRuntimeException(String msg, Throwable ex) {
        // Always throws. A cause of exactly RuntimeException is rethrown as the same object.
        throw (RuntimeException) make(RuntimeException.class, msg, ex);
    }

    /**
     * Creates a new resource exception.
     * @param msg error message
     * @param ex a root cause (may be null)
     * @return an exception
     */
    static ResourceException toResourceException(String msg, Exception ex) {
        return toResourceException(null, msg, ex);
    }

    /**
     * Creates a new resource exception. Log optional.
     * @param logobj log instance
     * @param msg error message
     * @return an exception
     */
    static ResourceException toResourceException(RALog logobj, String msg) {
        return toResourceException(logobj, msg, (Throwable) null);
    }

    /**
     * Creates a new resource exception. Log optional.
     * @param logobj log instance
     * @param msg error message
     * @param ex  root cause (may be null)
     * @return an exception
     */
    static ResourceException toResourceException(RALog logobj, String msg, Throwable ex) {
        ResourceException re = null;
        // JMSSecurityException must be tested before JMSException because it is a subclass. In the
        // other order, security failures would become EISSystemException.
        if (ex instanceof JMSSecurityException)  {
            re = (ResourceException) make(javax.resource.spi.SecurityException.class, msg, ex);
        } else if (ex instanceof JMSException) {
            re =  (ResourceException) make(EISSystemException.class, msg, ex);
        } else {
            re = (ResourceException) make(ResourceException.class, msg, ex);
        }
        if (logobj != null)
            logobj.throwing(msg, re);
        return re;
    }

    /**
     * Creates a new NotSupportedException.
     * @param logobj log instance
     * @param msg error message
     * @return an exception
     */
    static NotSupportedException toNotSupportedException(RALog logobj, String msg) {
        return toNotSupportedException(logobj, msg, (Exception) null);
    }

    /**
     * Creates a new NotSupportedException
     * @param logobj log instance
     * @param msg  error message
     * @param ex root cause (may be null)
     * @return the exception
     */
    static NotSupportedException toNotSupportedException(RALog logobj, String msg, Exception ex) {
        NotSupportedException ne = (NotSupportedException) make(NotSupportedException.class, msg, ex);
        if (logobj != null)
            logobj.throwing(msg, ne);
        return ne;
    }

    /**
     * Throws a new IllegalStateException.
     * @param logobj log instance
     * @param msg error message
     */
    static void toIllegalStateException(RALog logobj, String msg)     throws javax.resource.spi.IllegalStateException {
        toIllegalStateException(logobj, msg, null);
    }

    /**
     * Throws a new IllegalStateException.
     * @param logobj log instance
     * @param msg error message
     * @param ex root cause (may be null)
     */
    static void toIllegalStateException(RALog logobj, String msg, Exception ex)     throws javax.resource.spi.IllegalStateException {
        javax.resource.spi.IllegalStateException ne = (javax.resource.spi.IllegalStateException)
                make(javax.resource.spi  .IllegalStateException.class, msg, ex);
        if (logobj != null)
            logobj.throwing(msg, ne);
        throw ne;
    }

    /**
     * Throws a new InvalidPropertyException.
     * @param logobj log instance
     * @param msg error message
     */
    static void toInvalidPropertyException(RALog logobj, String msg) throws InvalidPropertyException {
        toInvalidPropertyException(logobj, msg, null);
    }

    /**
     * Throws a new InvalidPropertyException.
     * @param logobj log instance
     * @param msg error message
     * @param ex root cause (may be null)
     */
    static void toInvalidPropertyException(RALog logobj, String msg, Exception ex) throws InvalidPropertyException {
        InvalidPropertyException ne = (InvalidPropertyException)
                make(InvalidPropertyException.class, msg, ex);
        if (logobj != null)
            logobj.throwing(msg, ne);
        throw ne;
    }

    /**
     * Creates a new IllegalArgumentException
     * @param msg  error message
     * @return  a new IllegalArgumentException
     */
    static IllegalArgumentException toIllegalArgumentException(String msg) {
        return toIllegalArgumentException((RALog) null, msg);
    }

    /**
     * Creates a new IllegalArgumentException
     * @param logobj log instance
     * @param msg  error message
     * @return  a new IllegalArgumentException
     */
    static IllegalArgumentException toIllegalArgumentException(RALog logobj, String msg) {
        return toIllegalArgumentException(logobj, msg, null);
    }

    /**
     * Creates a new IllegalArgumentException
     * @param logobj log instance
     * @param msg error message
     * @param ex root cause (may be null)
     * @return a new IllegalArgumentException
     */
    static IllegalArgumentException toIllegalArgumentException(RALog logobj, String msg, Exception ex) {
        IllegalArgumentException ne = (IllegalArgumentException)
                make(IllegalArgumentException.class, msg, ex);
        if (logobj != null)
            logobj.throwing(msg, ne);
        return ne;
    }

    /**
     * Throws a new TransactionInProgressException
     * @param logobj the log instance
     * @param msg  error message
     */
    static void toTransactionInProgressException(RALog logobj, String msg) throws TransactionInProgressException {
        toTransactionInProgressException(logobj, msg, null);
    }

    /**
     * Throws a new TransactionInProgressException
     * @param logobj the log instance
     * @param msg  error message
     * @param ex root cause (may be null)
     */
    static void toTransactionInProgressException(RALog logobj, String msg, Exception ex) throws TransactionInProgressException {
        TransactionInProgressException ne = (TransactionInProgressException)
                make(TransactionInProgressException.class, msg, ex);
        if (logobj != null)
            logobj.throwing(msg, ne);
        throw ne;
    }

    /**
     * Wraps a message.
     * @param wrapperFactory wrapper factory
     * @param rpMessage the resource provider message
     * @return the message wrapper.
     */
    static Message wrapMessage(WrapperFactoryBase wrapperFactory, Message rpMessage) {
        // The first matching subtype wins. A message of none of the listed subtypes gets the
        // generic wrapper, and null stays null.
        if (Contract.preconditions) Contract.assertNotNull(wrapperFactory);
        if (rpMessage == null)
            return null;
        else if (rpMessage instanceof TextMessage)
            return wrapperFactory.createTextMessage(wrapperFactory, (TextMessage) rpMessage);
        else if (rpMessage instanceof BytesMessage)
            return wrapperFactory.createBytesMessage(wrapperFactory, (BytesMessage) rpMessage);
        else if (rpMessage instanceof StreamMessage)
            return wrapperFactory.createStreamMessage(wrapperFactory, (StreamMessage) rpMessage);
        else if (rpMessage instanceof ObjectMessage)
            return wrapperFactory.createObjectMessage(wrapperFactory, (ObjectMessage) rpMessage);
        else if (rpMessage instanceof MapMessage)
            return wrapperFactory.createMapMessage(wrapperFactory, (MapMessage) rpMessage);
        else
            return wrapperFactory.createMessage(wrapperFactory, rpMessage);
    }

    /**
     * Returns true if a resource provider destination is a valid Queue.
     * @param rpDestination the destination
     * @return
     * false The destination is not a Queue. (And if it were, domain would be wrong.)<br>
     * true<br>
     */
    static boolean isQueue(Destination rpDestination, Events events) {
        // A destination that implements both Queue and Topic counts as a queue only if the
        // provider reports a queue name for it. A null name, or any exception, makes it a topic.
        boolean is_queue = (rpDestination instanceof Queue);
        if (is_queue && rpDestination instanceof Topic) {
            try {
                is_queue = Provider.getQueueName(events, (Queue) rpDestination) != null;
            } catch (Throwable t) {
                is_queue = false;
            }
        }
        return is_queue;
    }

    /**
     * Wraps a resource provider destination.
     * @param wrapperFactory wrapper  factory
     * @param rpDestination  the destination
     * @return  the wrapped destination
     */
    static DestinationBase wrapDestination(WrapperFactoryBase wrapperFactory, Destination rpDestination, String group, Events events) {
        if (rpDestination == null)
            return null;
        // Anything not judged a queue is cast to Topic. The destination must therefore implement
        // Queue or Topic, or a ClassCastException follows.
        if (isQueue(rpDestination, events))
            return wrapperFactory.createQueue((Queue) rpDestination, group, true);
        else
            return wrapperFactory.createTopic((Topic) rpDestination, group, true);
    }

    /**
     * Wraps a resource provider destination without a group.
     *
     * @param wrapperFactory wrapper  factory
     * @param rpDestination  the destination
     * @return  the wrapped destination
     */
    static DestinationBase wrapDestinationNoGroup (WrapperFactoryBase wrapperFactory, Destination rpDestination, Events events) {
        if (rpDestination == null)
            return null;
        // Same rule as wrapDestination: a non-queue must implement Topic. Here no group is passed.
        if (isQueue(rpDestination, events))
            return wrapperFactory.createQueue((Queue) rpDestination, null, false);
        else
            return wrapperFactory.createTopic((Topic) rpDestination, null, false);
    }

    /**
     * Folds a null string into the empty string.
     * @param v string value
     */
    static String fold(String v) {
        // Overload choice depends on the static type. A String argument folds null to "", while an
        // Object argument goes to fold(Object) and folds null to "null".
        return (v == null) ? "" : v;
    }

    /**
     * Unfolds a blank string into null.
     * Warning: unfold(null) == unfold("") == unfold (" ") == null.
     * @param v string value
     */
    static String unfold(String v) {
        // Trimming is used only for the test. A non-blank value is returned as given, so " a "
        // stays " a ".
        return (v == null || "".equals(v.trim())) ? null : v;
    }

    /**
     * Verifies whether a string is null or empty.
     * @param v a string value
     * @return true for null or empty strings.
     */
    static boolean isNull(String v) {
        // No trimming is done, unlike unfold, so isNull(" ") is false while unfold(" ") is null.
        return v == null || v.equals("");
    }

    /**
     * Casts an object array to an object name array.
     * @param objArray  object array
     * @return object name array, null if input was null.
     */
    static ObjectName[] castToObjectNameArray(Object[] objArray) {
        if (objArray == null) return null;
        ObjectName[] oa = new ObjectName[objArray.length];
        for (int i = 0; i < oa.length; i++)
            oa[i] = (ObjectName) objArray[i];
        return oa;
    }

    /**
     * Casts an object list to an object name array.
     * @param objList object list
     * @return object name array.
     */
    static ObjectName[] castToObjectNameArray(List objList) {
        if (objList == null) return null;
        // Every element must be an ObjectName, or the cast fails. Null elements stay null in the
        // array.
        ObjectName[] oa = new ObjectName[objList.size()];
        for (int i = 0; i < oa.length; i++)
            oa[i] = (ObjectName) objList.get(i);
        return oa;
    }

    /**
     * Dumps a map to a string.
     * @param map map instance.
     * @return a stringified representation of the map.
     */
    static String dumpMap(Map map) {
        if (map == null) return "";
        Iterator iter = map.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        Map.Entry entry = null;
        while (iter.hasNext()) {
            entry = (Map.Entry) iter.next();
            // Each entry is written as "key: value" on its own line, followed by one blank line.
            // An empty map gives "\n", and a null map gives "".
            sb.append(entry.getKey() + ": " + entry.getValue() + "\n");
        }
        sb.append("\n");
        return sb.toString();
    }

    /////////////////////////////////////////////////////////////////////

    /**
     * Folds a null object into the string "null".
     * @param v object value
     * @return the object, or "null" if it was null.
     */
    static Object fold(Object v) { return (v == null) ? "null" : v; }

    /**
     * Verifies whether an object is null, or an empty string.
     * @param v object value
     * @return true for null and for empty strings.
     */
    static boolean isNull(Object v) {
        // A String seen as Object still gets the string rule, so "" is null but " " is not.
        return (v instanceof String) ? isNull((String) v) : (v == null);
    }

    /////////////////////////////////////////////////////////////////////

    /**
     * Verifies that a session and a destination have  matching group names.
     *
     * @param sess session instance.
     * @param dest destination instance.
     */
    static void validateGroupMatching(SessionBase sess, DestinationBase dest) throws JMSException {
        // A null destination needs no check. sess must be non-null because its managed connection
        // supplies the factory.
        if (dest == null) return;
        ManagedConnectionImpl mc = sess.getManagedConnection();
        ManagedFactoryBase mcf = (ManagedFactoryBase) mc.getManagedConnectionFactory();
        validateGroupMatching(mcf, dest);
    }

    /**
     * Verifies that a managed connection factory and a destination have matching group names.
     * @param mcf managed connection factory instance
     * @param dest destination instance.
     * @throws JMSException if the groups don't match
     */
    static void validateGroupMatching(ManagedFactoryBase mcf, DestinationBase dest) throws JMSException {
        String destGroup;
	boolean destCheckGroup;
        if (dest.ra_isQueue()) {
            ResolvedQueue q = dest.ra_getResolvedQueue();
            destGroup = q.group;
	    destCheckGroup = q.checkGroup;
        } else {
            ResolvedTopic t = dest.ra_getResolvedTopic();
            destGroup = t.group;
	    destCheckGroup = t.checkGroup;
        }

	// A destination whose checkGroup flag is off matches any factory group.
	if (!destCheckGroup) { // Don't check the group
	   return;
	}

        String mcfGroup = mcf.group();
        // mcf.group() is dereferenced, so it must not be null. Groups match when they are equal,
        // or when the factory group is "" and the destination has no group (null). For example, ""
        // and null match, but "g1" and null do not.
        if (mcfGroup.equals(destGroup)) return;
        if (mcfGroup.equals("") && destGroup == null) return;
        // A null destination group is shown as "" in the message.
        throw new JMSException("ConnectionFactory group(\"" + mcfGroup +"\") and AdminObject group(\"" + ((destGroup == null) ? "" : destGroup) +"\") are not matched!");
    }


    static void checkValidGroup(ResourceAdapterImpl ra, String group)
        throws ResourceException {

        // Without a resource adapter instance no group is rejected.
        if (ra == null) return;
        if (! ra.isValidGroup(group))
            throw new ResourceException("Group(\"" + group +"\") is not defined in the JMS Connector!");
    }


    static String appClientUseError(String func)
    {
        return func + " is not supported for application clients.";
    }

    static void methodIsForAppClientUseOnlyError(RALog log, String func)
        throws JMSException
    {
        // Always throws. log must be non-null for the same reason as in toJMSException.
        throw toJMSException(log, func + " may only be used by application components executing in the application client container.");
    }

    // The "accept" methods return the destination wrapped in DestinationBase.
    // The "acceptAndUnwrap" methods then need only unwrap.

    static String ACCEPT_AND_UNWRAP_FAIL = "non-ra object";

    private static JMSException foreignDestination(Destination dest) {
        // These precondition checks run only when Contract.preconditions is set. Otherwise a null
        // argument fails later with a NullPointerException.
        if (Contract.preconditions) Contract.assertNotNull(dest);
        return new InvalidDestinationException ( "expected GJRA destination, got invalid or foreign destination of class: "+dest.getClass().getName());
    }

    private static JMSException nullDestination() {
        return new InvalidDestinationException("destination is null");
    }

    /**
     * Accepts either a wrapper destination directly or a DestinationReference that supplies one.
     * Any other class, including another provider's destination, gets InvalidDestinationException.
     */
    private static DestinationBase toDestBase(Destination destination)  throws JMSException {
        if (Contract.preconditions) Contract.assertNotNull(destination);
        if (destination instanceof DestinationBase)
            return (DestinationBase) destination;
        if (destination instanceof DestinationReference)
            return ((DestinationReference)destination).ra_getDestinationBase();
        throw foreignDestination (destination);
    }

    private static DestinationBase accept(Destination destination) throws JMSException {
        if (Contract.preconditions) Contract.assertNotNull(destination);
        DestinationBase d = toDestBase(destination);
        // The resolved queue or topic is returned, and the kind is chosen by the destination's own
        // ra_isQueue.
        return d.ra_isQueue() ? d.ra_getResolvedQueue() : d.ra_getResolvedTopic();
    }

    private static ResolvedQueue accept(Queue queue) throws JMSException {
        if (Contract.preconditions) Contract.assertNotNull(queue);
        return toDestBase(queue).ra_getResolvedQueue();
    }

    private static ResolvedTopic accept(Topic topic) throws JMSException {
        if (Contract.preconditions) Contract.assertNotNull(topic);
        return toDestBase(topic).ra_getResolvedTopic();
    }

    /**
     * Null passes through as null. acceptNonNull instead rejects null with
     * InvalidDestinationException.
     */
    static DestinationBase acceptNull(Destination destination) throws JMSException {
        if (destination == null) return null;
        return accept(destination);
    }

    static DestinationBase acceptNonNull(Destination destination) throws JMSException {
        if (destination == null) throw nullDestination();
        return accept(destination);
    }

    static Destination acceptAndUnwrap(Destination destination) throws JMSException {
        // The argument is resolved first and then reduced to the provider's destination, and null
        // stays null.
        return((destination == null) ? null : accept(destination).ra_getRPDestination());
    }

    static Destination unwrap(DestinationBase destination) throws JMSException {
        return((destination == null) ? null : destination.ra_getRPDestination());
    }

    static ResolvedQueue acceptNull(Queue queue) throws JMSException {
        return((queue == null) ? null : accept(queue));
    }

    static ResolvedQueue acceptNonNull(Queue queue) throws JMSException {
        if (queue == null) throw nullDestination();
        return accept(queue);
    }

    static Queue acceptAndUnwrap(Queue queue) throws JMSException {
        return((queue == null) ? null : accept(queue).ra_getRPQueue());
    }

    static Queue unwrap(ResolvedQueue queue) throws JMSException {
        return((queue == null) ? null : queue.ra_getRPQueue());
    }

    static TemporaryQueue acceptAndUnwrap(TemporaryQueue queue) throws JMSException {
        // A TemporaryQueue goes through accept(Queue). Its resolved form must be a
        // TemporaryQueueBase, or a ClassCastException escapes unconverted, unlike the message
        // unwrappers below.
        return ((queue == null) ? null : ((TemporaryQueueBase)accept(queue)).rpQueue);
    }

    static ResolvedTopic acceptNull(Topic topic) throws JMSException {
        return((topic == null) ? null : accept(topic));
    }

    static ResolvedTopic acceptNonNull(Topic topic) throws JMSException {
        if (topic == null) throw nullDestination();
        return accept(topic);
    }

    static Topic acceptAndUnwrap(Topic topic) throws JMSException {
        return((topic == null) ? null : accept(topic).ra_getRPTopic());
    }

    static Topic unwrap(ResolvedTopic topic) throws JMSException {
        return((topic == null) ? null : topic.ra_getRPTopic());
    }

    static TemporaryTopic acceptAndUnwrap(TemporaryTopic topic) throws JMSException {
        // Same rule as for temporary queues: the resolved topic must be a TemporaryTopicBase.
        return ((topic == null) ? null : ((TemporaryTopicBase)accept(topic)).rpTopic);
    }

    static BytesMessage acceptAndUnwrap(BytesMessage message) throws JMSException {
        if (message == null) { return null; }
        BytesMessageBase m;
        try {
            // The cast is inside try so that a foreign message becomes a JMSException carrying
            // ACCEPT_AND_UNWRAP_FAIL, with the ClassCastException linked, rather than a runtime
            // exception.
            m = (BytesMessageBase) message;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        return m.ra_rpMessage;
    }

    static MapMessage acceptAndUnwrap(MapMessage message) throws JMSException {
        if (message == null) { return null; }
        MapMessageBase m;
        try {
            m = (MapMessageBase) message;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        return m.ra_rpMessage;
    }

    static Message acceptAndUnwrap(Message message) throws JMSException {
        if (message == null) { return null; }
        MsgBase m;
        try {
            // Any of the adapter's message wrappers is a Message, so all are accepted here, and
            // the provider message is read through ra_getRPMessage(), which each of them has.
            m = (MsgBase) message;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        return m.ra_getRPMessage();
    }

    static ObjectMessage acceptAndUnwrap(ObjectMessage message) throws JMSException {
        if (message == null) { return null; }
        ObjectMessageBase m;
        try {
            m = (ObjectMessageBase) message;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        return m.ra_rpMessage;
    }

    static StreamMessage acceptAndUnwrap(StreamMessage message) throws JMSException {
        if (message == null) { return null; }
        StreamMessageBase m;
        try {
            m = (StreamMessageBase) message;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        return m.ra_rpMessage;
    }

    static TextMessage acceptAndUnwrap(TextMessage message) throws JMSException {
        if (message == null) { return null; }
        TextMessageBase m;
        try {
            m = (TextMessageBase) message;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        return m.ra_rpMessage;
    }

    static MessageProducer acceptAndUnwrap(MessageProducer producer) throws JMSException {
        if (producer == null) { return null; }
        ProducerBase p;
        try {
            // Queue senders and topic publishers are accepted too; their wrappers are producers
            // of another branch.
            p = (ProducerBase) producer;
        } catch (ClassCastException cce) {
            JMSException e = new JMSException(ACCEPT_AND_UNWRAP_FAIL);
            Except.linkException(e, cce);
            throw e;
        }
        MessageProducer result;
        // The provider producer is read while holding the session's monitor, so the read is
        // serialized with any code that also locks that session.
        synchronized (p.session) {
            result = p.ra_getRPProducer();
        }
        // A null provider producer is reported as a JMSException rather than returned to the
        // caller.
        if (result == null) throw new JMSException("provider returned null message producer");
        return result;
    }

    static JMSException notSupported() { return new JMSException(RAErrors.getMessage("J2EE GJRA-01005")); }

    static JMSException wrongDomain() { return new javax.jms.IllegalStateException("wrong domain"); }
}
