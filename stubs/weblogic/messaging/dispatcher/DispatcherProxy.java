/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls. A plain stand-in: the stand-in has no dispatchers of servers.
 */
package weblogic.messaging.dispatcher;

import weblogic.rmi.spi.HostID;

/** A dispatcher in another virtual machine. */
public interface DispatcherProxy {
    RemoteJVM getRJVM();

    /** The virtual machine that the dispatcher runs in. */
    interface RemoteJVM {
        HostID getHostID();
    }
}
