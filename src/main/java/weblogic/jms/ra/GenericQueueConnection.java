package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;

/**
 * Final class whose every method only delegates to QueueConnectionBase; it adds no state, so all
 * behaviour and any change to it belong in the base class.
 */
final public class GenericQueueConnection extends weblogic.jms.ra.QueueConnectionBase implements weblogic.jms.ra.GenericQueueConnectionInterface {
   /**
    * Constructor
    */
  GenericQueueConnection(weblogic.jms.ra.ConnectionSubpool.Entry entry,
                          weblogic.jms.ra.ManagedConnectionImpl mci)
   throws JMSException
  {
    // The pool entry and managed connection are handed straight to the base constructor, which may
    // throw JMSException; nothing is kept here.
    super(entry, mci);
  }

  /**
   * Returns the client ID.
   *
   * @return The Client ID for JMS Connection
   * @exception JMSException - A general JMS Error ocurred
   */

  final public String getClientID() throws JMSException {
    // Redeclared final so no subclass can alter what the base class returns for the client ID.
    return super.getClientID();
  }
   /**
    * @return The String representation of the JMS Connection
    */
  final public String toString() {
    return super.toString();
  }
   /**
    * Creates a connection consumer for this connection.
    * @param destination The destination to access.
    * @param messageSelector Only messages with properties matching the message 
    * selector expression are delivered. A value of null or an empty string indicates 
    * that there is no message selector for the message consumer.
    * @param pool The server session pool to associate with this connection 
    * consumer.
    * @param maxMessages The maximum number of messages that can be assigned to a 
    * server session at one time.
    * @return a <CODE>ConnectionConsumer</CODE>.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public ConnectionConsumer createConnectionConsumer(Destination destination,
                                                              String messageSelector,
                                                              ServerSessionPool pool,
                                                              int maxMessages)
   throws JMSException
  {
    // Generic Destination overload; which concrete destination types are accepted is decided by
    // the base class, not here.
    return super.createConnectionConsumer(destination, messageSelector, pool, maxMessages);
  }
   /**
    * Creates a durable connection consumer for this connection.
    * @param topic The topic to access.
    * @param subscriptionName The durable subscription name.
    * @param messageSelector Only messages with properties matching the message 
    * selector expression are delivered.
    * @param pool The server session pool to associate with this durable connection 
    * consumer.
    * @param maxMessages The maximum number of messages that can be assigned to a 
    * server session at one time.
    * @return The created durable connection consumer.
    * @exception JMSException - A general JMS Error ocurred
    */
  final public ConnectionConsumer createDurableConnectionConsumer(Topic topic,
                                                                     String subscriptionName,
                                                                     String messageSelector,
                                                                     ServerSessionPool pool,
                                                                     int maxMessages)
   throws JMSException
  {
    // A queue connection still exposes the durable topic overload because the Connection interface
    // requires it; any restriction on topics is left to the base class.
    return super.createDurableConnectionConsumer(topic, subscriptionName, messageSelector, pool, maxMessages);
  }
   /**
    * Creates a connection consumer for this connection.
    * @param queue The queue to access.
    * @param selector Only messages with properties matching the message selector 
    * expression are delivered. A value of null or an empty string indicates that 
    * there is no message selector for the message consumer.
    * @param sessPool The server session pool to associate with this connection 
    * consumer.
    * @param maxMsgs The maximum number of messages that can be assigned to a 
    * server session at one time.
    * @return The created connection consumer.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public ConnectionConsumer createConnectionConsumer(Queue queue, String selector, ServerSessionPool sessPool, int maxMsgs)
   throws JMSException
  {
    // Queue overload; Java picks this one over the Destination overload when the static argument
    // type is Queue, so callers holding a Destination get the other path.
    return super.createConnectionConsumer(queue, selector, sessPool, maxMsgs);
  }
   /**
    * @return An instance of connectionMetaData for this connection
    * @exception JMSException - A general JMS Error ocurred
    */

  final public ConnectionMetaData getMetaData() throws JMSException {
    return super.getMetaData();
  }
   /**
    * Gets the exeption listener.
    * @return The ExceptionListener for this connection.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public ExceptionListener getExceptionListener() throws JMSException {
    return super.getExceptionListener();
  }
   /**
    * Creates a <CODE>QueueSession</CODE>.
    * @param transacted Indicates whether the session is in transacted mode.
    * @param acknowledgeMode One of <LI><CODE>Session.AUTO_ACKNOWLEDGE</CODE>
    * <LI><CODE>Session.CLIENT_ACKNOWLEDGE</CODE>
    * <LI><CODE>Session.DUPS_OK_ACKNOWLEDGE</CODE>
    * @return a newly created <CODE>QueueSession</CODE>.
    * @exception JMSException - A general JMS Error ocurred
    */
  final public QueueSession createQueueSession(boolean transacted,
                                                  int acknowledgeMode)
   throws JMSException
  {
    // Transacted and acknowledge mode pass through unchanged; checks on the acknowledge mode, if
    // any, happen in the base class.
    return super.createQueueSession(transacted, acknowledgeMode);
  }
   /**
    * Creates a <CODE>Session</CODE>.
    * @param transacted Indicates whether the session is in transacted mode.
    * @param acknowledgeMode One of <LI><CODE>Session.AUTO_ACKNOWLEDGE</CODE>
    * <LI><CODE>Session.CLIENT_ACKNOWLEDGE</CODE>
    * <LI><CODE>Session.DUPS_OK_ACKNOWLEDGE</CODE>
    * @return a newly created <CODE>Session</CODE>.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public Session createSession(boolean transacted, int acknowledgeMode)
   throws JMSException
  {
    // Returns the plain Session type from the Connection interface, even though this is a queue
    // connection.
    return super.createSession(transacted, acknowledgeMode);
  }
   /**
    * Closes the JMS Connection
    * @exception JMSException - A general JMS Error ocurred
    */

  final public void close() throws JMSException {
    // Closing is left entirely to the base class; this wrapper keeps no handles of its own to
    // release.
    super.close();
  }
   /**
    * Sets the client ID for this connection.
    * @param clientID The Client ID for this connection. The preferred format depends 
    * on the JMS Provider
    * @exception JMSException - A general JMS Error ocurred
    */
  final public void setClientID(String clientID) throws JMSException {
    // The client ID is passed through as given, so null or empty values are handled only by the
    // base class.
    super.setClientID(clientID);
  }
   /**
    * Sets an ExceptionListener for the connection.
    * @param listener An ExceptionListener implementation.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public void setExceptionListener(ExceptionListener listener)
   throws JMSException
  {
    super.setExceptionListener(listener);
  }
   /**
    * Starts (or restarts) a connection's delivery of incoming messages.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public void start() throws JMSException {
    // Start and stop only delegate, so their ordering and repeat-call rules are those of the base
    // class.
    super.start();
  }
   /**
    * Stops the connection.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public void stop() throws JMSException {
    super.stop();
  }

  /**
   * The logging methods below come from RALog through GenericQueueConnectionInterface; each only
   * forwards its arguments to the base class.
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

  /**
   * This String overload is chosen at compile time over the Object one when the argument is typed
   * String; both forward to their matching base overloads.
   */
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
   * Returns the base class logger, so every forwarding logging method above writes to that same
   * logger.
   */
  final public weblogic.jms.ra.RALogger getLogger() {
    return super.getLogger();
  }
}
