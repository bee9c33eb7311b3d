/*
 * Final topic connection factory built from a ManagedFactoryBase and a JCA ConnectionManager, both
 * passed unchanged to TopicConnectionFactoryBase. Its createConnection and createTopicConnection
 * overloads, with or without user name and password, forward to the base, which decides how
 * connections are obtained. getReference and setReference forward the JNDI Reference. The logging
 * overloads and getLogger forward to matching base methods, and no state or logic is added here.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

public final class GenericTopicConnectionFactory extends TopicConnectionFactoryBase implements GenericTopicConnectionFactoryInterface {

	/**
	 * Package-private, so only code in weblogic.jms.ra can build one; both arguments go to the
	 * base without checks.
	 */
	GenericTopicConnectionFactory(final ManagedFactoryBase managedFactory, final ConnectionManager connectionManager) {
		super(managedFactory, connectionManager);
	}

	@Override
	public final String toString() {
		return super.toString();
	}

	/**
	 * The no-credential form calls the base's no-argument method rather than the two-argument one,
	 * so the base decides what identity applies.
	 */
	@Override
	public final Connection createConnection() throws JMSException {
		return super.createConnection();
	}

	/**
	 * User name and password go to the base as given, with no null or empty check in this
	 * override.
	 */
	@Override
	public final Connection createConnection(final String userName, final String password) throws JMSException {
		return super.createConnection(userName, password);
	}

	/**
	 * Declared to return TopicConnection; GenericTopicConnection implements that type, but which
	 * class comes back is decided by the base.
	 */
	@Override
	public final TopicConnection createTopicConnection() throws JMSException {
		return super.createTopicConnection();
	}

	@Override
	public final TopicConnection createTopicConnection(final String userName, final String password) throws JMSException {
		return super.createTopicConnection(userName, password);
	}

	/**
	 * The Reference set through setReference below is kept by the base; this getter can throw
	 * NamingException from there.
	 */
	@Override
	public final Reference getReference() throws NamingException {
		return super.getReference();
	}

	@Override
	public final void setReference(final Reference ref) {
		super.setReference(ref);
	}

	/**
	 * The logging overloads from here down match those of GenericTopicConnection one for one, each
	 * forwarding to the base with the same arguments.
	 */
	@Override
	public final void condebug(final String format, final Object obj1) {
		super.condebug(format, obj1);
	}

	@Override
	public final void condebug(final String format, final Object obj1, final Object obj2) {
		super.condebug(format, obj1, obj2);
	}

	@Override
	public final void condebug(final String format, final Object obj1, final Object obj2, final Object obj3) {
		super.condebug(format, obj1, obj2, obj3);
	}

	@Override
	public final void config(final String literal) {
		super.config(literal);
	}

	@Override
	public final void config(final String literal, final String resource) {
		super.config(literal, resource);
	}

	@Override
	public final void createMsg(final String literal, final Object obj) {
		super.createMsg(literal, obj);
	}

	@Override
	public final void debug(final String format, final Object obj1) {
		super.debug(format, obj1);
	}

	@Override
	public final void debug(final String format, final Object obj1, final Object obj2) {
		super.debug(format, obj1, obj2);
	}

	@Override
	public final void debug(final String format, final Object obj1, final Object obj2, final Object obj3) {
		super.debug(format, obj1, obj2, obj3);
	}

	@Override
	public final void debug(final String format, final Object obj1, final Object obj2, final Object obj3, final Object obj4) {
		super.debug(format, obj1, obj2, obj3, obj4);
	}

	@Override
	public final void destroyMsg(final String literal, final Object obj) {
		super.destroyMsg(literal, obj);
	}

	@Override
	public final void enterMajor(final String methodName) {
		super.enterMajor(methodName);
	}

	@Override
	public final void enterMajor(final String methodName, final Object obj1) {
		super.enterMajor(methodName, obj1);
	}

	@Override
	public final void enterMajor(final String methodName, final Object obj1, final Object obj2) {
		super.enterMajor(methodName, obj1, obj2);
	}

	/**
	 * Java picks this overload over the Object one when the second argument's static type is
	 * String.
	 */
	@Override
	public final void enterMajor(final String methodName, final String param) {
		super.enterMajor(methodName, param);
	}

	@Override
	public final void enterMinor(final String methodName) {
		super.enterMinor(methodName);
	}

	@Override
	public final void enterMinor(final String methodName, final Object obj1) {
		super.enterMinor(methodName, obj1);
	}

	@Override
	public final void enterMinor(final String methodName, final Object obj1, final Object obj2) {
		super.enterMinor(methodName, obj1, obj2);
	}

	@Override
	public final void enterMinor(final String methodName, final String param) {
		super.enterMinor(methodName, param);
	}

	@Override
	public final void exdebug(final String functionName, final String message, final Throwable throwable) {
		super.exdebug(functionName, message, throwable);
	}

	@Override
	public final void exitMajor(final String methodName) {
		super.exitMajor(methodName);
	}

	@Override
	public final void exitMajor(final String methodName, final Object obj1) {
		super.exitMajor(methodName, obj1);
	}

	@Override
	public final void exitMinor(final String methodName) {
		super.exitMinor(methodName);
	}

	@Override
	public final void exitMinor(final String methodName, final Object obj1) {
		super.exitMinor(methodName, obj1);
	}

	@Override
	public final void ltdebug(final String format, final Object obj1) {
		super.ltdebug(format, obj1);
	}

	@Override
	public final void ltdebug(final String format, final Object obj1, final Object obj2) {
		super.ltdebug(format, obj1, obj2);
	}

	@Override
	public final void throwing(final String functionName, final Throwable throwable) {
		super.throwing(functionName, throwable);
	}

	@Override
	public final void txdebug(final String literal) {
		super.txdebug(literal);
	}

	@Override
	public final void txdebug(final String format, final Object obj1) {
		super.txdebug(format, obj1);
	}

	@Override
	public final void txdebug(final String format, final Object obj1, final Object obj2) {
		super.txdebug(format, obj1, obj2);
	}

	@Override
	public final void txdebug(final String format, final Object obj1, final Object obj2, final Object obj3) {
		super.txdebug(format, obj1, obj2, obj3);
	}

	@Override
	public final void txdebug(final String format, final Object obj1, final Object obj2, final Object obj3, final Object obj4) {
		super.txdebug(format, obj1, obj2, obj3, obj4);
	}

	@Override
	public final void warn(final String literal, final Object obj) {
		super.warn(literal, obj);
	}

	@Override
	public final void warn(final String literal, final Object obj1, final Object obj2) {
		super.warn(literal, obj1, obj2);
	}

	/**
	 * Returns the base RALogger untouched.
	 */
	@Override
	public final RALogger getLogger() {
		return super.getLogger();
	}
}
