package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.Queue;

/**
 * Package-private final sender that only delegates to QueueSenderBase; it adds no state, so
 * behaviour lives in the base class.
 */
final class GenericQueueSender extends weblogic.jms.ra.QueueSenderBase {
   /**
    * The constructor for the GenericQueueSender
    */
  GenericQueueSender(weblogic.jms.ra.SessionBase p,
                      
                      weblogic.jms.ra.ResolvedQueue q,
                      MessageProducer producer)
   throws JMSException
  {
    // The owning session, the resolved queue and the underlying producer go straight to the base
    // constructor, which may throw JMSException.
    super(p, q, producer);
  }
   /**
    * @return the value of the DisableMessageID flag
    * @exception JMSException - A general JMS Error Occurred
    */

  final public boolean getDisableMessageID() throws JMSException {
    // The producer settings getters and setters only forward, so any default values or range
    // checks come from the base class.
    return super.getDisableMessageID();
  }
   /**
    * @return the value of the DisableMessageTimestampFlag
    * @exception JMSException - A general JMS Error Occurred
    */

  final public boolean getDisableMessageTimestamp() throws JMSException {
    return super.getDisableMessageTimestamp();
  }
   /**
    * @return the Delivery Mode
    * @exception JMSException - A general JMS Error Occurred
    */

  final public int getDeliveryMode() throws JMSException {
    return super.getDeliveryMode();
  }
   /**
    * @return the message's priority level
    * @exception JMSException - A general JMS Error Occurred
    */

  final public int getPriority() throws JMSException {
    return super.getPriority();
  }
   /**
    * @return The String representation of the JMS object
    */
  final public String toString() {
    return super.toString();
  }
   /**
    * @return The Destination to which this producer sends the messages
    * @exception JMSException - A general JMS Error Occurred
    */
  final public Destination getDestination() throws JMSException {
    // Destination and queue getters both delegate; whether they return the same object is decided
    // by the base class.
    return super.getDestination();
  }
   /**
    * @return The Queue object associated with this Sender
    * @exception JMSException - A general JMS Error Occurred
    */
  final public Queue getQueue() throws JMSException {
    return super.getQueue();
  }
   /**
    * @return the message's time to live
    * @exception JMSException - A general JMS Error Occurred
    */

  final public long getTimeToLive() throws JMSException {
    return super.getTimeToLive();
  }
   /**
    * Close the JMS Sender
    * @exception JMSException - On JMS failure
    */
  final public void close() throws JMSException {
    // Closing is left to the base class; this wrapper holds no resources of its own.
    super.close();
  }
   /**
    * Sends a message to a Destination using the sender instance's default delivery 
    * mode, priority, and time to live.
    * @param destination The Destination to which to send the message.
    * @param msg The message to send.
    * @exception JMSException - On JMS failure
    */

  final public void send(Destination destination, Message msg)
   throws JMSException
  {
    // Destination overloads come from MessageProducer; overload resolution picks the Queue
    // versions below only when the static argument type is Queue.
    super.send(destination, msg);
  }
   /**
    * Sends a message to a Destination specifying delivery mode, priority, time to live.
    * @param destination The Destination to which to send the message.
    * @param msg The message to send.
    * @param deliveryMode The delivery mode to use.
    * @param priority The priority for this message.
    * @param timeToLive The message's lifetime in milliseconds.
    * @exception JMSException - On JMS failure
    */

  final public void send(Destination destination, Message msg,
                            int deliveryMode, int priority, long timeToLive)
   throws JMSException
  {
    // Explicit delivery mode, priority and time to live apply to this send only; they are passed
    // through without checks here.
    super.send(destination, msg, deliveryMode, priority, timeToLive);
  }
   /**
    * Sends a message to a Queue using the QueueSender's default delivery mode, 
    * priority, and time to live.
    * @param msg The message to send.
    * @exception JMSException - On JMS failure
    */

  final public void send(Message msg) throws JMSException {
    // Uses the sender's default delivery mode, priority and time to live as held by the base
    // class.
    super.send(msg);
  }
   /**
    * Send a message to the Queue with Delivery mode, Priority and TTL specified in 
    * the Send() parameters.
    * @param msg The message to be sent.
    * @param deliveryMode The mode of delivery used for this message - Persistant or 
    * Non-Persistant
    * @param priority The priority for this message
    * @param timeToLive The message's lifetime (in milliseconds).
    * @exception JMSException - On JMS Failure
    */

  final public void send(Message msg, int deliveryMode, int priority,
                            long timeToLive)
   throws JMSException
  {
    super.send(msg, deliveryMode, priority, timeToLive);
  }
   /**
    * Sets the delivery mode for this producer
    * @param deliveryMode The mode of delivery used for this producer
    * @exception JMSException - On JMS Failure
    */

  final public void setDeliveryMode(int deliveryMode) throws JMSException {
    super.setDeliveryMode(deliveryMode);
  }
   /**
    * Sets the DisableMessageID Flag for this sender.
    * @param messageID Indicates whether message IDs are disabled.
    * @exception JMSException - On JMS failure
    */

  final public void setDisableMessageID(boolean messageID) throws JMSException {
    super.setDisableMessageID(messageID);
  }
   /**
    * Sets whether message timestamps are disabled for this sender or not
    * @param timeStamp Indicates whether message timestamps are disabled
    * @exception JMSException - On JMS failure
    */

