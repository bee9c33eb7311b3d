/*
 * Joins the JMS Connection and TopicConnection contracts with RALog logging.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.TopicConnection;

public interface GenericTopicConnectionInterface extends Connection, TopicConnection, RALog {
}
