/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls. A plain stand-in: the host that the current thread prefers to connect to.
 */
package weblogic.rmi.cluster;

import weblogic.rmi.spi.HostID;

public class ThreadPreferredHost {

    private static final ThreadLocal<HostID> preferred = new ThreadLocal<HostID>();

    public static HostID get() {
        return preferred.get();
    }

    public static void set(HostID host) {
        preferred.set(host);
    }
}
