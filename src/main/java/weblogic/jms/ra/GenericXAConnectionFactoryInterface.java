/*
 * Joins the JMS ConnectionFactory and XAConnectionFactory types with JCA Referenceable and
 * Serializable, so one factory can be bound in JNDI.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.resource.Referenceable;

public interface GenericXAConnectionFactoryInterface
  extends ConnectionFactory, XAConnectionFactory, Referenceable, Serializable
{
}
