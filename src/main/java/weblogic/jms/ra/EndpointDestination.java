/*
 * Tracks, per destination and under the manager's monitor, how many listener threads it owns
 * (scheduled plus active) against how many it wants. It keeps the manager's beggars set (wants
 * more threads) and pigs set (owns any) in step with those counts. incrementBusy feeds a busy
 * count into update, which recomputes the wanted count and lets setNumDesiredThreads either mark
 * the destination as a beggar or give surplus threads to the first beggar. Apart from
 * incrementBusy and decrementBusy, each method expects the caller to already hold the manager's
 * lock.
 */
package weblogic.jms.ra;

import java.util.Iterator;

import javax.jms.Destination;

final class EndpointDestination {
    final EndpointManager manager;

    /**
     * Destination handed to each listener created for this endpoint.
     */
    final Destination rpDest;

    final long id;

    final Events events;


    final NList<EndpointThread> activeThreads = new NList<EndpointThread>();

    final NList<EndpointThread> scheduledThreads = new NList<EndpointThread>();

    private int numThreads;

    private int numDesiredThreads;

    /**
     * Listener threads currently busy, changed only through incrementBusy and decrementBusy.
     */
    int numBusyThreads;

    private long sampleStartTime;

    private int maxNumBusyThreads;

    /**
     * Peak busy count of the previous sample window; zero means no window has closed yet.
     */
    private int bufferedMaxNumBusyThreads;

    /**
     * A new destination owns zero threads but wants minListenerThreads, so it starts in beggars
     * with managementPending set for the manager to supply threads.
     */
    EndpointDestination(
        EndpointManager manager,
        Destination rpDest,
        long id,
        Events events
    ) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        this.manager = manager;
        this.rpDest = rpDest;
        this.id = id;
        this.events = events;

