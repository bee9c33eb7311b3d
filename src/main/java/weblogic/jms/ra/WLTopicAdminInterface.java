package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.Topic;
import javax.naming.Referenceable;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.extensions.WLDestination;

/**
 * Combines various interfaces to provide the whole WebLogic admin topic
 * object.
 *
 */
public interface WLTopicAdminInterface
  extends Serializable, Destination, Topic, Referenceable, 
  javax.resource.Referenceable,ResourceAdapterAssociation,
  weblogic.jms.ra.api.events.Destination, WLDestination
{
}
