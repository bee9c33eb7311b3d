/*
 * Builds GenericXATopicConnectionFactory objects for a connection manager and forwards every other
 * call unchanged to the same-named ManagedFactoryBase method, returning its result. Apart from the
 * class created in createCF, the code is identical to the queue counterpart. Because this class
 * declares no fields, every property it exposes is stored and checked by the base. All overrides
 * and the class itself are final, so behavioural changes go into ManagedFactoryBase or into the
 * created topic factory.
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
 * Final, so neither createCF nor any forwarding method can be overridden further.
 */
public final class GenericManagedXATopicConnectionFactory extends ManagedFactoryBase
{
  public GenericManagedXATopicConnectionFactory()
  {
    // These are the same literal arguments the queue variant passes, so the base is configured
    // identically for both.
    super("Generic", true);
  }


  /**
   * Package-private and not declared to throw. Every call returns a new
   * GenericXATopicConnectionFactory holding this managed factory and the given ConnectionManager
   * exactly as received.
   */
  Object createCF(ConnectionManager cxManager)
  {
    return new GenericXATopicConnectionFactory(this, cxManager);
  }


  /**
   * Hands back the base's RALogger; nothing in this class caches it.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }


  /**
   * The log-writer setter and getter both declare ResourceException, so even reading the writer
   * needs a handler.
   */
  public final void setLogWriter(PrintWriter out)
    throws ResourceException
  {
    super.setLogWriter(out);
  }


  public final PrintWriter getLogWriter()
    throws ResourceException
  {
    return super.getLogWriter();
  }

  /**
   * Setters declare ResourceException and their paired getters do not, so any failure from the
   * base appears only when a value is written.
   */
  public final void setAutoCloseSession(boolean acs)
    throws ResourceException
  {
    super.setAutoCloseSession(acs);
  }


  public final boolean getAutoCloseSession()
  {
    return super.getAutoCloseSession();
  }


  public final void setSharingDisabled(boolean disable)
    throws ResourceException
  {
    super.setSharingDisabled(disable);
  }


  public final boolean getSharingDisabled()
  {
    return super.getSharingDisabled();
  }


  public final void setResourceAdapter(ResourceAdapter ra)
    throws ResourceException
  {
    super.setResourceAdapter(ra);
  }


  public final ResourceAdapter getResourceAdapter()
  {
    return super.getResourceAdapter();
  }


  public final void setClientId(String s)
    throws ResourceException
  {
    super.setClientId(s);
  }


  public final String getClientId()
  {
    return super.getClientId();
  }

  public final void setGroup(String s)
    throws ResourceException
  {
    super.setGroup(s);
  }


  public final String getGroup()
  {
    return super.getGroup();
  }


  public final void setProviderCustomization(String s)
    throws ResourceException
  {
    super.setProviderCustomization(s);
  }


  public final String getProviderCustomization()
  {
    return super.getProviderCustomization();
  }


  /**
   * Both overloads return Object, so the caller casts the result to the topic connection factory
   * interface it needs.
   */
  public final Object createConnectionFactory(ConnectionManager connmgr)
    throws ResourceException
  {
    return super.createConnectionFactory(connmgr);
  }


  public final Object createConnectionFactory()
    throws ResourceException
  {
    return super.createConnectionFactory();
  }


