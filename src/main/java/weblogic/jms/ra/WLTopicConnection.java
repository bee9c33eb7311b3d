/*
 * Wraps a pooled topic connection as the object that applications handle. The WLConnection policy
 * getters and setters ask TopicConnectionBase for the physical connection, cast it to
 * weblogic.jms.extensions.WLConnection and forward the call. createQueueSession casts the same
 * connection to QueueConnection and then wraps the new session through wrapperFactory. Queue-based
 * connection consumers are refused. The other Connection, TopicConnection and logging methods call
 * straight through to the base class.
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

/**
 * An implementation of the WebLogic TopicConnection. This is the
 * application visible object that is managed by the container.
 *
 */
public final class WLTopicConnection
  extends TopicConnectionBase
  implements WLTopicConnectionInterface
{
  /**
   * Constructor
   *
   * @param e            Subpool entry
   * @param mc           ManagedConnection handle
   */
  WLTopicConnection(ConnectionSubpool.Entry e, ManagedConnectionImpl mc)
    throws JMSException
  {
    // Package-private, so only classes in weblogic.jms.ra can create this wrapper. The subpool
    // entry and managed connection pass to the base unchanged.
    super(e, mc);
  }

  /*
   * Implementation of the WlConnection interface
   */

  public final int getAcknowledgePolicy()
  {
    // Every WLConnection method casts the unwrapped connection and throws ClassCastException if it
    // is not a WLConnection. Values are read fresh from the physical connection on each call, not
    // cached here.
    return ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .getAcknowledgePolicy();
  }

  public final String getClientIDPolicy()
  {
    return ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .getClientIDPolicy();
  }

  public final String getReconnectPolicy()
  {
    return ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .getReconnectPolicy();
  }

  public final String getSubscriptionSharingPolicy()
  {
    return ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .getSubscriptionSharingPolicy();
  }

  public final long getReconnectBlockingMillis()
  {
    return ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .getReconnectBlockingMillis();
  }

  public final long getTotalReconnectPeriodMillis()
  {
    return ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .getTotalReconnectPeriodMillis();
  }

  /**
   * No range check happens in this class, so any int reaches the physical connection, which is
   * left to judge it.
   */
  public final void setAcknowledgePolicy(int policy)
  {
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setAcknowledgePolicy(policy);
  }

  public final void setClientID(String id, String policy)
    throws JMSException, IllegalArgumentException
  {
    // The check runs before the physical connection is touched. If it throws, the client ID stays
    // as it was; moving it after the forward call would let the ID change first.
    ra_checkSetClientID();
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setClientID(id, policy);
  }

  public final void setDispatchPolicy(String dispatchPolicy)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setDispatchPolicy(dispatchPolicy);
  }

  /**
   * The destination passes through RAUtils.acceptAndUnwrap first, so the physical connection gets
   * that call's result rather than the object the application handed in. Whatever that call throws
   * stops the set.
   */
  public final void setInboundDest(Destination defDest)
    throws JMSException
  {
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setInboundDest(RAUtils.acceptAndUnwrap(defDest));
  }

  /**
   * An IllegalArgumentException thrown by the physical connection reaches the caller unchanged.
   * The same holds for the other policy setters below.
   */
  public final void setReconnectBlockingMillis(long reconnectMillis)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setReconnectBlockingMillis(reconnectMillis);
  }

  public final void setReconnectPolicy(String policy)
    throws IllegalArgumentException
  {    
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setReconnectPolicy(policy);
  }

  public final void setSubscriptionSharingPolicy(String policy)
    throws JMSException, IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setSubscriptionSharingPolicy(policy);
  }

  public final void setTotalReconnectPeriodMillis(long reconnectMillis)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection)super.ra_unwrapTopicConnection())
      .setTotalReconnectPeriodMillis(reconnectMillis);
  }

  /*
   * Implementation of the QueueConnection interface
   */

  public final QueueSession createQueueSession(boolean transacted,
                                               int acknowledgeMode)
    throws JMSException
  {
    // The session is created on the physical connection, and the cast requires that connection to
    // be a QueueConnection.
    QueueSession qs =
      ((QueueConnection)super.ra_unwrapTopicConnection())
        .createQueueSession(transacted, acknowledgeMode);
    // The application gets the wrapped session from wrapperFactory, with this connection passed as
    // its owner, never the physical session itself.
    return wrapperFactory.createQueueSession(this, qs, false);
  }

  /*
   * Delegating methods from Connection
   */
  public final ConnectionConsumer createConnectionConsumer(Queue queue,
                                                           String messageSelector,
                                                           ServerSessionPool sessionPool,
                                                           int maxMessages)
    throws JMSException
  {
    // Every call throws the exception built by RAUtils.notSupported, whatever the arguments.
    // Overload choice uses the static type, so a Queue typed as Queue lands here, while the same
    // object typed as Destination goes to the Destination overload below and on to the base.
    throw RAUtils.notSupported();
  }

  /**
   * The Destination overload is left to the base class, unlike the Queue overload above.
   */
  public final ConnectionConsumer createConnectionConsumer( Destination dest, String messageSelector, ServerSessionPool pool, int maxMessages ) throws JMSException { return super.createConnectionConsumer( dest, messageSelector, pool, maxMessages ); }
  /**
   * Durable and topic connection consumers are left entirely to the base class.
   */
  public final ConnectionConsumer createDurableConnectionConsumer( Topic dest, String subscriptionName, String messageSelector, ServerSessionPool pool, int maxMessages ) throws JMSException { return super.createDurableConnectionConsumer( dest, subscriptionName, messageSelector, pool, maxMessages ); }
  public final ConnectionConsumer createConnectionConsumer( Topic dest, String messageSelector, ServerSessionPool pool, int maxMessages ) throws JMSException { return super.createConnectionConsumer( dest, messageSelector, pool, maxMessages ); }
  public final ConnectionMetaData getMetaData() throws JMSException { return super.getMetaData(); }
  public final ExceptionListener getExceptionListener() throws JMSException { return super.getExceptionListener(); }
  /**
   * Generic and topic sessions are built by the base class, while queue sessions are built by this
   * class.
   */
  public final Session createSession( boolean transacted, int acknowledgeMode ) throws JMSException { return super.createSession( transacted, acknowledgeMode ); }
  public final TopicSession createTopicSession( boolean transacted, int acknowledgeMode ) throws JMSException { return super.createTopicSession( transacted, acknowledgeMode ); }
  /**
   * Closing is handled by the base class.
   */
  public final void close() throws JMSException { super.close(); }
  public final String getClientID() throws JMSException { return super.getClientID(); }
  /**
   * The one-argument form goes straight to the base. The ra_checkSetClientID call appears only in
   * the two-argument form in this class.
   */
  public final void setClientID( String clientID ) throws JMSException { super.setClientID( clientID ); }
  public final void setExceptionListener( ExceptionListener listener ) throws JMSException { super.setExceptionListener( listener ); }
  public final void start() throws JMSException { super.start(); }
  public final void stop() throws JMSException { super.stop(); }  
  /**
   * The RALog logging methods only call the base versions.
   */
  public final void condebug(java.lang.String s, java.lang.Object o) { super.condebug(s, o); }
  public final void condebug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.condebug(s, o, o1); }
  public final void condebug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2) { super.condebug(s, o, o1, o2); }
  public final void config(java.lang.String s) { super.config(s); }
  public final void config(java.lang.String s, java.lang.String s1) { super.config(s, s1); }
  public final void createMsg(java.lang.String s, java.lang.Object o) { super.createMsg(s, o); }
  public final void debug(java.lang.String s, java.lang.Object o) { super.debug(s, o); }
  public final void debug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.debug(s, o, o1); }
  public final void debug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2) { super.debug(s, o, o1, o2); }
  public final void debug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2, java.lang.Object o3) { super.debug(s, o, o1, o2, o3); }
  public final void destroyMsg(java.lang.String s, java.lang.Object o) { super.destroyMsg(s, o); }
  public final void enterMajor(java.lang.String s) { super.enterMajor(s); }
  public final void enterMajor(java.lang.String s, java.lang.Object o) { super.enterMajor(s, o); }
  public final void enterMajor(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.enterMajor(s, o, o1); }
  public final void enterMajor(java.lang.String s, java.lang.String s1) { super.enterMajor(s, s1); }
  public final void enterMinor(java.lang.String s) { super.enterMinor(s); }
  public final void enterMinor(java.lang.String s, java.lang.Object o) { super.enterMinor(s, o); }
  public final void enterMinor(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.enterMinor(s, o, o1); }
  public final void enterMinor(java.lang.String s, java.lang.String s1) { super.enterMinor(s, s1); }
  public final void exdebug(java.lang.String s, java.lang.String s1, java.lang.Throwable t) { super.exdebug(s, s1, t); }
  public final void exitMajor(java.lang.String s) { super.exitMajor(s); }
  public final void exitMajor(java.lang.String s, java.lang.Object o) { super.exitMajor(s, o); }
  public final void exitMinor(java.lang.String s) { super.exitMinor(s); }
  public final void exitMinor(java.lang.String s, java.lang.Object o) { super.exitMinor(s, o); }
  public final void ltdebug(java.lang.String s, java.lang.Object o) { super.ltdebug(s, o); }
  public final void ltdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.ltdebug(s, o, o1); }
  public final void throwing(java.lang.String s, java.lang.Throwable t) { super.throwing(s, t); }
  public final void txdebug(java.lang.String s) { super.txdebug(s); }
  public final void txdebug(java.lang.String s, java.lang.Object o) { super.txdebug(s, o); }
  public final void txdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.txdebug(s, o, o1); }
  public final void txdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2) { super.txdebug(s, o, o1, o2); }
  public final void txdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2, java.lang.Object o3) { super.txdebug(s, o, o1, o2, o3); }
  public final void warn(java.lang.String s, java.lang.Object o) { super.warn(s, o); }
  public final void warn(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.warn(s, o, o1); }
  /**
   * Returns the base class's logger, which the logging methods above hand their calls to through
   * the base.
   */
  public final RALogger getLogger() { return super.getLogger(); }
}
