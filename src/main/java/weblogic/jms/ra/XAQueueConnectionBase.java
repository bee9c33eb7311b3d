/*
 * Forwards XA queue connection calls to ConnBase helper methods and exposes the underlying
 * connection as an XAConnection.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;

/**
  * This is the base abstract class for the
  * XA specific RA queue connection classes.
  */

abstract class XAQueueConnectionBase
  extends ConnBase
  implements XAQueueConnection
{
  XAQueueConnectionBase(ConnectionSubpool.Entry cspEntry,
                        ManagedConnectionImpl mc)
    throws JMSException {
    super(cspEntry, mc);
  }

  /**
   * Casts the inherited rpConnection without checking, so it throws ClassCastException if that
   * object is not an XAConnection.
   */
  final XAConnection ra_unwrapXAQueueConnection() {
    return (XAConnection)rpConnection;
  }

  /*
   * From XAQueueConnection directly
   */

  public ConnectionConsumer createConnectionConsumer
      (Queue queue,
       String messageSelector, ServerSessionPool sessionPool,
              int maxMessages) throws JMSException {
    // Queue consumers go to the queue-specific helper createConnectionConsumerQ, whereas the topic
    // wrapper rejects Queue consumers.
    return createConnectionConsumerQ(queue,
       messageSelector, sessionPool,
             maxMessages);
  }

  public QueueSession createQueueSession
     (boolean transacted,
      int acknowledgeMode)
    throws JMSException {
    return createQueueSessionImpl(transacted, acknowledgeMode);
  }

  public XAQueueSession createXAQueueSession()
      throws JMSException {
    return createXAQueueSessionImpl();
  }

  /*
   * From XAQueueConnection indirectly
   */

  public XASession createXASession() throws JMSException {
    return createXASessionImpl();
  }

}
