package weblogic.jms.ra.api;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.XASession;
import javax.transaction.xa.XAResource;

/**
 * Allows the Resource Provider to influence XAResource selection on the
 * basis of the destination which will be accessed by an MDB.
 */
public
interface XAResourceFactoryTakingDestination
{
    /**
     * @return XAResource for a transaction.
     *
     * @param jmsContext opaque context object
     *
     * @param xas XASession
     *
     * @param dest destination being accessed by an MDB with this connection.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error was encountered locating or
     * returning the XAResource.
     */
    public XAResource createXAResource(Object jmsContext,
                                       XASession xas,
                                       Destination dest,
                                       PrintWriterFactory pwf)
        throws JMSException;
}
