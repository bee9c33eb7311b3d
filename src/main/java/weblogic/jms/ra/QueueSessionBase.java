/*
 * Queue session wrapper that creates receivers and senders over the provider session. Each factory
 * method is synchronized on the session, which meets the lock preconditions of the receiver and
 * sender constructors. It converts the Queue argument to a ResolvedQueue, checks its group against
 * this session, creates the provider consumer or producer for the underlying queue and wraps it.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;

abstract class QueueSessionBase extends SessionBase implements QueueSession
{
  QueueSessionBase(ConnBase connection, Session rpSession, boolean isFalseZeroSession) throws JMSException
  { super(connection, rpSession, isFalseZeroSession); }

  // javax.jms.QueueSession (the RA):

  final synchronized Session ra_unwrapQueueSession() throws JMSException
  { return unwrap();}

  /**
   * Receivers need a queue, so the argument goes through acceptNonNull, while createSender uses
   * acceptNull.
   */
  public synchronized QueueReceiver createReceiver(Queue queue) throws JMSException  {Events.Frame ef = (events.anyListeners(Events.IN_QueueSession_createReceiver) ? events.enter(Events.IN_QueueSession_createReceiver, this, queue) : null);QueueReceiver result;try  {    ResolvedQueue raQueue = RAUtils.acceptNonNull(queue);
    RAUtils.validateGroupMatching(this, raQueue);

    MessageConsumer rpConsumer = Provider.createConsumer(events, rpSession, raQueue.ra_getRPQueue());

    result = new QueueReceiverWrapper(this, rpConsumer, raQueue);
  }catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}

  public synchronized QueueReceiver createReceiver(Queue queue, String selector) throws JMSException  {Events.Frame ef = (events.anyListeners(Events.IN_QueueSession_createReceiverMS) ? events.enter(Events.IN_QueueSession_createReceiverMS, this, queue, selector) : null);QueueReceiver result;try  {    ResolvedQueue raQueue = RAUtils.acceptNonNull(queue);
    RAUtils.validateGroupMatching(this, raQueue);

    // The message selector is passed to the provider unchanged.
    MessageConsumer rpConsumer = Provider.createConsumer(events, rpSession, raQueue.ra_getRPQueue(), selector);

    result = new QueueReceiverWrapper(this, rpConsumer, raQueue);
  }catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}

  public synchronized QueueSender createSender(Queue queue) throws JMSException  {Events.Frame ef = (events.anyListeners(Events.IN_QueueSession_createSender) ? events.enter(Events.IN_QueueSession_createSender, this, queue) : null);QueueSender result;try  {    ResolvedQueue raQueue = RAUtils.acceptNull(queue);
    RAUtils.validateGroupMatching(this, raQueue);

    // A null queue creates a provider producer with no destination, so each send must name one.
    MessageProducer rpProducer = Provider.createProducer(events, unwrap(), (raQueue == null) ? null : (raQueue.ra_getRPQueue()));
    // Senders come from the wrapper factory so the concrete subtype applies, whereas receivers are
    // always QueueReceiverWrapper.
    result = wrapperFactory.createQueueSender(this, raQueue, rpProducer);
  }catch(Throwable eThrow){throw Events.abortJMSException(ef, eThrow);}if (ef != null) ef.leave(result);return result;}
}
