/*
 * A final JMS connection factory that applications see as both a ConnectionFactory and an
 * XAConnectionFactory, and that can be bound in JNDI through Referenceable and is Serializable. It
 * extends XAConnectionFactoryBase and implements GenericXAConnectionFactoryInterface. Every method
 * forwards its arguments unchanged to the base, so the base decides how connections are obtained,
 * which connection objects are returned and how credentials are used. Only code in this package
 * can build it, from a ManagedFactoryBase and the JCA ConnectionManager passed in.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * Final, with a package-private constructor, so no subclass can change the factory's behavior and
 * only this package can create it.
 */
public final class GenericXAConnectionFactory extends XAConnectionFactoryBase
  implements GenericXAConnectionFactoryInterface
{

  /**
   * Both arguments go straight to the base constructor; this class declares no fields, so any
   * serialized state belongs to the base.
   */
  GenericXAConnectionFactory(ManagedFactoryBase paramManagedFactoryBase, ConnectionManager paramConnectionManager)
  {
    super(paramManagedFactoryBase,paramConnectionManager);
  }

  public final String toString()
  {
    return super.toString();
  }

  public final Connection createConnection()
    throws JMSException
  {
    // The declared return type is plain Connection; the actual object is whatever the base
    // creates.
    return super.createConnection();
  }

  public final Connection createConnection(String paramString1, String paramString2)
    throws JMSException
  {
    // Under JMS, the two strings are the user name and password; they are passed on exactly as
    // given, null included.
    return super.createConnection(paramString1,paramString2);
  }

  public final XAConnection createXAConnection()
    throws JMSException
  {
    // The XA form with default identity; per JMS, a connection made this way can create
    // XASessions.
    return super.createXAConnection();
  }

  public final XAConnection createXAConnection(String paramString1, String paramString2)
    throws JMSException
  {
    // The user name and password are passed through unchanged, the same way as in
    // createConnection.
    return super.createXAConnection(paramString1,paramString2);
  }

  public final Reference getReference()
    throws NamingException
  {
    // Under the JCA contract, deployment code calls setReference before binding the factory in
    // JNDI, and getReference then supplies that Reference for the binding.
    return super.getReference();
  }

  public final void setReference(Reference paramReference)
  {
    // Stores the Reference through the base; getReference above reads it back.
    super.setReference(paramReference);
  }

  /**
   * From here to getLogger, each overload takes a message string plus zero to four objects, a
   * second string, or a Throwable, and forwards them untouched to the base.
   */
  public final void condebug(String paramString, Object paramObject)
  {
    super.condebug(paramString,paramObject);
  }

  public final void condebug(String paramString, Object paramObject1, Object paramObject2)
  {
    super.condebug(paramString,paramObject1,paramObject2);
  }

  public final void condebug(String paramString, Object paramObject1, Object paramObject2, Object paramObject3)
  {
    super.condebug(paramString,paramObject1,paramObject2,paramObject3);
  }

  public final void config(String paramString)
  {
    super.config(paramString);
  }

  public final void config(String paramString1, String paramString2)
  {
    super.config(paramString1,paramString2);
  }

  public final void createMsg(String paramString, Object paramObject)
  {
    super.createMsg(paramString,paramObject);
  }

  public final void debug(String paramString, Object paramObject)
  {
    super.debug(paramString,paramObject);
  }

  public final void debug(String paramString, Object paramObject1, Object paramObject2)
  {
    super.debug(paramString,paramObject1,paramObject2);
  }

  public final void debug(String paramString, Object paramObject1, Object paramObject2, Object paramObject3)
  {
    super.debug(paramString,paramObject1,paramObject2,paramObject3);
  }

  public final void debug(String paramString, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4)
  {
    super.debug(paramString,paramObject1,paramObject2,paramObject3,paramObject4);
  }

  public final void destroyMsg(String paramString, Object paramObject)
  {
    super.destroyMsg(paramString,paramObject);
  }

  public final void enterMajor(String paramString)
  {
    super.enterMajor(paramString);
  }

  public final void enterMajor(String paramString, Object paramObject)
  {
    super.enterMajor(paramString,paramObject);
  }

  public final void enterMajor(String paramString, Object paramObject1, Object paramObject2)
  {
    super.enterMajor(paramString,paramObject1,paramObject2);
  }

  /**
   * Java picks this overload when the second argument's static type is String: enterMajor("x",
   * "y") lands here, while enterMajor("x", (Object) "y") takes the (String, Object) form.
   */
  public final void enterMajor(String paramString1, String paramString2)
  {
    super.enterMajor(paramString1,paramString2);
  }

  public final void enterMinor(String paramString)
  {
    super.enterMinor(paramString);
  }

  public final void enterMinor(String paramString, Object paramObject)
  {
    super.enterMinor(paramString,paramObject);
  }

  public final void enterMinor(String paramString, Object paramObject1, Object paramObject2)
  {
    super.enterMinor(paramString,paramObject1,paramObject2);
  }

  /**
   * The same rule applies: a second argument typed as String selects this method over the (String,
   * Object) overload.
   */
  public final void enterMinor(String paramString1, String paramString2)
  {
    super.enterMinor(paramString1,paramString2);
  }

  /**
   * The Throwable is handed on by reference with both strings; nothing is caught or wrapped here.
   */
  public final void exdebug(String paramString1, String paramString2, Throwable paramThrowable)
  {
    super.exdebug(paramString1,paramString2,paramThrowable);
  }

  public final void exitMajor(String paramString)
  {
    super.exitMajor(paramString);
  }

  public final void exitMajor(String paramString, Object paramObject)
  {
    super.exitMajor(paramString,paramObject);
  }

  public final void exitMinor(String paramString)
  {
    super.exitMinor(paramString);
  }

  public final void exitMinor(String paramString, Object paramObject)
  {
    super.exitMinor(paramString,paramObject);
  }

  public final void ltdebug(String paramString, Object paramObject)
  {
    super.ltdebug(paramString,paramObject);
  }

  public final void ltdebug(String paramString, Object paramObject1, Object paramObject2)
  {
    super.ltdebug(paramString,paramObject1,paramObject2);
  }

  public final void throwing(String paramString, Throwable paramThrowable)
  {
    super.throwing(paramString,paramThrowable);
  }

  public final void txdebug(String paramString)
  {
    super.txdebug(paramString);
  }

  public final void txdebug(String paramString, Object paramObject)
  {
    super.txdebug(paramString,paramObject);
  }

  public final void txdebug(String paramString, Object paramObject1, Object paramObject2)
  {
    super.txdebug(paramString,paramObject1,paramObject2);
  }

  public final void txdebug(String paramString, Object paramObject1, Object paramObject2, Object paramObject3)
  {
    super.txdebug(paramString,paramObject1,paramObject2,paramObject3);
  }

  public final void txdebug(String paramString, Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4)
  {
    super.txdebug(paramString,paramObject1,paramObject2,paramObject3,paramObject4);
  }

  public final void warn(String paramString, Object paramObject)
  {
    super.warn(paramString,paramObject);
  }

  public final void warn(String paramString, Object paramObject1, Object paramObject2)
  {
    super.warn(paramString,paramObject1,paramObject2);
  }

  /**
   * Returns the base's RALogger; the factory makes no logger of its own.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }
}
