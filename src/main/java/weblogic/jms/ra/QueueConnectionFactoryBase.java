/*
 * Queue connection factory that forwards each creation call, with or without credentials, to
 * FactoryBase helpers using the managed connection factory and connection manager given at
 * construction.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.resource.spi.ConnectionManager;

abstract class QueueConnectionFactoryBase extends FactoryBase
{
  QueueConnectionFactoryBase(ManagedFactoryBase mcf, ConnectionManager cm)
  { super(mcf, cm); }

  /**
   * The generic createConnection goes through createConnectionImpl, separate from the queue-typed
   * path below.
   */
  public Connection      createConnection()  throws JMSException  { return createConnectionImpl(); }
  public Connection      createConnection(String userName, String password) throws JMSException  { return createConnectionImpl(userName, password); }

  public QueueConnection createQueueConnection() throws JMSException  { return createQueueConnectionImpl(); }
  public QueueConnection createQueueConnection(String userName, String password) throws JMSException  { return createQueueConnectionImpl(userName, password); }
}
