package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.JMSException;

abstract class DestinationBase implements Destination, Serializable {
	static {
		// Forcing class initialization ensures any problems with
		// the Events and Trace mechanisms are detected early:
		InitUtils.forceInit(Events.classInitializationComplete);
		// Class initialization fails early if either mechanism failed to initialize.
		InitUtils.forceInit(Trace.classInitializationComplete);
		events = Events.getGlobal();
	}

	static final Events events;

	abstract Destination ra_getRPDestination() throws JMSException;

	abstract boolean ra_isQueue();

  /**
   * Subclasses of the matching kind must override these; the base versions always throw.
   */
  ResolvedQueue ra_getResolvedQueue() throws JMSException { throw new JMSException("internal error"); }
  ResolvedTopic ra_getResolvedTopic() throws JMSException { throw new JMSException("internal error"); }
	final DestinationBase ra_getResolvedDestination() throws JMSException {
		return ra_isQueue() ? ra_getResolvedQueue() : ra_getResolvedTopic();
	}

	// Note: implementation of the Destination interface is specific to
	// subinterfaces.
}
