/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.JMSException;
import javax.jms.TextMessage;

import org.w3c.dom.Document;

public interface XMLMessage extends TextMessage {
    Document getDocument() throws JMSException;
    void setDocument(Document document) throws JMSException;
}
