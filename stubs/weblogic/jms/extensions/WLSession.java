/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.Topic;
import javax.transaction.xa.XAResource;

import org.w3c.dom.Document;

public interface WLSession extends Session {
    XAResource getXAResource(String serverName);
    XMLMessage createXMLMessage() throws JMSException;
    XMLMessage createXMLMessage(String text) throws JMSException;
    XMLMessage createXMLMessage(Document document) throws JMSException;
    void unsubscribe(Topic topic, String name) throws JMSException;
    long getRedeliveryDelay() throws JMSException;
    void setRedeliveryDelay(long delay) throws JMSException;
    int getOverrunPolicy() throws JMSException;
    void setOverrunPolicy(int policy) throws JMSException;
    int getMessagesMaximum() throws JMSException;
    void setMessagesMaximum(int max) throws JMSException;
    void acknowledge() throws JMSException;
    void acknowledge(Message message) throws JMSException;
    void acknowledge(WLAcknowledgeInfo info) throws JMSException;
}
