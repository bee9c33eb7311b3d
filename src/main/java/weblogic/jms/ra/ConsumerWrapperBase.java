package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.resource.ResourceException;
import javax.transaction.xa.XAException;

/**
 * Wraps a provider consumer. The lock order is managed connection, then connection, then session,
 * then this consumer.
 */
abstract class ConsumerWrapperBase extends SessionChild {
  final MessageConsumer rpConsumer;

  ConsumerWrapperBase(SessionBase session, MessageConsumer rpConsumer) throws JMSException {
    super(session);
    if (Contract.preconditions) {
      Contract.assertNotNull(session);
      Contract.assertLockHeld(session);
      Contract.assertNotNull(rpConsumer);
    }

    if (rpConsumer == null)
      throw new JMSException("null MessageConsumer returned by JMS provider");
    else
      this.rpConsumer = rpConsumer;
  }

  // impl. of javax.jms.MessageConsumer.close()
  public final void close() throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_close) ? events.enter(Events.IN_MessageConsumer_close, this) : null;
    try {
      // Lock the session before its child, in the same order as elsewhere.
      synchronized (session) {
        // A nonzero result means the consumer was still open; the provider consumer is closed
        // either way.
        if ((session.state & state) != 0) {
          ra_markClosedAndRemove();
          // Notify receiving threads if they could be waiting.
          synchronized (this) {
            if (isWaiting) {
              // Release any threads blocked in receive() or
              // receive(long) on this consumer:
              isWaiting = false;
              // Only one thread at a time is expected to be waiting.
              notify();
            }
          }
        }
        ra_closeRP();
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave();
  }

  void ra_closeRP() throws JMSException {
    if (Contract.preconditions) {
      Contract.assertLockHeld(session);
    }
    Provider.close(session.events, rpConsumer);
  }

  // impl. of javax.jms.MessageConsumer.getMessageListener()
  public final MessageListener getMessageListener() throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_getMessageListener) ? events.enter(Events.IN_MessageConsumer_getMessageListener, this) : null;
    MessageListener result;
    try {
      synchronized (session) {
        if (!session.isClient()) RAUtils.methodIsForAppClientUseOnlyError(this, "getMessageListener");
        result = MessageListenerWrapper.unwrap(Provider.getMessageListener(events, getRPConsumer()));
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave(result);
    return result;
  }

  // impl. of javax.jms.MessageConsumer.getMessageSelector()
  public final String getMessageSelector() throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_getMessageSelector) ? events.enter(Events.IN_MessageConsumer_getMessageSelector, this) : null;
    String result;
    try {
      synchronized (session) {
        result = Provider.getMessageSelector(events, getRPConsumer());
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave(result);
    return result;
  }

  /**
   *  This method verifies that the "session" is running before returning Messages.
   *  It is intended only for use within receive() or receive(long).
   *  @param timeout a <code>long</code> value
   *  @return A <code>long</code> value of time spent waiting for "session" to start running
   */
  private final long blockReceive(long timeout) {
    // Connection is locked since we may receive() on a connection for which
    // connection.isStarted() == false.
    ConnBase connection = session.connection;
    synchronized(connection) {
      if (connection.isStarted()) {
        // No consumer should block again unless the connection is stopped.
        synchronized(session) {
          // Once started has been seen, later receives skip this check.
          needStartCheck = false;
        }
        return 0;
      }
      // Make sure the consumer is still open after locking up the connection.
      synchronized (session) {
        if ((session.state & state) == 0) {
          // Return immediately, the consumer has been closed
          return 0;
        }
        // Mark the consumer as waiting while holding the session lock.
        synchronized(this) {
          isWaiting = true;
        }
      }
      // Registering under the connection lock ensures that a start cannot slip in between the
      // check and the registration.
      connection.addBlockedConsumer(this);
    }
    long startTime = System.currentTimeMillis();
    long stopTime  = startTime + timeout;
    synchronized(this) {
      while (isWaiting) {
        if (timeout != 0) {
          // Recomputes the remaining time after each wake-up, so spurious or early wake-ups do not
          // extend the total wait.
          timeout = stopTime - System.currentTimeMillis();
          if (timeout <= 0) {
            isWaiting = false;
            break;
          }
        }
        Time.wait(this, timeout); /* wait() on this consumer */
      }
    }
    connection.removeBlockedConsumer(this);
    long timeSpentBlocked = System.currentTimeMillis() - startTime;
    return timeSpentBlocked;
  }

  // impl. of javax.jms.MessageConsumer.receive()
  public final Message receive() throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_receive) ? events.enter(Events.IN_MessageConsumer_receive, this) : null;
    Message result;
    try {
      Message msg = null;
      Throwable throwable = null;
      try {
        boolean temp;
        synchronized (session.getManagedConnection()) {
          synchronized (session) {
            prepareForReceive();
            // The flag is read under the lock, but blocking happens with no session lock held so
            // that close() and start can proceed.
            temp = needStartCheck;
          }
        }
        if (temp)
          blockReceive(0);
        msg = Provider.receive(events, rpConsumer);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        processAfterReceive(msg, throwable);
        result = RAUtils.wrapMessage(session.wrapperFactory, msg);
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave(result);
    return result;
  }

  // impl. of javax.jms.MessageConsumer.receive(long)
  public final Message receive(long timeout) throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_receive_long) ? events.enter(Events.IN_MessageConsumer_receive_long, this) : null;
    Message result;
    try {
      Message msg = null;
      Throwable throwable = null;
      try {
        boolean temp;
        boolean timedOut = false;
        synchronized (session.getManagedConnection()) {
          synchronized (session) {
            prepareForReceive();
            temp = needStartCheck;
          }
        }
        if (temp) {
          // Time spent waiting for start is charged against the caller's timeout. Example: with a
          // timeout of 1000 and 400 spent blocked, the provider gets 600.
          long timeSpentWaiting = blockReceive(timeout);
          if (timeout == 0) {
            // infinite-wait (receive)
          } else {
            timeout -= timeSpentWaiting;
            if (timeout <= 0) {
              // If the timeout is used up, the result is null and no provider call is made,
              // because passing 0 would wait without limit.
              timedOut = true;
            }
          }
        }
        if (!timedOut)
          msg = Provider.receive(events, rpConsumer, timeout);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        processAfterReceive(msg, throwable);
        result = RAUtils.wrapMessage(session.wrapperFactory, msg);
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave(result);
    return result;
  }

  // impl. of javax.jms.MessageConsumer.receiveNoWait()
  public final Message receiveNoWait() throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_receiveNoWait) ? events.enter(Events.IN_MessageConsumer_receiveNoWait, this) : null;
    Message result;
    try {
      Message msg = null;
      Throwable throwable = null;
      try {
        boolean temp;
        boolean started = true;
        synchronized (session.getManagedConnection()) {
          synchronized (session) {
            prepareForReceive();
            temp = needStartCheck;
          }
        }
        if (temp) {
          // blockReceive irrelevant--no message if not started
          ConnBase connection = session.connection;
          synchronized(connection) {
            // A stopped connection yields null without calling the provider.
            if (!connection.isStarted()) {
              started = false;
            } else {
              synchronized(session) {
                needStartCheck = false;
              }
            }
          }
        }
        if (started)
          msg = Provider.receiveNoWait(events, rpConsumer);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        processAfterReceive(msg, throwable);
        result = RAUtils.wrapMessage(session.wrapperFactory, msg);
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave(result);
    return result;
  }

  // impl. of javax.jms.MessageConsumer.setMessageListener()
  public final void setMessageListener(MessageListener listener) throws JMSException {
    Events events = session.events;
    Events.Frame frame = events.anyListeners(Events.IN_MessageConsumer_setMessageListener) ? events.enter(Events.IN_MessageConsumer_setMessageListener, this, listener) : null;
    try {
      synchronized (session) {
        if (!session.isClient()) RAUtils.methodIsForAppClientUseOnlyError(this, "setMessageListener");
        Provider.setMessageListener(events, getRPConsumer(), MessageListenerWrapper.wrap(listener, session));
      }
    } catch (Throwable t) { throw Events.abortJMSException(frame, t); }
    if (frame != null) frame.leave();
  }

  // Obtain the underlying non-wrapped RP MessageConsumer.
  final MessageConsumer getRPConsumer() throws JMSException {
    if (Contract.preconditions) {
      Contract.assertLockHeld(session);
    }
    // The lock is taken again even though it is asserted, so the check stays correct when
    // contracts are off.
    synchronized (session) {
      ra_checkOpen();
    }
    return rpConsumer;
  }

  /**
   *  This method checks that this consumer is open and, for non-client sessions, prepares for a receive call by
   *  associating the physical transaction with the session (using ManagedConnectionImpl.associateTransaction).
   *  This call is followed by Provider.receive() so that we can get a physical transaction before a receive call.
   */
  private final void prepareForReceive() throws JMSException {
    if (Contract.preconditions) {
      Contract.assertLockHeld(session);
    }
    ra_checkOpen();
    if (!session.isClient()) {
      try {
        ManagedConnectionImpl mc = session.getManagedConnection();
        int txnState = mc.associateTransaction(false, session.connection);
        // A transaction state of 0 rejects the receive.
        if (txnState == 0) {
          throw new JMSException(RAErrors.getMessage("J2EE GJRA-03001"));
        }
      } catch (ResourceException re) {
        throw Except.wrapWithJMSException(re);
      } catch (XAException xe) {
        throw Except.wrapWithJMSException(xe);
      }
    }
  }

  /**
   *  If the managed connection is simulating a transaction, this method simulates the end of that transaction.
   *  This method is called after Provider.receive() to get the messages from the broker.
   *
   *  @param prevThrowable set to any exception that may have been caught on Provider.receive().
   *                       If this param is null, processAfterReceive() throws any exception it encounters
   *                       processing the physical transaction.
   *                       If this param is non-null, it is rethrown after processing, and any exception
   *                       encountered processing the physical transaction is dropped.
   */
  private final void processAfterReceive(Message msg, Throwable prevThrowable) throws JMSException {
    Throwable t = prevThrowable;
    try {
      if (!session.isClient()) {
        // Let the ManagedConnection know that the transaction is over
        // since we were simulating it.
        try {
          synchronized (session.getManagedConnection()) {
            ManagedConnectionImpl mc = session.getManagedConnection();
            if (mc.isSimulatingTxn()) {
              mc.simulateEnd();
            }
          }
        } catch (XAException xe) {
          throw Except.wrapWithJMSException(xe);
        }
      }
    } catch (Throwable newThrowable) {
      // An earlier receive failure takes precedence and later errors are dropped.
      if (t == null) t = newThrowable;
    } finally {
      if (t != null) throw Except.rethrowJMSException(t);
    }
  }

  private boolean needStartCheck = true;

  // Whether a receive() thread is blocked waiting for the connection to start.
  boolean isWaiting = false;
}
