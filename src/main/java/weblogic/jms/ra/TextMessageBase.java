/*
 * Adapts a provider TextMessage: the constructor stores it, both accessors return it, and getText
 * and setText pass straight through with no tracing or conversion.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

abstract class TextMessageBase extends MsgBase implements TextMessage
{
    final TextMessage ra_rpMessage;


    TextMessageBase(WrapperFactoryBase wrapperFactory,
                    TextMessage rpMessage)
    {
        super(wrapperFactory);

        // Null checks run only when Contract.preconditions is enabled.
        if (Contract.preconditions)
        {
            Contract.assertNotNull(wrapperFactory);
            Contract.assertNotNull(rpMessage);
        }

        ra_rpMessage=rpMessage;
    }


    final Message ra_getRPMessage()
    {
        return ra_rpMessage;
    }


    final TextMessage ra_unwrapTextMessage()
    {
        return ra_rpMessage;
    }


    public String getText() throws JMSException
    {
        return ra_rpMessage.getText();
    }


    public void setText(String string) throws JMSException
    {
        ra_rpMessage.setText(string);
    }
}
