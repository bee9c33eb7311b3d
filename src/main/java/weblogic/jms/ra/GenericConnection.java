/*
 * Presents a pooled JMS connection, built from a ConnectionSubpool entry and a
 * ManagedConnectionImpl, as a javax.jms.Connection that also carries the adapter's logging calls.
 * Every method is a final override that passes its arguments unchanged to ConnectionBase and
 * returns that result. Session creation, consumers, start, stop, close and client-ID handling
 * therefore live in the base class, along with all state and call-order rules. The class and its
 * methods are final, so this variant cannot be changed by subclassing, and behaviour changes
 * belong in ConnectionBase.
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

public final class GenericConnection extends ConnectionBase implements GenericConnectionInterface {
    /**
     * Package-private, so only code in weblogic.jms.ra can build one. The pool entry and managed
     * connection go to ConnectionBase as given, and if that constructor throws a JMSException no
     * connection object is returned.
     */
    GenericConnection(ConnectionSubpool.Entry poolEntry, ManagedConnectionImpl managedConnection) throws JMSException {
        super(poolEntry, managedConnection);
    }

    /**
     * Reads the client ID through ConnectionBase. This getter and setClientID further down are the
     * only client-ID access here, and both pass straight to the base.
     */
    public final String getClientID() throws JMSException {
        return super.getClientID();
    }

    public final String toString() {
        return super.toString();
    }

    /**
     * The destination, a null or non-null selector, the session pool and any maxMessages value
     * pass through unchecked, so range or null checks happen in ConnectionBase if anywhere.
     */
    public final ConnectionConsumer createConnectionConsumer(Destination destination, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createConnectionConsumer(destination, messageSelector, sessionPool, maxMessages);
    }

    /**
     * Same pass-through as createConnectionConsumer, with the topic and subscription name added
     * for a durable consumer.
     */
    public final ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException {
        return super.createDurableConnectionConsumer(topic, subscriptionName, messageSelector, sessionPool, maxMessages);
    }

    public final ConnectionMetaData getMetaData() throws JMSException {
        return super.getMetaData();
    }

    public final ExceptionListener getExceptionListener() throws JMSException {
        return super.getExceptionListener();
    }

    /**
     * transacted and acknowledgeMode reach ConnectionBase as given, so how the mode is treated
     * when transacted is true is decided there.
     */
    public final Session createSession(boolean transacted, int acknowledgeMode) throws JMSException {
        return super.createSession(transacted, acknowledgeMode);
    }

    /**
     * close, start and stop each do nothing beyond calling the base method. Their ordering rules
     * and their effect on the pooled managed connection are those of ConnectionBase.
     */
    public final void close() throws JMSException {
        super.close();
    }

    public final void setClientID(String clientId) throws JMSException {
        super.setClientID(clientId);
    }

    public final void setExceptionListener(ExceptionListener listener) throws JMSException {
        super.setExceptionListener(listener);
    }

    public final void start() throws JMSException {
        super.start();
    }

    public final void stop() throws JMSException {
        super.stop();
    }

    /**
     * The logging overloads from here down each forward to the same-named base method with
     * identical arguments. They add no formatting or level checks of their own.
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
     * Hands out the RALogger held by ConnectionBase, for callers that need it directly rather than
     * through the overloads above.
     */
    public final RALogger getLogger() {
        return super.getLogger();
    }
}
