/*
 * Administered JMS topic object for a resource adapter. The setters for adapter name, group and
 * resource location record their values and drop any cached resolution. The first call that needs
 * the provider's topic resolves it lazily: it expands macros in the resource location, looks the
 * topic up through RAUtils, and wraps it with a WrapperFactoryBase found from the concrete class
 * name. The ResolvedTopic is cached in a volatile field that is read without a lock and built
 * under the object's monitor, which ra_getRA requires. Public methods report entry and exit to
 * Events listeners only when any are registered, and serialization resolves the topic first so the
 * cached resolution is written with the object.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Topic;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.ra.api.events.Destination;

abstract class TopicAdminBase
  extends DestinationBase
  implements Topic, Referenceable, ResourceAdapterAssociation, Destination
{
  /**
   * Both this and ra_unwrapTopicAdmin go through ra_getResolvedTopic, so either one may trigger
   * the lazy lookup and throw JMSException if it fails.
   */
  @Override
  final javax.jms.Destination ra_getRPDestination() throws JMSException
  {
    return ra_getResolvedTopic().ra_getRPTopic();
  }
  
  @Override
  final boolean ra_isQueue()
  {
    return false;
  }
  
  final Topic ra_unwrapTopicAdmin()
    throws JMSException
  {
    return ra_getResolvedTopic().ra_getRPTopic();
  }
  
  /**
   * Prefers an adapter associated through setResourceAdapter, then one looked up by adapterName,
   * and otherwise returns null. Callers must hold this object's monitor.
   */
  private ResourceAdapterImpl ra_getRA()
    throws ResourceException
  {
    if (Contract.preconditions) {
      Contract.assertLockHeld(this);
    }
    ResourceAdapterImpl result;
    if (this.resourceAdapter != null) {
      result = this.resourceAdapter;
    } else if (this.adapterName != null) {
      result = ResourceAdapterImpl.lookupRA(this.adapterName);
    } else {
      result = null;
    }
    return result;
  }
  
  /**
   * Synchronized because ra_getRA asserts that the monitor is held.
   */
  synchronized JndiInfo ra_getRPJndiInfo()
    throws ResourceException
  {
    ResourceAdapterImpl ra = ra_getRA();
    // Macro expansion uses the current group, so changing the group can change which location is
    // resolved.
    String resLoc = ResourceAdapterImpl.resolveMacros(ra, this.rpResourceLocation, this.group);
    return RAUtils.getJndiInfoUsingRpResourceLocation("getAdminObject", resLoc, ra);
  }
  
  private TopicBase ra_createTopic(Topic topic, String group, boolean checkGroup)
    throws JMSException
  {
    // The factory is cached in a transient field, so the name-based lookup runs once per instance
    // and again after deserialization.
    WrapperFactoryBase factory = this.wrapperFactory;
    if (factory == null)
    {
      // The wrapper factory is named by the concrete class name without its "TopicAdmin" suffix
      String className = getClass().getSimpleName();
      String prefix = className.substring(0, className.length() - "TopicAdmin".length());
      factory = WrapperFactoryBase.lookup(prefix);
      this.wrapperFactory = factory;
    }
    return factory.createTopic(topic, group, checkGroup);
  }
  
  @Override
  final ResolvedTopic ra_getResolvedTopic()
    throws JMSException
  {
    // The fast path reads the volatile cache without locking. A value cleared by a setter forces
    // the next call to resolve again.
    ResolvedTopic resolved = this.resolvedTopic;
    if (resolved != null) {
      return resolved;
    }
    // Resolution runs under this object's monitor because ra_getRA asserts the lock and the
    // setters that change its inputs are synchronized.
    synchronized (this)
    {
      try
      {
        ResourceAdapterImpl ra = ra_getRA();
        String resLoc = ResourceAdapterImpl.resolveMacros(ra, this.rpResourceLocation, this.group);
        Topic rpTopic = (Topic)RAUtils.lookupUsingRpResourceLocation("getAdminObject", resLoc, ra, this.events);
        resolved = ra_createTopic(rpTopic, this.group, true);
        this.resolvedTopic = resolved;
        return resolved;
      }
      catch (ResourceException re)
      {
        // Lookup failures surface as InvalidDestinationException with the ResourceException linked
        // to it, which fits the JMSException-only signature.
        JMSException je = new InvalidDestinationException(re.getMessage());
        Except.linkException(je, re);
        throw je;
      }
    }
  }
  
  @Override
  public synchronized void setAdapterName(String adapterName)
    throws ResourceException
  {
    // The enter call and its arguments are evaluated only when a listener is registered. Otherwise
    // frame stays null and leave is skipped, and on failure the frame is never left here.
    Events.Frame frame = this.events.anyListeners(Events.IN_Destination_setAdapterName) ? this.events.enter(Events.IN_Destination_setAdapterName, this, adapterName) : null;
    try
    {
      // Trimming makes blank names act as unset: "  " becomes "" and then null, so ra_getRA falls
      // back to the associated adapter.
      if (adapterName != null)
      {
        adapterName = adapterName.trim();
        if ("".equals(adapterName)) {
          adapterName = null;
        }
      }
      this.adapterName = adapterName;
      // Clearing the cache makes the next ra_getResolvedTopic look the topic up again with the new
      // adapter name.
      this.resolvedTopic = null;
    }
    catch (Throwable t)
    {
      throw Events.abortResourceException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  @Override
  public synchronized String getAdapterName()
  {
    String result;
    Events.Frame frame = this.events.anyListeners(Events.IN_Destination_getAdapterName) ? this.events.enter(Events.IN_Destination_getAdapterName, this) : null;
    try
    {
      result = this.adapterName;
    }
    catch (Throwable t)
    {
      throw Events.abortRuntimeException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  
  /**
   * Used to look up the adapter when none is associated. It is null when unset and never blank.
   */
  private String adapterName;
  /**
   * Never null, because setGroup maps null to the empty string.
   */
  private String group = "";
  private String rpResourceLocation;
  private Reference reference;
  /**
   * Transient, so after deserialization only adapterName can locate the adapter.
   */
  private transient ResourceAdapterImpl resourceAdapter;
  /**
   * Not transient: writeObject fills it before serializing so the resolved form travels with the
   * object.
   */
  private volatile ResolvedTopic resolvedTopic;
  private transient volatile WrapperFactoryBase wrapperFactory;
  
  @Override
  public synchronized void setGroup(String group)
    throws ResourceException
  {
    Events.Frame frame = this.events.anyListeners(Events.IN_Destination_setGroup) ? this.events.enter(Events.IN_Destination_setGroup, this, group) : null;
    try
    {
      // A null argument is stored as "", keeping the field non-null like its initial value when
      // passed to resolveMacros.
      if (group == null) {
        group = "";
      }
      this.group = group;
      this.resolvedTopic = null;
    }
    catch (Throwable t)
    {
      throw Events.abortResourceException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  @Override
  public synchronized String getGroup()
  {
    String result;
    Events.Frame frame = this.events.anyListeners(Events.IN_Destination_getGroup) ? this.events.enter(Events.IN_Destination_getGroup, this) : null;
    try
    {
      result = this.group;
    }
    catch (Throwable t)
    {
      throw Events.abortRuntimeException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  
  @Override
  public synchronized void setRpResourceLocation(String rpResourceLocation)
    throws ResourceException
  {
    Events.Frame frame = this.events.anyListeners(Events.IN_Destination_setRpResourceLocation) ? this.events.enter(Events.IN_Destination_setRpResourceLocation, this, rpResourceLocation) : null;
    try
    {
      // Stored as given, without trimming; the cache is cleared so the new location is used on the
      // next resolution.
      this.rpResourceLocation = rpResourceLocation;
      this.resolvedTopic = null;
    }
    catch (Throwable t)
    {
      throw Events.abortResourceException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  @Override
  public synchronized String getRpResourceLocation()
  {
    String result;
    Events.Frame frame = this.events.anyListeners(Events.IN_Destination_getRpResourceLocation) ? this.events.enter(Events.IN_Destination_getRpResourceLocation, this) : null;
    try
    {
      result = this.rpResourceLocation;
    }
    catch (Throwable t)
    {
      throw Events.abortRuntimeException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  
  /**
   * Not synchronized, since ra_getResolvedTopic does its own locking. The name comes from the
   * provider topic via Provider.getTopicName.
   */
  @Override
  public String getTopicName()
    throws JMSException
  {
    String result;
    Events.Frame frame = this.events.anyListeners(Events.IN_Topic_getTopicName) ? this.events.enter(Events.IN_Topic_getTopicName, this) : null;
    try
    {
      result = Provider.getTopicName(this.events, ra_getResolvedTopic().ra_getRPTopic());
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  
  public synchronized void setReference(Reference reference)
  {
    Events.Frame frame = this.events.anyListeners(Events.IN_Referenceable_setReference) ? this.events.enter(Events.IN_Referenceable_setReference, this, reference) : null;
    try
    {
      this.reference = reference;
    }
    catch (Throwable t)
    {
      throw Events.abortRuntimeException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  public synchronized Reference getReference()
    throws NamingException
  {
    Reference result;
    Events.Frame frame = this.events.anyListeners(Events.IN_Referenceable_getReference) ? this.events.enter(Events.IN_Referenceable_getReference, this) : null;
    try
    {
      // Created lazily on first call and then reused. setReference can replace it, and a reference
      // set back to null is recreated here.
      if (this.reference == null) {
        this.reference = new TopicReference(this);
      }
      result = this.reference;
    }
    catch (Throwable t)
    {
      throw Events.abortNamingException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  
  public synchronized void setResourceAdapter(ResourceAdapter ra)
    throws ResourceException
  {
    Events.Frame frame = this.events.anyListeners(Events.IN_ResourceAdapterAssociation_setResourceAdapter) ? this.events.enter(Events.IN_ResourceAdapterAssociation_setResourceAdapter, this, ra) : null;
    try
    {
      // When a name is configured, any adapter found under that name must be the very instance
      // being associated. A failed lookup is ignored and the association proceeds.
      if (this.adapterName != null)
      {
        ResourceAdapterImpl namedRA = null;
        try
        {
          namedRA = ResourceAdapterImpl.lookupRA(this.adapterName);
        }
        catch (ResourceException e) {}
        if ((namedRA != null) && (namedRA != ra)) {
          throw new ResourceException("ResourceAdapter already set to different instance as per: " + this.adapterName);
        }
      }
      // The cast accepts only ResourceAdapterImpl instances; any other type fails and is reported
      // through abortResourceException.
      this.resourceAdapter = ((ResourceAdapterImpl)ra);
    }
    catch (Throwable t)
    {
      throw Events.abortResourceException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  public synchronized ResourceAdapter getResourceAdapter()
  {
    ResourceAdapter result;
    Events.Frame frame = this.events.anyListeners(Events.IN_ResourceAdapterAssociation_getResourceAdapter) ? this.events.enter(Events.IN_ResourceAdapterAssociation_getResourceAdapter, this) : null;
    try
    {
      result = this.resourceAdapter;
    }
    catch (Throwable t)
    {
      throw Events.abortRuntimeException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    Events.Frame frame = this.events.anyListeners(Events.IN_Serializable_writeObject) ? this.events.enter(Events.IN_Serializable_writeObject, this, out) : null;
    try
    {
      // Resolve the topic so the resolved form is serialized along with this object
      try
      {
        // Forces resolution so resolvedTopic is filled before defaultWriteObject. On failure a
        // warning and stack trace go to standard output, and the object is written with whatever
        // resolvedTopic holds.
        ra_getResolvedTopic();
      }
      catch (JMSException je)
      {
        System.out.println("WARNING:  Unable to resolve underlying JMS topic.");
        je.printStackTrace(System.out);
      }
      out.defaultWriteObject();
    }
    catch (Throwable t)
    {
      throw Events.abortIOException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
}
