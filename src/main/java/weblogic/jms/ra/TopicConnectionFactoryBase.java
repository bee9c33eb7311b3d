/*
 * Connection factory for topics whose four public creation methods pass straight through to
 * FactoryBase helpers. The no-argument forms call the helpers without credentials, and the
 * two-argument forms pass the given user name and password unchanged.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.resource.spi.ConnectionManager;

abstract class TopicConnectionFactoryBase
  extends FactoryBase
{
  TopicConnectionFactoryBase(ManagedFactoryBase mcf, ConnectionManager cm)
  {
    super(mcf, cm);
  }
  
  public Connection createConnection()
    throws JMSException
  {
    return createConnectionImpl();
  }
  
  public Connection createConnection(String userName, String password)
    throws JMSException
  {
    return createConnectionImpl(userName, password);
  }
  
  public TopicConnection createTopicConnection()
    throws JMSException
  {
    return createTopicConnectionImpl();
  }
  
  public TopicConnection createTopicConnection(String userName, String password)
    throws JMSException
  {
    return createTopicConnectionImpl(userName, password);
  }
}
