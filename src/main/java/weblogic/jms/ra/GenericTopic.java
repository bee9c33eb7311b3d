/*
 * Final topic wrapper: the constructor forwards the delegate Topic, resource location and
 * multicast flag to TopicBase, and getTopicName returns the base result unchanged.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Topic;

final class GenericTopic extends TopicBase {

	GenericTopic(final Topic delegate,
				 final String resourceLocation,
				 final boolean multicastEnabled) {
		super(delegate, resourceLocation, multicastEnabled);
    }

	@Override
	public final String getTopicName() throws JMSException {
		return super.getTopicName();
	}
}
