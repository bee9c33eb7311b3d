/*
 * Provides a JMS queue connection factory in which every operation is passed unchanged to
 * QueueConnectionFactoryBase, covering connection creation, JNDI reference handling and logging,
 * so the actual behaviour lives in that base class. Through GenericQueueConnectionFactoryInterface
 * it can be used wherever a QueueConnectionFactory, a resource-adapter Referenceable or a
 * Serializable object is expected. Code in this package builds it from a managed factory and a
 * connection manager, and callers then ask it for connections.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.spi.ConnectionManager;

/**
 * The class is final, so no subclass can alter the forwarding, and any change in behaviour has to
 * be made in QueueConnectionFactoryBase.
 */
final public class GenericQueueConnectionFactory extends weblogic.jms.ra.QueueConnectionFactoryBase implements weblogic.jms.ra.GenericQueueConnectionFactoryInterface {

  /**
   * The constructor is package-private, so only classes in weblogic.jms.ra can create a factory,
   * and both arguments go straight to the base constructor with no checks here.
   */
  GenericQueueConnectionFactory(weblogic.jms.ra.ManagedFactoryBase mcf,
                                 ConnectionManager cm)
  {
    super(mcf, cm);
  }
   /**
    * @return the string representation of the Connection Factory
    */
  final public String toString() {
    return super.toString();
  }
   /**
    * Creates a JMS Connection.
    * @return A JMS connection.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public Connection createConnection() throws JMSException {
    // Returns the generic Connection type, and the connection object itself is produced by the
    // base class.
    return super.createConnection();
  }

  final public Connection createConnection(String userName, String password)
   throws JMSException
  {
    // The credentials are passed on untouched, so how a null or empty user name or password is
    // handled is up to the base class.
    return super.createConnection(userName, password);
  }
   /**
    * Creates a <CODE>QueueConnection</CODE> with the default user identity.
    * @return a newly created queue connection.
    * @exception JMSException - A general JMS Error ocurred
    */

  final public QueueConnection createQueueConnection() throws JMSException {
    // This queue-specific form is required by QueueConnectionFactory and hands back a
    // QueueConnection instead of a plain Connection.
    return super.createQueueConnection();
  }

  final public QueueConnection createQueueConnection(String userName,
                                                       String password)
   throws JMSException
  {
    return super.createQueueConnection(userName, password);
  }

  final public Reference getReference() throws NamingException {
    // Together with setReference, this meets the javax.resource.Referenceable contract so the
    // factory can be bound in a JNDI naming context, and a NamingException from the base class
    // propagates to the caller.
    return super.getReference();
  }

  final public void setReference(Reference reference) {
    super.setReference(reference);
  }

  /**
   * The logging overloads that follow take a fixed count of extra arguments, from none up to four,
   * instead of varargs, and each forwards its message and arguments unchanged to the base method
   * with the same signature.
   */
  final public void condebug(String msg, Object param0) {
    super.condebug(msg, param0);
  }

  final public void condebug(String msg, Object param0, Object param1) {
    super.condebug(msg, param0, param1);
  }

  final public void condebug(String msg, Object param0, Object param1,
                                Object param2)
  {
    super.condebug(msg, param0, param1, param2);
  }

  final public void config(String msg) {
    super.config(msg);
  }

  final public void config(String msg, String param0) {
    super.config(msg, param0);
  }

  final public void createMsg(String msg, Object param0) {
    super.createMsg(msg, param0);
  }

  final public void debug(String msg, Object param0) {
    super.debug(msg, param0);
  }

  final public void debug(String msg, Object param0, Object param1) {
    super.debug(msg, param0, param1);
  }

  final public void debug(String msg, Object param0, Object param1,
                             Object param2)
  {
    super.debug(msg, param0, param1, param2);
  }

  final public void debug(String msg, Object param0, Object param1,
                             Object param2, Object param3)
  {
    super.debug(msg, param0, param1, param2, param3);
  }

  final public void destroyMsg(String msg, Object param0) {
    super.destroyMsg(msg, param0);
  }

  final public void enterMajor(String msg) {
    super.enterMajor(msg);
  }

  final public void enterMajor(String msg, Object param0) {
    super.enterMajor(msg, param0);
  }

  final public void enterMajor(String msg, Object param0, Object param1) {
    super.enterMajor(msg, param0, param1);
  }

  /**
   * Java picks this String overload at compile time when the argument's static type is String and
   * picks the Object overload above otherwise, and both forward to the matching base method.
   */
  final public void enterMajor(String msg, String param0) {
    super.enterMajor(msg, param0);
  }

  final public void enterMinor(String msg) {
    super.enterMinor(msg);
  }

  final public void enterMinor(String msg, Object param0) {
    super.enterMinor(msg, param0);
  }

  final public void enterMinor(String msg, Object param0, Object param1) {
    super.enterMinor(msg, param0, param1);
  }

  final public void enterMinor(String msg, String param0) {
    super.enterMinor(msg, param0);
  }

  final public void exdebug(String msg, String param0, Throwable x) {
    super.exdebug(msg, param0, x);
  }

  final public void exitMajor(String msg) {
    super.exitMajor(msg);
  }

  final public void exitMajor(String msg, Object param0) {
    super.exitMajor(msg, param0);
  }

  final public void exitMinor(String msg) {
    super.exitMinor(msg);
  }

  final public void exitMinor(String msg, Object param0) {
    super.exitMinor(msg, param0);
  }

  final public void ltdebug(String msg, Object param0) {
    super.ltdebug(msg, param0);
  }

  final public void ltdebug(String msg, Object param0, Object param1) {
    super.ltdebug(msg, param0, param1);
  }

  /**
   * Passes the message together with the Throwable to the base class, so the exception is recorded
   * along with its text.
   */
  final public void throwing(String msg, Throwable x) {
    super.throwing(msg, x);
  }

  final public void txdebug(String msg) {
    super.txdebug(msg);
  }

  final public void txdebug(String msg, Object param0) {
    super.txdebug(msg, param0);
  }

  final public void txdebug(String msg, Object param0, Object param1) {
    super.txdebug(msg, param0, param1);
  }

  final public void txdebug(String msg, Object param0, Object param1,
                               Object param2)
  {
    super.txdebug(msg, param0, param1, param2);
  }

  final public void txdebug(String msg, Object param0, Object param1,
                               Object param2, Object param3)
  {
    super.txdebug(msg, param0, param1, param2, param3);
  }

  final public void warn(String msg, Object param0) {
    super.warn(msg, param0);
  }

  final public void warn(String msg, Object param0, Object param1) {
    super.warn(msg, param0, param1);
  }

  /**
   * Returns whatever RALogger the base class holds, since no logger is created or cached here.
   */
  final public weblogic.jms.ra.RALogger getLogger() {
    return super.getLogger();
  }
}
