/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.rmi.cluster;

import weblogic.rmi.spi.HostID;

public class ThreadPreferredHost {
    public static HostID get() { return null; }
    public static void set(HostID host) { }
}
