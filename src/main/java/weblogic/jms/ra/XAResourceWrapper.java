/*
 * Wraps one XA resource and traces each call through the Events listener frames. It runs in one of
 * two modes: around a ManagedConnectionImpl, where calls reach that connection's rpXAResource (or
 * its startXA/endXA), or around a plain provider XAResource. Every method follows the same order.
 * It opens a frame only if a listener is registered, then picks the target resource and calls the
 * matching Provider method. Any Throwable is turned into an XAException by
 * Events.abortXAException, and on success the frame is left with the result. In managed mode the
 * transaction timeout is cached on the connection under its monitor.
 */
package weblogic.jms.ra;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
	This wrapper class layers transaction checking type logic on top
	of the underlying provider XAResource class.
 */
class XAResourceWrapper implements XAResource {
    // -------------------------------------------------------------------------
    // Instance data:
    // -------------------------------------------------------------------------

    private final ManagedConnectionImpl m_mc;
    /**
     * Set only by the second constructor; the constructors make exactly one of m_mc and m_res
     * non-null, and every method branches on m_mc to pick the mode.
     */
    private final XAResource m_res;
    /**
     * Listener registry used for the enter/leave frames in both modes.
     */
    final Events        events;

    // -------------------------------------------------------------------------
    // Constructors:
    // -------------------------------------------------------------------------

    XAResourceWrapper(ManagedConnectionImpl mc) {
	// Managed mode takes its Events from the static ManagedConnectionImpl.events, so that field
	// must be set before any wrapper is built this way.
	if (Contract.preconditions)
	    Contract.assertNotNull(mc);
	if (Contract.preconditions)
	    Contract.assertNotNull(ManagedConnectionImpl.events);

	m_mc = mc;
	m_res = null;
	events = ManagedConnectionImpl.events;
    }

    /**
     * Standalone mode: every call goes straight through Provider to the given resource, with no
     * XA-backing check and no timeout cache.
     */
    XAResourceWrapper(XAResource res, Events events) {
	if (Contract.preconditions)
	    Contract.assertNotNull(res);
	if (Contract.preconditions)
	    Contract.assertNotNull(events);

	m_mc = null;
	m_res = res;
	this.events = events;
    }

    // -------------------------------------------------------------------------
    // XAResource:
    // -------------------------------------------------------------------------

    public void
    commit(Xid xid, boolean onephase) throws XAException
    {
	// A null frame means no listener, so the later leave is skipped and abortXAException receives
	// null.
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_commit) ?
		    events.enter(Events.IN_XAResource_commit,
			this, xid, new Boolean(onephase)) : null;

	try {
	    XAResource res;
	    if (m_mc != null) {
		// A managed connection without XA backing has no branch to commit; the thrown notXABacked
		// exception goes through the catch like any provider failure.
		if (!m_mc.xaBacked)
		    throw ManagedConnectionImpl.notXABacked();
		res = m_mc.rpXAResource;
	    }
	    else
		res = m_res;

	    Provider.commit(events, res, xid, onephase);
	}
	catch (Throwable t)
	{
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave();
    }

