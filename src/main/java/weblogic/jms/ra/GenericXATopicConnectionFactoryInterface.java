/*
 * Combines XATopicConnectionFactory with Referenceable and Serializable into one factory type and
 * adds no methods.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.XATopicConnectionFactory;
import javax.resource.Referenceable;

public interface GenericXATopicConnectionFactoryInterface extends XATopicConnectionFactory, Referenceable, Serializable
{

}
