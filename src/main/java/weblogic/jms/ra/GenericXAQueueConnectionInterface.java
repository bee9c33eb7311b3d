/*
 * Combines the JMS Connection, QueueConnection, XAConnection and XAQueueConnection types with
 * RALog into one connection type.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;

public interface GenericXAQueueConnectionInterface
  extends Connection, QueueConnection, XAConnection, XAQueueConnection, RALog
{
}
