/*
 * Implements a JCA managed connection for JMS that hands out logical connection handles backed by
 * pooled provider connections from a ConnectionSubpool, and coordinates their XA branches. For an
 * XA-backed factory, the constructor reserves a primary subpool entry plus its own XA session and
 * XAResource. That resource is the main one for a transaction, while each handle's provider
 * XAResource is started and ended as a separate branch under the same Xid. transactionState,
 * transactionXid, xaFlags and the deferred exception fields are shared by getConnection,
 * associateConnection, the start and end methods and the local-transaction methods, and they are
 * guarded by this object's monitor. Registered ConnectionEventListeners receive closed,
 * local-transaction and error events through sendEvent, and LocalXid generates identifiers for
 * local and single-operation transactions.
 */
package weblogic.jms.ra;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.rmi.server.UID;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.PrivilegedExceptionAction;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XASession;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.LazyEnlistableManagedConnection;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.LocalTransactionException;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * Also implements LazyEnlistableManagedConnection, so a lazily enlisting connection manager can be
 * asked to enlist this connection from associateTransaction only when a handle actually needs a
 * transaction.
 */
final class ManagedConnectionImpl extends raObject implements ManagedConnection, LazyEnlistableManagedConnection {
    /**
     * Handles currently owned by this managed connection. Each handle sits in the list through its
     * own associationLink, which closeConnectionHandle and associateConnection remove and which
     * getConnection and associateConnection add.
     */
    final NList<ConnBase> connections = new NList<>();
    final ConnectionSubpool subpool;
    /**
     * Primary subpool entry reserved by the constructor for an XA-backed factory, and null
     * otherwise. When the handle using it closes, the entry is not freed to the subpool but marked
     * available again through primaryConnectionAvailable.
     */
    private final ConnectionSubpool.Entry cspEntry;
    /**
     * Session and XAResource created on the primary entry's provider connection. The XAResource is
     * the main resource for startXA and endXA and the one used to commit or roll back a local
     * transaction; both are null when not XA-backed.
     */
    final XASession rpXASession;
    final XAResource rpXAResource;
    /**
     * True while no handle is using the primary entry; getConnection takes it before allocating
     * from the subpool. It starts equal to xaBacked, so a non-XA managed connection always
     * allocates from the subpool.
     */
    boolean primaryConnectionAvailable;
    final ManagedFactoryBase managedConnectionFactory;
    /**
     * Copied from the factory at construction. When false there is no primary entry, session or
     * XAResource, the XA and local-transaction methods refuse to run, and associateTransaction
     * reports the local non-managed state.
     */
    final boolean xaBacked;
    private ConnectionManager m_connectionManager;
    static final int NO_TRANSACTION = 0;
    private static final int XA_MANAGED_TRANSACTION = 1;
    private static final int LOCAL_MANAGED_TRANSACTION = 2;
    private static final int LOCAL_NONMANAGED_TRANSACTION = 3;
    private static final int SINGLE_OP_TRANSACTION = 4;
    /**
     * Holds one of the five constants above. Code that adds a handle starts a branch for it only
     * when the state is XA managed (1) or local managed (2); single-operation (4) and local
     * non-managed (3) transactions are not joined.
     */
    private int transactionState;
    private Xid transactionXid;
    private ConnBase singleOpTransConnection;
    /**
     * Flags for the next branch start. The first start uses the caller's flags (0, TMNOFLAGS, for
     * a local transaction), and after any branch has started the value becomes TMJOIN (2097152),
     * so every later handle joins the same transaction rather than starting a new one.
     */
    private int xaFlags;
    /**
     * An XA_RDONLY exception (errorCode 3) seen while ending a branch. endXA rethrows it when no
     * other failure occurred, and commitLocalTransaction skips the commit when it is set.
     */
    private XAException readOnlyTransaction;
    /**
     * Failures other than read-only, collected while ending or starting branches outside endXA, so
     * they can be reported later by endXA or commitLocalTransaction instead of being lost.
     */
    private List<Throwable> deferredExceptionList;
    /**
     * Transaction timeout to apply to each entry's XAResource; startOne pushes it only while
     * transactionTimeoutValid is true.
     */
    boolean transactionTimeoutValid;
    int transactionTimeout;
    private PrintWriter m_logWriter;
    private final XAResourceWrapper xaResourceWrapper;
    /**
     * Cleared by closeConnectionHandles for the length of a bulk close, so handles closed by
     * cleanup or destroy do not raise CONNECTION_CLOSED events.
     */
    private boolean m_fireConnectionClosed = true;
    static final Events events;

    static {
        // Forces the Events class to finish initializing before the global instance is read, so
        // events is never taken from a half-initialized class.
        InitUtils.forceInit(Events.classInitializationComplete);
        events = Events.getGlobal();
    }

