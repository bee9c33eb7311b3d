/*
 * Wraps a JMS message producer and adds the WebLogic producer extensions to the standard producer
 * methods. Each extension method gets the underlying producer from ra_unwrapMessageProducer, casts
 * it to weblogic.jms.extensions.WLMessageProducer, calls the same method on it and returns that
 * result unchanged. The forward variants also pass their destination and message through
 * RAUtils.acceptAndUnwrap, so the underlying producer receives what that helper returns rather
 * than the arguments as given. The standard JMS methods and the logging helpers only call
 * MessageProducerBase and are redeclared final. This class declares no fields, and it unwraps the
 * producer again on every call.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;

final class WLMessageProducer extends MessageProducerBase implements weblogic.jms.extensions.WLMessageProducer
{


  /**
   * Session, destination and producer all go straight to MessageProducerBase; this class keeps no
   * reference to any of them.
   */
  WLMessageProducer(SessionBase session, DestinationBase destination, MessageProducer producer) throws JMSException
  {
    super(session,destination,producer);
  }

  /**
   * The cast requires the underlying producer to implement the WebLogic extension interface. If it
   * does not, a ClassCastException leaves this method before either argument is unwrapped, because
   * the cast runs first. A JMSException from unwrapping or from the underlying forward reaches the
   * caller unchanged.
   */
  public final void forward(Destination destination, Message message) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.forward(
    RAUtils.acceptAndUnwrap(destination),
    RAUtils.acceptAndUnwrap(message));
  }

  /**
   * Same path as the two-argument forward. deliveryMode, priority and timeToLive are passed on
   * untouched: a call with priority 9 and timeToLive 0 reaches the underlying forward with exactly
   * 9 and 0. Any range check is left to the underlying producer.
   */
  public final void forward(Destination destination, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.forward(
    RAUtils.acceptAndUnwrap(destination),
    RAUtils.acceptAndUnwrap(message),
    deliveryMode,
    priority,
    timeToLive);
  }

  /**
   * No destination is passed on here, so only the message is unwrapped and the target is whatever
   * the underlying producer's forward(Message) chooses.
   */
  public final void forward(Message message) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.forward(
    RAUtils.acceptAndUnwrap(message));
  }

  /**
   * The forward(Message) path with explicit delivery settings; the three numeric arguments are
   * passed on as given.
   */
  public final void forward(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.forward(
    RAUtils.acceptAndUnwrap(message),
    deliveryMode,
    priority,
    timeToLive);
  }

  /**
   * The getters from here through getUnitOfOrder read from the underlying producer on every call
   * rather than from this wrapper. A value set directly on the underlying producer therefore shows
   * up here at once.
   */
  public final int getCompressionThreshold() throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    return tgt.getCompressionThreshold(

    );
  }

  public final int getRedeliveryLimit() throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    return tgt.getRedeliveryLimit(

    );
  }

  public final long getSendTimeout() throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    return tgt.getSendTimeout(

    );
  }

  public final long getTimeToDeliver() throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    return tgt.getTimeToDeliver(

    );
  }

  public final String getUnitOfOrder() throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    return tgt.getUnitOfOrder(

    );
  }

  /**
   * The setters write straight through to the underlying producer, so this wrapper holds no copy
   * that could drift from it. A threshold of 0 or a negative timeout is passed on unchanged, and
   * only the underlying producer can reject it.
   */
  public final void setCompressionThreshold(int threshold) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.setCompressionThreshold(

    threshold);
  }

  public final void setRedeliveryLimit(int limit) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.setRedeliveryLimit(

    limit);
  }

  public final void setSendTimeout(long timeout) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.setSendTimeout(

    timeout);
  }

  public final void setTimeToDeliver(long timeToDeliver) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.setTimeToDeliver(

    timeToDeliver);
  }

  /**
   * Both setUnitOfOrder overloads, the one without an argument and the one taking a string, call
   * the matching overload on the underlying producer and add no logic of their own.
   */
  public final void setUnitOfOrder() throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.setUnitOfOrder(

    );
  }

  public final void setUnitOfOrder(String unitOfOrder) throws JMSException
  {

    weblogic.jms.extensions.WLMessageProducer tgt = (weblogic.jms.extensions.WLMessageProducer)ra_unwrapMessageProducer();

    tgt.setUnitOfOrder(

    unitOfOrder);
  }

  /**
   * From here to the end, each method only calls its MessageProducerBase counterpart and adds no
   * behaviour. Changing how sending, closing or delivery settings work therefore means changing
   * MessageProducerBase.
   */
  public final boolean getDisableMessageID() throws JMSException
  {
    return super.getDisableMessageID();
  }
  public final boolean getDisableMessageTimestamp() throws JMSException
  {
    return super.getDisableMessageTimestamp();
  }
  public final int getDeliveryMode() throws JMSException
  {
    return super.getDeliveryMode();
  }
  public final int getPriority() throws JMSException
  {
    return super.getPriority();
  }
  public final String toString()
  {
    return super.toString();
  }
  public final Destination getDestination() throws JMSException
  {
    return super.getDestination();
  }
  public final long getTimeToLive() throws JMSException
  {
    return super.getTimeToLive();
  }
  public final void close() throws JMSException
  {
    super.close();
  }
  /**
   * Unlike forward, the send methods do not unwrap their arguments in this class. Whatever
   * handling the destination and message get comes from MessageProducerBase.send.
   */
  public final void send(Destination destination, Message message) throws JMSException
  {
    super.send(destination,message);
  }
  public final void send(Destination destination, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException
  {
    super.send(destination,message,deliveryMode,priority,timeToLive);
  }
  public final void send(Message message) throws JMSException
  {
    super.send(message);
  }
  public final void send(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException
  {
    super.send(message,deliveryMode,priority,timeToLive);
  }
  public final void setDeliveryMode(int deliveryMode) throws JMSException
  {
    super.setDeliveryMode(deliveryMode);
  }
  public final void setDisableMessageID(boolean disable) throws JMSException
  {
    super.setDisableMessageID(disable);
  }
  public final void setDisableMessageTimestamp(boolean disable) throws JMSException
  {
    super.setDisableMessageTimestamp(disable);
  }
  public final void setPriority(int priority) throws JMSException
  {
    super.setPriority(priority);
  }
  public final void setTimeToLive(long timeToLive) throws JMSException
  {
    super.setTimeToLive(timeToLive);
  }
  /**
   * The logging helpers, condebug through getLogger, likewise pass their text and arguments
   * unchanged to MessageProducerBase and produce nothing in this class.
   */
  public final void condebug(String text, Object arg1)
  {
    super.condebug(text,arg1);
  }
  public final void condebug(String text, Object arg1, Object arg2)
  {
    super.condebug(text,arg1,arg2);
  }
  public final void condebug(String text, Object arg1, Object arg2, Object arg3)
  {
    super.condebug(text,arg1,arg2,arg3);
  }
  public final void config(String text)
  {
    super.config(text);
  }
  public final void config(String text, String value)
  {
    super.config(text,value);
  }
  public final void createMsg(String text, Object arg1)
  {
    super.createMsg(text,arg1);
  }
  public final void debug(String text, Object arg1)
  {
    super.debug(text,arg1);
  }
  public final void debug(String text, Object arg1, Object arg2)
  {
    super.debug(text,arg1,arg2);
  }
  public final void debug(String text, Object arg1, Object arg2, Object arg3)
  {
    super.debug(text,arg1,arg2,arg3);
  }
  public final void debug(String text, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    super.debug(text,arg1,arg2,arg3,arg4);
  }
  public final void destroyMsg(String text, Object arg1)
  {
    super.destroyMsg(text,arg1);
  }
  public final void enterMajor(String text)
  {
    super.enterMajor(text);
  }
  public final void enterMajor(String text, Object arg1)
  {
    super.enterMajor(text,arg1);
  }
  public final void enterMajor(String text, Object arg1, Object arg2)
  {
    super.enterMajor(text,arg1,arg2);
  }
  public final void enterMajor(String text, String value)
  {
    super.enterMajor(text,value);
  }
  public final void enterMinor(String text)
  {
    super.enterMinor(text);
  }
  public final void enterMinor(String text, Object arg1)
  {
    super.enterMinor(text,arg1);
  }
  public final void enterMinor(String text, Object arg1, Object arg2)
  {
    super.enterMinor(text,arg1,arg2);
  }
  public final void enterMinor(String text, String value)
  {
    super.enterMinor(text,value);
  }
  public final void exdebug(String text, String detail, Throwable throwable)
  {
    super.exdebug(text,detail,throwable);
  }
  public final void exitMajor(String text)
  {
    super.exitMajor(text);
  }
  public final void exitMajor(String text, Object arg1)
  {
    super.exitMajor(text,arg1);
  }
  public final void exitMinor(String text)
  {
    super.exitMinor(text);
  }
  public final void exitMinor(String text, Object arg1)
  {
    super.exitMinor(text,arg1);
  }
  public final void ltdebug(String text, Object arg1)
  {
    super.ltdebug(text,arg1);
  }
  public final void ltdebug(String text, Object arg1, Object arg2)
  {
    super.ltdebug(text,arg1,arg2);
  }
  public final void throwing(String text, Throwable throwable)
  {
    super.throwing(text,throwable);
  }
  public final void txdebug(String text)
  {
    super.txdebug(text);
  }
  public final void txdebug(String text, Object arg1)
  {
    super.txdebug(text,arg1);
  }
  public final void txdebug(String text, Object arg1, Object arg2)
  {
    super.txdebug(text,arg1,arg2);
  }
  public final void txdebug(String text, Object arg1, Object arg2, Object arg3)
  {
    super.txdebug(text,arg1,arg2,arg3);
  }
  public final void txdebug(String text, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    super.txdebug(text,arg1,arg2,arg3,arg4);
  }
  public final void warn(String text, Object arg1)
  {
    super.warn(text,arg1);
  }
  public final void warn(String text, Object arg1, Object arg2)
  {
    super.warn(text,arg1,arg2);
  }
  public final RALogger getLogger()
  {
    return super.getLogger();
  }
}
