/*
 * Type under which a JMS connection factory can be both handed to clients and bound in JNDI.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.resource.Referenceable;

public interface GenericConnectionFactoryInterface extends ConnectionFactory, Referenceable, Serializable {
}
