/*
 * Wraps a provider temporary queue and keeps it on its connection's doubly linked list of
 * temporary queues. The constructor runs under the connection's lock and pushes the new node at
 * the head. delete() removes the provider queue and then unlinks the node under the same lock.
 * delete(List) only removes the provider queue and records failures.
 */
package weblogic.jms.ra;

import java.util.List;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.TemporaryQueue;

abstract class TemporaryQueueBase
    extends ResolvedQueue implements TemporaryQueue
{
    final TemporaryQueue rpQueue;

    private final ConnBase connection;

    TemporaryQueueBase prev;
    TemporaryQueueBase next;

    TemporaryQueueBase(TemporaryQueue tq,
                       String group,
                       ConnBase connection)
    {
        // checkGroup is set to true for every temporary queue.
        super(group, true);

        if (Contract.preconditions)
        {
            Contract.assertNotNull(connection);
            Contract.assertLockHeld(connection);
        }

        this.rpQueue=tq;
        this.connection=connection;

        // add to connection's list of temporary queues
        this.next=connection.tempQueues;
        if (this.next != null)
            this.next.prev=this;
        connection.tempQueues=this;
    }


    final Destination ra_getRPDestination()
            throws JMSException
    {
        return rpQueue;
    }


    final Queue ra_getRPQueue()
    {
        return rpQueue;
    }


    final TemporaryQueue ra_unwrapTemporaryQueue()
    {
        return rpQueue;
    }


    public void delete() throws JMSException
    {
        // If the provider delete throws, the method exits before unlinking, so the node stays on
        // the list.
        rpQueue.delete();

        synchronized(connection)
        {
            // remove from connection's list
            if (prev!=null)
                prev.next=this.next;
            else
                connection.tempQueues=this.next;
            if (next!=null)
                next.prev=this.prev;

            prev=null;
            next=null;
        }
    }


    /**
     * Delete that doesn't unlink the queue from the connection's list.
     * Takes a list of "exceptions to throw", and returns an enhanced
     * list.
     */
    final List<Throwable> delete(List<Throwable> throwList)
    {
        // Failures are added to the list instead of thrown, so a caller deleting many queues can
        // carry on. Keep the returned reference, since the list is reassigned from Except.add.
        try
        {
            rpQueue.delete();
        }
        catch(Throwable t)
        {
            throwList=Except.add(throwList, t);
        }

        return throwList;
    }
}
