package weblogic.jms.ra;

import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;

/**
 * Resource adapter side implementation of JCA <tt>LocalTransaction</tt>.&nbsp;
 * Methods of an instance of this class invoke corresponding methods in its
 * <code>ManagedConnectionImpl</code>.
 *
 */
class LocalResourceWrapper implements LocalTransaction {
  // ==================================================================
  // Public methods from javax.resource.spi.LocalTransaction
  // ==================================================================

  /**
   * Begins a local transaction.
   * @exception ResourceException if an error occurs
   */

  @Override
  public void begin() throws ResourceException {
    final Events events = ManagedConnectionImpl.events;
    // The event frame is opened only when a listener is registered for begin; otherwise frame
    // stays null and there is nothing to leave.
    final Events.Frame frame = events.anyListeners(Events.IN_LocalTransaction_begin) ? events.enter(Events.IN_LocalTransaction_begin, this) : null;
    try {
      managedConnection.beginLocalTransaction();
    } catch (Throwable t) {
      // Any Throwable, unchecked ones included, is handed to Events together with the frame, which
      // may be null. It comes back as a ResourceException, so callers only ever see the declared
      // exception type.
      throw Events.abortResourceException(frame, t);
    }
    // The frame is left only on normal completion; on failure the abort call above closes it
    // instead.
    if (frame != null) {
      frame.leave();
    }
  }

  /**
   * Makes a commit for a local transaction.
   * @exception ResourceException if an error occurs
   */
  @Override
  public void commit() throws ResourceException {
    final Events events = ManagedConnectionImpl.events;
    // Same frame handling as begin, keyed to the commit event.
    final Events.Frame frame = events.anyListeners(Events.IN_LocalTransaction_commit) ? events.enter(Events.IN_LocalTransaction_commit, this) : null;
    try {
      managedConnection.commitLocalTransaction();
    } catch (Throwable t) {
      throw Events.abortResourceException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }

  /**
   * Rolls back a local transaction.
   * @exception ResourceException if an error occurs
   */
  @Override
  public void rollback() throws ResourceException {
    final Events events = ManagedConnectionImpl.events;
    // Same frame handling as begin, keyed to the rollback event.
    final Events.Frame frame = events.anyListeners(Events.IN_LocalTransaction_rollback) ? events.enter(Events.IN_LocalTransaction_rollback, this) : null;
    try {
      managedConnection.rollbackLocalTransaction();
    } catch (Throwable t) {
      throw Events.abortResourceException(frame, t);
    }
    if (frame != null) {
      frame.leave();
    }
  }


  // ==================================================================
  // package visibility
  // ==================================================================

  /**
   * Constructs a <code>LocalResourceWrapper</code> with a back reference
   * to its managed connection.
   * @param managedConnection the enclosing managed connection
   */

  LocalResourceWrapper(ManagedConnectionImpl managedConnection) {
    // The managed connection is kept as given and is the target of every begin, commit and
    // rollback call.
    this.managedConnection = managedConnection;
  }


  // ------------------------------------------------------------------
  // private state
  // ------------------------------------------------------------------

  /**
   * Managed connection instance, with which I am associated.
   */
  private final ManagedConnectionImpl managedConnection;

}
