/*
 * Provides the final XA topic connection type of this resource adapter, where every method,
 * logging and JMS alike, calls the same-named method of XATopicConnectionBase with the same
 * arguments and returns its result unchanged. The logging group meets the RALog part of
 * GenericXATopicConnectionInterface, and the connection group meets its Connection,
 * TopicConnection, XAConnection and XATopicConnection parts. All state, including the pool entry
 * and managed connection given at construction, lives in the base class; this type adds no fields
 * or checks of its own.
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
import javax.jms.TopicSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;

/**
 * Declared final, so callers see exactly the base-class behaviour forwarded below; any change in
 * behaviour has to be made in XATopicConnectionBase.
 */
public final class GenericXATopicConnection extends XATopicConnectionBase implements GenericXATopicConnectionInterface
{

   // Logging overrides
   public final void condebug(String msg, Object param0) { super.condebug(msg,param0); }
   /**
    * The logging overloads differ only in arity, and Java picks one at compile time by argument
    * count and static types; each one passes its message and parameters on in the order received.
    */
   public final void condebug(String msg, Object param0, Object param1) { super.condebug(msg,param0,param1); }
   public final void condebug(String msg, Object param0, Object param1, Object param2) { super.condebug(msg,param0,param1,param2); }
   public final void config(String msg) { super.config(msg); }
   public final void config(String msg, String detail) { super.config(msg,detail); }
   public final void createMsg(String op, Object obj) { super.createMsg(op,obj); }
   public final void debug(String msg, Object param0) { super.debug(msg,param0); }
   public final void debug(String msg, Object param0, Object param1) { super.debug(msg,param0,param1); }
   public final void debug(String msg, Object param0, Object param1, Object param2) { super.debug(msg,param0,param1,param2); }
   public final void debug(String msg, Object param0, Object param1, Object param2, Object param3) { super.debug(msg,param0,param1,param2,param3); }
   public final void destroyMsg(String op, Object obj) { super.destroyMsg(op,obj); }
   public final void enterMajor(String method) { super.enterMajor(method); }
   public final void enterMajor(String method, Object param0) { super.enterMajor(method,param0); }
   public final void enterMajor(String method, Object param0, Object param1) { super.enterMajor(method,param0,param1); }
   /**
    * A call such as enterMajor("open", "pooled") with two String arguments binds to this
    * String-detail overload, not the Object one above, because String is the more specific type;
    * enterMinor below resolves the same way.
    */
   public final void enterMajor(String method, String detail) { super.enterMajor(method,detail); }
   public final void enterMinor(String method) { super.enterMinor(method); }
   public final void enterMinor(String method, Object param0) { super.enterMinor(method,param0); }
   public final void enterMinor(String method, Object param0, Object param1) { super.enterMinor(method,param0,param1); }
   public final void enterMinor(String method, String detail) { super.enterMinor(method,detail); }
   public final void exdebug(String method, String msg, Throwable th) { super.exdebug(method,msg,th); }
   public final void exitMajor(String method) { super.exitMajor(method); }
   public final void exitMajor(String method, Object result) { super.exitMajor(method,result); }
   public final void exitMinor(String method) { super.exitMinor(method); }
   public final void exitMinor(String method, Object result) { super.exitMinor(method,result); }
   public final void ltdebug(String msg, Object param0) { super.ltdebug(msg,param0); }
   public final void ltdebug(String msg, Object param0, Object param1) { super.ltdebug(msg,param0,param1); }
   public final void throwing(String method, Throwable th) { super.throwing(method,th); }
   public final void txdebug(String msg) { super.txdebug(msg); }
   public final void txdebug(String msg, Object param0) { super.txdebug(msg,param0); }
   public final void txdebug(String msg, Object param0, Object param1) { super.txdebug(msg,param0,param1); }
   public final void txdebug(String msg, Object param0, Object param1, Object param2) { super.txdebug(msg,param0,param1,param2); }
   public final void txdebug(String msg, Object param0, Object param1, Object param2, Object param3) { super.txdebug(msg,param0,param1,param2,param3); }
   public final void warn(String msg, Object param0) { super.warn(msg,param0); }
   public final void warn(String msg, Object param0, Object param1) { super.warn(msg,param0,param1); }
   public final RALogger getLogger() { return super.getLogger(); }

   // Connection overrides
   public final String getClientID() throws JMSException { return super.getClientID(); }
   public final String toString() { return super.toString(); }
   /**
    * An argument whose static type is Destination lands here, while a caller holding a Topic
    * reference reaches the Topic overload two lines below, because overload choice prefers the
    * more specific static type.
    */
   public final ConnectionConsumer createConnectionConsumer(Destination dest, String sel, ServerSessionPool pool, int max) throws JMSException { return super.createConnectionConsumer(dest,sel,pool,max); }
   /**
    * The durable variant also takes a subscription name, which is passed through unchanged
    * together with the selector, session pool and message limit.
    */
   public final ConnectionConsumer createDurableConnectionConsumer(Topic topic, String subscriptionName, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException { return super.createDurableConnectionConsumer(topic,subscriptionName,messageSelector,sessionPool,maxMessages); }
   public final ConnectionConsumer createConnectionConsumer(Topic topic, String messageSelector, ServerSessionPool sessionPool, int maxMessages) throws JMSException { return super.createConnectionConsumer(topic,messageSelector,sessionPool,maxMessages); }
   public final ConnectionMetaData getMetaData() throws JMSException { return super.getMetaData(); }
   public final ExceptionListener getExceptionListener() throws JMSException { return super.getExceptionListener(); }
   /**
    * createSession returns a plain Session and createTopicSession returns a TopicSession; both
    * pass the transacted flag and mode value straight through without checking them.
    */
   public final Session createSession(boolean tx, int sessionType) throws JMSException { return super.createSession(tx,sessionType); }
   public final TopicSession createTopicSession(boolean transacted, int acknowledgeMode) throws JMSException { return super.createTopicSession(transacted,acknowledgeMode); }
   /**
    * The XA session factories take no arguments, so the transacted and acknowledge settings of the
    * non-XA calls above have no counterpart here.
    */
   public final XASession createXASession() throws JMSException { return super.createXASession(); }
   public final XATopicSession createXATopicSession() throws JMSException { return super.createXATopicSession(); }
   /**
    * close, setClientID, setExceptionListener, start and stop are forwarded with no local checks,
    * so any ordering rules or state changes are whatever the base class enforces.
    */
   public final void close() throws JMSException { super.close(); }
   public final void setClientID(String clientID) throws JMSException { super.setClientID(clientID); }
   public final void setExceptionListener(ExceptionListener listener) throws JMSException { super.setExceptionListener(listener); }
   public final void start() throws JMSException { super.start(); }
   public final void stop() throws JMSException { super.stop(); }
   
   /**
    * Package-private, so only classes in weblogic.jms.ra can create these connections; a
    * JMSException from the base constructor propagates unchanged.
    */
   GenericXATopicConnection(ConnectionSubpool.Entry poolEntry, ManagedConnectionImpl mci) throws JMSException
   {
      // The pool entry and managed connection go to the base constructor as given; no field of
      // this class keeps them.
      super(poolEntry, mci);
   }

}