    /**
     * For an XA-backed factory, allocates a fresh subpool entry, becomes its home and creates an
     * XA session and XAResource on it; any failure closes the provider resources and is rethrown
     * as a ResourceException. A non-XA factory leaves all three null. In both cases the managed
     * connection is then counted in the subpool.
     */
    ManagedConnectionImpl(ManagedFactoryBase mcf, ConnectionSubpool subpool, ConnectionManager cm) throws ResourceException {
        if (Contract.preconditions) {
            Contract.assertNotNull(mcf);
        }

        this.managedConnectionFactory = mcf;
        this.subpool = subpool;
        this.m_connectionManager = cm;
        this.xaBacked = mcf.xaBacked;
        this.primaryConnectionAvailable = this.xaBacked;
        if (this.xaBacked) {
            boolean success = false;

            ConnectionSubpool.Entry entry;
            try {
                entry = subpool.allocateNew(events);
            } catch (JMSException e) {
                throw Except.makeResourceException(e);
            }

            try {
                this.cspEntry = entry;
                synchronized(entry) {
                    // The home link lets closeConnectionHandle recognise this entry as a primary
                    // one and keep it rather than freeing it to the subpool.
                    entry.home = this;
                }

                try {
                    this.rpXASession = Provider.createXASession(events, (XAConnection)entry.rpConnection);
                } catch (JMSException e) {
                    throw Except.makeResourceException(e);
                }

                if (this.rpXASession == null) {
                    throw new ResourceException("provider returned null XASession");
                }

                boolean resourceCreated = false;

                try {
                    try {
                        // With an outbound XAResource factory configured on the subpool, the
                        // XAResource is built through it and the subpool's print writer factory;
                        // otherwise the provider session's own XAResource is used.
                        this.rpXAResource = subpool.outboundXAResourceFactory == null ? Provider.getXAResource(events, this.rpXASession) : Provider.createXAResource(events, subpool.outboundXAResourceFactory, null, this.rpXASession, subpool.printWriterFactory);
                    } catch (JMSException e) {
                        throw Except.makeResourceException(e);
                    }

                    if (this.rpXAResource == null) {
                        throw new ResourceException("provider returned null XAResource");
                    }

                    resourceCreated = true;
                } finally {
                    // the session is only released here when no XAResource could be obtained from it
                    if (!resourceCreated && subpool.autoCloseSession) {
                        try {
                            Provider.close(events, this.rpXASession);
                        } catch (Throwable e) {
                        }
                    }

                }

                // Set only after both the session and the XAResource exist; until then the finally
                // block below releases the provider connection, so a failed constructor leaves
                // nothing open.
                success = true;
            } finally {
                if (!success) {
                    if (subpool.autoCloseSession) {
                        try {
                            Provider.close(events, entry.rpXASession);
                        } catch (Throwable e) {
                        }
                    }

                    try {
                        Provider.close(events, entry.rpConnection);
                    } catch (Throwable e) {
                    }
                }

            }
        } else {
            this.cspEntry = null;
            this.rpXASession = null;
            this.rpXAResource = null;
        }

        try {
            // A failure to read the factory's log writer is ignored and leaves m_logWriter null,
            // in which case debug writes only through the superclass.
            this.m_logWriter = mcf.ra_getLogWriter();
        } catch (ResourceException e) {
        }

        this.xaResourceWrapper = new XAResourceWrapper(this);
        // Paired with decNumManagedConnections in destroy, which uses the count to decide when the
        // subpool can be removed from the factory.
        subpool.incNumManagedConnections();
        this.createMsg("constructor", this.toString());
    }

