/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.common;

import java.io.Serializable;

/** The identity of a message, from its JMSMessageID. */
public class JMSMessageId implements Serializable {

    private final String id;

    public JMSMessageId(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof JMSMessageId && String.valueOf(id).equals(String.valueOf(((JMSMessageId) other).id));
    }

    public int hashCode() {
        return String.valueOf(id).hashCode();
    }

    public String toString() {
        return id;
    }
}
