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

final class GenericWrapperFactory
  extends WrapperFactoryBase
{
  /**
   * Each call builds a new factory and passes it to WrapperFactoryBase.register with the key
   * Generic. What a repeated call does is decided by that method.
   */
  public static final void register()
  {
    WrapperFactoryBase.register("Generic", new GenericWrapperFactory());
  }
  
  /**
   * The message wrappers take a factory argument separate from this instance and keep nothing from
   * it. None of them declares a checked exception.
   */
  final BytesMessageBase createBytesMessage(WrapperFactoryBase factory, BytesMessage message)
  {
    return new GenericBytesMessage(factory, message);
  }
  
  /**
   * Connection wrappers of each kind (plain, queue, topic and XA) take the pool entry and the
   * ManagedConnectionImpl. Their constructors may throw JMSException, which propagates to the
   * caller.
   */
  final ConnectionBase createConnection(ConnectionSubpool.Entry entry, ManagedConnectionImpl managedConnection)
    throws JMSException
  {
    return new GenericConnection(entry, managedConnection);
  }
  
  final MapMessageBase createMapMessage(WrapperFactoryBase factory, MapMessage message)
  {
    return new GenericMapMessage(factory, message);
  }
  
  final MessageBase createMessage(WrapperFactoryBase factory, Message message)
  {
    return new GenericMessage(factory, message);
  }
  
  /**
   * Producer-side wrappers receive the owning session, the target and the underlying
   * MessageProducer. Queue senders and topic publishers take an already resolved destination
   * instead of a DestinationBase.
   */
  final MessageProducerBase createMessageProducer(SessionBase session, DestinationBase destination, MessageProducer producer)
    throws JMSException
  {
    return new GenericMessageProducer(session, destination, producer);
  }
  
  final ObjectMessageBase createObjectMessage(WrapperFactoryBase factory, ObjectMessage message)
  {
    return new GenericObjectMessage(factory, message);
  }
  
  /**
   * Destination wrappers carry the JMS object, its name and a boolean flag. The temporary variants
   * take the creating ConnBase in place of the flag.
   */
  final QueueBase createQueue(Queue queue, String name, boolean flag)
  {
    return new GenericQueue(queue, name, flag);
  }
  
  /**
   * Admin objects are built with no arguments.
   */
  final QueueAdminBase createQueueAdmin()
  {
    return new GenericQueueAdmin();
  }
  
  final QueueConnectionBase createQueueConnection(ConnectionSubpool.Entry entry, ManagedConnectionImpl managedConnection)
    throws JMSException
  {
    return new GenericQueueConnection(entry, managedConnection);
  }
  
  final QueueSenderBase createQueueSender(SessionBase session, ResolvedQueue queue, MessageProducer producer)
    throws JMSException
  {
    return new GenericQueueSender(session, queue, producer);
  }
  
  /**
   * The session wrappers share one signature: the owning ConnBase, the JMS Session and a flag, all
   * passed on unchanged.
   */
  final QueueSessionBase createQueueSession(ConnBase connection, Session session, boolean flag)
    throws JMSException
  {
    return new GenericQueueSession(connection, session, flag);
  }
  
  final SessionBase createSession(ConnBase connection, Session session, boolean flag)
    throws JMSException
  {
    return new GenericSession(connection, session, flag);
  }
  
  final StreamMessageBase createStreamMessage(WrapperFactoryBase factory, StreamMessage message)
  {
    return new GenericStreamMessage(factory, message);
  }
  
  final TemporaryQueueBase createTemporaryQueue(TemporaryQueue queue, String name, ConnBase connection)
  {
    return new GenericTemporaryQueue(queue, name, connection);
  }
  
  final TemporaryTopicBase createTemporaryTopic(TemporaryTopic topic, String name, ConnBase connection)
  {
    return new GenericTemporaryTopic(topic, name, connection);
  }
  
  final TextMessageBase createTextMessage(WrapperFactoryBase factory, TextMessage message)
  {
    return new GenericTextMessage(factory, message);
  }
  
  final TopicBase createTopic(Topic topic, String name, boolean flag)
  {
    return new GenericTopic(topic, name, flag);
  }
  
  final TopicAdminBase createTopicAdmin()
  {
    return new GenericTopicAdmin();
  }
  
  final TopicConnectionBase createTopicConnection(ConnectionSubpool.Entry entry, ManagedConnectionImpl managedConnection)
    throws JMSException
  {
    return new GenericTopicConnection(entry, managedConnection);
  }
  
  final TopicPublisherBase createTopicPublisher(SessionBase session, ResolvedTopic topic, MessageProducer producer)
    throws JMSException
  {
    return new GenericTopicPublisher(session, topic, producer);
  }
  
  final TopicSessionBase createTopicSession(ConnBase connection, Session session, boolean flag)
    throws JMSException
  {
    return new GenericTopicSession(connection, session, flag);
  }
  
  final XAConnectionBase createXAConnection(ConnectionSubpool.Entry entry, ManagedConnectionImpl managedConnection)
    throws JMSException
  {
    return new GenericXAConnection(entry, managedConnection);
  }
  
  final XAQueueConnectionBase createXAQueueConnection(ConnectionSubpool.Entry entry, ManagedConnectionImpl managedConnection)
    throws JMSException
  {
    return new GenericXAQueueConnection(entry, managedConnection);
  }
  
  final XATopicConnectionBase createXATopicConnection(ConnectionSubpool.Entry entry, ManagedConnectionImpl managedConnection)
    throws JMSException
  {
    return new GenericXATopicConnection(entry, managedConnection);
  }
}
