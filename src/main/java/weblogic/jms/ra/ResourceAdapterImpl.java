/*
 * Implements a JCA resource adapter for JMS that holds configuration, endpoint activations,
 * recovery resources and a process-wide registry of adapters by name. Bean-style setters parse
 * group and resource-provider definitions into maps, and the group and provider setters refuse
 * changes once start has run. start supplies the BootstrapContext and endpoint map that
 * endpointActivation and endpointDeactivation rely on. stop tears these down and blocks further
 * factory registration. Most public methods wrap their body in an Events frame, which is created
 * only when listeners exist, so tracing costs nothing otherwise and every failure is rethrown
 * through the frame's abort helper.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import javax.jms.JMSException;
import javax.jms.XAConnectionFactory;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.WorkManager;
import javax.transaction.xa.XAResource;

public final class ResourceAdapterImpl extends raObject
        implements Serializable, ResourceAdapter, weblogic.jms.ra.api.events.ResourceAdapter {
    /**
     * Global event dispatcher, fetched in the static initializer only after Events and Trace have
     * finished initializing.
     */
    private static final Events events;
    /**
     * Set once by stop and never cleared, so after stop addFactory rejects new factories and
     * setName no longer touches the registry.
     */
    boolean stopped;
    /**
     * Weak references, so registering a factory with this adapter does not keep the factory
     * reachable; cleared entries are purged lazily by getManagedConnectionFactories.
     */
    final transient ArrayList<WeakReference<ManagedFactoryBase>> managedConnectionFactories = new ArrayList();
    MBeanServer mbean_server;
    /**
     * Key of the default group that parseGroupDefinitions and validateAddressingStyle guarantee is
     * present in the group map.
     */
    static final String DEFAULT_GROUP_NAME = "";
    private String m_groupDefinitions;
    private String m_rpDefinitions;

    // Translates the escapes c, e and s into ':', '=' and ' '.
    private String processEscapes(String s) {
        StringBuilder sb = new StringBuilder();
        int i = 0;

        while (i < s.length()) {
            char c = s.charAt(i++);
            // An escape character in the last position has no following character, so it is copied
            // through unchanged.
            if (c == Parse.ESCAPE_CHAR && i < s.length()) {
                char c2 = s.charAt(i++);
                switch (c2) {
                    case 'c':
                        sb.append(':');
                        continue;
                    case 'e':
                        sb.append('=');
                        continue;
                    case 's':
                        sb.append(' ');
                        continue;
                    default:
                        break;
                }
            }

            sb.append(c);
        }

        return sb.toString();
    }

    private static boolean stringsEqual(String s1, String s2) {
        return RAUtils.fold(s1).equals(RAUtils.fold(s2));
    }

    /**
     * Two adapters are equal when their group definitions, provider definitions, logger name, log
     * level and name all match after folding.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof ResourceAdapterImpl)) {
            return false;
        } else {
            ResourceAdapterImpl other = (ResourceAdapterImpl)obj;
            String groupDefs1;
            String rpDefs1;
            String loggerName1;
            String logLevel1;
            String name1;
            // Each object's fields are copied under its own monitor, one after the other, so both
            // locks are never held at once and two threads comparing a and b in opposite orders
            // cannot deadlock.
            synchronized (this) {
                groupDefs1 = this.m_groupDefinitions;
                rpDefs1 = this.m_rpDefinitions;
                loggerName1 = this.getLoggerName();
                logLevel1 = this.getLogLevel();
                name1 = this.name;
            }

            String groupDefs2;
            String rpDefs2;
            String loggerName2;
            String logLevel2;
            String name2;
            synchronized (other) {
                groupDefs2 = other.m_groupDefinitions;
                rpDefs2 = other.m_rpDefinitions;
                loggerName2 = other.getLoggerName();
                logLevel2 = other.getLogLevel();
                name2 = other.name;
            }

            return stringsEqual(groupDefs1, groupDefs2) && stringsEqual(rpDefs1, rpDefs2) && stringsEqual(loggerName1, loggerName2) && stringsEqual(logLevel1, logLevel2) && stringsEqual(name1, name2);
        }
    }

    public synchronized int hashCode() {
        // Sums the hashes of the same five folded values that equals compares, so adapters that
        // are equal also hash equally.
        return RAUtils.fold(this.m_groupDefinitions).hashCode() + RAUtils.fold(this.m_rpDefinitions).hashCode() + RAUtils.fold(this.getLoggerName()).hashCode() + RAUtils.fold(this.getLogLevel()).hashCode() + RAUtils.fold(this.name).hashCode();
    }

    public synchronized void setGroupDefinitions(String groups_in) throws NotSupportedException {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_setGroupDefinitions) ? events.enter(Events.IN_ResourceAdapter_setGroupDefinitions, this, groups_in) : null;

        try {
            // Group definitions are fixed once the adapter has started; the exception from
            // notDynamic is routed through the abort helper below.
            if (this.m_started) {
                throw this.notDynamic("GroupDefinitions");
            }

            // Escapes are decoded before parsing, and the decoded text, not groups_in, is stored
            // and recorded in the config map.
            String groups = this.processEscapes(groups_in);
            // Parsing runs before the field is assigned, so a definition that fails to parse never
            // becomes the stored value.
            this.parseGroupDefinitions(groups);
            this.m_groupDefinitions = groups;
            this.m_configMap.put("groupDefinitions", groups);
        } catch (Throwable t) {
            throw Events.abortNotSupportedException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    public synchronized String getGroupDefinitions() {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_getGroupDefinitions) ? events.enter(Events.IN_ResourceAdapter_getGroupDefinitions, this) : null;

        String result;
        try {
            result = this.m_groupDefinitions;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    /**
     * Produces the ConfigStream's filtered image of the definitions for events and logging. If
     * building the stream fails, the raw text is returned; a matching error alone is ignored, and
     * whatever image the stream holds is still used.
     */
    private static String filteredRPDefs(String rpDefinitions) {
        String filtered;
        try {
            Parse.ConfigStream s = new Parse.ConfigStream(rpDefinitions, 1);

            try {
                Parse.RPDefs.match(s);
            } catch (Throwable e) {
            }

            filtered = s.getFilteredImage();
        } catch (Throwable ignored) {
            filtered = rpDefinitions;
        }

        return filtered;
    }

    public synchronized void setResourceProviderDefinitions(String rpDefinitions) throws NotSupportedException {
        // Listeners receive the filtered form, never the raw argument.
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_setResourceProviderDefinitions) ? events.enter(Events.IN_ResourceAdapter_setResourceProviderDefinitions, this, filteredRPDefs(rpDefinitions)) : null;

        try {
            if (this.m_started) {
                throw this.notDynamic("ResourceProviderDefinitions");
            }

            String filtered;
            try {
                Parse.ConfigStream s = new Parse.ConfigStream(rpDefinitions, 1);
                // Each named provider becomes a JndiResourceProvider in m_rpMap; an existing entry
                // with the same name is replaced.
                Map<String, Map<String, Object>> rpDefsMap = Parse.RPDefs.match(s);
                for (String rpName : rpDefsMap.keySet()) {
                    this.m_rpMap.put(rpName, new JndiResourceProvider(rpDefsMap.get(rpName)));
                }

                filtered = s.getFilteredImage();
            } catch (Exception e) {
                NotSupportedException ex = new NotSupportedException(e.getMessage());
                Except.linkException(ex, e);
                throw ex;
            }

            // The raw text is kept for the getter, while the config map, which start dumps to the
            // log, gets only the filtered image.
            this.m_rpDefinitions = rpDefinitions;
            this.m_configMap.put("resourceProviderDefinitions", filtered);
        } catch (Throwable t) {
            throw Events.abortNotSupportedException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    public synchronized String getResourceProviderDefinitions() {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_getResourceProviderDefinitions) ? events.enter(Events.IN_ResourceAdapter_getResourceProviderDefinitions, this) : null;

        String result;
        try {
            result = this.m_rpDefinitions;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            // The caller receives the raw stored definitions, but the leave event reports the
            // filtered form, in line with the setter.
            frame.leave(filteredRPDefs(result));
        }

        return result;
    }

    boolean getUseJMX() {
        return false;
    }

    public synchronized void setLoggerName(String loggerName) {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_setLoggerName) ? events.enter(Events.IN_ResourceAdapter_setLoggerName, this, loggerName) : null;

        try {
            // The first call creates the logger and applies any level set earlier, which
            // setLogLevel may have stored while no logger existed. Later calls, or a logger
            // already installed by getLogger, rename the existing logger in place.
            if (this.m_logger == null) {
                this.m_logger = new RALogger(loggerName);
                if (this.m_logLevel != null) {
                    this.m_logger.setLogLevel(this.m_logLevel);
                }
            } else {
                this.m_logger.setLoggerName(loggerName);
            }

            this.m_loggerName = loggerName;
            this.m_configMap.put("loggerName", loggerName);
            // After start, changes are also passed to config.
            if (this.m_started) {
                this.config("loggerName", loggerName);
            }
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    /**
     * Unlike the other accessors this one is not synchronized. It reads through getLogger, which
     * is, so calling it before any logger name is set installs the default logger as a side
     * effect.
     */
    public String getLoggerName() {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_getLoggerName) ? events.enter(Events.IN_ResourceAdapter_getLoggerName, this) : null;

        String result;
        try {
            RALogger logger = this.getLogger();
            result = logger == null ? null : logger.getLoggerName();
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    public synchronized void setLogLevel(String lvlstr) throws ResourceException {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_setLogLevel) ? events.enter(Events.IN_ResourceAdapter_setLogLevel, this, lvlstr) : null;

        try {
            // An unrecognized level string yields null and is rejected with an
            // IllegalArgumentException, which the abort helper rethrows.
            Level lvl = RALogLevel.string2level(lvlstr);
            if (lvl == null) {
                throw RAUtils.toIllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01006", lvlstr, "logLevel"));
            }

            // The level is pushed to the logger only when a logger name has been set; otherwise it
            // is just stored, and setLoggerName applies it when it creates the logger.
            if (this.m_loggerName != null && this.m_logger != null) {
                this.m_logger.setLogLevel(lvl);
            }

            this.m_logLevel = lvl;
            // The config map keeps the caller's string, while getLogLevel returns the Level's own
            // name, so the two may differ in form.
            this.m_configMap.put("logLevel", lvlstr);
            if (this.m_started) {
                this.config("logLevel", lvlstr);
            }
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    public synchronized String getLogLevel() {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_getLogLevel) ? events.enter(Events.IN_ResourceAdapter_getLogLevel, this) : null;

        String result;
        try {
            result = this.m_logLevel == null ? null : this.m_logLevel.getName();
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    /**
     * Lazily falls back to the default logger, so callers never receive null from here.
     */
    public synchronized RALogger getLogger() {
        if (this.m_logger == null) {
            this.m_logger = RALogger.getDefaultLogger();
        }

        return this.m_logger;
    }

    synchronized String getApplicationName() {
        return this.m_applicationName;
    }

    synchronized String getConnectorName() {
        return this.m_connectorName;
    }

    /**
     * Requires start to have run, since the work manager comes from the BootstrapContext and the
     * endpoint goes into the map start creates. A spec that is not an ActivationSpecImpl fails the
     * cast and surfaces as a ResourceException through the abort helper.
     */
    public void endpointActivation(MessageEndpointFactory mepfact, ActivationSpec aspec) throws ResourceException {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_endpointActivation) ? events.enter(Events.IN_ResourceAdapter_endpointActivation, this, mepfact, aspec) : null;

        try {
            ActivationSpecImpl.Validated validatedAS = ((ActivationSpecImpl)aspec).getValidated();
            WorkManager workManager;
            // The lock is taken only to read the context and later to register the manager; the
            // EndpointManager itself is built without holding the adapter's monitor.
            synchronized (this) {
                workManager = this.m_bootContext.getWorkManager();
            }

            EndpointManager em = new EndpointManager(this, workManager, mepfact, validatedAS, events.with(frame));
            synchronized (this) {
                // Endpoints are keyed by their MessageEndpointFactory, which is the key
                // endpointDeactivation uses to find and close them.
                this.m_activeEndpointMap.put(mepfact, em);
            }
        } catch (Throwable t) {
            throw Events.abortResourceException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    public void endpointDeactivation(MessageEndpointFactory mepfact, ActivationSpec aspec) {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_endpointDeactivation) ? events.enter(Events.IN_ResourceAdapter_endpointDeactivation, this, mepfact, aspec) : null;

        try {
            synchronized (this) {
                try {
                    // Removing before closing means a second deactivation of the same factory
                    // finds no entry and logs a warning instead of closing twice.
                    EndpointManager em = this.m_activeEndpointMap.remove(mepfact);
                    if (em != null) {
                        em.close();
                    } else {
                        this.warn("endpointDeactivation", "J2EE GJRA-01100", mepfact);
                    }
                } catch (Exception e) {
                }

            }
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    /**
     * Builds one recovery wrapper per usable spec for transaction recovery; specs that do not
     * resolve to an adapter factory are skipped rather than failing the call.
     */
    public synchronized XAResource[] getXAResources(ActivationSpec[] aspecs) throws ResourceException {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_getXAResources) ? events.enter(Events.IN_ResourceAdapter_getXAResources, this, new Object[]{aspecs}) : null;

        XAResource[] result;
        try {
            // A null array is treated as no specs and answered with an empty array.
            if (aspecs == null) {
                this.debug("getXAResources", "the ActivationSpec array is null");
                result = new XAResource[0];
            } else {
                // The set drops duplicate XAResources as judged by their equals method, so two
                // specs that yield equal wrappers contribute one entry.
                Set xaresSet = new HashSet();

                XAResource[] xaresArray;
                try {
                    for(int i = 0; i < aspecs.length; ++i) {
                        XAResource xares = this.getXAResourceFromOneSpec(aspecs[i]);
                        if (xares != null) {
                            xaresSet.add(xares);
                        }
                    }
                } catch (ResourceException re) {
                    // If one spec fails partway, the wrappers already built are cleaned up before
                    // rethrowing, so none of them is left open.
                    this.warn("getXAResources", "Get ResourceException", re);
                    this.cleanupRecoveryWrappers(xaresSet);
                    throw re;
                }

                // Copies element by element because the set is raw and toArray returns Object[].
                Object[] objArray = xaresSet.toArray();
                xaresArray = new XAResource[objArray.length];

                for(int i = 0; i < objArray.length; ++i) {
                    xaresArray[i] = (XAResource)objArray[i];
                }

                result = xaresArray;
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
     * Returns null, and logs at debug, for each case that cannot give a recovery resource: a
     * foreign spec type, no connection factory name, a JNDI lookup giving null, an object that is
     * not an XAConnectionFactory, or one that is not a FactoryBase.
     */
    private XAResource getXAResourceFromOneSpec(ActivationSpec aspec) throws ResourceException {
        if (!(aspec instanceof ActivationSpecImpl)) {
            this.debug("getXAResourceFromOneSpec", "The ActivationSpec is not an ActivationSpecImpl");
            return null;
        } else {
            String factJndiName = ((ActivationSpecImpl)aspec).getConnectionFactory();
            if (factJndiName == null) {
                this.debug("getXAResourceFromOneSpec", "The connectionFactory is not set");
                return null;
            } else {
                Object factobj = RAUtils.lookupUsingJndi("getXAResourceFromOneSpec", factJndiName, events);
                if (factobj == null) {
                    this.debug("getXAResourceFromOneSpec", "The factory object looked up from jndi url " + factJndiName + " is null");
                    return null;
                } else if (!(factobj instanceof XAConnectionFactory)) {
                    this.debug("getXAResourceFromOneSpec", "The factory object looked up from jndi url " + factJndiName + " is not XAConnectionFactory", factobj);
                    return null;
                } else if (!(factobj instanceof FactoryBase)) {
                    this.debug("getXAResourceFromOneSpec", "invalid (non-RA) factory");
                    return null;
                } else {
                    FactoryBase cf = (FactoryBase)factobj;
                    // The wrapper is built around the factory's managed connection factory.
                    return new RecoveryWrapper(cf.getMCF());
                }
            }
        }
    }

    private void cleanupRecoveryWrappers(Set xaresSet) {
        if (xaresSet != null) {
            Iterator iter = xaresSet.iterator();

            while(iter.hasNext()) {
                // The cast holds because getXAResourceFromOneSpec only ever adds RecoveryWrapper
                // instances to this set.
                RecoveryWrapper rw = (RecoveryWrapper)iter.next();
                rw.cleanup();
            }

        }
    }

    private NotSupportedException notDynamic(String prop_name) {
        String msg = "Can not set the property " + prop_name + " dynamically";
        this.debug("notDynamic", msg);
        return new NotSupportedException(msg);
    }

    /**
     * Order matters: the default group is ensured and the endpoint map and context are set before
     * m_started flips, which then locks the group and provider setters.
     */
    public synchronized void start(BootstrapContext bootctx) throws ResourceAdapterInternalException {
        this.enterMajor("start");
        this.validateAddressingStyle();
        this.m_activeEndpointMap = new HashMap();
        this.m_bootContext = bootctx;
        this.mbean_server = MBeanServerFactory.createMBeanServer();
        this.m_started = true;
        // Logs the adapter together with a dump of m_configMap, where the provider definitions
        // appear only in filtered form.
        this.createMsg("start", this.toString() + "\n" + this.dumpConfigs());
        this.exitMajor("start");
    }

    public synchronized void stop() {
        this.enterMajor("stop");
        // Set first so that concurrent registration paths see the adapter as stopped before
        // teardown begins.
        this.stopped = true;
        if (this.name != null) {
            // removeName reads and edits the shared registry, so the adapters monitor is held,
            // taken after this adapter's own monitor, the same order setName uses.
            synchronized (adapters) {
                this.removeName();
            }
        }

        try {
            // Each endpoint is closed on its own, and a failure in one does not stop the others
            // from being closed.
            for (EndpointManager em : this.m_activeEndpointMap.values()) {
                try {
                    em.close();
                } catch (Throwable e) {
                }
            }

            this.m_activeEndpointMap = null;
            this.managedConnectionFactories.clear();
        } catch (Throwable ex) {
            this.warn("stop", ex);
        }

        this.mbean_server = null;
        this.m_started = false;
        this.exitMajor("stop");
    }

    BootstrapContext getBootContext() {
        return this.m_bootContext;
    }

    /**
     * True whenever no BootstrapContext has been supplied through start.
     */
    boolean isClient() {
        return this.m_bootContext == null;
    }

    synchronized void addFactory(ManagedFactoryBase factory) throws JMSException {
        if (this.stopped) {
            String func = "addFactory";
            // The message combines the method name with a catalogued error text that carries this
            // adapter's ID.
            String msg = "addFactory" + RAErrors.getMessage("J2EE GJRA-02004", this.getID());
            JMSException e = new javax.jms.IllegalStateException(msg);
            this.throwing("addFactory", e);
            throw e;
        } else {
            this.managedConnectionFactories.add(new WeakReference(factory));
        }
    }

    /**
     * Returns the live factories whose group equals the argument, which must not be null. While
     * scanning it removes references whose factory has been collected, so the list shrinks as
     * factories die.
     */
    synchronized List<ManagedFactoryBase> getManagedConnectionFactories(String group) {
        ArrayList<ManagedFactoryBase> result = new ArrayList();
        Iterator<WeakReference<ManagedFactoryBase>> i = this.managedConnectionFactories.iterator();

        while(i.hasNext()) {
            ManagedFactoryBase factory = i.next().get();
            if (factory == null) {
                i.remove();
            } else if (group.equals(factory.group())) {
                result.add(factory);
            }
        }

        return result;
    }

    private String getJMXName() {
        // Falls back to the adapter's ID when no connector name is set.
        return this.m_connectorName != null ? this.m_connectorName : this.getID();
    }

    String getJMXPath() {
        // Returns a key-property fragment that starts with a comma, for appending to an ObjectName
        // string, with the value quoted when needed.
        return ",OracleJMSConnector=" + JMXSupport.quoteIfNecessary(this.getJMXName());
    }

    private ResourceAdapterInternalException toResourceAdapterInternalException(String msg, Exception ex) {
        // The message and cause are wrapped into the exception type the container expects, and the
        // throw is logged before the exception is returned for the caller to throw.
        ResourceAdapterInternalException nex = (ResourceAdapterInternalException)RAUtils.make(ResourceAdapterInternalException.class, msg, ex);
        this.throwing(msg, nex);
        return nex;
    }

    private String dumpConfigs() {
        return "JMS Resource Adapter config properties:\n" + RAUtils.dumpMap(this.m_configMap);
    }

    HashMap getGroupMap() {
        return this.m_groupMap;
    }

    HashMap getRPMap() {
        return this.m_rpMap;
    }

    ArrayList getRPMBeanNames() {
        return this.m_rpMBeanNames;
    }

    ArrayList getGroupMBeanNames() {
        return this.m_groupMBeanNames;
    }

    JndiResourceProvider getRaResourceProvider(String rpName) {
        return (JndiResourceProvider)this.m_rpMap.get(rpName);
    }

    /**
     * Each parenthesized span becomes one RAObjectGroup, and text outside parentheses is skipped.
     * For "(a...)(b...)" the loop takes the span from index 0 through the first ')', resumes just
     * past it, takes the second span, and then stops when no '(' remains.
     */
    void parseGroupDefinitions(String groups) throws NotSupportedException {
        if (groups == null) {
            this.addDefaultGroupWithNoMacro();
        } else {
            int numGroups = 0;

            int gEnd;
            for(int pos = 0; pos < groups.length(); pos = gEnd + 1) {
                int gStart = groups.indexOf('(', pos);
                if (gStart < 0) {
                    break;
                }

                gEnd = groups.indexOf(')', gStart);
                // An opening parenthesis with no closing one rejects the whole definition.
                if (gEnd < 0) {
                    throw new NotSupportedException("Groups definition error: a group is not ended!");
                }

                String g = groups.substring(gStart, gEnd + 1);
                RAObjectGroup raObjGroup = new RAObjectGroup(g, this);
                String gName = raObjGroup.getName();
                // Names must be unique both within this string and against groups already in the
                // map, which this method never clears.
                if (this.m_groupMap.containsKey(gName)) {
                    throw new NotSupportedException("Adding a group failed: group(\"" + gName + "\") is already defined");
                }

                this.m_groupMap.put(gName, raObjGroup);
                ++numGroups;
            }

            // The empty-named default group is added only if the definitions did not define one
            // themselves.
            if (!this.m_groupMap.containsKey("")) {
                this.addDefaultGroupWithNoMacro();
            }

        }
    }

    void addDefaultGroupWithNoMacro() {
        this.m_groupMap.put("", new RAObjectGroup(this));
    }

    boolean isValidGroup(String group) {
        return this.m_groupMap.containsKey(group);
    }

    /**
     * Strings without '{', including null, are returned untouched and need no adapter or group.
     * Otherwise the named group must exist and does the substitution.
     */
    static String resolveMacros(ResourceAdapterImpl resourceAdapter, String s, String group) throws ResourceException {
        if (s != null && s.indexOf('{') >= 0) {
            if (resourceAdapter == null) {
                throw new ResourceException("Can not resolve macros -- no resource adapter set.");
            } else {
                RAObjectGroup raObjGroup = (RAObjectGroup)resourceAdapter.m_groupMap.get(group);
                if (raObjGroup == null) {
                    throw new ResourceException("Resolving macros failed: group(\"" + group + "\") not found!");
                } else {
                    return raObjGroup.resolveMacros(s);
                }
            }
        } else {
            return s;
        }
    }

    private void validateAddressingStyle() throws ResourceAdapterInternalException {
        // Ensures the default group exists even when setGroupDefinitions was never called.
        if (!this.m_groupMap.containsKey("")) {
            this.addDefaultGroupWithNoMacro();
        }

    }

    private boolean m_started = false;
    private String m_loggerName;
    private Level m_logLevel;
    /**
     * Records each configured property as given or processed by its setter, for the dump that
     * start logs.
     */
    Map m_configMap = new HashMap();
    private String m_applicationName;
    private String m_connectorName;
    private HashMap m_rpMap = new HashMap();
    private ArrayList m_rpMBeanNames = new ArrayList();
    private HashMap m_groupMap = new HashMap();
    private ArrayList m_groupMBeanNames = new ArrayList();
    private transient BootstrapContext m_bootContext;
    /**
     * Created in start and discarded by stop, so endpoint activation only works between the two.
     */
    private transient HashMap<MessageEndpointFactory, EndpointManager> m_activeEndpointMap;
    transient ObjectName m_objectName;
    /**
     * Maps each adapter name to weak references of adapters registered under it; all access is
     * guarded by the map's own monitor.
     */
    private static final HashMap<String, Vector<WeakReference<ResourceAdapterImpl>>> adapters;
    /**
     * Receives WeakRef entries whose adapter was collected, so their names can be purged from the
     * registry later.
     */
    private static ReferenceQueue<ResourceAdapterImpl> referenceQueue;
    private String name;
    static final String RESOURCEADAPTER_NAME = "OracleJMSConnector";

    static {
        // Forces Events and Trace to finish static initialization before the global Events
        // instance is read.
        InitUtils.forceInit(Events.classInitializationComplete);
        InitUtils.forceInit(Trace.classInitializationComplete);
        events = Events.getGlobal();
        adapters = new HashMap();
        referenceQueue = new ReferenceQueue();
    }

    // Drops this adapter and collected adapters from the registry, then
    // repeats for the names of references that the queue has reported.
    private void removeName() {
        // Must be called while holding the adapters monitor. The first pass uses this adapter's
        // current name, and later passes use the names carried by queued references.
        String cleanupName = this.name;

        while(true) {
            Vector<WeakReference<ResourceAdapterImpl>> list = adapters.get(cleanupName);
            if (list != null) {
                // Compacts the vector in place, keeping live references to other adapters. For [A,
                // this, cleared, B], dest ends at 2 and the list becomes [A, B].
                int dest = 0;

                for(int i = 0; i < list.size(); ++i) {
                    WeakReference<ResourceAdapterImpl> ref = list.elementAt(i);
                    ResourceAdapterImpl ra = ref.get();
                    if (ra != null && ra != this) {
                        if (dest != i) {
                            list.setElementAt(ref, dest);
                        }

                        ++dest;
                    }
                }

                if (dest != list.size()) {
                    // If no entries survive, the name is removed from the map instead of keeping
                    // an empty vector.
                    if (dest == 0) {
                        adapters.remove(cleanupName);
                    } else {
                        list.setSize(dest);
                    }
                }
            }

            Reference<? extends ResourceAdapterImpl> ref = referenceQueue.poll();
            if (ref == null) {
                return;
            }

            // Every reference put on this queue is a WeakRef, which keeps the name after its
            // referent is gone.
            WeakRef weakRef = (WeakRef)ref;
            cleanupName = weakRef.name;
        }
    }

    public synchronized void setName(String name) {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_setName) ? events.enter(Events.IN_ResourceAdapter_setName, this, name) : null;

        try {
            if (name != null) {
                // Surrounding whitespace is trimmed, and a blank name counts as no name.
                name = name.trim();
                if ("".equals(name)) {
                    name = null;
                }
            }

            // Once stopped, the registry is left alone but the name field is still updated.
            if (!this.stopped) {
                synchronized (adapters) {
                    // Drops any entry under the previous name, and collected entries, before
                    // registering under the new one, so one adapter is never listed under two
                    // names.
                    this.removeName();
                    if (name != null) {
                        Vector<WeakReference<ResourceAdapterImpl>> list = adapters.get(name);
                        if (list == null) {
                            list = new Vector();
                            adapters.put(name, list);
                        }

                        // Registered with the reference queue so that, once this adapter is
                        // collected, a later removeName purges the entry.
                        list.add(new WeakRef(this, referenceQueue, name));
                    }
                }
            }

            this.name = name;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave();
        }

    }

    public synchronized String getName() {
        Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapter_getName) ? events.enter(Events.IN_ResourceAdapter_getName, this) : null;

        String result;
        try {
            result = this.name;
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }

        if (frame != null) {
            frame.leave(result);
        }

        return result;
    }

    /**
     * Returns the one live adapter registered under the name, or null if none is live. Two live
     * adapters under the same name make the lookup ambiguous and raise a ResourceException.
     */
    static ResourceAdapterImpl lookupRA(String name) throws ResourceException {
        synchronized (adapters) {
            Vector<WeakReference<ResourceAdapterImpl>> list = adapters.get(name);
            ResourceAdapterImpl result = null;
            if (list != null) {
                for(int i = 0; i < list.size(); ++i) {
                    WeakReference<ResourceAdapterImpl> ref = list.elementAt(i);
                    ResourceAdapterImpl ra = ref.get();
                    if (ra != null) {
                        if (result != null) {
                            throw new ResourceException("Multiple ResourceAdapterImpl instances found: " + name);
                        }

                        result = ra;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Weak reference that remembers the registry name it was filed under, since get() returns null
     * by the time it is dequeued.
     */
    private static class WeakRef extends WeakReference<ResourceAdapterImpl> {
        final String name;

        WeakRef(ResourceAdapterImpl ra, ReferenceQueue<ResourceAdapterImpl> refQ, String name) {
            super(ra, refQ);
            this.name = name;
        }
    }
}
