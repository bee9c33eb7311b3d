/*
 * Turns destination availability callbacks into calls on a DestinationSetListener. Each newly
 * available destination is marked as replicated or not, given the per-server copy flag and added;
 * each unavailable one is removed, and failures are logged. All output goes to one PrintWriter,
 * and the info lines appear only when the debug flag in WLProviderCustomization is on.
 */
package weblogic.jms.ra.providers.wl;

import java.io.PrintWriter;
import java.util.List;

import weblogic.jms.extensions.DestinationAvailabilityListener;
import weblogic.jms.extensions.DestinationDetail;
import weblogic.jms.extensions.WLDestination;
import weblogic.jms.ra.api.DestinationSetListener;

public class DAListener implements DestinationAvailabilityListener {
    private PrintWriter logWriter;
    private String jndiUrl;
    /**
     * Set once by the constructor and copied onto every destination this listener adds.
     */
    private boolean oneCopyPerServer = false;
    private DestinationSetListener listener;

    public DAListener(PrintWriter logWriter, String jndiUrl, boolean oneCopyPerServer, DestinationSetListener listener) {
        this.logWriter = logWriter;
        this.jndiUrl = jndiUrl;
        this.oneCopyPerServer = oneCopyPerServer;
        this.listener = listener;
    }

    public void onDestinationsAvailable(String destJNDIName, List<DestinationDetail> destinations) {
        try {
            for (DestinationDetail info : destinations) {
                StringBuffer msg = new StringBuffer();
                msg.append("Destination Available: jndiUrl=").append(jndiUrl).append(", jndiName=").append(info.getJNDIName()).append(", jmsServerName=" + info.getJMSServerName());
                debug(msg.toString());

                // The cast is what lets the flags be set; if it fails, the catch below logs the
                // error and the rest of the batch is skipped.
                WLDestination d = (WLDestination) info.getDestination();
                // type 5 marks a replicated destination
                d.setReplicated(info.getType() == 5);
                d.setOneCopyPerServer(oneCopyPerServer);
                // A DestinationAlreadyInSet from the listener ends the loop the same way, so later
                // destinations in the same batch are not added.
                listener.add(d);
            }
        } catch (Exception e) {
            warn(e);
        }
    }

    public void onDestinationsUnavailable(String destJNDIName, List<DestinationDetail> destinations) {
        try {
            for (DestinationDetail info : destinations) {
                StringBuffer msg = new StringBuffer();
                msg.append("Destination Unavailable: jndiUrl=").append(jndiUrl).append(", jndiName=").append(info.getJNDIName()).append(", jmsServerName=" + info.getJMSServerName());
                debug(msg.toString());
                // Removal uses the detail's destination object directly, without a cast or any
                // flag changes.
                listener.remove(info.getDestination());
            }
        } catch (Exception e) {
            warn(e);
        }
    }

    public void onFailure(String destJNDIName, Exception failure) {
        String msg = "Destination Failure:  jndiUrl=" + jndiUrl + ", destination=" + destJNDIName;
        warn(msg, failure);
    }

    void warn(String msg, Exception e) {
        logWriter.println("[WARN] [WL-JMS-RA] " + msg);
        e.printStackTrace(logWriter);
        logWriter.flush();
    }

    /**
     * The tag is printed without a newline, so the first line of the stack trace continues on the
     * same line.
     */
    void warn(Exception e) {
        logWriter.print("[WARN] [WL-JMS-RA] ");
        e.printStackTrace(logWriter);
        logWriter.flush();
    }

    void debug(String msg) {
        // This is the static flag of WLProviderCustomization, which is set from a system property
        // when that class is initialised.
        if (WLProviderCustomization.debug) {
            logWriter.println("[INFO] [WL-JMS-RA] " + msg);
            logWriter.flush();
        }
    }

}
