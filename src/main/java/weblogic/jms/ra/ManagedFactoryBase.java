/*
 * An abstract base for a JCA managed connection factory that backs JMS connections. It keeps
 * configuration properties (group, resource location, client ID, auto-close, sharing, provider
 * customization), and each setter refuses changes once the associated resource adapter reports it
 * has stopped. It turns that configuration into an application-facing connection factory through
 * the subclass hook createCF, creates managed connections tied to credential subpools, and matches
 * pooled connections back to callers. On demand it resolves and looks up the provider's own
 * connection factory, checks it for the required JMS interface, and uses reflection on that
 * factory to pick provider hooks; both results are cached. Factory identity is a sequential
 * per-instance ID, so equality survives serialization. Before createConnectionFactory succeeds,
 * setResourceAdapter and setRpResourceLocation must already have been called.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.XAConnectionFactory;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;
import javax.resource.spi.ValidatingManagedConnectionFactory;
import javax.security.auth.Subject;

import weblogic.jms.ra.api.ProviderCustomization;

/**
 * The transient fields (adapter, subpools, wrapper factory, log writer, print writer factory) are
 * not serialized, so they are null in a deserialized copy until set again or lazily rebuilt;
 * m_factory and m_factoryID are written, and writeObject resolves m_factory first.
 */
abstract class ManagedFactoryBase extends raObject implements Serializable, ManagedConnectionFactory, ResourceAdapterAssociation, ValidatingManagedConnectionFactory, weblogic.jms.ra.api.events.ManagedConnectionFactory {
    /**
     * Full system property name, built in the static block from the package name; DEBUG_PC is true
     * only when that property's value is exactly "true".
     */
    private static final String OPTION_PC;
    /**
     * Global event registry captured at construction; every traced method asks it whether
     * listeners exist before building a frame.
     */
    final Events events;
    /**
     * Selects both the interface the looked-up provider factory must implement
     * (XAConnectionFactory when true, ConnectionFactory otherwise) and whether
     * createManagedConnection shares equal subpools through the subpools map.
     */
    final boolean xaBacked;
    private static final boolean DEBUG_PC;
    private static final String OPTION_FL;
    private static final boolean DEBUG_FL;
    /**
     * Name handed to WrapperFactoryBase.lookup; when RAUtils.isNull reports it as null, "Generic"
     * is used instead.
     */
    private final String wrapperSet;
    /**
     * Cache for getWrapperFactory; volatile so a thread that sees it non-null can skip the lock.
     */
    private transient volatile WrapperFactoryBase wrapperFactory;
    /**
     * Guarded by the class lock in nextFactoryID and set to 0 in the static block.
     */
    private static int m_factoryCounter;
    /**
     * Location as configured, possibly containing macros; it must be non-null before a connection
     * factory can be created.
     */
    private String m_rpResourceLocation;
    /**
     * Location with macros resolved against the adapter and group, computed once on the first
     * getFactory call and then reused.
     */
    private String m_rpResourceLocationResolved;
    /**
     * Never null: starts empty and setGroup maps null to "".
     */
    private String m_group = "";
    private boolean m_setClientIdDisablesPooling;
    /**
     * Provider connection factory found by getFactory; once set it is returned without another
     * lookup.
     */
    private Object m_factory;
    private transient ResourceAdapterImpl m_resourceAdapter;
    /**
     * Maps each subpool to itself so that equal subpools collapse to one shared instance; created
     * lazily and used only when xaBacked is true.
     */
    transient HashMap<ConnectionSubpool, ConnectionSubpool> subpools;
    String m_clientID;
    boolean autoCloseSession;
    boolean sharingDisabled;
    /**
     * Trimmed class name, or null when unset or blank; null makes getProviderHooks ask the
     * provider factory instead.
     */
    private String providerCustomizationClassName;
    /**
     * Hooks resolved by getProviderHooks; stays null after a failed resolution so the next call
     * tries again.
     */
    private ProviderHooks providerHooks;
    /**
     * Unique within the JVM's run of this class and the sole basis of equals and hashCode.
     */
    private final int m_factoryID;
    private transient PrintWriter m_logWriter;
    /**
     * Built from the log writer when one is set, otherwise lazily created around standard output.
     */
    private transient PrintWriterFactoryImpl m_printWriterFactory;
    private static final String JCA_NULL_CONNECTION_SET_WARNING = "JCA connection pool manager must not use a null connectionSet.";

