/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.messaging.dispatcher;

import java.io.Serializable;

/** Names the server that a destination is on. */
public class DispatcherId implements Serializable {

    private final String name;

    public DispatcherId(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean equals(Object other) {
        return other instanceof DispatcherId && String.valueOf(name).equals(String.valueOf(((DispatcherId) other).name));
    }

    public int hashCode() {
        return String.valueOf(name).hashCode();
    }
}
