/*
 * Creates JMS queue connections for application code through the connection manager passed in at
 * construction. Every method, including connection creation, naming Reference handling and
 * logging, forwards to QueueConnectionFactoryBase, and this class keeps no fields of its own.
 * Queue and generic connections, with or without credentials, all come from the base class.
 * Through its interface the factory is also Serializable and Referenceable, so it can be bound and
 * looked up in a naming directory.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * The class is final with only final methods and no state, so its behaviour is exactly that of the
 * base class under this type.
 */
public final class WLQueueConnectionFactory extends QueueConnectionFactoryBase implements WLQueueConnectionFactoryInterface {
    /**
     * The constructor is package-private, so only classes in weblogic.jms.ra can build the
     * factory. The managed factory and connection manager go unchanged to the base constructor.
     */
    WLQueueConnectionFactory(ManagedFactoryBase mf, ConnectionManager cm) {
        super(mf, cm);
    }

    /**
     * The no-argument and credentialed forms of both creation methods are separate base-class
     * calls. The base class decides what the absence of a username and password means.
     */
    @Override
    public final QueueConnection createQueueConnection() throws JMSException {
        return super.createQueueConnection();
    }

    /**
     * The returned Connection has the generic type, though it comes from the same base class as
     * the queue-typed variants.
     */
    @Override
    public final Connection createConnection(String username, String password) throws JMSException {
        return super.createConnection(username, password);
    }

    @Override
    public final Connection createConnection() throws JMSException {
        return super.createConnection();
    }

    @Override
    public final String toString() {
        return super.toString();
    }

    @Override
    public final QueueConnection createQueueConnection(String username, String password) throws JMSException {
        return super.createQueueConnection(username, password);
    }

    /**
     * Any NamingException raised while the base builds the Reference reaches the caller unchanged.
     */
    @Override
    public final Reference getReference() throws NamingException {
        return super.getReference();
    }

    /**
     * The reference is handed to the base class, and this class keeps no copy.
     */
    @Override
    public final void setReference(Reference ref) {
        super.setReference(ref);
    }

    /**
     * The logging overloads from here to the end pass their arguments to the base class in the
     * same order, meeting the logging contract without local logic.
     */
    @Override
    public final void condebug(String logMethod, Object logMessage) {
        super.condebug(logMethod, logMessage);
    }

    @Override
    public final void condebug(String logMethod, Object logMessage, Object extraMessage) {
        super.condebug(logMethod, logMessage, extraMessage);
    }

    @Override
    public final void condebug(String logMethod, Object logMessage, Object extraMessage1, Object extraMessage2) {
        super.condebug(logMethod, logMessage, extraMessage1, extraMessage2);
    }

    @Override
    public final void config(String logMessage) {
        super.config(logMessage);
    }

    @Override
    public final void config(String subSystem, String message) {
        super.config(subSystem, message);
    }

    @Override
    public final void createMsg(String logMethod, Object logMessage) {
        super.createMsg(logMethod, logMessage);
    }

    @Override
    public final void debug(String logMethod, Object logMessage) {
        super.debug(logMethod, logMessage);
    }

    @Override
    public final void debug(String logMethod, Object logMessage, Object extraMessage0) {
        super.debug(logMethod, logMessage, extraMessage0);
    }

    @Override
    public final void debug(String logMethod, Object logMessage, Object extraMessage1, Object extraMessage2) {
        super.debug(logMethod, logMessage, extraMessage1, extraMessage2);
    }

    @Override
    public final void debug(String logMethod, Object logMessage, Object extraMessage1, Object extraMessage2, Object extraMessage3) {
        super.debug(logMethod, logMessage, extraMessage1, extraMessage2, extraMessage3);
    }

    @Override
    public final void destroyMsg(String logMethod, Object logMessage) {
        super.destroyMsg(logMethod, logMessage);
    }

    @Override
    public final void enterMajor(String logMessage) {
        super.enterMajor(logMessage);
    }

    @Override
    public final void enterMajor(String logMessage, Object extra) {
        super.enterMajor(logMessage, extra);
    }

    @Override
    public final void enterMajor(String logMessage, Object extra1, Object extra2) {
        super.enterMajor(logMessage, extra1, extra2);
    }

    @Override
    public final void enterMajor(String logSubSystem, String message) {
        super.enterMajor(logSubSystem, message);
    }

    @Override
    public final void enterMinor(String logMessage) {
        super.enterMinor(logMessage);
    }

    @Override
    public final void enterMinor(String logMessage, Object extra) {
        super.enterMinor(logMessage, extra);
    }

    @Override
    public final void enterMinor(String logMessage, Object extra1, Object extra2) {
        super.enterMinor(logMessage, extra1, extra2);
    }

    @Override
    public final void enterMinor(String logSubSystem, String message) {
        super.enterMinor(logSubSystem, message);
    }

    /**
     * The exception class name and the Throwable are passed on separately, exactly as given.
     */
    @Override
    public final void exdebug(String logMethod, String exceptionClass, Throwable t) {
        super.exdebug(logMethod, exceptionClass, t);
    }

    @Override
    public final void exitMajor(String logMessage) {
        super.exitMajor(logMessage);
    }

    @Override
    public final void exitMajor(String logMessage, Object extra) {
        super.exitMajor(logMessage, extra);
    }

    @Override
    public final void exitMinor(String logMessage) {
        super.exitMinor(logMessage);
    }

    @Override
    public final void exitMinor(String logMessage, Object extra) {
        super.exitMinor(logMessage, extra);
    }

    @Override
    public final void ltdebug(String logMethod, Object extraMessage0) {
        super.ltdebug(logMethod, extraMessage0);
    }

    @Override
    public final void ltdebug(String logMethod, Object extraMessage0, Object extraMessage1) {
        super.ltdebug(logMethod, extraMessage0, extraMessage1);
    }

    @Override
    public final void throwing(String logSubSystem, Throwable t) {
        super.throwing(logSubSystem, t);
    }

    @Override
    public final void txdebug(String logMethod) {
        super.txdebug(logMethod);
    }

    @Override
    public final void txdebug(String logMethod, Object extraMessage0) {
        super.txdebug(logMethod, extraMessage0);
    }

    @Override
    public final void txdebug(String logMethod, Object extraMessage0, Object extraMessage1) {
        super.txdebug(logMethod, extraMessage0, extraMessage1);
    }

    @Override
    public final void txdebug(String logMethod, Object extraMessage0, Object extraMessage1, Object extraMessage2) {
        super.txdebug(logMethod, extraMessage0, extraMessage1, extraMessage2);
    }

    @Override
    public final void txdebug(String logMethod, Object extraMessage0, Object extraMessage1, Object extraMessage2, Object extraMessage3) {
        super.txdebug(logMethod, extraMessage0, extraMessage1, extraMessage2, extraMessage3);
    }

    @Override
    public final void warn(String logMethod, Object extraMessage0) {
        super.warn(logMethod, extraMessage0);
    }

    @Override
    public final void warn(String logMethod, Object extraMessage0, Object extraMessage1) {
        super.warn(logMethod, extraMessage0, extraMessage1);
    }

    /**
     * Returns the base class's logger, which all the logging overloads above ultimately use.
     */
    @Override
    public final RALogger getLogger() {
        return super.getLogger();
    }
}
