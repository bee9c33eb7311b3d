package weblogic.jms.ra;

import java.lang.ref.WeakReference;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.SystemException;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import weblogic.jms.ra.api.NoEnlistmentXAResource;

/** Wraps an XAResource that must not be enlisted in a transaction.
 * All XAResource operations are refused with an XAException.
 */
class NoEnlistmentTransactionWrapper extends XAResourceWrapper {

  /**
   *Constructor used for a connection
   *@param mc the managed connection associated with this xa resource
   */
  public NoEnlistmentTransactionWrapper(ManagedConnectionImpl mc) throws XAException {
    // Registration runs only after the superclass has set up the wrapped resource. Because
    // getNoEnlistmentXAResource() returns null, no listener is ever registered.
    super(mc);
    doRegister();
  }

  /**
   * Constructor used for a plain xa resource
   * @param res the xa resource associated with datasource connection
   */
  public NoEnlistmentTransactionWrapper(XAResource res, Events events) 
    throws XAException {
    super(res, events);
    doRegister();
  }

  /**
   * Returns the NoEnlistmentXAResource of the underlying connection;
   * none is available, so this is always null.
   */
  private NoEnlistmentXAResource getNoEnlistmentXAResource() 
    throws XAException {
      // Always null, so doRegister() and doUnRegister() never call the listener methods.
      return null;
    }

  /** Register the data source connection listener */
  private void doRegister() 
    throws XAException {
    NoEnlistmentXAResource res = getNoEnlistmentXAResource();
    if(res != null) {
      res.registerDataSourceConnectionListener(this);
    }
  }

  /** Un-Register the data source connection listener */
  private void doUnRegister() 
    throws XAException {
    // The unregister failure is held and rethrown after the null check, so a missing resource
    // never raises an exception.
    XAException xae = null;
    NoEnlistmentXAResource res = getNoEnlistmentXAResource();
    if(res != null) {
      try{
        res.unregisterDataSourceConnectionListener(this);
      } catch (XAException e) {
        xae = e;
      }
    }
    if (xae != null) {
      throw xae;
    }
  }

  /**
   * Guards tmRef, so only one thread at a time looks up and caches the transaction manager.
   */
  private final static Object tmRefLock = new Object();
  /**
   * A weak reference lets the cached manager be collected, and the next call then looks it up
   * again. Boolean.FALSE is always strongly reachable, so a failed lookup stays cached for good.
   */
  private static WeakReference tmRef = null;

  public boolean isInGlobalTransaction() {
    Object tm = null;
    synchronized (tmRefLock) {
      if (tmRef != null) {
        tm = tmRef.get();
      }
      // The lookup runs when nothing is cached yet or the cached manager has been collected.
      if (tm == null) {
        try {
          InitialContext ctx = new InitialContext();
          tm = Provider.lookup(events, ctx, "java:comp/pm/TransactionManager");
        } catch (NamingException ne) {
          // we don't care what the error is, we just set it to something which is not
          // a TransactionManager
          tm = Boolean.FALSE;
        }
        tmRef = new WeakReference(tm);
      }
    }
    // The Boolean.FALSE marker, or any lookup result that is not a TransactionManager, counts as
    // "no global transaction".
    if (!(tm instanceof TransactionManager)) {
      return false;
    }

    boolean result;
    try {
      // A non-null transaction means the calling thread is associated with a transaction. An error
      // reading it is reported as "not in a transaction".
      result = (((TransactionManager)tm).getTransaction() != null);
    } catch (SystemException ex) {
      result = false;
    }
    return result;
  }

  /**
   * Any Throwable from unregistering is swallowed, so cleanup never propagates a failure to its
   * caller.
   */
  protected void cleanup() {
    try{
      doUnRegister();
    } catch (Throwable e) {
    }
  }

  // None of the XAResource calls are supported by this resource
  public void commit (Xid xid, boolean b) throws javax.transaction.xa.XAException
  {
	       // Every XAResource method throws, so any attempt to enlist this resource, or to drive
	       // it through commit or recovery, fails at once.
	       throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }

  public void end (Xid xid, int i) throws javax.transaction.xa.XAException
  {
      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }

  public void forget (Xid xid) throws javax.transaction.xa.XAException
  {
      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }
 
  public int getTransactionTimeout ()  throws javax.transaction.xa.XAException
  {
      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }

  public boolean isSameRM (XAResource xares)  throws javax.transaction.xa.XAException
  {
	 throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }
  
  public int prepare (Xid xid)  throws javax.transaction.xa.XAException	
  {
      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }
 
  public Xid[] recover (int i)  throws javax.transaction.xa.XAException
  {
      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }
  
  public void rollback (Xid xid)  throws javax.transaction.xa.XAException
  {
      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }
  
  public boolean setTransactionTimeout (int i)  throws javax.transaction.xa.XAException
  {
	      throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }

  public void start (Xid xid, int i)  throws javax.transaction.xa.XAException
  {
	       throw new XAException("This method should not be called for NoEnlistmentXAResource"); 
  }

}
