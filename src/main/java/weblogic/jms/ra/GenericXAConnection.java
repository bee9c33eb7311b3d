/*
 * A final JMS connection class that the resource adapter hands to applications as both a plain
 * Connection and an XAConnection. It extends XAConnectionBase and implements
 * GenericXAConnectionInterface. Every method in the class passes its arguments unchanged to the
 * same-named base method, so all state, checks, exceptions and return values come from
 * XAConnectionBase. Instances are built only from within this package, from a
 * ConnectionSubpool.Entry and a ManagedConnectionImpl. Under the JMS contract, a client ID, if set
 * at all, is set right after creation and before any other call, and start must run before
 * consumers get messages.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.XASession;

/**
 * The class is final and its constructor is package-private, so it has no subclasses and only code
 * in this package can create it; its public methods are fixed by the base class and the interface.
 */
public final class GenericXAConnection extends XAConnectionBase
  implements GenericXAConnectionInterface
{

  /**
   * Both arguments go straight to the base constructor, and any JMSException it throws propagates;
   * this class keeps no fields of its own.
   */
  GenericXAConnection(ConnectionSubpool.Entry paramEntry, ManagedConnectionImpl paramManagedConnectionImpl)
    throws JMSException
  {
    super(paramEntry, paramManagedConnectionImpl);
  }

  public final String getClientID()
    throws JMSException
  {
    // Nothing is cached here, so each call reads the value from the base.
    return super.getClientID();
  }

  public final String toString()
  {
    return super.toString();
  }

  public final ConnectionConsumer createConnectionConsumer(Destination paramDestination, String paramString, ServerSessionPool paramServerSessionPool, int paramInt)
    throws JMSException
  {
    // In JMS order the arguments are the destination, the message selector, the server session
    // pool and the most messages one server session may take at a time.
    return super.createConnectionConsumer(paramDestination,paramString,paramServerSessionPool,paramInt);
  }

  public final ConnectionConsumer createDurableConnectionConsumer(Topic paramTopic, String paramString1, String paramString2, ServerSessionPool paramServerSessionPool, int paramInt)
    throws JMSException
  {
    // The arguments are the topic, the durable subscription name, the message selector, the server
    // session pool and the most messages per server session.
    return super.createDurableConnectionConsumer(paramTopic,paramString1,paramString2,paramServerSessionPool,paramInt);
  }

  public final ConnectionMetaData getMetaData()
    throws JMSException
  {
    return super.getMetaData();
  }

  public final ExceptionListener getExceptionListener()
    throws JMSException
  {
    // Returns whatever listener the base currently reports; setExceptionListener below is the
    // matching setter.
    return super.getExceptionListener();
  }

  public final Session createSession(boolean paramBoolean, int paramInt)
    throws JMSException
  {
    // Under JMS the flag says whether the session is transacted, and the int is the acknowledge
    // mode, which is ignored when the flag is true; for example, createSession(false,
    // Session.AUTO_ACKNOWLEDGE) passes mode 1.
    return super.createSession(paramBoolean,paramInt);
  }

  public final XASession createXASession()
    throws JMSException
  {
    // The XASession exposes an XAResource that a transaction manager can enlist; how the session
    // is built is left entirely to the base.
    return super.createXASession();
  }

  public final void close()
    throws JMSException
  {
    // Under JMS, closing a connection also closes its sessions, producers and consumers, and
    // closing an already closed connection must not throw.
    super.close();
  }

  public final void setClientID(String paramString)
    throws JMSException
  {
    // Under JMS, a client ID set after any other action on the connection is expected to fail with
    // an IllegalStateException, so callers set it first.
    super.setClientID(paramString);
  }

  public final void setExceptionListener(ExceptionListener paramExceptionListener)
    throws JMSException
  {
    super.setExceptionListener(paramExceptionListener);
  }

  public final void start()
    throws JMSException
  {
    // Consumers receive messages only after start; under JMS, calling start on a started
    // connection has no effect.
    super.start();
  }

  public final void stop()
    throws JMSException
  {
    // Under JMS, stop returns only once message delivery has paused, and a stopped connection can
    // still send messages.
    super.stop();
  }

  /**
   * From here to getLogger, each overload takes a message string plus zero to four objects, a
   * second string, or a Throwable, and passes them on unchanged, so all formatting and filtering
   * happen in the base.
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
   * Java picks this overload over the (String, Object) one whenever the second argument's static
   * type is String: enterMajor("a", "b") lands here, while enterMajor("a", (Object) "b") uses the
   * Object form.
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
   * The same overload rule holds here: a second argument typed as String selects this method, not
   * the (String, Object) one.
   */
  public final void enterMinor(String paramString1, String paramString2)
  {
    super.enterMinor(paramString1,paramString2);
  }

  /**
   * The Throwable is passed by reference along with both strings; this class neither logs nor
   * wraps it.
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
   * Returns the base's RALogger; this class creates none.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }
}
