/*
 * Supplies WebLogic-specific inbound hooks to the JMS resource adapter: the five inbound getters
 * return this same object as connection factory, XA connection factory, destination set, endpoint
 * hook and XA resource factory. createEndpoint returns a map context holding the provider
 * properties and records the topic distribution mode. createDestinationSet adds the JNDI
 * environment to that map and registers one DAListener per JNDI location. Connection creation
 * reads the environment back to find the destination's dispatcher and temporarily steers the
 * thread toward that server. The log writer and the distribution-mode flag are instance fields
 * shared by every call.
 */
package weblogic.jms.ra.providers.wl;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XASession;
import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.transaction.xa.XAResource;

import weblogic.jms.client.JMSConnectionFactory;
import weblogic.jms.client.WLConnectionImpl;
import weblogic.jms.common.DestinationImpl;
import weblogic.jms.common.JMSConstants;
import weblogic.jms.dispatcher.DispatcherWrapper;
import weblogic.jms.dispatcher.JMSDispatcherManager;
import weblogic.jms.extensions.JMSDestinationAvailabilityHelper;
import weblogic.jms.extensions.RegistrationHandle;
import weblogic.jms.extensions.WLConnection;
import weblogic.jms.extensions.WLDestination;
import weblogic.jms.extensions.WLSession;
import weblogic.jms.ra.api.ConnectionFactoryTakingDestination;
import weblogic.jms.ra.api.DestinationSet;
import weblogic.jms.ra.api.DestinationSetListener;
import weblogic.jms.ra.api.EndpointHook;
import weblogic.jms.ra.api.PrintWriterFactory;
import weblogic.jms.ra.api.ProviderCustomization;
import weblogic.jms.ra.api.XAConnectionFactoryTakingDestination;
import weblogic.jms.ra.api.XAResourceFactoryTakingDestination;
import weblogic.messaging.dispatcher.DispatcherId;
import weblogic.messaging.dispatcher.DispatcherProxy;
import weblogic.rmi.cluster.ThreadPreferredHost;
import weblogic.rmi.spi.HostID;

