/*
 * Wraps a provider MessageProducer as a TopicPublisher bound to the ResolvedTopic it was created
 * for. Each publish variant takes the managed connection's monitor and then the session's, in the
 * same order in every variant. It then calls ra_prepareForSend, sends the unwrapped message
 * through Provider.send, and in all cases runs ra_processAfterSend with whatever was thrown, or
 * null. The variants that name a topic first accept a possibly null topic and pass it with the
 * session to validateGroupMatching before any lock is taken.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Topic;
import javax.jms.TopicPublisher;

abstract class TopicPublisherBase
  extends ProducerBase
  implements TopicPublisher
{
  /**
   * The topic given at creation. It is null when TopicSessionBase.createPublisher received a null
   * topic, since it passes acceptNull's result through.
   */
  private final ResolvedTopic topic;
  
  TopicPublisherBase(SessionBase session, ResolvedTopic topic, MessageProducer rpProducer)
    throws JMSException
  {
    super(session, rpProducer);
    // Callers must hold the session's monitor, as the synchronized
    // TopicSessionBase.createPublisher does.
    if (Contract.preconditions)
    {
      Contract.assertNotNull(session);
      Contract.assertLockHeld(session);
    }
    this.topic = topic;
  }
  
  @Override
  final Destination ra_getDestination()
    throws JMSException
  {
    return this.topic;
  }
  
  public Topic getTopic()
    throws JMSException
  {
    Events events = this.session.events;
    Events.Frame frame = events.anyListeners(Events.IN_TopicPublisher_getTopic) ? events.enter(Events.IN_TopicPublisher_getTopic, this) : null;
    Topic result;
    try
    {
      // Running ra_checkOpen under the session lock makes a closed publisher fail rather than
      // return its topic.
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
  
  public void publish(Message message)
    throws JMSException
  {
    Events events = this.session.events;
    Events.Frame frame = events.anyListeners(Events.IN_TopicPublisher_publish) ? events.enter(Events.IN_TopicPublisher_publish, this, message) : null;
    try
    {
      synchronized (this.session.getManagedConnection())
      {
        synchronized (this.session)
        {
          // The throwable is captured rather than rethrown so ra_processAfterSend in finally
          // receives the failure. This block does not rethrow it, so what the caller sees is left
          // to ra_processAfterSend.
          Throwable throwable = null;
          try
          {
            ra_prepareForSend(message);
            Provider.send(events, this.rpProducer, ra_unwrapMessage(message));
          }
          catch (Throwable t)
          {
            throwable = t;
          }
          finally
          {
            ra_processAfterSend(throwable);
          }
        }
      }
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  public void publish(Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    Events events = this.session.events;
    // The primitive arguments are boxed only when a listener exists, because the whole enter call
    // sits behind anyListeners.
    Events.Frame frame = events.anyListeners(Events.IN_TopicPublisher_publishMisc) ? events.enter(Events.IN_TopicPublisher_publishMisc, this, message, Integer.valueOf(deliveryMode), Integer.valueOf(priority), Long.valueOf(timeToLive)) : null;
    try
    {
      synchronized (this.session.getManagedConnection())
      {
        synchronized (this.session)
        {
          Throwable throwable = null;
          try
          {
            ra_prepareForSend(message);
            Provider.send(events, this.rpProducer, ra_unwrapMessage(message), deliveryMode, priority, timeToLive);
          }
          catch (Throwable t)
          {
            throwable = t;
          }
          finally
          {
            ra_processAfterSend(throwable);
          }
        }
      }
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  public void publish(Topic topic, Message message)
    throws JMSException
  {
    Events events = this.session.events;
    Events.Frame frame = events.anyListeners(Events.IN_TopicPublisher_publishTopic) ? events.enter(Events.IN_TopicPublisher_publishTopic, this, topic, message) : null;
    try
    {
      // acceptNull lets a null topic through as null. The group check runs outside both locks, so
      // a mismatch fails before any send preparation.
      ResolvedTopic resolved = RAUtils.acceptNull(topic);
      RAUtils.validateGroupMatching(this.session, resolved);
      synchronized (this.session.getManagedConnection())
      {
        synchronized (this.session)
        {
          Throwable throwable = null;
          try
          {
            ra_prepareForSend(message);
            // Here the destination goes with each send, taken from the argument through
            // RAUtils.unwrap rather than from the publisher's own topic.
            Provider.send(events, this.rpProducer, RAUtils.unwrap(resolved), ra_unwrapMessage(message));
          }
          catch (Throwable t)
          {
            throwable = t;
          }
          finally
          {
            ra_processAfterSend(throwable);
          }
        }
      }
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  public void publish(Topic topic, Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    Events events = this.session.events;
    Events.Frame frame = events.anyListeners(Events.IN_TopicPublisher_publishTopicMisc) ? events.enter(Events.IN_TopicPublisher_publishTopicMisc, this, topic, message, Integer.valueOf(deliveryMode), Integer.valueOf(priority), Long.valueOf(timeToLive)) : null;
    try
    {
      ResolvedTopic resolved = RAUtils.acceptNull(topic);
      RAUtils.validateGroupMatching(this.session, resolved);
      synchronized (this.session.getManagedConnection())
      {
        synchronized (this.session)
        {
          Throwable throwable = null;
          try
          {
            ra_prepareForSend(message);
            // Works like the topic-only variant, with delivery mode, priority and time to live
            // passed through unchanged.
            Provider.send(events, this.rpProducer, RAUtils.unwrap(resolved), ra_unwrapMessage(message), deliveryMode, priority, timeToLive);
          }
          catch (Throwable t)
          {
            throwable = t;
          }
          finally
          {
            ra_processAfterSend(throwable);
          }
        }
      }
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }
  
  final MessageProducer ra_unwrapTopicPublisher()
    throws JMSException
  {
    // Reads the provider producer under the session lock, the same monitor that publish holds
    // innermost.
    synchronized (this.session)
    {
      return ra_getRPProducer();
    }
  }
}
