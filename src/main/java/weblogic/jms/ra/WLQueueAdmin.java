/*
 * A queue object tied to a resource adapter that also answers the WebLogic destination extensions.
 * Most of those extension methods get the underlying destination through ra_unwrapWLDestination,
 * while getCreateDestinationArgument calls ra_unwrapQueueAdmin itself. The accessors for adapter
 * name, group, resource location, naming reference, queue name and resource adapter only call
 * QueueAdminBase. This class declares no fields.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

public final class WLQueueAdmin extends QueueAdminBase implements WLQueueAdminInterface
{


  /**
   * The constructor does nothing beyond QueueAdminBase's, so any configuration has to come through
   * the setters after construction.
   */
  public WLQueueAdmin()
  {
  super();
  }

  /**
   * The WLDestination methods declare no checked exception, so a queue that cannot be resolved
   * reaches their callers unchecked, with the JMSException as its cause.
   */
  private WLDestination ra_unwrapWLDestination()
  {
    try {
      // Only JMSException is converted; a ClassCastException from this cast is not caught and
      // reaches the caller as it is.
      return (WLDestination)ra_unwrapQueueAdmin();
    } catch (JMSException e) {
      throw new RuntimeException(e);
    }
  }

  public final DispatcherId getDispatcherId()
  {

    WLDestination tgt = ra_unwrapWLDestination();

    return tgt.getDispatcherId(

    );
  }

  /**
   * This method declares JMSException, so it unwraps directly. A failure then reaches the caller
   * as the checked JMSException rather than being turned into a RuntimeException.
   */
  public final String getCreateDestinationArgument() throws JMSException
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueueAdmin();

    return tgt.getCreateDestinationArgument(

    );
  }

  public final boolean isQueue()
  {

    WLDestination tgt = ra_unwrapWLDestination();

    return tgt.isQueue(

    );
  }

  public final boolean isTopic()
  {

    WLDestination tgt = ra_unwrapWLDestination();

    return tgt.isTopic(

    );
  }

  public final void setOneCopyPerServer(boolean oneCopyPerServer)
  {

    WLDestination tgt = ra_unwrapWLDestination();

    tgt.setOneCopyPerServer(

    oneCopyPerServer);
  }

  public final void setReplicated(boolean replicated)
  {

    WLDestination tgt = ra_unwrapWLDestination();

    tgt.setReplicated(

    replicated);
  }

  /**
   * From here to the end, each accessor only calls its QueueAdminBase counterpart and adds no
   * behaviour.
   */
  public final String getAdapterName()
  {
    return super.getAdapterName();
  }
  public final String getGroup()
  {
    return super.getGroup();
  }
  public final String getQueueName() throws JMSException
  {
    return super.getQueueName();
  }
  public final String getRpResourceLocation()
  {
    return super.getRpResourceLocation();
  }
  public final Reference getReference() throws NamingException
  {
    return super.getReference();
  }
  public final ResourceAdapter getResourceAdapter()
  {
    return super.getResourceAdapter();
  }
  public final void setAdapterName(String adapterName) throws ResourceException
  {
    super.setAdapterName(adapterName);
  }
  public final void setGroup(String group) throws ResourceException
  {
    super.setGroup(group);
  }
  public final void setReference(Reference reference)
  {
    super.setReference(reference);
  }
  public final void setResourceAdapter(ResourceAdapter adapter) throws ResourceException
  {
    super.setResourceAdapter(adapter);
  }
  public final void setRpResourceLocation(String location) throws ResourceException
  {
    super.setRpResourceLocation(location);
  }
}
