/*
 * Gives JMS clients a ConnectionFactory on behalf of a ManagedFactoryBase and a JCA
 * ConnectionManager. It is created by GenericManagedConnectionFactory.createCF, which passes
 * itself and the manager. Every method here is a final override that forwards unchanged to
 * ConnectionFactoryBase. The reference accessors satisfy the Referenceable part of its interface
 * so it can be bound in JNDI, and the remaining methods forward logging to the base.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

public final class GenericConnectionFactory extends ConnectionFactoryBase implements GenericConnectionFactoryInterface {
    /**
     * Package-private. The managed factory and connection manager are handed as-is to
     * ConnectionFactoryBase, and no field is kept in this class.
     */
    GenericConnectionFactory(ManagedFactoryBase managedFactory, ConnectionManager connectionManager) {
        super(managedFactory, connectionManager);
    }

    /**
     * toString is also left to the base class.
     */
    public final String toString() {
        return super.toString();
    }

    /**
     * The no-argument form and the user/password form below both delegate to
     * ConnectionFactoryBase. Credentials are not checked or altered here, so a null name or
     * password reaches the base as given.
     */
    public final Connection createConnection() throws JMSException {
        return super.createConnection();
    }

    public final Connection createConnection(String userName, String password) throws JMSException {
        return super.createConnection(userName, password);
    }

    /**
     * getReference and setReference satisfy Referenceable. What Reference is stored, and when
     * getReference throws NamingException, are up to ConnectionFactoryBase.
     */
    public final Reference getReference() throws NamingException {
        return super.getReference();
    }

    public final void setReference(Reference reference) {
        super.setReference(reference);
    }

    /**
     * The logging overloads below pass straight to ConnectionFactoryBase with the same arguments.
     * They match the overload set on GenericConnection and GenericManagedConnectionFactory.
     */
    public final void condebug(String name, Object arg) {
        super.condebug(name, arg);
    }

    public final void condebug(String name, Object arg1, Object arg2) {
        super.condebug(name, arg1, arg2);
    }

    public final void condebug(String name, Object arg1, Object arg2, Object arg3) {
        super.condebug(name, arg1, arg2, arg3);
    }

    public final void config(String message) {
        super.config(message);
    }

    public final void config(String name, String value) {
        super.config(name, value);
    }

    public final void createMsg(String name, Object arg) {
        super.createMsg(name, arg);
    }

    public final void debug(String name, Object arg) {
        super.debug(name, arg);
    }

    public final void debug(String name, Object arg1, Object arg2) {
        super.debug(name, arg1, arg2);
    }

    public final void debug(String name, Object arg1, Object arg2, Object arg3) {
        super.debug(name, arg1, arg2, arg3);
    }

    public final void debug(String name, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.debug(name, arg1, arg2, arg3, arg4);
    }

    public final void destroyMsg(String name, Object arg) {
        super.destroyMsg(name, arg);
    }

    public final void enterMajor(String name) {
        super.enterMajor(name);
    }

    public final void enterMajor(String name, Object arg) {
        super.enterMajor(name, arg);
    }

    public final void enterMajor(String name, Object arg1, Object arg2) {
        super.enterMajor(name, arg1, arg2);
    }

    public final void enterMajor(String name, String detail) {
        super.enterMajor(name, detail);
    }

    public final void enterMinor(String name) {
        super.enterMinor(name);
    }

    public final void enterMinor(String name, Object arg) {
        super.enterMinor(name, arg);
    }

    public final void enterMinor(String name, Object arg1, Object arg2) {
        super.enterMinor(name, arg1, arg2);
    }

    public final void enterMinor(String name, String detail) {
        super.enterMinor(name, detail);
    }

    public final void exdebug(String name, String message, Throwable error) {
        super.exdebug(name, message, error);
    }

    public final void exitMajor(String name) {
        super.exitMajor(name);
    }

    public final void exitMajor(String name, Object arg) {
        super.exitMajor(name, arg);
    }

    public final void exitMinor(String name) {
        super.exitMinor(name);
    }

    public final void exitMinor(String name, Object arg) {
        super.exitMinor(name, arg);
    }

    public final void ltdebug(String name, Object arg) {
        super.ltdebug(name, arg);
    }

    public final void ltdebug(String name, Object arg1, Object arg2) {
        super.ltdebug(name, arg1, arg2);
    }

    public final void throwing(String name, Throwable error) {
        super.throwing(name, error);
    }

    public final void txdebug(String name) {
        super.txdebug(name);
    }

    public final void txdebug(String name, Object arg) {
        super.txdebug(name, arg);
    }

    public final void txdebug(String name, Object arg1, Object arg2) {
        super.txdebug(name, arg1, arg2);
    }

    public final void txdebug(String name, Object arg1, Object arg2, Object arg3) {
        super.txdebug(name, arg1, arg2, arg3);
    }

    public final void txdebug(String name, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.txdebug(name, arg1, arg2, arg3, arg4);
    }

    public final void warn(String name, Object arg) {
        super.warn(name, arg);
    }

    public final void warn(String name, Object arg1, Object arg2) {
        super.warn(name, arg1, arg2);
    }

    /**
     * Exposes the base class's RALogger directly.
     */
    public final RALogger getLogger() {
        return super.getLogger();
    }
}
