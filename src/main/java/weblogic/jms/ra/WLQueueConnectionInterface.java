/*
 * Merges the generic, queue and topic JMS connection types with WLConnection and RALog logging
 * into one type.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;

import weblogic.jms.extensions.WLConnection;

public interface WLQueueConnectionInterface extends Connection, QueueConnection, RALog, TopicConnection, WLConnection {
}
