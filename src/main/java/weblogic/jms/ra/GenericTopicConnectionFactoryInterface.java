/*
 * Combines TopicConnectionFactory with the JCA Referenceable and Serializable, the contract
 * GenericTopicConnectionFactory implements.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.TopicConnectionFactory;
import javax.resource.Referenceable;

public interface GenericTopicConnectionFactoryInterface extends TopicConnectionFactory, Referenceable, Serializable {
}
