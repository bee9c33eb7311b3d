/*
 * Wraps a JMS provider's MessageProducer so that each producer call made through the resource
 * adapter is traced, locked and checked for closure before it reaches the provider. Each public
 * method opens an Events frame only when listeners exist. It then does its work while holding the
 * session monitor, reaches the provider producer through ra_getRPProducer (which rejects calls
 * once closed) and delegates to a Provider helper. Any failure is routed through
 * Events.abortJMSException with that frame. Send methods also lock the managed connection before
 * the session, call ra_prepareForSend to associate a transaction for non-client sessions, and
 * finish with ra_processAfterSend from a finally block. Subclasses supply the destination through
 * ra_getDestination.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.resource.ResourceException;
import javax.transaction.xa.XAException;

/** Managed Producer object.
 */
abstract class ProducerBase extends SessionChild
{
    /**
     * Provider producer that calls delegate to. Normal paths read it through ra_getRPProducer, so
     * a closed wrapper is rejected, while ra_closeRP uses the field directly so closing still
     * reaches the provider.
     */
    final MessageProducer rpProducer;

    /**
     * Must be called with the session monitor held, which the assertions check only when
     * Contract.preconditions is on. A null provider producer is rejected here, so later calls can
     * use the field without null checks.
     */
    ProducerBase(SessionBase session, MessageProducer rpProducer)
    throws JMSException
    {
        super(session);

        if (Contract.preconditions) {
            Contract.assertNotNull(session);
            Contract.assertLockHeld(session);
        }

        if (rpProducer == null) {
            throw new JMSException("null MessageProvider returned by JMS provider");
        }

        this.rpProducer = rpProducer;
    }

