/*
 * Wraps calls the adapter makes to JMS, JNDI, JTA and JCA objects in a uniform enter, call and
 * leave bracket driven by an Events instance. Each static method first asks events.anyListeners
 * about its own OUT_ event id and opens an Events.Frame only when a listener exists, so event
 * arguments and any boxing are built only in that case. The target call then runs inside a try
 * block. Any Throwable is handed, with the possibly null frame, to an Events.abort helper whose
 * return value is thrown, and the helper chosen matches the checked exception the wrapped method
 * declares. On normal return the frame, if any, is closed with leave, passing the result for
 * non-void calls, and the result is returned unchanged.
 */
package weblogic.jms.ra;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionMetaData;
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
import javax.jms.TopicSubscriber;
import javax.jms.XAConnection;
import javax.jms.XASession;
import javax.naming.Context;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * This class is the API to the underlying JMS provider of the JMS UA.
 * <p>
 * All the methods in this class correspond to methods in the JMS, JNDI, 
 * JTA, and JCA specifications, or to the optional provider interfaces.
 * Each call is reported to the registered event listeners.
 */
final class Provider 
{ 
  /**
   * Invokes a plain Runnable as the OUT_Runnable_run event. Runnable.run declares no checked
   * exception, so a failure is passed to abortRuntimeException, and whatever that helper returns
   * is what propagates to the caller; this method does not rethrow the original throwable as is.
   */
  static void run(Events events, java.lang.Runnable target) {
    // The conditional calls events.enter only when anyListeners reports a listener for this event
    // id; otherwise frame stays null and the enter arguments are never evaluated, which keeps the
    // unobserved path to a single check.
    Events.Frame frame
      = events.anyListeners(Events.OUT_Runnable_run)
      ? events.enter(Events.OUT_Runnable_run, target) : null;
    try {
      // The target runs on the calling thread inside the try, so any exception or error it raises
      // is routed to the abort helper rather than escaping directly.
      target.run();
    }
    catch (Throwable throwable) {
      // Catching Throwable covers Errors as well as exceptions. The frame handed over is null
      // whenever no listener existed at entry, so on the unobserved path the helper is called with
      // null.
      throw Events.abortRuntimeException(frame, throwable);
    }
    // leave is reached only after a normal return, since the catch block always throws; the null
    // check mirrors the conditional above, which skips creating a frame when nobody listens.
    if (frame != null) frame.leave();
  }

