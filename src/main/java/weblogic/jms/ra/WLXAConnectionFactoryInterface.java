package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.ConnectionFactory;
import javax.jms.XAConnectionFactory;
import javax.resource.Referenceable;

/**
 * Combines the standard connection factory and XA connection factory
 * interfaces with Referenceable and Serializable.
 */
public interface WLXAConnectionFactoryInterface
  extends ConnectionFactory, XAConnectionFactory, Referenceable, Serializable
{
  // just export all the inherited methods.
}
