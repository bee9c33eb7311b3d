/*
 * Looks up objects by name through JNDI, using an optional environment table and an optional admin
 * table taken from a properties map. It also builds JMS connections, and one cached transacted
 * session, from a connection factory found at the configured admin location. The naming context
 * and the session are transient and created lazily, so after deserialization they are rebuilt on
 * first use. Every JNDI and JMS call goes through Provider together with the shared events object.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;
import javax.resource.ResourceException;

class JndiResourceProvider implements Serializable {

    // events to use in calls to Provider's API for invoking JNDI methods
    final static private Events events;

    // configuration property keys
    private final static String CONFIG_JNDI_ENV = "jndiEnv";
    private final static String CONFIG_ADMIN    = "admin";

   static {
      // If the flag read from Events is false, forceInit throws a RuntimeException instead of
      // letting a circular class initialization go on; events is assigned only after that check
      // passes.
      InitUtils.forceInit(Events.classInitializationComplete);
      events = Events.getGlobal();
   }

   

    private final Hashtable m_jndiEnv;
    private final Hashtable m_admin;
    private transient Context m_context;

    /**
     * A Hashtable is kept as the same instance, so later changes made by its owner are seen here;
     * any other Map is copied, and because Hashtable rejects nulls, a null map or one with a null
     * key or value throws NullPointerException.
     */
    private static Hashtable mapToHashtable(Map map) {
        return map instanceof Hashtable ? (Hashtable)map : new Hashtable(map);
    }

    /**
     * Each configuration value must be a Map or a ClassCastException results; an absent key leaves
     * the field null, which later means a default InitialContext or no admin support.
     */
    JndiResourceProvider(Map props) throws ResourceException {
        m_jndiEnv = props.containsKey(CONFIG_JNDI_ENV) ? mapToHashtable((Map)props.get(CONFIG_JNDI_ENV)) : null;
        m_admin = props.containsKey(CONFIG_ADMIN) ? mapToHashtable((Map)props.get(CONFIG_ADMIN)) : null;
    }


   /* If the table contains java.naming.security.credentials
    return a copy of the table which contains decoded password.
    If it does not contain this key, then return the m_jndiEnv table.
    */
    private Hashtable processedJndiEnv() 
   {
      
        if (m_jndiEnv == null) {
            return null ;
        }
        if (m_jndiEnv.containsKey(InitialContext.SECURITY_CREDENTIALS)) {
   
            // Only the clone gets the decoded credential, so the stored table keeps the encoded
            // value and each call decodes afresh; the credential must be a String or the cast
            // below throws.
            Hashtable env = (Hashtable)m_jndiEnv.clone() ;
            String password = (String) env.get(InitialContext.SECURITY_CREDENTIALS);
            String decodedPassword = RAUtils.decodedPassword(password);
            // If it did not decode, leave the value alone.
            if (decodedPassword != null)
                    env.put(InitialContext.SECURITY_CREDENTIALS,decodedPassword);
            return env ;
        }
         // Without credentials, the stored table itself is returned rather than a copy.
         return m_jndiEnv ;
      
   
    }
    
    private Context newInitialContext() throws NamingException {
        if (m_jndiEnv == null)
            return new InitialContext();

        Hashtable env = processedJndiEnv();
        // The factory class is loaded only when this key holds a String; an absent or non-String
        // value falls back to a plain InitialContext over the environment.
        Object factoryNameObj = env.get("java.naming.factory.initial");
        if (!(factoryNameObj instanceof String))
            return new InitialContext(env);

        InitialContextFactory providerNamingFactory;

        try {
            // The class needs a public no-argument constructor and must implement
            // InitialContextFactory; any failure, including the cast, becomes a NamingException
            // with the cause linked.
            Class theClass = Class.forName((String) factoryNameObj);
            Constructor constructor = theClass.getConstructor();
            Object factoryObject = constructor.newInstance();
            providerNamingFactory = (InitialContextFactory)factoryObject;
        }
        catch (Throwable t) {
            NamingException ne = new NamingException();
            Except.linkThrowable(ne, t);
            throw ne;
        }
        
        return Provider.getInitialContext(events,providerNamingFactory,env);
        
    }

    synchronized Object getResource(String name) throws ResourceException {
        // A name made only of whitespace, such as "  ", trims to empty and is rejected just like
        // null.
        if (name == null || name.trim().equals("")) {
            throw new ResourceException("Error looking up resource, null or empty resource name!");
        }
        // Because the method is synchronized, concurrent first calls create only one context; if
        // creation fails, the field stays null and the next call tries again.
        if (m_context == null) {
            // created lazily, once
         try {
            m_context = newInitialContext();
         } catch (NamingException e) {
            ResourceException ex = new ResourceException(
               "Error creating naming context instance: " + e.getMessage(), e);
            ex.setLinkedException(e);
            throw ex;
         }
        }

        try {
            return Provider.lookup(events,m_context,name);
        } catch (NamingException e) {
            ResourceException ex = new ResourceException(
                "Error looking up resource '" + name + "': " + e.getMessage(),
                e);
            ex.setLinkedException(e);
            throw ex;
        }
    }

    JndiInfo getJndiInfo(String name) throws ResourceException {
        if (name == null || name.trim().equals("")) {
            throw new ResourceException("Error looking up resource, null or empty resource name!");
        }
        // No lookup happens here; when the environment table exists and has no credentials, the
        // returned map is the provider's own table, so changing it changes the provider's
        // environment, and a missing table gives a new empty HashMap.
        return new JndiInfo(name, (Map) (m_jndiEnv == null ? new HashMap() : processedJndiEnv()));
    }

    /**
     * Administration is available only when the admin table exists and has a
     * connectionFactoryLocation key; the key's value is not checked here.
     */
    private boolean supportsAdministration() {
        if (m_admin == null)
            return false;
        if (m_admin.containsKey(ADMIN_CF_LOCATION))
            return true;
        return false;
    }

    private final static String ADMIN_CF_LOCATION = "connectionFactoryLocation";

    /**
     * Callers check supportsAdministration first, so m_admin is non-null here; the location value
     * must be a String.
     */
    private ConnectionFactory lookupAdminCF(Context ctx) throws NamingException {
        String cfLoc = (String) m_admin.get(ADMIN_CF_LOCATION);
        return (ConnectionFactory) Provider.lookup(events,ctx, cfLoc);
    }

    // only create when you need it
    private transient Session m_jmsSess = null;
    
    /**
     * The session is built once and then returned on every later call; if any step throws, the
     * field stays null and a later call retries. The connection is started before the session is
     * created, and the session is transacted.
     */
    synchronized Session getJMSSession() throws JMSException {
        if (!supportsAdministration())
            throw new JMSException("Admin Connection Factory not defined!");
        if (m_jmsSess != null)
            return m_jmsSess;
            
        // actually do the creation
        ConnectionFactory cf = null;
        try {
            Context ctx = newInitialContext();
            cf = lookupAdminCF(ctx);
            Provider.close(events,ctx);
        }
        catch (NamingException ne) {
            // A naming failure from either context creation or the factory lookup comes out as a
            // JMSException that carries the NamingException as its linked exception.
            JMSException jmsEx = 
                new JMSException("Error creating JNDI InitialContext: " +
                ne.getMessage());
            jmsEx.setLinkedException(ne);
            throw jmsEx;
        }

        Connection conn = Provider.createConnection(events,cf);
        Provider.start(events,conn);
        m_jmsSess = Provider.createSession(events,conn, true, Session.SESSION_TRANSACTED);
        return m_jmsSess;
        
    }
    
    /**
     * Unlike getJMSSession, this is not synchronized and caches nothing: each call looks up the
     * factory again and returns a new connection that has not been started, which the caller owns
     * and must close.
     */
    Connection createJMSConnection() throws JMSException {
        if (!supportsAdministration())
            throw new JMSException("Admin Connection Factory not defined!");
        // actually do the creation
        ConnectionFactory cf = null;
        try {
            Context ctx = newInitialContext();
            cf = lookupAdminCF(ctx);
            Provider.close(events,ctx);
        }
        catch (NamingException ne) {
            JMSException jmsEx = 
                new JMSException("Error creating JNDI InitialContext: " +
                ne.getMessage());
            jmsEx.setLinkedException(ne);
            throw jmsEx;
        }

        Connection conn = Provider.createConnection(events,cf);
        return conn;
        
    }
    
}
