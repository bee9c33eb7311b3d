/*
 * Bundles the JMS Topic and Destination views, both the JNDI and JCA Referenceable kinds,
 * Serializable, and ResourceAdapterAssociation with the adapter's own event Destination type into
 * one admin-object contract.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.Topic;
import javax.naming.Referenceable;
import javax.resource.spi.ResourceAdapterAssociation;

public interface GenericTopicAdminInterface extends Serializable, Destination, Topic, Referenceable, javax.resource.Referenceable, ResourceAdapterAssociation, weblogic.jms.ra.api.events.Destination {
}
