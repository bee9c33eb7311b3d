package weblogic.jms.ra;

import java.io.Serializable;

import javax.naming.Context;
import javax.resource.Referenceable;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.ra.api.events.DestinationContext;

/**
 * The WLDestinationContext interface.
 * 
 * <P>This interface inherits the following JNDI interfaces:
 * <p><ul>
 * <li>Context
 * <li>Referenceable
 * <li>ResourceAdapterAssociation
 * <li>java.io.Serializable
 * <li>weblogic.jms.ra.api.events.DestinationContext
 * </ul>
 *
 */
public interface WLDestinationContextInterface 
    extends 
    	Context, 
    	Referenceable, 
    	ResourceAdapterAssociation, 
    	Serializable, 
    	DestinationContext {
}
