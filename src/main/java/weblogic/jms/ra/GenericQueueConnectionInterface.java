/*
 * Combines the JMS Connection and QueueConnection contracts with RALog logging into one connection
 * type.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;

public interface GenericQueueConnectionInterface extends Connection, QueueConnection, weblogic.jms.ra.RALog {
}
