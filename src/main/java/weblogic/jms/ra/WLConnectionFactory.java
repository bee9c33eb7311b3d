/*
 * Acts as the resource adapter's connection factory, a ConnectionFactory that can also be
 * referenced and serialized. Every method, including the constructor, forwards to
 * ConnectionFactoryBase, so building connections, handling credentials and keeping the JNDI
 * reference all happen there. The managed factory and connection manager given at construction are
 * handed to the base, and the class keeps no state of its own.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * The implementation of the WLConnectionFactory interface.
 * 
 * <P>This interface inherits the following JMS interfaces:
 * <p><ul>
 * <li>ConnectionFactory
 * <li>Referenceable
 * <li>java.io.Serializable
 * </ul>
 *
 */
public final class WLConnectionFactory 
	extends ConnectionFactoryBase implements WLConnectionFactoryInterface {

	/**
	 * Package-private, so only code in weblogic.jms.ra creates factories; both arguments go
	 * straight to ConnectionFactoryBase.
	 */
	WLConnectionFactory(ManagedFactoryBase managedFactory, ConnectionManager connectionManager) {
		super(managedFactory, connectionManager);				
	}

    /**
     * Returns the base class text unchanged.
     */
    public String toString() {
        return super.toString();
    }
	
    /**
     * The declared return type is plain Connection; whatever object the base class builds is
     * returned without further wrapping here.
     */
    public Connection createConnection() throws JMSException {
        return super.createConnection();
    }

    /**
     * Username and password are passed unchanged to the base, which decides how they are used.
     */
    public Connection createConnection(String username, String password)
        throws JMSException 
    {
        return super.createConnection(username, password);
    }
	
    /**
     * The reference is kept by the base class; set and get here only forward, so a reference set
     * through setReference is the one the base will report.
     */
    public Reference getReference() throws NamingException {
        return super.getReference();
    }

    public void setReference(Reference ref) {
        super.setReference(ref);
    }

    // RALog methods, delegated to the base class.

    public void condebug(String msg, Object o1) {
        // Each RALog overload from here down passes its arguments unchanged to the matching method
        // of ConnectionFactoryBase.
        super.condebug(msg, o1);
    }

    public void condebug(String msg, Object o1, Object o2) {
        super.condebug(msg, o1, o2);
    }

    public void condebug(String msg, Object o1, Object o2, Object o3) {
        super.condebug(msg, o1, o2, o3);
    }

    public void config(String msg) {
        super.config(msg);
    }

    public void config(String msg, String s1) {
        super.config(msg, s1);
    }

    public void createMsg(String msg, Object o1) {
        super.createMsg(msg, o1);
    }

    public void debug(String msg, Object o1) {
        super.debug(msg, o1);
    }

    public void debug(String msg, Object o1, Object o2) {
        super.debug(msg, o1, o2);
    }

    public void debug(String msg, Object o1, Object o2, Object o3) {
        super.debug(msg, o1, o2, o3);
    }

    public void debug(String msg, Object o1, Object o2, Object o3, Object o4) {
        super.debug(msg, o1, o2, o3, o4);
    }

    public void destroyMsg(String msg, Object o1) {
        super.destroyMsg(msg, o1);
    }

    /**
     * Major and minor entry and exit tracing are separate overload families, each forwarded on its
     * own.
     */
    public void enterMajor(String msg) {
        super.enterMajor(msg);
    }

    public void enterMajor(String msg, Object o1) {
        super.enterMajor(msg, o1);
    }

    public void enterMajor(String msg, Object o1, Object o2) {
        super.enterMajor(msg, o1, o2);
    }

    public void enterMajor(String msg, String s1) {
        super.enterMajor(msg, s1);
    }

    public void enterMinor(String msg) {
        super.enterMinor(msg);
    }

    public void enterMinor(String msg, Object o1) {
        super.enterMinor(msg, o1);
    }

    public void enterMinor(String msg, Object o1, Object o2) {
        super.enterMinor(msg, o1, o2);
    }

    public void enterMinor(String msg, String s1) {
        super.enterMinor(msg, s1);
    }

    public void exdebug(String msg, String s1, Throwable e) {
        super.exdebug(msg, s1, e);
    }

    public void exitMajor(String msg) {
        super.exitMajor(msg);
    }

    public void exitMajor(String msg, Object o1) {
        super.exitMajor(msg, o1);
    }

    public void exitMinor(String msg) {
        super.exitMinor(msg);
    }

    public void exitMinor(String msg, Object o1) {
        super.exitMinor(msg, o1);
    }

    public void ltdebug(String msg, Object o1) {
        super.ltdebug(msg, o1);
    }

    public void ltdebug(String msg, Object o1, Object o2) {
        super.ltdebug(msg, o1, o2);
    }

    /**
     * Forwards the message and throwable for logging only; it does not rethrow.
     */
    public void throwing(String msg, Throwable e) {
        super.throwing(msg, e);
    }

    public void txdebug(String msg) {
        super.txdebug(msg);
    }

    public void txdebug(String msg, Object o1) {
        super.txdebug(msg, o1);
    }

    public void txdebug(String msg, Object o1, Object o2) {
        super.txdebug(msg, o1, o2);
    }

    public void txdebug(String msg, Object o1, Object o2, Object o3) {
        super.txdebug(msg, o1, o2, o3);
    }

    public void txdebug(String msg, Object o1, Object o2, Object o3, Object o4) {
        super.txdebug(msg, o1, o2, o3, o4);
    }

    public void warn(String msg, Object o1) {
        super.warn(msg, o1);
    }

    public void warn(String msg, Object o1, Object o2) {
        super.warn(msg, o1, o2);
    }

    /**
     * Returns the base class logger, the same one the forwarding methods above write through.
     */
    public RALogger getLogger() {
        return super.getLogger();
    }
}
