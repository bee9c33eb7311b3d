/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls.
 */
package weblogic.jms.extensions;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;

/**
 * Watches JNDI names for destinations. While a registration lasts, the name is looked up
 * every POLL_MILLIS with the environment it was registered with, and the listener hears when the
 * destination becomes available or unavailable, or when the lookup fails otherwise.
 */
public class JMSDestinationAvailabilityHelper {

    private static final JMSDestinationAvailabilityHelper instance = new JMSDestinationAvailabilityHelper();
    private static final long POLL_MILLIS = 500;

    public static JMSDestinationAvailabilityHelper getInstance() {
        return instance;
    }

    /**
     * Polls JNDI on its own daemon thread and reports at most the one destination bound there; the
     * real helper reports each member of a distributed destination.
     */
    public RegistrationHandle register(final Hashtable env, final String jndiName, final DestinationAvailabilityListener listener) {
        final Timer timer = new Timer("JMSDestinationAvailabilityHelper " + jndiName, true);
        timer.schedule(new TimerTask() {
            private DestinationDetail available;

            public void run() {
                DestinationDetail now = null;
                try {
                    Object found = new InitialContext(env).lookup(jndiName);
                    if (found instanceof WLDestination) {
                        WLDestination destination = (WLDestination) found;
                        now = new DestinationDetail(jndiName, destination.getDispatcherId().getName(), destination,
                            destination.isQueue() ? DestinationDetail.QUEUE : DestinationDetail.TOPIC);
                    }
                } catch (NameNotFoundException gone) {
                } catch (NamingException e) {
                    listener.onFailure(jndiName, e);
                    return;
                }
                if (available != null && (now == null || !now.getDestination().equals(available.getDestination()))) {
                    listener.onDestinationsUnavailable(jndiName, Collections.singletonList(available));
                    available = null;
                }
                if (available == null && now != null) {
                    available = now;
                    listener.onDestinationsAvailable(jndiName, Collections.singletonList(now));
                }
            }
        }, 0, POLL_MILLIS);
        return new RegistrationHandle() {
            public void unregister() {
                timer.cancel();
            }
        };
    }
}
