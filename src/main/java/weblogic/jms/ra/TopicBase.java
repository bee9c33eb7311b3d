/*
 * Holds a provider topic together with the group settings passed to ResolvedTopic, and hands that
 * same topic back from each of its three accessors.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Topic;

abstract class TopicBase
  extends ResolvedTopic
{
  final Topic rpTopic;
  
  TopicBase(Topic topic, String group, boolean checkGroup)
  {
    super(group, checkGroup);
    this.rpTopic = topic;
  }
  
  @Override
  final Destination ra_getRPDestination()
    throws JMSException
  {
    return this.rpTopic;
  }
  
  @Override
  final Topic ra_getRPTopic()
  {
    return this.rpTopic;
  }
  
  final Topic ra_unwrapTopic()
  {
    return this.rpTopic;
  }
}