    /**
     * Passes when no adapter is associated. The stopped flag is read under the adapter's own lock,
     * and the exception is built and reported after that lock is released; the message starts with
     * func, so callers pass their own method name.
     */
    private void assertNotRAStopped(String func) throws ResourceException {
        ResourceAdapterImpl ra = this.m_resourceAdapter;
        if (ra != null) {
            boolean raStopped = false;
            synchronized (ra) {
                raStopped = ra.stopped;
            }
            if (raStopped) {
                String msg = func + RAErrors.getMessage("J2EE GJRA-02004", getID());
                javax.resource.spi.IllegalStateException e = new javax.resource.spi.IllegalStateException(msg);
                throwing(func, e);
                throw e;
            }
        }
    }

    /**
     * The ID is drawn before debug runs, so the toString passed to debug can already reflect this
     * instance.
     */
    ManagedFactoryBase(String wrapperSet, boolean xaBacked) {
        this.events = Events.getGlobal();
        this.wrapperSet = wrapperSet;
        this.m_factoryID = nextFactoryID();
        this.xaBacked = xaBacked;
        debug(toString(), "ctor");
    }

    /**
     * Returns the counter and then increments it: the first factory gets 0, the second 1, and so
     * on.
     */
    private static synchronized int nextFactoryID() {
        int i = m_factoryCounter;
        m_factoryCounter = i + 1;
        return i;
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized void setGroup(String group) throws ResourceException {
        // A frame is created only when listeners exist, which skips tracing work otherwise. Any
        // throwable, including the stopped-adapter check and group validation, is handed to
        // Events.abortResourceException and the exception it returns is thrown; frame.leave runs
        // only on success. The other traced methods follow the same pattern.
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setGroup) ? this.events.enter(Events.IN_ManagedConnectionFactory_setGroup, this, group) : null;
        try {
            assertNotRAStopped("setGroup");
            // Normalizing null to "" keeps group() and getGroup from ever returning null.
            if (group == null) {
                group = "";
            }
            // Validated against the adapter before being stored, so an invalid group leaves the
            // previous value in place.
            RAUtils.checkValidGroup(this.m_resourceAdapter, group);
            this.m_group = group;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized String getGroup() {
        String result;
        // Getters declare no checked exception, so failures go through
        // Events.abortRuntimeException instead.
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getGroup) ? this.events.enter(Events.IN_ManagedConnectionFactory_getGroup, this) : null;
        try {
            result = this.m_group;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized void setRpResourceLocation(String loc) throws ResourceException {
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setRpResourceLocation) ? this.events.enter(Events.IN_ManagedConnectionFactory_setRpResourceLocation, this, loc) : null;
        try {
            assertNotRAStopped("setRpResourceLocation");
            // Stored without validation; a null location is rejected only later, when
            // privateCreateCF runs.
            this.m_rpResourceLocation = loc;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized String getRpResourceLocation() {
        String result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getRpResourceLocation) ? this.events.enter(Events.IN_ManagedConnectionFactory_getRpResourceLocation, this) : null;
        try {
            result = this.m_rpResourceLocation;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized void setClientId(String id) throws ResourceException {
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setClientId) ? this.events.enter(Events.IN_ManagedConnectionFactory_setClientId, this, id) : null;
        try {
            assertNotRAStopped("setClientId");
            this.m_clientID = id;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized String getClientId() {
        String result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getClientId) ? this.events.enter(Events.IN_ManagedConnectionFactory_getClientId, this) : null;
        try {
            result = this.m_clientID;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized void setAutoCloseSession(boolean value) throws ResourceException {
        // The boolean is boxed because frame arguments are objects.
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setAutoCloseSession) ? this.events.enter(Events.IN_ManagedConnectionFactory_setAutoCloseSession, this, Boolean.valueOf(value)) : null;
        try {
            assertNotRAStopped("setAutoCloseSession");
            this.autoCloseSession = value;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized boolean getAutoCloseSession() {
        boolean result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getAutoCloseSession) ? this.events.enter(Events.IN_ManagedConnectionFactory_getAutoCloseSession, this) : null;
        try {
            result = this.autoCloseSession;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(Boolean.valueOf(result));
        }
        return result;
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized void setProviderCustomization(String value) throws ResourceException {
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setProviderCustomization) ? this.events.enter(Events.IN_ManagedConnectionFactory_setProviderCustomization, this, value) : null;
        try {
            assertNotRAStopped("setProviderCustomization");
            // Example: "  Pc  " is stored as "Pc", while null, "" or "   " all store null. Once
            // providerHooks has been resolved, a later change here has no effect on the cached
            // hooks.
            this.providerCustomizationClassName = (value == null || "".equals(value.trim())) ? null : value.trim();
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized String getProviderCustomization() {
        String result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getProviderCustomization) ? this.events.enter(Events.IN_ManagedConnectionFactory_getProviderCustomization, this) : null;
        try {
            result = this.providerCustomizationClassName;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized void setSharingDisabled(boolean value) throws ResourceException {
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setSharingDisabled) ? this.events.enter(Events.IN_ManagedConnectionFactory_setSharingDisabled, this, Boolean.valueOf(value)) : null;
        try {
            assertNotRAStopped("setSharingDisabled");
            // Read by matchManagedConnections: when true, only a connection with no open handles
            // is returned to a caller.
            this.sharingDisabled = value;
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // weblogic.jms.ra.api.events.ManagedConnectionFactory
    public synchronized boolean getSharingDisabled() {
        boolean result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getSharingDisabled) ? this.events.enter(Events.IN_ManagedConnectionFactory_getSharingDisabled, this) : null;
        try {
            result = this.sharingDisabled;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Subclass hook that builds the application-facing factory; cm is null when the caller asked
     * for a factory without a connection manager.
     */
    abstract Object createCF(ConnectionManager connectionManager);

    /**
     * Callers must hold this object's lock, which the synchronized public methods supply. The
     * checks run in this order: adapter not stopped, an adapter associated, a location configured,
     * with the last two reported through RAUtils helpers carrying the matching messages; only then
     * is the subclass asked to build the factory.
     */
    private Object privateCreateCF(ConnectionManager cm) throws ResourceException {
        if (Contract.preconditions) {
            Contract.assertLockHeld(this);
        }
        assertNotRAStopped("privateCreateCF");
        if (this.m_resourceAdapter == null) {
            RAUtils.toIllegalStateException(this, RAErrors.getMessage("J2EE GJRA-01200"));
        }
        if (this.m_rpResourceLocation == null) {
            RAUtils.toInvalidPropertyException(this, RAErrors.getMessage("J2EE GJRA-01000", "rpResourceLocation"));
        }
        return createCF(cm);
    }

    @Override // javax.resource.spi.ManagedConnectionFactory
    public synchronized Object createConnectionFactory() throws ResourceException {
        Object result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_createConnectionFactory) ? this.events.enter(Events.IN_ManagedConnectionFactory_createConnectionFactory, this) : null;
        try {
            // Passing null selects the no-connection-manager case of createCF.
            result = privateCreateCF(null);
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // javax.resource.spi.ManagedConnectionFactory
    public synchronized Object createConnectionFactory(ConnectionManager cm) throws ResourceException {
        Object result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_createConnectionFactoryCM) ? this.events.enter(Events.IN_ManagedConnectionFactory_createConnectionFactoryCM, this, cm) : null;
        try {
            result = privateCreateCF(cm);
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // javax.resource.spi.ManagedConnectionFactory
    public synchronized ManagedConnection createManagedConnection(Subject sub, ConnectionRequestInfo cxreqinfo) throws ResourceException {
        ManagedConnection result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_createManagedConnection) ? this.events.enter(Events.IN_ManagedConnectionFactory_createManagedConnection, this, sub, cxreqinfo) : null;
        try {
            assertNotRAStopped("createManagedConnection");
            // A request info of a foreign type is rejected here with a ResourceException; null
            // passes through as null.
            ConnectionRequestInfoImpl cri = acceptCRI(cxreqinfo);
            ConnectionManager cm = cri == null ? null : cri.getConnectionManager();
            // The subject and request info define the subpool; for non-XA factories this new
            // instance goes to the connection as it is.
            ConnectionSubpool subpool = new ConnectionSubpool(this, sub, cri);
            if (this.xaBacked) {
                // Created on first use; because the map is transient, a deserialized factory
                // starts it again here.
                if (this.subpools == null) {
                    this.subpools = new HashMap<>();
                }
                // Example: two calls with equal subject and request info both end up with the
                // first call's subpool instance, since the second finds it in the map.
                ConnectionSubpool temp = this.subpools.get(subpool);
                if (temp == null) {
                    this.subpools.put(subpool, subpool);
                } else {
                    subpool = temp;
                }
            }
            result = new ManagedConnectionImpl(this, subpool, cm);
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // javax.resource.spi.ManagedConnectionFactory
    public synchronized ManagedConnection matchManagedConnections(Set connectionSet, Subject sub, ConnectionRequestInfo cxreqinfo) throws ResourceException {
        ManagedConnection result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_matchManagedConnections) ? this.events.enter(Events.IN_ManagedConnectionFactory_matchManagedConnections, this, connectionSet, sub, cxreqinfo) : null;
        try {
            String func = "matchManagedConnections";
            assertNotRAStopped("matchManagedConnections");
            if (connectionSet != null) {
                ConnectionRequestInfoImpl cri = acceptCRI(cxreqinfo);
                Iterator it = connectionSet.iterator();
                // The loop leaves either by matching, with result set to that connection, or by
                // running out of entries, with result null.
                while (true) {
                    if (!it.hasNext()) {
                        result = null;
                        break;
                    }
                    Object obj = it.next();
                    if (obj instanceof ManagedConnectionImpl) {
                        ManagedConnectionImpl mc = (ManagedConnectionImpl) obj;
                        ManagedConnectionFactory mcf = mc.getManagedConnectionFactory();
                        // equals compares factory IDs, so a deserialized copy of this factory also
                        // counts as a match.
                        if (mcf.equals(this)) {
                            debug("matchManagedConnections", "matchManagedConnections: MCF matched, check credentials");
                            // The candidate subpool is rebuilt for each same-factory connection
                            // and compared with the connection's own subpool.
                            ConnectionSubpool csp = new ConnectionSubpool(this, sub, cri);
                            if (csp.equals(mc.subpool)) {
                                if (!this.sharingDisabled) {
                                    result = mc;
                                    break;
                                }
                                // with sharing disabled only a connection without open handles matches
                                synchronized (mc) {
                                    // The handle set is checked under the connection's lock so it
                                    // cannot change during the test.
                                    if (mc.connections.isEmpty()) {
                                        result = mc;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // A null set is logged and answered with null, which makes the caller create a new
                // connection, instead of failing.
                warn("matchManagedConnections", "JCA connection pool manager must not use a null connectionSet.");
                result = null;
            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    /**
     * Takes the lock and the stopped check for getLogWriter, which is itself unsynchronized.
     */
    synchronized PrintWriter ra_getLogWriter() throws ResourceException {
        assertNotRAStopped("getLogWriter");
        return this.m_logWriter;
    }

    @Override // javax.resource.spi.ManagedConnectionFactory
    public PrintWriter getLogWriter() throws ResourceException {
        PrintWriter result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_getLogWriter) ? this.events.enter(Events.IN_ManagedConnectionFactory_getLogWriter, this) : null;
        try {
            result = ra_getLogWriter();
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // javax.resource.spi.ManagedConnectionFactory
    public synchronized void setLogWriter(PrintWriter writer) throws ResourceException {
        Events.Frame frame = this.events.anyListeners(Events.IN_ManagedConnectionFactory_setLogWriter) ? this.events.enter(Events.IN_ManagedConnectionFactory_setLogWriter, this, writer) : null;
        try {
            assertNotRAStopped("setLogWriter");
            this.m_logWriter = writer;
            // Replacing the writer also replaces the print writer factory, so later output goes to
            // the new writer; without one, getPrintWriterFactory writes to standard output.
            this.m_printWriterFactory = writer == null ? null : new PrintWriterFactoryImpl(writer);
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // javax.resource.spi.ResourceAdapterAssociation
    public synchronized void setResourceAdapter(ResourceAdapter ra) throws ResourceException {
        Events.Frame frame = this.events.anyListeners(Events.IN_ResourceAdapterAssociation_setResourceAdapter) ? this.events.enter(Events.IN_ResourceAdapterAssociation_setResourceAdapter, this, ra) : null;
        try {
            assertNotRAStopped("setResourceAdapter");
            config("resourceAdapter", ra.toString());
            this.m_resourceAdapter = (ResourceAdapterImpl) ra;
            try {
                this.m_resourceAdapter.addFactory(this);
            } catch (JMSException jex) {
                // A registration failure is turned into a ResourceException carrying the
                // JMSException in its message.
                throw RAUtils.toResourceException(this, RAErrors.getMessage("J2EE GJRA-02200", jex));
            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    @Override // javax.resource.spi.ResourceAdapterAssociation
    public synchronized ResourceAdapter getResourceAdapter() {
        ResourceAdapter result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ResourceAdapterAssociation_getResourceAdapter) ? this.events.enter(Events.IN_ResourceAdapterAssociation_getResourceAdapter, this) : null;
        try {
            result = this.m_resourceAdapter;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override // javax.resource.spi.ValidatingManagedConnectionFactory
    public Set getInvalidConnections(Set connectionSet) throws ResourceException {
        Set result;
        Events.Frame frame = this.events.anyListeners(Events.IN_ValidatingManagedConnectionFactory_getInvalidConnections) ? this.events.enter(Events.IN_ValidatingManagedConnectionFactory_getInvalidConnections, this, connectionSet) : null;
        try {
            String func = "getInvalidConnections";
            assertNotRAStopped("getInvalidConnections");
            result = new HashSet();
            if (connectionSet == null) {
                warn("getInvalidConnections", "JCA connection pool manager must not use a null connectionSet.");
            } else {
                Iterator it = connectionSet.iterator();
                while (it.hasNext()) {
                    ManagedConnectionImpl mc = (ManagedConnectionImpl) it.next();
                    synchronized (mc) {
                        if (!mc.isValid) {
                            result.add(mc);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }
        if (frame != null) {
            frame.leave(result);
        }
        return result;
    }

    @Override
    public boolean equals(Object mcf) {
        // Equality is by factory ID alone, so a deserialized copy equals its source, while two
        // separately constructed factories never do.
        if (mcf instanceof ManagedFactoryBase) {
            int otherfactid = ((ManagedFactoryBase) mcf).getFactoryID();
            return getFactoryID() == otherfactid;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return getFactoryID();
    }

    @Override
    public RALogger getLogger() {
        if (this.m_logger == null) {
            if (this.m_resourceAdapter != null) {
                this.m_logger = this.m_resourceAdapter.getLogger();
            }
            if (this.m_logger == null) {
                this.m_logger = RALogger.getDefaultLogger();
            }
        }
        return this.m_logger;
    }

    synchronized String group() {
        return this.m_group;
    }

    synchronized String rpResourceLocation() {
        return this.m_rpResourceLocation;
    }

    /**
     * Without a log writer, output goes to standard output until setLogWriter supplies a writer.
     */
    synchronized PrintWriterFactoryImpl getPrintWriterFactory() {
        if (this.m_printWriterFactory == null) {
            this.m_printWriterFactory = new PrintWriterFactoryImpl(System.out);
        }
        return this.m_printWriterFactory;
    }

    /**
     * A factory with no associated adapter counts as a client.
     */
    boolean isClient() {
        return this.m_resourceAdapter == null || this.m_resourceAdapter.isClient();
    }

    /**
     * An explicit customization class name wins. Otherwise the provider factory must have a public
     * createConnection method, and a static method with the fixed name is asked for the class
     * name; if that method is missing, default hooks are cached. The named class must then have a
     * static getSingleton method returning a ProviderCustomization. Every failure leaves
     * providerHooks null, so the next call repeats the resolution.
     */
    synchronized ProviderHooks getProviderHooks() throws ResourceException {
        lookup:
        if (this.providerHooks == null) {
            Object factory = null;
            String className = null;
            try {
                if (this.providerCustomizationClassName != null) {
                    className = this.providerCustomizationClassName;
                } else {
                    // ask the provider's connection factory for its customization class name
                    factory = getFactory();
                    Class factoryClass = factory.getClass();
                    // Used only as a check: a missing createConnection throws
                    // NoSuchMethodException here, which the outer catch wraps instead of falling
                    // back to default hooks.
                    factoryClass.getMethod("createConnection");
                    String METHOD_NAME = "getOracleJMSRAProviderCustomization";
                    try {
                        Method oracleMethod = factoryClass.getMethod("getOracleJMSRAProviderCustomization");
                        // Invoked with a null target, so the method must be static; a non-String
                        // result, null included, is reported in detail.
                        Object objName = oracleMethod.invoke(null, new Object[0]);
                        if (!(objName instanceof String)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append("invalid return value from ").append("getOracleJMSRAProviderCustomization").append(":\n");
                            Format.emitObject(sb, "   ", objName);
                            throw new ResourceException(sb.toString());
                        }
                        className = (String) objName;
                    } catch (NoSuchMethodException e) {
                        if (DEBUG_PC) {
                            System.out.println(e);
                            e.printStackTrace(System.out);
                            System.out.println("No provider-customization, method not found: getOracleJMSRAProviderCustomization");
                        }
                        // Caching DEFAULT means later calls skip the reflection; the labeled break
                        // goes straight to the postcondition.
                        this.providerHooks = ProviderHooks.DEFAULT;
                        break lookup;
                    }
                }
                String METHOD_NAME2 = "getSingleton";
                // Class.forName resolves the name with the class loader that defined this class.
                Class pcClass = Class.forName(className);
                Method method = pcClass.getMethod("getSingleton");
                Object obj = method.invoke(null, new Object[0]);
                if (!(obj instanceof ProviderCustomization)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("invalid return value from ").append("getSingleton").append(":\n");
                    Format.emitObject(sb2, "   ", obj);
                    throw new ResourceException(sb2.toString());
                }
                this.providerHooks = new ProviderHooks((ProviderCustomization) obj);
                if (DEBUG_PC) {
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("got provider customization:\n");
                    Format.emitObject(sb3, "   ", obj);
                    sb3.append("   ").append("inboundConnectionFactoryTakingDestination():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.inboundConnectionFactoryTakingDestination);
                    sb3.append("   ").append("inboundDestinationSet():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.inboundDestinationSet);
                    sb3.append("   ").append("inboundEndpointHook():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.inboundEndpointHook);
                    sb3.append("   ").append("recoveryEndpointHook():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.recoveryEndpointHook);
                    sb3.append("   ").append("inboundXAConnectionFactoryTakingDestination():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.inboundXAConnectionFactoryTakingDestination);
                    sb3.append("   ").append("inboundXAResourceFactory():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.inboundXAResourceFactory);
                    sb3.append("   ").append("outboundXAResourceFactory():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.outboundXAResourceFactory);
                    sb3.append("   ").append("recoveryXAResourceFactory():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.recoveryXAResourceFactory);
                    sb3.append("   ").append("inboundXAResourceFactoryTakingDestination():\n");
                    Format.emitObject(sb3, "      ", this.providerHooks.inboundXAResourceFactoryTakingDestination);
                    System.out.println(sb3.toString());
                }
            } catch (Throwable t) {
                StringBuilder sb4 = new StringBuilder();
                sb4.append("Unable to access provider-customization.\n");
                if (factory != null) {
                    sb4.append("factory:\n");
                    Format.emitObject(sb4, "   ", factory);
                }
                if (className != null) {
                    sb4.append("className: ").append(className);
                }
                ResourceException re = new ResourceException(sb4.toString(), t);
                if (DEBUG_PC) {
                    System.out.println(re);
                    re.printStackTrace(System.out);
                }
                throw re;
            }
        }
        if (Contract.postconditions) {
            Contract.assertNotNull(this.providerHooks);
        }
        return this.providerHooks;
    }

    /**
     * Steps on the first call: check the stopped flag, validate the group and resolve macros in
     * the location (once), look the object up, then check it against the interface xaBacked
     * requires. Later calls return the cached object.
     */
    synchronized Object getFactory() throws ResourceException {
        assertNotRAStopped("getConnectionFactory");
        if (this.m_factory == null) {
            if (this.m_rpResourceLocationResolved == null) {
                // The group is validated before it is substituted into the location.
                RAUtils.checkValidGroup(this.m_resourceAdapter, this.m_group);
                this.m_rpResourceLocationResolved = ResourceAdapterImpl.resolveMacros(this.m_resourceAdapter, this.m_rpResourceLocation, this.m_group);
            }
            if (DEBUG_FL) {
                System.out.println("looking up factory @ " + this.m_rpResourceLocationResolved);
            }
            try {
                this.m_factory = RAUtils.lookupUsingRpResourceLocation("getFactory", this.m_rpResourceLocationResolved, this.m_resourceAdapter, this.events);
            } catch (Throwable t) {
                if (DEBUG_FL) {
                    System.out.println("lookup threw: " + t);
                    t.printStackTrace(System.out);
                }
                // Any lookup failure is converted to a ResourceException by
                // Except.rethrowResourceException.
                throw Except.rethrowResourceException(t);
            }
            if (DEBUG_FL) {
                StringBuilder sb = new StringBuilder();
                sb.append("lookup returned:\n");
                Format.emitObject(sb, "   ", this.m_factory);
                System.out.print(sb.toString());
            }
            // Example: with xaBacked true, an object implementing only ConnectionFactory is
            // rejected with a message showing the resolved location, the object and
            // XAConnectionFactory.
            if (this.xaBacked) {
                if (!(this.m_factory instanceof XAConnectionFactory)) {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("Looked-up object does not implement required interface.\n").append("   ").append("rpResourceLocation: ").append(this.m_rpResourceLocationResolved).append("\n");
                    sb2.append("   ").append("object:\n");
                    Format.emitObject(sb2, "      ", this.m_factory);
                    sb2.append("   ").append("required interface:\n");
                    Format.emitClass(sb2, "      ", XAConnectionFactory.class);
                    throw RAUtils.toResourceException(this, sb2.toString());
                }
            } else if (!(this.m_factory instanceof ConnectionFactory)) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("Looked-up object does not implement required interface.\n").append("   ").append("rpResourceLocation: ").append(this.m_rpResourceLocationResolved).append("\n");
                sb3.append("   ").append("object:\n");
                Format.emitObject(sb3, "      ", this.m_factory);
                sb3.append("   ").append("required interface:\n");
                Format.emitClass(sb3, "      ", ConnectionFactory.class);
                throw RAUtils.toResourceException(this, sb3.toString());
            }
        }
        if (Contract.postconditions) {
            Contract.assertNotNull(this.m_factory);
        }
        return this.m_factory;
    }

    WrapperFactoryBase getWrapperFactory() throws JMSException {
        // Reads the volatile cache first, so callers after the first skip the lock.
        WrapperFactoryBase result = this.wrapperFactory;
        if (result == null) {
            synchronized (this) {
                // A null-ish wrapperSet selects the "Generic" set.
                result = WrapperFactoryBase.lookup(RAUtils.isNull(this.wrapperSet) ? "Generic" : this.wrapperSet);
                this.wrapperFactory = result;
            }
        }
        if (Contract.postconditions) {
            Contract.assertNotNull(result);
        }
        return result;
    }

    boolean getUseJMX() {
        // The isClient test comes first, so the adapter is known to be non-null when its JMX
        // setting is read; clients always get false.
        return isClient() ? false : this.m_resourceAdapter.getUseJMX();
    }

    private int getFactoryID() {
        return this.m_factoryID;
    }

    /**
     * Null means no request info and is returned as it is; any other type than this package's
     * request info is rejected.
     */
    private ConnectionRequestInfoImpl acceptCRI(ConnectionRequestInfo cxreqinfo) throws ResourceException {
        if (cxreqinfo == null) {
            return null;
        }
        if (!(cxreqinfo instanceof ConnectionRequestInfoImpl)) {
            throw RAUtils.toResourceException(this, RAErrors.getMessage("J2EE GJRA-01201", cxreqinfo));
        }
        return (ConnectionRequestInfoImpl) cxreqinfo;
    }

    /**
     * Resolves the provider factory so the non-transient m_factory field holds it when the default
     * fields are written; a lookup failure is only reported, and serialization goes on with
     * whatever m_factory holds.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            getFactory();
        } catch (ResourceException resEx) {
            throwing("writeObject", resEx);
        }
        out.defaultWriteObject();
    }

    static {
        // Touches the initialization markers of Events and Trace so those classes are set up
        // before the properties below are read.
        InitUtils.forceInit(Events.classInitializationComplete);
        InitUtils.forceInit(Trace.classInitializationComplete);
        OPTION_PC = InitUtils.getPackageName() + ".unsupportedOptions.debugProviderCustomization";
        // The comparison is case-sensitive: only "true" enables the output, while "TRUE" or a
        // missing property leaves it off.
        DEBUG_PC = "true".equals(System.getProperty(OPTION_PC));
        OPTION_FL = InitUtils.getPackageName() + ".unsupportedOptions.debugFactoryLookup";
        DEBUG_FL = "true".equals(System.getProperty(OPTION_FL));
        // Starts the counter at 0, so the first factory constructed gets ID 0.
        m_factoryCounter = 0;
    }
}
