package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSubscriber;

/**
 * Final and package-private, so the class is only created inside weblogic.jms.ra and no subclass
 * can change these delegations.
 */
final class GenericTopicSession
  extends TopicSessionBase
{
  /**
   * connection, session and flag go to the base constructor unchanged, and flag is not read
   * anywhere in this class. A JMSException from the base aborts construction.
   */
  GenericTopicSession(ConnBase connection, Session session, boolean flag)
    throws JMSException
  {
    super(connection, session, flag);
  }
  
  /**
   * getTransacted and getAcknowledgeMode report the base values directly. Nothing is cached here,
   * so each call costs one base call.
   */
  public final boolean getTransacted()
    throws JMSException
  {
    return super.getTransacted();
  }
  
  public final int getAcknowledgeMode()
    throws JMSException
  {
    return super.getAcknowledgeMode();
  }
  
  public final String toString()
  {
    return super.toString();
  }
  
  /**
   * The message factories return whatever object the base produces, typed as the plain JMS
   * interface. The overloads that take text or a Serializable hand that content over untouched.
   */
  public final BytesMessage createBytesMessage()
    throws JMSException
  {
    return super.createBytesMessage();
  }
  
  public final MapMessage createMapMessage()
    throws JMSException
  {
    return super.createMapMessage();
  }
  
  public final Message createMessage()
    throws JMSException
  {
    return super.createMessage();
  }
  
  /**
   * The three createConsumer overloads differ only in which of messageSelector and noLocal they
   * pass. A null selector or any Destination is forwarded as received, with no check in this
   * class.
   */
  public final MessageConsumer createConsumer(Destination destination)
    throws JMSException
  {
    return super.createConsumer(destination);
  }
  
  public final MessageConsumer createConsumer(Destination destination, String messageSelector)
    throws JMSException
  {
    return super.createConsumer(destination, messageSelector);
  }
  
  public final MessageConsumer createConsumer(Destination destination, String messageSelector, boolean noLocal)
    throws JMSException
  {
    return super.createConsumer(destination, messageSelector, noLocal);
  }
  
  public final MessageListener getMessageListener()
    throws JMSException
  {
    return super.getMessageListener();
  }
  
  /**
   * createProducer and createPublisher return the base's producer object. Because the declared
   * types are the JMS interfaces, these signatures do not fix which concrete wrapper class callers
   * get.
   */
  public final MessageProducer createProducer(Destination destination)
    throws JMSException
  {
    return super.createProducer(destination);
  }
  
  public final ObjectMessage createObjectMessage()
    throws JMSException
  {
    return super.createObjectMessage();
  }
  
  public final ObjectMessage createObjectMessage(Serializable object)
    throws JMSException
  {
    return super.createObjectMessage(object);
  }
  
  /**
   * The queue operations belong to the general Session surface and are forwarded like the rest.
   * Whether a topic session accepts them is settled by the base.
   */
  public final Queue createQueue(String queueName)
    throws JMSException
  {
    return super.createQueue(queueName);
  }
  
  public final QueueBrowser createBrowser(Queue queue)
    throws JMSException
  {
    return super.createBrowser(queue);
  }
  
  public final QueueBrowser createBrowser(Queue queue, String messageSelector)
    throws JMSException
  {
    return super.createBrowser(queue, messageSelector);
  }
  
  public final StreamMessage createStreamMessage()
    throws JMSException
  {
    return super.createStreamMessage();
  }
  
  public final TemporaryQueue createTemporaryQueue()
    throws JMSException
  {
    return super.createTemporaryQueue();
  }
  
  public final TemporaryTopic createTemporaryTopic()
    throws JMSException
  {
    return super.createTemporaryTopic();
  }
  
  public final TextMessage createTextMessage()
    throws JMSException
  {
    return super.createTextMessage();
  }
  
  public final TextMessage createTextMessage(String text)
    throws JMSException
  {
    return super.createTextMessage(text);
  }
  
  public final Topic createTopic(String topicName)
    throws JMSException
  {
    return super.createTopic(topicName);
  }
  
  /**
   * The durable subscriber overloads pass the subscription name, and the four-argument form adds
   * the selector and noLocal. None of these is validated here. unsubscribe below takes the same
   * kind of name.
   */
  public final TopicPublisher createPublisher(Topic topic)
    throws JMSException
  {
    return super.createPublisher(topic);
  }
  
  public final TopicSubscriber createDurableSubscriber(Topic topic, String name)
    throws JMSException
  {
    return super.createDurableSubscriber(topic, name);
  }
  
  public final TopicSubscriber createDurableSubscriber(Topic topic, String name, String messageSelector, boolean noLocal)
    throws JMSException
  {
    return super.createDurableSubscriber(topic, name, messageSelector, noLocal);
  }
  
  public final TopicSubscriber createSubscriber(Topic topic)
    throws JMSException
  {
    return super.createSubscriber(topic);
  }
  
  public final TopicSubscriber createSubscriber(Topic topic, String messageSelector, boolean noLocal)
    throws JMSException
  {
    return super.createSubscriber(topic, messageSelector, noLocal);
  }
  
  /**
   * close, commit, recover and rollback forward straight to the base, so any ordering rule between
   * them is kept there rather than in this class. A JMSException from the base propagates
   * unchanged.
   */
  public final void close()
    throws JMSException
  {
    super.close();
  }
  
  public final void commit()
    throws JMSException
  {
    super.commit();
  }
  
  public final void recover()
    throws JMSException
  {
    super.recover();
  }
  
  public final void rollback()
    throws JMSException
  {
    super.rollback();
  }
  
  /**
   * Unlike the JMS operations around it, run declares no checked exception. This matches
   * Runnable.run, which javax.jms.Session extends.
   */
  public final void run()
  {
    super.run();
  }
  
  /**
   * The listener is handed to the base as given, and null is not filtered here.
   */
  public final void setMessageListener(MessageListener listener)
    throws JMSException
  {
    super.setMessageListener(listener);
  }
  
  /**
   * The name is the durable subscription name that was passed to createDurableSubscriber above.
   */
  public final void unsubscribe(String name)
    throws JMSException
  {
    super.unsubscribe(name);
  }
  
  /**
   * The tracing overloads from here to getLogger forward text, arguments and Throwable to the
   * same-named base methods and add no formatting of their own.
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
