/*
 * Serves as a pooled listener thread for an endpoint manager and is submitted as a connector Work
 * item. run loops under the manager's lock: it drops the listener it just ran, takes over any
 * scheduled listener and registers with that listener's destination, then decides whether to exit.
 * If it stays, it either runs the listener once outside the lock or parks as the manager's idle
 * thread. release marks the thread for release, wakes it if it is parked, and suspends its current
 * listener. The block flag, guarded by the thread's own monitor, lets release wake a parked thread
 * without losing the notification.
 */
package weblogic.jms.ra;

import javax.resource.spi.work.Work;

final class EndpointThread implements Work {
    private final EndpointManager manager;
    private final Events events;
    /**
     * True while the thread intends to park; set before waiting and cleared by release or on
     * wake-up, always under this object's monitor.
     */
    boolean block;
    /**
     * Set by release and read by run's exit test; it only lets the thread exit while its
     * destination keeps more than minListenerThreads.
     */
    boolean releaseRequested;
    EndpointListener listener;
    /**
     * A listener handed to this thread while it was busy or idle; run moves it into listener on
     * its next pass.
     */
    EndpointListener scheduledListener;

    /**
     * Separate nodes let the same thread sit in two lists independently.
     */
    final NList.Node<EndpointThread> activeLink;

    final NList.Node<EndpointThread> scheduledLink;

    EndpointThread(final EndpointManager mgr) {
        this.activeLink = new NList.Node<EndpointThread>(this);
        this.scheduledLink = new NList.Node<EndpointThread>(this);
        this.manager = mgr;
        this.events = mgr.events;
    }

    public void run() {
        // The frame is null when nobody listens for this event, so tracing costs nothing then.
        final Events.Frame frame = this.events.anyListeners(Events.IN_Runnable_run) ? this.events.enter(Events.IN_Runnable_run, this) : null;
        try {
            EndpointListener currentListener = null;
            while (true) {
                boolean manageNeeded;
                synchronized (this.manager) {
                    if (Contract.invariants) {
                        this.manager.assertInvariants();
                    }
                    try {
                        // After a listener has run once, the thread gives up its active slot on
                        // that destination and needs a new schedule to run again.
                        if (currentListener != null) {
                            if (this.listener != null) {
                                this.listener.onMessageDestination.removeActiveThread(this);
                                this.listener = null;
                            }
                            currentListener = null;
                        }
                        // A scheduled listener is only taken over when none is held.
                        if (this.listener == null && this.scheduledListener != null) {
                            this.listener = this.scheduledListener;
                            this.scheduledListener = null;
                            this.listener.onMessageDestination.activateThread(this);
                        }
                        // Exit when the manager is closed, or when this is not the last thread and
                        // it either has no work or was asked to release while its destination has
                        // more than the minimum. Example: with numThreads 1 the thread stays even
                        // with no listener, unless the manager is closed.
                        if (this.manager.closed || (this.manager.numThreads != 1 && (this.listener == null || (this.releaseRequested && this.listener.onMessageDestination.getNumThreads() > this.manager.m_aspec.minListenerThreads)))) {
                            if (this.listener != null) {
                                this.listener.onMessageDestination.removeActiveThread(this);
                                this.listener = null;
                            }
                            // The count drops under the manager lock, and idleThread is cleared so
                            // the manager will not try to wake a thread that has left.
                            --this.manager.numThreads;
                            if (this.manager.idleThread == this) {
                                this.manager.idleThread = null;
                            }
                            break;
                        }
                        if (this.listener != null) {
                            currentListener = this.listener;
                            manageNeeded = true;
                        }
                        else {
                            this.manager.idleThread = this;
                            // block is set while still holding the manager lock, so a release that
                            // runs as soon as the lock is dropped still sees block true and
                            // notifies.
                            manageNeeded = this.manager.callManage();
                            if (!manageNeeded) {
                                synchronized (this) {
                                    this.block = true;
                                }
                            }
                        }
                    }
                    finally {
                        if (Contract.invariants) {
                            this.manager.assertInvariants();
                        }
                    }
                }
                if (!manageNeeded) {
                    // Idle: wait until release() or the manager wakes this thread
                    synchronized (this) {
                        // Wait only if no release or wake-up cleared block in the gap after the
                        // manager lock was dropped.
                        if (this.block) {
                            Time.wait(this);
                        }
                        this.block = false;
                    }
                    continue;
                }
                if (currentListener != null) {
                    // The listener runs outside the manager lock, so release and other threads can
                    // proceed meanwhile.
                    currentListener.run();
                }
                this.manager.manage();
            }
            // One last manage pass runs after this thread has left the count.
            this.manager.manage();
        }
        catch (Throwable t) {
            // Any failure is reported through the frame and rethrown unchecked; leave is reached
            // only on a normal exit.
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }

    public void release() {
        final Events.Frame frame = this.events.anyListeners(Events.IN_Work_release) ? this.events.enter(Events.IN_Work_release, this) : null;
        try {
            EndpointListener currentListener;
            synchronized (this.manager) {
                if (Contract.invariants) {
                    this.manager.assertInvariants();
                }
                try {
                    currentListener = this.listener;
                    this.releaseRequested = true;
                }
                finally {
                    if (Contract.invariants) {
                        this.manager.assertInvariants();
                    }
                }
                // Only the parked idle thread can be waiting, so only that one is notified.
                if (this == this.manager.idleThread) {
                    synchronized (this) {
                        if (this.block) {
                            this.block = false;
                            this.notify();
                        }
                    }
                }
            }
            if (currentListener != null) {
                // suspend is called after the manager lock is released.
                currentListener.suspend();
            }
        }
        catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null) {
            frame.leave();
        }
    }
}
