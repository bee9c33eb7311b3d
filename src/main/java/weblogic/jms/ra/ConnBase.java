/*
 * Wraps a provider JMS connection, taken from a connection-subpool entry, as the connection handed
 * out by a managed connection. Public operations lock this object, check that it is still open,
 * and run inside an Events frame that is entered only when listeners exist, aborted through
 * Events.abortJMSException on any throwable, and left on success. Heads of the linked lists of
 * sessions and temporary queues and topics live here, and close() tears those lists down. Whether
 * the managed connection is client-side decides how sessions are created and which calls reach the
 * provider. start() wakes consumers parked while the connection was stopped, and every
 * connection-consumer or XA-session request ends in an exception.
 */
package weblogic.jms.ra;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.jms.Connection;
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
import javax.jms.TopicSession;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;
import javax.transaction.xa.XAResource;

abstract class ConnBase extends raObject {

  /**
   * Owning managed connection, set in the constructor; getLogger, getUseJMX and getResourceAdapter
   * read it without this lock and allow for null.
   */
  volatile ManagedConnectionImpl m_managedConnection = null;

  /* Valid values:
      - true:  started; false: stopped
  */
  private boolean m_isStarted = false;

  /**
   * Consumers parked while the connection is stopped; guarded by this connection's lock. start()
   * wakes them, and each one removes itself once awake.
   */
  private HashSet m_blockedConsumerSet;

  /**
   * Builds the session wrappers returned by createSession, createQueueSessionImpl and
   * createTopicSessionImpl; taken from the managed connection's factory.
   */
  final WrapperFactoryBase wrapperFactory;

  /**
   * Event hub shared with the factory; every operation asks anyListeners first so no frame is
   * built when nobody listens.
   */
  final Events events;

  // internal use, must hold the connection lock to modify -
  final NList.Node<ConnBase> associationLink = new NList.Node(this);

  /**
   * Head of a list linked through next and prev; close() walks it, and for a server connection a
   * non-null head means a session already exists.
   */
  SessionBase sessions;
  /**
   * Heads of the temporary queue and topic lists, unlinked by close() and, for a managed
   * connection, deleted first.
   */
  TemporaryQueueBase tempQueues;
  TemporaryTopicBase tempTopics;
  // 1 while open, 0 once closed
  int state = 1;

  // passed in at object creation -
  final ConnectionSubpool.Entry cspEntry;
  /**
   * Provider connection and XA resource copied from cspEntry at construction; provider calls go
   * through Provider with rpConnection.
   */
  final Connection rpConnection;
  final XAResource rpXAResource;

  /**
   * Caller must hold this lock; state 0 means closed, and then a javax.jms.IllegalStateException
   * whose message starts with func is reported through throwing() and thrown.
   */
  private void assertOpen(String func) throws JMSException {
    if ( Contract.preconditions )
      Contract.assertLockHeld(this);
    if ( state == 0 )
    {
      String msg = func + RAErrors.getMessage(
        "J2EE GJRA-02004", getID());
      final JMSException e = new javax.jms.IllegalStateException(msg);
      throwing(func, e);
      throw e;
    }
  }

  /**
   * Requires a non-null entry with a provider connection and a managed connection whose
   * managedConnectionFactory supplies both the wrapper factory and the events hub.
   */
  ConnBase(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
    throws JMSException
  {
    if ( Contract.preconditions ) {
      Contract.assertNotNull(cspEntry);
      Contract.assertNotNull(cspEntry.rpConnection);
      Contract.assertNotNull(mc);
    }
    this.cspEntry = cspEntry;
    rpConnection = cspEntry.rpConnection;
    rpXAResource = cspEntry.rpXAResource;
    m_managedConnection = mc;

    final ManagedFactoryBase mcf = mc.managedConnectionFactory;
    wrapperFactory = mcf.getWrapperFactory();
    events = mcf.events;
  }

  /**
   * A second call finds state 0 and does nothing. Failures collected during teardown are rethrown
   * as one JMSException by Except.rethrowJMSExceptions after the lock is released.
   */
  public void close() throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_close) ?
      events.enter(Events.IN_Connection_close, this) : null;

