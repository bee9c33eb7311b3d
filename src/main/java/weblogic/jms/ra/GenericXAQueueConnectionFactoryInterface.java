/*
 * Joins XAQueueConnectionFactory with JCA Referenceable and Serializable, so the factory can be
 * bound in JNDI.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.XAQueueConnectionFactory;
import javax.resource.Referenceable;

public interface GenericXAQueueConnectionFactoryInterface
  extends XAQueueConnectionFactory, Referenceable, Serializable
{
}
