/*
 * Exposes an XA JMS queue connection factory through the JCA managed-connection-factory methods,
 * each one public, final and handed unchanged to ManagedFactoryBase. The class has no fields of
 * its own, so any property, connection or logging state is held by the base. The constructor fixes
 * the base to the string "WL" and a true flag, and the setters then adjust the base's properties.
 * createCF alone has its own logic: it joins this managed factory with a ConnectionManager in a
 * new WLXAQueueConnectionFactory.
 */
package weblogic.jms.ra;

import java.io.PrintWriter;
import java.util.Set;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ResourceAdapter;
import javax.security.auth.Subject;

/**
 * A WebLogic specific JMS QueueConnectionFactory
 */
public final class WLManagedXAQueueConnectionFactory extends ManagedFactoryBase
{
  /**
   * The constructor has no parameters, so it can be instantiated reflectively and then configured
   * through the setters; each instance begins from the same "WL" string and true flag.
   */
  public WLManagedXAQueueConnectionFactory()
  {
    super("WL",true);
  }

  /* Final methods so we are guaranteed the super class methods are invoked */

  public final boolean equals(Object o) {
    // equals and hashCode both defer to the base and so stay consistent; overriding just one of
    // them here would let equal factories end up in different hash buckets.
    return super.equals(o);
  }

  public final boolean getAutoCloseSession() {
    return super.getAutoCloseSession();
  }

  public final boolean getSharingDisabled() {
    return super.getSharingDisabled();
  }

  public final int hashCode() {
    return super.hashCode();
  }

  public final PrintWriter getLogWriter() throws  ResourceException {
    return super.getLogWriter();
  }

  public final Object createConnectionFactory() throws ResourceException {
    return super.createConnectionFactory();
  }

  public final Object createConnectionFactory(ConnectionManager cxManager)
    throws  ResourceException {
    // The connection manager is forwarded untouched; the concrete type this class contributes is
    // picked in createCF, not here.
    return super.createConnectionFactory(cxManager);
  }

  public final String getClientId() {
    return super.getClientId();
  }

  public final String getGroup() {
    return super.getGroup();
  }

  public final String getProviderCustomization() {
    return super.getProviderCustomization();
  }

  public final String getRpResourceLocation() {
    return super.getRpResourceLocation();
  }

  public final String toString() {
    return super.toString();
  }

  public final Set getInvalidConnections(Set connectionSet)
    throws  ResourceException {
    // The set is a raw Set handed on unchanged, so nothing checks element types at this layer; any
    // ResourceException raised by the base propagates to the caller.
    return super.getInvalidConnections(connectionSet);
  }

  public final ManagedConnection createManagedConnection(Subject subject,
                                                         ConnectionRequestInfo cri)
    throws  ResourceException {
    // Subject and request info are forwarded as received, null included; creating and matching
    // pooled connections are left wholly to the base.
    return super.createManagedConnection(subject,cri);
  }

  public final ManagedConnection matchManagedConnections(Set connectionSet,
                                                         Subject subject,
                                                         ConnectionRequestInfo cri)
    throws  ResourceException {
    return super.matchManagedConnections(connectionSet,subject,cri);
  }

  public final ResourceAdapter getResourceAdapter() {
    return super.getResourceAdapter();
  }

  /**
   * No setter validates or keeps a value; each forwards to the base and declares ResourceException
   * only so a failure in the base reaches the caller.
   */
  public final void setAutoCloseSession(boolean autoCloseSession) throws  ResourceException {
    super.setAutoCloseSession(autoCloseSession);
  }

  public final void setClientId(String clientId) throws  ResourceException {
    super.setClientId(clientId);
  }

  public final void setGroup(String group) throws  ResourceException {
    super.setGroup(group);
  }

  public final void setLogWriter(PrintWriter out) throws  ResourceException {
    super.setLogWriter(out);
  }

  public final void setProviderCustomization(String value)
    throws  ResourceException {
    super.setProviderCustomization(value);
  }

  public final void setResourceAdapter(ResourceAdapter cAdapter)
    throws  ResourceException {
    super.setResourceAdapter(cAdapter);
  }

  public final void setRpResourceLocation(String location) throws  ResourceException {
    super.setRpResourceLocation(location);
  }

  public final void setSharingDisabled(boolean disabled) throws  ResourceException {
    super.setSharingDisabled(disabled);
  }

  public final void condebug(String msg, Object arg)
  {
    // The logging overloads take fixed numbers of extra Object arguments, not varargs; condebug
    // accepts one to three, so passing four requires a new overload both here and in the base.
    super.condebug(msg,arg);
  }