  /**
   * Subject and request info go to the base exactly as passed, null values included.
   */
  public final ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cri)
    throws ResourceException
  {
    return super.createManagedConnection(subject, cri);
  }


  /**
   * The candidate set is a raw Set; the chosen connection is whatever the base returns.
   */
  public final ManagedConnection matchManagedConnections(Set connectionSet, Subject subject, ConnectionRequestInfo cri)
    throws ResourceException
  {
    return super.matchManagedConnections(connectionSet, subject, cri);
  }


  public final String toString()
  {
    return super.toString();
  }


  public final void setRpResourceLocation(String loc)
    throws ResourceException
  {
    super.setRpResourceLocation(loc);
  }


  public final String getRpResourceLocation()
  {
    return super.getRpResourceLocation();
  }

  /**
   * equals and hashCode are delegated together so they stay consistent; changing one alone would
   * break lookups of factories in hash-based collections.
   */
  public final boolean equals(Object obj)
  {
    return super.equals(obj);
  }


  public final int hashCode()
  {
    return super.hashCode();
  }


  public final Set getInvalidConnections(Set connectionSet)
    throws ResourceException
  {
    return super.getInvalidConnections(connectionSet);
  }


  /**
   * The remaining public methods are logging hooks that pass their arguments to the base
   * unchanged.
   */
  public final void throwing(String methodName, Throwable t)
  {
    super.throwing(methodName, t);
  }


  public final void exdebug(String methodName, String methodInfo, Throwable t)
  {
    super.exdebug(methodName, methodInfo, t);
  }


  public final void enterMajor(String methodName)
  {
    super.enterMajor(methodName);
  }


  /**
   * A second argument declared as String selects this overload rather than the Object form below,
   * and so does a bare null literal, since String is the more specific type.
   */
  public final void enterMajor(String methodName, String param)
  {
    super.enterMajor(methodName, param);
  }


  public final void enterMajor(String methodName, Object param)
  {
    super.enterMajor(methodName, param);
  }


  /**
   * Entry traces take at most two extra values; more must be packed into one object.
   */
  public final void enterMajor(String methodName, Object param1, Object param2)
  {
    super.enterMajor(methodName, param1, param2);
  }


  public final void enterMinor(String methodName)
  {
    super.enterMinor(methodName);
  }


  public final void enterMinor(String methodName, String param)
  {
    super.enterMinor(methodName, param);
  }


  public final void enterMinor(String methodName, Object param)
  {
    super.enterMinor(methodName, param);
  }


  public final void enterMinor(String methodName, Object param1, Object param2)
  {
    super.enterMinor(methodName, param1, param2);
  }


  public final void exitMinor(String methodName)
  {
    super.exitMinor(methodName);
  }


  /**
   * The retval forms of the exit hooks carry the value being returned so it can be traced.
   */
  public final void exitMinor(String methodName, Object retval)
  {
    super.exitMinor(methodName, retval);
  }


  public final void exitMajor(String methodName)
  {
    super.exitMajor(methodName);
  }


  public final void exitMajor(String methodName, Object retval)
  {
    super.exitMajor(methodName, retval);
  }


  public final void config(String msg)
  {
    super.config(msg);
  }


  /**
   * Unlike debug and warn, config's optional argument is typed String.
   */
  public final void config(String msg, String arg)
  {
    super.config(msg, arg);
  }


  /**
   * The debug overloads need at least one argument; for a message alone use config(msg) or
   * txdebug(msg).
   */
  public final void debug(String msg, Object arg)
  {
    super.debug(msg, arg);
  }


  public final void debug(String msg, Object arg1, Object arg2)
  {
    super.debug(msg, arg1, arg2);
  }


  public final void debug(String msg, Object arg1, Object arg2, Object arg3)
  {
    super.debug(msg, arg1, arg2, arg3);
  }


  public final void debug(String msg, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    super.debug(msg, arg1, arg2, arg3, arg4);
  }


  public final void condebug(String msg, Object arg)
  {
    super.condebug(msg, arg);
  }


  public final void condebug(String msg, Object arg1, Object arg2)
  {
    super.condebug(msg, arg1, arg2);
  }


  public final void condebug(String msg, Object arg1, Object arg2, Object arg3)
  {
    super.condebug(msg, arg1, arg2, arg3);
  }


  public final void createMsg(String msg, Object arg)
  {
    super.createMsg(msg, arg);
  }


  public final void destroyMsg(String msg, Object arg)
  {
    super.destroyMsg(msg, arg);
  }


  public final void warn(String msg, Object arg)
  {
    super.warn(msg, arg);
  }


  public final void warn(String msg, Object arg1, Object arg2)
  {
    super.warn(msg, arg1, arg2);
  }


  /**
   * txdebug alone offers a message-only form as well as forms taking up to four arguments.
   */
  public final void txdebug(String msg)
  {
    super.txdebug(msg);
  }


  public final void txdebug(String msg, Object arg)
  {
    super.txdebug(msg, arg);
  }


  public final void txdebug(String msg, Object arg1, Object arg2)
  {
    super.txdebug(msg, arg1, arg2);
  }


  public final void txdebug(String msg, Object arg1, Object arg2, Object arg3)
  {
    super.txdebug(msg, arg1, arg2, arg3);
  }


  public final void txdebug(String msg, Object arg1, Object arg2, Object arg3, Object arg4)
  {
    super.txdebug(msg, arg1, arg2, arg3, arg4);
  }


  /**
   * ltdebug stops at two arguments.
   */
  public final void ltdebug(String msg, Object arg)
  {
    super.ltdebug(msg, arg);
  }


  public final void ltdebug(String msg, Object arg1, Object arg2)
  {
    super.ltdebug(msg, arg1, arg2);
  }
}
