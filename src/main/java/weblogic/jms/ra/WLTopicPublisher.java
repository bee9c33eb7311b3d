/*
 * Wraps a topic publisher so that callers see the WebLogic producer extension interface on a
 * resource-adapter publisher. Standard JMS calls (send, publish, property getters and setters,
 * close) and the logging helpers all pass straight to the inherited TopicPublisherBase methods.
 * The extension calls instead fetch the inner producer through ra_unwrapTopicPublisher(), cast it
 * to WLMessageProducer and invoke the same method there, so those properties are read from and
 * written to the inner producer rather than to any field of this class. Messages and destinations
 * given to forward are first passed through RAUtils.acceptAndUnwrap.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Topic;

/**
 * Implementation of weblogic.jms.extensions.WLMessageProducer.
 *
 * @see weblogic.jms.ra.TopicPublisherBase
 */
final class WLTopicPublisher
  extends TopicPublisherBase
  implements weblogic.jms.extensions.WLMessageProducer
{
  /**
   * The session wrapper, resolved topic and inner producer all go unchanged to TopicPublisherBase;
   * any JMSException raised there propagates and no object is built.
   */
  WLTopicPublisher(SessionBase wrapper, ResolvedTopic destination,
    MessageProducer producer) throws JMSException {
    super(wrapper, destination, producer);
  }

  /**
   * Each override from here through getLogger only calls the inherited method with the same
   * arguments, so its result, exceptions and side effects are exactly those of TopicPublisherBase.
   */
  public final boolean getDisableMessageID() throws JMSException {
    return super.getDisableMessageID();
  }
  public final boolean getDisableMessageTimestamp() throws JMSException {
    return super.getDisableMessageTimestamp();
  }
  public final int getDeliveryMode() throws JMSException {
    return super.getDeliveryMode();
  }
  public final int getPriority() throws JMSException {
    return super.getPriority();
  }
  public final String toString() {
    return super.toString();
  }
  public final Destination getDestination() throws JMSException {
    return super.getDestination();
  }
  public final Topic getTopic() throws JMSException {
    return super.getTopic();
  }
  public final long getTimeToLive() throws JMSException {
    return super.getTimeToLive();
  }
  public final void close() throws JMSException {
    super.close();
  }
  /**
   * This class does not call RAUtils.acceptAndUnwrap for send; the destination and message reach
   * super.send exactly as the caller gave them, unlike the forward methods further down.
   */
  public final void send(Destination dest, Message msg) throws JMSException {
    super.send(dest, msg);
  }
  public final void send(Destination dest, Message msg,
    int deliveryMode, int priority, long timeToLive) throws JMSException {
    super.send(dest, msg, deliveryMode, priority, timeToLive);
  }
  public final void send(Message msg) throws JMSException {
    super.send(msg);
  }
  public final void send(Message msg,
    int deliveryMode, int priority, long timeToLive) throws JMSException {
    super.send(msg, deliveryMode, priority, timeToLive);
  }
  public final void setDeliveryMode(int deliveryMode) throws JMSException {
    super.setDeliveryMode(deliveryMode);
  }
  public final void setDisableMessageID(boolean value) throws JMSException {
    super.setDisableMessageID(value);
  }
  public final void setDisableMessageTimestamp(boolean value) throws JMSException {
    super.setDisableMessageTimestamp(value);
  }
  public final void setPriority(int defaultPriority) throws JMSException {
    super.setPriority(defaultPriority);
  }
  public final void setTimeToLive(long timeToLive) throws JMSException {
    super.setTimeToLive(timeToLive);
  }
  /**
   * The publish overloads mirror send: with or without an explicit Topic, and with or without
   * per-message delivery mode, priority and time to live, each goes to the base method of the same
   * shape.
   */
  public final void publish(Message message) throws JMSException {
    super.publish(message);
  }
  public final void publish(Message message, int deliveryMode, int priority,
    long timeToLive) throws JMSException {
    super.publish(message, deliveryMode, priority, timeToLive);
  }
  public final void publish(Topic topic, Message message) throws JMSException {
    super.publish(topic, message);
  }
  public final void publish(Topic topic, Message message, int deliveryMode,
    int priority, long timeToLive) throws JMSException {
    super.publish(topic, message, deliveryMode, priority, timeToLive);
  }
  /**
   * The logging helpers below hand their message text and arguments unchanged to the inherited
   * logging methods; they return nothing and declare no checked exception.
   */
  public final void condebug (String message, Object a0) {
    super.condebug(message, a0);
  }
  public final void condebug (String message, Object a0, Object a1) {
    super.condebug(message, a0, a1);
  }
  public final void condebug (String message, Object a0, Object a1, Object a2) {
    super.condebug(message, a0, a1, a2);
  }
  public final void config(String message) {
    super.config(message);
  }
  public final void config(String message, String topicName) {
    super.config(message, topicName);
  }
  public final void createMsg(String message, Object a0) {
    super.createMsg(message, a0);
  }
  public final void debug (String message, Object a0) {
    super.debug(message, a0);
  }
  public final void debug (String message, Object a0, Object a1) {
    super.debug(message, a0, a1);
  }
  public final void debug (String message, Object a0, Object a1, Object a2) {
    super.debug(message, a0, a1, a2);
  }
  public final void debug (String message, Object a0, Object a1, Object a2, Object a3) {
    super.debug(message, a0, a1, a2, a3);
  }
  public final void destroyMsg(String message, Object a0) {
    super.destroyMsg(message, a0);
  }
  public final void enterMajor(String a0) {
    super.enterMajor(a0);
  }
  public final void enterMajor(String a0, Object a1) {
    super.enterMajor(a0, a1);
  }
  public final void enterMajor(String a0, Object a1, Object a2) {
    super.enterMajor(a0, a1, a2);
  }
  public final void enterMajor(String a0, String a1) {
    super.enterMajor(a0, a1);
  }
  public final void enterMinor(String a0) {
    super.enterMinor(a0);
  }
  public final void enterMinor(String a0, Object a1) {
    super.enterMinor(a0, a1);
  }
  public final void enterMinor(String a0, Object a1, Object a2) {
    super.enterMinor(a0, a1, a2);
  }
  public final void enterMinor(String a0, String a1) {
    super.enterMinor(a0, a1);
  }
  public final void exdebug(String a0, String a1, Throwable t) {
    super.exdebug(a0, a1, t);
  }
  public final void exitMajor(String a0) {
     super.exitMajor(a0);
  }
  public final void exitMajor(String a0, Object a1) {
     super.exitMajor(a0, a1);
  }
  public final void exitMinor(String a0) {
    super.exitMinor(a0);
  }
  public final void exitMinor(String a0, Object a1) {
    super.exitMinor(a0, a1);
  }
  public final void ltdebug(String a0, Object a1) {
    super.ltdebug(a0, a1);
  }
  public final void ltdebug(String a0, Object a1, Object a2) {
    super.ltdebug(a0, a1, a2);
  }
  public final void throwing(String a0, Throwable t) {
    super.throwing(a0, t);
  }
  public final void txdebug (String message) {
    super.txdebug(message);
  }
  public final void txdebug (String message, Object a0) {
    super.txdebug(message, a0);
  }
  public final void txdebug (String message, Object a0, Object a1) {
    super.txdebug(message, a0, a1);
  }
  public final void txdebug (String message, Object a0, Object a1, Object a2) {
    super.txdebug(message, a0, a1, a2);
  }
  public final void txdebug (String message, Object a0, Object a1, Object a2, Object a3) {
    super.txdebug(message, a0, a1, a2, a3);
  }
  public final void warn(String message, Object a0) {
    super.warn(message, a0);
  }
  public final void warn(String message, Object a0, Object a1) {
    super.warn(message, a0, a1);
  }
  public final RALogger getLogger() {
    return super.getLogger();
  }
  /**
   * From here on, every extension method reaches the inner producer via ra_unwrapTopicPublisher()
   * and casts it to WLMessageProducer; if that object does not implement the interface, the cast
   * throws ClassCastException, which is unchecked and is not turned into a JMSException here.
   * Getters like this one return the inner producer's value directly, with nothing cached in this
   * class.
   */
  public final int getCompressionThreshold() throws JMSException {
    return ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      getCompressionThreshold();
  }
  public final int getRedeliveryLimit() throws JMSException {
    return ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      getRedeliveryLimit();
  }
  public final String getUnitOfOrder() throws JMSException {
    return ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      getUnitOfOrder();
  }
  public final long getSendTimeout() throws JMSException {
    return ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      getSendTimeout();
  }
  public final long getTimeToDeliver() throws JMSException {
    return ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      getTimeToDeliver();
  }
  /**
   * forward differs from send in that both the destination and the message first go through
   * RAUtils.acceptAndUnwrap, and the results, not the caller's objects, reach the inner producer;
   * any JMSException propagates to the caller.
   */
  public final void forward(Destination destination, Message message)
    throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      forward(RAUtils.acceptAndUnwrap(destination),
             RAUtils.acceptAndUnwrap(message));
  }
  /**
   * Same as the two-argument forward, with delivery mode, priority and time to live passed through
   * untouched; this class does no range check on them.
   */
  public final void forward(Destination destination, Message message,
                            int deliveryMode, int priority, long timeToLive)
    throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      forward(RAUtils.acceptAndUnwrap(destination),RAUtils.acceptAndUnwrap(message),
             deliveryMode, priority, timeToLive);
  }
  /**
   * No destination argument is given here, so only the message goes through acceptAndUnwrap before
   * the inner producer's forward is called.
   */
  public final void forward(Message message) throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      forward(RAUtils.acceptAndUnwrap(message));
  }
  public final void forward(Message message, int deliveryMode, int priority,
    long timeToLive) throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      forward(RAUtils.acceptAndUnwrap(message), deliveryMode, priority, timeToLive);
  }
  /**
   * Setters write straight to the inner producer with no validation in this class, so a later
   * getter for the same property reads back whatever the inner producer kept.
   */
  public final void setCompressionThreshold(int compressionThreshold)
    throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      setCompressionThreshold(compressionThreshold);
  }
  public final void setRedeliveryLimit(int redeliveryLimit) throws JMSException
  {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      setRedeliveryLimit(redeliveryLimit);
  }
  public final void setSendTimeout(long sendTimeout) throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      setSendTimeout(sendTimeout);
  }
  public final void setTimeToDeliver(long timeToDeliver) throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      setTimeToDeliver(timeToDeliver);
  }
  /**
   * The no-argument overload calls the inner producer's setUnitOfOrder() with nothing to pass;
   * getUnitOfOrder() later reads the result from that same object.
   */
  public final void setUnitOfOrder() throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      setUnitOfOrder();
  }
  /**
   * The given name, including null, is handed over unchanged; this class keeps no copy of it.
   */
  public final void setUnitOfOrder(String unitOfOrderName) throws JMSException {
    ((weblogic.jms.extensions.WLMessageProducer)ra_unwrapTopicPublisher()).
      setUnitOfOrder(unitOfOrderName);
  }
}
