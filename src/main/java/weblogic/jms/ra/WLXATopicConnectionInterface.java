/*
 * Joins the generic, queue, topic and XA JMS connection interfaces with RALog and WLConnection,
 * giving one type that covers every role WLXATopicConnection plays.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XATopicConnection;

public interface WLXATopicConnectionInterface
  extends Connection,
          TopicConnection,
          XAConnection,
          XATopicConnection,
          RALog,
          QueueConnection,
          weblogic.jms.extensions.WLConnection
{
}
