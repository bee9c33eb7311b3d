package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;

/**
 * Combines various interfaces to provide the whole WebLogic connection object.
 * It is a Topic-specific interface.
 *
 */
public interface WLTopicConnectionInterface
  extends Connection, TopicConnection, RALog, QueueConnection, 
  weblogic.jms.extensions.WLConnection
{
}
