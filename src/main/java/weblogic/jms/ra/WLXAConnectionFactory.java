/*
 * Presents this adapter's XA-capable factory through WLXAConnectionFactoryInterface, which joins
 * the JMS ConnectionFactory and XAConnectionFactory types with Referenceable and Serializable.
 * Every method in the class calls the base-class method with the same name and arguments and
 * returns its result unchanged. All connection creation, naming-reference handling and logging
 * therefore come from XAConnectionFactoryBase. The class declares no fields of its own, so its
 * only state is whatever the base class keeps from the managed factory and connection manager
 * passed to the constructor.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * A wrapper connection factory that creates connections able to participate
 * in an XA transaction.
 * @see javax.jms.XAConnectionFactory
 */
public final class WLXAConnectionFactory
  extends XAConnectionFactoryBase
  implements WLXAConnectionFactoryInterface
{ 
  ////////////////////////////////// Instance Methods //////////////////////////////////

  /** 
   * The constructor.
   * @param factory the managed factory
   * @param conman the connection manager
   */
  WLXAConnectionFactory(ManagedFactoryBase factory, ConnectionManager conman)
  {
    // The constructor has package access, so only classes in weblogic.jms.ra can build this
    // factory; both arguments go straight to the base constructor with no checks here.
    super(factory, conman);
  }
 
  /**
   * Get a String representing this.
   * @return a String representing this
   */
  public final String toString()
  { 
    // The string form of this factory is the one XAConnectionFactoryBase produces.
    return super.toString(); 
  }

  public final Connection createConnection()
    throws JMSException
  { 
    // Both plain and XA creation methods are offered because the interface extends
    // ConnectionFactory as well as XAConnectionFactory; this no-argument form passes no
    // credentials.
    return super.createConnection(); 
  }

  public final Connection createConnection(String userName, String password)
    throws JMSException
  { 
    // Nothing here checks userName or password, so null or empty values reach the base class
    // exactly as given.
    return super.createConnection(userName, password); 
  }

  public final XAConnection createXAConnection()
    throws JMSException
  { 
    // Returns an XAConnection rather than a plain Connection, so callers can obtain an XA session
    // from the result.
    return super.createXAConnection(); 
  }

  public final XAConnection createXAConnection(String userName,
    String password)
    throws JMSException
  { 
    return super.createXAConnection(userName, password); 
  }
  
  public final Reference getReference() throws NamingException
  {
    // getReference and setReference together meet the Referenceable contract, which lets this
    // factory be bound in a JNDI naming context.
    return super.getReference();
  }

  public final void setReference(Reference reference)
  {
    // The given reference is handed on as is, with no copying or validation in this class.
    super.setReference(reference);
  }

  public final void condebug(String msg, Object a0)
  {
    // Each logging overload from here down adds nothing of its own: it passes its message and
    // arguments to the base-class method with the same signature.
    super.condebug(msg, a0);
  }

  public final void condebug(String msg, Object a0, Object a1)
  {
    super.condebug(msg, a0, a1);
  }

  public final void condebug(String msg, Object a0, Object a1, Object a2)
  {
    super.condebug(msg, a0, a1, a2);
  }

  public final void config(String msg)
  {
    super.config(msg);
  }

  public final void config(String msg, String a0)
  {
    super.config(msg, a0);
  }

  public final void createMsg(String msg, Object a0)
  {
    super.createMsg(msg, a0);
  }

  public final void debug(String msg, Object a0)
  {
    super.debug(msg, a0);
  }

  public final void debug(String msg, Object a0, Object a1)
  {
    super.debug(msg, a0, a1);
  }

  public final void debug(String msg, Object a0, Object a1, Object a2)
  {
    super.debug(msg, a0, a1, a2);
  }

  public final void debug(String msg, Object a0, Object a1, Object a2, Object a3)
  {
    super.debug(msg, a0, a1, a2, a3);
  }

  public final void destroyMsg(String msg, Object a0)
  {
    super.destroyMsg(msg, a0);
  }

  public final void enterMajor(String msg)
  {
    super.enterMajor(msg);
  }

  public final void enterMajor(String msg, Object a0)
  {
    super.enterMajor(msg, a0);
  }

  public final void enterMajor(String msg, Object a0, Object a1)
  {
    super.enterMajor(msg, a0, a1);
  }

  public final void enterMajor(String msg, String a0)
  {
    super.enterMajor(msg, a0);
  }

  public final void enterMinor(String msg)
  {
    super.enterMinor(msg);
  }

  public final void enterMinor(String msg, Object a0)
  {
    super.enterMinor(msg, a0);
  }

  public final void enterMinor(String msg, Object a0, Object a1)
  {
    super.enterMinor(msg, a0, a1);
  }

  public final void enterMinor(String msg, String a0)
  {
    super.enterMinor(msg, a0);
  }

  public final void exdebug(String msg, String a0, Throwable ex)
  {
    super.exdebug(msg, a0, ex);
  }

  public final void exitMajor(String msg)
  {
    super.exitMajor(msg);
  }

  public final void exitMajor(String msg, Object a0)
  {
    super.exitMajor(msg, a0);
  }

  public final void exitMinor(String msg)
  {
    super.exitMinor(msg);
  }

  public final void exitMinor(String msg, Object a0)
  {
    super.exitMinor(msg, a0);
  }

  public final void ltdebug(String msg, Object a0)
  {
    super.ltdebug(msg, a0);
  }

  public final void ltdebug(String msg, Object a0, Object a1)
  {
    super.ltdebug(msg, a0, a1);
  }

  public final void throwing(String msg, Throwable ex)
  {
    super.throwing(msg, ex);
  }

  public final void txdebug(String msg)
  {
    super.txdebug(msg);
  }

  public final void txdebug(String msg, Object a0)
  {
    super.txdebug(msg, a0);
  }

  public final void txdebug(String msg, Object a0, Object a1)
  {
    super.txdebug(msg, a0, a1);
  }

  public final void txdebug(String msg, Object a0, Object a1, Object a2)
  {
    super.txdebug(msg, a0, a1, a2);
  }

  public final void txdebug(String msg, Object a0, Object a1, Object a2, Object a3)
  {
    super.txdebug(msg, a0, a1, a2, a3);
  }

  public final void warn(String msg, Object a0)
  {
    super.warn(msg, a0);
  }

  public final void warn(String msg, Object a0, Object a1)
  {
    super.warn(msg, a0, a1);
  }

  public final RALogger getLogger()
  {
    // Returns the RALogger reported by the base class, unchanged.
    return super.getLogger();
  }
 
} // end of class
