/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.Destination;

public class DestinationDetail {
    public String getJNDIName() { return null; }
    public String getJMSServerName() { return null; }
    public Destination getDestination() { return null; }
    public int getType() { return 0; }
}