  public final void condebug(String msg, Object arg1, Object arg2)
  {
    super.condebug(msg,arg1,arg2);
  }

  public final void condebug(String msg, Object arg1, Object arg2, Object arg3)
  {
    super.condebug(msg,arg1,arg2,arg3);
  }

  public final void config(String msg)
  {
    super.config(msg);
  }

  public final void config(String msg, String arg)
  {
    super.config(msg,arg);
  }

  public final void createMsg(String msg, Object arg)
  {
    super.createMsg(msg,arg);
  }

  public final void debug(String msg, Object arg)
  {
    super.debug(msg,arg);
  }

  public final void debug(String msg, Object arg1, Object arg2)
  {
    super.debug(msg,arg1,arg2);
  }

  public final void debug(String msg, Object arg1, Object arg2, Object arg3)
  {
    super.debug(msg,arg1,arg2,arg3);
  }

  public final void debug(String msg, Object arg1, Object arg2, Object arg3,
                          Object arg4)
  {
    super.debug(msg,arg1,arg2,arg3,arg4);
  }

  public final void destroyMsg(String msg, Object arg)
  {
    super.destroyMsg(msg,arg);
  }

  public final void enterMajor(String method)
  {
    super.enterMajor(method);
  }

  public final void enterMajor(String method, Object arg)
  {
    super.enterMajor(method,arg);
  }

  public final void enterMajor(String method, Object arg1, Object arg2)
  {
    super.enterMajor(method,arg1,arg2);
  }

  public final void enterMajor(String method, String arg)
  {
    // Java picks overloads by static type at compile time: enterMajor("m", "x") arrives here,
    // while enterMajor("m", (Object) "x") goes to the Object form; enterMinor divides the same
    // way.
    super.enterMajor(method,arg);
  }

  public final void enterMinor(String method)
  {
    super.enterMinor(method);
  }

  public final void enterMinor(String method, Object arg)
  {
    super.enterMinor(method,arg);
  }

  public final void enterMinor(String method, Object arg1, Object arg2)
  {
    super.enterMinor(method,arg1,arg2);
  }

  public final void enterMinor(String method, String arg)
  {
    super.enterMinor(method,arg);
  }

  public final void exdebug(String method, String msg, Throwable t)
  {
    super.exdebug(method,msg,t);
  }

  public final void exitMajor(String method)
  {
    super.exitMajor(method);
  }

  public final void exitMajor(String method, Object arg)
  {
    super.exitMajor(method,arg);
  }

  public final void exitMinor(String method)
  {
    super.exitMinor(method);
  }

  public final void exitMinor(String method, Object arg)
  {
    super.exitMinor(method,arg);
  }

  public final void ltdebug(String msg, Object arg)
  {
    super.ltdebug(msg,arg);
  }

  public final void ltdebug(String msg, Object arg1, Object arg2)
  {
    super.ltdebug(msg,arg1,arg2);
  }

  public final void throwing(String method, Throwable t)
  {
    super.throwing(method,t);
  }

  public final void txdebug(String msg)
  {
    super.txdebug(msg);
  }

  public final void txdebug(String msg, Object arg)
  {
    super.txdebug(msg,arg);
  }

  public final void txdebug(String msg, Object arg1, Object arg2)
  {
    super.txdebug(msg,arg1,arg2);
  }

  public final void txdebug(String msg, Object arg1, Object arg2, Object arg3)
  {
    super.txdebug(msg,arg1,arg2,arg3);
  }

  public final void txdebug(String msg, Object arg1, Object arg2, Object arg3,
                           Object arg4)
  {
    // This five-parameter form is the widest txdebug; debug also tops out at four extra arguments,
    // and condebug tops out at three.
    super.txdebug(msg,arg1,arg2,arg3,arg4);
  }

  public final void warn(String msg, Object arg)
  {
    super.warn(msg,arg);
  }

  public final void warn(String msg, Object arg1, Object arg2)
  {
    super.warn(msg,arg1,arg2);
  }

  public final RALogger getLogger()
  {
    return super.getLogger();
  }

  /**
   * Package-private and not final, unlike the public methods; it returns a new
   * WLXAQueueConnectionFactory on every call, built from this managed factory and cm exactly as
   * passed, null included.
   */
  Object createCF(ConnectionManager cm)
  {
    return new WLXAQueueConnectionFactory(this,cm);
  }
}
