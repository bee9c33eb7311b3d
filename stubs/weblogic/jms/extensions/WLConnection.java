/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;

public interface WLConnection extends Connection {
    int getAcknowledgePolicy();
    void setAcknowledgePolicy(int policy);
    String getClientIDPolicy();
    void setClientID(String clientID, String clientIDPolicy) throws JMSException;
    String getReconnectPolicy();
    void setReconnectPolicy(String policy);
    String getSubscriptionSharingPolicy();
    void setSubscriptionSharingPolicy(String policy) throws JMSException;
    long getReconnectBlockingMillis();
    void setReconnectBlockingMillis(long millis);
    long getTotalReconnectPeriodMillis();
    void setTotalReconnectPeriodMillis(long millis);
    void setInboundDest(Destination destination) throws JMSException;
    void setDispatchPolicy(String dispatchPolicy);
}
