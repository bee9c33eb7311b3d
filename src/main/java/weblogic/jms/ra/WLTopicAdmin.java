/*
 * Exposes a resource-adapter topic as an administered object that also answers the WebLogic
 * destination calls. Each WLDestination method asks TopicAdminBase for the topic it wraps, casts
 * it to WLDestination and forwards the call. The remaining methods only call their base-class
 * versions.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

/**
 * An implementation of a WebLogic Topic Destination.
 * WLDestination define the methods for Queue and Topic.
 *
 */
public final class WLTopicAdmin extends TopicAdminBase
  implements WLTopicAdminInterface
{
  /*
   * Implementation of the WlDestination interface
   */

  /**
   * The WLDestination methods declare no checked exception, so a topic that cannot be resolved
   * reaches their callers unchecked, with the JMSException as its cause.
   */
  private WLDestination ra_unwrapWLDestination()
  {
    try {
      // The cast throws ClassCastException if the wrapped topic is not a WLDestination; that
      // exception is not caught here.
      return (WLDestination)super.ra_unwrapTopicAdmin();
    } catch (JMSException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The answer comes from the wrapped topic, not from the type of this wrapper.
   */
  public final boolean isQueue()
  {
    return ra_unwrapWLDestination().isQueue();
  }

  public final boolean isTopic()
  {
    return ra_unwrapWLDestination().isTopic();
  }

  /**
   * This method declares JMSException, so it unwraps directly and lets that exception reach the
   * caller unchanged instead of wrapping it.
   */
  public final String getCreateDestinationArgument()
  throws JMSException
  {
    return ((WLDestination)super.ra_unwrapTopicAdmin()).getCreateDestinationArgument();
  }

  /**
   * The setting goes to the wrapped destination; this class holds no field of its own to keep it
   * in.
   */
  public final void setOneCopyPerServer(boolean oneCopyPerServer)
  {
    ra_unwrapWLDestination().setOneCopyPerServer(oneCopyPerServer);
  }

  public final void setReplicated(boolean replicated) {
    ra_unwrapWLDestination().setReplicated(replicated);
  }

  public final DispatcherId getDispatcherId() {
    return ra_unwrapWLDestination().getDispatcherId();
  }
  /*
   * Delegating methods from TopicAdminBase
   */

  public final String getAdapterName()
  {
    // From here on each method only calls its base-class version.
    return super.getAdapterName();
  }

  public final String getGroup()
  {
    return super.getGroup();
  }

  public final String getRpResourceLocation()
  {
    return super.getRpResourceLocation();
  }

  public final String getTopicName()
    throws JMSException
  {
    return super.getTopicName();
  }

  public final Reference getReference()
    throws NamingException
  {
    return super.getReference();
  }

  public final ResourceAdapter getResourceAdapter()
  {
    return super.getResourceAdapter();
  }

  public final void setAdapterName(String adapterName)
    throws ResourceException
  {
    super.setAdapterName(adapterName);
  }

  public final void setGroup(String group)
    throws ResourceException
  {
    super.setGroup(group);
  }

  public final void setReference(Reference r)
  {
    super.setReference(r);
  }

  public final void setResourceAdapter(ResourceAdapter ra)
    throws ResourceException
  {
    super.setResourceAdapter(ra);
  }

  public final void setRpResourceLocation(String rpResourceLocation)
    throws ResourceException
  {
    super.setRpResourceLocation(rpResourceLocation);
  }

  
}
