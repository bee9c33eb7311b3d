package weblogic.jms.ra.api;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

/**
 * For internal use.
 */
public
interface NoEnlistmentXAResource extends XAResource
{
    /**
     * For internal use.
     */
    public void registerDataSourceConnectionListener(XAResource r)
        throws XAException;

    /**
     * For internal use.
     */
    public void unregisterDataSourceConnectionListener(XAResource r)
        throws XAException;
}
