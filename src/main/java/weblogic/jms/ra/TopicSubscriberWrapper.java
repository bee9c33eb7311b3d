/*
 * Wraps a provider MessageConsumer as a TopicSubscriber, keeping the topic and noLocal flag it was
 * created with so both getters answer locally. Each getter holds the session's monitor while
 * ra_checkOpen runs, so a closed subscriber fails instead of returning a value. Listeners are
 * notified only when any are registered.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;

final class TopicSubscriberWrapper
  extends ConsumerWrapperBase
  implements TopicSubscriber
{
  private final boolean noLocal;
  private final ResolvedTopic topic;
  
  TopicSubscriberWrapper(SessionBase session, ResolvedTopic topic, boolean noLocal, MessageConsumer rpConsumer)
    throws JMSException
  {
    super(session, rpConsumer);
    // Construction must happen under the session's monitor, which TopicSessionBase's synchronized
    // createSubscriber methods satisfy.
    if (Contract.preconditions)
    {
      Contract.assertNotNull(session);
      Contract.assertLockHeld(session);
    }
    this.noLocal = noLocal;
    this.topic = topic;
  }
  
  public boolean getNoLocal()
    throws JMSException
  {
    Events events = this.session.events;
    Events.Frame frame = events.anyListeners(Events.IN_TopicSubscriber_getNoLocal) ? events.enter(Events.IN_TopicSubscriber_getNoLocal, this) : null;
    boolean result;
    try
    {
      synchronized (this.session)
      {
        ra_checkOpen();
        result = this.noLocal;
      }
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      // The result is boxed only for the listener frame.
      frame.leave(new Boolean(result));
    }
    return result;
  }
  
  public Topic getTopic()
    throws JMSException
  {
    Events events = this.session.events;
    Events.Frame frame = events.anyListeners(Events.IN_TopicSubscriber_getTopic) ? events.enter(Events.IN_TopicSubscriber_getTopic, this) : null;
    Topic result;
    try
    {
      synchronized (this.session)
      {
        ra_checkOpen();
        result = this.topic;
      }
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
}
