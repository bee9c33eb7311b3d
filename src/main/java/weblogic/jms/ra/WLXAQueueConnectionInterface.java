/*
 * Merges the standard JMS connection types, including topic and XA queue, with RALog and
 * WebLogic's WLConnection extensions in one type.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;

public abstract interface WLXAQueueConnectionInterface
    extends Connection, QueueConnection, XAConnection, XAQueueConnection, RALog, TopicConnection, weblogic.jms.extensions.WLConnection
{
}
