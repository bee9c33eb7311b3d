/*
 * Base for topic destinations backed by the provider topic that ra_getRPTopic() returns. It
 * reports itself as not a queue and as its own resolved form, and stores the group and checkGroup
 * flag for subclasses.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Topic;

abstract class ResolvedTopic
    extends DestinationBase implements Topic
{
    final String group;
    final boolean checkGroup;


    ResolvedTopic(String group, boolean checkGroup)
    {
        this.group=group;
        this.checkGroup=checkGroup;
    }


    abstract Topic ra_getRPTopic();


    final boolean ra_isQueue()
    {
        return false;
    }


    final ResolvedTopic ra_getResolvedTopic() throws JMSException
    {
        return this;
    }


    public String getTopicName() throws JMSException
    {
        // A trace frame is made only when listeners exist, so it may be null here. Any failure is
        // converted through abortJMSException, and leave runs only on success.
        Events.Frame frame=events.anyListeners(Events.IN_Topic_getTopicName) ? 
            events.enter(Events.IN_Topic_getTopicName, this) : null;
        String result;
        try
        {
            result=
                Provider.getTopicName(events, ra_getRPTopic());
        }
        catch(Throwable t)
        {
            throw Events.abortJMSException(frame, t);
        }
        if (frame!=null)
            frame.leave(result);
        return result;
    }
}
