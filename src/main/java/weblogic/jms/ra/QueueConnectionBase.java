/*
 * Connection wrapper for queues: construction goes to ConnBase with the subpool entry and managed
 * connection, and the QueueConnection methods forward to queue-specific helpers there, while
 * unwrapping returns the provider connection ConnBase holds.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;

abstract class QueueConnectionBase extends ConnBase implements QueueConnection
{
  QueueConnectionBase(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc) throws JMSException
  { super(cspEntry, mc); }
  
  // javax.jms.QueueConnection  (the RA)

  final Connection ra_unwrapQueueConnection()  { return rpConnection; }

  /**
   * Routed to the queue variant of the connection-consumer helper rather than the generic one.
   */
  public ConnectionConsumer createConnectionConsumer(Queue queue, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException
  { return  createConnectionConsumerQ(queue, messageSelector, sessionPool, maxMessages);}

  public QueueSession createQueueSession(boolean transacted, int acknowledgeMode) throws JMSException
  { return  createQueueSessionImpl(transacted, acknowledgeMode); }
}