public class WLProviderCustomization extends ProviderCustomization
                implements ConnectionFactoryTakingDestination,
                           DestinationSet,
                           XAConnectionFactoryTakingDestination,
                           EndpointHook,
                           XAResourceFactoryTakingDestination {
    
    /**
     * This is the value of the TOPIC_MSG_DIST_MODE provider property that turns on
     * one-copy-per-server mode; it is compared case-sensitively.
     */
    final static String ONE_COPY_PER_SERVER = "One-Copy-Per-Server";
    final static String TOPIC_MSG_DIST_MODE = "TopicMessageDistributionMode";
    /**
     * Key under which createEndpoint stores the provider property map in the context it returns.
     */
    final static String PROVIDER_PROPS_KEY = "providerProperties";
    
    /**
     * Becomes true only when the system property WLProviderCustomization.debug is exactly "true".
     * Any exception while reading the property leaves it false, and DAListener reads this flag as
     * well.
     */
    static boolean debug = false;
    static {
        try {
            String value = System.getProperty("WLProviderCustomization.debug");
            if (value != null && value.equals("true")) {
                debug = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created when the class loads, but the public constructor still allows other instances, each
     * with its own log writer and mode flag.
     */
    private static final WLProviderCustomization instance = new WLProviderCustomization();
    public static WLProviderCustomization getSingleton() {
        return instance;
    }

    // The hooks that this object serves, handed out through the getters of ProviderCustomization.

    public ConnectionFactoryTakingDestination inboundConnectionFactoryTakingDestination() {
        return this;
    }

    public DestinationSet inboundDestinationSet() {
        return this;
    }

    public EndpointHook inboundEndpointHook() {
        return this;
    }

    public XAConnectionFactoryTakingDestination inboundXAConnectionFactoryTakingDestination() {
        return this;
    }

    public XAResourceFactoryTakingDestination inboundXAResourceFactoryTakingDestination() {
        return this;
    }

    /**
     * Set by createEndpoint and reused by later calls. log, info and debug write to it without a
     * null check, so they need a writer to have been set first. Each DAListener gets the writer
     * that is current when createDestinationSet runs.
     */
    private PrintWriter logWriter;
    
    /**
     * Recomputed on every createEndpoint call and read when createDestinationSet builds its
     * DAListeners, so a destination set takes the mode of the most recent endpoint created on this
     * instance.
     */
    private boolean isOneCopyPerServer = false;

    public WLProviderCustomization() {
    }

    public Object createEndpoint(Object jmsContext,
                                 Map<String, String> adaterProperties,
                                 Map<String, String> providerProperties,
                                 PrintWriterFactory pwf) throws ResourceException {
        // A null factory keeps the writer from an earlier call; if no writer was ever set, the
        // check below fails.
        if (pwf != null) {
            logWriter = pwf.createPrintWriter();
        }
        if (logWriter == null) {
            throw new ResourceException("logWriter is null");
        }

        debug("createEndpoint is called");
        debug("adapterProperties", adaterProperties);
        debug("providerProperties", providerProperties);

        // The returned map is the jmsContext that the destination-set and connection methods cast
        // to Map; createDestinationSet later adds the JNDI environment to it.
        Map<String, Object> ctx = new HashMap<String, Object>();
        ctx.put(PROVIDER_PROPS_KEY, providerProperties);

        // The mode has to be decided first, because the server ID check applies only in
        // one-copy-per-server mode.
        checkDistMode(providerProperties);
        if (isOneCopyPerServer) {
            checkServerId();
        }

        return ctx;
    }
    
    private void checkServerId() throws ResourceException {
        String serverId = null;
        try {
            serverId = System.getProperty("weblogic.jms.ra.providers.wl.ServerID");
        } catch (Exception e) {
            throw new ResourceException("Fail to get serverId which is necessary to achieve One-Copy-Per-Server distribution mode.", e);
        }
        // An empty value counts the same as an unset one: either makes endpoint creation fail in
        // one-copy-per-server mode.
        if (serverId == null || serverId.length() == 0) {
            throw new ResourceException("serverId cannot be null to achieve One-Copy-Per-Server distribution mode. Please use system property 'weblogic.jms.ra.providers.wl.ServerID' to set it.");
        }
    }

    private void checkDistMode(Map<String, String> providerProperties) {
        String mode = null;
        if (providerProperties != null) {
            mode = providerProperties.get(TOPIC_MSG_DIST_MODE);
        }

        // For example, TopicMessageDistributionMode=One-Copy-Per-Server sets the flag, while a
        // missing map, a missing key or a value such as "one-copy-per-server" clears it.
        if (mode != null && mode.equals(ONE_COPY_PER_SERVER)) {
            isOneCopyPerServer = true;
        } else {
            isOneCopyPerServer = false;
        }
        debug("OneCopyPerServer", isOneCopyPerServer);
    }

    /**
     * No per-endpoint state is kept, so closing only logs.
     */
    public void closeEndpoint(Object opaqueEndpoint, PrintWriterFactory pwf) throws ResourceException {
        debug("closeEndpoint is called");
    }

    public Object createDestinationSet(Object jmsContext,
                                       String[] providerDestinationJNDILocations,
                                       Map<String, String> jndiProperties,
                                       DestinationSetListener dsl,
                                       PrintWriterFactory pwf) throws ResourceException {

        debug("createDestinationSet is called. ");
        debug("providerDestinationJNDILocations", providerDestinationJNDILocations);
        debug("jndiProviderUrl", jndiProperties.get(InitialContext.PROVIDER_URL));

        // InitialContext takes a Hashtable environment; this copy is stored under jndiProperties
        // so that setPreferedHost can read it back.
        Hashtable env = new Hashtable();
        env.putAll(jndiProperties);

        // jmsContext must be a mutable Map, such as the context returned by createEndpoint.
        Map ctx = (Map) jmsContext;
        ctx.put("jndiProperties", env);

        List<RegistrationHandle> handlerList = new ArrayList<RegistrationHandle>();
        JMSDestinationAvailabilityHelper dah = JMSDestinationAvailabilityHelper.getInstance();
        // Makes one registration per JNDI location, each with its own DAListener sharing the same
        // dsl, the current writer and the current mode flag; an empty array gives an empty handle
        // list.
        for (String jndiName : providerDestinationJNDILocations) {
            debug("createDestinationSet is called for " + jndiName);
            handlerList.add(dah.register(env,
                                         jndiName,
                                         new DAListener(logWriter,
                                                        jndiProperties.get(InitialContext.PROVIDER_URL),
                                                        isOneCopyPerServer,
                                                        dsl)));
        }

        // The handle list is the opaque destination-set object that closeDestinationSet casts
        // back.
        return handlerList;
    }

    public void closeDestinationSet(Object destinationSetContext, PrintWriterFactory pwf) throws ResourceException {
        debug("closeDestinationSet is called");

        List<RegistrationHandle> handlerList = (List<RegistrationHandle>) destinationSetContext;
        // Each handle is unregistered separately; a failure is printed to standard error and the
        // loop moves on to the remaining handles.
        for (RegistrationHandle handle : handlerList) {
            try {
                handle.unregister();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Connection createConnection(Object jmsContext, ConnectionFactory cf, Destination dest, PrintWriterFactory pwf) throws JMSException {
        // Null credentials are passed through, and the two-argument factory method is still the
        // one called.
        return createConnectionInternal(jmsContext, cf, null, null, false, dest, pwf);
    }

    @Override
    public Connection createConnection(Object jmsContext, ConnectionFactory cf, String user, String pass, Destination dest, PrintWriterFactory pwf) throws JMSException {
        return createConnectionInternal(jmsContext, cf, user, pass, false, dest, pwf);
    }

    @Override
    public XAConnection createXAConnection(Object jmsContext, XAConnectionFactory xacf, Destination dest, PrintWriterFactory pwf) throws JMSException {
        // The cast holds because the XA path calls createXAConnection on the factory.
        return (XAConnection) createConnectionInternal(jmsContext, xacf, null, null, true, dest, pwf);
    }

    @Override
    public XAConnection createXAConnection(Object jmsContext, XAConnectionFactory xacf, String user, String pass, Destination dest, PrintWriterFactory pwf) throws JMSException {
        return (XAConnection) createConnectionInternal(jmsContext, xacf, user, pass, true, dest, pwf);
    }

    private Connection createConnectionInternal(Object jmsContext, Object cf, String user, String pass, boolean isXA, Destination dest, PrintWriterFactory pwf) throws JMSException {

        // Only JMSConnectionFactory instances are accepted; any other factory fails here with a
        // ClassCastException before anything else happens.
        JMSConnectionFactory wlcf = (JMSConnectionFactory) cf;
        debug("createConnection is called.");
        debug("cf", wlcf.getFullyQualifiedName());
        debug("user", user);
        debug("xa", isXA);
        debug("destination", dest);

        // A factory without a subject is rejected before the thread's preferred host is touched.
        if (!wlcf.containsSubject()) {
            throw new JMSException("The connection factory object is not right. Please use weblogic.jms.WrappedInitialContext for jndi lookup.");
        }

        boolean setSucceed = false;
        HostID oldHostId = null;

        try {
            // Returns a pair: index 0 says whether the preferred host was changed and index 1
            // holds the host to restore. The finally block restores the host only when index 0 is
            // true.
            Object[] rtn = setPreferedHost((Map) jmsContext, (WLDestination) dest);
            setSucceed = (Boolean) rtn[0];
            oldHostId = (HostID) rtn[1];

            WLConnection conn = null;
            if (!isXA) {
                conn = (WLConnection) wlcf.createConnection(user, pass);
            } else {
                conn = (WLConnection) ((XAConnectionFactory) wlcf).createXAConnection(user, pass);
            }

            // Records the inbound destination on the connection and turns off automatic
            // reconnection.
            conn.setInboundDest(dest);
            conn.setReconnectPolicy(JMSConstants.RECONNECT_POLICY_NONE);

            info("connection is created on server: " +
                 ((WLConnectionImpl) conn).getWLSServerName());
            return (Connection) conn;

        } catch (JMSException e) {
            debug("Fail to create connection: " + e.getMessage());
            throw e;
        } finally {
            // Puts back the earlier preferred host, possibly null, whether creation succeeded or
            // failed, so later work on this thread is not steered to the destination's server.
            if (setSucceed) {
                ThreadPreferredHost.set(oldHostId);
            }
        }
    }

    /**
     * Looks up the destination's dispatcher under its JNDI name using the stored environment,
     * takes the host ID of the remote JVM behind it and makes that the thread's preferred host.
     * Any failure, including a null destination or a failed lookup, is logged at info level and
     * reported through a false flag.
     */
    private Object[] setPreferedHost(Map jmsContext, WLDestination dest) {
        InitialContext ic = null;
        HostID origHostId = null;
        boolean setSucceed = false;
        try {
            origHostId = ThreadPreferredHost.get();

            // If jndiProperties is missing this gives null, and the InitialContext then uses the
            // default environment.
            Hashtable jndiEnv = (Hashtable) jmsContext.get("jndiProperties");
            ic = new InitialContext(jndiEnv);

            DispatcherId dispatcherId = dest.getDispatcherId();
            String name = JMSDispatcherManager.getDispatcherJNDIName(dispatcherId);
            debug("jndi name for prefered server's Dispatcher", name);
            DispatcherWrapper dispatcherWrapper = (DispatcherWrapper) ic.lookup(name);
            HostID preferredHostId = ((DispatcherProxy) (Object) dispatcherWrapper.getRemoteDispatcher()).getRJVM().getHostID();
            debug("preferred hostID: ", preferredHostId);
            ThreadPreferredHost.set(preferredHostId);
            setSucceed = true;

        } catch (Exception e) {
            info("fail to set preferred host before creating connection: " + e.getMessage());
        } finally {
            // The context is closed whether or not the lookup worked, and errors from closing are
            // ignored.
            if (ic != null) {
                try {
                    ic.close();
                } catch (Exception e) {
                }
            }
        }

        // The Boolean is autoboxed from a primitive, so the caller's unboxing of index 0 never
        // sees null.
        return new Object[]{setSucceed, origHostId};
    }

    @Override
    public XAResource createXAResource(Object jmsContext, XASession xas, Destination dest, PrintWriterFactory pwf) throws JMSException {
        // Picks the session's XAResource for the server named in the destination's dispatcher ID;
        // both the destination and the session must be WebLogic types for the casts to succeed.
        String serverName = ((WLDestination) dest).getDispatcherId().getName();
        return ((WLSession) xas).getXAResource(serverName);
    }

    /**
     * Each line is the level, then the [WL-JMS-RA] tag, then the message; it is flushed right
     * away.
     */
    void log(String level, String msg) {
        logWriter.println(level + " [WL-JMS-RA] " + msg);
        logWriter.flush();
    }

    void info(String msg) {
        log("[INFO]", msg);
    }

    void debug(String msg) {
        if (debug) {
            log("[DEBUG]", msg);
        }
    }

    void debug(String arg, Object o) {
        // A blank line goes to standard output on every call, whether or not debug is on, and the
        // message below is built either way.
        System.out.println();

        StringBuffer msg = new StringBuffer();
        msg.append(arg + "={");
        if (o != null) {
            // For example, the name "locs" with the array {"a","b"} gives locs={a, b, }, including
            // a trailing separator.
            if (o instanceof String[]) {
                String[] array = (String[]) o;
                for (String e : array) {
                    msg.append(e + ", ");
                }
            } else if (o instanceof Map) {
                Map map = (Map) o;
                for (Object key : map.keySet()) {
                    msg.append("(" + key + ":" + map.get(key) + "), ");
                }
            } else if (o instanceof Hashtable) {
                Hashtable map = (Hashtable) o;
                for (Object key : map.keySet()) {
                    msg.append("(" + key + ":" + map.get(key) + "), ");
                }
            } else if (o instanceof DestinationImpl) {
                DestinationImpl d = (DestinationImpl) o;
                msg.append("(moduleName:" + d.getModuleName() + "), ");
                msg.append("(name:" + d.getName() + "), ");
                msg.append("(class:" + d.getClass().getCanonicalName() + "), ");
                msg.append("(isTopic:" + d.isTopic() + "), ");
                msg.append("(oneCopyPerServer:" + d.isOneCopyPerServer() + "), ");
                msg.append("(isReplicated:" + d.isReplicated() + "), ");
            } else {
                msg.append(o);
            }
        } else {
            msg.append("null");
        }
        debug(msg + "}");
    }

}
