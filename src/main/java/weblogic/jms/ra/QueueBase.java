/*
 * Resolved queue that holds the provider Queue given at construction and returns it unchanged from
 * each unwrapping accessor, passing group and group checking to ResolvedQueue.
 */
package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;

abstract class QueueBase extends ResolvedQueue
{
  final Queue rpQueue;

  QueueBase(Queue q, String group, boolean checkGroup)
  { super(group, checkGroup); rpQueue = q; }
  

  // unwrapping:
  final Destination ra_getRPDestination() throws JMSException  { return  rpQueue ; }
  final Queue       ra_getRPQueue()                                                  { return  rpQueue ; }
  
  final Queue       ra_unwrapQueue()                                                 { return  rpQueue ; }
}
