/*
 * Combines QueueConnectionFactory, Referenceable and Serializable into one type that the generic
 * queue connection factory implements.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.QueueConnectionFactory;
import javax.resource.Referenceable;

public interface GenericQueueConnectionFactoryInterface extends QueueConnectionFactory, Referenceable, Serializable {
}
