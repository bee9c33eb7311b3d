/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls. A plain stand-in: the stand-in has no dispatchers of servers.
 */
package weblogic.jms.dispatcher;

/** What JNDI would hold for the dispatcher of a server: a proxy for it. */
public class DispatcherWrapper {

    private final Object remoteDispatcher;

    public DispatcherWrapper(Object remoteDispatcher) {
        this.remoteDispatcher = remoteDispatcher;
    }

    public Object getRemoteDispatcher() {
        return remoteDispatcher;
    }
}
