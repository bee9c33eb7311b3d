/*
 * Combines a JNDI Context with JCA referenceability, resource adapter association and
 * serialization, plus the DestinationContext type from the adapter's events API.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.naming.Context;
import javax.resource.Referenceable;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.ra.api.events.DestinationContext;

public interface GenericDestinationContextInterface extends Context, Referenceable, ResourceAdapterAssociation, Serializable, DestinationContext {
}
