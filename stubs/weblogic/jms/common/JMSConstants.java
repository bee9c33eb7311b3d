/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls.
 */
package weblogic.jms.common;

public interface JMSConstants {
    /** A connection's reconnect policy: it does not reconnect after a failure. */
    String RECONNECT_POLICY_NONE = "none";
}
