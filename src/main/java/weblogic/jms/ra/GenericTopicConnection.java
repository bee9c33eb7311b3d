/*
 * Final topic connection built from a ConnectionSubpool entry and a ManagedConnectionImpl. Every
 * JMS method, from session and consumer creation to start, stop and close, forwards with the same
 * arguments to TopicConnectionBase, which holds all state and any rule on call order. The
 * condebug, debug, enter, exit, txdebug, warn and related logging overloads likewise forward to
 * matching base methods, and getLogger returns the base RALogger. Nothing is added in this class,
 * so behaviour changes belong in the base.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSession;

public final class GenericTopicConnection extends TopicConnectionBase implements GenericTopicConnectionInterface {

	/**
	 * The pool entry and managed connection go straight to TopicConnectionBase, whose constructor
	 * may throw JMSException; if it does, construction fails and no connection is returned.
	 */
	GenericTopicConnection(final ConnectionSubpool.Entry entry, final ManagedConnectionImpl managedConnectionImpl) throws JMSException {
		super(entry, managedConnectionImpl);
	}

	@Override
	public final String getClientID() throws JMSException {
		return super.getClientID();
	}

	@Override
	public final String toString() {
		return super.toString();
	}

	/**
	 * Java picks this overload at compile time when the first argument's static type is
	 * Destination, so a Destination variable that holds a Topic lands here, not in the Topic
	 * overload below.
	 */
	@Override
	public final ConnectionConsumer createConnectionConsumer(final Destination destination, final
			String messageSelector, final ServerSessionPool sessionPool, final int maxMessages) throws JMSException {
		return super.createConnectionConsumer(destination, messageSelector, sessionPool, maxMessages);
	}

	/**
	 * Arguments reach the base in the same order; subscriptionName and messageSelector are both
	 * Strings, so swapping them at a call site compiles but sends the wrong values.
	 */
	@Override
	public final ConnectionConsumer createDurableConnectionConsumer(final Topic topic,
																	final String subscriptionName,
																	final String messageSelector,
																	final ServerSessionPool sessionPool,
																	final int maxMessages) throws JMSException {
		return super.createDurableConnectionConsumer(topic, subscriptionName, messageSelector, sessionPool, maxMessages);
	}

	/**
	 * Chosen over the Destination overload whenever the argument's static type is Topic, because
	 * Topic is the more specific parameter type; messageSelector, sessionPool and maxMessages keep
	 * their order.
	 */
	@Override
	public final ConnectionConsumer createConnectionConsumer(final Topic topic, final String messageSelector, final ServerSessionPool sessionPool, final int maxMessages) throws JMSException {
		return super.createConnectionConsumer(topic, messageSelector, sessionPool, maxMessages);
	}

	@Override
	public final ConnectionMetaData getMetaData() throws JMSException {
		return super.getMetaData();
	}

	@Override
	public final ExceptionListener getExceptionListener() throws JMSException {
		return super.getExceptionListener();
	}

	/**
	 * Generic session creation; createTopicSession below takes the same transacted and
	 * acknowledgeMode pair, and neither override checks the mode value.
	 */
	@Override
	public final Session createSession(final boolean transacted, final int acknowledgeMode) throws JMSException {
		return super.createSession(transacted, acknowledgeMode);
	}

	@Override
	public final TopicSession createTopicSession(final boolean transacted, final int acknowledgeMode) throws JMSException {
		return super.createTopicSession(transacted, acknowledgeMode);
	}

	/**
	 * Closing is wholly delegated, so any release of the managed connection or pool entry happens
	 * in TopicConnectionBase, not here.
	 */
	@Override
	public final void close() throws JMSException {
		super.close();
	}

	/**
	 * The client ID is forwarded unchanged; any rule about when it may be set, relative to start
	 * or session creation, is kept by the base.
	 */
	@Override
	public final void setClientID(final String clientID) throws JMSException {
		super.setClientID(clientID);
	}

	@Override
	public final void setExceptionListener(final ExceptionListener listener) throws JMSException {
		super.setExceptionListener(listener);
	}

	@Override
	public final void start() throws JMSException {
		super.start();
	}

	@Override
	public final void stop() throws JMSException {
		super.stop();
	}

	/**
	 * Each condebug arity forwards to the base overload with the same parameter count, so the
	 * format string receives one, two or three objects.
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

	/**
	 * With a String second argument Java resolves to the String overload below, as String is more
	 * specific; for example enterMajor("close", "id") goes there, while enterMajor("close",
	 * (Object) "id") comes here.
	 */
	@Override
	public final void enterMajor(final String methodName, final Object obj1) {
		super.enterMajor(methodName, obj1);
	}

	@Override
	public final void enterMajor(final String methodName, final Object obj1, final Object obj2) {
		super.enterMajor(methodName, obj1, obj2);
	}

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

	/**
	 * Passes function name, message and throwable in that order; throwing below takes only the
	 * name and throwable.
	 */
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

	/**
	 * The one-argument txdebug takes a literal rather than a format, like config; the other
	 * txdebug overloads carry one to four objects.
	 */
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

	/**
	 * Both warn arities keep the literal first and pass the objects on in order.
	 */
	@Override
	public final void warn(final String literal, final Object obj) {
		super.warn(literal, obj);
	}

	@Override
	public final void warn(final String literal, final Object obj1, final Object obj2) {
		super.warn(literal, obj1, obj2);
	}

	/**
	 * Returns the base RALogger; this override creates and caches nothing.
	 */
	@Override
	public final RALogger getLogger() {
		return super.getLogger();
	}
}
