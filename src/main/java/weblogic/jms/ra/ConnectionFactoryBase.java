/*
 * Adds the JMS createConnection entry points to FactoryBase, passing the no-argument form and the
 * user-name-and-password form straight to createConnectionImpl.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.resource.spi.ConnectionManager;

abstract class ConnectionFactoryBase
  extends FactoryBase
{
  ConnectionFactoryBase(ManagedFactoryBase mcf, ConnectionManager cm) {
    super(mcf, cm);
  }

  public Connection createConnection() throws JMSException {
    return createConnectionImpl();
  }

  public Connection createConnection(String userName, String password)
    throws JMSException
  {
    return createConnectionImpl(userName, password);
  }
}
