/*
 * Wraps a Topic so it also answers the WebLogic WLDestination calls. The constructor passes the
 * topic, user name and temporary-destination flag to TopicBase, and getTopicName goes to TopicBase
 * too. Each WLDestination method casts the result of ra_unwrapTopic() to WLDestination and calls
 * the same method there.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Topic;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

final class WLTopic extends TopicBase implements WLDestination {
   WLTopic(Topic delegate, String userName, boolean asTempDestination) {
      super(delegate, userName, asTempDestination);
   }

   public final String getTopicName() throws JMSException {
      return super.getTopicName();
   }

   public final boolean isQueue() {
      // Throws ClassCastException if the unwrapped topic is not a WLDestination; the other
      // WLDestination methods below share this cast.
      return ((WLDestination)this.ra_unwrapTopic()).isQueue();
   }

   public final boolean isTopic() {
      return ((WLDestination)this.ra_unwrapTopic()).isTopic();
   }

   public final String getCreateDestinationArgument() throws JMSException {
      return ((WLDestination)this.ra_unwrapTopic()).getCreateDestinationArgument();
   }

   public final void setOneCopyPerServer(boolean value) {
      ((WLDestination)this.ra_unwrapTopic()).setOneCopyPerServer(value);
   }

   public final void setReplicated(boolean value) {
      ((WLDestination)this.ra_unwrapTopic()).setReplicated(value);
   }

   public final DispatcherId getDispatcherId() {
      return ((WLDestination)this.ra_unwrapTopic()).getDispatcherId();
   }
}