    try {
      List<Throwable> throwList = null;

      synchronized (this) {
        if ( state != 0 )
          throwList = close(throwList);
      }

      if ( throwList != null )
        throw Except.rethrowJMSExceptions(throwList);
    } catch ( Throwable t ) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave();
  }

  /**
   * Caller holds this lock on an open connection. Marks it closed at once, then adds each failure
   * to throwList instead of stopping, so every session and temporary destination is still handled;
   * returns the list, which stays null if nothing failed.
   */
  List<Throwable> close(List<Throwable> throwList) {
    if ( Contract.preconditions ) {
      Contract.assertLockHeld(this);
      Contract.assertTrue(state != 0);
    }
    state = 0;

    // invalidate the server-connection's ExceptionListener -
    synchronized (cspEntry) {
      cspEntry.listener = null;
    }

    for ( SessionBase session = sessions, next; session != null;
          session = next )
    {
      // Next is saved before the links are cleared below, or the walk would stop after the first
      // session.
      next = session.next;
      // Only sessions still open are closed, under each session's own lock, but every session is
      // unlinked.
      synchronized (session) {
        if ( session.state != 0 )
          throwList = session.close(throwList);
      }
      session.prev = null;
      session.next = null;
    }
    sessions = null;

    // Without a connection manager the provider connection is closed and temporary destinations
    // are only unlinked, since under JMS their lifetime ends with that connection. With one, the
    // provider connection is only stopped, so temporary destinations are deleted explicitly and
    // the handle is then given back through closeConnectionHandle.
    if ( m_managedConnection.getConnectionManager() == null )
    {
      try {
        Provider.close(events, rpConnection);
      } catch ( Throwable t ) {
        throwList = Except.add(throwList, t);
      }

      for ( TemporaryQueueBase tempQueue = tempQueues, nextTempQueue;
            tempQueue != null; tempQueue = nextTempQueue )
      {
        nextTempQueue = tempQueue.next;
        tempQueue.prev = null;
        tempQueue.next = null;
      }
      tempQueues = null;

      for ( TemporaryTopicBase tempTopic = tempTopics, nextTempTopic;
            tempTopic != null; tempTopic = nextTempTopic )
      {
        nextTempTopic = tempTopic.next;
        tempTopic.prev = null;
        tempTopic.next = null;
      }
      tempTopics = null;
    } else {
      try {
        Provider.stop(events, rpConnection);
      } catch ( Throwable t ) {
        throwList = Except.add(throwList, t);
      }

      for ( TemporaryQueueBase tempQueue = tempQueues, nextTempQueue;
            tempQueue != null; tempQueue = nextTempQueue )
      {
        // delete takes and returns the running failure list, so a failed delete does not end the
        // loop.
        throwList = tempQueue.delete(throwList);
        nextTempQueue = tempQueue.next;
        tempQueue.prev = null;
        tempQueue.next = null;
      }
      tempQueues = null;

      for ( TemporaryTopicBase tempTopic = tempTopics, nextTempTopic;
            tempTopic != null; tempTopic = nextTempTopic )
      {
        throwList = tempTopic.delete(throwList);
        nextTempTopic = tempTopic.next;
        tempTopic.prev = null;
        tempTopic.next = null;
      }
      tempTopics = null;

      // Runs last, after every session and temporary destination here has been dealt with.
      m_managedConnection.closeConnectionHandle(this);
    }

    return throwList;
  }

  /**
   * Always ends in an exception built from message key GJRA-01005 and the method name; the frame
   * is still entered so listeners see the attempt.
   */
  public synchronized ConnectionConsumer createConnectionConsumer(
    Destination d, String selector, ServerSessionPool pool, int maxmsgs)
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_createConnectionConsumer) ?
      events.enter(Events.IN_Connection_createConnectionConsumer,
                   this, d, selector, pool, maxmsgs) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005", "createConnectionConsumer"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  public synchronized ConnectionConsumer createDurableConnectionConsumer(
    Topic topic, String subname, String selector, ServerSessionPool pool,
    int maxmsgs)
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_createDurableConnectionConsumer) ?
      events.enter(
        Events.IN_Connection_createDurableConnectionConsumer,
        this, topic, subname,
        selector, pool, maxmsgs) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005",
          "createDurableConnectionConsumer"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  /**
   * Returns null when getJMSSession does; the last wrapper argument is true only for
   * createSession(false, 0), while (true, 0) and (false, 1) both pass false.
   */
  public synchronized Session createSession(boolean transacted, int ackmode)
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_createSession) ?
      events.enter(Events.IN_Connection_createSession, this,
                   transacted, ackmode) : null;
    Session result;
    try {
      assertOpen("createSession");
      final Session rpSession = getJMSSession(transacted, ackmode);
      result = (rpSession == null) ? null :
        wrapperFactory.createSession(this, rpSession, !transacted &&
                                     ackmode == 0);
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave(result);
    return result;
  }

  public synchronized String getClientID() throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_getClientID) ?
      events.enter(Events.IN_Connection_getClientID, this) : null;
    String result;
    try {
      assertOpen("getClientID");
      result = Provider.getClientID(events, rpConnection);
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave(result);
    return result;
  }

  public synchronized ExceptionListener getExceptionListener()
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_getExceptionListener) ?
      events.enter(Events.IN_Connection_getExceptionListener, this) : null;

    ExceptionListener result;
    try {
      assertOpen("getExceptionListener");
      // Read under the entry's lock because close() clears the same slot.
      synchronized (cspEntry) {
        result = cspEntry.listener;
      }
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave(result);
    return result;
  }

  public synchronized ConnectionMetaData getMetaData() throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_getMetaData) ?
      events.enter(Events.IN_Connection_getMetaData, this) : null;
    ConnectionMetaData result;
    try {
      assertOpen("getMetaData");
      result = Provider.getMetaData(events, rpConnection);
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave(result);
    return result;
  }

  /**
   * Runs the same open and client checks as setClientID without setting anything.
   */
  synchronized void ra_checkSetClientID() throws JMSException
  {
    assertOpen("ra_checkSetClientID");
    if ( !isClient() )
      RAUtils.methodIsForAppClientUseOnlyError(this, "setClientID");
  }

  public synchronized void setClientID(String id) throws JMSException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Connection_setClientID) ?
      events.enter(Events.IN_Connection_setClientID, this, id) : null;
    try {
      assertOpen("setClientID");
      // Only client connections reach the provider; any other goes to
      // methodIsForAppClientUseOnlyError.
      if ( isClient() )
        Provider.setClientID(events, rpConnection, id);
      else
        RAUtils.methodIsForAppClientUseOnlyError(this, "setClientID");
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave();
  }

  public synchronized void setExceptionListener(ExceptionListener el)
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_Connection_setExceptionListener) ?
      events.enter(Events.IN_Connection_setExceptionListener, this, el) : null;
    try {
      assertOpen("setExceptionListener");
      if ( !isClient() )
        RAUtils.methodIsForAppClientUseOnlyError(this, "setExceptionListener");
      // Stored on the shared subpool entry rather than on this wrapper.
      synchronized (cspEntry) {
        cspEntry.listener = el;
      }
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave();
  }

  public synchronized void start() throws JMSException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Connection_start) ?
      events.enter(Events.IN_Connection_start, this) : null;
    try {
      assertOpen("start");
      // always start the underlying provider, even if already started
      Provider.start(events, rpConnection);
      // m_isStarted changes only from false to true here, so blocked consumers are woken once per
      // transition. This lock is held while each consumer's lock is taken, so the order is
      // connection then consumer.
      if (!m_isStarted)
      {
        m_isStarted = true;

        if (m_blockedConsumerSet != null)
        {
          Iterator i = m_blockedConsumerSet.iterator();
          while (i.hasNext())
          {
            ConsumerWrapperBase consumer = (ConsumerWrapperBase) i.next();
            synchronized (consumer)
            {
              // isWaiting is cleared before notify so a woken consumer that rechecks the flag does
              // not park again.
              consumer.isWaiting = false;
              consumer.notify();
            }
          }
        }
      }
    } catch ( Throwable t ) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null ) frame.leave();
  }

  public synchronized void stop() throws JMSException
  {
    final Events.Frame frame = events.anyListeners(Events.IN_Connection_stop) ?
      events.enter(Events.IN_Connection_stop, this) : null;
    try {
      assertOpen("stop");
      // Only client connections stop the provider here.
      if ( isClient() )
        Provider.stop(events, rpConnection);
      else
        RAUtils.methodIsForAppClientUseOnlyError(this, "stop");
    } catch ( Throwable t ) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null ) frame.leave();
  }

  public RALogger getLogger()
  {
    // Created lazily and cached in m_logger: the managed connection's logger when it gives one,
    // otherwise the default logger.
    if (m_logger == null) {
      if (m_managedConnection != null)
        m_logger = m_managedConnection.getLogger();
      if (m_logger == null)
        m_logger = RALogger.getDefaultLogger();
    }
    return m_logger;
  }

  /**
   * Like createConnectionConsumer, always ends in a GJRA-01005 exception naming the queue
   * signature.
   */
  synchronized ConnectionConsumer createConnectionConsumerQ(
                     Queue queue, String messageSelector,
                     ServerSessionPool sessionPool,
                     int maxMessages) throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_QueueConnection_createConnectionConsumerQ) ?
       events.enter(Events.IN_QueueConnection_createConnectionConsumerQ,
                    this, queue, messageSelector, sessionPool,
                    maxMessages) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005",
          "createConnectionConsumer(Queue, String, ServerSessionPool, int)"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  /**
   * Same path as createSession, with its own event ID and a queue-session wrapper;
   * createTopicSessionImpl below mirrors it for topics.
   */
  synchronized QueueSession createQueueSessionImpl(boolean transacted, int ackmode)
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_QueueConnection_createQueueSession) ?
       events.enter(Events.IN_QueueConnection_createQueueSession, this, transacted, ackmode) : null;
    QueueSession result;
    try {
      assertOpen("createQueueSession");
      final Session rpSession = getJMSSession(transacted, ackmode);
      result = (rpSession == null) ? null :
        wrapperFactory.createQueueSession(
          this, rpSession, !transacted &&
          ackmode == 0);
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave(result);
    return result;
  }

  /**
   * Always ends in a GJRA-01005 exception naming the topic signature.
   */
  synchronized ConnectionConsumer createConnectionConsumerT(
                     Topic topic, String messageSelector,
                     ServerSessionPool sessionPool,
                     int maxMessages) throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_TopicConnection_createConnectionConsumerT) ?
      events.enter(
        Events.IN_TopicConnection_createConnectionConsumerT,
        this, topic, messageSelector, sessionPool, maxMessages) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005",
          "createConnectionConsumer(Topic, String, ServerSessionPool, int)"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  synchronized TopicSession createTopicSessionImpl(boolean transacted, int ackmode)
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_TopicConnection_createTopicSession) ?
      events.enter(Events.IN_TopicConnection_createTopicSession, this, transacted, ackmode) : null;
    TopicSession result;
    try {
      assertOpen("createTopicSession");
      final Session rpSession = getJMSSession(transacted, ackmode);
      result = (rpSession == null) ? null :
        wrapperFactory.createTopicSession(
          this, rpSession, !transacted &&
          ackmode == 0);
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
    if ( frame != null )
      frame.leave(result);
    return result;
  }

  /**
   * This and the two XA methods after it always end in a GJRA-01005 exception, so no XA session is
   * ever handed out.
   */
  synchronized  XASession createXASessionImpl()
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_XAConnection_createXASession) ?
      events.enter(Events.IN_XAConnection_createXASession, this) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005", "createXASession"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  synchronized XAQueueSession createXAQueueSessionImpl()
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_XAQueueConnection_createXAQueueSession) ?
      events.enter(Events.IN_XAQueueConnection_createXAQueueSession, this) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005", "createXAQueueSession"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  synchronized XATopicSession createXATopicSessionImpl()
    throws JMSException
  {
    final Events.Frame frame =
      events.anyListeners(Events.IN_XATopicConnection_createXATopicSession) ?
      events.enter(Events.IN_XATopicConnection_createXATopicSession, this) : null;
    try {
      throw RAUtils.toJMSException(
        this, RAErrors.getMessage(
          "J2EE GJRA-01005", "createXATopicSession"));
    } catch (Throwable t) {
      throw Events.abortJMSException(frame, t);
    }
  }

  public synchronized String toString() {
    // If rpConnection is null, rpStr stays null and concatenation prints it as the text null
    // inside the brackets.
    Object rpObj = rpConnection;
    String rpStr = null;
    if ( rpObj != null )
      rpStr = rpObj.toString();
    return getID() + "[" + rpStr + "]";
  }

  boolean isClient() {
    // Dereferences m_managedConnection directly, so a managed connection must be present.
    return m_managedConnection.isClient();
  }

  ManagedConnectionImpl getMC() {
    return m_managedConnection;
  }

  boolean getUseJMX() {
    // Without a managed connection JMX use is false and the resource adapter is null.
    return (m_managedConnection == null ? false :
      m_managedConnection.getUseJMX());
  }

  ResourceAdapterImpl getResourceAdapter()
  {
    return (m_managedConnection == null ? null :
      m_managedConnection.getResourceAdapter());
  }

  /* return the isStarted field of this conn instance */
  boolean isStarted()
  {
    // The lock requirement keeps this read in step with start(), which sets the flag under the
    // same lock.
    if (Contract.preconditions)
      Contract.assertLockHeld(this);

    return m_isStarted;
  }

  /* add the given JMS consumer to the blocked consumer set */
  void addBlockedConsumer(ConsumerWrapperBase consumer)
  {
    // Caller holds this lock; the set is created on first use, and adding a consumer already
    // present changes nothing.
    if (Contract.preconditions)
      Contract.assertLockHeld(this);

    if (m_blockedConsumerSet == null)
      m_blockedConsumerSet = new HashSet();

    m_blockedConsumerSet.add(consumer);
  }

  /* remove the given JMS consumer from the blocked consumer set */
  synchronized void removeBlockedConsumer(ConsumerWrapperBase consumer)
  {
     m_blockedConsumerSet.remove(consumer);
  }

  /**
   *  Obtains the provider Session backing a new session wrapper.
   *  Client connections always create a new provider session; server
   *  connections allow only one session and reuse the pooled XA
   *  session when one is present.
   */
  private Session getJMSSession(boolean transacted, int ackmode)
    throws JMSException
  {
    if ( Contract.preconditions )
      Contract.assertLockHeld(this);
    Session rpSession = null;

    // client connections create a new session on each call . . .
    if ( isClient() ) {
      rpSession = Provider.createSession(events, rpConnection, transacted, ackmode);
    }
    else // server connections allow only a single session . . .
    {
      // A server connection that already has a session refuses a second one with an exception.
      if (sessions != null)
        throw RAUtils.toJMSException(this, "J2EE 1.4 does not allow multiple JMS sessions per connection");

      // When the entry holds a pooled XA session, its Session is reused and transacted and ackmode
      // are ignored; only otherwise is a new provider session created.
      if (cspEntry.rpXASession != null)
        rpSession = Provider.getSession(events, cspEntry.rpXASession);
      else
        rpSession = Provider.createSession(events, rpConnection, transacted, ackmode);
    }

    return rpSession;
  }
}
