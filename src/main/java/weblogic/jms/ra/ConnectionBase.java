/*
 * Ties the shared connection wrapper to the JMS Connection interface and exposes the provider
 * connection through ra_unwrapConnection.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;

abstract class ConnectionBase
  extends ConnBase
  implements Connection {

  ConnectionBase(ConnectionSubpool.Entry cspEntry,
                 ManagedConnectionImpl mc) throws JMSException
  {
    super(cspEntry, mc);
  }

  final Connection ra_unwrapConnection() {
    return rpConnection;
  }
}
