/*
 * Presents one outbound resource-adapter connection that can be used as an XA topic connection, a
 * plain JMS connection or a queue connection, and that also exposes WebLogic WLConnection
 * settings. Most JMS and logging methods are final overrides that only call the
 * XATopicConnectionBase version, so their behavior lives there. The WLConnection getters and
 * setters instead cast the object returned by ra_unwrapXATopicConnection to WLConnection and
 * forward to it, so they act on the underlying connection directly. createQueueSession likewise
 * builds a session on that underlying connection and hands it to the inherited wrapperFactory for
 * wrapping, while the Queue overload of createConnectionConsumer always throws.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;

/**
 * The XA specific topic connection in the JMS RA.
 * This object is returned to the application layer when the
 * createXATopicConnection method is called on the
 * WLXATopicConnectionFactory object.
 */

public final class WLXATopicConnection extends XATopicConnectionBase
  implements WLXATopicConnectionInterface {

  /**
   * Package-private, so only classes in weblogic.jms.ra can build it; its arguments match those of
   * WrapperFactoryBase.createXATopicConnection, and the body does nothing but pass them to the
   * superclass constructor, which is where any JMSException comes from.
   */
  WLXATopicConnection(ConnectionSubpool.Entry cspEntry,
                      ManagedConnectionImpl mc)
    throws JMSException
  {
    super(cspEntry, mc);
  }


  /**
   * Get the client identifier for the connection.
   *
   * @return Value of client identifier
   * @throws javax.jms.JMSException JMS API error condition.
   */
  public final String getClientID() throws JMSException {
    return super.getClientID();
  }

  /**
   * Returns a pretty string for the connection.
   * @return String informing user of all the various parts
   * of the connection.
   */
  public final String toString() {
    return super.toString();
  }


  /*
   * Topic specific
   */

  public final ConnectionConsumer
    createConnectionConsumer(Destination dest,
                             String messageSelector,
                             ServerSessionPool sessionPool,
                             int maxMessages)
      throws JMSException
  {
    // Overload resolution decides which createConnectionConsumer runs: an argument whose static
    // type is Topic picks the Topic overload below, one typed as Queue picks the Queue overload
    // that always throws, and one typed only as Destination lands here.
    return super.createConnectionConsumer(dest,
                                          messageSelector,
                                          sessionPool,
                                          maxMessages);
  }

  public final ConnectionConsumer
    createDurableConnectionConsumer(Topic dest,
                                    String subscriptionName,
                                    String messageSelector,
                                    ServerSessionPool sessionPool,
                                    int maxMessages)
      throws JMSException
  {
    // Durable consumers take a Topic rather than any Destination; the subscription name, selector,
    // session pool and maxMessages are passed through unchanged.
    return super.createDurableConnectionConsumer(dest,
                                                 subscriptionName,
                                                 messageSelector,
                                                 sessionPool,
                                                 maxMessages);
  }


  public final ConnectionConsumer
    createConnectionConsumer(Topic topic,
                             String messageSelector,
                             ServerSessionPool sessionPool,
                             int maxMessages)
      throws JMSException
  {
    return super.createConnectionConsumer(topic,
                                          messageSelector,
                                          sessionPool,
                                          maxMessages);
  }


  public final ConnectionMetaData getMetaData() throws JMSException {
    return super.getMetaData();
  }

  public final ExceptionListener getExceptionListener() throws JMSException {
    return super.getExceptionListener();
  }

  /**
   * The transacted flag and acknowledge mode are passed on as given, with no check here on their
   * values.
   */
  public final Session createSession(boolean transacted, int acknowledgeMode)
    throws JMSException
  {
    return super.createSession(transacted,
                               acknowledgeMode);
  }

  public final TopicSession
    createTopicSession(boolean transacted,
                       int acknowledgeMode)
      throws JMSException
  {
    return super.createTopicSession(transacted, acknowledgeMode);
  }

  /**
   * XA session creation is left to the superclass; compare createQueueSession below, which builds
   * and wraps a session marked non-XA.
   */
  public final XASession createXASession() throws JMSException {
    return super.createXASession();
  }

  public final XATopicSession createXATopicSession() throws JMSException {
    return super.createXATopicSession();
  }

  /**
   * Close the connection. Throws a JMSException if an error occurs.
   */

  public final void close() throws JMSException {
    super.close();
  }

  public final void setClientID(String clientID) throws JMSException {
    super.setClientID(clientID);
  }

  public final void setExceptionListener(ExceptionListener listener)
    throws JMSException
  {
    super.setExceptionListener(listener);
  }

  public final void start() throws JMSException {
    super.start();
  }

  /**
   * Stop the connection.
   */

  public final void stop() throws JMSException {
    super.stop();
  }

  /*
   * Debugging methods
   */

  public final void condebug(String prefix, Object source) {
    // The logging overloads from here down to getLogger add nothing: each forwards its arguments,
    // in the same order, to the superclass method of the same name and signature.
    super.condebug(prefix, source);
  }

  public final void condebug(String prefix, Object source,
                             Object dest)
  {
    super.condebug(prefix, source, dest);
  }

  public final  void condebug(String prefix, Object source,
                             Object dest, Object name)
  {
    super.condebug(prefix, source, dest, name);
  }

  public final void config(String msg) {
    super.config(msg);
  }

  public final void config(String msg, String name) {
    super.config(msg, name);
  }

  public final void createMsg(String msg, Object o) {
    super.createMsg(msg, o);
  }

  public final void debug(String prefix, Object source) {
    super.debug(prefix, source);
  }

  public final void debug(String prefix, Object source,
                          Object dest)
  {
    super.debug(prefix, source, dest);
  }

  public final void debug(String prefix, Object source,
                          Object dest, Object name)
  {
    super.debug(prefix, source, dest, name);
  }

  public final void debug(String prefix, Object source,
                          Object dest, Object name, Object param)
  {
    super.debug(prefix, source, dest, name, param);
  }

  public final void destroyMsg(String msg, Object o) {
    super.destroyMsg(msg, o);
  }

  public final void enterMajor(String prefix) {
    super.enterMajor(prefix);
  }

  public final void enterMajor(String prefix, Object source) {
    super.enterMajor(prefix, source);
  }

  public final void enterMajor(String prefix, Object source,
                               Object dest)
  {
     super.enterMajor(prefix, source, dest);
  }

  public final void enterMajor(String prefix, String name) {
    super.enterMajor(prefix, name);
  }

  public final void enterMinor(String prefix) {
    super.enterMinor(prefix);
  }

  public final void enterMinor(String prefix, Object source) {
     super.enterMinor(prefix, source);
  }

  public final void enterMinor(String prefix, Object source,
                               Object dest)
  {
    super.enterMinor(prefix, source, dest);
  }

  public final void enterMinor(String prefix, String name) {
    super.enterMinor(prefix, name);
  }

  public final void exdebug(String prefix, String msg, Throwable t) {
    super.exdebug(prefix, msg, t);
  }

  public final void exitMajor(String prefix) {
    super.exitMajor(prefix);
  }

  public final void exitMajor(String prefix, Object source) {
    super.exitMajor(prefix, source);
  }

  public final void exitMinor(String prefix) {
    super.exitMinor(prefix);
  }

  public final void exitMinor(String prefix, Object source) {
    super.exitMinor(prefix, source);
  }

  public final void ltdebug(String prefix, Object source) {
    super.ltdebug(prefix, source);
  }

  public final void ltdebug(String prefix, Object source,
                            Object dest)
  {
    super.ltdebug(prefix, source, dest);
  }

  public final void throwing(String prefix, Throwable t) {
    super.throwing(prefix, t);
  }

  public final void txdebug(String prefix) {
    super.txdebug(prefix);
  }

  public final void txdebug(String prefix, Object source) {
    super.txdebug(prefix, source);
  }

  public final void txdebug(String prefix, Object source,
                            Object dest)
  {
    super.txdebug(prefix, source, dest);
  }

  public final void txdebug(String prefix, Object source,
                            Object dest, Object name)
  {
    super.txdebug(prefix, source, dest, name);
  }

  public final void txdebug(String prefix, Object source,
                            Object dest, Object name, Object param)
  {
    super.txdebug(prefix, source, dest, name, param);
  }

  public final void warn(String prefix, Object source) {
    super.warn(prefix, source);
  }

  public final void warn(String prefix, Object source,
                         Object dest)
  {
    super.warn(prefix, source, dest);
  }

  public final RALogger getLogger() {
    return super.getLogger();
  }

  /*
   * From weblogic.jms.extensions.WLConnection
   */

  public final int getAcknowledgePolicy() {
    // Each WLConnection getter and setter from here on casts the unwrapped connection on every
    // call and caches nothing in this wrapper; if that object is not a WLConnection, the cast
    // throws ClassCastException.
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).getAcknowledgePolicy();
  }

  public final String getClientIDPolicy() {
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).getClientIDPolicy();
  }

  public final String getReconnectPolicy() {
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).getReconnectPolicy();
  }

  public final String getSubscriptionSharingPolicy() {
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).getSubscriptionSharingPolicy();
  }

  /*
   * From javax.jms.QueueConnection
   */
  public final ConnectionConsumer createConnectionConsumer
     (Queue queue,
      String messageSelector,
      ServerSessionPool sessionPool,
      int maxMessages)
     throws JMSException
   {
     // Queue-based connection consumers are rejected with the exception built by
     // RAUtils.notSupported, even though createQueueSession on this same connection does work.
     throw RAUtils.notSupported();
   }

  public final QueueSession createQueueSession(boolean transacted,
    int acknowledgeMode)
  throws JMSException
  {
    // Goes straight to the underlying connection rather than through the superclass, so the
    // unwrapped object must implement QueueConnection or the cast throws ClassCastException.
    QueueConnection qc = (QueueConnection) ra_unwrapXATopicConnection();
    // A JMSException from the underlying createQueueSession propagates before any wrapper is made.
    QueueSession wls = qc.createQueueSession(transacted, acknowledgeMode);
    // The wrapper is tied to this connection, and false fills the xa parameter of
    // WrapperFactoryBase.createQueueSession.
    return wrapperFactory.createQueueSession(this, wls, false);
  }

  final public long getReconnectBlockingMillis() {
    // Reconnect timing values are long milliseconds read from and written to the underlying
    // connection with no conversion.
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).getReconnectBlockingMillis();
  }

  final public long getTotalReconnectPeriodMillis() {
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).getTotalReconnectPeriodMillis();
  }

  final public void setAcknowledgePolicy(int acknowledgePolicy) {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setAcknowledgePolicy(acknowledgePolicy);
  }

  final public void setClientID(String clientID, String policy)
    throws JMSException,IllegalArgumentException
  {
    // The check runs before the forwarded call, so if it throws, the client ID and policy never
    // reach the underlying connection.
    ra_checkSetClientID();
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setClientID(clientID,policy);
  }

  final public void setDispatchPolicy(String dispatchPolicy)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setDispatchPolicy(dispatchPolicy);
  }

  /**
   * The destination first passes through RAUtils.acceptAndUnwrap, so the underlying connection
   * receives that helper's result, not necessarily the caller's object.
   */
  final public void setInboundDest(Destination dest)
    throws JMSException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setInboundDest(RAUtils.acceptAndUnwrap(dest));
  }

  final public void setReconnectBlockingMillis(long millis)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setReconnectBlockingMillis(millis);
  }

  final public void setReconnectPolicy(String policy)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setReconnectPolicy(policy);
  }

  final public void setSubscriptionSharingPolicy(String policy)
    throws JMSException,IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setSubscriptionSharingPolicy(policy);
  }

  final public void setTotalReconnectPeriodMillis(long millis)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXATopicConnection()).setTotalReconnectPeriodMillis(millis);
  }

}
