package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.resource.spi.ConnectionManager;

/**
	<p>
	This is the base class for all 'XA' javax.jms.QueueConnectionFactory
	objects (including those that are also javax.jms.XAQueueConnectionFactory
	objects), regardless of the spec version they implement.  It provides
	implementations of the various factory methods that call impl methods
	to do the real work.
	</p>
 */
abstract class XAQueueConnectionFactoryBase extends FactoryBase
{
    /**
     * Each factory method here forwards to the matching impl method in FactoryBase, so the queue,
     * plain and XA variants differ only in the type they hand back.
     */
    XAQueueConnectionFactoryBase(ManagedFactoryBase mcf, ConnectionManager cm)
    {
	super(mcf, cm);
    }

    public Connection createConnection()
	throws JMSException
    {
	return createConnectionImpl();
    }

    /**
     * The user and password pair is passed through unchanged; any check on it happens in the impl
     * method, not here.
     */
    public Connection createConnection(String user, String passwd)
	throws JMSException
    {
	return createConnectionImpl(user, passwd);
    }

    public QueueConnection createQueueConnection()
	throws JMSException
    {
	return createQueueConnectionImpl();
    }

    public QueueConnection createQueueConnection(String user, String passwd)
	throws JMSException
    {
	return createQueueConnectionImpl(user, passwd);
    }

    /**
     * The XA methods share FactoryBase's implementation with the non-XA ones, so a change to an
     * impl method alters both kinds of connection.
     */
    public XAConnection createXAConnection()
	throws JMSException
    {
	return createXAConnectionImpl();
    }

    public XAConnection createXAConnection(String user, String passwd)
	throws JMSException
    {
	return createXAConnectionImpl(user, passwd);
    }

    public XAQueueConnection createXAQueueConnection()
	throws JMSException
    {
	return createXAQueueConnectionImpl();
    }

    public XAQueueConnection createXAQueueConnection(String user, String passwd)
	throws JMSException
    {
	return createXAQueueConnectionImpl(user, passwd);
    }
}
