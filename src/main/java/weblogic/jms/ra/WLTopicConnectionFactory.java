/*
 * Serves as the topic connection factory that applications look up and use. It is built from a
 * managed factory and a container ConnectionManager, both passed unchanged to
 * TopicConnectionFactoryBase. Connection creation, JNDI reference handling, logging and toString
 * each only call the base version, so the behaviour lives in the base class. This class fixes
 * those methods as final to match WLTopicConnectionFactoryInterface.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * An implementation of the ConnectionFactory interface. This is a topic-specific
 * interface!.
 *
 */
public final class WLTopicConnectionFactory
  extends TopicConnectionFactoryBase
  implements WLTopicConnectionFactoryInterface
{
  /**
   * Package-private, so only classes in weblogic.jms.ra can create a factory. Both arguments go to
   * the base unchanged.
   */
  WLTopicConnectionFactory(ManagedFactoryBase msf, ConnectionManager mgr)
  {
    super(msf, mgr);
  }

  /*
   * Implementation of the TopicConnectionFactory interface.
   */

  public final Connection createConnection()
    throws JMSException
  {
    // The no-credential form lets the base class decide which identity the connection uses.
    return super.createConnection();
  }

  /**
   * The user name and password pass unchanged to the base, and any JMSException it raises reaches
   * the caller.
   */
  public final Connection createConnection(String userName, String password)
    throws JMSException
  {
    return super.createConnection(userName, password);
  }

  /**
   * Returns the TopicConnection-typed form that topic clients use. Creation itself happens in the
   * base class.
   */
  public final TopicConnection createTopicConnection()
    throws JMSException
  {    
    return super.createTopicConnection();
  }

  /**
   * The credential variant of the topic form, again passed unchanged to the base.
   */
  public final TopicConnection createTopicConnection(String userName, 
                                                     String password)
    throws JMSException
  {
     return super.createTopicConnection(userName, password);   
  }

  /**
   * A NamingException from the base reaches the caller unchanged.
   */
  public final Reference getReference()
    throws NamingException   
  {
    return super.getReference();
  }
  /**
   * The reference is handed to the base class; this class keeps no field for it.
   */
  public final void setReference(Reference r) 
  {
    super.setReference(r);
  }
  /**
   * The logging methods below only call the base versions.
   */
  public final void condebug(java.lang.String s, java.lang.Object o) { super.condebug(s, o); }
  public final void condebug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.condebug(s, o, o1); }
  public final void condebug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2) { super.condebug(s, o, o1, o2); }
  public final void config(java.lang.String s) { super.config(s); }
  public final void config(java.lang.String s, java.lang.String s1) { super.config(s, s1); }
  public final void createMsg(java.lang.String s, java.lang.Object o) { super.createMsg(s, o); }
  public final void debug(java.lang.String s, java.lang.Object o) { super.debug(s, o); }
  public final void debug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.debug(s, o, o1); }
  public final void debug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2) { super.debug(s, o, o1, o2); }
  public final void debug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2, java.lang.Object o3) { super.debug(s, o, o1, o2, o3); }
  public final void destroyMsg(java.lang.String s, java.lang.Object o) { super.destroyMsg(s, o); }
  public final void enterMajor(java.lang.String s) { super.enterMajor(s); }
  public final void enterMajor(java.lang.String s, java.lang.Object o) { super.enterMajor(s, o); }
  public final void enterMajor(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.enterMajor(s, o, o1); }
  public final void enterMajor(java.lang.String s, java.lang.String s1) { super.enterMajor(s, s1); }
  public final void enterMinor(java.lang.String s) { super.enterMinor(s); }
  public final void enterMinor(java.lang.String s, java.lang.Object o) { super.enterMinor(s, o); }
  public final void enterMinor(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.enterMinor(s, o, o1); }
  public final void enterMinor(java.lang.String s, java.lang.String s1) { super.enterMinor(s, s1); }
  public final void exdebug(java.lang.String s, java.lang.String s1, java.lang.Throwable t) { super.exdebug(s, s1, t); }
  public final void exitMajor(java.lang.String s) { super.exitMajor(s); }
  public final void exitMajor(java.lang.String s, java.lang.Object o) { super.exitMajor(s, o); }
  public final void exitMinor(java.lang.String s) { super.exitMinor(s); }
  public final void exitMinor(java.lang.String s, java.lang.Object o) { super.exitMinor(s, o); }
  public final void ltdebug(java.lang.String s, java.lang.Object o) { super.ltdebug(s, o); }
  public final void ltdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.ltdebug(s, o, o1); }
  public final void throwing(java.lang.String s, java.lang.Throwable t) { super.throwing(s, t); }
  public final void txdebug(java.lang.String s) { super.txdebug(s); }
  public final void txdebug(java.lang.String s, java.lang.Object o) { super.txdebug(s, o); }
  public final void txdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.txdebug(s, o, o1); }
  public final void txdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2) { super.txdebug(s, o, o1, o2); }
  public final void txdebug(java.lang.String s, java.lang.Object o, java.lang.Object o1, java.lang.Object o2, java.lang.Object o3) { super.txdebug(s, o, o1, o2, o3); }
  public final void warn(java.lang.String s, java.lang.Object o) { super.warn(s, o); }
  public final void warn(java.lang.String s, java.lang.Object o, java.lang.Object o1) { super.warn(s, o, o1); }
  /**
   * Returns the base class's logger.
   */
  public final RALogger getLogger() { return super.getLogger(); }
  /**
   * The text comes from the base class, so changing it there changes what this factory prints.
   */
  public final String toString() { return super.toString(); }
}
