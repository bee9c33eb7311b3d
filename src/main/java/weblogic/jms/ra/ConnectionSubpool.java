/*
 * Pools provider JMS connections that share one set of credentials and connection settings,
 * feeding managed connections. The constructor takes the credentials either from a
 * PasswordCredential in the Subject that belongs to the factory, or from the request info.
 * allocate reuses a pooled Entry or calls allocateNew, which opens a provider connection and, for
 * XA-backed pools, an XASession and XAResource. Entry.free hands the entry back, and the pool
 * either closes it or keeps it for reuse. The free list, the open-connection count and the
 * high-water-mark figures are only touched under the subpool lock.
 */
package weblogic.jms.ra;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.Set;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XASession;
import javax.resource.ResourceException;
import javax.resource.spi.security.PasswordCredential;
import javax.security.auth.Subject;
import javax.transaction.xa.XAResource;

import weblogic.jms.ra.api.ConnectionConfigurator;
import weblogic.jms.ra.api.XAResourceFactory;

final class ConnectionSubpool {
  /**
   * Used to filter the Subject's private credentials down to PasswordCredential instances.
   */
  private static final Class m_pwCredClass = javax.resource.spi.security.PasswordCredential.class;

  final Events events;

  // The following attributes are immutable:
  final boolean xaBacked;

  final boolean autoCloseSession;

  private final PasswordCredential pc; // used for credentials matching

  final boolean noArg; // true for 0-arg createConnection(); otherwise, 2-arg createConnection()

  final String userName;

  final String password;

  final Object rpConnectionFactory;

  final String clientID;

  final ConnectionConfigurator outboundConnectionConfigurator;

  final XAResourceFactory outboundXAResourceFactory;

  final PrintWriterFactoryImpl printWriterFactory;

  // The following state attributes are accessed only under synchronization:

  int numManagedConnections = 0; // total MCs using this subpool

  private Entry freeList; // available connections (linked by next)

  private int connectionCount = 0; // open connections (whether free or allocated)

  private int maxConnectionCount = 0; // historic high-water mark

  private int numMCsAtMaxConnectionCount = 0; // #MCs when connectionCount hit HWM

  // Builds a subpool for the given Subject and CRI:
  ConnectionSubpool(ManagedFactoryBase mcf, final Subject subject, ConnectionRequestInfoImpl cri) throws ResourceException {
    // The caller must hold the factory's lock while the subpool is built.
    if (Contract.preconditions) {
      Contract.assertNotNull(mcf);
      Contract.assertLockHeld(mcf);
    }

    this.events = mcf.events;
    this.xaBacked = mcf.xaBacked;
    this.autoCloseSession = mcf.autoCloseSession;
    this.rpConnectionFactory = mcf.getFactory();
    this.clientID = mcf.m_clientID;
    ProviderHooks providerHooks = mcf.getProviderHooks();
    this.outboundConnectionConfigurator = providerHooks.outboundConnectionConfigurator;
    this.outboundXAResourceFactory = providerHooks.outboundXAResourceFactory;
    this.printWriterFactory = mcf.getPrintWriterFactory();

    if (subject != null) {
      mcf.debug("ConnectionSubpool()",  "Fetching credentials from Subject");
      // The private credential set is read inside doPrivileged, so the lookup runs with this
      // code's own permissions rather than the caller's.
      Set creds = (Set) AccessController.doPrivileged(
        new PrivilegedAction() {
          public Object run() {
            return subject.getPrivateCredentials(m_pwCredClass);
          }
        }
      );
      Iterator it = creds.iterator();
      while (it.hasNext()) {
        PasswordCredential pctemp = (PasswordCredential) it.next();
        // The first credential bound to this same factory wins; if none is bound to it, a
        // SecurityException is thrown after the loop.
        if (pctemp.getManagedConnectionFactory().equals(mcf)) {
          pc = pctemp;
          userName = pc.getUserName();
          password = new String(pc.getPassword());
          noArg = (userName == null && password == null);
          return;
        }
      }
      throw new SecurityException("No password credentials specified");
    } else { // (subject == null)
      mcf.debug("ConnectionSubpool()",  "Fetching credentials from ConnectionRequestInfo");
      // A null request info, or one asking for no arguments, selects the 0-arg createConnection
      // with no user or password.
      if (cri == null || cri.getNoArg()) {
        pc = null;
        noArg = true;
        userName = null;
        password = null;
      } else {
        noArg = false;
        userName = cri.getUser();
        password = cri.getPassword();
        char[] p;
        if (password == null) {
          p = null;
        } else {
          p = password.toCharArray();
        }
        // A credential is built from the request values and bound to this factory, so it carries
        // the same shape as one taken from a Subject.
        pc = new PasswordCredential(userName, p);
        pc.setManagedConnectionFactory(mcf);
      }
    }
  }

