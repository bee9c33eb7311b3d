package weblogic.jms.ra;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MessageProducer;

abstract class MessageProducerBase extends ProducerBase implements MessageProducer {

  /**
   * Constructs a producer wrapper with a wrapper session, a wrapper
   * destination, and a <code>MessageProducer</code> from the underlying
   * provider.
   *
   * @param session    the wrapper session associated with this producer
   * @param rpProducer the <code>MessageProducer</code> from the underlying provider
   * @throws JMSException if an error occurs
   */
  MessageProducerBase(final SessionBase session, final DestinationBase destination, final MessageProducer rpProducer) throws JMSException {
    // The producer base receives the session and provider producer before the checks below run.
    super(session, rpProducer);

    // The caller must hold the session's monitor. The destination is not checked for null here.
    if (Contract.preconditions) {
      Contract.assertNotNull(session);
      Contract.assertLockHeld(session);
    }

    this.destination = destination;
  }

  // ----------------------------------------------------------------------
  // package visibility
  // ----------------------------------------------------------------------

  /**
   * Returns the wrapper of <code>Destination</code> associated with this
   * <code>MessageProducer</code>.
   */
  @Override
  final Destination ra_getDestination() throws JMSException {
    // Returns the wrapper destination given at construction, not the provider's destination.
    return destination;
  }

  /**
   * Returns the <code>MessageProducer</code> of the underlying provider.
   */
  final MessageProducer ra_unwrapMessageProducer() throws JMSException {
    // Reads the provider producer under the same session monitor that construction requires to be
    // held.
    synchronized (session) {
      return ra_getRPProducer();
    }
  }


  // ----------------------------------------------------------------------
  // Instance variables
  // ----------------------------------------------------------------------

  /**
   * The wrapper <code>Destination</code> with which the
   * <code>MessageProducer</code> is associated.
   */
  private final DestinationBase destination;

}
