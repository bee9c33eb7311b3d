/*
 * Supplies a concrete producer type on top of MessageProducerBase that cannot be extended. Each
 * send overload, producer-default getter and setter, close, toString, getLogger and tracing method
 * is redeclared public final and passes its arguments straight to the base implementation. The
 * package-private constructor hands the owning SessionBase, the DestinationBase and the raw
 * MessageProducer to MessageProducerBase. A JMSException from there makes construction fail before
 * any instance exists. No fields live here, so any state the setters change is kept in the base
 * class or what it wraps.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;

/**
 * A wrapper for raw JMS producers.
 * This class provides a javax.jms.MessageProducer wrapper that delegates to MessageProducerBase.
 */
final class GenericMessageProducer extends MessageProducerBase {

  // MessageProducer Interface
  /**
   * @see weblogic.jms.ra.MessageProducerBase#getDisableMessageID()
   */
  public final boolean getDisableMessageID()
    throws JMSException
  {
    // Under JMS, disabling message IDs is only a hint, and the provider may still assign them.
    return super.getDisableMessageID();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#getDisableMessageTimestamp()
   */
  public final boolean getDisableMessageTimestamp()
    throws JMSException
  {
    // Like the ID flag, this is a hint under JMS; when it is honoured, sent messages carry a
    // JMSTimestamp of 0.
    return super.getDisableMessageTimestamp();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#getDeliveryMode()
   */
  public final int getDeliveryMode()
    throws JMSException
  {
    // This is the mode used by the send overloads that take no delivery mode; JMS starts it at
    // PERSISTENT (2).
    return super.getDeliveryMode();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#getPriority()
   */
  public final int getPriority()
    throws JMSException
  {
    // This is the priority for sends without an explicit one; JMS starts it at 4 on a 0 to 9
    // scale.
    return super.getPriority();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#toString()
   */
  public final String toString() {
    // Final here as well, so the text printed or logged for this producer is exactly what
    // MessageProducerBase builds.
    return super.toString();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#getDestination()
   */
  public final Destination getDestination()
    throws JMSException
  {
    // Under JMS, a producer created without a destination reports null here and must use the send
    // overloads that take a Destination.
    return super.getDestination();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#getTimeToLive()
   */
  public final long getTimeToLive()
    throws JMSException
  {
    // Time-to-live is in milliseconds; the JMS default of 0 means sent messages never expire.
    return super.getTimeToLive();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#close()
   */
  public final void close()
    throws JMSException
  {
    // Under JMS, later calls on a closed producer fail with IllegalStateException; this override
    // adds no guard, so any such check belongs to MessageProducerBase.
    super.close();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#send(Destination, Message)
   */
  public final void send(Destination destination, Message message)
    throws JMSException
  {
    // Meant for a producer with no fixed destination; JMS rejects this overload with
    // UnsupportedOperationException on a producer created for a specific destination.
    super.send(destination, message);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#send(Destination, Message, int, int, long)
   */
  public final void send(Destination destination, Message message, int deliveryMode,
    int priority, long timeToLive)
    throws JMSException
  {
    // Explicit values override the producer defaults for this send only. For example, priority 9
    // and timeToLive 30000 on a send at time 1000 give JMSPriority 9 and JMSExpiration 31000 under
    // JMS.
    super.send(destination, message, deliveryMode, priority, timeToLive);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#send(Message)
   */
  public final void send(Message message)
    throws JMSException
  {
    // Under the JMS contract this uses the bound destination plus the current defaults from
    // setDeliveryMode, setPriority and setTimeToLive.
    super.send(message);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#send(Message, int, int, long)
   */
  public final void send(Message message, int deliveryMode, int priority, long timeToLive)
    throws JMSException
  {
    // Sends to the bound destination with explicit values; the stored defaults stay as they were
    // for later sends.
    super.send(message, deliveryMode, priority, timeToLive);
    
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#setDeliveryMode(int)
   */
  public final void setDeliveryMode(int mode)
    throws JMSException
  {
    // Valid JMS values are 1 (NON_PERSISTENT) and 2 (PERSISTENT); this class makes no check
    // against them.
    super.setDeliveryMode(mode);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#setDisableMessageID(boolean)
   */
  public final void setDisableMessageID(boolean disable)
    throws JMSException
  {
    super.setDisableMessageID(disable);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#setDisableMessageTimestamp(boolean)
   */
  public final void setDisableMessageTimestamp(boolean disable)
    throws JMSException
  {
    super.setDisableMessageTimestamp(disable);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#setPriority(int)
   */
  public final void setPriority(int priority)
    throws JMSException
  {
    // No check against the JMS range of 0 to 9 happens in this class.
    super.setPriority(priority);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#setTimeToLive(long)
   */
  public final void setTimeToLive(long timeToLive)
    throws JMSException
  {
    // The value is passed on as given, zero and negatives included; in JMS, 0 means unlimited.
    super.setTimeToLive(timeToLive);
  }

  // Diagnostic and Tracing Support
  /**
   * @see weblogic.jms.ra.MessageProducerBase#condebug(String, Object)
   */
  public final void condebug(String methodname, Object data) {
    // The tracing overloads from here on forward the method name and data objects, in the same
    // order, to the MessageProducerBase method of the same name and arity. They return nothing and
    // declare no checked exception.
    super.condebug(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#condebug(String, Object, Object)
   */
  public final void condebug(String methodname, Object data1, Object data2) {
    super.condebug(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#condebug(String, Object, Object, Object)
   */
  public final void condebug(String methodname, Object data1, Object data2, Object data3) {
    super.condebug(methodname, data1, data2, data3);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#config(String)
   */
  public final void config(String methodname) {
    super.config(methodname);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#config(String, String)
   */
  public final void config(String methodname, String info) {
    super.config(methodname, info);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#createMsg(String, Object)
   */
  public final void createMsg(String methodname, Object data) {
    super.createMsg(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#debug(String, Object)
   */
  public final void debug(String methodname, Object data) {
    super.debug(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#debug(String, Object, Object)
   */
  public final void debug(String methodname, Object data1, Object data2) {
    super.debug(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#debug(String, Object, Object, Object)
   */
  public final void debug(String methodname, Object data1, Object data2, Object data3) {
    super.debug(methodname, data1, data2, data3);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#debug(String, Object, Object, Object, Object)
   */
  public final void debug(String methodname, Object data1, Object data2, Object data3,
    Object data4)
  {
    super.debug(methodname, data1, data2, data3, data4);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#destroyMsg(String, Object)
   */
  public final void destroyMsg(String methodname, Object data) {
    super.destroyMsg(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMajor(String)
   */
  public final void enterMajor(String methodname) {
    super.enterMajor(methodname);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMajor(String, Object)
   */
  public final void enterMajor(String methodname, Object data) {
    super.enterMajor(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMajor(java.lang.String, Object, Object)
   */
  public final void enterMajor(String methodname, Object data1, Object data2) {
    super.enterMajor(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMajor(String, String)
   */
  public final void enterMajor(String methodname, String info) {
    // Java overload resolution binds a call such as enterMajor("m", "x") to this (String, String)
    // form rather than the (String, Object) one, because String is the more specific type.
    super.enterMajor(methodname, info);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMinor(String)
   */
  public final void enterMinor(String methodname) {
    super.enterMinor(methodname);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMinor(String, Object)
   */
  public final void enterMinor(String methodname, Object data) {
    super.enterMinor(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMinor(java.lang.String, Object, Object)
   */
  public final void enterMinor(String methodname, Object data1, Object data2) {
    super.enterMinor(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#enterMinor(String, String)
   */
  public final void enterMinor(String methodname, String info) {
    // As with enterMajor, a second argument of static type String selects this overload, while any
    // other type selects the Object form.
    super.enterMinor(methodname, info);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#exdebug(String, String, Throwable)
   */
  public final void exdebug(String methodname, String errormsg, Throwable exception) {
    // The error text and the Throwable travel as separate arguments, unlike throwing, which
    // receives only the Throwable.
    super.exdebug(methodname, errormsg, exception);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#exitMajor(String)
   */
  public final void exitMajor(String methodname) {
    super.exitMajor(methodname);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#exitMajor(String, Object)
   */
  public final void exitMajor(String methodname, Object data) {
    super.exitMajor(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#exitMinor(String)
   */
  public final void exitMinor(String methodname) {
    super.exitMinor(methodname);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#exitMinor(String, Object)
   */
  public final void exitMinor(String methodname, Object data) {
    super.exitMinor(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#ltdebug(String, Object)
   */
  public final void ltdebug(String methodname, Object data) {
    super.ltdebug(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#ltdebug(String, Object, Object)
   */
  public final void ltdebug(String methodname, Object data1, Object data2) {
    super.ltdebug(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#throwing(String, Throwable)
   */
  public final void throwing(String methodname, Throwable exception) {
    // The signature declares no exception, so a caller that traces here must still throw the
    // Throwable itself.
    super.throwing(methodname, exception);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#txdebug(String)
   */
  public final void txdebug(String methodname) {
    super.txdebug(methodname);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#txdebug(String, Object)
   */
  public final void txdebug(String methodname, Object data) {
    super.txdebug(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#txdebug(String, Object, Object)
   */
  public final void txdebug(String methodname, Object data1, Object data2) {
    super.txdebug(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#txdebug(String, Object, Object, Object)
   */
  public final void txdebug(String methodname, Object data1, Object data2,
    Object data3)
  {
    super.txdebug(methodname, data1, data2, data3);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#txdebug(String, Object, Object, Object, Object)
   */
  public final void txdebug(String methodname, Object data1, Object data2,
    Object data3, Object data4)
  {
    super.txdebug(methodname, data1, data2, data3, data4);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#warn(String, Object)
   */
  public final void warn(String methodname, Object data) {
    super.warn(methodname, data);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#warn(String, Object, Object)
   */
  public final void warn(String methodname, Object data1, Object data2) {
    super.warn(methodname, data1, data2);
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#getLogger()
   */
  public final RALogger getLogger() {
    // The logger object is returned from MessageProducerBase without change.
    return super.getLogger();
  }

  /**
   * @see weblogic.jms.ra.MessageProducerBase#MessageProducerBase(SessionBase, DestinationBase, MessageProducer)
   */
  GenericMessageProducer(SessionBase session, DestinationBase destination,
    MessageProducer producer)
    throws JMSException
  {
    // Package-private, so only weblogic.jms.ra code can create producers. Any JMSException from
    // MessageProducerBase aborts construction.
    super(session, destination, producer);
  }
}
