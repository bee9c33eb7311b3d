/*
 * A final JMS connection class that applications can use as a Connection, QueueConnection,
 * XAConnection or XAQueueConnection. It extends XAQueueConnectionBase and implements
 * GenericXAQueueConnectionInterface. Every method passes its arguments unchanged to the same-named
 * base method, so sessions, consumers, state and exceptions all come from the base. Only code in
 * this package creates instances, from a ConnectionSubpool.Entry and a ManagedConnectionImpl.
 * Under JMS, a client ID, if set at all, must be set before any other call, and start must run
 * before consumers get messages.
 */
package weblogic.jms.ra;

import javax.jms.ConnectionConsumer;
import javax.jms.ConnectionMetaData;
import javax.jms.Destination;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.Topic;
import javax.jms.XAQueueSession;
import javax.jms.XASession;

/**
 * The class is final and its constructor is package-private, so only this package can create it
 * and no subclass can override the forwarding.
 */
public final class GenericXAQueueConnection extends XAQueueConnectionBase
  implements GenericXAQueueConnectionInterface
{

  /**
   * The entry and managed connection go directly to the base constructor, whose JMSException
   * propagates; nothing is stored here.
   */
  GenericXAQueueConnection(ConnectionSubpool.Entry paramEntry, ManagedConnectionImpl paramManagedConnectionImpl)
    throws JMSException
  {
    super(paramEntry, paramManagedConnectionImpl);
  }

  public final String getClientID()
    throws JMSException
  {
    // Nothing is cached here; each call reads from the base.
    return super.getClientID();
  }

  public final String toString()
  {
    return super.toString();
  }

  public final ConnectionConsumer createConnectionConsumer(Destination paramDestination, String paramString, ServerSessionPool paramServerSessionPool, int paramInt)
    throws JMSException
  {
    // The arguments are the destination, the message selector, the server session pool and the
    // most messages per server session.
    return super.createConnectionConsumer(paramDestination,paramString,paramServerSessionPool,paramInt);
  }

  public final ConnectionConsumer createDurableConnectionConsumer(Topic paramTopic, String paramString1, String paramString2, ServerSessionPool paramServerSessionPool, int paramInt)
    throws JMSException
  {
    // The arguments are the topic, the durable subscription name, the selector, the pool and the
    // most messages per server session.
    return super.createDurableConnectionConsumer(paramTopic,paramString1,paramString2,paramServerSessionPool,paramInt);
  }

  /**
   * Java overload choice depends on the static type: an argument declared as Queue selects this
   * method, while the same queue held in a Destination variable selects the overload above.
   */
  public final ConnectionConsumer createConnectionConsumer(Queue paramQueue, String paramString, ServerSessionPool paramServerSessionPool, int paramInt)
    throws JMSException
  {
    return super.createConnectionConsumer(paramQueue,paramString,paramServerSessionPool,paramInt);
  }

  public final ConnectionMetaData getMetaData()
    throws JMSException
  {
    return super.getMetaData();
  }

  public final ExceptionListener getExceptionListener()
    throws JMSException
  {
    return super.getExceptionListener();
  }

  /**
   * Under JMS the flag marks the session as transacted, and the int is the acknowledge mode, which
   * is ignored when the flag is true; for example, createQueueSession(false,
   * Session.CLIENT_ACKNOWLEDGE) passes mode 2.
   */
  public final QueueSession createQueueSession(boolean paramBoolean, int paramInt)
    throws JMSException
  {
    return super.createQueueSession(paramBoolean,paramInt);
  }

  /**
   * This takes the same two arguments as createQueueSession but returns the general Session type.
   */
  public final Session createSession(boolean paramBoolean, int paramInt)
    throws JMSException
  {
    return super.createSession(paramBoolean,paramInt);
  }

  /**
   * The XAQueueSession exposes an XAResource that a transaction manager can enlist; it is built
   * entirely by the base.
   */
  public final XAQueueSession createXAQueueSession()
    throws JMSException
  {
    return super.createXAQueueSession();
  }

  /**
   * This is the general XASession form of the method above; the base decides what object comes
   * back.
   */
  public final XASession createXASession()
    throws JMSException
  {
    return super.createXASession();
  }

  public final void close()
    throws JMSException
  {
    // Under JMS, closing also closes this connection's sessions, producers and consumers, and a
    // second close must not throw.
    super.close();
  }

  public final void setClientID(String paramString)
    throws JMSException
  {
    // Under JMS, setting a client ID after any other action on the connection is expected to raise
    // an IllegalStateException.
    super.setClientID(paramString);
  }

  public final void setExceptionListener(ExceptionListener paramExceptionListener)
    throws JMSException
  {
    // The listener is told of connection problems that are reported asynchronously; the base
    // stores it.
    super.setExceptionListener(paramExceptionListener);
  }

  public final void start()
    throws JMSException
  {
    // Message delivery to consumers begins only after start; under JMS, calling it again while
    // started has no effect.
    super.start();
  }

  public final void stop()
    throws JMSException
  {
    // Under JMS, stop returns only once delivery has paused, and sending still works while the
    // connection is stopped.
    super.stop();
  }

  /**
   * From here to getLogger, each overload takes a message string plus zero to four objects, a
   * second string, or a Throwable, and forwards them unchanged, so formatting and filtering stay
   * in the base.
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
   * When the second argument's static type is String, this overload wins: enterMajor("q", "r")
   * comes here, while enterMajor("q", (Object) "r") uses the (String, Object) form.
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
   * The same rule holds: a String-typed second argument selects this method over the (String,
   * Object) overload.
   */
  public final void enterMinor(String paramString1, String paramString2)
  {
    super.enterMinor(paramString1,paramString2);
  }

  /**
   * The Throwable and both strings are passed by reference; nothing is caught or wrapped here.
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

  /**
   * The message and Throwable go to the base together, untouched.
   */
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
   * Returns the base's RALogger; no logger is created here.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }
}
