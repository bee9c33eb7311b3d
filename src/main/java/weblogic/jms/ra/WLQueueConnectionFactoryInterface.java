/*
 * Joins the JMS queue connection factory type with Referenceable and Serializable for naming
 * lookups.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.QueueConnectionFactory;
import javax.resource.Referenceable;

public interface WLQueueConnectionFactoryInterface extends QueueConnectionFactory, Referenceable, Serializable {
}
