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
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.XASession;

/**
 * A wrapper class for a managed connection that can participate in a transaction.
 */
public final class WLXAConnection
  extends XAConnectionBase
  implements WLXAConnectionInterface
{
  ////////////////////////////////// Instance Methods //////////////////////////////////

  /** 
   * The constructor.
   * @param subpool the connection subpool
   * @param con the managed connection impl.
   * @exception JMSException thrown if a wrapped connection cannot be created
   * for the managed connection
   */
  WLXAConnection(ConnectionSubpool.Entry subpool, ManagedConnectionImpl con)
    throws JMSException
  {
    // The superclass does the work of binding this wrapper to the subpool entry and the managed
    // connection; it may throw JMSException.
    super(subpool, con);
  }

  /**
   * Get the client id.
   * @return the client id
   * @exception JMSException if the client id cannot be obtained
   */
  public final String getClientID()
    throws JMSException
  { 
    // This only delegates; all client id behaviour comes from XAConnectionBase.
    return super.getClientID(); 
  }

  /**
   * Get a String representing this.
   * @return a String representing this
   */
  public final String toString()
  { 
    return super.toString(); 
  }

  /** 
   * Create a connection consumer for this connection 
   * @param dest the destination for access
   * @param messageSelector only messages with properties matching the message selector expression are delivered. 
   * @param sessionPool the server session pool to associate with this connection consumer
   * @param maxMessages the maximum number of messages that can be assigned to a server session at one time
   * @return the newly create connection consumer
   * @exception JMSException if the connection consumer cannot be created
   */
  public final ConnectionConsumer createConnectionConsumer(Destination dest, 
    String messageSelector, 
    ServerSessionPool sessionPool, 
    int maxMessages)
    throws JMSException
  {
    return super.createConnectionConsumer(dest, messageSelector,
      sessionPool, maxMessages);
  }

  /** 
   * Create a durable connection consumer for this connection (optional operation)
   * @param topic the durable subscriber's topic
   * @param subscriptionName the durable subscription name
   * @param messageSelector only messages with properties matching the message selector expression are delivered.
   * @param sessionPool the server session pool to associate with this durable connection consumer
   * @param maxMessages the maximum number of messages that can be assigned to a server session at one time
   * @return the newly create connection consumer
   * @exception JMSException if the connection consumer cannot be created
   */
  public final ConnectionConsumer
    createDurableConnectionConsumer(Topic topic, 
      String subscriptionName,
      String messageSelector, 
      ServerSessionPool sessionPool, 
      int maxMessages) 
    throws JMSException
  {
    return super.createDurableConnectionConsumer(topic, 
      subscriptionName, messageSelector, sessionPool, maxMessages);
  }

  /**
   * @return meta data 
   */
  public final ConnectionMetaData getMetaData() 
    throws JMSException
  {
    return super.getMetaData();
  }

  /**
   * @return the exception listener
   */
  public final ExceptionListener getExceptionListener() 
    throws JMSException
  {
    return super.getExceptionListener();
  }

  /**
   * This and the following overrides only delegate to the superclass; they exist so that this
   * final class exposes the methods WLXAConnectionInterface declares.
   */
  public final Session 
    createSession(boolean transacted, int acknowledgeMode)
    throws JMSException
  {
    return super.createSession(transacted, acknowledgeMode);
  }

  public final XASession createXASession()
    throws JMSException
  {
    return super.createXASession();
  }

  public final void close()
    throws JMSException
  {
    super.close();
  }

  public final void setClientID(String clientID)
    throws JMSException 
  {
    super.setClientID(clientID);
  }

  public final void setExceptionListener(ExceptionListener listener)
    throws JMSException 
  {
    super.setExceptionListener(listener);
  }

  public final void start()
    throws JMSException
  {
    super.start();
  }

  public final void stop()
    throws JMSException
  {
    super.stop();
  }

  /**
   * The logging overloads pass their arguments straight through to the superclass, which satisfies
   * the RALog part of WLXAConnectionInterface.
   */
  public final void condebug(String msg, Object a0)
  {
    super.condebug(msg, a0);
  }

  public final void condebug(String msg, Object a0, Object a1)
  {
    super.condebug(msg, a0, a1);
  }

  public final void condebug(String msg, Object a0, Object a1, Object a2)
  {
    super.condebug(msg, a0, a1, a2);
  }

  public final void config(String msg)
  {
    super.config(msg);
  }

  public final void config(String msg, String a0)
  {
    super.config(msg, a0);
  }

  public final void createMsg(String msg, Object a0)
  {
    super.createMsg(msg, a0);
  }

  public final void debug(String msg, Object a0)
  {
    super.debug(msg, a0);
  }

  public final void debug(String msg, Object a0, Object a1)
  {
    super.debug(msg, a0, a1);
  }

  public final void debug(String msg, Object a0, Object a1, Object a2)
  {
    super.debug(msg, a0, a1, a2);
  }

  public final void debug(String msg, Object a0, Object a1, Object a2, Object a3)
  {
    super.debug(msg, a0, a1, a2, a3);
  }

  public final void destroyMsg(String msg, Object a0)
  {
    super.destroyMsg(msg, a0);
  }

  public final void enterMajor(String msg)
  {
    super.enterMajor(msg);
  }

  public final void enterMajor(String msg, Object a0)
  {
    super.enterMajor(msg, a0);
  }

  public final void enterMajor(String msg, Object a0, Object a1)
  {
    super.enterMajor(msg, a0, a1);
  }

  public final void enterMajor(String msg, String a0)
  {
    super.enterMajor(msg, a0);
  }

  public final void enterMinor(String msg)
  {
    super.enterMinor(msg);
  }

  public final void enterMinor(String msg, Object a0)
  {
    super.enterMinor(msg, a0);
  }

  public final void enterMinor(String msg, Object a0, Object a1)
  {
    super.enterMinor(msg, a0, a1);
  }

  public final void enterMinor(String msg, String a0)
  {
    super.enterMinor(msg, a0);
  }

  public final void exdebug(String msg, String a0, Throwable ex)
  {
    super.exdebug(msg, a0, ex);
  }

  public final void exitMajor(String msg)
  {
    super.exitMajor(msg);
  }

  public final void exitMajor(String msg, Object a0)
  {
    super.exitMajor(msg, a0);
  }

  public final void exitMinor(String msg)
  {
    super.exitMinor(msg);
  }

  public final void exitMinor(String msg, Object a0)
  {
    super.exitMinor(msg, a0);
  }

  public final void ltdebug(String msg, Object a0)
  {
    super.ltdebug(msg, a0);
  }

  public final void ltdebug(String msg, Object a0, Object a1)
  {
    super.ltdebug(msg, a0, a1);
  }

  public final void throwing(String msg, Throwable ex)
  {
    super.throwing(msg, ex);
  }

  public final void txdebug(String msg)
  {
    super.txdebug(msg);
  }

  public final void txdebug(String msg, Object a0)
  {
    super.txdebug(msg, a0);
  }

  public final void txdebug(String msg, Object a0, Object a1)
  {
    super.txdebug(msg, a0, a1);
  }

  public final void txdebug(String msg, Object a0, Object a1, Object a2)
  {
    super.txdebug(msg, a0, a1, a2);
  }

  public final void txdebug(String msg, Object a0, Object a1, Object a2, Object a3)
  {
    super.txdebug(msg, a0, a1, a2, a3);
  }

  public final void warn(String msg, Object a0)
  {
    super.warn(msg, a0);
  }

  public final void warn(String msg, Object a0, Object a1)
  {
    super.warn(msg, a0, a1);
  }

  /**
   * The logger returned here is the superclass logger, so log output for this wrapper goes to that
   * same logger.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }

  ////////////////////////////////// WLConnection Methods //////////////////////////////////

  /**
   * Get the acknowledge policy.
   * @see weblogic.jms.extensions.WLConnection#getAcknowledgePolicy
   */
  public final int getAcknowledgePolicy()
  { 
    // Every WebLogic extension accessor casts the unwrapped connection to
    // weblogic.jms.extensions.WLConnection, so this class works only over a WebLogic JMS provider
    // connection.
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).getAcknowledgePolicy();
  }
 
  /**
   * Get the client id policy.
   * @see weblogic.jms.extensions.WLConnection#getClientIDPolicy
   */
  public final String getClientIDPolicy()
  { 
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).getClientIDPolicy();
  }

  /**
   * Get the reconnect policy.
   * @see weblogic.jms.extensions.WLConnection#getReconnectPolicy
   */
  public final String getReconnectPolicy()
  { 
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).getReconnectPolicy();
  }

  /**
   * Get the subscription sharing policy.
   * @see weblogic.jms.extensions.WLConnection#getSubscriptionSharingPolicy
   */
  public final String getSubscriptionSharingPolicy()
  { 
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).getSubscriptionSharingPolicy();
  }

  /**
   * The queue-specific connection consumer overload is always rejected, so callers must use the
   * Destination-typed overload.
   */
  public final ConnectionConsumer createConnectionConsumer(Queue queue,
    String value, ServerSessionPool pool, int i)
    throws JMSException
  {
    throw RAUtils.notSupported();
  } 

  /**
   * The topic-specific overload is always rejected, just like the queue one.
   */
  public final ConnectionConsumer createConnectionConsumer(Topic topic,
    String value, ServerSessionPool pool, int i)
    throws JMSException
  {
    throw RAUtils.notSupported();
  } 
   
  public final QueueSession
    createQueueSession(boolean transacted, int acknowledgeMode)
    throws JMSException
  { 
    // The cast assumes the unwrapped XA connection also implements QueueConnection; if it does
    // not, a ClassCastException is thrown instead of a JMSException.
    QueueSession s = ((QueueConnection)ra_unwrapXAConnection()).createQueueSession(transacted, acknowledgeMode);
    // The raw queue session is wrapped with xa set to false: even on an XA connection, sessions
    // from this path do not take part in an XA transaction.
    return ((ConnBase) this).wrapperFactory.createQueueSession(this, s, false);
  }

  public final TopicSession
    createTopicSession(boolean transacted, int acknowledgeMode)
    throws JMSException
  { 
    // This relies on the unwrapped connection also implementing TopicConnection; otherwise a
    // ClassCastException is thrown.
    TopicSession s = ((TopicConnection)ra_unwrapXAConnection()).createTopicSession(transacted, acknowledgeMode);
    // Topic sessions follow the same rule as queue sessions: they are wrapped as non-XA, through
    // the connection's own wrapper factory.
    return ((ConnBase) this).wrapperFactory.createTopicSession(this, s, false);
  }

  /** 
   * Get the reconnect blocking interval in millis.
   * @see weblogic.jms.extensions.WLConnection#getReconnectBlockingMillis
   */
  public final long getReconnectBlockingMillis()
  {
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).getReconnectBlockingMillis();
  }
 
  /**
   * Get the total reconnect period in millis.
   * @see weblogic.jms.extensions.WLConnection#getTotalReconnectPeriodMillis
   */
  public final long getTotalReconnectPeriodMillis()
  {
    return ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).getTotalReconnectPeriodMillis();
  }
 
  /**
   * Set the acknowledge policy.
   * @see weblogic.jms.extensions.WLConnection#setAcknowledgePolicy
   */
  public final void setAcknowledgePolicy(int policy)
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setAcknowledgePolicy(policy); 
  }
 
  /**
   * Set the client id.
   * @see weblogic.jms.extensions.WLConnection#setClientID
   */
  public final void setClientID(String clientID, String policy)
    throws JMSException, IllegalArgumentException
  {
    ((ConnBase) this).ra_checkSetClientID();
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setClientID(clientID, policy); 
  }

  /**
   * Set the dispatch policy.
   * @see weblogic.jms.extensions.WLConnection#setDispatchPolicy
   */
  public final void setDispatchPolicy(String dispatchPolicy)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setDispatchPolicy(dispatchPolicy); 
  }

  /**
   * Set the inbound destination, unwrapping it first.
   * @see weblogic.jms.extensions.WLConnection#setInboundDest
   */
  public final void setInboundDest(Destination dest)
    throws JMSException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setInboundDest(RAUtils.acceptAndUnwrap(dest));
  }

  /**
   * Set the reconnect blocking interval in millis.
   * @see weblogic.jms.extensions.WLConnection#setReconnectBlockingMillis
   */
  public final void setReconnectBlockingMillis(long millis)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setReconnectBlockingMillis(millis);
  }
 
  /**
   * Set the reconnect policy.
   * @see weblogic.jms.extensions.WLConnection#setReconnectPolicy
   */
  public final void setReconnectPolicy(String policy)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setReconnectPolicy(policy); 
  }

  /**
   * Set the subscription sharing policy.
   * @see weblogic.jms.extensions.WLConnection#setSubscriptionSharingPolicy
   */
  public final void setSubscriptionSharingPolicy(String policy)
    throws JMSException, IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setSubscriptionSharingPolicy(policy);
  }

  /**
   * Set the total reconnect period in millis.
   * @see weblogic.jms.extensions.WLConnection#setTotalReconnectPeriodMillis
   */
  public final void setTotalReconnectPeriodMillis(long millis)
    throws IllegalArgumentException
  {
    ((weblogic.jms.extensions.WLConnection) ra_unwrapXAConnection()).setTotalReconnectPeriodMillis(millis);
  }
 
} // end of class
