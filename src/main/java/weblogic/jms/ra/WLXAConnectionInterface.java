package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.QueueConnection;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;

/**
 * Extends standard XAConnection with utility methods that are WebLogic JMS-specific.
 */
public interface WLXAConnectionInterface
   extends Connection, XAConnection, RALog, QueueConnection,
     TopicConnection, weblogic.jms.extensions.WLConnection
{
  // just export all the inherited methods.
}
