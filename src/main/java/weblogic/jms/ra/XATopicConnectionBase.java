package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.XAConnection;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;

/**
	<p>
	This is the base class for all 'XA' javax.jms.TopicConnection
	objects (including those that are also javax.jms.XATopicConnection
	objects), regardless of the spec version they implement.  It provides
	implementations of the various methods that call impl methods to do the
	real work.
	</p>
 */
abstract class XATopicConnectionBase extends ConnBase
	implements XATopicConnection
{
    /**
     * All methods forward to ConnBase impl methods; the topic variant of the connection consumer
     * call is the T suffixed one.
     */
    XATopicConnectionBase(ConnectionSubpool.Entry cspEntry,
			  ManagedConnectionImpl mc) throws JMSException
    {
	super(cspEntry, mc);
    }

    // ...........................................................................
    // XTopic:
    // ...........................................................................

    final XAConnection ra_unwrapXATopicConnection()
    {
	// The cast assumes rpConnection is an XAConnection; a non-XA provider connection here would
	// throw ClassCastException.
	return (XAConnection)rpConnection;
    }

    public ConnectionConsumer
    createConnectionConsumer(Topic topic, String messageSelector,
			     ServerSessionPool sessionPool, int maxMessages)
	throws JMSException
    {
	return createConnectionConsumerT(topic, messageSelector, sessionPool, maxMessages);
    }

    public TopicSession
    createTopicSession(boolean transacted, int acknowledgeMode)
	throws JMSException
    {
	return createTopicSessionImpl(transacted, acknowledgeMode);
    }

    /**
     * createXASession and createXATopicSession use separate impl methods, so each can hand back
     * its own session type.
     */
    public XATopicSession
    createXATopicSession()
	throws JMSException
    {
	return createXATopicSessionImpl();
    }

    public XASession
    createXASession()
	throws JMSException
    {
	return createXASessionImpl();
    }
}
