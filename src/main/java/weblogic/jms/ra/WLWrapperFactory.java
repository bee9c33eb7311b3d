package weblogic.jms.ra;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;

import weblogic.jms.extensions.XMLMessage;

/**
 * The class that creates wrapped WebLogic jms objects.
 */
final class WLWrapperFactory
  extends WrapperFactoryBase
{
  ////////////////////////////////// Class Methods //////////////////////////////////
  
  /** Register this wrapper factory under the "WL" type. */
  public static final void register()
  {
    // Registering under "WL" makes this factory the one that builds every wrapper of that type, so
    // this must run before any wrapper of that type is requested.
    WrapperFactoryBase.register("WL", new WLWrapperFactory());
  } 

  ////////////////////////////////// Instance Methods //////////////////////////////////

  /**
   * Create a wrapped bytes message.
   * @param parent the parent
   * @param msg the message
   * @return the wrapper message
   */
  final BytesMessageBase createBytesMessage(WrapperFactoryBase parent,
    BytesMessage msg)
  {
    // Message wrappers get the parent factory, so any objects they wrap later are built by the
    // same factory type.
    return new WLBytesMessage(parent, msg);
  }

  /**
   * Create a wrapped connection.
   * @param subEntry the connection subpool entry
   * @param con the managed connection
   * @return the wrapped connection
   * @exception JMSException is thrown when the connection could not be created
   */
  final ConnectionBase createConnection(ConnectionSubpool.Entry subEntry, 
    ManagedConnectionImpl con) 
    throws JMSException
  {
    // Any JMSException thrown while the wrapper is built reaches the caller unchanged.
    return new WLConnection(subEntry, con);
  }

  /**
   * Create a wrapped map message.
   * @param parent the parent
   * @param msg the message
   * @return the wrapper message
   */
  final MapMessageBase createMapMessage(WrapperFactoryBase parent,
    MapMessage msg)
  {
    return new WLMapMessage(parent, msg);
  }

  /**
   * Create a wrapped message.
   * @param parent the parent
   * @param msg the message
   * @return the wrapper message
   */
  final MessageBase createMessage(WrapperFactoryBase parent, Message msg)
  {
    return new WLMessage(parent, msg);
  }

  /**
   * Create a wrapped message producer.
   * @param session the session
   * @param dest the jms destination
   * @param prod the message producer
   * @return the wrapper message producer
   * @exception JMSException is thrown if the message producer fails to be
   * created
   */
  final MessageProducerBase createMessageProducer(SessionBase session, 
    DestinationBase dest, MessageProducer prod)
    throws JMSException
  {
    return new WLMessageProducer(session, dest, prod);
  }

  /**
   * Create a wrapped object message.
   * @param parent the parent
   * @param msg the message
   * @return the wrapper message
   */
  final ObjectMessageBase createObjectMessage(WrapperFactoryBase parent,
    ObjectMessage msg)
  {
    return new WLObjectMessage(parent, msg);
  }
 
  /**
   * Create a wrapped queue.
   * @param q the queue
   * @param clientID the client id
   * @param temporary if true, the queue is temporary
   * @return the wrapped queue
   */
  final QueueBase createQueue(Queue q, String clientID,
    boolean temporary)
  {
    // The temporary flag is passed straight through, so the same wrapper class serves both
    // ordinary and temporary queues.
    return (new WLQueue(q, clientID, temporary));
  }

  /**
   * Create a wrapped queue admin.
   * @return the wrapped queue admin
   */
  final QueueAdminBase createQueueAdmin()
  {
    return (new WLQueueAdmin());
  }

  /**
   * Create a wrapped queue connection.
   * @param subpool the connection subpool entry
   * @param con the managed connection
   * @return the wrapped queue connection
   * @exception JMSException is thrown when the connection could not be created
   */
  final QueueConnectionBase createQueueConnection(
    ConnectionSubpool.Entry subpool, ManagedConnectionImpl con)
    throws JMSException
  {
    return new WLQueueConnection(subpool, con);
  }

  /**
   * Create a wrapped queue sender
   * @param session the session
   * @param dest the destination
   * @param qsnd the queue sender
   * @return the wrapped queue sender
   * @exception JMSException thrown if the queue sender cannot be created
   */
  final QueueSenderBase createQueueSender(SessionBase session, 
    ResolvedQueue dest, MessageProducer qsnd)
    throws JMSException
  {
    return (new WLQueueSender(session, dest, qsnd));
  }

  /**
   * Create a wrapped queue session.
   * @param conn the connection
   * @param sess the queue session
   * @param xa if true, the session will participate in an XA transaction
   * @return the wrapped queue session
   */
  final QueueSessionBase createQueueSession(ConnBase conn, 
    Session sess, boolean xa)
    throws JMSException
  {
    return (new WLQueueSession(conn, sess, xa));
  } 

  /**
   * Create a wrapped session.
   * @param conn the connection
   * @param sess the session
   * @param xa if true, the session will participate in an XA transaction
   * @return the wrapped session
   */
  final SessionBase createSession(ConnBase conn, Session sess, boolean xa)
    throws JMSException
  {
    return (new WLSession(conn, sess, xa));
  }

  /**
   * Create a wrapped stream message.
   * @param parent the parent
   * @param msg the message
   * @return the wrapper message
   */
  final StreamMessageBase createStreamMessage(WrapperFactoryBase parent,
    StreamMessage msg)
  {
    return new WLStreamMessage(parent, msg);
  }

  /**
   * Create a wrapped temporary queue.
   * @param q the queue
   * @param clientID the client id
   * @param conn the connection
   * @return the wrapped queue
   */
  final TemporaryQueueBase createTemporaryQueue(TemporaryQueue q, String
    clientID, ConnBase conn)
  {
    // Unlike createQueue, a temporary queue gets the owning connection rather than a flag, so the
    // wrapper can be tied to that connection.
    return (new WLTemporaryQueue(q, clientID, conn));
  }

  /**
   * Create a wrapped temporary topic.
   * @param t the topic
   * @param clientID the client id
   * @param conn the connection
   * @return the wrapped topic
   */
  final TemporaryTopicBase createTemporaryTopic(TemporaryTopic t,
    String clientID, ConnBase conn)
  {
    // A temporary topic also gets the owning connection, mirroring createTemporaryQueue.
    return (new WLTemporaryTopic(t, clientID, conn));
  } 

  /**
   * Create a wrapped text message.
   * @param parent the parent
   * @param msg the message
   * @return the wrapper message
   */
  final TextMessageBase createTextMessage(WrapperFactoryBase parent,
    TextMessage msg)
  {
    // XMLMessage extends TextMessage, so it has to be tested first; if the check were removed or
    // moved after a plain TextMessage branch, XML messages would get the plain text wrapper.
    if (msg instanceof XMLMessage) {
      // WLTextMessage0 is used only for messages that are XMLMessage instances.
      return new WLTextMessage0(parent, msg);
    }

    // Every other text message, including ones that are not WebLogic XML messages, gets
    // WLTextMessage1.
    return new WLTextMessage1(parent, msg);
  }

  /**
   * Create a wrapped topic.
   * @param t the topic
   * @param clientID the client id
   * @param temporary if true, the topic is temporary
   * @return the wrapped topic
   */
  final TopicBase createTopic(Topic t, String clientID,
    boolean temporary)
  {
    // As with queues, one wrapper class covers both ordinary and temporary topics and relies on
    // the flag to tell them apart.
    return (new WLTopic(t, clientID, temporary));
  } 

  /**
   * Create a wrapped topic admin.
   * @return the wrapped topic admin
   */
  final TopicAdminBase createTopicAdmin()
  {
    return (new WLTopicAdmin());
  }

  /**
   * Create a wrapped topic connection.
   * @param subpool the connection subpool entry
   * @param con the managed connection
   * @return the wrapped topic connection
   * @exception JMSException is thrown when the connection could not be created
   */
  final TopicConnectionBase createTopicConnection(
    ConnectionSubpool.Entry subpool, ManagedConnectionImpl con)
    throws JMSException
  {
    return new WLTopicConnection(subpool, con);
  }

  /**
   * Create a wrapped topic publisher
   * @param session the session
   * @param dest the destination
   * @param tpub the topic publisher
   * @return the wrapped topic publisher
   * @exception JMSException thrown if the topic publisher cannot be created
   */
  final TopicPublisherBase createTopicPublisher(SessionBase session, ResolvedTopic
    dest, MessageProducer tpub)
    throws JMSException
  {
    return (new WLTopicPublisher(session, dest, tpub));
  }

  /**
   * Create a wrapped topic session.
   * @param conn the connection
   * @param sess the topic session
   * @param xa if true, the session will participate in an XA transaction
   * @return the wrapped topic session
   */
  final TopicSessionBase createTopicSession(ConnBase conn, 
    Session sess, boolean xa)
    throws JMSException
  {
    return (new WLTopicSession(conn, sess, xa));
  } 

  /**
   * Create a wrapped XA connection.
   * @param subpool the connection subpool entry
   * @param con the managed connection
   * @return the wrapped XA connection
   * @exception JMSException is thrown when the connection could not be created
   */
  final XAConnectionBase createXAConnection(ConnectionSubpool.Entry subpool, 
    ManagedConnectionImpl con)
    throws JMSException
  {
    return new WLXAConnection(subpool, con);
  }

  /**
   * Create a wrapped XA queue connection.
   * @param subpool the connection subpool entry
   * @param con the managed connection
   * @return the XA queue connection
   * @exception JMSException is thrown when the connection could not be created
   */
  final XAQueueConnectionBase createXAQueueConnection(ConnectionSubpool.Entry
    subpool, ManagedConnectionImpl con)
    throws JMSException
  { 
    return (new WLXAQueueConnection(subpool, con));
  }
 
  /**
   * Create a wrapped XA topic connection.
   * @param subpool the connection subpool entry
   * @param con the managed connection
   * @return the XA topic connection
   * @exception JMSException is thrown when the connection could not be created
   */
  final XATopicConnectionBase createXATopicConnection(
    ConnectionSubpool.Entry subpool, ManagedConnectionImpl con)
    throws JMSException
  { 
    return (new WLXATopicConnection(subpool, con));
  }
 
} // end of class
