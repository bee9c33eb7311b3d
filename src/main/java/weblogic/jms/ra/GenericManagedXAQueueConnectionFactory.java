/*
 * Builds GenericXAQueueConnectionFactory objects for a connection manager and hands every other
 * call to ManagedFactoryBase. The constructor fixes the base-class arguments. Every other public
 * method forwards its arguments unchanged to the same-named base method and returns that method's
 * result. No fields are declared here, so settings such as the log writer, client id, group and
 * sharing flags are read and written through the base. The class and all its overrides are final,
 * so changes in behaviour belong in ManagedFactoryBase or in the factory type that createCF
 * returns.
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
 * Final, so no subclass can replace createCF or the forwarding methods; a variant needs its own
 * sibling class like this one.
 */
public final class GenericManagedXAQueueConnectionFactory extends ManagedFactoryBase
{
  public GenericManagedXAQueueConnectionFactory()
  {
    // The two literal arguments are the same ones the topic counterpart passes, so the queue and
    // topic factories differ only in what createCF returns.
    super("Generic", true);
  }


  /**
   * Package-private and not declared to throw. Each call makes a new
   * GenericXAQueueConnectionFactory, passing this managed factory and the caller's
   * ConnectionManager unchanged, so the created factory keeps a reference to this instance.
   */
  Object createCF(ConnectionManager cxManager)
  {
    return new GenericXAQueueConnectionFactory(this, cxManager);
  }


  /**
   * Returns the base's RALogger; the logging methods further down call the base methods directly
   * and do not go through this getter.
   */
  public final RALogger getLogger()
  {
    return super.getLogger();
  }


  /**
   * Both log-writer accessors declare ResourceException, unlike the plain getters below, so
   * callers must handle a checked failure on reads as well as writes.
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
   * Each setter from here down declares ResourceException while its matching getter does not, so
   * any failure the base reports shows up only on the write.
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
   * Both createConnectionFactory overloads return the base result typed as Object, so callers must
   * cast it to the connection factory interface they expect.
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
   * The Subject and ConnectionRequestInfo are passed through as received, null included.
   */
  public final ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo cri)
    throws ResourceException
  {
    return super.createManagedConnection(subject, cri);
  }


  /**
   * Takes a raw Set of candidate connections and returns whatever the base selects from it.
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
   * equals and hashCode both defer to the base, so the pair stays consistent; overriding only one
   * of them here would break hash-based lookups of factories.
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
   * From here to the end every method is a logging hook forwarded with identical arguments; being
   * public, any holder of this factory can call them.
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
   * When the second argument is declared as String, Java picks this overload over the Object one
   * below; a bare null literal also resolves here as the more specific type.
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
   * Entry traces carry at most two parameter values, so a caller with more must combine them into
   * one object.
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


  /**
   * The exit overloads mirror the entry ones, with the retval form carrying the traced return
   * value.
   */
  public final void exitMinor(String methodName)
  {
    super.exitMinor(methodName);
  }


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
   * config takes its optional argument as a String, not as an Object like the debug and warn
   * families.
   */
  public final void config(String msg, String arg)
  {
    super.config(msg, arg);
  }


  /**
   * debug takes one to four Object arguments and has no message-only form; a bare message needs
   * config(msg) or txdebug(msg) instead.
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
   * txdebug is the only family here with both a message-only form and up to four arguments.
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
   * ltdebug accepts one or two arguments only.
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
