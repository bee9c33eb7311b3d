/*
 * Sender wrapper over a provider MessageProducer that keeps the resolved queue it was created for.
 * The send overloads that take a queue convert it, check its group against the session, then send
 * while holding the managed connection's lock and then the session's lock. ra_prepareForSend runs
 * before each such send and ra_processAfterSend after it.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueSender;

abstract class QueueSenderBase extends ProducerBase implements QueueSender
{
  /**
   * May be null when the sender was created without a destination, since createSender passes the
   * result of acceptNull.
   */
  private final ResolvedQueue queue;

  QueueSenderBase(SessionBase session, ResolvedQueue queue, MessageProducer rpProducer) throws JMSException
  {
    super(session, rpProducer);
    
    // Unlike the receiver, the queue is not asserted non-null, because a sender may have no fixed
    // destination.
    if (Contract.preconditions)  {
      Contract.assertNotNull(session);
      Contract.assertLockHeld(session);
    }
    
    this.queue = queue;
  }


  final Destination ra_getDestination() throws JMSException  { return  queue; }


  // javax.jms.QueueSender (the RA)

  public Queue getQueue() throws JMSException  {Events events = session.events;Events.Frame ef = (events.anyListeners(Events.IN_QueueSender_getQueue) ? events.enter(Events.IN_QueueSender_getQueue, this) : null);Queue result;try  {   synchronized(session)  {      ra_checkOpen();result = queue;    }}catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}


  public void send(Queue queue, Message message) throws JMSException  {Events events = session.events;Events.Frame ef = (events.anyListeners(Events.IN_QueueSender_sendQueue) ? events.enter(Events.IN_QueueSender_sendQueue, this, queue, message) : null);try  {    ResolvedQueue q = RAUtils.acceptNull(queue);
    RAUtils.validateGroupMatching(session, q);

    // Locks are taken in the order managed connection, then session; other code taking both must
    // use the same order to avoid deadlock.
    synchronized(session.getManagedConnection())  {      synchronized(session)  {        Throwable throwable = null;try  {        ra_prepareForSend(message);
        Provider.send(events, rpProducer, RAUtils.unwrap(q), ra_unwrapMessage(message));
      }catch(Throwable eThrow){throwable=eThrow;}finally{
        // Runs in finally with the caught throwable, or null on success, so after-send processing
        // sees both outcomes; what happens to the failure is up to that method.
        ra_processAfterSend(throwable);
      }}}
  }catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave();}


  public void send(Queue queue, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException  {Events events = session.events;Events.Frame ef = (events.anyListeners(Events.IN_QueueSender_sendQueueMisc) ? events.enter(Events.IN_QueueSender_sendQueueMisc, this, queue, message, deliveryMode, priority, timeToLive) : null);try  {    ResolvedQueue q = RAUtils.acceptNull(queue);
    RAUtils.validateGroupMatching(session, q);

    synchronized(session.getManagedConnection())  {      synchronized(session)  {        Throwable throwable = null;try  {        ra_prepareForSend(message);
        // Same sequence as the two-argument send, with delivery mode, priority and time to live
        // passed unchanged to the provider.
        Provider.send(events, rpProducer, RAUtils.unwrap(q), ra_unwrapMessage(message), deliveryMode, priority, timeToLive);
      }catch(Throwable eThrow){throwable=eThrow;}finally{
        ra_processAfterSend(throwable);
      }}}
  }catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave();}

  /**
   * Reads the provider producer under the session lock.
   */
  final MessageProducer ra_unwrapQueueSender() throws JMSException  { synchronized(session)  { return  ra_getRPProducer(); } }
}
