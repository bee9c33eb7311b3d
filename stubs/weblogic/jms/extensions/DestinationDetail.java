/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls.
 */
package weblogic.jms.extensions;

import javax.jms.Destination;

/** An available destination, as JMSDestinationAvailabilityHelper reports it. */
public class DestinationDetail {

    /** The type of a plain queue or topic; the stand-in has no replicated ones. */
    static final int QUEUE = 1;
    static final int TOPIC = 2;

    private final String jndiName;
    private final String jmsServerName;
    private final Destination destination;
    private final int type;

    DestinationDetail(String jndiName, String jmsServerName, Destination destination, int type) {
        this.jndiName = jndiName;
        this.jmsServerName = jmsServerName;
        this.destination = destination;
        this.type = type;
    }

    public String getJNDIName() {
        return jndiName;
    }

    public String getJMSServerName() {
        return jmsServerName;
    }

    public Destination getDestination() {
        return destination;
    }

    public int getType() {
        return type;
    }
}
