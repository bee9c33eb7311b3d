/*
 * Hands out connections for the outbound resource adapter in every form the XA topic factory
 * interfaces define: generic, topic, XA and XA topic, each with or without a user name and
 * password. Every method is a final override that only calls the XATopicConnectionFactoryBase
 * version, so creation, credential handling and logging all happen in that superclass. Through
 * WLXATopicConnectionFactoryInterface the class is also Serializable and Referenceable, which is
 * what getReference and setReference serve.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XATopicConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**

  * This is a XA-specific factory for JMS topic connections
  * in the outbound RA. It is built from a ManagedFactoryBase
  * and a connection manager.

  * This object is serializable.
  */

  public final class WLXATopicConnectionFactory
    extends XATopicConnectionFactoryBase
    implements WLXATopicConnectionFactoryInterface
  {

  /**
   * Constructor to build the factory from a managed
   * connection factory and a connection manager.
   *
   * @param mcf managed connection factory that built this factory.
   * @param cxm connection manager associated with this object.
   */

  WLXATopicConnectionFactory(ManagedFactoryBase mcf,
    ConnectionManager cxm) {
    // Package-private; the managed factory and connection manager are handed unchanged to the
    // superclass, and nothing here checks them for null.
    super(mcf, cxm);
  }

  public final String toString() {
    return super.toString();
  }



  /*
   * From the generic ConnectionFactory interface
   */



  public final Connection createConnection()
      throws JMSException {
    // The no-argument forms carry no credentials, while each two-argument form passes the user
    // name and password through unchanged.
    return super.createConnection();
  }

  public final Connection createConnection
          (String username, String password)
      throws JMSException {
    return super.createConnection(username,password);
  }


  /*
   * From TopicConnectionFactory
   */


  public final TopicConnection createTopicConnection()
     throws JMSException {
    // Only the declared return type differs from createConnection; which concrete wrapper comes
    // back is decided in the superclass.
    return super.createTopicConnection();
  }

  public final TopicConnection createTopicConnection
          (String username, String password)
      throws JMSException {
    return super.createTopicConnection(username,password);
  }

  /*
   * From XAConnectionFactory
   */


  public final XAConnection createXAConnection()
      throws JMSException {
    return super.createXAConnection();
  }

  public final XAConnection createXAConnection
          (String username, String password)
      throws JMSException {
    return super.createXAConnection(username,password);
  }



  /*
   * From XATopicConnectionFactory
   */


  public final XATopicConnection createXATopicConnection()
     throws JMSException {
    // The XA topic variants return the XATopicConnection view, which is the type
    // WLXATopicConnection implements.
    return super.createXATopicConnection();
  }

  public final XATopicConnection createXATopicConnection
          (String username, String password)
      throws JMSException {
    return super.createXATopicConnection(username,password);
  }



  /**
   * getReference and setReference satisfy javax.resource.Referenceable, used when the factory is
   * bound into JNDI; both only forward to the superclass.
   */
  public final Reference getReference() throws NamingException {
    return super.getReference();
  }


  public final void setReference(Reference r) {
    super.setReference(r);
  }


  /*
   * Debugging methods
   */

    public final void condebug(String prefix, Object source) {
    // The logging overloads below mirror those of WLXATopicConnection and likewise only forward to
    // the superclass.
    super.condebug(prefix, source);
  }

  public final void condebug(String prefix, Object source,
                             Object dest)
  {
    super.condebug(prefix, source, dest);
  }

  public final  void condebug(String prefix, Object source,
                             Object dest, Object name)
  {
    super.condebug(prefix, source, dest, name);
  }

  public final void config(String msg) {
    super.config(msg);
  }

  public final void config(String msg, String name) {
    super.config(msg, name);
  }

  public final void createMsg(String msg, Object o) {
    super.createMsg(msg, o);
  }

  public final void debug(String prefix, Object source) {
    super.debug(prefix, source);
  }

  public final void debug(String prefix, Object source,
                          Object dest)
  {
    super.debug(prefix, source, dest);
  }

  public final void debug(String prefix, Object source,
                          Object dest, Object name)
  {
    super.debug(prefix, source, dest, name);
  }

  public final void debug(String prefix, Object source,
                          Object dest, Object name, Object param)
  {
    super.debug(prefix, source, dest, name, param);
  }

  public final void destroyMsg(String msg, Object o) {
    super.destroyMsg(msg, o);
  }

  public final void enterMajor(String prefix) {
    super.enterMajor(prefix);
  }

  public final void enterMajor(String prefix, Object source) {
    super.enterMajor(prefix, source);
  }

  public final void enterMajor(String prefix, Object source,
                               Object dest)
  {
     super.enterMajor(prefix, source, dest);
  }

  public final void enterMajor(String prefix, String name) {
    super.enterMajor(prefix, name);
  }

  public final void enterMinor(String prefix) {
    super.enterMinor(prefix);
  }

  public final void enterMinor(String prefix, Object source) {
     super.enterMinor(prefix, source);
  }

  public final void enterMinor(String prefix, Object source,
                               Object dest)
  {
    super.enterMinor(prefix, source, dest);
  }

  public final void enterMinor(String prefix, String name) {
    super.enterMinor(prefix, name);
  }

  public final void exdebug(String prefix, String msg, Throwable t) {
    super.exdebug(prefix, msg, t);
  }

  public final void exitMajor(String prefix) {
    super.exitMajor(prefix);
  }

  public final void exitMajor(String prefix, Object source) {
    super.exitMajor(prefix, source);
  }

  public final void exitMinor(String prefix) {
    super.exitMinor(prefix);
  }

  public final void exitMinor(String prefix, Object source) {
    super.exitMinor(prefix, source);
  }

  public final void ltdebug(String prefix, Object source) {
    super.ltdebug(prefix, source);
  }

  public final void ltdebug(String prefix, Object source,
                            Object dest)
  {
    super.ltdebug(prefix, source, dest);
  }

  public final void throwing(String prefix, Throwable t) {
    super.throwing(prefix, t);
  }

  public final void txdebug(String prefix) {
    super.txdebug(prefix);
  }

  public final void txdebug(String prefix, Object source) {
    super.txdebug(prefix, source);
  }

  public final void txdebug(String prefix, Object source,
                            Object dest)
  {
    super.txdebug(prefix, source, dest);
  }

  public final void txdebug(String prefix, Object source,
                            Object dest, Object name)
  {
    super.txdebug(prefix, source, dest, name);
  }

  public final void txdebug(String prefix, Object source,
                            Object dest, Object name, Object param)
  {
    super.txdebug(prefix, source, dest, name, param);
  }

  public final void warn(String prefix, Object source) {
    super.warn(prefix, source);
  }

  public final void warn(String prefix, Object source,
                         Object dest)
  {
    super.warn(prefix, source, dest);
  }

  public final RALogger getLogger() {
    // Returns the superclass's RALogger unchanged.
    return super.getLogger();
  }

}
