package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;

/**
 * The WLConnection interface.
 *
 * <P>This interface inherits the following JMS interfaces:
 * <p><ul>
 * <li>Connection
 * <li>QueueConnection
 * <li>TopicConnection
 * <li>weblogic.jms.extensions.WLConnection
 * </ul>
 *
 */
public interface WLConnectionInterface 
    extends 
    	Connection, 
    	RALog,    	
        QueueConnection,
        TopicConnection,
    	weblogic.jms.extensions.WLConnection { 
   
}
