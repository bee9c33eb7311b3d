package weblogic.jms.ra;

import javax.jms.Message;

/**
 * Wraps a plain provider Message that has no typed body. Every Message method inherited from
 * MsgBase reaches ra_rpMessage through ra_getRPMessage.
 */
abstract class MessageBase extends MsgBase implements Message {
  /**
   * The real underlying message from the provider.
   */
  final Message ra_rpMessage;

  // ======================================================================

  /**
   * Constructs a new instance with a given <code>WrapperFactoryBase</code>
   * and message from the underlying provider.
   *
   * @param wrapperFactory the associated <code>WrapperFactoryBase</code>
   * @param rpMessage      message from the underlying provider
   */

  MessageBase(final WrapperFactoryBase wrapperFactory, final Message rpMessage) {
    super(wrapperFactory);
    // These checks run only when Contract.preconditions is on.
    if (Contract.preconditions) {
      Contract.assertNotNull(wrapperFactory);
      Contract.assertNotNull(rpMessage);
    }
    ra_rpMessage = rpMessage;
  }

  // ------------------------------------------------------------------
  // package visibility
  // ------------------------------------------------------------------

  /**
   * Returns the underlying message from the real provider.
   */

  @Override
  final Message ra_getRPMessage() {
    return ra_rpMessage;
  }

  /**
   * Returns the same object as ra_getRPMessage, for callers that unwrap explicitly.
   */
  final Message ra_unwrapMessage() {
    return ra_rpMessage;
  }
}
