/*
 * Presents an administered queue object that cannot be extended. Its adapter name, group, resource
 * location, JNDI Reference and ResourceAdapter are all read and written through QueueAdminBase,
 * with each accessor redeclared final and forwarding its arguments unchanged. Through
 * GenericQueueAdminInterface, this one object is a JMS Queue and Destination, a JNDI and connector
 * Referenceable, and a ResourceAdapterAssociation. The ResourceException from the setters that
 * declare it, and the JMSException from getQueueName, pass up from the base untouched.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;

/**
 * Unlike the package-private Generic classes above, this one is public, so code outside the
 * package can create and configure it.
 */
public final class GenericQueueAdmin extends QueueAdminBase
  implements GenericQueueAdminInterface
{
  // QueueAdminBase Interface
  /**
   * @see weblogic.jms.ra.QueueAdminBase#getAdapterName()
   */
  public final String getAdapterName() {
    return super.getAdapterName();
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#getGroup()
   */
  public final String getGroup() {
    return super.getGroup();
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#getQueueName()
   */
  public final String getQueueName()
    throws JMSException
  {
    return super.getQueueName();
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#getRpResourceLocation()
   */
  public final String getRpResourceLocation() {
    return super.getRpResourceLocation();
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#getReference()
   */
  public final Reference getReference()
    throws NamingException
  {
    return super.getReference();
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#getResourceAdapter()
   */
  public final ResourceAdapter getResourceAdapter() {
    return super.getResourceAdapter();
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#setAdapterName(String)
   */
  public final void setAdapterName(String name)
    throws ResourceException
  {
    super.setAdapterName(name);
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#setGroup(String)
   */
  public final void setGroup(String group)
    throws ResourceException
  {
    super.setGroup(group);
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#setReference(Reference)
   */
  public final void setReference(Reference reference) {
    super.setReference(reference);
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#setResourceAdapter(ResourceAdapter)
   */
  public final void setResourceAdapter(ResourceAdapter adapter)
    throws ResourceException
  {
    super.setResourceAdapter(adapter);
  }

  /**
   * @see weblogic.jms.ra.QueueAdminBase#setRpResourceLocation(String)
   */
  public final void setRpResourceLocation(String rpResourceLocation)
    throws ResourceException
  {
    super.setRpResourceLocation(rpResourceLocation);
  }
}
