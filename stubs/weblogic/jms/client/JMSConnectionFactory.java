/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.client;

import javax.jms.Connection;
import javax.jms.JMSException;

public class JMSConnectionFactory {
    public String getFullyQualifiedName() { return null; }
    public boolean containsSubject() { return false; }
    public Connection createConnection(String user, String password) throws JMSException { return null; }
}