    public void
    end(Xid xid, int flags) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_end) ?
		events.enter(Events.IN_XAResource_end,
		    this, xid, new Integer(flags)) : null;

	try {
	    // In managed mode end and start go through the connection's own endXA/startXA, which take
	    // on any XA-backing handling; no check is made here.
	    if (m_mc != null)
		m_mc.endXA(xid, flags);
	    else
		Provider.end(events, m_res, xid, flags);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave();
    }

    public void
    forget(Xid xid) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_forget) ?
	    events.enter(Events.IN_XAResource_forget, this, xid) : null;

	try {
	    XAResource res;
	    if (m_mc != null) {
		if (!m_mc.xaBacked)
		    throw ManagedConnectionImpl.notXABacked();
		res = m_mc.rpXAResource;
	    }
	    else
		res = m_res;
	    Provider.forget(events, res, xid);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave();
    }

    public int
    getTransactionTimeout() throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_getTransactionTimeout) ?
	    events.enter(Events.IN_XAResource_getTransactionTimeout, this) : null;

	int result;
	try {
	    if (m_mc != null) {
		if (!m_mc.xaBacked)
		    throw ManagedConnectionImpl.notXABacked();
		// The first call asks the provider and caches the value, and later calls return the cache.
		// Locking m_mc keeps transactionTimeout and transactionTimeoutValid consistent with
		// setTransactionTimeout, which updates the same pair.
		synchronized (m_mc) {
		    if (!m_mc.transactionTimeoutValid) {
			m_mc.transactionTimeout =
			    Provider.getTransactionTimeout(events, m_mc.rpXAResource);
			m_mc.transactionTimeoutValid = true;
		    }
		    result = m_mc.transactionTimeout;
		}
	    }
	    else
		result = Provider.getTransactionTimeout(events, m_res);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave(new Integer(result));

	return result;
    }

    public boolean
    isSameRM(XAResource res) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_isSameRM) ?
	    events.enter(Events.IN_XAResource_isSameRM, this, res) : null;

	boolean result;
	try {
	    XAResource myRes;
	    if (m_mc != null) {
		// Without XA backing there is no provider resource to compare, so only the identical
		// wrapper counts as the same resource manager.
		if (!m_mc.xaBacked) {
		    result = (res == this);
		    if (frame != null)
			frame.leave(new Boolean(result));
		    return result;
		}
		myRes = m_mc.rpXAResource;
	    }
	    else
		myRes = m_res;

	    XAResource otherRes;
	    // Other wrappers are unwrapped so Provider compares provider resources; two wrappers over
	    // the same rpXAResource thus reach isSameRM with the same object.
	    if (!(res instanceof XAResourceWrapper))
		otherRes = res;
	    else {
		XAResourceWrapper other = (XAResourceWrapper)res;
		if (other.m_mc != null) {
		    // A connection that is not XA-backed never matches another resource.
		    if (!other.m_mc.xaBacked) {
			if (frame != null)
			    frame.leave(new Boolean(false));
			return false;
		    }
		    otherRes = other.m_mc.rpXAResource;
		}
		else
		    otherRes = other.m_res;
	    }

	    result = Provider.isSameRM(events, myRes, otherRes);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave(new Boolean(result));
	return result;
    }

    public int
    prepare(Xid xid) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_prepare) ?
	    events.enter(Events.IN_XAResource_prepare, this, xid) : null;

	int result;
	try {
	    XAResource res;
	    if (m_mc != null) {
		if (!m_mc.xaBacked)
		    throw ManagedConnectionImpl.notXABacked();
		res = m_mc.rpXAResource;
	    }
	    else
		res = m_res;
	    result = Provider.prepare(events, res, xid);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}
	if (frame != null)
	    frame.leave(new Integer(result));

	return result;
    }

    public Xid[]
    recover(int flags) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_recover) ?
	    events.enter(Events.IN_XAResource_recover, this, Integer.valueOf(flags)) : null;

	Xid[] result;
	try {
	    XAResource res;
	    if (m_mc != null) {
		// Instead of failing, a connection without XA backing reports no in-doubt Xids, so a
		// recovery scan over it still completes.
		if (!m_mc.xaBacked)
		    result = new Xid[0];
		else {
		    res = m_mc.rpXAResource;
		    result = Provider.recover(events, res, flags);
		}
	    }
	    else {
		res = m_res;
		result = Provider.recover(events, res, flags);
	    }
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave(result);

	return result;
    }

    public void
    rollback(Xid xid) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_rollback) ?
	    events.enter(Events.IN_XAResource_rollback, this, xid) : null;

	try {
	    XAResource res;
	    if (m_mc != null) {
		if (!m_mc.xaBacked)
		    throw ManagedConnectionImpl.notXABacked();
		res = m_mc.rpXAResource;
	    }
	    else
		res = m_res;

	    Provider.rollback(events, res, xid);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave();
    }

    public boolean
    setTransactionTimeout(int seconds) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_setTransactionTimeout) ?
	    events.enter(Events.IN_XAResource_setTransactionTimeout, this,
			       new Integer(seconds)) : null;

	boolean result;
	try {
	    if (m_mc != null) {
		if (!m_mc.xaBacked)
		    throw ManagedConnectionImpl.notXABacked();
		result = Provider.setTransactionTimeout(events, m_mc.rpXAResource, seconds);
		// The cache changes only when the provider accepts the new timeout; a false result leaves
		// the old cached value.
		if (result) {
		    synchronized (m_mc) {
			// Zero resets to the provider default, so the real value is read back; for example
			// set(30) caches 30, while set(0) caches whatever getTransactionTimeout now returns.
			if (seconds != 0)
			    m_mc.transactionTimeout = seconds;
			else
			    m_mc.transactionTimeout =
				Provider.getTransactionTimeout(events, m_mc.rpXAResource);
			m_mc.transactionTimeoutValid = true;
		    }
		}
	    }
	    else
		result = Provider.setTransactionTimeout(events, m_res, seconds);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave(new Boolean(result));

	return result;
    }

    public void
    start(Xid xid, int flags) throws XAException
    {
	Events.Frame frame = events.anyListeners(Events.IN_XAResource_start) ?
	    events.enter(Events.IN_XAResource_start, this,
			     xid, new Integer(flags)) : null;

	try {
	    // Same split as end: in managed mode the connection's startXA handles the start.
	    if (m_mc != null)
		m_mc.startXA(xid, flags);
	    else
		Provider.start(events, m_res, xid, flags);
	}
	catch (Throwable t) {
	    throw Events.abortXAException(frame, t);
	}

	if (frame != null)
	    frame.leave();
    }

}
