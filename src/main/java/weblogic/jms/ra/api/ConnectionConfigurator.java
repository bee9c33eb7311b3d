package weblogic.jms.ra.api;

import javax.jms.Connection;
import javax.jms.JMSException;

/**
 * Allows the Resource Provider to hook in to the connection factory
 * connection creation process.
 */
public
interface ConnectionConfigurator
{
    /**
     * Allows the Resource Provider to customize the connection before
     * the RA returns it to the application or to an inbound message
     * endpoint.
     *
     * @param jmsContext opaque context object
     *
     * @param con connection to customize
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception JMSException an error accessing or modifying the
     * connection.
     */
    public void configureConnection(Object jmsContext,
                                    Connection con,
                                    PrintWriterFactory pwf)
        throws JMSException;

}
