/*
 * Wraps a provider consumer as a QueueReceiver and keeps the resolved queue it was created for, so
 * getQueue, after checking the receiver is open under the session lock, returns that object rather
 * than the provider's queue.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Queue;
import javax.jms.QueueReceiver;

class QueueReceiverWrapper extends ConsumerWrapperBase implements QueueReceiver
{
  final ResolvedQueue queue;
  
  QueueReceiverWrapper(SessionBase session, MessageConsumer rpConsumer, ResolvedQueue queue) throws JMSException
  {
    super(session, rpConsumer);
    
    if (Contract.preconditions)  {
      Contract.assertNotNull(session);
      // The session's lock must already be held; QueueSessionBase.createReceiver is synchronized
      // on the session for this.
      Contract.assertLockHeld(session);
      Contract.assertNotNull(queue);
    }
    
    this.queue = queue;
  }


  // javax.jms.QueueReceiver (the RA)

  public Queue getQueue() throws JMSException  {Events events = session.events;Events.Frame ef = (events.anyListeners(Events.IN_QueueReceiver_getQueue) ? events.enter(Events.IN_QueueReceiver_getQueue, this) : null);Queue result;try  {   synchronized(session)  {      ra_checkOpen();result = queue;    }}catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}
}
