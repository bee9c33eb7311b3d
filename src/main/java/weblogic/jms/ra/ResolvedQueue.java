/*
 * Base for queue destinations backed by the provider queue that ra_getRPQueue() returns. It
 * reports itself as a queue and as its own resolved form, and stores the group and checkGroup flag
 * for subclasses.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Queue;

abstract class ResolvedQueue
    extends DestinationBase implements Queue
{
    final String group;
    final boolean checkGroup;


    ResolvedQueue(String group, boolean checkGroup)
    {
        this.group=group;
        this.checkGroup=checkGroup;
    }


    abstract Queue ra_getRPQueue();


    final boolean ra_isQueue()
    {
        return true;
    }


    final ResolvedQueue ra_getResolvedQueue() throws JMSException
    {
        return this;
    }


    public String getQueueName() throws JMSException
    {
        // A trace frame is made only when listeners exist, so it may be null here. Any failure is
        // converted through abortJMSException, and leave runs only on success.
        Events.Frame frame=events.anyListeners(Events.IN_Queue_getQueueName) ? 
            events.enter(Events.IN_Queue_getQueueName, this) : null;
        String result;
        try
        {
            result=
                Provider.getQueueName(events, ra_getRPQueue());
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
