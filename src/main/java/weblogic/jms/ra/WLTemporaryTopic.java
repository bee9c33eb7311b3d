/*
 * Wraps a temporary topic so it also answers the WebLogic WLDestination calls. getTopicName and
 * delete pass unchanged to TemporaryTopicBase. Each WLDestination method casts the result of
 * ra_unwrapTemporaryTopic() to WLDestination and calls the same method on it. No state lives here,
 * so both setters change only the unwrapped topic.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

final class WLTemporaryTopic extends TemporaryTopicBase implements WLDestination {
   WLTemporaryTopic(TemporaryTopic delegate, String userName, ConnBase creator) {
      super(delegate, userName, creator);
   }

   public final String getTopicName() throws JMSException {
      return super.getTopicName();
   }

   public final void delete() throws JMSException {
      super.delete();
   }

   public final boolean isQueue() {
      // Fails with ClassCastException if the unwrapped topic does not implement WLDestination, and
      // so does each WLDestination method after it.
      return ((WLDestination)this.ra_unwrapTemporaryTopic()).isQueue();
   }

   public final boolean isTopic() {
      return ((WLDestination)this.ra_unwrapTemporaryTopic()).isTopic();
   }

   public final String getCreateDestinationArgument() throws JMSException {
      return ((WLDestination)this.ra_unwrapTemporaryTopic()).getCreateDestinationArgument();
   }

   public final void setOneCopyPerServer(boolean value) {
      ((WLDestination)this.ra_unwrapTemporaryTopic()).setOneCopyPerServer(value);
   }

   public final void setReplicated(boolean value) {
      ((WLDestination)this.ra_unwrapTemporaryTopic()).setReplicated(value);
   }

   public final DispatcherId getDispatcherId() {
      return ((WLDestination)this.ra_unwrapTemporaryTopic()).getDispatcherId();
   }
}
