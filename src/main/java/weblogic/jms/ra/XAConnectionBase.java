package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XASession;

/**

  * This is the base abstract class for all other
  * XA specific RA connection classes.
  */

abstract class XAConnectionBase
  extends ConnBase
  implements XAConnection
{
  XAConnectionBase(ConnectionSubpool.Entry cspEntry,
                   ManagedConnectionImpl mc)
    throws JMSException {
    super(cspEntry, mc);
  }

  /**
   * Assumes that rpConnection, inherited from ConnBase, really is an XAConnection; otherwise this
   * cast throws.
   */
  final XAConnection ra_unwrapXAConnection() {
    return (XAConnection)rpConnection;
  }

  public XASession createXASession() throws JMSException {
    return createXASessionImpl();
  }

}
