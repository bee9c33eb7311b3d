/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.Message;

import org.w3c.dom.Document;

public interface WLMessage extends Message {
    boolean getDDForwarded();
    int getJMSRedeliveryLimit() throws JMSException;
    void setJMSRedeliveryLimit(int limit) throws JMSException;
    long getJMSDeliveryTime() throws JMSException;
    void setJMSDeliveryTime(long deliveryTime) throws JMSException;
    String getSAFSequenceName();
    void setSAFSequenceName(String name);
    long getSAFSeqNumber();
    void setSAFSeqNumber(long number);
    String getUnitOfOrder();
    Document getJMSMessageDocument() throws JMSException;
}
