package weblogic.jms.ra.api;

import javax.jms.JMSException;
import javax.jms.XASession;
import javax.transaction.xa.XAResource;

/**
 * Allows a Resource Provider to provide an XAResource to the RA.
 */
public
interface XAResourceFactory
{
    /**
     * This method is used when an XAResource is needed for enlistment
     * in a transaction.
     *
     * @return XAResource for a transaction.
     *
     * @param jmsContext opaque context object
     *
     * @param xas XASession
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error was encountered locating or
     * returning the XAResource.
     */
    public XAResource createXAResource(Object jmsContext,
                                       XASession xas,
                                       PrintWriterFactory pwf)
        throws JMSException;
}
