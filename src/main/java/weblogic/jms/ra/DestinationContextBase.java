/*
 * Serves as a read-only JNDI context that turns a destination name into a wrapped JMS destination
 * found under a configurable location. The adapter name, group and rpContextLocation setters each
 * clear the cached resolved location, so the next lookup(String) expands it again through
 * ResourceAdapterImpl.resolveMacros with the current adapter, location and group. lookup(String)
 * appends the requested name to that prefix, fetches the object through RAUtils, checks that it is
 * a javax.jms.Destination and wraps it with the factory for the subclass's wrapper set. Listing
 * yields empty enumerations, and the remaining Context operations throw
 * OperationNotSupportedException; every public method is synchronized on the instance.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.Hashtable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.ra.api.events.DestinationContext;

/*
 * DestinationContext provides  name space container for
 * destinations addressable via the JMS JNDI API
 */
abstract class DestinationContextBase implements 
  Context, 
  Referenceable, 
  ResourceAdapterAssociation,
  DestinationContext,
  Serializable
{
  // ---------------------------------------------------------------------
  /*
   * initialized in subclass with actual definition of wrapper interface set
   */
  private final String wrapperSet;
  /*
   * wrapper factory for the wrapper set, looked up lazily
   */
  private transient volatile WrapperFactoryBase wrapperFactory;

  /**
   * Returns the cached factory, looking it up by wrapperSet on first use; the volatile read lets
   * later calls skip the lock. The field is transient, so after deserialization it is null and is
   * looked up again; a JMSException from the lookup propagates and leaves the field null.
   */
  private WrapperFactoryBase getWrapperFactory()
    throws JMSException
  {
    WrapperFactoryBase result = wrapperFactory;
    if (result == null) {
      synchronized(this) {
	result = WrapperFactoryBase.lookup(wrapperSet);
	wrapperFactory = result;
      }
    }
    return result;
  }

  static {
    // Reading these static fields makes the JVM initialize Events and Trace first, before this
    // class runs the Events.getGlobal() initializer of its own events field, which comes later in
    // textual order.
    InitUtils.forceInit(Events.classInitializationComplete);
    InitUtils.forceInit(Trace.classInitializationComplete);
  }

  // =======================================================================
  // adapter name
  // =======================================================================

  private String adapterName;

  /**
   * Trims the name and stores a blank one as null; for example "  " trims to "" and becomes null,
   * so lookup then has no adapter name to fall back on.
   */
  public synchronized void setAdapterName(String name)
    throws ResourceException
  {
    // A frame exists only when some listener watches this event; otherwise it stays null and the
    // leave call below is skipped.
    final Events.Frame frame = events.anyListeners(Events.IN_DestinationContext_setAdapterName) 
      ? events.enter(Events.IN_DestinationContext_setAdapterName, this, name)
      : null;
    
    try {
      if (name != null) {
	name = name.trim();
	if ("".equals(name)) {
	  name = null;
	}
      }
      adapterName = name;
      // Drops the cached expanded location so the next lookup re-expands macros with the new
      // adapter name.
      m_rpContextLocationResolved = null;

    } catch (Throwable t) {
      // Any failure is handed with the frame to Events.abortResourceException and the exception it
      // returns is thrown, so frame.leave is not reached.
      throw Events.abortResourceException(frame, t);
    }

    if (frame != null) {
      frame.leave();
    }

  }

  /**
   * Null when never set or when set to a blank value.
   */
  public synchronized String getAdapterName()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_DestinationContext_getAdapterName) 
      ? events.enter(Events.IN_DestinationContext_getAdapterName, this)
      : null;
    String result;
    
    try {
      result = adapterName;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  // =======================================================================
  // group name
  // =======================================================================

  private String m_group = "";

  /**
   * Null is stored as the empty string, so with the initial value of "" the group is never null
   * when lookup passes it on. Unlike the adapter name it is not trimmed.
   */
  public synchronized void setGroup(String name)
    throws ResourceException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_DestinationContext_setGroup) 
      ? events.enter(Events.IN_DestinationContext_setGroup, this, name)
      : null;
    
    try {
    if (name == null) {
      name = "";
    }

    m_group = name;
    // Group is an input to macro expansion, so the cached location is discarded.
    m_rpContextLocationResolved = null;

    } catch (Throwable t) {
      throw Events.abortResourceException(frame, t);
    }

    if (frame != null) {
      frame.leave();
    }

  }

  public synchronized String getGroup()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_DestinationContext_getGroup) 
      ? events.enter(Events.IN_DestinationContext_getGroup, this)
      : null;
    String result;

    try {
    result = m_group;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }

  // =======================================================================
  // rpContextLocation
  // =======================================================================
 
  private String m_rpContextLocation;

  /**
   * Stored as given, with no trimming; null is accepted.
   */
  public synchronized void setRpContextLocation(String name)
    throws ResourceException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_DestinationContext_setRpContextLocation) 
      ? events.enter(Events.IN_DestinationContext_setRpContextLocation, this, name)
      : null;
    
    try {
    m_rpContextLocation = name;
    // The raw location changed, so its expanded form is discarded.
    m_rpContextLocationResolved = null;

    } catch (Throwable t) {
      throw Events.abortResourceException(frame, t);
    }

    if (frame != null) {
      frame.leave();
    }

  }

  public synchronized String getRpContextLocation()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_DestinationContext_getRpContextLocation) 
      ? events.enter(Events.IN_DestinationContext_getRpContextLocation, this)
      : null;
    String result;

    try {
    result = m_rpContextLocation;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }

  // =======================================================================
  // reference
  // =======================================================================

  private Reference reference;

  /**
   * Stores the Reference that getReference returns; getReference yields null until this is called.
   */
  public synchronized void setReference(Reference ref)
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Referenceable_setReference)
      ? events.enter(Events.IN_Referenceable_setReference, this, ref)
      : null;

    try {
    reference = ref;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave();
    }
  }

  public synchronized Reference getReference()
    throws NamingException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Referenceable_getReference)
      ? events.enter(Events.IN_Referenceable_getReference, this)
      : null;

    Reference result;

    try {
    result = reference;
    } catch (Throwable t) {
      throw Events.abortNamingException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }

  // =======================================================================
  // resourceAdapter
  // =======================================================================

  private transient ResourceAdapterImpl m_resourceAdapter;
  
  /**
   * When an adapter name is set, the adapter registered under it must be this same instance
   * (compared by identity); an unknown name is tolerated because lookup failures are swallowed.
   * The cast below turns any ResourceAdapter that is not a ResourceAdapterImpl into a
   * ClassCastException, which the catch converts like other failures.
   */
  public synchronized void setResourceAdapter(ResourceAdapter ra)
    throws ResourceException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapterAssociation_setResourceAdapter)
      ? events.enter(Events.IN_ResourceAdapterAssociation_setResourceAdapter, this, ra)
      : null;

    try {
      if (adapterName != null) {
	ResourceAdapterImpl named_ra = null;
	try {
	  named_ra = ResourceAdapterImpl.lookupRA(adapterName);
	} catch (ResourceException re) {
	  // lookup failure is ignored
	}
	
	if((named_ra != null) && (named_ra != ra)) {
	  String msg = "ResourceAdapter already set to different instance as per: " + adapterName;
	  throw new ResourceException(msg);
	}
      }
      m_resourceAdapter = (ResourceAdapterImpl) ra;

    } catch (Throwable t) {
      throw Events.abortResourceException(frame, t);
    }
      
    if (frame != null) {
      frame.leave();
    }
  }

  public synchronized ResourceAdapter getResourceAdapter()
  {
    final Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapterAssociation_getResourceAdapter)
      ? events.enter(Events.IN_ResourceAdapterAssociation_getResourceAdapter, this)
      : null;

    ResourceAdapter result;
    try {
    result = m_resourceAdapter;
    } catch (Throwable t) {
      throw Events.abortRuntimeException(frame, t);
    }

    if (frame != null) {
      frame.leave(result);
    }
    return result;

  }

  // =======================================================================
  // listing always yields no content
  // =======================================================================

  static class EmptyNamingEnumerationImpl extends EmptyEnumeration
    implements NamingEnumeration
  {
    /**
     * Always false, matching hasMoreElements; next() calls nextElement, which throws
     * NoSuchElementException.
     */
    public boolean hasMore()
      throws NamingException { return false; }
    
    public Object next()
      throws NamingException { return nextElement(); }
    
    public void close()
      throws NamingException {}
  }

  /**
   * Returns a fresh empty enumeration for any name, so the context always appears to contain
   * nothing.
   */
  public synchronized NamingEnumeration list(Name name)
    throws NamingException
  {
    return new EmptyNamingEnumerationImpl();
  }

  public synchronized NamingEnumeration list(String name)
    throws NamingException
  {
    return new EmptyNamingEnumerationImpl();
  }

  // =======================================================================
  // lookup
  // =======================================================================

  public synchronized Object lookup(Name name) throws NamingException
  {
    // Only string names are resolved; see lookup(String).
    throw new OperationNotSupportedException();
  }

  /**
   * Picks the adapter in order: the injected one, else the one registered under adapterName, else
   * null. The expanded prefix is computed once and reused until a setter clears it, and the name
   * is appended with no separator, so a prefix "jms/" and a name "Queue1" give "jms/Queue1".
   */
  public synchronized Object lookup(String name) throws NamingException
  {
    DestinationBase raDest = null;

    try {
      ResourceAdapterImpl ra;
      if (m_resourceAdapter != null) {
	ra = m_resourceAdapter;
      } else if (adapterName != null) {
	ra = ResourceAdapterImpl.lookupRA(adapterName);
      } else {
	ra = null;
      }

      // Null means unset or cleared by setAdapterName, setGroup or setRpContextLocation.
      if (m_rpContextLocationResolved == null) {
	m_rpContextLocationResolved =
	  ResourceAdapterImpl.resolveMacros(ra,
					    m_rpContextLocation,
					    m_group);
      }

      String location = m_rpContextLocationResolved + name;

      Object object = RAUtils.lookupUsingRpResourceLocation("lookup",
							    location, 
							    ra,
							    events);
    // -----------------------------------------------------------------------
    // health check: object should inherit from interface required to wrap
      Destination rpDest = null;
      try {
	// The cast doubles as a type check; on failure a message listing the name, the resolved
	// location, the object found and the required interface is built.
	rpDest = (Destination) object;
      } catch (ClassCastException cce) {
	StringBuilder sb = new StringBuilder();
	sb
	  .append("Object looked-up in destination context does not implement required interface.\n")
	  .append("   ").append("provided location: ").append(name).append("\n")
	  .append("   ").append("resolved rpResourceLocation: ").append(location).append("\n")
	  .append("   ").append("object:\n");
	Format.emitObject(sb, "      ", object);
	sb
	  .append("   ").append("required interface:\n");
	Format.emitClass(sb, "      ", Destination.class);
	NamingException ne = new NamingException(sb.toString());
	// Keeps the ClassCastException attached to the NamingException.
	Except.linkThrowable(ne, cce);
	throw ne;
      }
    // -----------------------------------------------------------------------
      raDest = RAUtils.wrapDestination(getWrapperFactory(),
				       rpDest,
				       m_group,
				       events);
    } catch (JMSException je) {
      // A JMSException, for example from the wrapper factory lookup or the wrapping step, is
      // reported as a NamingException with message GJRA-02400 and the original kept as its cause.
      NamingException nex = new NamingException(
	RAErrors.getMessage("J2EE GJRA-02400", name, je.toString()));
      nex.initCause(je);
      throw nex;

    } catch (ResourceException re) {
      // A ResourceException, for example from the adapter lookup by name, is reported the same
      // way.
      NamingException nex = new NamingException(
	RAErrors.getMessage("J2EE GJRA-02400", name, re.toString()));
      nex.initCause(re);
      throw nex;

    }
    return raDest;

  }

  // =======================================================================
  // Not Supported
  // =======================================================================

  public synchronized void close() throws NamingException
  {
    // This and the methods below that throw reject every change to bindings, subcontexts or
    // environment, plus name parsing, composition and link lookup.
    throw new OperationNotSupportedException();
  }

  public synchronized void rename(Name oldName, Name newName) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void rename(String oldName, String newName) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Object addToEnvironment(String propName, Object propVal) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void bind(String name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void bind(Name name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Name composeName(Name name, Name prefix) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized String composeName(String name, String prefix) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Context createSubcontext(Name name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Context createSubcontext(String name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void destroySubcontext(String name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void destroySubcontext(Name name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Hashtable getEnvironment() throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized String getNameInNamespace() throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized NameParser getNameParser(String name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized NameParser getNameParser(Name name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized NamingEnumeration listBindings(String name) throws NamingException
  {
    // Behaves like list: no bindings are ever reported.
    return new EmptyNamingEnumerationImpl();
  }

  public synchronized NamingEnumeration listBindings(Name name) throws NamingException
  {
    return new EmptyNamingEnumerationImpl();
  }

  public synchronized Object lookupLink(Name name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Object lookupLink(String name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void rebind(Name name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void rebind(String name, Object obj) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized Object removeFromEnvironment(String propName) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void unbind(Name name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  public synchronized void unbind(String name) throws NamingException
  {
    throw new OperationNotSupportedException();
  }

  // =======================================================================
  // private data
  // =======================================================================

  private String m_rpContextLocationResolved;

  /**
   * Shared global event sink used by every accessor frame; it is set after the static block above
   * has forced Events to initialize.
   */
  private static final Events events = Events.getGlobal();

  // =======================================================================
  // package scoped methods
  // =======================================================================

  /* 
   * package-private constructor, called by subclass constructors.
   */
  DestinationContextBase(String wrapperSet)
  {
    // Names the wrapper set whose factory getWrapperFactory looks up; it is final, so a context is
    // tied to one set.
    this.wrapperSet = wrapperSet;
  }
 
}