  /**
   * Closes a JMS Connection under OUT_Connection_close. Any failure from close, checked or not, is
   * replaced by the value abortJMSException returns, and that value is what the caller receives.
   */
  static void close(Events events, javax.jms.Connection target) 
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_close)
      ? events.enter(Events.OUT_Connection_close, target) : null;
    try {
      target.close();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Creates a Session on the connection. The transacted flag and acknowledgeMode are boxed with
   * Boolean.valueOf and Integer.valueOf only as enter arguments; the provider receives the
   * original primitives.
   */
  static javax.jms.Session createSession(Events events, 
                                         javax.jms.Connection target,
                                         boolean transacted,
                                         int acknowledgeMode)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_createSession)
      ? events.enter(Events.OUT_Connection_createSession,
                     target,
                     Boolean.valueOf(transacted),
                     Integer.valueOf(acknowledgeMode))
      : null;
    javax.jms.Session result;
    try {
      result = target.createSession(transacted, acknowledgeMode);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    // The new session is handed to leave before it is returned, so listeners see the same object
    // the caller gets; no leave happens if createSession threw.
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Reads the connection's client identifier and returns it unchanged; whatever the provider
   * yields, null included, is the value passed to leave.
   */
  static java.lang.String getClientID(Events events, 
                                      javax.jms.Connection target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_getClientID)
      ? events.enter(Events.OUT_Connection_getClientID, target) : null;
    String result;
    try {
      result = target.getClientID();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result; 
  }

  /**
   * Fetches the provider's ConnectionMetaData object, reporting it through leave on the
   * OUT_Connection_getMetaData frame before returning it.
   */
  static javax.jms.ConnectionMetaData getMetaData(Events events, 
                                                  javax.jms.Connection target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_getMetaData)
      ? events.enter(Events.OUT_Connection_getMetaData, target) : null;
    ConnectionMetaData result;
    try {
      result = target.getMetaData();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Sets the connection's client identifier. Unlike the user name and password in the
   * createConnection wrappers, clientID is recorded in the enter event exactly as passed.
   */
  static void setClientID(Events events, 
                          javax.jms.Connection target,
                          java.lang.String clientID)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_setClientID)
      ? events.enter(Events.OUT_Connection_setClientID, target, clientID)
      : null;
    try {
      target.setClientID(clientID);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Installs an ExceptionListener on the connection; the listener object is itself an enter
   * argument, so observers can tell which handler was registered. A null listener is forwarded to
   * the provider as given.
   */
  static void setExceptionListener(Events events, 
                                   javax.jms.Connection target,
                                   javax.jms.ExceptionListener listener)
    throws javax.jms.JMSException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_setExceptionListener)
      ? events.enter(Events.OUT_Connection_setExceptionListener,
                     target,
                     listener)
      : null;
    try {
      target.setExceptionListener(listener);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Starts message delivery on the connection as the OUT_Connection_start event; as a void call it
   * finishes with the argument-less leave.
   */
  static void start(Events events, 
                    javax.jms.Connection target)
    throws javax.jms.JMSException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_start)
      ? events.enter(Events.OUT_Connection_start, target) : null;
    try {
      target.start();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Stops message delivery on the connection, sharing the close and start pattern: one target
   * argument for enter, abortJMSException on failure, and an argument-less leave.
   */
  static void stop(Events events, 
                   javax.jms.Connection target)
    throws javax.jms.JMSException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Connection_stop)
      ? events.enter(Events.OUT_Connection_stop, target) : null;
    try {
      target.stop();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------
  
  static javax.jms.Connection createConnection(Events events, 
                                               javax.jms.ConnectionFactory target)
    throws javax.jms.JMSException
  {
    // Opens a Connection from a ConnectionFactory with no explicit credentials; the factory is the
    // only enter argument and the new connection is the leave value.
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionFactory_createConnection)
      ? events.enter(Events.OUT_ConnectionFactory_createConnection, target)
      : null;
    Connection result;
    try {
      result = target.createConnection();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Opens a Connection with explicit credentials under its own event id,
   * OUT_ConnectionFactory_createConnectionUP, distinct from the no-argument overload so observers
   * can tell the two apart.
   */
  static javax.jms.Connection createConnection(Events events, 
                                               javax.jms.ConnectionFactory target,
                                               java.lang.String userName,
                                               java.lang.String password)
    throws javax.jms.JMSException
  {
    // The literal "<hidden>" is recorded in place of both userName and password, so the enter
    // event never carries the real credentials even when listeners are present.
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionFactory_createConnectionUP)
      ? events.enter(Events.OUT_ConnectionFactory_createConnectionUP,
                     target,
                     "<hidden>",
                     "<hidden>")
      : null;
    Connection result;
    try {
      // The real userName and password go only to the factory; they are not among the enter or
      // leave arguments.
      result = target.createConnection(userName, password);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static void onException(Events events, 
                          javax.jms.ExceptionListener target,
                          javax.jms.JMSException exception)
  {
    // Delivers a JMSException to an ExceptionListener under OUT_ExceptionListener_onException. The
    // callback declares no checked exception, so anything it throws goes through
    // abortRuntimeException; the exception being delivered is an enter argument, not a failure of
    // this call.
    Events.Frame frame 
      = events.anyListeners(Events.OUT_ExceptionListener_onException)
      ? events.enter(Events.OUT_ExceptionListener_onException,
                     target,
                     exception)
      : null;
    try {
      target.onException(exception);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static void close(Events events, 
                    javax.jms.MessageConsumer target)
    throws javax.jms.JMSException
  {
    // Closes a MessageConsumer under OUT_MessageConsumer_close; the consumer is the sole enter
    // argument and any failure is shaped by abortJMSException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_close)
      ? events.enter(Events.OUT_MessageConsumer_close, target) : null;
    try {
      target.close();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Returns the consumer's current MessageListener, which is null when none is set, and reports
   * that same value through leave.
   */
  static javax.jms.MessageListener getMessageListener(Events events, 
                                                      javax.jms.MessageConsumer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_getMessageListener)
      ? events.enter(Events.OUT_MessageConsumer_getMessageListener, target)
      : null;
    MessageListener result;
    try {
      result = target.getMessageListener();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Returns the consumer's message selector string; the provider's value, null or empty included,
   * is reported and returned without change.
   */
  static java.lang.String getMessageSelector(Events events, 
                                             javax.jms.MessageConsumer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_getMessageSelector)
      ? events.enter(Events.OUT_MessageConsumer_getMessageSelector, target)
      : null;
    String result;
    try {
      result = target.getMessageSelector();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Performs the blocking receive on the consumer. enter happens before the wait and leave after
   * it, so the two events bracket the whole blocking period.
   */
  static javax.jms.Message receive(Events events, 
                                   javax.jms.MessageConsumer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_receive)
      ? events.enter(Events.OUT_MessageConsumer_receive, target) : null;
    Message result;
    try {
      result = target.receive();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    // A null result, which JMS uses when the consumer is closed during the wait, is still reported
    // through leave like a real message.
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Receives with a timeout in milliseconds, boxed with Long.valueOf for the enter event. It uses
   * OUT_MessageConsumer_receive_long so it stays distinguishable from the blocking overload.
   */
  static javax.jms.Message receive(Events events, 
                                   javax.jms.MessageConsumer target,
                                   long timeout)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_receive_long)
      ? events.enter(Events.OUT_MessageConsumer_receive_long,
                     target,
                     Long.valueOf(timeout))
      : null;
    Message result;
    try {
      result = target.receive(timeout);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    // When the timeout expires with no message the provider returns null, and that null is what
    // leave records and the caller receives.
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Polls the consumer without blocking; a null result when no message is immediately available is
   * passed to leave and returned just like a message.
   */
  static javax.jms.Message receiveNoWait(Events events, 
                                         javax.jms.MessageConsumer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_receiveNoWait)
      ? events.enter(Events.OUT_MessageConsumer_receiveNoWait, target) : null;
    Message result;
    try {
      result = target.receiveNoWait();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Installs or replaces the consumer's asynchronous MessageListener; the listener instance is
   * recorded as an enter argument alongside the consumer.
   */
  static void setMessageListener(Events events, 
                                 javax.jms.MessageConsumer target,
                                 javax.jms.MessageListener listener) 
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageConsumer_setMessageListener)
      ? events.enter(Events.OUT_MessageConsumer_setMessageListener,
                     target,
                     listener)
      : null;
    try {
      target.setMessageListener(listener);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static void onMessage(Events events, 
                        javax.jms.MessageListener target,
                        javax.jms.Message message)
  {
    // Hands one message to a MessageListener under OUT_MessageListener_onMessage. onMessage
    // declares no checked exception, so a throwing listener is reported via abortRuntimeException,
    // and leave fires only when the listener returns normally.
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageListener_onMessage)
      ? events.enter(Events.OUT_MessageListener_onMessage, target, message)
      : null;
    try {
      target.onMessage(message);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static void close(Events events, 
                    javax.jms.MessageProducer target)
    throws javax.jms.JMSException
  {
    // Closes a MessageProducer as the OUT_MessageProducer_close event, with abortJMSException
    // covering any failure.
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_close)
      ? events.enter(Events.OUT_MessageProducer_close, target) : null;
    try {
      target.close();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Reads the producer's default delivery mode. The int result is boxed with Integer.valueOf
   * inside the leave call, which runs only when a frame exists, so no boxing happens when nobody
   * listens.
   */
  static int getDeliveryMode(Events events, 
                             javax.jms.MessageProducer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_getDeliveryMode)
      ? events.enter(Events.OUT_MessageProducer_getDeliveryMode, target)
      : null;
    int result;
    try {
      result = target.getDeliveryMode();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Integer.valueOf(result));
    return result;
  }

  /**
   * Reads whether the producer disables message IDs; the boolean is boxed for leave only on the
   * observed path and returned to the caller as the primitive.
   */
  static boolean getDisableMessageID(Events events, 
                                     javax.jms.MessageProducer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_getDisableMessageID)
      ? events.enter(Events.OUT_MessageProducer_getDisableMessageID, target) 
      : null;
    boolean result;
    try {
      result = target.getDisableMessageID();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Boolean.valueOf(result));
    return result;
  }
  
  /**
   * Reads whether the producer disables timestamps, reporting the flag as a Boolean through leave
   * on OUT_MessageProducer_getDisableMessageTimestamp.
   */
  static boolean getDisableMessageTimestamp(Events events, 
                                            javax.jms.MessageProducer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_getDisableMessageTimestamp)
      ? events.enter(Events.OUT_MessageProducer_getDisableMessageTimestamp, target) 
      : null;
    boolean result;
    try {
      result = target.getDisableMessageTimestamp();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Boolean.valueOf(result));
    return result;
  }
  
  /**
   * Reads the producer's default priority; the int goes to leave as an Integer and back to the
   * caller as an int.
   */
  static int getPriority(Events events, 
                         javax.jms.MessageProducer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_getPriority)
      ? events.enter(Events.OUT_MessageProducer_getPriority, target)
      : null;
    int result;
    try {
      result = target.getPriority();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Integer.valueOf(result));
    return result;
  }
  
  /**
   * Reads the producer's default time to live in milliseconds, boxed with Long.valueOf only when a
   * frame is open.
   */
  static long getTimeToLive(Events events, 
                            javax.jms.MessageProducer target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_getTimeToLive)
      ? events.enter(Events.OUT_MessageProducer_getTimeToLive, target)
      : null;
    long result;
    try {
      result = target.getTimeToLive();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Long.valueOf(result));
    return result;
  }

  /**
   * Sends a message to an explicit destination with the producer's default delivery settings,
   * recording producer, destination and message under OUT_MessageProducer_sendDest.
   */
  static void send(Events events, 
                   javax.jms.MessageProducer target, 
                   javax.jms.Destination destination, 
                   javax.jms.Message message)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_sendDest)
      ? events.enter(Events.OUT_MessageProducer_sendDest,
                     target,
                     destination,
                     message)
      : null;
    try {
      target.send(destination, message);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Sends to an explicit destination with per-call delivery mode, priority and time to live. The
   * three primitives are boxed only as enter arguments, in the same order as the send parameters.
   */
  static void send(Events events, 
                   javax.jms.MessageProducer target, 
                   javax.jms.Destination destination, 
                   javax.jms.Message message, 
                   int deliveryMode, 
                   int priority, 
                   long timeToLive)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_sendDestMisc)
      ? events.enter(Events.OUT_MessageProducer_sendDestMisc, 
                     target,
                     destination,
                     message,
                     Integer.valueOf(deliveryMode),
                     Integer.valueOf(priority),
                     Long.valueOf(timeToLive))
      : null;
    try {
      target.send(destination, message, deliveryMode, priority, timeToLive);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Sends a message to the producer's own destination with its defaults; its event id,
   * OUT_MessageProducer_send, differs from the destination-taking overloads.
   */
  static void send(Events events, 
                   javax.jms.MessageProducer target, 
                   javax.jms.Message message)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_send)
      ? events.enter(Events.OUT_MessageProducer_send, target, message)
      : null;
    try {
      target.send(message);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Sends to the producer's own destination with explicit delivery mode, priority and time to
   * live, recorded as enter arguments after the message under OUT_MessageProducer_sendMisc.
   */
  static void send(Events events, 
                   javax.jms.MessageProducer target, 
                   javax.jms.Message message, 
                   int deliveryMode, 
                   int priority, 
                   long timeToLive)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_sendMisc)
      ? events.enter(Events.OUT_MessageProducer_sendMisc,
                     target, 
                     message,
                     Integer.valueOf(deliveryMode),
                     Integer.valueOf(priority),
                     Long.valueOf(timeToLive))
      : null;
    try {
      target.send(message, deliveryMode, priority, timeToLive);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Changes the producer's default delivery mode. The requested int is recorded as an Integer
   * before the provider applies it, so a value the provider rejects still appears in the enter
   * event.
   */
  static void setDeliveryMode(Events events, 
                              javax.jms.MessageProducer target, 
                              int deliveryMode)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_setDeliveryMode)
      ? events.enter(Events.OUT_MessageProducer_setDeliveryMode,
                     target,
                     Integer.valueOf(deliveryMode))
      : null;
    try {
      target.setDeliveryMode(deliveryMode);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Toggles message ID generation for the producer; the requested flag is boxed for enter and the
   * call ends with an argument-less leave.
   */
  static void setDisableMessageID(Events events, 
                                  javax.jms.MessageProducer target,
                                  boolean value)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_setDisableMessageID)
      ? events.enter(Events.OUT_MessageProducer_setDisableMessageID,
                     target,
                     Boolean.valueOf(value))
      : null;
    try {
      target.setDisableMessageID(value);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
   }

  /**
   * Toggles message timestamping for the producer under
   * OUT_MessageProducer_setDisableMessageTimestamp, recording the requested flag.
   */
  static void setDisableMessageTimestamp(Events events, 
                                         javax.jms.MessageProducer target,
                                         boolean value)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_setDisableMessageTimestamp)
      ? events.enter(Events.OUT_MessageProducer_setDisableMessageTimestamp,
                     target, 
                     Boolean.valueOf(value))
      : null;
    try {
      target.setDisableMessageTimestamp(value);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Sets the producer's default priority; defaultPriority is recorded as an Integer ahead of the
   * call, so an out-of-range value reaches listeners even if the provider then throws.
   */
  static void setPriority(Events events, 
                          javax.jms.MessageProducer target, 
                          int defaultPriority)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_setPriority)
      ? events.enter(Events.OUT_MessageProducer_setPriority,
                     target,
                     Integer.valueOf(defaultPriority))
      : null;
    try {
      target.setPriority(defaultPriority);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Sets the producer's default time to live; the long is boxed with Long.valueOf for the enter
   * event only.
   */
  static void setTimeToLive(Events events, 
                            javax.jms.MessageProducer target, 
                            long timeToLive)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageProducer_setTimeToLive)
      ? events.enter(Events.OUT_MessageProducer_setTimeToLive,
                     target,
                     Long.valueOf(timeToLive))
      : null;
    try {
      target.setTimeToLive(timeToLive);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static java.lang.String getQueueName(Events events, 
                                       javax.jms.Queue target)
    throws javax.jms.JMSException
  {
    // Reads a Queue's provider name; the frame declaration is condensed onto one line but follows
    // the same conditional pattern, and the name is reported through leave.
    Events.Frame frame = events.anyListeners(Events.OUT_Queue_getQueueName)
      ? events.enter(Events.OUT_Queue_getQueueName, target) : null;
    String result;
    try {
      result = target.getQueueName();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static void close(Events events, 
                    javax.jms.Session target)
    throws javax.jms.JMSException
  {
    // Closes a Session under OUT_Session_close; like the other void wrappers it reports no result,
    // only entry and, on success, leave.
    Events.Frame frame = events.anyListeners(Events.OUT_Session_close)
      ? events.enter(Events.OUT_Session_close, target) : null;
    try {
      target.close();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Commits a transacted Session's local work. A failed commit reaches the caller as the exception
   * returned by abortJMSException, and no leave is recorded for it.
   */
  static void commit(Events events, javax.jms.Session target) 
    throws javax.jms.JMSException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_commit)
      ? events.enter(Events.OUT_Session_commit, target) : null;
    try {
      target.commit();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Creates a QueueBrowser over the given queue with no selector, reported under
   * OUT_Session_createBrowser.
   */
  static javax.jms.QueueBrowser createBrowser(Events events, 
                                              javax.jms.Session target, 
                                              javax.jms.Queue queue)
    throws javax.jms.JMSException 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_createBrowser)
      ? events.enter(Events.OUT_Session_createBrowser, target, queue) : null;
    QueueBrowser result;
    try {
      result = target.createBrowser(queue);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a QueueBrowser restricted by a message selector; the selector string is recorded as
   * given, before the provider parses it, so an invalid selector still shows in the enter event.
   */
  static javax.jms.QueueBrowser createBrowser(Events events, 
                                              javax.jms.Session target, 
                                              javax.jms.Queue queue, 
                                              java.lang.String messageSelector)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createBrowserSel)
      ? events.enter(Events.OUT_Session_createBrowserSel,
                     target, 
                     queue, 
                     messageSelector)
      : null;
    QueueBrowser result;
    try {
      result = target.createBrowser(queue, messageSelector);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates an empty BytesMessage from the session and reports the new message object through
   * leave.
   */
  static javax.jms.BytesMessage createBytesMessage(Events events, 
                                                   javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createBytesMessage)
      ? events.enter(Events.OUT_Session_createBytesMessage, target) : null;
    BytesMessage result;
    try {
      result = target.createBytesMessage();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a MessageConsumer on a destination without a selector, using
   * OUT_Session_createConsumer.
   */
  static javax.jms.MessageConsumer createConsumer(Events events, 
                                                  javax.jms.Session target, 
                                                  javax.jms.Destination destination)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createConsumer)
      ? events.enter(Events.OUT_Session_createConsumer, target, destination)
      : null;
    MessageConsumer result;
    try {
      result = target.createConsumer(destination);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a consumer with a message selector; destination and selector are enter arguments under
   * OUT_Session_createConsumerSel.
   */
  static javax.jms.MessageConsumer createConsumer(Events events, 
                                                  javax.jms.Session target, 
                                                  javax.jms.Destination destination, 
                                                  java.lang.String messageSelector)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createConsumerSel)
      ? events.enter(Events.OUT_Session_createConsumerSel,
                     target, 
                     destination, 
                     messageSelector)
      : null;
    MessageConsumer result;
    try {
      result = target.createConsumer(destination, messageSelector);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a consumer with selector and noLocal flag; noLocal is boxed with Boolean.valueOf as
   * the last enter argument, matching the parameter order of the provider call.
   */
  static javax.jms.MessageConsumer createConsumer(Events events, 
                                                  javax.jms.Session target, 
                                                  javax.jms.Destination destination, 
                                                  java.lang.String messageSelector, 
                                                  boolean noLocal)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createConsumerNL)
      ? events.enter(Events.OUT_Session_createConsumerNL,
                     target, 
                     destination, 
                     messageSelector, 
                     Boolean.valueOf(noLocal))
      : null;
    MessageConsumer result;
    try {
      result = target.createConsumer(destination, messageSelector, noLocal);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a durable TopicSubscriber on the topic identified by name; the subscription name is
   * recorded with the topic under OUT_Session_createDurableSubscriber.
   */
  static javax.jms.TopicSubscriber createDurableSubscriber(Events events, 
                                                           javax.jms.Session target, 
                                                           javax.jms.Topic topic, 
                                                           java.lang.String name)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createDurableSubscriber)
      ? events.enter(Events.OUT_Session_createDurableSubscriber,
                     target, 
                     topic, 
                     name)
      : null;
    TopicSubscriber result;
    try {
      result = target.createDurableSubscriber(topic, name);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a durable subscriber with selector and noLocal; enter receives topic, name, selector
   * and the boxed flag in the same order as the provider method.
   */
  static javax.jms.TopicSubscriber createDurableSubscriber(Events events, 
                                                           javax.jms.Session target, 
                                                           javax.jms.Topic topic, 
                                                           java.lang.String name, 
                                                           java.lang.String messageSelector, 
                                                           boolean noLocal)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createDurableSubscriberNL)
      ? events.enter(Events.OUT_Session_createDurableSubscriberNL,
                     target, 
                     topic, 
                     name, 
                     messageSelector, 
                     Boolean.valueOf(noLocal))
      : null;
    TopicSubscriber result;
    try {
      result = target.createDurableSubscriber(topic, name, messageSelector, noLocal);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates an empty MapMessage from the session and returns it after leave reports it.
   */
  static javax.jms.MapMessage createMapMessage(Events events, 
                                               javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createMapMessage)
      ? events.enter(Events.OUT_Session_createMapMessage, target) : null;
    MapMessage result;
    try {
      result = target.createMapMessage();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a bare Message with no body, reported under OUT_Session_createMessage.
   */
  static javax.jms.Message createMessage(Events events, 
                                         javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createMessage)
      ? events.enter(Events.OUT_Session_createMessage, target) : null;
    Message result;
    try {
      result = target.createMessage();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates an ObjectMessage with no payload; the overload taking a Serializable uses a separate
   * event id.
   */
  static javax.jms.ObjectMessage createObjectMessage(Events events, 
                                                     javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createObjectMessage)
      ? events.enter(Events.OUT_Session_createObjectMessage, target)
      : null;
    ObjectMessage result;
    try {
      result = target.createObjectMessage();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates an ObjectMessage carrying the given Serializable. The payload object itself is passed
   * to enter by reference, alongside the session.
   */
  static javax.jms.ObjectMessage createObjectMessage(Events events, 
                                                     javax.jms.Session target, 
                                                     java.io.Serializable object)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createObjectMessageSer)
      ? events.enter(Events.OUT_Session_createObjectMessageSer, 
                     target, 
                     object) 
      : null;
    ObjectMessage result;
    try {
      result = target.createObjectMessage(object);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a MessageProducer for the destination, which is forwarded to the provider exactly as
   * given and recorded under OUT_Session_createProducer.
   */
  static javax.jms.MessageProducer createProducer(Events events, 
                                                  javax.jms.Session target, 
                                                  javax.jms.Destination destination)
    throws javax.jms.JMSException 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_createProducer)
      ? events.enter(Events.OUT_Session_createProducer, target, destination) 
      : null;
    MessageProducer result;
    try {
      result = target.createProducer(destination);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Obtains a Queue object for a provider-specific queue name through the session, recording the
   * name under OUT_Session_createQueue.
   */
  static javax.jms.Queue createQueue(Events events, 
                                     javax.jms.Session target, 
                                     java.lang.String queueName)
    throws javax.jms.JMSException 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_createQueue)
      ? events.enter(Events.OUT_Session_createQueue, target, queueName) : null;
    Queue result;
    try {
      result = target.createQueue(queueName);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates an empty StreamMessage from the session, reported through leave before it is returned.
   */
  static javax.jms.StreamMessage createStreamMessage(Events events, 
                                                     javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createStreamMessage)
      ? events.enter(Events.OUT_Session_createStreamMessage, target) : null;
    StreamMessage result;
    try {
      result = target.createStreamMessage();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a TemporaryQueue; the returned object is reported through leave before the caller sees
   * it.
   */
  static javax.jms.TemporaryQueue createTemporaryQueue(Events events, 
                                                       javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createTemporaryQueue)
      ? events.enter(Events.OUT_Session_createTemporaryQueue, target) : null;
    TemporaryQueue result;
    try {
      result = target.createTemporaryQueue();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a TemporaryTopic, mirroring createTemporaryQueue with its own event id.
   */
  static javax.jms.TemporaryTopic createTemporaryTopic(Events events, 
                                                       javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createTemporaryTopic)
      ? events.enter(Events.OUT_Session_createTemporaryTopic, target) : null;
    TemporaryTopic result;
    try {
      result = target.createTemporaryTopic();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a TextMessage with no text; the overload taking a string uses
   * OUT_Session_createTextMessageS instead.
   */
  static javax.jms.TextMessage createTextMessage(Events events, 
                                                 javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createTextMessage)
      ? events.enter(Events.OUT_Session_createTextMessage, target) : null;
    TextMessage result;
    try {
      result = target.createTextMessage();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Creates a TextMessage preset with text; the string is recorded as an enter argument along with
   * the session.
   */
  static javax.jms.TextMessage createTextMessage(Events events, 
                                                 javax.jms.Session target, 
                                                 java.lang.String text)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_createTextMessageS)
      ? events.enter(Events.OUT_Session_createTextMessageS, target, text)
      : null;
    TextMessage result;
    try {
      result = target.createTextMessage(text);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Obtains a Topic object for a provider-specific topic name, recording the name under
   * OUT_Session_createTopic.
   */
  static javax.jms.Topic createTopic(Events events, 
                                     javax.jms.Session target, 
                                     java.lang.String topicName)
    throws javax.jms.JMSException 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_createTopic)
      ? events.enter(Events.OUT_Session_createTopic, target, topicName) : null;
    Topic result;
    try {
      result = target.createTopic(topicName);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Reads the session's acknowledge mode as an int, boxed with Integer.valueOf for leave only when
   * a frame exists.
   */
  static int getAcknowledgeMode(Events events, 
                                javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_getAcknowledgeMode)
      ? events.enter(Events.OUT_Session_getAcknowledgeMode, target) : null;
    int result;
    try {
      result = target.getAcknowledgeMode();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Integer.valueOf(result));
    return result;
  }

  /**
   * Returns the session-level MessageListener and reports it; this overload targets Session while
   * the earlier one of the same name targets MessageConsumer, and the two use different event ids.
   */
  static javax.jms.MessageListener getMessageListener(Events events, 
                                                      javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_getMessageListener)
      ? events.enter(Events.OUT_Session_getMessageListener, target) : null;
    MessageListener result;
    try {
      result = target.getMessageListener();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Reads whether the session is transacted; the flag reaches leave as a Boolean and the caller as
   * a boolean.
   */
  static boolean getTransacted(Events events, 
                               javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_getTransacted)
      ? events.enter(Events.OUT_Session_getTransacted, target) : null;
    boolean result;
    try {
      result = target.getTransacted();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(Boolean.valueOf(result));
    return result;
  }

  /**
   * Asks the session to recover, restarting delivery from the oldest unacknowledged message, under
   * OUT_Session_recover.
   */
  static void recover(Events events, 
                      javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_recover)
      ? events.enter(Events.OUT_Session_recover, target) : null;
    try {
      target.recover();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Rolls back a transacted session's local work. This overload takes a Session; the XAResource
   * rollback further down takes an Xid and uses a different exception helper.
   */
  static void rollback(Events events, 
                       javax.jms.Session target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Session_rollback)
      ? events.enter(Events.OUT_Session_rollback, target) : null;
    try {
      target.rollback();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Installs a session-wide MessageListener, recording the listener alongside the session.
   */
  static void setMessageListener(Events events, 
                                 javax.jms.Session target, 
                                 javax.jms.MessageListener listener) 
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_setMessageListener)
      ? events.enter(Events.OUT_Session_setMessageListener,
                     target,
                     listener)
      : null;
    try {
      target.setMessageListener(listener);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Removes a durable subscription by name; the name is recorded first, so a failed unsubscribe
   * still shows which subscription was attempted.
   */
  static void unsubscribe(Events events, 
                          javax.jms.Session target, 
                          java.lang.String name)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_Session_unsubscribe)
      ? events.enter(Events.OUT_Session_unsubscribe, target, name) : null;
    try {
      target.unsubscribe(name);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static java.lang.String getTopicName(Events events, 
                                       javax.jms.Topic target)
    throws javax.jms.JMSException
  {
    // Reads a Topic's provider name and reports it through leave, the Topic counterpart of
    // getQueueName.
    Events.Frame frame = events.anyListeners(Events.OUT_Topic_getTopicName)
      ? events.enter(Events.OUT_Topic_getTopicName, target) : null;
    String result;
    try {
      result = target.getTopicName();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static javax.jms.XASession createXASession(Events events, 
                                             javax.jms.XAConnection target)
    throws javax.jms.JMSException 
  {
    // Creates an XASession from an XAConnection; the new session is reported through leave and
    // returned.
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAConnection_createXASession)
      ? events.enter(Events.OUT_XAConnection_createXASession, target) : null;
    XASession result;
    try {
      result = target.createXASession();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Opens an XAConnection from an XAConnectionFactory without explicit credentials, under
   * OUT_XAConnectionFactory_createXAConnection.
   */
  static javax.jms.XAConnection createXAConnection(Events events, 
                                                   javax.jms.XAConnectionFactory target)
    throws javax.jms.JMSException 
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAConnectionFactory_createXAConnection)
      ? events.enter(Events.OUT_XAConnectionFactory_createXAConnection, target) 
      : null;
    XAConnection result;
    try {
      result = target.createXAConnection();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Opens an XAConnection with explicit credentials; as in the non-XA counterpart, enter records
   * the literal "<hidden>" for both and only the factory receives the real values.
   */
  static javax.jms.XAConnection createXAConnection(Events events, 
                                                   javax.jms.XAConnectionFactory target,
                                                   java.lang.String userName,
                                                   java.lang.String password)
    throws javax.jms.JMSException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAConnectionFactory_createXAConnectionUP)
      ? events.enter(Events.OUT_XAConnectionFactory_createXAConnectionUP,
                     target,
                     "<hidden>",
                     "<hidden>")
      : null;
    XAConnection result;
    try {
      result = target.createXAConnection(userName, password);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static javax.jms.Session getSession(Events events, 
                                      javax.jms.XASession target)
    throws javax.jms.JMSException
  {
    // Returns the ordinary Session associated with an XASession, reported under
    // OUT_XASession_getSession.
    Events.Frame frame = events.anyListeners(Events.OUT_XASession_getSession)
      ? events.enter(Events.OUT_XASession_getSession, target) : null;
    Session result;
    try {
     result = target.getSession();
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Returns the XAResource for an XASession. XASession.getXAResource declares no checked
   * exception, which is why this wrapper has no throws clause and uses abortRuntimeException.
   */
  static javax.transaction.xa.XAResource getXAResource(Events events, 
                                                       javax.jms.XASession target) 
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XASession_getXAResource)
      ? events.enter(Events.OUT_XASession_getXAResource, target) : null;
    XAResource result;
    try {
      result = target.getXAResource();
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static void close(Events events,
                    javax.naming.Context target) 
    throws javax.naming.NamingException
  {
    // Closes a JNDI Context; failures go through abortNamingException to match the NamingException
    // clause.
    Events.Frame frame = events.anyListeners(Events.OUT_Context_close)
      ? events.enter(Events.OUT_Context_close, target) : null;
    try {
      target.close();
    }
    catch (Throwable throwable) {
      throw Events.abortNamingException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Looks up a name in a JNDI Context and returns the bound object as Object; the name string is
   * recorded before the lookup, so a failed lookup still shows which name was asked for.
   */
  static java.lang.Object lookup(Events events,
                                 javax.naming.Context target,
                                 java.lang.String name) 
    throws javax.naming.NamingException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_Context_lookupString)
      ? events.enter(Events.OUT_Context_lookupString, target, name) : null;
    Object result;
    try {
      result = target.lookup(name);
    }
    catch (Throwable throwable) {
      throw Events.abortNamingException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static javax.naming.Context getInitialContext(Events events, 
                                                javax.naming.spi.InitialContextFactory target,
                                                java.util.Hashtable environment) 
    throws javax.naming.NamingException
  {
    // Builds an initial JNDI Context from an InitialContextFactory. The environment Hashtable is
    // passed to enter by reference, so whatever entries it holds are visible to listeners.
    Events.Frame frame = events.anyListeners(Events.OUT_InitialContextFactory_getInitialContext)
      ? events.enter(Events.OUT_InitialContextFactory_getInitialContext, 
                     target,
                     environment) 
      : null;
    Context result;
    try {
      result = target.getInitialContext(environment);
    }
    catch (Throwable throwable) {
      throw Events.abortNamingException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static void connectionClosed(Events events, 
                               javax.resource.spi.ConnectionEventListener target,
                               javax.resource.spi.ConnectionEvent event)
  {
    // Notifies a JCA ConnectionEventListener that a connection handle was closed. The listener
    // method declares no checked exception, so failures go through abortRuntimeException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionEventListener_connectionClosed)
      ? events.enter(Events.OUT_ConnectionEventListener_connectionClosed,
                     target,
                     event) 
      : null;
    try {
      target.connectionClosed(event);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Notifies a ConnectionEventListener of a connection error; the ConnectionEvent is recorded with
   * the listener under its own event id.
   */
  static void connectionErrorOccurred(Events events, 
                                      javax.resource.spi.ConnectionEventListener target,
                                      javax.resource.spi.ConnectionEvent event)
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionEventListener_connectionErrorOccurred)
      ? events.enter(Events.OUT_ConnectionEventListener_connectionErrorOccurred,
                     target,
                     event) 
      : null;
    try {
      target.connectionErrorOccurred(event);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Notifies a ConnectionEventListener that a local transaction committed, following the same
   * runtime-exception path as the other listener callbacks.
   */
  static void localTransactionCommitted(Events events, 
                                        javax.resource.spi.ConnectionEventListener target,
                                        javax.resource.spi.ConnectionEvent event)
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionEventListener_localTransactionCommitted)
      ? events.enter(Events.OUT_ConnectionEventListener_localTransactionCommitted,
                     target,
                     event) 
      : null;
    try {
      target.localTransactionCommitted(event);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Notifies a ConnectionEventListener that a local transaction rolled back, under
   * OUT_ConnectionEventListener_localTransactionRolledback.
   */
  static void localTransactionRolledback(Events events, 
                                         javax.resource.spi.ConnectionEventListener target,
                                         javax.resource.spi.ConnectionEvent event)
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionEventListener_localTransactionRolledback)
      ? events.enter(Events.OUT_ConnectionEventListener_localTransactionRolledback,
                     target,
                     event) 
      : null;
    try {
      target.localTransactionRolledback(event);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Notifies a ConnectionEventListener that a local transaction started; the event object passes
   * through unchanged to the listener.
   */
  static void localTransactionStarted(Events events, 
                                      javax.resource.spi.ConnectionEventListener target,
                                      javax.resource.spi.ConnectionEvent event)
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionEventListener_localTransactionStarted)
      ? events.enter(Events.OUT_ConnectionEventListener_localTransactionStarted,
                     target,
                     event) 
      : null;
    try {
      target.localTransactionStarted(event);
    }
    catch (Throwable throwable) {
      throw Events.abortRuntimeException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static java.lang.Object allocateConnection(Events events, 
                                             javax.resource.spi.ConnectionManager target,
                                             javax.resource.spi.ManagedConnectionFactory mcf,
                                             javax.resource.spi.ConnectionRequestInfo cxRequestInfo)
    throws javax.resource.ResourceException
  {
    // Asks a JCA ConnectionManager to allocate a connection for the managed connection factory and
    // request info; the returned handle is typed Object and reported through leave. Failures are
    // shaped by abortResourceException for the ResourceException clause.
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionManager_allocateConnection)
      ? events.enter(Events.OUT_ConnectionManager_allocateConnection,
                     target,
                     mcf,
                     cxRequestInfo) 
      : null;
    Object result;
    try {
      result = target.allocateConnection(mcf, cxRequestInfo);
    }
    catch (Throwable throwable) {
      throw Events.abortResourceException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static void afterDelivery(Events events, 
                            javax.resource.spi.endpoint.MessageEndpoint target)
    throws javax.resource.ResourceException
  {
    // Tells a MessageEndpoint that delivery has finished, under OUT_MessageEndpoint_afterDelivery;
    // it is the closing partner of beforeDelivery, and failures go through abortResourceException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageEndpoint_afterDelivery)
      ? events.enter(Events.OUT_MessageEndpoint_afterDelivery,
                     target) 
      : null;
    try {
      target.afterDelivery();
    }
    catch (Throwable throwable) {
      throw Events.abortResourceException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Tells a MessageEndpoint that delivery through the given Method is about to begin; the Method
   * object is recorded as an enter argument.
   */
  static void beforeDelivery(Events events, 
                             javax.resource.spi.endpoint.MessageEndpoint target,
                             java.lang.reflect.Method method)
    throws javax.resource.ResourceException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageEndpoint_beforeDelivery)
      ? events.enter(Events.OUT_MessageEndpoint_beforeDelivery,
                     target,
                     method) 
      : null;
    try {
      target.beforeDelivery(method);
    }
    catch (Throwable throwable) {
      throw Events.abortResourceException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static javax.resource.spi.endpoint.MessageEndpoint createEndpoint(Events events, 
                                                                    javax.resource.spi.endpoint.MessageEndpointFactory target,
                                                                    javax.transaction.xa.XAResource xaResource)
    throws javax.resource.spi.UnavailableException
  {
    // Asks a MessageEndpointFactory for an endpoint, optionally tied to an XAResource. Because
    // createEndpoint declares UnavailableException, failures are passed to
    // abortUnavailableException instead of the broader resource helper.
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageEndpointFactory_createEndpoint)
      ? events.enter(Events.OUT_MessageEndpointFactory_createEndpoint,
                     target,
                     xaResource) 
      : null;
    MessageEndpoint result;
    try {
      result = target.createEndpoint(xaResource);
    }
    catch (Throwable throwable) {
      throw Events.abortUnavailableException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Asks the endpoint factory whether delivery through the Method is transacted. Its checked
   * exception is NoSuchMethodException, so abortNoSuchMethodException is used, and the boolean
   * result is boxed for leave.
   */
  static boolean isDeliveryTransacted(Events events,
                                      javax.resource.spi.endpoint.MessageEndpointFactory target,
                                      java.lang.reflect.Method method)
    throws java.lang.NoSuchMethodException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_MessageEndpointFactory_isDeliveryTransacted)
      ? events.enter(Events.OUT_MessageEndpointFactory_isDeliveryTransacted,
                     target,
                     method) 
      : null;
    boolean result;
    try {
      result = target.isDeliveryTransacted(method);
    }
    catch (Throwable throwable) {
      throw Events.abortNoSuchMethodException(frame, throwable);
    }
    if (frame != null) frame.leave(Boolean.valueOf(result));
    return result;
  }

  //------------------------------------------------------------------------

  static void lazyEnlist(Events events,
                         javax.resource.spi.LazyEnlistableConnectionManager target,
                         javax.resource.spi.ManagedConnection mc)
    throws javax.resource.ResourceException
  {
    // Asks a LazyEnlistableConnectionManager to enlist the managed connection in the current
    // transaction, recording the ManagedConnection as an enter argument.
    Events.Frame frame
      = events.anyListeners(Events.OUT_LazyEnlistableConnectionManager_lazyEnlist)
      ? events.enter(Events.OUT_LazyEnlistableConnectionManager_lazyEnlist,
                     target,
                     mc) 
      : null;
    try {
      target.lazyEnlist(mc);
    }
    catch (Throwable throwable) {
      throw Events.abortResourceException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static long startWork(Events events, 
                        javax.resource.spi.work.WorkManager target,
                        javax.resource.spi.work.Work work)
    throws javax.resource.spi.work.WorkException
  {
    // Submits Work to a JCA WorkManager through the one-argument startWork. The long result is
    // boxed with Long.valueOf for leave, and failures go through abortWorkException to match
    // WorkException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_WorkManager_startWork)
      ? events.enter(Events.OUT_WorkManager_startWork,
                     target,
                     work) 
      : null;
    long result;
    try {
      result = target.startWork(work);
    }
    catch (Throwable throwable) {
      throw Events.abortWorkException(frame, throwable);
    }
    if (frame != null) frame.leave(Long.valueOf(result));
    return result;
  }

  /**
   * Submits Work with a start timeout, ExecutionContext and WorkListener. Its event id,
   * OUT_WorkManager_startWorkAsync, separates it from the one-argument overload, and enter
   * receives the four arguments in call order after the manager.
   */
  static long startWork(Events events, 
                        javax.resource.spi.work.WorkManager target,
                        javax.resource.spi.work.Work work,
                        long startTimeout,
                        javax.resource.spi.work.ExecutionContext executionContext,
                        javax.resource.spi.work.WorkListener workListener)
    throws javax.resource.spi.work.WorkException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_WorkManager_startWorkAsync)
      ? events.enter(Events.OUT_WorkManager_startWorkAsync,
                     target, 
                     work, 
                     Long.valueOf(startTimeout), 
                     executionContext,
                     workListener) 
      : null;
    long result;
    try {
      result = target.startWork(work, startTimeout, executionContext, workListener);
    }
    catch (Throwable throwable) {
      throw Events.abortWorkException(frame, throwable);
    }
    if (frame != null) frame.leave(Long.valueOf(result));
    return result;
  }

  //------------------------------------------------------------------------

  static void commit(Events events, 
                     javax.transaction.xa.XAResource target,
                     javax.transaction.xa.Xid xid,
                     boolean onephase)
    throws javax.transaction.xa.XAException
  {
    // Commits transaction branch xid on an XAResource; onephase selects one-phase commit and is
    // boxed as a new Boolean for the enter event. Failures are shaped by abortXAException.
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_commit)
      ? events.enter(Events.OUT_XAResource_commit,
                     target,
                     xid,
                     new java.lang.Boolean(onephase)) 
      : null;
    try {
      target.commit(xid, onephase);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Ends the resource's work on branch xid; the flags int is recorded as an Integer, so listeners
   * see the exact flag combination requested.
   */
  static void end(Events events, 
                  javax.transaction.xa.XAResource target,
                  javax.transaction.xa.Xid xid,
                  int flags)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_end)
      ? events.enter(Events.OUT_XAResource_end,
                     target,
                     xid,
                     new java.lang.Integer(flags)) 
      : null;
    try {
      target.end(xid, flags);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Tells the resource to forget a heuristically completed branch, recording the Xid under
   * OUT_XAResource_forget.
   */
  static void forget(Events events, 
                     javax.transaction.xa.XAResource target,
                     javax.transaction.xa.Xid xid)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_forget)
      ? events.enter(Events.OUT_XAResource_forget,
                     target,
                     xid) 
      : null;
    try {
      target.forget(xid);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Reads the resource's transaction timeout in seconds and reports it through leave as an
   * Integer.
   */
  static int getTransactionTimeout(Events events, 
                                   javax.transaction.xa.XAResource target)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAResource_getTransactionTimeout)
      ? events.enter(Events.OUT_XAResource_getTransactionTimeout, target)
      : null;
    int result;
    try {
      result = target.getTransactionTimeout();
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave(new java.lang.Integer(result));
    return result;
  }

  /**
   * Asks whether two XAResources belong to the same resource manager; both the target and the
   * compared resource are enter arguments.
   */
  static boolean isSameRM(Events events, 
                          javax.transaction.xa.XAResource target,
                          javax.transaction.xa.XAResource res)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_isSameRM)
      ? events.enter(Events.OUT_XAResource_isSameRM, target, res) : null;
    boolean result;
    try {
      result = target.isSameRM(res);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave(new java.lang.Boolean(result));
    return result;
  }

  /**
   * Prepares branch xid for two-phase commit. The int vote returned by prepare is boxed for leave,
   * so listeners see whether the resource answered XA_OK or XA_RDONLY; a refusal arrives as an
   * exception via abortXAException.
   */
  static int prepare(Events events, 
                     javax.transaction.xa.XAResource target,
                     javax.transaction.xa.Xid xid)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_prepare)
      ? events.enter(Events.OUT_XAResource_prepare, target, xid) : null;
    int result;
    try {
      result = target.prepare(xid);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave(new java.lang.Integer(result));
    return result;
  }
   
  /**
   * Scans for prepared branches with the given flags. The Xid array returned by the resource,
   * possibly empty, is reported to leave as the same array reference and returned unchanged.
   */
  static javax.transaction.xa.Xid[] recover(Events events, 
                                            javax.transaction.xa.XAResource target,
                                            int flags)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAResource_recover)
      ? events.enter(Events.OUT_XAResource_recover, 
                     target, 
                     Integer.valueOf(flags))
      : null;
    Xid[] result;
    try {
      result = target.recover(flags);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   * Rolls back branch xid on an XAResource, recorded under OUT_XAResource_rollback and distinct
   * from the Session rollback above.
   */
  static void rollback(Events events, 
                       javax.transaction.xa.XAResource target,
                       javax.transaction.xa.Xid xid)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_rollback)
      ? events.enter(Events.OUT_XAResource_rollback,
                     target,
                     xid) 
      : null;
    try {
      target.rollback(xid);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  /**
   * Sets the resource's transaction timeout in seconds; the boolean answer, telling whether the
   * resource accepted the value, is boxed for leave.
   */
  static boolean setTransactionTimeout(Events events, 
                                       javax.transaction.xa.XAResource target,
                                       int seconds)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAResource_setTransactionTimeout)
      ? events.enter(Events.OUT_XAResource_setTransactionTimeout,
                     target,
                     new java.lang.Integer(seconds)) 
      : null;
    boolean result;
    try {
      result = target.setTransactionTimeout(seconds);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave(new java.lang.Boolean(result));
    return result;
  }

  /**
   * Starts work on branch xid with the given flags, such as joining or resuming an existing
   * branch; the flags are recorded as an Integer.
   */
  static void start(Events events, 
                    javax.transaction.xa.XAResource target,
                    javax.transaction.xa.Xid xid,
                    int flags)
    throws javax.transaction.xa.XAException
  {
    Events.Frame frame = events.anyListeners(Events.OUT_XAResource_start)
      ? events.enter(Events.OUT_XAResource_start,
                     target,
                     xid,
                     new java.lang.Integer(flags)) 
      : null;
    try {
      target.start(xid, flags);
    }
    catch (Throwable throwable) {
      throw Events.abortXAException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }


  /////////////////////////////////////////////////////////////////////////////
  // Optional Classes
  /////////////////////////////////////////////////////////////////////////////

  static void configureConnection(Events events, 
                                  weblogic.jms.ra.api.ConnectionConfigurator target,
                                  Object context,
                                  javax.jms.Connection connection,
                                  weblogic.jms.ra.api.PrintWriterFactory printWriterFactory)
    throws javax.jms.JMSException
  {
    // Hands a JMS connection to a ConnectionConfigurator together with an opaque context and a
    // PrintWriterFactory. All four arguments go to enter, and failures are reported through
    // abortJMSException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_ConnectionConfigurator_configureConnection)
      ? events.enter(Events.OUT_ConnectionConfigurator_configureConnection,
                     target,
                     context,
                     connection,
                     printWriterFactory) 
      : null;
    try {
      target.configureConnection(context, connection, printWriterFactory);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  // create a "set" of destinations:
  static Object createDestinationSet(Events events, 
                                     weblogic.jms.ra.api.DestinationSet target,
                                     Object context, 
                                     java.lang.String [] providerDestinationJNDILocations,
                                     java.util.Map<String, String> jndiProperties,
                                     weblogic.jms.ra.api.DestinationSetListener listener,
                                     weblogic.jms.ra.api.PrintWriterFactory printWriterFactory)
    throws javax.resource.ResourceException
  {
    // Asks a DestinationSet implementation to build one object from several destination JNDI
    // locations plus JNDI properties and a listener. The returned Object is opaque here;
    // closeDestinationSet below takes an Object of that role as its destinationSet argument.
    // Failures go through abortResourceException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_DestinationSet_createDestinationSet)
      ? events.enter(Events.OUT_DestinationSet_createDestinationSet,
                     target,
                     context,
                     providerDestinationJNDILocations,
                     jndiProperties,
                     listener,
                     printWriterFactory) 
      : null;
    Object result;
    try {
      result = target.createDestinationSet(context, 
                                           providerDestinationJNDILocations, 
                                           jndiProperties,
                                           listener,
                                           printWriterFactory);
    }
    catch (Throwable throwable) {
      throw Events.abortResourceException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  // close the "set" of destinations:
  static void closeDestinationSet(Events events, 
                                  weblogic.jms.ra.api.DestinationSet target,
                                  Object destinationSet, 
                                  weblogic.jms.ra.api.PrintWriterFactory printWriterFactory)
    throws javax.resource.ResourceException
  {
    // Passes a destination set object back to the DestinationSet implementation for closing; the
    // set object and PrintWriterFactory are recorded as enter arguments, and the call ends with an
    // argument-less leave.
    Events.Frame frame
      = events.anyListeners(Events.OUT_DestinationSet_closeDestinationSet)
      ? events.enter(Events.OUT_DestinationSet_closeDestinationSet,
                     target,
                     destinationSet,
                     printWriterFactory) 
      : null;
    try {
      target.closeDestinationSet(destinationSet, 
                                 printWriterFactory);
    }
    catch (Throwable throwable) {
      throw Events.abortResourceException(frame, throwable);
    }
    if (frame != null) frame.leave();
  }

  //------------------------------------------------------------------------

  static javax.transaction.xa.XAResource createXAResource(Events events, 
                                                          weblogic.jms.ra.api.XAResourceFactory target,
                                                          Object context,
                                                          javax.jms.XASession xaSession,
                                                          weblogic.jms.ra.api.PrintWriterFactory printWriterFactory)
    throws javax.jms.JMSException
  {
    // Asks an XAResourceFactory to supply the XAResource for an XASession, reported under
    // OUT_XAResourceFactory_createXAResource. Unlike getXAResource above, this path declares
    // JMSException and so uses abortJMSException.
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAResourceFactory_createXAResource)
      ? events.enter(Events.OUT_XAResourceFactory_createXAResource,
                     target,
                     context,
                     xaSession,
                     printWriterFactory) 
      : null;
    XAResource result;
    try {
      result = target.createXAResource(context, xaSession, printWriterFactory);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }

  //------------------------------------------------------------------------

  static javax.transaction.xa.XAResource createXAResource(Events events, 
                                                          weblogic.jms.ra.api.XAResourceFactoryTakingDestination target,
                                                          Object context, 
                                                          javax.jms.XASession xaSession,
                                                          javax.jms.Destination destination,
                                                          weblogic.jms.ra.api.PrintWriterFactory printWriterFactory)
    throws javax.jms.JMSException
  {
    // Variant of createXAResource whose factory also receives a Destination. It uses its own event
    // id, OUT_XAResourceFactoryTakingDestination_createXAResource, and records the destination
    // between the session and the PrintWriterFactory, matching the call order.
    Events.Frame frame
      = events.anyListeners(Events.OUT_XAResourceFactoryTakingDestination_createXAResource)
      ? events.enter(Events.OUT_XAResourceFactoryTakingDestination_createXAResource,
                     target,
                     context,
                     xaSession,
                     destination,
                     printWriterFactory) 
      : null;
    XAResource result;
    try {
      result = target.createXAResource(context, xaSession, destination, printWriterFactory);
    }
    catch (Throwable throwable) {
      throw Events.abortJMSException(frame, throwable);
    }
    if (frame != null) frame.leave(result);
    return result;
  }
}