  final public void setDisableMessageTimestamp(boolean timeStamp)
   throws JMSException
  {
    super.setDisableMessageTimestamp(timeStamp);
  }
   /**
    * Sets the messages Priority for this sender
    * @param priority The priority for messages from this sender.
    * @exception JMSException - On JMS Failure
    */

  final public void setPriority(int priority) throws JMSException {
    // No range check is made here; priority values are passed through to the base class as given.
    super.setPriority(priority);
  }
   /**
    * Sets the time to live for messages of this sender.
    * @param timeToLive The message's lifetime (in milliseconds)
    * @exception JMSException - On JMS failure
    */

  final public void setTimeToLive(long timeToLive) throws JMSException {
    // The time to live is in milliseconds and is passed through unchanged.
    super.setTimeToLive(timeToLive);
  }
   /**
    * Sends a message to a Queue using the sender instance's default delivery 
    * mode, priority, and time to live.
    * @param queue The Queue to which to send the message.
    * @param msg The message to send.
    * @exception JMSException - On JMS failure
    */

  final public void send(Queue queue, Message msg) throws JMSException {
    super.send(queue, msg);
  }
   /**
    * Sends a message to a Queue specifying delivery mode, priority, time to live.
    * @param queue The Queue to which to send the message.
    * @param msg The message to send.
    * @param deliveryMode The delivery mode to use.
    * @param priority The priority for this message.
    * @param timeToLive The message's lifetime in milliseconds.
    * @exception JMSException - On JMS failure
    */

  final public void send(Queue queue, Message msg, int deliveryMode,
                            int priority, long timeToLive)
   throws JMSException
  {
    super.send(queue, msg, deliveryMode, priority, timeToLive);
  }

  /**
   * The logging methods below are public forwards to the base class; each overload maps to the
   * base overload with the same parameters.
   */
  final public void condebug(String msg, Object param0) {
    super.condebug(msg, param0);
  }

  final public void condebug(String msg, Object param0, Object param1) {
    super.condebug(msg, param0, param1);
  }

  final public void condebug(String msg, Object param0, Object param1,
                                Object param2)
  {
    super.condebug(msg, param0, param1, param2);
  }

  final public void config(String msg) {
    super.config(msg);
  }

  final public void config(String msg, String param0) {
    super.config(msg, param0);
  }

  final public void createMsg(String msg, Object param0) {
    super.createMsg(msg, param0);
  }

  final public void debug(String msg, Object param0) {
    super.debug(msg, param0);
  }

  final public void debug(String msg, Object param0, Object param1) {
    super.debug(msg, param0, param1);
  }

  final public void debug(String msg, Object param0, Object param1,
                             Object param2)
  {
    super.debug(msg, param0, param1, param2);
  }

  final public void debug(String msg, Object param0, Object param1,
                             Object param2, Object param3)
  {
    super.debug(msg, param0, param1, param2, param3);
  }

  final public void destroyMsg(String msg, Object param0) {
    super.destroyMsg(msg, param0);
  }

  final public void enterMajor(String msg) {
    super.enterMajor(msg);
  }

  final public void enterMajor(String msg, Object param0) {
    super.enterMajor(msg, param0);
  }

  final public void enterMajor(String msg, Object param0, Object param1) {
    super.enterMajor(msg, param0, param1);
  }

  final public void enterMajor(String msg, String param0) {
    super.enterMajor(msg, param0);
  }

  final public void enterMinor(String msg) {
    super.enterMinor(msg);
  }

  final public void enterMinor(String msg, Object param0) {
    super.enterMinor(msg, param0);
  }

  final public void enterMinor(String msg, Object param0, Object param1) {
    super.enterMinor(msg, param0, param1);
  }

  final public void enterMinor(String msg, String param0) {
    super.enterMinor(msg, param0);
  }

  final public void exdebug(String msg, String param0, Throwable x) {
    super.exdebug(msg, param0, x);
  }

  final public void exitMajor(String msg) {
    super.exitMajor(msg);
  }

  final public void exitMajor(String msg, Object param0) {
    super.exitMajor(msg, param0);
  }

  final public void exitMinor(String msg) {
    super.exitMinor(msg);
  }

  final public void exitMinor(String msg, Object param0) {
    super.exitMinor(msg, param0);
  }

  final public void ltdebug(String msg, Object param0) {
    super.ltdebug(msg, param0);
  }

  final public void ltdebug(String msg, Object param0, Object param1) {
    super.ltdebug(msg, param0, param1);
  }

  final public void throwing(String msg, Throwable x) {
    super.throwing(msg, x);
  }

  final public void txdebug(String msg) {
    super.txdebug(msg);
  }

  final public void txdebug(String msg, Object param0) {
    super.txdebug(msg, param0);
  }

  final public void txdebug(String msg, Object param0, Object param1) {
    super.txdebug(msg, param0, param1);
  }

  final public void txdebug(String msg, Object param0, Object param1,
                               Object param2)
  {
    super.txdebug(msg, param0, param1, param2);
  }

  final public void txdebug(String msg, Object param0, Object param1,
                               Object param2, Object param3)
  {
    super.txdebug(msg, param0, param1, param2, param3);
  }

  final public void warn(String msg, Object param0) {
    super.warn(msg, param0);
  }

  final public void warn(String msg, Object param0, Object param1) {
    super.warn(msg, param0, param1);
  }

  /**
   * Returns the base class logger that all the forwarding logging methods above write to.
   */
  final public weblogic.jms.ra.RALogger getLogger() {
    return super.getLogger();
  }
}
