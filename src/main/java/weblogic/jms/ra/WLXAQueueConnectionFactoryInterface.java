/*
 * Combines the JMS XA queue connection factory type with JNDI referencing and Java serialization.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.XAQueueConnectionFactory;
import javax.resource.Referenceable;

public abstract interface WLXAQueueConnectionFactoryInterface
    extends XAQueueConnectionFactory, Referenceable, Serializable
{
}
