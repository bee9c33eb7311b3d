package weblogic.jms.ra.api;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;

/**
 * Allows the Resource Provider to influence connection selection on the
 * basis of the destination which will be accessed by an MDB.
 */
public
interface ConnectionFactoryTakingDestination
{
    /**
     * @return Connection to the JMS provider.
     *
     * @param jmsContext opaque context object
     *
     * @param cf connection factory object looked-up by name in
     * the JNDI provider as defined by the resource provider
     * administrator
     *
     * @param dest destination being accessed by an MDB with this connection.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error was encountered creating the
     * Connection.
     *
     * @see javax.jms.ConnectionFactory#createConnection()
     */
    public Connection createConnection(Object jmsContext,
                                       ConnectionFactory cf,
                                       Destination dest,
                                       PrintWriterFactory pwf)
        throws JMSException;

    /**
     * @return Connection to the JMS provider.
     *
     * @param jmsContext opaque context object
     *
     * @param cf connection factory object looked-up by name in
     * the JNDI provider as defined by the resource provider
     * administrator
     *
     * @param userName as defined by the resource provider administrator
     *
     * @param password as defined by the resource provider administrator
     *
     * @param dest destination being accessed by an MDB with this connection.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error was encountered creating the Connection.
     *
     * @see javax.jms.ConnectionFactory#createConnection(String,String)
     */
    public Connection createConnection(Object jmsContext,
                                       ConnectionFactory cf,
                                       String userName,
                                       String password,
                                       Destination dest,
                                       PrintWriterFactory pwf)
        throws JMSException;
}
