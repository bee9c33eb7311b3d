/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.messaging.dispatcher;

public class DispatcherId {
    public String getName() { return null; }
}
