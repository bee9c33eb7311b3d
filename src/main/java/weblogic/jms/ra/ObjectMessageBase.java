/*
 * Holds a remote ObjectMessage and forwards getObject and setObject straight to it, so the payload
 * lives only in that message; ra_getRPMessage and ra_unwrapObjectMessage both return it.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;

/**
 * Base class for {@link javax.jms.ObjectMessage ObjectMessages}.
 */
abstract class ObjectMessageBase extends MsgBase implements ObjectMessage {


  /**
   * Remote ObjectMessage this RA-local ObjectMessage forwards to.
   */
  final ObjectMessage ra_rpMessage;


  ObjectMessageBase(WrapperFactoryBase wrapperFactory, ObjectMessage rpMessage) {
    super(wrapperFactory); 
    // With Contract.preconditions off, a null rpMessage is still stored and fails at the first
    // forwarded call.
    if (Contract.preconditions) {
      Contract.assertNotNull(wrapperFactory);
      Contract.assertNotNull(rpMessage);
    }
    ra_rpMessage = rpMessage;
  }


  final Message ra_getRPMessage() {
    return ra_rpMessage;
  }

  final ObjectMessage ra_unwrapObjectMessage() {
    return ra_rpMessage;
  }


  public Serializable getObject() throws JMSException {
    return ra_rpMessage.getObject();
  }

  public void setObject(Serializable object) throws JMSException {
    ra_rpMessage.setObject(object);
  }

}
