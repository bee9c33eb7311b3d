/*
 * Wraps a JMS topic publisher for the resource adapter. It subclasses TopicPublisherBase and
 * redeclares each public operation as final, and each body is a single call to the base method
 * with the same signature and unchanged arguments. Instances come from
 * GenericWrapperFactory.createTopicPublisher, which passes in the owning session, the resolved
 * topic and the underlying MessageProducer. The class has no fields, so any state lives in the
 * base. Return values and any JMSException from the base reach the caller as they are.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Topic;

/**
 * The class is final and package-private, so it can only be built inside weblogic.jms.ra and no
 * subclass can replace these one-line delegations.
 */
final class GenericTopicPublisher
  extends TopicPublisherBase
{
  /**
   * All three arguments go to the base constructor unchanged. A JMSException raised there aborts
   * construction and propagates to the factory method that called it.
   */
  GenericTopicPublisher(SessionBase session, ResolvedTopic topic, MessageProducer producer)
    throws JMSException
  {
    super(session, topic, producer);
  }
  
  /**
   * The getters from here down return exactly what the base reports. This class caches and adjusts
   * nothing.
   */
  public final boolean getDisableMessageID()
    throws JMSException
  {
    return super.getDisableMessageID();
  }
  
  public final boolean getDisableMessageTimestamp()
    throws JMSException
  {
    return super.getDisableMessageTimestamp();
  }
  
  public final int getDeliveryMode()
    throws JMSException
  {
    return super.getDeliveryMode();
  }
  
  public final int getPriority()
    throws JMSException
  {
    return super.getPriority();
  }
  
  public final String toString()
  {
    return super.toString();
  }
  
  public final Destination getDestination()
    throws JMSException
  {
    return super.getDestination();
  }
  
  public final Topic getTopic()
    throws JMSException
  {
    return super.getTopic();
  }
  
  public final long getTimeToLive()
    throws JMSException
  {
    return super.getTimeToLive();
  }
  
  public final void close()
    throws JMSException
  {
    super.close();
  }
  
  /**
   * The send overloads that take a Destination pass the caller's destination straight to the base.
   * The base, not this class, decides which destinations a publisher bound to a topic accepts.
   */
  public final void send(Destination destination, Message message)
    throws JMSException
  {
    super.send(destination, message);
  }
  
  /**
   * deliveryMode, priority and timeToLive are forwarded with no range check in this class. For
   * example, a priority of 12 reaches the base unchanged.
   */
  public final void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    super.send(destination, message, deliveryMode, priority, timeToLive);
  }
  
  /**
   * The overloads without a destination leave the choice of target to the base, which received the
   * resolved topic at construction.
   */
  public final void send(Message message)
    throws JMSException
  {
    super.send(message);
  }
  
  public final void send(Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    super.send(message, deliveryMode, priority, timeToLive);
  }
  
  /**
   * Setters store nothing locally. Each value goes to the base as given, so a later getter returns
   * whatever the base then reports.
   */
  public final void setDeliveryMode(int deliveryMode)
    throws JMSException
  {
    super.setDeliveryMode(deliveryMode);
  }
  
  public final void setDisableMessageID(boolean disable)
    throws JMSException
  {
    super.setDisableMessageID(disable);
  }
  
  public final void setDisableMessageTimestamp(boolean disable)
    throws JMSException
  {
    super.setDisableMessageTimestamp(disable);
  }
  
  public final void setPriority(int priority)
    throws JMSException
  {
    super.setPriority(priority);
  }
  
  public final void setTimeToLive(long timeToLive)
    throws JMSException
  {
    super.setTimeToLive(timeToLive);
  }
  
  /**
   * publish mirrors send. The overloads without a Topic rely on the topic the base already holds,
   * and the overloads with one forward it unchanged.
   */
  public final void publish(Message message)
    throws JMSException
  {
    super.publish(message);
  }
  
  public final void publish(Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    super.publish(message, deliveryMode, priority, timeToLive);
  }
  
  public final void publish(Topic topic, Message message)
    throws JMSException
  {
    super.publish(topic, message);
  }
  
  public final void publish(Topic topic, Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    super.publish(topic, message, deliveryMode, priority, timeToLive);
  }
  
  /**
   * The tracing and logging overloads from here to getLogger forward their text, arguments and
   * Throwable to the same-named base method. None returns a value or declares a checked exception.
   */
  public final void condebug(String text, Object arg)
  {
    super.condebug(text, arg);
  }
  
  public final void condebug(String text, Object arg1, Object arg2)
  {
    super.condebug(text, arg1, arg2);
  }
  
  public final void condebug(String text, Object arg1, Object arg2, Object arg3)
  {
    super.condebug(text, arg1, arg2, arg3);
  }
  
  public final void config(String text)
  {
    super.config(text);
  }
  
  public final void config(String text, String detail)
  {
    super.config(text, detail);
  }
  
  public final void createMsg(String text, Object arg)
  {
    super.createMsg(text, arg);
  }
  
  public final void debug(String text, Object arg)
  {
    super.debug(text, arg);
  }
  
  public final void debug(String text, Object arg1, Object arg2)
  {
    super.debug(text, arg1, arg2);
  }
  
  public final void debug(String text, Object arg1, Object arg2, Object arg3)
  {
    super.debug(text, arg1, arg2, arg3);
  }
  
  public final void debug(String text, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    super.debug(text, arg1, arg2, arg3, arg4);
  }
  
  public final void destroyMsg(String text, Object arg)
  {
    super.destroyMsg(text, arg);
  }
  
  public final void enterMajor(String text)
  {
    super.enterMajor(text);
  }
  
  public final void enterMajor(String text, Object arg)
  {
    super.enterMajor(text, arg);
  }
  
  public final void enterMajor(String text, Object arg1, Object arg2)
  {
    super.enterMajor(text, arg1, arg2);
  }
  
  public final void enterMajor(String text, String detail)
  {
    super.enterMajor(text, detail);
  }
  
  public final void enterMinor(String text)
  {
    super.enterMinor(text);
  }
  
  public final void enterMinor(String text, Object arg)
  {
    super.enterMinor(text, arg);
  }
  
  public final void enterMinor(String text, Object arg1, Object arg2)
  {
    super.enterMinor(text, arg1, arg2);
  }
  
  public final void enterMinor(String text, String detail)
  {
    super.enterMinor(text, detail);
  }
  
  public final void exdebug(String text, String detail, Throwable thrown)
  {
    super.exdebug(text, detail, thrown);
  }
  
  public final void exitMajor(String text)
  {
    super.exitMajor(text);
  }
  
  public final void exitMajor(String text, Object arg)
  {
    super.exitMajor(text, arg);
  }
  
  public final void exitMinor(String text)
  {
    super.exitMinor(text);
  }
  
  public final void exitMinor(String text, Object arg)
  {
    super.exitMinor(text, arg);
  }
  
  public final void ltdebug(String text, Object arg)
  {
    super.ltdebug(text, arg);
  }
  
  public final void ltdebug(String text, Object arg1, Object arg2)
  {
    super.ltdebug(text, arg1, arg2);
  }
  
  public final void throwing(String text, Throwable thrown)
  {
    super.throwing(text, thrown);
  }
  
  public final void txdebug(String text)
  {
    super.txdebug(text);
  }
  
  public final void txdebug(String text, Object arg)
  {
    super.txdebug(text, arg);
  }
  
  public final void txdebug(String text, Object arg1, Object arg2)
  {
    super.txdebug(text, arg1, arg2);
  }
  
  public final void txdebug(String text, Object arg1, Object arg2, Object arg3)
  {
    super.txdebug(text, arg1, arg2, arg3);
  }
  
  public final void txdebug(String text, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    super.txdebug(text, arg1, arg2, arg3, arg4);
  }
  
  public final void warn(String text, Object arg)
  {
    super.warn(text, arg);
  }
  
  public final void warn(String text, Object arg1, Object arg2)
  {
    super.warn(text, arg1, arg2);
  }
  
  /**
   * Returns the RALogger that the base exposes, unchanged.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }
}
