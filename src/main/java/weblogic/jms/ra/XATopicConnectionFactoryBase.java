package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XATopicConnection;
import javax.resource.spi.ConnectionManager;

/**
	<p>
	This is the base class for all 'XA' javax.jms.TopicConnectionFactory
	objects (including those that are also javax.jms.XATopicConnectionFactory
	objects), regardless of the spec version they implement.  It provides
	implementations of the various factory methods that call impl methods
	to do the real work.
	</p>
 */
abstract class XATopicConnectionFactoryBase extends FactoryBase
{
    /**
     * Each factory method here forwards to the matching impl method in FactoryBase, so the topic,
     * plain and XA variants differ only in the type they hand back.
     */
    XATopicConnectionFactoryBase(ManagedFactoryBase mcf, ConnectionManager cm)
    {
	super(mcf, cm);
    }

    public Connection createConnection()
	throws JMSException
    {
	return createConnectionImpl();
    }

    public Connection createConnection(String user, String passwd)
	throws JMSException
    {
	return createConnectionImpl(user, passwd);
    }

    public TopicConnection createTopicConnection()
	throws JMSException
    {
	return createTopicConnectionImpl();
    }

    public TopicConnection createTopicConnection(String user, String passwd)
	throws JMSException
    {
	return createTopicConnectionImpl(user, passwd);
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


    public XATopicConnection createXATopicConnection()
	throws JMSException
    {
	return createXATopicConnectionImpl();
    }

    public XATopicConnection createXATopicConnection(String user, String passwd)
	throws JMSException
    {
	return createXATopicConnectionImpl(user, passwd);
    }
}
