/*
 * Wraps a temporary queue so it also answers the WebLogic WLDestination calls. The queue name
 * lookup and delete pass unchanged to TemporaryQueueBase. Each WLDestination method instead casts
 * the object returned by ra_unwrapTemporaryQueue() to WLDestination and runs the same method
 * there. The class holds no fields of its own.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.TemporaryQueue;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

final class WLTemporaryQueue extends TemporaryQueueBase implements WLDestination {
   WLTemporaryQueue(TemporaryQueue delegate, String userName, ConnBase creator) {
      super(delegate, userName, creator);
   }

   public final String getQueueName() throws JMSException {
      return super.getQueueName();
   }

   public final void delete() throws JMSException {
      super.delete();
   }

   public final boolean isQueue() {
      // The cast throws ClassCastException when the unwrapped queue is not a WLDestination, and
      // every WLDestination method below relies on the same cast.
      return ((WLDestination)this.ra_unwrapTemporaryQueue()).isQueue();
   }

   public final boolean isTopic() {
      return ((WLDestination)this.ra_unwrapTemporaryQueue()).isTopic();
   }

   public final String getCreateDestinationArgument() throws JMSException {
      return ((WLDestination)this.ra_unwrapTemporaryQueue()).getCreateDestinationArgument();
   }

   public final void setOneCopyPerServer(boolean value) {
      ((WLDestination)this.ra_unwrapTemporaryQueue()).setOneCopyPerServer(value);
   }

   public final void setReplicated(boolean value) {
      ((WLDestination)this.ra_unwrapTemporaryQueue()).setReplicated(value);
   }

   public final DispatcherId getDispatcherId() {
      return ((WLDestination)this.ra_unwrapTemporaryQueue()).getDispatcherId();
   }
}
