/*
 * Serves transaction recovery through a private XA connection and session made from the managed
 * factory's connection factory. The XAResource comes from the session, or is built by a provider
 * hook. recover() stores the number of in-doubt Xids in an atomic counter. Each commit or rollback
 * decrements it, and the call that brings it to zero or below closes the connection. A null, empty
 * or failing recover closes it at once, and all other XAResource calls are forwarded to the
 * wrapped resource between enterMajor and exitMajor tracing.
 */
package weblogic.jms.ra;

import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XASession;
import javax.resource.ResourceException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import java.util.concurrent.atomic.AtomicInteger;

import weblogic.jms.ra.api.XAResourceFactory;

/**
 * XAResource used only for transaction recovery. It owns a private XA connection and session, and
 * closes them once every recovered transaction is committed or rolled back, or when recover finds
 * nothing.
 */
class RecoveryWrapper extends raObject implements XAResource
{
    private final static Events events;

    static
    {
        // Events is forced through its class initialization first, so getGlobal() is read only
        // after that has completed.
        InitUtils.forceInit(Events.classInitializationComplete);
        events=Events.getGlobal();
    }


    private final XAConnection xaConnection;
    private final XASession xaSession;
    private final XAResource xaResource;
    /**
     * Completions still expected before cleanup: recover() sets it, and commit and rollback
     * decrement it. It is atomic so that concurrent completions each see a distinct count.
     */
    private final AtomicInteger pending=new AtomicInteger();
    

    /**
     * Any failure while opening the connection, the session or the resource closes what was opened
     * and is rethrown as a ResourceException.
     */
    RecoveryWrapper(ManagedFactoryBase mcf) throws ResourceException
    {
        enterMajor("constructor");

        XAConnectionFactory factoryObj=
            (XAConnectionFactory)mcf.getFactory();

        XAResourceFactory hook;
        try
        {
            xaConnection=Provider.createXAConnection(events, factoryObj);
            xaSession=Provider.createXASession(events, xaConnection);

            // Without a recoveryXAResourceFactory hook, the session's own XAResource is used;
            // otherwise the hook builds one from the session and the factory's print-writer
            // factory.
            hook=mcf.getProviderHooks().recoveryXAResourceFactory;
            if (hook==null)
                xaResource=Provider.getXAResource(events, xaSession);
            else
                xaResource=
                    Provider.createXAResource(
                        events, hook, null, xaSession,
                        mcf.getPrintWriterFactory());
        }
        catch(Throwable t)
        {
            cleanup();
            throw RAUtils.toResourceException(this, "constructor", t);
        }

        exitMajor("constructor");
    }


    void cleanup()
    {
        enterMajor("cleanup");

        // There is nothing to close when no connection was opened.
        if (xaConnection==null)
            return;

        try
        {
            // Closing the connection also closes the session created on it, as JMS connections do.
            // A close failure is only logged and is not passed on.
            Provider.close(events, xaConnection);
        }
        catch(Throwable t)
        {
            warn(
                "cleanup", "Exception thown during the cleanup of " +
                "XAConnection", t);
        }

        exitMajor("cleanup");
    }


    public void commit(Xid xid, boolean onePhase) throws XAException
    {
        enterMajor("commit");

        // The failure is held rather than thrown at once, so the last completion runs cleanup() on
        // both paths before it propagates.
        XAException xae=null;
        try
        {
            Provider.commit(events, xaResource, xid, onePhase);
        }
        catch(XAException e)
        {
            debug("commit", "Underlying XAResource throw XAException", e);
            xae=e;
        }

        // The test is <=0 rather than ==0, so a completion beyond the recovered count still
        // closes. For example, recover returning 3 Xids sets 3, and the third completion reaches 0
        // and closes. With no recover before, the count drops from 0 to -1 and closes at once.
        if (pending.decrementAndGet()<=0)
            cleanup();

        if (xae!=null)
            throw xae;

        exitMajor("commit");
    }


    public void end(Xid xid, int flags) throws XAException
    {
        enterMajor("end");
        // There is no try/finally here, so exitMajor runs only when the forwarded call returns
        // normally.
        Provider.end(events, xaResource, xid, flags);
        exitMajor("end");
    }


    public void forget(Xid xid) throws XAException
    {
        enterMajor("forget");
        Provider.forget(events, xaResource, xid);
        exitMajor("forget");
    }


    public int getTransactionTimeout() throws XAException
    {
        enterMajor("getTransactionTimeout");
        // finally records the exit trace whether the forwarded call returns or throws.
        try
        {  
            return Provider.getTransactionTimeout(events, xaResource);
        }
        finally
        {
            exitMajor("getTransactionTimeout");
        }
    }


    public boolean isSameRM(XAResource xares) throws XAException
    {
        enterMajor("isSameRM");
        try
        {
            return Provider.isSameRM(events, xaResource, xares);
        }
        finally
        {
            exitMajor("isSameRM");
        }
    }


    public int prepare(Xid xid) throws XAException
    {
        enterMajor("prepare");
        try
        {
            return Provider.prepare(events, xaResource, xid);
        }
        finally
        {
            exitMajor("prepare");
        }
    }


    public Xid[] recover(int flag) throws XAException
    {
        enterMajor("recover");

        Xid[] xidArray=null;
        try 
        {
            // A non-empty result arms the counter with one pending completion per Xid. A null or
            // empty result leaves nothing to finish, so the connection is closed here.
            xidArray=Provider.recover(events, xaResource, flag);
        
            if (xidArray==null || xidArray.length==0)
                cleanup();
            else
                pending.set(xidArray.length);

            return xidArray;
        }
        catch (XAException e)
        {
            // A failed scan also closes the connection before the XAException propagates.
            cleanup();
            throw e;
        }
        finally
        {
            exitMajor("recover");
        }
    }


    public void rollback(Xid xid) throws XAException
    {
        enterMajor("rollback");

        // As in commit, the last completion runs cleanup() before any held XAException is rethrown.
        XAException xae=null;
        try
        {
            Provider.rollback(events, xaResource, xid);
        }
        catch(XAException e)
        {
            debug("rollback", "Underlying XAResource throw XAException", e);
            xae=e;
        }

        if (pending.decrementAndGet()<=0)
            cleanup();

        if (xae!=null)
            throw xae;

        exitMajor("rollback");
    }


    public boolean setTransactionTimeout(int seconds) throws javax.transaction.xa.XAException
    {
        enterMajor("setTransactionTimeout");
        try
        {  
            return Provider.setTransactionTimeout(events, xaResource, seconds);
        }
        finally
        {
            exitMajor("setTransactionTimeout");
        }
    }


    public void start(Xid xid, int flags) throws XAException
    {
        enterMajor("start");
        Provider.start(events, xaResource, xid, flags);
        exitMajor("start");
    }
}
