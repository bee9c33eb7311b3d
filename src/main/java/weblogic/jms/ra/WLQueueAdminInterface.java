/*
 * Joins the JMS queue, naming, resource-adapter and WebLogic destination types that WLQueueAdmin
 * implements, and declares no members.
 */
package weblogic.jms.ra;

public interface WLQueueAdminInterface extends java.io.Serializable, javax.jms.Destination, javax.jms.Queue, javax.naming.Referenceable, javax.resource.Referenceable, javax.resource.spi.ResourceAdapterAssociation, weblogic.jms.ra.api.events.Destination, weblogic.jms.extensions.WLDestination
{

}
