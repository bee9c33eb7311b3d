/*
 * Provides the final XA topic connection factory type of this resource adapter, where every
 * method, including the JNDI Reference accessors, calls the same-named method of
 * XATopicConnectionFactoryBase with the same arguments and returns its result unchanged. The
 * package-private constructor hands the managed factory and connection manager to the base, where
 * all state lives. GenericXATopicConnectionFactoryInterface adds Referenceable and Serializable to
 * XATopicConnectionFactory, and getReference and setReference cover the Referenceable part.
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
 * Final, with final methods, so every call made through the factory interface reaches the
 * base-class logic by one fixed route.
 */
public final class GenericXATopicConnectionFactory extends XATopicConnectionFactoryBase implements GenericXATopicConnectionFactoryInterface
{

   // Logging overrides
   public final void condebug(String msg, Object param0) { super.condebug(msg,param0); }
   /**
    * The logging overloads differ only in arity and are chosen at compile time by argument count
    * and static types; arguments are passed on in the order received.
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
    * Two String arguments bind here rather than to the Object overload above; for example,
    * enterMajor("create", "xa") takes this String-detail form.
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
   
   // ConnectionFactory overrides
   public final Connection createConnection() throws JMSException { return super.createConnection(); }
   /**
    * The user name and password are passed through as received; nothing here checks, stores or
    * logs them.
    */
   public final Connection createConnection(String userName, String password) throws JMSException { return super.createConnection(userName,password); }
   public final String toString() { return super.toString(); }
   /**
    * The topic and XA-topic creators return the narrower TopicConnection and XATopicConnection
    * types, while createConnection and createXAConnection return the general Connection and
    * XAConnection; each is forwarded separately so that every declared return type is met.
    */
   public final TopicConnection createTopicConnection() throws JMSException { return super.createTopicConnection(); }
   public final TopicConnection createTopicConnection(String userName, String password) throws JMSException { return super.createTopicConnection(userName,password); }
   public final XAConnection createXAConnection() throws JMSException { return super.createXAConnection(); }
   public final XAConnection createXAConnection(String userName, String password) throws JMSException { return super.createXAConnection(userName,password); }
   public final XATopicConnection createXATopicConnection() throws JMSException { return super.createXATopicConnection(); }
   public final XATopicConnection createXATopicConnection(String username, String password) throws JMSException { return super.createXATopicConnection(username,password); }
   /**
    * A NamingException from the base propagates from getReference as is; setReference keeps
    * nothing here and only forwards the given Reference.
    */
   public final Reference getReference() throws NamingException { return super.getReference(); }
   public final void setReference(Reference jndiReference) { super.setReference(jndiReference); }
   

   /**
    * Package-private, so only classes in weblogic.jms.ra can build a factory, and they must supply
    * the managed factory and connection manager.
    */
   GenericXATopicConnectionFactory(ManagedFactoryBase managedFactory, ConnectionManager cxMgr)
   {
      // Both arguments go to the base constructor as given; this class has no fields of its own.
      super(managedFactory, cxMgr);
   }

}