  // Equality based on credentials.
  public synchronized boolean equals(Object obj) {
    if (!(obj instanceof ConnectionSubpool)) {
      return false;
    } else {
      ConnectionSubpool other = (ConnectionSubpool) obj;
      // Besides the credentials, two subpools must share the client ID and the very same
      // configurator and XA-resource-factory instances to match; xaBacked and the provider factory
      // are not compared.
      return noArg == other.noArg
        && RAUtils.isEqual(userName, other.userName)
        && RAUtils.isEqual(password, other.password)
        && autoCloseSession == other.autoCloseSession
        && RAUtils.isEqual(clientID, other.clientID)
        && outboundConnectionConfigurator == other.outboundConnectionConfigurator
        && outboundXAResourceFactory == other.outboundXAResourceFactory;
    }
  }

  // Hash based on credentials.
  public synchronized int hashCode() {
    // Uses only fields that equals also compares, so equal subpools always hash alike.
    int result = noArg ? 1 : 0;
    if (userName != null) result += userName.hashCode();
    if (password != null) result += password.hashCode();
    return result;
  }

  synchronized void incNumManagedConnections() {
   ++numManagedConnections;
  }

  // Returns true when no managed connection uses this subpool any longer.
  synchronized boolean decNumManagedConnections() {
    // Drops this managed connection's share and closes free entries down to the new minimum.
    // Entries that are allocated stay open; they are trimmed later when they come back through
    // free.
    --numManagedConnections;
    int minConnections = computeMinConnections();
    while (connectionCount > minConnections && freeList != null) {
      Entry entry = freeList;
      freeList = entry.next;
      entry.next = null;
      close(entry);
      --connectionCount;
    }
    return numManagedConnections == 0;
  }

  /**
   * The provider calls run without the subpool lock held; only the count update at the end is
   * synchronized.
   */
  Entry allocateNew(Events events) throws JMSException{
    Connection rpConnection;
    if (xaBacked) {
      XAConnectionFactory xacf = (XAConnectionFactory) rpConnectionFactory;
      if (noArg)
        rpConnection = Provider.createXAConnection(events, xacf);
      else
        rpConnection = Provider.createXAConnection(events, xacf, userName, password);
    } else {
      ConnectionFactory cf = (ConnectionFactory) rpConnectionFactory;
      if (noArg)
        rpConnection = Provider.createConnection(events, cf);
      else
        rpConnection = Provider.createConnection(events, cf, userName, password);
    }
    if (rpConnection == null)
      throw new JMSException("provider returned null Connection");

    Entry result;
    // There are two success flags. A failure after the XASession exists closes it, if
    // autoCloseSession is set, and a failure anywhere closes the connection, so nothing half-built
    // escapes.
    boolean success = false;
    try {
      if (clientID != null) Provider.setClientID(events, rpConnection, clientID);
      if (outboundConnectionConfigurator != null)
        Provider.configureConnection(events, outboundConnectionConfigurator, null, rpConnection, printWriterFactory);

      XASession rpXASession;
      if (xaBacked) {
        rpXASession = Provider.createXASession(events, (XAConnection) rpConnection);
        if (rpXASession == null)
          throw new JMSException("provider returned null XASession");
      } else {
        rpXASession = null;
      }

      boolean success2 = false;
      try {
        XAResource rpXAResource;
        if (xaBacked) {
          if (outboundXAResourceFactory == null) {
            rpXAResource = Provider.getXAResource(events, rpXASession);
          } else {
            rpXAResource = Provider.createXAResource(events, outboundXAResourceFactory, null, rpXASession, printWriterFactory);
          }
          if (rpXAResource == null)
            throw new JMSException("provider returned null XAResource");
        } else{
          rpXAResource = null;
        }

        result = new Entry(events, this, rpConnection, rpXASession, rpXAResource);
        // The Entry becomes the connection's exception listener, so provider-reported failures
        // mark it for closing when it is freed.
        Provider.setExceptionListener(events, rpConnection, result);
        success2 = true;
      } finally {
        if (!success2) {
          if (xaBacked && autoCloseSession) {
            try {
              Provider.close(events, rpXASession);
            } catch (Throwable ignore) {
            }
          }
        }
      }

      success = true;
    } finally {
      if (!success) {
        try {
          Provider.close(events, rpConnection);
        } catch (Throwable ignore) {
        }
      }
    }

    // The count goes up only once the entry is fully built. At each new peak, the number of
    // managed connections is recorded next to the new peak for computeMinConnections.
    synchronized(this) {
      ++this.connectionCount;
      if (connectionCount > maxConnectionCount) {
        maxConnectionCount = connectionCount;
        numMCsAtMaxConnectionCount = numManagedConnections;
      }
    }

    return result;
  }

