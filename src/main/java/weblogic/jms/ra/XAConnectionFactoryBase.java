package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.resource.spi.ConnectionManager;

/**
  * This is the base class for XA specific connection factories
  * of all flavors (generic, Queue, or Topic).
  *
  * <p>See the JMS specification for doc for the following.
  */

abstract class XAConnectionFactoryBase
  extends FactoryBase
{
  /**
   * Shared base for generic, queue and topic XA factories, so the non-XA createConnection methods
   * are also served here.
   */
  XAConnectionFactoryBase(ManagedFactoryBase mcf,
                          ConnectionManager cm) {
    super(mcf, cm);
  }

  /**
   * From the generic ConnectionFactory interface.
   */
  public Connection createConnection() throws JMSException {
    // Even an XA factory answers the plain ConnectionFactory call through createConnectionImpl.
    return createConnectionImpl();
  }

  /**
   * From the generic ConnectionFactory interface.
   */
  public Connection createConnection
  (String userName,String password) throws JMSException {
    return createConnectionImpl(userName, password);
  }

  public XAConnection createXAConnection() throws JMSException {
    return createXAConnectionImpl();
  }

  public XAConnection createXAConnection
  (String userName,String password) throws JMSException {
    return createXAConnectionImpl(userName, password);
  }

}
