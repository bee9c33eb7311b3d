/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import java.util.Hashtable;

public class JMSDestinationAvailabilityHelper {
    public static JMSDestinationAvailabilityHelper getInstance() { return null; }
    public RegistrationHandle register(Hashtable env, String jndiName, DestinationAvailabilityListener listener) { return null; }
}
