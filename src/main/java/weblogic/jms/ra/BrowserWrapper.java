/*
 * Wraps a provider QueueBrowser so that it is used under its owning session's lock and hands back
 * messages wrapped through the session's wrapperFactory. Each query method synchronizes on the
 * session and calls ra_checkOpen before delegating. close marks this child closed and removes it
 * while holding the lock, then closes the provider browser outside that lock.
 */
package weblogic.jms.ra;

final class BrowserWrapper extends SessionChild implements javax.jms.QueueBrowser
{
    private static class EnumerationWrapper implements java.util.Enumeration {
        private final WrapperFactoryBase wrapperFactory;
        private final java.util.Enumeration rpEnumeration;
        
        EnumerationWrapper (
            WrapperFactoryBase wrapperFactory,
            java.util.Enumeration rpEnumeration
        ) {
            if (Contract.preconditions) {
                Contract.assertNotNull(wrapperFactory);
                Contract.assertNotNull(rpEnumeration);
            }
            
            this.wrapperFactory = wrapperFactory;
            this.rpEnumeration = rpEnumeration;
        }
        
        public boolean hasMoreElements() {
            return rpEnumeration.hasMoreElements();
        }
        
        /**
         * Elements that are not JMS messages are returned unchanged, while messages are wrapped so
         * callers never see the provider object.
         */
        public Object nextElement() {
            Object element = rpEnumeration.nextElement();
            javax.jms.Message rpMessage = null;
            
            try {
                rpMessage = (javax.jms.Message)element;
            }
            catch (ClassCastException cce) {
                return element;
            }
            
            return RAUtils.wrapMessage(wrapperFactory, rpMessage);
        }
    }
    
    private final javax.jms.QueueBrowser rpQueueBrowser;
    private final ResolvedQueue raQueue;
    
    BrowserWrapper (
        SessionBase session,
        ResolvedQueue raQueue,
        javax.jms.QueueBrowser rpQueueBrowser
    ) throws javax.jms.JMSException {
        super(session);
        // Construction must happen while the session lock is held, which the assertion below
        // checks.
        if (Contract.preconditions) {
            Contract.assertNotNull(session);
            Contract.assertLockHeld(session);
            Contract.assertNotNull(rpQueueBrowser);
        }
        
        this.rpQueueBrowser = rpQueueBrowser;
        this.raQueue = raQueue;
    }
    
    public void close()
      throws javax.jms.JMSException
    {
        enterMajor("close");
        synchronized (session) {
            // The bitwise test of session.state against this child's state decides whether marking
            // and removal run; either way the provider browser is closed below.
            if ((session.state & state) != 0) {
                ra_markClosedAndRemove();
            }
        }
        // The provider close runs outside the session lock, and exitMajor sits in finally so it
        // pairs with enterMajor even when close throws.
        try {
            rpQueueBrowser.close();
        }
        finally {
            exitMajor("close");
        }
    }
    
    /**
     * Closes only the provider browser, without the enterMajor/exitMajor pairing or the state
     * change that close performs.
     */
    void ra_closeRP()
      throws javax.jms.JMSException
    {
        rpQueueBrowser.close();
    }
    
    public java.util.Enumeration getEnumeration()
      throws javax.jms.JMSException
    {
        synchronized (session) {
            ra_checkOpen();
            
            java.util.Enumeration rpEnumeration = rpQueueBrowser.getEnumeration();
            // A null provider enumeration is passed through as null rather than wrapped.
            return rpEnumeration == null
              ? null
              : new EnumerationWrapper(session.wrapperFactory, rpEnumeration);
        }
    }
    
    public javax.jms.Queue getQueue()
      throws javax.jms.JMSException
    {
        synchronized (session) {
            ra_checkOpen();
            
            return raQueue;
        }
    }
    
    public String getMessageSelector()
      throws javax.jms.JMSException
    {
        synchronized (session) {
            ra_checkOpen();
            
            return rpQueueBrowser.getMessageSelector();
        }
    }
}