    /**
     * Moves a handle from the managed connection that owns it (the source) to this one. The move
     * has three phases, each under its own lock. First the handle and its session are marked state
     * 4 under the handle's lock. Then the handle is unlinked from the source, and its branch is
     * ended, under the source's lock. Finally it is linked here and started under this
     * connection's transaction under this lock, and the handle is then pointed at this connection
     * and returned to state 1. The locks are taken one after another, except the session lock,
     * which is always taken inside the handle lock.
     */
    public void associateConnection(Object object) throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_associateConnection) ? events.enter(Events.IN_ManagedConnection_associateConnection, this, object) : null;

        try {
            SessionBase session = null;
            if (this.isClient()) {
                throw new NotSupportedException(RAUtils.appClientUseError("associateConnection"));
            } else if (this.managedConnectionFactory.sharingDisabled) {
                throw new ResourceException("'associateConnection' operation is not supported when sharing is disabled.  (See 'SharingDisabled' ManagedConnectionFactory property.)");
            } else {
                ConnBase connection;
                try {
                    connection = (ConnBase)object;
                } catch (ClassCastException e) {
                    throw new ResourceException("Logical connection handle is foreign");
                }

                ManagedConnectionImpl sourceMC;
                synchronized(connection) {
                    sourceMC = connection.m_managedConnection;
                    // Associating a handle with the managed connection it already belongs to does
                    // nothing.
                    if (sourceMC == this) {
                        if (frame != null) {
                            frame.leave();
                        }

                        return;
                    }

                    if (sourceMC.managedConnectionFactory != this.managedConnectionFactory) {
                        throw new ResourceException("wrong ManagedConnectionFactory instance");
                    }

                    if (!this.xaBacked) {
                        throw new ResourceException("'associateConnection' operation is only supported for XA managed connection factories.");
                    }

                    // State 0 is refused outright. State 4 means another association of the same
                    // handle is in progress, so a second caller fails instead of interleaving with
                    // it.
                    if (connection.state == 0) {
                        throw new ResourceException("connection handle is closed");
                    }

                    if (connection.state == 4) {
                        throw new ResourceException("Concurrent calls to 'assocationConnection' for the same handle not supported.");
                    }

                    // mark the handle and its sessions as being moved to another managed connection
                    connection.state = 4;
                    session = connection.sessions;
                    if (session != null) {
                        synchronized(session) {
                            session.state = 4;
                        }
                    }
                }

                try {
                    synchronized(sourceMC) {
                        // A handle that carries the source's single-operation transaction cannot
                        // leave, because that Xid's branch lives on this handle's XAResource until
                        // simulateEnd runs.
                        if (connection == sourceMC.singleOpTransConnection) {
                            throw new ResourceException("Can not dissociate connection with active operation in progress.");
                        }

                        connection.associationLink.remove();
                        // If the source is in an XA or local managed transaction, the handle's
                        // branch is ended with TMSUCCESS (67108864). A read-only result is kept as
                        // the source's readOnlyTransaction, and other failures are deferred on the
                        // source, where its endXA or commit reports them.
                        if (sourceMC.transactionState == 1 || sourceMC.transactionState == 2) {
                            try {
                                Provider.end(events, connection.rpXAResource, sourceMC.transactionXid, 67108864);
                            } catch (Throwable t) {
                                if (t instanceof XAException && ((XAException)t).errorCode == 3) {
                                    sourceMC.readOnlyTransaction = (XAException)t;
                                } else {
                                    sourceMC.deferredExceptionList = Except.add(sourceMC.deferredExceptionList, t);
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    // On any failure while leaving the source, the handle and its session go back
                    // to state 1, so the caller gets an exception rather than a handle stuck in
                    // state 4.
                    synchronized(connection) {
                        connection.state = 1;
                        if (session != null) {
                            synchronized(session) {
                                session.state = 1;
                            }
                        }
                    }

                    throw Except.makeResourceException(t);
                }

                synchronized(this) {
                    // The handle now belongs to this managed connection, and it and its session
                    // leave state 4 below.
                    this.connections.add(connection.associationLink);
                    if (this.xaBacked) {
                        try {
                            if (!Provider.isSameRM(events, this.rpXAResource, connection.rpXAResource)) {
                                throw new ResourceException("provider connection is not same RM");
                            }
                        } catch (Throwable t) {
                            t.printStackTrace(System.out);
                        }

                        // If this connection is in an XA or local managed transaction, the moved
                        // handle's entry starts a branch with the current xaFlags. A failure is
                        // deferred rather than thrown, because the handle is already linked here.
                        if (this.transactionState == 1 || this.transactionState == 2) {
                            try {
                                this.startOne(connection.cspEntry, this.transactionXid, this.xaFlags);
                            } catch (Throwable t) {
                                this.deferredExceptionList = Except.add(this.deferredExceptionList, t);
                            }

                            // further branches join the transaction
                            this.xaFlags = 2097152;
                        }
                    }
                }

                synchronized(connection) {
                    connection.m_managedConnection = this;
                    connection.state = 1;
                    if (session != null) {
                        synchronized(session) {
                            session.state = 1;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }
    }

    /**
     * Closes every handle through closeConnectionHandles, without CONNECTION_CLOSED events, but
     * keeps this connection's own provider session and connection, unlike destroy.
     */
    public synchronized void cleanup() throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_cleanup) ? events.enter(Events.IN_ManagedConnection_cleanup, this) : null;

        try {
            this.closeConnectionHandles();
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    /**
     * Closes every handle, decrements the subpool count, and for an XA-backed connection closes
     * its own XA session and, only when the primary entry is available, that entry's session and
     * connection. Close failures are ignored. When this was the last managed connection, the
     * subpool is removed from the factory only if the count is still 0 under the factory and
     * subpool locks, since another managed connection may have been created in between.
     */
    public void destroy() throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_destroy) ? events.enter(Events.IN_ManagedConnection_destroy, this) : null;

        try {
            boolean lastMC;
            synchronized(this) {
                this.closeConnectionHandles();
                lastMC = this.subpool.decNumManagedConnections();
                if (this.xaBacked) {
                    if (this.subpool.autoCloseSession) {
                        try {
                            Provider.close(events, this.rpXASession);
                        } catch (Throwable e) {
                        }

                        if (this.primaryConnectionAvailable) {
                            try {
                                Provider.close(events, this.cspEntry.rpXASession);
                            } catch (Throwable e) {
                            }
                        }
                    }

                    if (this.primaryConnectionAvailable) {
                        try {
                            Provider.close(events, this.cspEntry.rpConnection);
                        } catch (Throwable e) {
                        }
                    }
                }
            }

            if (lastMC && this.xaBacked) {
                synchronized(this.managedConnectionFactory) {
                    synchronized(this.subpool) {
                        if (this.subpool.numManagedConnections == 0) {
                            this.managedConnectionFactory.subpools.remove(this.subpool);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    /**
     * Creates a new handle. It uses the primary entry if that is free and otherwise allocates a
     * subpool entry and becomes its home. If an XA or local managed transaction is running, a
     * branch is started on the entry with xaFlags, and later handles then join with TMJOIN. The
     * wrapper type comes from the request info, and the handle is linked into connections. On any
     * failure the entry is given back: the primary is marked available again, and any other entry
     * is freed.
     */
    @Override
    public synchronized Object getConnection(Subject sub, ConnectionRequestInfo cxreqinfo) throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_getConnection) ? events.enter(Events.IN_ManagedConnection_getConnection, this, sub, cxreqinfo) : null;

        ConnectionSubpool.Entry entry;
        int connectionType;
        ConnBase connection;
        WrapperFactoryBase wrapperFactory;
        boolean success;
        try {
            // With sharing disabled a managed connection holds at most one handle at a time; the
            // first call succeeds and later calls fail until the handle is closed.
            if (this.managedConnectionFactory.sharingDisabled && !this.connections.isEmpty()) {
                throw new ResourceException("Creation of secondary connection handles is not supported when sharing is disabled.  (See 'SharingDisabled' ManagedConnectionFactory property.)");
            }

            try {
                wrapperFactory = this.managedConnectionFactory.getWrapperFactory();
                if (this.primaryConnectionAvailable) {
                    entry = this.cspEntry;
                    this.primaryConnectionAvailable = false;
                } else {
                    entry = this.subpool.allocate(events);
                    // provider failures on the entry are reported to the managed connection using it
                    synchronized(entry) {
                        entry.home = this;
                    }
                }
            } catch (Throwable t) {
                throw new ResourceException(t);
            }

            success = false;

            try {
                if (this.xaBacked) {
                    try {
                        if (!Provider.isSameRM(events, this.rpXAResource, entry.rpXAResource)) {
                            throw new ResourceException("provider connection is not same RM");
                        }
                    } catch (Throwable t) {
                        t.printStackTrace(System.out);
                    }
                }

                if (this.transactionState == 1 || this.transactionState == 2) {
                    try {
                        this.startOne(entry, this.transactionXid, this.xaFlags);
                    } catch (Throwable t) {
                        throw new ResourceException(t);
                    }

                    this.xaFlags = 2097152;
                }

                if (cxreqinfo instanceof ConnectionRequestInfoImpl) {
                    connectionType = ((ConnectionRequestInfoImpl)cxreqinfo).getConnectionType();
                } else {
                    // Without the adapter's own request info the type defaults to 9, an XA
                    // connection, when XA-backed, and to 1, a plain connection, otherwise.
                    connectionType = this.xaBacked ? 9 : 1;
                }

                // Mapping by value: 1 plain, 2 queue, 9 XA, 10 XA queue and 12 XA topic. Every
                // other value, including 3 to 8, 11 and unknown ones, produces a topic connection.
                switch(connectionType) {
                    case 1:
                        connection = wrapperFactory.createConnection(entry, this);
                        break;
                    case 2:
                        connection = wrapperFactory.createQueueConnection(entry, this);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 11:
                    default:
                        connection = wrapperFactory.createTopicConnection(entry, this);
                        break;
                    case 9:
                        connection = wrapperFactory.createXAConnection(entry, this);
                        break;
                    case 10:
                        connection = wrapperFactory.createXAQueueConnection(entry, this);
                        break;
                    case 12:
                        connection = wrapperFactory.createXATopicConnection(entry, this);
                }

                this.connections.add(connection.associationLink);
                success = true;
            } finally {
                if (!success) {
                    // The primary entry is never freed here, so it stays reserved to this managed
                    // connection.
                    if (entry == this.cspEntry) {
                        this.primaryConnectionAvailable = true;
                    } else {
                        entry.free(events);
                    }

                }

            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave(connection);
        }

        return connection;
    }

    public synchronized PrintWriter getLogWriter() throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_getLogWriter) ? events.enter(Events.IN_ManagedConnection_getLogWriter, this) : null;

        PrintWriter result;
        try {
            result = this.m_logWriter;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    public synchronized ManagedConnectionMetaData getMetaData() throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_getMetaData) ? events.enter(Events.IN_ManagedConnection_getMetaData, this) : null;

        ManagedConnectionMetaData result;
        try {
            // An XA-backed connection asks its primary provider connection; another asks that of
            // its first handle, and has none to ask before it hands one out.
            ConnBase handle = this.connections.isEmpty() ? null : this.connections.iterator().next();
            result = new ManagedConnectionMetaDataImpl(this.xaBacked ? this.cspEntry.rpConnection : handle == null ? null : handle.rpConnection, events);
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    /**
     * Always returns the single XAResourceWrapper built in the constructor around this object. No
     * lock is needed because the field is final.
     */
    public XAResource getXAResource() throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_getXAResource) ? events.enter(Events.IN_ManagedConnection_getXAResource, this) : null;

        XAResource result;
        try {
            result = this.xaResourceWrapper;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    public synchronized void setLogWriter(PrintWriter out) throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_setLogWriter) ? events.enter(Events.IN_ManagedConnection_setLogWriter, this, out) : null;

        try {
            this.m_logWriter = out;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    /**
     * Resolves the logger lazily and caches it in m_logger: the factory's logger first, then the
     * default logger if the factory has none.
     */
    @Override
    public RALogger getLogger() {
        if (this.m_logger == null) {
            if (this.managedConnectionFactory != null) {
                this.m_logger = this.managedConnectionFactory.getLogger();
            }

            if (this.m_logger == null) {
                this.m_logger = RALogger.getDefaultLogger();
            }
        }

        return this.m_logger;
    }

    boolean isClient() {
        return this.managedConnectionFactory.isClient();
    }

    /**
     * Must be called with this object's lock held, and returns the transaction state a handle
     * should work under. An existing transaction is returned unchanged. A non-XA connection enters
     * state 3. For an XA-backed connection, a lazily enlisting connection manager is first asked
     * to enlist this connection, and a state set by that enlistment is returned. Otherwise, if
     * simulation is enabled, a single-operation branch is started on the handle's XAResource with
     * a new LocalXid, and the result is 4; if not, the result is 0.
     */
    int associateTransaction(boolean enableLocalTxnSim, ConnBase connection) throws ResourceException, XAException {
        if (Contract.preconditions) {
            Contract.assertLockHeld(this);
        }

        boolean startingLocalNonmanaged = false;
        if (this.transactionState != 0) {
            return this.transactionState;
        } else {
            if (!this.xaBacked) {
                this.transactionState = 3;
                startingLocalNonmanaged = true;
            }

            if (startingLocalNonmanaged) {
                return this.transactionState;
            } else {
                if (this.m_connectionManager instanceof LazyEnlistableConnectionManager) {
                    Provider.lazyEnlist(events, (LazyEnlistableConnectionManager)this.m_connectionManager, this);
                    if (this.transactionState != 0) {
                        return this.transactionState;
                    }
                }

                if (enableLocalTxnSim) {
                    if (this.transactionState != 0) {
                        return this.transactionState;
                    } else {
                        // wrap the single operation in its own local XA branch
                        Xid xid = new LocalXid();
                        Provider.start(events, connection.rpXAResource, xid, 0);
                        this.transactionState = 4;
                        this.transactionXid = xid;
                        this.singleOpTransConnection = connection;
                        return this.transactionState;
                    }
                } else {
                    return this.transactionState;
                }
            }
        }
    }

    /**
     * Finishes a single-operation transaction by ending the branch with TMSUCCESS and then
     * committing it in one phase. An XA_RDONLY end skips the commit. Any other end failure
     * triggers a rollback unless transactionFinalized reports the branch as already complete, and
     * the failure is rethrown. The finally block always returns the connection to state 0, so the
     * next operation starts fresh even after a failure.
     */
    void simulateEnd() throws XAException {
        if (Contract.preconditions) {
            Contract.assertTrue(this.xaBacked);
            Contract.assertLockHeld(this);
            Contract.assertTrue(this.transactionState == 4);
        }

        try {
            boolean commitNeeded = true;

            boolean finalized;
            try {
                Provider.end(events, this.singleOpTransConnection.rpXAResource, this.transactionXid, 67108864);
            } catch (XAException endException) {
                // a read-only branch needs no commit
                if (endException.errorCode != 3) {
                    finalized = transactionFinalized(endException);
                    if (!finalized) {
                        try {
                            Provider.rollback(events, this.singleOpTransConnection.rpXAResource, this.transactionXid);
                        } catch (Throwable e) {
                        }
                    }

                    throw endException;
                }

                commitNeeded = false;
            }

            if (commitNeeded) {
                Provider.commit(events, this.singleOpTransConnection.rpXAResource, this.transactionXid, true);
            }

        } finally {
            this.transactionState = 0;
            this.transactionXid = null;
            this.singleOpTransConnection = null;
        }
    }

    /**
     * Requires the lock and is true only while a single-operation transaction started by
     * associateTransaction is open.
     */
    boolean isSimulatingTxn() {
        if (Contract.preconditions) {
            Contract.assertLockHeld(this);
        }

        return this.transactionState == 4;
    }

    ManagedConnectionFactory getManagedConnectionFactory() {
        return this.managedConnectionFactory;
    }

    ResourceAdapterImpl getResourceAdapter() {
        return this.managedConnectionFactory != null && this.managedConnectionFactory instanceof ManagedFactoryBase ? (ResourceAdapterImpl)this.managedConnectionFactory.getResourceAdapter() : null;
    }

    /**
     * Echoes the message, func and msg joined without a separator, to the log writer when one is
     * set, before the superclass handles it.
     */
    void debug(String func, String msg) {
        if (this.m_logWriter != null) {
            this.m_logWriter.println(func + msg);
        }

        super.debug(func, msg);
    }

    boolean getUseJMX() {
        if (this.managedConnectionFactory != null && this.managedConnectionFactory instanceof ManagedFactoryBase) {
            return this.managedConnectionFactory.getUseJMX();
        } else {
            return false;
        }
    }

    /**
     * Unlinks the handle and, during an XA or local managed transaction, ends its branch with
     * TMSUCCESS, deferring failures as associateConnection does. Its entry is then given back. The
     * owner is read from the entry's home rather than assumed to be this, because a moved handle's
     * entry may be the primary of another managed connection; a primary entry is marked available,
     * and any other entry is freed to the subpool. A CONNECTION_CLOSED event (type 1) follows
     * unless a bulk close is running.
     */
    void closeConnectionHandle(ConnBase connection) {
        connection.associationLink.remove();
        if (this.transactionState == 1 || this.transactionState == 2) {
            try {
                Provider.end(events, connection.rpXAResource, this.transactionXid, 67108864);
            } catch (Throwable t) {
                if (t instanceof XAException && ((XAException)t).errorCode == 3) {
                    this.readOnlyTransaction = (XAException)t;
                } else {
                    this.deferredExceptionList = Except.add(this.deferredExceptionList, t);
                }
            }
        }

        ConnectionSubpool.Entry entry = connection.cspEntry;

        ManagedConnectionImpl other;
        synchronized(entry) {
            other = entry.home;
        }

        // the primary entry of a managed connection is kept, not returned to the subpool
        if (other != null && entry == other.cspEntry) {
            other.primaryConnectionAvailable = true;
        } else {
            entry.free(events);
        }

        if (this.m_fireConnectionClosed) {
            this.sendEvent(1, null, connection);
        }

        condebug("closeConnection", this, connection);
    }

    /**
     * Requires the lock. Drains connections one handle at a time, closing each handle that is not
     * already in state 0 under that handle's lock, while close collects failures into a list.
     * Failures are only logged as warnings, so cleanup and destroy always finish. The event
     * suppression flag is restored in finally even if a close throws unchecked.
     */
    private void closeConnectionHandles() {
        if (Contract.preconditions) {
            Contract.assertLockHeld(this);
        }

        List<Throwable> throwList = null;
        this.m_fireConnectionClosed = false;

        try {
            while(!this.connections.isEmpty()) {
                ConnBase connection = this.connections.removeFirst();
                synchronized(connection) {
                    if (connection.state != 0) {
                        throwList = connection.close(throwList);
                    }
                }
            }
        } finally {
            this.m_fireConnectionClosed = true;
        }

        if (throwList != null) {
            Iterator<Throwable> iter = throwList.iterator();

            while(iter.hasNext()) {
                Throwable t = iter.next();
                this.warn("closeConnectionHandles", "Exception closing connection handle: " + t);
            }
        }

    }

    void setConnectionManager(ConnectionManager cm) {
        this.m_connectionManager = cm;
    }

    ConnectionManager getConnectionManager() {
        return this.m_connectionManager;
    }

    private final HashSet<ConnectionEventListener> m_connectionEventListeners = new HashSet<>();
    boolean isValid = true;

    /**
     * Marks this connection invalid and raises CONNECTION_ERROR_OCCURRED (type 5), so listeners
     * learn the connection should be discarded. The event is sent after the connection's own lock
     * is released.
     */
    void handleException(JMSException je) {
        synchronized(this) {
            this.isValid = false;
        }

        this.sendEvent(5, je, null);
    }

    /**
     * Listeners are held in a set, so adding the same listener twice keeps one registration.
     */
    public void addConnectionEventListener(ConnectionEventListener listener) {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_addConnectionEventListener) ? events.enter(Events.IN_ManagedConnection_addConnectionEventListener, this, listener) : null;

        try {
            synchronized(this.m_connectionEventListeners) {
                this.m_connectionEventListeners.add(listener);
            }
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_removeConnectionEventListener) ? events.enter(Events.IN_ManagedConnection_removeConnectionEventListener, this, listener) : null;

        try {
            synchronized(this.m_connectionEventListeners) {
                this.m_connectionEventListeners.remove(listener);
            }
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    /**
     * Builds one ConnectionEvent, carrying the exception and the handle when given, and delivers
     * it to each registered listener under the listener set's lock, so add and remove wait while a
     * dispatch is running. Types map to closed (1), local transaction started (2), committed (3),
     * rolled back (4) and error (5). An unknown type is rejected with the exception from RAUtils,
     * but only when at least one listener is registered, since the check runs inside the loop.
     */
    void sendEvent(int evtype, Exception ex, Object conhandle) {
        synchronized(this.m_connectionEventListeners) {
            ConnectionEvent ev;
            if (ex == null) {
                ev = new ConnectionEvent(this, evtype);
            } else {
                ev = new ConnectionEvent(this, evtype, ex);
            }

            if (conhandle != null) {
                ev.setConnectionHandle(conhandle);
            }

            for (ConnectionEventListener listener : this.m_connectionEventListeners) {
                switch(evtype) {
                    case 1:
                        Provider.connectionClosed(events, listener, ev);
                        continue;
                    case 2:
                        Provider.localTransactionStarted(events, listener, ev);
                        continue;
                    case 3:
                        Provider.localTransactionCommitted(events, listener, ev);
                        continue;
                    case 4:
                        Provider.localTransactionRolledback(events, listener, ev);
                        continue;
                    case 5:
                        Provider.connectionErrorOccurred(events, listener, ev);
                        continue;
                    default:
                        throw RAUtils.toIllegalArgumentException(this, "Bad event, type: " + evtype);
                }
            }
        }
    }

    final LocalResourceWrapper localResourceWrapper = new LocalResourceWrapper(this);

    /**
     * Always returns the single LocalResourceWrapper built with this object.
     */
    public LocalTransaction getLocalTransaction() throws ResourceException {
        Events events = this.managedConnectionFactory.events;
        Events.Frame frame = events.anyListeners(Events.IN_ManagedConnection_getLocalTransaction) ? events.enter(Events.IN_ManagedConnection_getLocalTransaction, this) : null;

        LocalTransaction result;
        try {
            result = this.localResourceWrapper;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    /**
     * errorCode -6 is XAER_PROTO, reported when XA operations are requested on a connection that
     * is not XA-backed.
     */
    static XAException notXABacked() {
        XAException e = new XAException(RAErrors.getMessage("J2EE GJRA-03002"));
        e.errorCode = -6;
        return e;
    }

    /**
     * Requires the lock. Starts one branch on an entry's XAResource, first pushing the transaction
     * timeout when it is valid. Timeouts are cached per entry so the provider is called only on a
     * change. For example, with a timeout of 30, an entry that already holds a valid 30 is
     * skipped, while one holding 60 is set to 30 and its cached value updated.
     */
    private void startOne(ConnectionSubpool.Entry entry, Xid xid, int flags) throws XAException {
        if (Contract.preconditions) {
            Contract.assertLockHeld(this);
        }

        if (this.transactionTimeoutValid) {
            synchronized(entry) {
                // only push the timeout to the provider when it has changed
                if (!entry.transactionTimeoutValid || entry.transactionTimeout != this.transactionTimeout) {
                    Provider.setTransactionTimeout(events, entry.rpXAResource, this.transactionTimeout);
                    entry.transactionTimeoutValid = true;
                    entry.transactionTimeout = this.transactionTimeout;
                }
            }
        }

        Provider.start(events, entry.rpXAResource, xid, flags);
    }

    /**
     * Requires the lock. Starts a branch for every handle: the first with the given flags, and
     * each later one with TMJOIN. For example, with flags 0 and three handles, the starts use 0,
     * 2097152 and 2097152. With no handles, xaFlags stays equal to flags, so the next handle from
     * getConnection starts with them. If the handle at position k fails, the state returns to 0,
     * the handles before k are ended with TMFAIL (536870912) and the failure is rethrown.
     * transactionXid is set only on success.
     */
    private void startAll(Xid xid, int flags) throws XAException {
        if (Contract.preconditions) {
            Contract.assertLockHeld(this);
        }

        this.xaFlags = flags;
        Iterator<ConnBase> iter = this.connections.iterator();

        while(iter.hasNext()) {
            ConnBase connection = iter.next();

            try {
                this.startOne(connection.cspEntry, xid, this.xaFlags);
            } catch (Throwable t) {
                // undo the branches already started before this one
                this.transactionState = 0;
                Iterator<ConnBase> iter2 = this.connections.iterator();

                while(iter2.hasNext()) {
                    ConnBase conn2 = iter2.next();
                    if (conn2 == connection) {
                        break;
                    }

                    try {
                        Provider.end(events, conn2.rpXAResource, xid, 536870912);
                    } catch (Throwable e) {
                    }
                }

                throw Except.rethrowXAException(t);
            }

            this.xaFlags = 2097152;
        }

        this.transactionXid = xid;
    }

    /**
     * Starts the main branch on this connection's own XAResource with the caller's flags, enters
     * state 1 and joins every handle to the transaction with TMJOIN. If any join fails, the main
     * branch is ended with TMFAIL and the failure rethrown. A call while a transaction is active
     * fails with XAER_PROTO (-6) if that transaction is XA, and with XAER_OUTSIDE (-9) if it is
     * local or single-operation.
     */
    synchronized void startXA(Xid xid, int flags) throws XAException {
        if (!this.xaBacked) {
            throw notXABacked();
        } else if (this.transactionState != 0) {
            XAException e = new XAException(RAErrors.getMessage("J2EE GJRA-01501"));
            e.errorCode = this.transactionState == 1 ? -6 : -9;
            throw e;
        } else {
            Provider.start(events, this.rpXAResource, xid, flags);
            this.transactionState = 1;

            try {
                this.startAll(xid, 2097152);
            } catch (Throwable t) {
                try {
                    Provider.end(events, this.rpXAResource, xid, 536870912);
                } catch (Throwable e) {
                }

                throw Except.rethrowXAException(t);
            }
        }
    }

    /**
     * Clears the state first, so handles obtained afterwards start no branches. It then ends the
     * main branch with the caller's flags and every handle branch, where a TMSUSPEND (33554432) of
     * the main branch ends the handle branches with TMSUCCESS. If failures were deferred,
     * including earlier ones from associateConnection or closeConnectionHandle, a suspended main
     * branch is ended with TMSUCCESS and the first failure is thrown. Without failures, a
     * remembered read-only result is thrown. Both fields are cleared in finally either way.
     */
    synchronized void endXA(Xid xid, int flags) throws XAException {
        if (!this.xaBacked) {
            throw notXABacked();
        } else {
            this.transactionState = 0;
            this.transactionXid = null;
            boolean suspended = false;

            try {
                Provider.end(events, this.rpXAResource, xid, flags);
                suspended = flags == 33554432;
            } catch (Throwable t) {
                if (t instanceof XAException && ((XAException)t).errorCode == 3) {
                    this.readOnlyTransaction = (XAException)t;
                } else {
                    this.deferredExceptionList = Except.add(this.deferredExceptionList, t);
                }
            }

            // a suspend of the main resource ends the connection branches with success
            if (flags == 33554432) {
                flags = 67108864;
            }

            Iterator<ConnBase> iter = this.connections.iterator();

            while(iter.hasNext()) {
                ConnBase connection = iter.next();

                try {
                    Provider.end(events, connection.rpXAResource, xid, flags);
                } catch (Throwable t) {
                    if (t instanceof XAException && ((XAException)t).errorCode == 3) {
                        this.readOnlyTransaction = (XAException)t;
                    } else {
                        this.deferredExceptionList = Except.add(this.deferredExceptionList, t);
                    }
                }
            }

            try {
                if (this.deferredExceptionList == null) {
                    if (this.readOnlyTransaction != null) {
                        throw this.readOnlyTransaction;
                    }
                } else {
                    if (suspended) {
                        try {
                            Provider.end(events, this.rpXAResource, xid, 67108864);
                        } catch (Throwable e) {
                        }
                    }

                    throw Except.makeXAException(this.deferredExceptionList.get(0));
                }
            } finally {
                this.deferredExceptionList = null;
                this.readOnlyTransaction = null;
            }

        }
    }

    private static ResourceException noLocalTransactions() {
        return new NotSupportedException(RAErrors.getMessage("J2EE GJRA-03000"));
    }

    /**
     * Starts a local transaction with a new LocalXid and flags 0. No branch is opened on the main
     * XAResource here: the first handle starts the transaction and the others join it. The state
     * becomes 2 before startAll so that a failure there resets it to 0, and XAException failures,
     * including LocalXid creation, surface as LocalTransactionException.
     */
    synchronized void beginLocalTransaction() throws ResourceException {
        if (!this.xaBacked) {
            throw noLocalTransactions();
        } else if (this.transactionState != 0) {
            throw new LocalTransactionException(RAErrors.getMessage("J2EE GJRA-01501"));
        } else {
            Xid xid;
            try {
                xid = new LocalXid();
                this.transactionState = 2;
                this.startAll(xid, 0);
            } catch (XAException xae) {
                throw new LocalTransactionException(xae);
            }

            this.transactionXid = xid;
        }
    }

    // read-only or any heuristic outcome means the branch is already complete
    private static boolean transactionFinalized(XAException xae) {
        int errorCode = xae.errorCode;
        return errorCode == 3 || errorCode >= 100 && errorCode <= 107;
    }

    /**
     * Requires state 2. The failure list is seeded with failures deferred during the transaction,
     * and then every handle branch is ended with TMSUCCESS. If anything failed, the transaction is
     * rolled back through the main XAResource and all failures are rethrown together. Otherwise it
     * is committed in one phase through the main XAResource, unless an end returned XA_RDONLY. The
     * state, Xid and read-only marker are reset in finally whatever the outcome.
     */
    synchronized void commitLocalTransaction() throws ResourceException {
        if (!this.xaBacked) {
            throw noLocalTransactions();
        } else if (this.transactionState != 2) {
            throw new LocalTransactionException(RAErrors.getMessage("J2EE GJRA-03003"));
        } else {
            try {
                List<Throwable> throwList = null;
                if (this.deferredExceptionList != null) {
                    throwList = this.deferredExceptionList;
                    this.deferredExceptionList = null;
                }

                Iterator<ConnBase> iter = this.connections.iterator();

                while(iter.hasNext()) {
                    ConnBase connection = iter.next();

                    try {
                        Provider.end(events, connection.rpXAResource, this.transactionXid, 67108864);
                    } catch (XAException endException) {
                        if (endException.errorCode == 3) {
                            this.readOnlyTransaction = endException;
                        } else {
                            throwList = Except.add(throwList, endException);
                        }
                    }
                }

                if (throwList != null) {
                    try {
                        Provider.rollback(events, this.rpXAResource, this.transactionXid);
                    } catch (Throwable e) {
                    }

                    throw Except.rethrowXAExceptions(throwList);
                } else {
                    if (this.readOnlyTransaction == null) {
                        Provider.commit(events, this.rpXAResource, this.transactionXid, true);
                    }

                }
            } catch (XAException xae) {
                throw new LocalTransactionException(xae);
            } finally {
                this.transactionState = 0;
                this.transactionXid = null;
                this.readOnlyTransaction = null;
            }
        }
    }

    /**
     * Requires state 2. Ends every handle branch with TMFAIL, ignoring failures that
     * transactionFinalized accepts, then rolls back through the main XAResource. End failures take
     * precedence: they are thrown from the finally block, and a rollback failure is thrown only
     * when the ends succeeded. The state and Xid are reset regardless.
     */
    synchronized void rollbackLocalTransaction() throws ResourceException {
        if (!this.xaBacked) {
            throw noLocalTransactions();
        } else if (this.transactionState != 2) {
            throw new LocalTransactionException(RAErrors.getMessage("J2EE GJRA-03003"));
        } else {
            try {
                boolean done = false;
                List<Throwable> throwList = null;
                Iterator<ConnBase> iter = this.connections.iterator();

                while(iter.hasNext()) {
                    ConnBase connection = iter.next();

                    try {
                        Provider.end(events, connection.rpXAResource, this.transactionXid, 536870912);
                    } catch (XAException endException) {
                        if (transactionFinalized(endException)) {
                            done = true;
                        } else {
                            throwList = Except.add(throwList, endException);
                        }
                    }
                }

                try {
                    Provider.rollback(events, this.rpXAResource, this.transactionXid);
                } catch (Throwable t) {
                    if (throwList == null) {
                        throw Except.rethrowXAException(t);
                    }
                } finally {
                    if (throwList != null) {
                        throw Except.rethrowXAExceptions(throwList);
                    }

                }

            } catch (XAException xae) {
                throw new LocalTransactionException(xae);
            } finally {
                this.transactionState = 0;
                this.transactionXid = null;
            }
        }
    }

    /**
     * Generates global transaction ids that are unique within a JVM run. A 55-byte prefix,
     * computed once under the class lock, is followed by an 8-byte sequence number, with format id
     * 0 and a shared one-byte branch qualifier.
     */
    private static class LocalXid implements Xid {
        /**
         * Incremented only under the class lock, so each instance gets a distinct sequence number.
         */
        static long localTxid = 0L;
        /**
         * A single zero byte, shared by every instance as its branch qualifier.
         */
        static byte[] branchQualifier = new byte[1];
        static byte[] xidPrefix;
        final byte[] globalTransactionId;
        static boolean initialized = false;

        // prefix layout: 21 fixed bytes, 20 bytes SHA-1 of the host address, 14 bytes of a UID
        private static void initialize() throws Exception {
            xidPrefix = new byte[55];
            byte[] prefix = new byte[]{111, 114, 97, 99, 108, 101, 46, 106, 50, 101, 101, 46, 114, 97, 46, 106, 109, 115, 46, 103, 48};
            // The fixed 21-byte marker fills positions 0 to 20; the hash fills 21 to 40 and the
            // UID bytes fill 41 to 54.
            System.arraycopy(prefix, 0, xidPrefix, 0, prefix.length);
            byte[] addr = getAddress();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] hashed = md.digest(addr);
            System.arraycopy(hashed, 0, xidPrefix, 21, hashed.length);
            UID uid = new UID();
            ByteArrayOutputStream out = new ByteArrayOutputStream(14);
            DataOutputStream dataOut = new DataOutputStream(out);
            uid.write(dataOut);
            dataOut.flush();
            byte[] uidBytes = out.toByteArray();
            System.arraycopy(uidBytes, 0, xidPrefix, 41, 14);
            initialized = true;
        }

        /**
         * The sequence number is taken before initialization, so a failed initialization still
         * consumes a number; the failure is thrown as an XAException carrying the cause. For
         * example, the third instance gets id 2, and bytes 55 to 62 are 02 followed by seven
         * zeros.
         */
        LocalXid() throws XAException {
            long id = 0L;
            synchronized(LocalXid.class) {
                id = localTxid++;
                if (!initialized) {
                    try {
                        initialize();
                    } catch (Exception e) {
                        XAException newExc = new XAException();
                        newExc.initCause(e);
                        throw newExc;
                    }
                }
            }

            // the prefix followed by the 8-byte sequence number
            this.globalTransactionId = new byte[63];
            System.arraycopy(xidPrefix, 0, this.globalTransactionId, 0, xidPrefix.length);
            writeLong(this.globalTransactionId, xidPrefix.length, id);
        }

        @Override
        public byte[] getBranchQualifier() {
            return branchQualifier;
        }

        @Override
        public int getFormatId() {
            return 0;
        }

        @Override
        public byte[] getGlobalTransactionId() {
            return this.globalTransactionId;
        }

        // little-endian
        private static void writeLong(byte[] b, int offset, long value) {
            for(int i = 0; i < 8; ++i) {
                b[offset + i] = (byte)((int)value);
                value >>= 8;
            }

        }

        /**
         * Runs the local host lookup inside doPrivileged, so it uses this code's own permissions
         * under a security manager. An IPv4 address gives 4 bytes and an IPv6 address 16.
         */
        private static byte[] getAddress() throws Exception {
            byte[] addr = (byte[])AccessController.doPrivileged(new PrivilegedExceptionAction() {
                @Override
                public Object run() throws Exception {
                    return InetAddress.getLocalHost().getAddress();
                }
            });
            return addr;
        }
    }
}