  /**
   * The free list is popped under the lock; if it is empty, a new connection is made outside the
   * lock.
   */
  Entry allocate(Events events) throws JMSException{
    synchronized(this) {
      Entry result = freeList;
      if (result != null) {
        freeList = result.next;
        result.next = null;
        return result;
      }
    }
    return allocateNew(events);
  }

  private int computeMinConnections(){
    if (Contract.preconditions) {
      Contract.assertLockHeld(this);
    }

    // Scales the peak to the current number of managed connections. For example, a peak of 6
    // reached with 2 MCs gives 6*(5/2)=12 with 5 MCs and 6*(1/2)=0 with 1 MC, because of integer
    // division. With no peak recorded yet, the minimum equals the MC count.
    return (numMCsAtMaxConnectionCount == 0) ? numManagedConnections : maxConnectionCount * (numManagedConnections/numMCsAtMaxConnectionCount);
  }

  private void free(Events events, Entry entry) {
    // Determine how to dispose of the given entry in a deadlock-free scheme.
    boolean closeIt = false; // whether to close the entry

    // First, check for any inbound JMS-provider-reported failure.
    synchronized(entry) {
      // The entry lock and the subpool lock are taken one after the other, never nested.
      if (entry.connectionError) closeIt = true;
    }

    // Second, if it still looks good, determine whether to hang on to it.
    synchronized(this) {
      // A failed entry is always closed; a healthy one is closed only while the open count exceeds
      // the computed minimum. In both cases it is uncounted under the lock.
      if (closeIt) {
        --this.connectionCount;
      } else {
        int minConnections = computeMinConnections();
        if (connectionCount > minConnections) {
          closeIt = true;
          --connectionCount;
        }
      }
    }

    // The provider close happens after the subpool lock is released. A kept entry is pushed onto
    // the free list in a separate synchronized block.
    if (closeIt) {
      close(entry);
    } else {
      // Live to fight another day!
      synchronized(this) {
        entry.next = freeList;
        freeList = entry;
      }
    }
  }

  private void close(Entry entry) {
    // The session is closed first, and only when autoCloseSession is set. Exceptions are swallowed
    // so the connection close is still attempted.
    if (autoCloseSession && entry.rpXASession != null) {
      try {
        Provider.close(events, entry.rpXASession);
      } catch (Throwable ignore) {
      }
    }
    try {
      Provider.close(events, entry.rpConnection);
    } catch (Throwable ignore) {
    }
  }

  // Infrastructure for representing a connection in the free list.
  static class Entry implements ExceptionListener {
    private final Events events;
    // The following attributes are immutable once initialized:
    final ConnectionSubpool subpool;

    final Connection rpConnection;
    final XASession rpXASession;
    final XAResource rpXAResource;

    // The following attributes are accessed only under synchronization:
    ManagedConnectionImpl home; // The ManagedConnection "logically" using this entry
    /**
     * Set by onException and read by free to force the entry closed rather than reused.
     */
    boolean connectionError;
    ExceptionListener listener;

    // Free list linkage:
    Entry next;

    // Transaction timeout settings
    boolean transactionTimeoutValid;
    int transactionTimeout;

    Entry (Events events, ConnectionSubpool subpool, Connection rpConnection, XASession rpXASession, XAResource rpXAResource) {
      this.events = events;
      this.subpool = subpool;
      this.rpConnection = rpConnection;
      this.rpXASession = rpXASession;
      this.rpXAResource = rpXAResource;
    }

    /**
     * Sends the entry back through the owning subpool, which decides whether to reuse it or close
     * it.
     */
    void free(Events events) {
      subpool.free(events, this);
    }

    // impl of javax.jms.ExceptionListener.onException()
    public void onException(javax.jms.JMSException exception) {
      // A trace frame is opened only when event listeners exist; otherwise frame stays null and
      // leave is skipped.
      Events.Frame frame = events.anyListeners(Events.IN_ExceptionListener_onException) ? events.enter(Events.IN_ExceptionListener_onException, this, exception) : null;
      try {
        ExceptionListener temp;
        ManagedConnectionImpl mc;
        // Stow the given exception, then forward it to the app. listener,
        // if one is registered, and notify the managed connection:
        synchronized(this) {
          // The error flag is set and the listener and owning managed connection are captured
          // under the entry lock. The callbacks then run outside it, using those captured values.
          connectionError = true;
          temp = listener;
          mc = home;
        }
        if (temp != null) {
          try {
            Provider.onException(events, temp, exception);
          } catch (Throwable ignore) {
          }
        }
        // The managed connection is told as well, after the application listener; a failure in the
        // listener does not stop this call.
        if (mc != null) mc.handleException(exception);
      } catch (Throwable t) { throw Events.abortRuntimeException(frame, t); }
      if (frame != null) frame.leave();
    }
  }
}
