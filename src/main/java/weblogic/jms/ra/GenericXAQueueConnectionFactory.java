/*
 * A final JMS connection factory that applications can use to make plain, queue, XA or XA queue
 * connections, and that can be bound in JNDI as a JCA Referenceable and is Serializable. It
 * extends XAQueueConnectionFactoryBase and implements GenericXAQueueConnectionFactoryInterface.
 * Every method forwards its arguments unchanged to the base, so how connections are obtained, what
 * objects come back and how credentials are used are all decided there. Only this package builds
 * it, from a ManagedFactoryBase and the JCA ConnectionManager passed in.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * Final, with a package-private constructor, so no subclass can alter the factory and only this
 * package can create one.
 */
public final class GenericXAQueueConnectionFactory extends XAQueueConnectionFactoryBase
  implements GenericXAQueueConnectionFactoryInterface
{

  /**
   * Both arguments go directly to the base constructor; this class declares no fields, so any
   * serialized state is the base's.
   */
  GenericXAQueueConnectionFactory(ManagedFactoryBase paramManagedFactoryBase, ConnectionManager paramConnectionManager)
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
    // Declared as a plain Connection, although the base decides which object is actually returned.
    return super.createConnection();
  }

  public final Connection createConnection(String paramString1, String paramString2)
    throws JMSException
  {
    // Under JMS, the two strings are the user name and password; they are forwarded as given, null
    // included.
    return super.createConnection(paramString1,paramString2);
  }

  public final QueueConnection createQueueConnection()
    throws JMSException
  {
    // Returns the queue-typed connection from the base with the default identity.
    return super.createQueueConnection();
  }

  public final QueueConnection createQueueConnection(String paramString1, String paramString2)
    throws JMSException
  {
    // The user name and password are passed through unchanged, as in the other credentialed
    // methods.
    return super.createQueueConnection(paramString1,paramString2);
  }

  public final XAConnection createXAConnection()
    throws JMSException
  {
    // The XA form with default identity; per JMS, such a connection can create XASessions.
    return super.createXAConnection();
  }

  public final XAConnection createXAConnection(String paramString1, String paramString2)
    throws JMSException
  {
    // The credentials are forwarded unchanged to the base.
    return super.createXAConnection(paramString1,paramString2);
  }

  public final XAQueueConnection createXAQueueConnection()
    throws JMSException
  {
    // Per JMS, this connection type can create XAQueueSessions for transactional queue work; the
    // base builds it.
    return super.createXAQueueConnection();
  }

  public final XAQueueConnection createXAQueueConnection(String paramString1, String paramString2)
    throws JMSException
  {
    // The user name and password go to the base as given.
    return super.createXAQueueConnection(paramString1,paramString2);
  }

  public final Reference getReference()
    throws NamingException
  {
    // Under the JCA contract, deployment code sets the Reference through setReference before
    // binding in JNDI, and this method supplies it for the binding.
    return super.getReference();
  }

  public final void setReference(Reference paramReference)
  {
    // Stores the Reference through the base so that getReference can return it later.
    super.setReference(paramReference);
  }

  /**
   * From here to getLogger, each overload takes a message string plus zero to four objects, a
   * second string, or a Throwable, and forwards them unchanged to the base.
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
   * Java selects this overload when the second argument's static type is String: enterMajor("m",
   * "n") comes here, and enterMajor("m", (Object) "n") goes to the (String, Object) form.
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
   * By the same rule, a String-typed second argument selects this method rather than the (String,
   * Object) overload.
   */
  public final void enterMinor(String paramString1, String paramString2)
  {
    super.enterMinor(paramString1,paramString2);
  }

  /**
   * The Throwable is forwarded by reference with both strings; nothing is caught or wrapped.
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
   * Returns the base's RALogger; the factory makes none of its own.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }
}
