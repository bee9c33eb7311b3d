/*
 * Abstract base for the JMS connection factories the resource adapter hands to applications. Each
 * create*Impl method opens an event frame when listeners exist and calls localCreateConnection
 * with a type code and whether credentials were given. It casts the result to the requested
 * interface, closes the frame on success, and turns any failure into a JMSException through the
 * frame. localCreateConnection builds a request info and either goes through the container's
 * ConnectionManager or, when none is set, creates a managed connection directly from the managed
 * factory. setReference and getReference store and return the JNDI Reference under this object's
 * monitor.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XATopicConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;

abstract class FactoryBase extends raObject implements Referenceable, Serializable {
    /**
     * One Events instance is shared by all factories and set once in the static initializer.
     */
    private static final Events events;
    private final ManagedFactoryBase managedConnectionFactory;
    /**
     * Transient, so a deserialized factory has a null manager and localCreateConnection then takes
     * its direct path.
     */
    final transient ConnectionManager connectionManager;
    /**
     * Not transient, so the Reference is serialized along with the factory.
     */
    private Reference m_ref;

    static {
        // Events class initialization is forced to finish before getGlobal is read.
        InitUtils.forceInit(Events.classInitializationComplete);
        events = Events.getGlobal();
    }

    FactoryBase(final ManagedFactoryBase cmf, final ConnectionManager connectionManager) {
        this.managedConnectionFactory = cmf;
        this.connectionManager = connectionManager;
        this.createMsg("constructor", super.toString());
    }

    ManagedFactoryBase getMCF() {
        return this.managedConnectionFactory;
    }

    @Override
    public synchronized void setReference(final Reference reference) {
        // Synchronized with getReference, so a reader sees the latest Reference stored.
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_Referenceable_setReference) ? FactoryBase.events.enter(Events.IN_Referenceable_setReference, this, reference) : null;
        try {
            this.m_ref = reference;
        }
        catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override
    public synchronized Reference getReference() throws NamingException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_Referenceable_getReference) ? FactoryBase.events.enter(Events.IN_Referenceable_getReference, this) : null;
        Reference result;
        try {
            result = this.m_ref;
        }
        catch (Throwable t) {
            throw Events.abortNamingException(frame, t);
        }
        if (frame != null) {
            // The returned Reference is passed to listeners when the frame closes; it is null
            // until setReference has been called.
            frame.leave(result);
        }
        return result;
    }

    @Override
    protected void finalize() throws Throwable {
        // finalize reports the factory's destruction before handing over to the superclass.
        this.destroyMsg("finalize", this.toString());
        super.finalize();
    }

    /**
     * conn_type is the code each caller passes: 1 for createConnectionImpl, 2 for queue, 4 for
     * topic, 9 for XA, 10 for XA queue and 12 for XA topic. noArg tells the request info whether
     * the no-argument form was used.
     */
    private Connection localCreateConnection(final boolean noArg, final String user, final String pwd, final int conn_type) throws JMSException {
        if (Contract.preconditions) {
            Contract.assertTrue(JMStype.isValidType(conn_type));
        }
        final ConnectionRequestInfoImpl reqinfo = new ConnectionRequestInfoImpl(this.connectionManager, noArg, user, pwd, conn_type);
        try {
            Connection con;
            // With no connection manager, a managed connection is built with a null subject and
            // asked for its connection handle directly.
            if (this.connectionManager == null) {
                con = (Connection)this.managedConnectionFactory.createManagedConnection(null, reqinfo).getConnection(null, reqinfo);
            }
            else {
                // Otherwise the container's connection manager allocates the connection from this
                // factory's managed factory.
                con = (Connection)Provider.allocateConnection(FactoryBase.events, this.connectionManager, this.managedConnectionFactory, reqinfo);
            }
            return con;
        }
        catch (SecurityException se) {
            throw RAUtils.toJMSException(this, "allocateConnection", se);
        }
        catch (ResourceException re) {
            throw RAUtils.toJMSException(this, "allocateConnection", re);
        }
    }

    /**
     * Each create method follows the same frame pattern: enter only if listeners exist, delegate,
     * leave with the result on success, and abort through the frame on any throwable.
     */
    final Connection createConnectionImpl() throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_ConnectionFactory_createConnection) ? FactoryBase.events.enter(Events.IN_ConnectionFactory_createConnection, this) : null;
        Connection result;
        try {
            // The no-argument form sends noArg true with null credentials.
            result = this.localCreateConnection(true, null, null, 1);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    final Connection createConnectionImpl(final String userName, final String password) throws JMSException {
        // The frame is given "<hidden>" in place of the user name and password, so event listeners
        // never receive the credentials.
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_ConnectionFactory_createConnectionUP) ? FactoryBase.events.enter(Events.IN_ConnectionFactory_createConnectionUP, this, "<hidden>", "<hidden>") : null;
        Connection result;
        try {
            // noArg is false even when the given user name and password are null, so the request
            // still counts as credentialed.
            result = this.localCreateConnection(false, userName, password, 1);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    final QueueConnection createQueueConnectionImpl() throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_QueueConnectionFactory_createQueueConnection) ? FactoryBase.events.enter(Events.IN_QueueConnectionFactory_createQueueConnection, this) : null;
        QueueConnection result;
        try {
            // The cast needs the managed factory to return a QueueConnection for code 2; a
            // ClassCastException is caught below and reported as a JMSException.
            result = (QueueConnection)this.localCreateConnection(true, null, null, 2);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    /**
     * Same as the no-argument form, but the credentials go into the request info.
     */
    final QueueConnection createQueueConnectionImpl(final String userName, final String password) throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_QueueConnectionFactory_createQueueConnectionUP) ? FactoryBase.events.enter(Events.IN_QueueConnectionFactory_createQueueConnectionUP, this, "<hidden>", "<hidden>") : null;
        QueueConnection result;
        try {
            result = (QueueConnection)this.localCreateConnection(false, userName, password, 2);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    final TopicConnection createTopicConnectionImpl() throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_TopicConnectionFactory_createTopicConnection) ? FactoryBase.events.enter(Events.IN_TopicConnectionFactory_createTopicConnection, this) : null;
        TopicConnection result;
        try {
            // Code 4 asks for a TopicConnection, which the cast requires.
            result = (TopicConnection)this.localCreateConnection(true, null, null, 4);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    /**
     * Credentialed topic connection; the credentials are masked in the frame as above.
     */
    final TopicConnection createTopicConnectionImpl(final String userName, final String password) throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_TopicConnectionFactory_createTopicConnectionUP) ? FactoryBase.events.enter(Events.IN_TopicConnectionFactory_createTopicConnectionUP, this, "<hidden>", "<hidden>") : null;
        TopicConnection result;
        try {
            result = (TopicConnection)this.localCreateConnection(false, userName, password, 4);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    final XAConnection createXAConnectionImpl() throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_XAConnectionFactory_createXAConnection) ? FactoryBase.events.enter(Events.IN_XAConnectionFactory_createXAConnection, this) : null;
        XAConnection result;
        try {
            // Code 9 asks for an XAConnection; any failure, including a failed cast, goes through
            // abortJMSException.
            result = (XAConnection)this.localCreateConnection(true, null, null, 9);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    /**
     * Credentialed form of the XA connection request.
     */
    final XAConnection createXAConnectionImpl(final String userName, final String password) throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_XAConnectionFactory_createXAConnectionUP) ? FactoryBase.events.enter(Events.IN_XAConnectionFactory_createXAConnectionUP, this, "<hidden>", "<hidden>") : null;
        XAConnection result;
        try {
            result = (XAConnection)this.localCreateConnection(false, userName, password, 9);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    final XAQueueConnection createXAQueueConnectionImpl() throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_XAQueueConnectionFactory_createXAQueueConnection) ? FactoryBase.events.enter(Events.IN_XAQueueConnectionFactory_createXAQueueConnection, this) : null;
        XAQueueConnection result;
        try {
            // Code 10 asks for an XAQueueConnection.
            result = (XAQueueConnection)this.localCreateConnection(true, null, null, 10);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    /**
     * Credentialed XA queue connection; the credentials are kept out of the event frame.
     */
    final XAQueueConnection createXAQueueConnectionImpl(final String userName, final String password) throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_XAQueueConnectionFactory_createXAQueueConnectionUP) ? FactoryBase.events.enter(Events.IN_XAQueueConnectionFactory_createXAQueueConnectionUP, this, "<hidden>", "<hidden>") : null;
        XAQueueConnection result;
        try {
            result = (XAQueueConnection)this.localCreateConnection(false, userName, password, 10);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    final XATopicConnection createXATopicConnectionImpl() throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_XATopicConnectionFactory_createXATopicConnection) ? FactoryBase.events.enter(Events.IN_XATopicConnectionFactory_createXATopicConnection, this) : null;
        XATopicConnection result;
        try {
            // Code 12 asks for an XATopicConnection, the last of the six type codes.
            result = (XATopicConnection)this.localCreateConnection(true, null, null, 12);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    /**
     * Credentialed XA topic connection, built the same way as the other credentialed forms.
     */
    final XATopicConnection createXATopicConnectionImpl(final String userName, final String password) throws JMSException {
        final Events.Frame frame = FactoryBase.events.anyListeners(Events.IN_XATopicConnectionFactory_createXATopicConnectionUP) ? FactoryBase.events.enter(Events.IN_XATopicConnectionFactory_createXATopicConnectionUP, this, "<hidden>", "<hidden>") : null;
        XATopicConnection result;
        try {
            result = (XATopicConnection)this.localCreateConnection(false, userName, password, 12);
        }
        catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }
}
