/*
 * Wraps a JMS Queue and adds the WebLogic destination extensions. Each WLDestination method
 * unwraps the queue through ra_unwrapQueue, casts it to WLDestination and calls the same method,
 * while getQueueName only calls QueueBase.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Queue;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

final class WLQueue extends QueueBase implements WLDestination
{


  /**
   * Queue, name and flag all go unchanged to QueueBase.
   */
  WLQueue(Queue queue, String name, boolean flag)
  {
    super(queue,name,flag);
  }

  /**
   * The underlying queue must implement WLDestination, or the cast in each of these methods throws
   * ClassCastException.
   */
  public final DispatcherId getDispatcherId()
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueue();

    return tgt.getDispatcherId(

    );
  }

  public final String getCreateDestinationArgument() throws JMSException
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueue();

    return tgt.getCreateDestinationArgument(

    );
  }

  public final boolean isQueue()
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueue();

    return tgt.isQueue(

    );
  }

  public final boolean isTopic()
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueue();

    return tgt.isTopic(

    );
  }

  public final void setOneCopyPerServer(boolean oneCopyPerServer)
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueue();

    tgt.setOneCopyPerServer(

    oneCopyPerServer);
  }

  public final void setReplicated(boolean replicated)
  {

    WLDestination tgt = (WLDestination)ra_unwrapQueue();

    tgt.setReplicated(

    replicated);
  }

  public final String getQueueName() throws JMSException
  {
    return super.getQueueName();
  }
}