        this.numDesiredThreads = manager.m_aspec.minListenerThreads;
        manager.beggars.add(this);
        manager.managementPending = true;
    }

    /**
     * Checks that each listed thread's listener points back here and that numThreads equals the
     * two list sizes. It also checks that numThreads never exceeds the wanted count, and that any
     * shortfall has managementPending set.
     */
    void assertInvariants() {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        if (Contract.invariants) {
            int activeThreadCount = 0;

            Iterator<EndpointThread> iter = activeThreads.iterator();
            while (iter.hasNext()) {
                EndpointThread thread = iter.next();
                Contract.assertTrue(thread.listener.onMessageDestination == this);
                ++activeThreadCount;
            }

            int scheduledThreadCount = 0;

            Iterator<EndpointThread> iter1 = scheduledThreads.iterator();
            while (iter1.hasNext()) {
                EndpointThread thread = iter1.next();
                Contract.assertTrue(thread.scheduledListener.onMessageDestination == this);
                ++scheduledThreadCount;
            }

            Contract.assertTrue(numThreads == activeThreadCount + scheduledThreadCount);

            if (closed) {
                Contract.assertTrue(numDesiredThreads == 0);
            } else {
                Contract.assertTrue(numDesiredThreads >= manager.m_aspec.minListenerThreads);
                Contract.assertTrue(numDesiredThreads <= manager.m_aspec.maxListenerThreads);
            }

            Contract.assertTrue(numThreads <= numDesiredThreads);
            if (numDesiredThreads > numThreads) {
                Contract.assertTrue(manager.managementPending);
            }
        }
    }

    int getNumThreads() {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }
        return numThreads;
    }
    
    void addActiveThread(EndpointThread thread) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        activeThreads.add(thread.activeLink);
        setNumThreads(numThreads + 1);
    }

    void addScheduledThread(EndpointThread thread) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        scheduledThreads.add(thread.scheduledLink);
        setNumThreads(numThreads + 1);
    }

    void removeActiveThread(EndpointThread thread) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        thread.activeLink.remove();
        setNumThreads(numThreads - 1);
    }

    /**
     * Moves a thread from the scheduled list to the active list; numThreads is unchanged because a
     * thread counts once whichever list holds it.
     */
    void activateThread(EndpointThread thread) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        thread.scheduledLink.remove();
        activeThreads.add(thread.activeLink);
    }

    /**
     * Updates the count and reconciles set membership. The removals test the old count and the
     * additions test the new one, so each set reflects only the new state.
     */
    void setNumThreads(int newNumThreads) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        // Pending is raised only on the change from satisfied to short, e.g. wanted 3, count 3
        // dropping to 2.
        if (numDesiredThreads <= numThreads &&
            numDesiredThreads >  newNumThreads) {
            manager.managementPending = true;
        }

        if (numThreads >  0) {
            manager.pigs.remove(this);
        }

        if (numDesiredThreads > numThreads) {
            manager.beggars.remove(this);
        }

        numThreads = newNumThreads;

        if (numThreads >  0) {
            manager.pigs.add(this);
        }

        if (numDesiredThreads > numThreads) {
            manager.beggars.add(this);
        }
    }

    void setNumDesiredThreads(int newNumDesiredThreads) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
            if (closed) {
                Contract.assertTrue(newNumDesiredThreads == 0);
            } else {
                Contract.assertTrue(newNumDesiredThreads >= manager.m_aspec.minListenerThreads);
                Contract.assertTrue(newNumDesiredThreads <= manager.m_aspec.maxListenerThreads);
            }
        }

        // As in setNumThreads, pending is raised only when a satisfied destination becomes short.
        if (numDesiredThreads <= numThreads &&
            newNumDesiredThreads >  numThreads) {
            manager.managementPending = true;
        }

        if (numDesiredThreads > numThreads) {
            manager.beggars.remove(this);
        }

        numDesiredThreads = newNumDesiredThreads;

        if (numDesiredThreads > numThreads) {
            manager.beggars.add(this);
        }

        // surplus scheduled threads are handed to a destination that wants more, if any
        while (numThreads > numDesiredThreads &&
            !scheduledThreads.isEmpty()) {

            // Each removal drops the count first, so this destination leaves beggars before
            // beggars.first() is read and never receives its own surplus thread.
            EndpointThread thread = scheduledThreads.removeFirst();
            setNumThreads(numThreads - 1);

            if (!manager.beggars.isEmpty()) {
                EndpointDestination dest = manager.beggars.first();
                thread.scheduledListener = manager.newListener(dest);

                dest.addScheduledThread(thread);
            } else {
                // With no beggar waiting, the thread is left without a destination to move to.
                thread.scheduledListener = null;
            }
        }

        // still too many: suspend active threads and reassign them
        while (numThreads > numDesiredThreads) {
            EndpointThread thread = activeThreads.removeFirst();

            thread.listener.suspend();

            thread.listener = null;

            setNumThreads(numThreads - 1);

            if (!manager.beggars.isEmpty()) {
                EndpointDestination dest = manager.beggars.first();
                thread.scheduledListener = manager.newListener(dest);

                dest.addScheduledThread(thread);
            }
        }
    }


    int getNumDesiredThreads() {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }
        return numDesiredThreads;
    }

    /**
     * Wanted threads are 1.5 times the busy count, giving half again as many spare.
     */
    private final double LOAD_FACTOR = 1.5D;
    boolean closed;

    /**
     * Keeps the peak busy count of the current window in maxNumBusyThreads. When a window outlasts
     * listenerThreadMaxIdleDuration, or no window has closed yet, that peak becomes the buffered
     * value and a new window starts. The higher of the current busy count and the buffered peak
     * drives the target, so the target only shrinks after a quiet window has passed.
     */
    private void update() {
        if (Contract.preconditions) {
            Contract.assertLockHeld(manager);
        }

        if (numBusyThreads > maxNumBusyThreads) {
            maxNumBusyThreads = numBusyThreads;
        }

        ActivationSpecImpl.Validated aspec =
            manager.m_aspec;

        long now = System.currentTimeMillis();

        if (bufferedMaxNumBusyThreads == 0 ||
            now - sampleStartTime > aspec.listenerThreadMaxIdleDuration) {
            bufferedMaxNumBusyThreads = maxNumBusyThreads;
            maxNumBusyThreads = numBusyThreads;

            sampleStartTime = now;
        }

        int busyThreads = Math.max(
            numBusyThreads,
            bufferedMaxNumBusyThreads);

        // Casting truncates: 3 busy gives 4 (4.5), 4 busy gives 6, and the result is then clamped
        // to the min and max.
        int newNumDesiredThreads =
            (int)((double)busyThreads * LOAD_FACTOR);

        if (newNumDesiredThreads < aspec.minListenerThreads) {
            newNumDesiredThreads = aspec.minListenerThreads;
        }

        if (newNumDesiredThreads > aspec.maxListenerThreads) {
            newNumDesiredThreads = aspec.maxListenerThreads;
        }

        // A closed destination wants zero threads whatever its load, so setNumDesiredThreads hands
        // all of its threads to other destinations.
        if (closed) {
            newNumDesiredThreads = 0;
        }

        setNumDesiredThreads(newNumDesiredThreads);
    }

    /**
     * Takes the manager lock itself and recomputes the wanted count on each increment.
     */
    void incrementBusy() {
        synchronized (manager) {
            if (Contract.invariants) {
                manager.assertInvariants();
            }

            try {
                numBusyThreads++;

                update();

            } finally {
                if (Contract.invariants) {
                    manager.assertInvariants();
                }
            }

        }
    }

    /**
     * Does not call update, so the wanted count is recalculated only on the next incrementBusy.
     */
    void decrementBusy() {
        synchronized (manager) {
            if (Contract.invariants) {
                manager.assertInvariants();
            }

            try {
                numBusyThreads--;

            } finally {
                if (Contract.invariants) {
                    manager.assertInvariants();
                }
            }

        }
    }
}
