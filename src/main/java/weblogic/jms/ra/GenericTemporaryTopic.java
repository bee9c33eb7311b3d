/*
 * Seals a temporary topic wrapper: the constructor and both overrides hand everything to
 * TemporaryTopicBase, which receives the JMS delegate, resource location and ConnBase exactly as
 * given.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.TemporaryTopic;

final class GenericTemporaryTopic extends TemporaryTopicBase {

	GenericTemporaryTopic(final TemporaryTopic delegate,
						  final String resourceLocation,
						  final ConnBase connBase) {
		super(delegate, resourceLocation, connBase);
	}

	@Override
	public final String getTopicName() throws JMSException {
		return super.getTopicName();
	}

	@Override
	public final void delete() throws JMSException {
		super.delete();
	}
}
