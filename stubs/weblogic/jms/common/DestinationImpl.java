/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.common;

public class DestinationImpl {
    public String getModuleName() { return null; }
    public String getName() { return null; }
    public boolean isTopic() { return false; }
    public boolean isOneCopyPerServer() { return false; }
    public boolean isReplicated() { return false; }
}
