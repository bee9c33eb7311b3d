/*
 * Topic-flavoured connection wrapper whose construction and real work sit in ConnBase. The two
 * TopicConnection methods forward directly to the createConnectionConsumerT and
 * createTopicSessionImpl helpers.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

abstract class TopicConnectionBase
  extends ConnBase
  implements TopicConnection
{
  TopicConnectionBase(ConnectionSubpool.Entry cspEntry, ManagedConnectionImpl mc)
    throws JMSException
  {
    super(cspEntry, mc);
  }
  
  /**
   * Returns the provider connection held in rpConnection without taking any lock.
   */
  final Connection ra_unwrapTopicConnection()
  {
    return this.rpConnection;
  }
  
  public ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector, ServerSessionPool sessionPool, int maxMessages)
    throws JMSException
  {
    return createConnectionConsumerT(topic, messageSelector, sessionPool, maxMessages);
  }
  
  @Override
  public TopicSession createTopicSession(boolean transacted, int acknowledgeMode)
    throws JMSException
  {
    return createTopicSessionImpl(transacted, acknowledgeMode);
  }
}
