package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.resource.Referenceable;

/**
 * The WLConnectionFactory interface.
 * 
 * <P>This interface inherits the following JMS interfaces:
 * <p><ul>
 * <li>ConnectionFactory
 * <li>Referenceable
 * <li>java.io.Serializable
 * </ul>
 *
 */
public interface WLConnectionFactoryInterface extends ConnectionFactory, Referenceable, Serializable {

}
