package weblogic.jms.ra.api;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;

/**
 * Allows the Resource Provider to influence XAConnection selection on
 * the basis of the destination which will be accessed by an MDB.
 */
public interface XAConnectionFactoryTakingDestination
{
    /**
     * @return XAConnection to the JMS provider.
     *
     * @param jmsContext opaque context object
     *
     * @param xacf XA connection factory object looked-up by name in
     * the JNDI provider as defined by the resource provider
     * administrator
     *
     * @param dest destination being accessed by an MDB with this connection.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error was encountered creating the
     * XAConnection.
     *
     * @see javax.jms.XAConnectionFactory#createXAConnection()
     */
    public XAConnection createXAConnection(Object jmsContext,
                                           XAConnectionFactory xacf,
                                           Destination dest,
                                           PrintWriterFactory pwf)
        throws JMSException;

    /**
     * @return XAConnection to the JMS provider.
     *
     * @param jmsContext opaque context object
     *
     * @param xacf XA connection factory object looked-up by name in
     * the JNDI provider as defined by the resource provider
     * administrator
     *
     * @param userName as defined by the resource
     * provider administrator
     *
     * @param password as defined by the resource
     * provider administrator
     *
     * @param dest destination being accessed by an MDB with this connection.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error was encountered creating the
     * XAConnection.
     *
     * @see javax.jms.XAConnectionFactory#createXAConnection(String,String)
     */
    public XAConnection createXAConnection(Object jmsContext,
                                           XAConnectionFactory xacf,
                                           String userName,
                                           String password,
                                           Destination dest,
                                           PrintWriterFactory pwf)
        throws JMSException;
}