    public void close()
    throws JMSException
    {
        // The frame is created only when a listener is registered for this event. With none, f
        // stays null, leave is skipped on success, and the null frame is what gets passed to
        // abortJMSException on failure.
        Events.Frame f = session.events.anyListeners(Events.IN_MessageProducer_close)
            ? session.events.enter(Events.IN_MessageProducer_close, this) : null;

        try {
            synchronized (session) {
                // Marking closed and removing from the session happen only when the session's
                // state bits overlap this child's state. The provider producer is closed whether
                // or not they overlap, unless marking throws.
                if ((this.session.state & state) != 0) {
                    ra_markClosedAndRemove();
                }
                ra_closeRP();
            }
        } catch (Throwable t) {
            // Any failure, checked or unchecked, is handed to Events.abortJMSException together
            // with the frame, and what it returns is thrown. The leave call below is reached only
            // on success.
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    /**
     * Requires the session lock. It skips ra_checkOpen, so it still works after the wrapper has
     * been marked closed.
     */
    @Override
    void ra_closeRP()
    throws JMSException
    {
        if (Contract.preconditions) {
            Contract.assertLockHeld(session);
        }
        Provider.close(this.session.events, this.rpProducer);
    }

    /**
     * Supplied by subclasses. getDestination calls it under the session lock after its own open
     * check.
     */
    abstract Destination ra_getDestination() throws JMSException;

    public int getDeliveryMode()
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_getDeliveryMode)
            ? events.enter(Events.IN_MessageProducer_getDeliveryMode, this) : null;

        int result;
        try {
            synchronized (session) {
                // ra_getRPProducer performs the open check, so a closed producer fails before the
                // provider is queried. On success the value is also passed to f.leave for
                // listeners.
                result = Provider.getDeliveryMode(
                    events, ra_getRPProducer());
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave(result);
        return result;
    }

    public Destination getDestination()
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_getDestination)
            ? events.enter(Events.IN_MessageProducer_getDestination, this) : null;

        Destination result;
        try {
            synchronized (session) {
                // The open check is explicit here because ra_getDestination does not go through
                // ra_getRPProducer.
                ra_checkOpen();
                result = ra_getDestination();
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave(result);
        return result;
    }

    public boolean getDisableMessageID()
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_getDisableMessageID)
            ? events.enter(Events.IN_MessageProducer_getDisableMessageID,
                this) : null;

        boolean result;
        try {
            synchronized (session) {
                result = Provider.getDisableMessageID(
                    events, ra_getRPProducer());
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave(result);
        return result;
    }

    public boolean getDisableMessageTimestamp()
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f =
            events.anyListeners(Events.IN_MessageProducer_getDisableMessageTimestamp)
            ? events.enter(Events.IN_MessageProducer_getDisableMessageTimestamp, this)
            : null;

        boolean result;
        try {
            synchronized (session) {
                result = Provider.getDisableMessageTimestamp(
                    events, ra_getRPProducer());
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave(result);
        return result;
    }

    public int getPriority()
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_getPriority)
            ? events.enter(Events.IN_MessageProducer_getPriority, this) : null;

        int result;
        try {
            synchronized (session) {
                result =
                    Provider.getPriority(events, ra_getRPProducer());
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave(result);
        return result;
    }

    public long getTimeToLive()
    throws JMSException
    {
        Events events = this.session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_getTimeToLive)
            ? events.enter(Events.IN_MessageProducer_getTimeToLive, this) : null;

        long result;
        try {
            synchronized (session) {
                result =
                    Provider.getTimeToLive(events, ra_getRPProducer());
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave(result);
        return result;
    }

    public void send(Destination destination, Message message)
    throws JMSException
    {
        Events events = this.session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_sendDest)
            ? events.enter(Events.IN_MessageProducer_sendDest, this, destination,
                message) : null;

        try {
            // The destination is converted and checked against the session's group before any lock
            // is taken, so a rejected destination fails without blocking on the managed
            // connection.
            DestinationBase dest = RAUtils.acceptNull(destination);
            RAUtils.validateGroupMatching(this.session, dest);

            // Locks are taken managed connection first, then session, in the same order in all
            // four send overloads. Taking them in the reverse order anywhere could deadlock
            // against a concurrent send.
            ManagedConnectionImpl mci =
                this.session.getManagedConnection(); synchronized (mci) {
            synchronized (this.session) {

            // The send failure is captured rather than thrown, so ra_processAfterSend runs first
            // and then decides which throwable to rethrow.
            Throwable prevThrowable = null;
            try {
                ra_prepareForSend(message);
                // Both destination and message are unwrapped to provider objects. A message that
                // is not a MsgBase goes through unchanged.
                Provider.send(this.session.events, ra_getRPProducer(),
                    RAUtils.unwrap(dest), ra_unwrapMessage(message));
            } catch (Throwable t) {
                prevThrowable = t;
            } finally {
                ra_processAfterSend(prevThrowable);
            }

            }} // closes both synchronization blocks
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void send(Destination destination, Message message,
        int deliveryMode, int priority, long timeToLive)
    throws JMSException
    {
        Events events = this.session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_sendDestMisc)
            ? events.enter(Events.IN_MessageProducer_sendDestMisc, this, destination,
                message, deliveryMode, priority, timeToLive) : null;

        try {
            DestinationBase dest = RAUtils.acceptNull(destination);
            RAUtils.validateGroupMatching(this.session, dest);

            ManagedConnectionImpl mci =
                this.session.getManagedConnection(); synchronized (mci) {
            synchronized (this.session) {

            Throwable prevThrowable = null;
            try {
                ra_prepareForSend(message);
                // Per-call delivery mode, priority and time-to-live are forwarded as given, with
                // no range check in this class.
                Provider.send(events, ra_getRPProducer(),
                    RAUtils.unwrap(dest), ra_unwrapMessage(message),
                    deliveryMode, priority, timeToLive);
            } catch (Throwable t) {
                prevThrowable = t;
            } finally {
                ra_processAfterSend(prevThrowable);
            }

            }} // closes both synchronization blocks
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void send(Message message)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_send)
            ? events.enter(Events.IN_MessageProducer_send, this, message) : null;

        try {
            ManagedConnectionImpl mci =
                this.session.getManagedConnection(); synchronized (mci) {
            synchronized (this.session) {

            // prepareForSend inside sync block
            Throwable prevThrowable = null;
            try {
                ra_prepareForSend(message);
                // No destination argument, so the group check is skipped and the Provider.send
                // form without a destination is used.
                Provider.send(
                    events, ra_getRPProducer(), ra_unwrapMessage(message));
            } catch (Throwable t) {
                prevThrowable = t;
            } finally {
                ra_processAfterSend(prevThrowable);
            }

            }} // closes both synchronization blocks
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void send(Message message,
        int deliveryMode, int priority, long timeToLive)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_sendMisc)
            ? events.enter(Events.IN_MessageProducer_sendMisc,
                this, message, deliveryMode, priority, timeToLive)
            : null;

        try {
            ManagedConnectionImpl mci =
                this.session.getManagedConnection(); synchronized (mci) {
            synchronized (this.session) {

            // prepareForSend inside sync block
            Throwable prevThrowable = null;
            try {
                ra_prepareForSend(message);
                // Same flow as the other overloads, with the per-call settings forwarded
                // unchecked.
                Provider.send(events, ra_getRPProducer(),
                    ra_unwrapMessage(message), deliveryMode, priority,
                    timeToLive);
            } catch (Throwable t) {
                prevThrowable = t;
            } finally {
                ra_processAfterSend(prevThrowable);
            }

            }} // closes both synchronization blocks
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void setDeliveryMode(int deliveryMode)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_setDeliveryMode)
            ? events.enter(Events.IN_MessageProducer_setDeliveryMode,
                this, deliveryMode) : null;

        try {
            synchronized (session) {
                // These settings are not stored in this class. The getters read them back from the
                // provider producer, so they see whatever the provider holds.
                Provider.setDeliveryMode(events, ra_getRPProducer(),
                    deliveryMode);
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void setDisableMessageID(boolean value)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_setDisableMessageID)
            ? events.enter(Events.IN_MessageProducer_setDisableMessageID, this, value)
            : null;

        try {
            synchronized (session) {
                Provider.setDisableMessageID(events, ra_getRPProducer(),
                    value);
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void setDisableMessageTimestamp(boolean value)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(
                Events.IN_MessageProducer_setDisableMessageTimestamp)
            ? events.enter(
                Events.IN_MessageProducer_setDisableMessageTimestamp, this, value)
            : null;

        try {
            synchronized (session) {
                Provider.setDisableMessageTimestamp(events,
                    ra_getRPProducer(), value);
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void setPriority(int defaultPriority)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_setPriority)
            ? events.enter(Events.IN_MessageProducer_setPriority,
                this, defaultPriority) : null;

        try {
            synchronized (session) {
                Provider.setPriority(events, ra_getRPProducer(),
                    defaultPriority);
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    public void setTimeToLive(long timeToLive)
    throws JMSException
    {
        Events events = session.events;
        Events.Frame f = events.anyListeners(Events.IN_MessageProducer_setTimeToLive)
            ? events.enter(Events.IN_MessageProducer_setTimeToLive,
                this, timeToLive) : null;

        try {
            synchronized (session) {
                Provider.setTimeToLive(events, ra_getRPProducer(),
                    timeToLive);
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(f, t);
        }

        if (f != null) f.leave();
    }

    /**
     * Replaces a MsgBase wrapper with its provider message. Any other message, including null
     * (instanceof is false for null), is returned as is, so provider-native messages are passed
     * straight through.
     */
    static final Message ra_unwrapMessage(Message message) {
        if (message instanceof MsgBase) {
            return ((MsgBase) message).ra_getRPMessage();
        }
        return message;
    }

    /** call in synchronized (session) */
    final MessageProducer ra_getRPProducer()
    throws JMSException
    {
        if (Contract.preconditions) {
            Contract.assertLockHeld(session);
        }

        // Every Provider getter, setter and send call in this class gets the producer through
        // here, so this check is what makes them fail once the producer is closed.
        ra_checkOpen();
        return rpProducer;
    }

    /** call in synchronized (session) */
    final void ra_prepareForSend(Message msg)
    throws JMSException
    {
        if (Contract.preconditions) Contract.assertLockHeld(session);

        ra_checkOpen();
        // Client sessions skip transaction association. Otherwise the managed connection
        // associates a transaction with this session's connection before anything is sent.
        if (!this.session.isClient()) {
            try {
                ManagedConnectionImpl mc =
                    this.session.getManagedConnection();
                int txnState = mc.associateTransaction(
                    this.session.isFalseZeroSession, this.session.connection);
                // A state of 0 is treated as failure, and the send is refused with an RAErrors
                // message before anything reaches the provider.
                if (txnState == 0)
                {
                    throw new JMSException(RAErrors.getMessage("J2EE GJRA-03001"));
                }
            } catch (ResourceException re) {
                // Resource and XA failures from the association are wrapped into JMSException to
                // match the method's throws clause.
                throw Except.wrapWithJMSException(re);
            } catch (XAException xe) {
                throw Except.wrapWithJMSException(xe);
            }
        }
    }

    /** call in synchronized (session) */
    final void ra_processAfterSend(Throwable prevThrowable)
    throws JMSException
    {
        if (Contract.preconditions) Contract.assertLockHeld(session);
        // t holds the throwable to report. A send failure passed in is kept in preference to any
        // later one.
        Throwable t = prevThrowable;
        try {
            if (!this.session.isClient()) {
                try {
                    ManagedConnectionImpl mc =
                        this.session.getManagedConnection();
                    // This runs even when the send failed, because each send calls this method
                    // from a finally block.
                    if (mc.isSimulatingTxn()) {
                        mc.simulateEnd();
                    }
                } catch (XAException xe) {
                    // The XAException is raised only when the send succeeded; if the send already
                    // failed, it is dropped so the original error is reported. Example: send
                    // throws X and simulateEnd throws Y, so X is rethrown. Send succeeds and
                    // simulateEnd throws Y, so Y is wrapped and thrown.
                    if (t == null) {
                        throw Except.wrapWithJMSException(xe);
                    }
                }
            }
        } catch (Throwable newThrowable) {
            // The wrapped XAException thrown above also lands here, becoming t because t was null.
            if (t == null) t = newThrowable;
        } finally {
            if (t != null) {
                // A non-null t is rethrown whether it came from the send or from ending the
                // transaction. With both null, the method returns normally.
                throw Except.rethrowJMSException(t);
            }
        }
    }
}
