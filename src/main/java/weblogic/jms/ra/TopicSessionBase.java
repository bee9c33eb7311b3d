/*
 * Session wrapper that builds topic publishers and subscribers over the provider session returned
 * by unwrap. Every creation method is synchronized on the session, which the publisher and
 * subscriber constructors assert. Each one turns the Topic argument into a ResolvedTopic,
 * validates its group against this session, asks Provider for the provider producer or consumer
 * and wraps it. Any failure passes through Events.abortJMSException.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

abstract class TopicSessionBase
  extends SessionBase
  implements TopicSession
{
  TopicSessionBase(ConnBase connection, Session rpSession, boolean isFalseZeroSession)
    throws JMSException
  {
    super(connection, rpSession, isFalseZeroSession);
  }
  
  final synchronized Session ra_unwrapTopicSession()
    throws JMSException
  {
    return unwrap();
  }
  
  public synchronized TopicPublisher createPublisher(Topic topic)
    throws JMSException
  {
    TopicPublisher result;
    Events.Frame frame = this.events.anyListeners(Events.IN_TopicSession_createPublisher) ? this.events.enter(Events.IN_TopicSession_createPublisher, this, topic) : null;
    try
    {
      // Publishers may be unbound: acceptNull maps a null topic to null, and a null provider
      // destination is then requested, which matches the JMS unidentified-producer case.
      ResolvedTopic raTopic = RAUtils.acceptNull(topic);
      RAUtils.validateGroupMatching(this, raTopic);
      MessageProducer rpProducer = Provider.createProducer(this.events, unwrap(), raTopic == null ? null : raTopic.ra_getRPTopic());
      // The publisher class comes from the session's wrapperFactory, whereas subscribers below are
      // always TopicSubscriberWrapper.
      result = this.wrapperFactory.createTopicPublisher(this, raTopic, rpProducer);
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
  
  public synchronized TopicSubscriber createSubscriber(Topic topic)
    throws JMSException
  {
    TopicSubscriber result;
    Events.Frame frame = this.events.anyListeners(Events.IN_TopicSession_createSubscriber) ? this.events.enter(Events.IN_TopicSession_createSubscriber, this, topic) : null;
    try
    {
      // Subscribers need a topic, so acceptNonNull is used here instead of acceptNull.
      ResolvedTopic raTopic = RAUtils.acceptNonNull(topic);
      RAUtils.validateGroupMatching(this, raTopic);
      result = new TopicSubscriberWrapper(this, raTopic, false, Provider.createConsumer(this.events, unwrap(), raTopic.ra_getRPTopic()));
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
  
  public synchronized TopicSubscriber createSubscriber(Topic topic, String selector, boolean noLocal)
    throws JMSException
  {
    TopicSubscriber result;
    Events.Frame frame = this.events.anyListeners(Events.IN_TopicSession_createSubscriberMS) ? this.events.enter(Events.IN_TopicSession_createSubscriberMS, this, topic, selector, Boolean.valueOf(noLocal)) : null;
    try
    {
      ResolvedTopic raTopic = RAUtils.acceptNonNull(topic);
      RAUtils.validateGroupMatching(this, raTopic);
      // noLocal is both sent to the provider and kept in the wrapper, so getNoLocal can answer
      // without asking the provider.
      result = new TopicSubscriberWrapper(this, raTopic, noLocal, Provider.createConsumer(this.events, unwrap(), raTopic.ra_getRPTopic(), selector, noLocal));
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
