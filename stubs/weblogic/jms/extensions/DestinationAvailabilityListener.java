/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import java.util.List;

public interface DestinationAvailabilityListener {
    void onDestinationsAvailable(String destJNDIName, List<DestinationDetail> destinations);
    void onDestinationsUnavailable(String destJNDIName, List<DestinationDetail> destinations);
    void onFailure(String destJNDIName, Exception failure);
}
