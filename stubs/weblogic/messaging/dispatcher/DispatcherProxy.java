/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.messaging.dispatcher;

import weblogic.rmi.spi.HostID;

public interface DispatcherProxy {
    RemoteJVM getRJVM();

    interface RemoteJVM {
        HostID getHostID();
    }
}
