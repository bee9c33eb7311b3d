/*
 * Reference to a queue admin object that also serves as a Queue; getQueueName asks the admin
 * object for its resolved queue on each call, so it follows cache resets made by the admin
 * setters.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Queue;

final class QueueReference extends DestinationReference implements Queue
{
  private final  QueueAdminBase queue;

  /**
   * Passes its own class name to DestinationReference.
   */
  QueueReference(QueueAdminBase queue)  { super(QueueReference.class.getName()); this.queue = queue; }


  DestinationBase ra_getDestinationBase()  { return queue; }

  public String getQueueName() throws JMSException  {Events.Frame ef = (events.anyListeners(Events.IN_Queue_getQueueName) ? events.enter(Events.IN_Queue_getQueueName, this) : null);String result;try  {result = Provider.getQueueName(events, queue.ra_getResolvedQueue().ra_getRPQueue());}catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}

}
