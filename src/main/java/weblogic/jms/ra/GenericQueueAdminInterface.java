/*
 * Gathers into one type, with no members of its own, the serializable queue, destination,
 * referenceable and adapter-association contracts a queue admin object must meet.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.Queue;
import javax.naming.Referenceable;
import javax.resource.spi.ResourceAdapterAssociation;

public interface GenericQueueAdminInterface
  extends Serializable, Destination, Queue, Referenceable,
  javax.resource.Referenceable, ResourceAdapterAssociation,
  weblogic.jms.ra.api.events.Destination
{
}
