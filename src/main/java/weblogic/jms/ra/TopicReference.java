/*
 * Topic-typed reference that wraps a TopicAdminBase and passes its own class name to
 * DestinationReference. It answers getTopicName by resolving the wrapped admin object's topic on
 * each call, so it follows that object's current settings.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Topic;

final class TopicReference
  extends DestinationReference
  implements Topic
{
  private final TopicAdminBase topic;
  
  TopicReference(TopicAdminBase topic)
  {
    super(TopicReference.class.getName());
    this.topic = topic;
  }
  
  @Override
  DestinationBase ra_getDestinationBase()
  {
    return this.topic;
  }
  
  @Override
  public String getTopicName()
    throws JMSException
  {
    String result;
    Events.Frame frame = this.events.anyListeners(Events.IN_Topic_getTopicName) ? this.events.enter(Events.IN_Topic_getTopicName, this) : null;
    try
    {
      result = Provider.getTopicName(this.events, this.topic.ra_getResolvedTopic().ra_getRPTopic());
    }
    catch (Throwable t)
    {
      throw Events.abortJMSException(frame, t);
    }
    if (frame != null) {
      frame.leave(result);
    }
    return result;
  }
}
