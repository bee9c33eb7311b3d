/*
 * Stands for a queue of the underlying provider and resolves it lazily. On first use,
 * ra_getResolvedQueue finds the resource adapter (the associated one, or one looked up by adapter
 * name) and expands macros in the resource location using the group. It then looks the queue up
 * and wraps it through a wrapper factory chosen from the concrete class name. The wrapped result
 * is cached until the adapter name, group or location changes. Public methods run inside event
 * frames that report entry, result and failure to any listeners.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.ObjectOutputStream;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.Referenceable;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.ra.api.events.Destination;

abstract class QueueAdminBase extends DestinationBase implements Queue, Referenceable, ResourceAdapterAssociation, Destination
{
  //-----------------------------------------------------------------------------------
  // WRAPPING THE RP SIDE:

  private transient volatile WrapperFactoryBase wrapperFactory;
  
  /**
   * Null means not yet resolved or reset by a setter; volatile so the unlocked fast path in
   * ra_getResolvedQueue sees a fully built value.
   */
  private volatile ResolvedQueue resolvedQueue;                //  Admin object:  Lazily managed.


  /**
   * Resolution happens here on demand, so even asking for the provider destination can fail with
   * an InvalidDestinationException if the lookup fails.
   */
  final javax.jms.Destination ra_getRPDestination() throws JMSException  { return ra_getResolvedQueue().ra_getRPQueue() ; }

  final boolean ra_isQueue() { return true; }


  //-----------------------------------------------------------------------------------
  // WRAPPING THE RA SIDE:

  final Queue ra_unwrapQueueAdmin() throws JMSException  { return ra_getResolvedQueue().ra_getRPQueue(); }


  //-----------------------------------------------------------------------------------

  private String    adapterName;          //  Use resourceAdapter instead, if it's not null.

  
  //-----------------------------------------------------------------------------------
  // MANAGING THE RESOURCE ADAPTER:


  private ResourceAdapterImpl ra_getRA() throws ResourceException  {
    // The caller must already hold this object's monitor: ra_getRPJndiInfo is synchronized and
    // ra_getResolvedQueue calls this inside synchronized(this).
    if (Contract.preconditions)  Contract.assertLockHeld(this);
    // An explicitly associated adapter wins over the configured name; with neither set the result
    // is null and is passed on as is to macro expansion and lookup.
    if (resourceAdapter != null)  return  resourceAdapter;
    if (adapterName != null)      return  ResourceAdapterImpl.lookupRA(adapterName);
    return null;
  }


  /**
   * Expands the location the same way ra_getResolvedQueue does, but returns the JNDI details
   * instead of performing the lookup.
   */
  synchronized JndiInfo ra_getRPJndiInfo() throws ResourceException  {
    ResourceAdapterImpl ra = ra_getRA();
    String resLoc = ResourceAdapterImpl.resolveMacros(ra, rpResourceLocation, group);
    return RAUtils.getJndiInfoUsingRpResourceLocation("getAdminObject", resLoc, ra);
  }


  private QueueBase ra_createQueue(Queue q, String group, boolean checkGroup) throws JMSException  {
    WrapperFactoryBase wf = wrapperFactory;
    if (wf == null)  {
      String cn = this.getClass().getSimpleName();
      // The simple class name must end in "QueueAdmin"; for a class named FooQueueAdmin the
      // factory looked up is "Foo".
      String wfcn = cn.substring(0, cn.length() - "QueueAdmin".length());
      wf = WrapperFactoryBase.lookup(wfcn);
      // Cached in a transient field, so after deserialization the factory is looked up again on
      // first use.
      wrapperFactory = wf;
    }

    return wf.createQueue(q, group, checkGroup);
  }


  /**
   * The cached value is returned without locking; only a miss takes the lock, looks up the
   * provider queue and stores the wrapped result.
   */
  final ResolvedQueue ra_getResolvedQueue() throws JMSException  {
    ResolvedQueue result = resolvedQueue;
    if (result != null)  return result;

    synchronized(this)  {
      try  {
        ResourceAdapterImpl ra = ra_getRA();
        String resLoc = ResourceAdapterImpl.resolveMacros(ra, rpResourceLocation, group);
        // The events object is passed along so listeners can see the lookup; the result is cast to
        // Queue.
        Queue rpQueue = (Queue)RAUtils.lookupUsingRpResourceLocation("getAdminObject", resLoc, ra, events);
        result = ra_createQueue(rpQueue, group, true);  // NB:  checkGroup is true
        resolvedQueue = result;
      }
      catch(ResourceException re)  {
        // Any ResourceException from finding the adapter, expanding macros or the lookup becomes
        // an InvalidDestinationException with the cause linked, so JMS callers only see
        // JMSException.
        JMSException je = new InvalidDestinationException(re.getMessage());
        Except.linkException(je, re);
        throw je;
      }
      return result;
    }
  }


  // Resource Adapter Association
  
  public synchronized void setAdapterName(String adapterName)  throws ResourceException  {Events.Frame ef = (events.anyListeners(Events.IN_Destination_setAdapterName) ? events.enter(Events.IN_Destination_setAdapterName, this, adapterName) : null);try  {    if (adapterName != null)  {
      // Blank names count as unset: "  " trims to "", which is stored as null, so ra_getRA then
      // relies on the associated adapter alone.
      adapterName = adapterName.trim();
      if ("".equals(adapterName))  { adapterName = null ; }
    }
    this.adapterName = adapterName;
    // Dropping the cache makes the next use resolve against the newly named adapter.
    resolvedQueue = null;
  }catch(Throwable eThrow){throw Events.abortResourceException(ef, eThrow);}if (ef != null) ef.leave();}

  public synchronized String getAdapterName()  {Events.Frame ef = (events.anyListeners(Events.IN_Destination_getAdapterName) ? events.enter(Events.IN_Destination_getAdapterName, this) : null);String result;try  {result = adapterName;
  }catch(Throwable eThrow){throw Events.abortRuntimeException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}

  //-----------------------------------------------------------------------------------
  // CONFIGURING THIS OBJECT:
  
  //  class Destination
  
  private String          group = "";                   // Assume default group for a queue.
  private String          rpResourceLocation;           // Location of the RP queue; may contain macros.


  //-----------------------------------------------------------------------------------
  // Changing the underlying details of this object:

  // Each setter drops the cached ResolvedQueue so that it is resolved again on next use.


  public synchronized void setGroup(String group)     throws ResourceException  {Events.Frame ef = (events.anyListeners(Events.IN_Destination_setGroup) ? events.enter(Events.IN_Destination_setGroup, this, group) : null);try  {    if (group == null)  { group = "" ; }
    // Null is stored as "", the same as the default group.
    this.group = group;
    resolvedQueue = null;
  }catch(Throwable eThrow){throw Events.abortResourceException(ef, eThrow);}if (ef != null) ef.leave();}

  public synchronized void setResourceAdapter(ResourceAdapter ra) throws ResourceException  {Events.Frame ef = (events.anyListeners(Events.IN_ResourceAdapterAssociation_setResourceAdapter) ? events.enter(Events.IN_ResourceAdapterAssociation_setResourceAdapter, this, ra) : null);try  {    if (adapterName != null)
    {
      ResourceAdapterImpl named_ra = null;
      // A name that fails to resolve is ignored, so it does not block the association.
      try  { named_ra = ResourceAdapterImpl.lookupRA(adapterName); } catch(ResourceException re)  {}
      // Refuses the association only when the configured name resolves to a different adapter
      // instance than the one given.
      if ((named_ra != null) && (named_ra != ra))
        throw new ResourceException("ResourceAdapter already set to different instance as per: " + adapterName);
    }
    // The argument must be a ResourceAdapterImpl or the cast fails; this setter leaves the cached
    // queue in place.
    this.resourceAdapter = (ResourceAdapterImpl)ra;
  }catch(Throwable eThrow){throw Events.abortResourceException(ef, eThrow);}if (ef != null) ef.leave();}

  public synchronized void setRpResourceLocation(String rpResourceLocation)    throws ResourceException  {Events.Frame ef = (events.anyListeners(Events.IN_Destination_setRpResourceLocation) ? events.enter(Events.IN_Destination_setRpResourceLocation, this, rpResourceLocation) : null);try  {    this.rpResourceLocation = rpResourceLocation;
    // A new location makes the next use look the queue up again at the new place.
    resolvedQueue = null;
  }catch(Throwable eThrow){throw Events.abortResourceException(ef, eThrow);}if (ef != null) ef.leave();}


  //-----------------------------------------------------------------------------------
  
  //  class Destination
  
  public synchronized String getGroup()               {Events.Frame ef = (events.anyListeners(Events.IN_Destination_getGroup) ? events.enter(Events.IN_Destination_getGroup, this) : null);String result;try  {result = group;
  }catch(Throwable eThrow){throw Events.abortRuntimeException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}

  /**
   * Returns the location as configured, with any macros still unexpanded.
   */
  public synchronized String getRpResourceLocation()                          {Events.Frame ef = (events.anyListeners(Events.IN_Destination_getRpResourceLocation) ? events.enter(Events.IN_Destination_getRpResourceLocation, this) : null);String result;try  {result = rpResourceLocation;
  }catch(Throwable eThrow){throw Events.abortRuntimeException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}

  //  class javax.jms.Queue  
  
  public String getQueueName() throws JMSException  {Events.Frame ef = (events.anyListeners(Events.IN_Queue_getQueueName) ? events.enter(Events.IN_Queue_getQueueName, this) : null);String result;try  {result = Provider.getQueueName(events, ra_getResolvedQueue().ra_getRPQueue());}catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}


  //  class javax.resource.Referenceable
  
  private Reference reference;

  /**
   * A reference stored here is what getReference returns from then on.
   */
  public synchronized void setReference(Reference reference)          {Events.Frame ef = (events.anyListeners(Events.IN_Referenceable_setReference) ? events.enter(Events.IN_Referenceable_setReference, this, reference) : null);try  {this.reference = reference;
  }catch(Throwable eThrow){throw Events.abortRuntimeException(ef, eThrow);}if (ef != null) ef.leave();}

  /**
   * Creates a QueueReference back to this object only when none is stored, so repeated calls
   * return the same instance.
   */
  public synchronized Reference getReference() throws NamingException  {Events.Frame ef = (events.anyListeners(Events.IN_Referenceable_getReference) ? events.enter(Events.IN_Referenceable_getReference, this) : null);Reference result;try  {    if (reference == null)  { reference = new QueueReference(this); }
    result = reference;
  }catch(Throwable eThrow){throw Events.abortNamingException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}


  //-----------------------------------------------------------------------------------
  
  //  class javax.resource.spi.ResourceAdapterAssociation

  private transient ResourceAdapterImpl resourceAdapter;

  /**
   * Returns only an explicitly associated adapter, never one found by name; the field is
   * transient, so this is null after deserialization until set again.
   */
  public synchronized ResourceAdapter getResourceAdapter()  {Events.Frame ef = (events.anyListeners(Events.IN_ResourceAdapterAssociation_getResourceAdapter) ? events.enter(Events.IN_ResourceAdapterAssociation_getResourceAdapter, this) : null);ResourceAdapter result;try  {result = resourceAdapter;
  }catch(Throwable eThrow){throw Events.abortRuntimeException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}


  //-----------------------------------------------------------------------------------

  //  protocol java.io.Serializable

  private void writeObject(ObjectOutputStream out) throws IOException  {Events.Frame ef = (events.anyListeners(Events.IN_Serializable_writeObject) ? events.enter(Events.IN_Serializable_writeObject, this, out) : null);try  {    //  Resolve the underlying queue before serializing; a failure only produces a warning.
    try  { ra_getResolvedQueue(); }  catch (JMSException je)  {  System.out.println("WARNING:  Unable to resolve underlying JMS queue.");  je.printStackTrace(System.out);  }
    // Resolving first means the non-transient resolvedQueue field is written along with the
    // configuration; the transient wrapper factory and adapter are not written.
    out.defaultWriteObject();
  }catch(Throwable eThrow){throw Events.abortIOException(ef, eThrow);}if (ef != null) ef.leave();}
}
