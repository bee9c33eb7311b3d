/*
 * Seals a temporary queue wrapper: the constructor and both overrides hand everything to
 * TemporaryQueueBase, which receives the JMS delegate, resource location and ConnBase exactly as
 * given.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.TemporaryQueue;

final class GenericTemporaryQueue extends TemporaryQueueBase {

	GenericTemporaryQueue(final TemporaryQueue delegate,
						  final String resourceLocation,
						  final ConnBase connBase) {
		super(delegate, resourceLocation, connBase);
	}

	@Override
	public final String getQueueName() throws JMSException {
		return super.getQueueName();
	}

	@Override
	public final void delete() throws JMSException {
		super.delete();
	}
}
