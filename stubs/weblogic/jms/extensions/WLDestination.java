/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.Destination;
import javax.jms.JMSException;

import weblogic.messaging.dispatcher.DispatcherId;

public interface WLDestination extends Destination {
    DispatcherId getDispatcherId();
    String getCreateDestinationArgument() throws JMSException;
    boolean isQueue();
    boolean isTopic();
    void setOneCopyPerServer(boolean oneCopyPerServer);
    void setReplicated(boolean replicated);
}
