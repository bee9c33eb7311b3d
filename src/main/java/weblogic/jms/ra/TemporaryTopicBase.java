/*
 * Wraps a provider temporary topic and keeps it on its connection's doubly linked list of
 * temporary topics. The constructor runs under the connection's lock and pushes the new node at
 * the head. delete() removes the provider topic and then unlinks the node under the same lock.
 * delete(List) only removes the provider topic and records failures.
 */
package weblogic.jms.ra;

import java.util.List;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;

abstract class TemporaryTopicBase
    extends ResolvedTopic implements TemporaryTopic
{
    final TemporaryTopic rpTopic;

    private final ConnBase connection;

    TemporaryTopicBase prev;
    TemporaryTopicBase next;

    TemporaryTopicBase(TemporaryTopic tt,
                       String group,
                       ConnBase connection)
    {
        // checkGroup is set to true for every temporary topic.
        super(group, true);

        if (Contract.preconditions)
        {
            Contract.assertNotNull(connection);
            Contract.assertLockHeld(connection);
        }

        this.rpTopic=tt;
        this.connection=connection;

        // add to connection's list of temporary topics
        this.next=connection.tempTopics;
        if (this.next != null)
            this.next.prev=this;
        connection.tempTopics=this;
    }


    final Destination ra_getRPDestination()
            throws JMSException
    {
        return rpTopic;
    }

    
    final Topic ra_getRPTopic()
    {
        return rpTopic;
    }


    final TemporaryTopic ra_unwrapTemporaryTopic()
    {
        return rpTopic;
    }


    public void delete() throws JMSException
    {
        // If the provider delete throws, the method exits before unlinking, so the node stays on
        // the list.
        rpTopic.delete();

        synchronized(connection)
        {
            // remove from connection's list
            if (prev!=null)
                prev.next=this.next;
            else
                connection.tempTopics=this.next;
            if (next!=null)
                next.prev=this.prev;

            prev=null;
            next=null;
        }
    }


    /**
     * Delete that doesn't unlink the topic from the connection's list.
     * Takes a list of "exceptions to throw", and returns an enhanced
     * list.
     */
    final List<Throwable> delete(List<Throwable> throwList)
    {
        // Failures are added to the list instead of thrown, so a caller deleting many topics can
        // carry on. Keep the returned reference, since the list is reassigned from Except.add.
        try
        {
            rpTopic.delete();
        }
        catch(Throwable t)
        {
            throwList=Except.add(throwList, t);
        }

        return throwList;
    }
}
