/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls. A plain stand-in: a host of the cluster.
 */
package weblogic.rmi.spi;

public interface HostID {
}
