/*
 * Hands out XA queue connections and, through the inherited types, plain, queue and XA
 * connections. Every method here only forwards to the same method of XAQueueConnectionFactoryBase,
 * so connection creation, credential use and reference storage all happen in the base class. The
 * factory is built from a ManagedFactoryBase and a ConnectionManager, both given to the base
 * constructor. The logging overloads match those of WLXAQueueConnection and pass their arguments
 * through unchanged.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * The class and its methods are final, so a holder of a WLXAQueueConnectionFactoryInterface gets
 * exactly the base class behaviour.
 */
public final class WLXAQueueConnectionFactory
    extends XAQueueConnectionFactoryBase
    implements WLXAQueueConnectionFactoryInterface
{

    /**
     * Package-private: only classes in weblogic.jms.ra can create factories, and they must supply
     * both the managed factory and the connection manager.
     */
    WLXAQueueConnectionFactory(ManagedFactoryBase base, ConnectionManager connectionManager) {
        super(base, connectionManager);
    }

    public final String toString() {
        return super.toString();
    }

    /**
     * The no-argument and username/password forms of each create method are separate overrides.
     * The credentials are forwarded without being read or checked here.
     */
    public final Connection createConnection() throws JMSException {
        return super.createConnection();
    }

    public final Connection createConnection(String username, String password) throws JMSException {
        return super.createConnection(username, password);
    }

    /**
     * The queue form differs from createConnection only in its declared return type at this level;
     * which object comes back is decided by the base class.
     */
    public final QueueConnection createQueueConnection() throws JMSException {
        return super.createQueueConnection();
    }

    public final QueueConnection createQueueConnection(String username, String password) throws JMSException {
        return super.createQueueConnection(username, password);
    }

    /**
     * The XA forms likewise only narrow the declared return type, to XAConnection here and to
     * XAQueueConnection below.
     */
    public final XAConnection createXAConnection() throws JMSException {
        return super.createXAConnection();
    }

    public final XAConnection createXAConnection(String username, String password) throws JMSException {
        return super.createXAConnection(username, password);
    }

    public final XAQueueConnection createXAQueueConnection() throws JMSException {
        return super.createXAQueueConnection();
    }

    public final XAQueueConnection createXAQueueConnection(String username, String password) throws JMSException {
        return super.createXAQueueConnection(username, password);
    }

    /**
     * getReference comes from javax.naming.Referenceable and setReference from
     * javax.resource.Referenceable, both reached through the factory interface. Both are passed
     * straight to the base class.
     */
    public final Reference getReference() throws NamingException {
        return super.getReference();
    }

    public final void setReference(Reference reference) {
        super.setReference(reference);
    }

    /**
     * Fixed-arity logging overloads taking one to four extra arguments, forwarded unchanged.
     */
    public final void condebug(String message, Object arg1) {
        super.condebug(message, arg1);
    }

    public final void condebug(String message, Object arg1, Object arg2) {
        super.condebug(message, arg1, arg2);
    }

    public final void condebug(String message, Object arg1, Object arg2, Object arg3) {
        super.condebug(message, arg1, arg2, arg3);
    }

    public final void config(String message) {
        super.config(message);
    }

    public final void config(String message, String value) {
        super.config(message, value);
    }

    public final void createMsg(String message, Object arg1) {
        super.createMsg(message, arg1);
    }

    public final void debug(String message, Object arg1) {
        super.debug(message, arg1);
    }

    public final void debug(String message, Object arg1, Object arg2) {
        super.debug(message, arg1, arg2);
    }

    public final void debug(String message, Object arg1, Object arg2, Object arg3) {
        super.debug(message, arg1, arg2, arg3);
    }

    public final void debug(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.debug(message, arg1, arg2, arg3, arg4);
    }

    public final void destroyMsg(String message, Object arg1) {
        super.destroyMsg(message, arg1);
    }

    public final void enterMajor(String message) {
        super.enterMajor(message);
    }

    public final void enterMajor(String message, Object arg1) {
        super.enterMajor(message, arg1);
    }

    public final void enterMajor(String message, Object arg1, Object arg2) {
        super.enterMajor(message, arg1, arg2);
    }

    public final void enterMajor(String message, String arg1) {
        super.enterMajor(message, arg1);
    }

    public final void enterMinor(String message) {
        super.enterMinor(message);
    }

    public final void enterMinor(String message, Object arg1) {
        super.enterMinor(message, arg1);
    }

    public final void enterMinor(String message, Object arg1, Object arg2) {
        super.enterMinor(message, arg1, arg2);
    }

    public final void enterMinor(String message, String arg1) {
        super.enterMinor(message, arg1);
    }

    public final void exdebug(String message, String detail, Throwable throwable) {
        super.exdebug(message, detail, throwable);
    }

    public final void exitMajor(String message) {
        super.exitMajor(message);
    }

    public final void exitMajor(String message, Object arg1) {
        super.exitMajor(message, arg1);
    }

    public final void exitMinor(String message) {
        super.exitMinor(message);
    }

    public final void exitMinor(String message, Object arg1) {
        super.exitMinor(message, arg1);
    }

    public final void ltdebug(String message, Object arg1) {
        super.ltdebug(message, arg1);
    }

    public final void ltdebug(String message, Object arg1, Object arg2) {
        super.ltdebug(message, arg1, arg2);
    }

    public final void throwing(String message, Throwable throwable) {
        super.throwing(message, throwable);
    }

    public final void txdebug(String message) {
        super.txdebug(message);
    }

    public final void txdebug(String message, Object arg1) {
        super.txdebug(message, arg1);
    }

    public final void txdebug(String message, Object arg1, Object arg2) {
        super.txdebug(message, arg1, arg2);
    }

    public final void txdebug(String message, Object arg1, Object arg2, Object arg3) {
        super.txdebug(message, arg1, arg2, arg3);
    }

    public final void txdebug(String message, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.txdebug(message, arg1, arg2, arg3, arg4);
    }

    public final void warn(String message, Object arg1) {
        super.warn(message, arg1);
    }

    public final void warn(String message, Object arg1, Object arg2) {
        super.warn(message, arg1, arg2);
    }

    /**
     * Returns the base class's RALogger.
     */
    public final RALogger getLogger() {
        return super.getLogger();
    }

}
