package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Queue;

/**
 * A wrapper for a raw JMS queue.
 * This class provides a javax.jms.Queue wrapper that delegates to QueueBase.
 */
final class GenericQueue extends QueueBase {

  // Queue Interface
  /**
   * @see weblogic.jms.ra.QueueBase#getQueueName()
   */
  public final String getQueueName()
    throws JMSException
  {
    // The queue name comes from QueueBase, which may throw JMSException.
    return super.getQueueName();
  }

  /**
   * @see weblogic.jms.ra.QueueBase#QueueBase(Queue, String, boolean)
   */
  GenericQueue(Queue queue, String rpResourceLocation, boolean supportsXA) {
    // The raw queue, resource location and XA flag go unchanged to QueueBase, and this class adds
    // no state.
    super(queue, rpResourceLocation, supportsXA);
  }
}
