package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;

/**
 * GJRA implementation of <code>javax.jms.MessageConsumer</code>
 */
class MessageConsumerWrapper extends ConsumerWrapperBase implements MessageConsumer {

  // ======================================================================
  // package visibility
  // ======================================================================

  /**
   * Constructs a <code>MessageConsumerWrapper</code> with a <code>Session</code>,
   * a real <code>MessageConsumer</code> from the real provider and a destination.
   *
   * @param session
   * @param rpConsumer
   * @throws JMSException
   */

  MessageConsumerWrapper(final SessionBase session, final MessageConsumer rpConsumer, final DestinationBase destination) throws JMSException {
    // The super call must come first, so ConsumerWrapperBase sees the session before the checks
    // below run.
    super(session, rpConsumer);
    if (Contract.preconditions) {
      Contract.assertNotNull(session);
      // The caller must hold the session's monitor while constructing. This is checked only when
      // Contract.preconditions is on.
      Contract.assertLockHeld(session);
      Contract.assertNotNull(destination);
    }
    // The destination is required, unlike in MessageProducerBase, and is final for the consumer's
    // life.
    this.destination = destination;
  }


  // ----------------------------------------------------------------------
  // Instance variables
  // ----------------------------------------------------------------------

  /**
   * Grouping information for this consumer. (Root of group tree.)
   */
  final DestinationBase destination;

}
