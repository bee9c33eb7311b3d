/*
 * Supplies the topic variant of a managed connection factory, built the same way as the queue one
 * but producing topic connection factories. The constructor sets two values on ManagedFactoryBase,
 * and every public method is a final override that forwards straight to super with its arguments
 * untouched. Lifecycle, validation, configuration and logging therefore behave exactly as the base
 * defines them. Only createCF adds code, pairing this factory with a ConnectionManager to build a
 * GenericTopicConnectionFactory.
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

public final class GenericManagedTopicConnectionFactory extends ManagedFactoryBase {

   /**
    * Uses the same "Generic" label and false flag as the queue variant, so on the base side the
    * two differ only in what createCF returns. The XA variant passes true instead.
    */
   public GenericManagedTopicConnectionFactory() {
      super("Generic",false);
   }
   
   /**
    * Both equals and hashCode below defer to the base, which keeps the two in agreement as a
    * hash-based container requires.
    */
   @Override
   public final boolean equals(Object obj) {
      return super.equals(obj);
   }
   
   @Override
   public final boolean getAutoCloseSession() {
      return super.getAutoCloseSession();
   }
   
   @Override
   public final boolean getSharingDisabled() {
      return super.getSharingDisabled();
   }
   
   @Override
   public final int hashCode() {
      return super.hashCode();
   }
   
   @Override
   public final PrintWriter getLogWriter() throws ResourceException {
      return super.getLogWriter();
   }
   
   /**
    * Both createConnectionFactory forms forward unchanged, so the handling of a missing or null
    * manager is the base's.
    */
   @Override
   public final Object createConnectionFactory() throws ResourceException {
      return super.createConnectionFactory();
   }
   
   @Override
   public final Object createConnectionFactory(ConnectionManager cmgr) throws ResourceException {
      return super.createConnectionFactory(cmgr);
   }
   
   @Override
   public final String getClientId() {
      return super.getClientId();
   }
   
   @Override
   public final String getGroup() {
      return super.getGroup();
   }
   
   @Override
   public final String getProviderCustomization() {
      return super.getProviderCustomization();
   }
   
   @Override
   public final String getRpResourceLocation() {
      return super.getRpResourceLocation();
   }
   
   @Override
   public final String toString() {
      return super.toString();
   }
   
   /**
    * The set of connections to check goes to the base as received, and the result is whatever the
    * base returns.
    */
   @Override
   public final Set getInvalidConnections(Set connectionSet) throws ResourceException {
      return super.getInvalidConnections(connectionSet);
   }
   
   /**
    * Physical connection creation and the matchManagedConnections lookup below are both base
    * behaviour, with Subject and request info forwarded unchanged, including nulls.
    */
   @Override
   public final ManagedConnection createManagedConnection(Subject subject,
         ConnectionRequestInfo info) throws ResourceException {
      return super.createManagedConnection(subject, info);
   }
   
   @Override
   public final ManagedConnection matchManagedConnections(Set connectionSet, Subject subject,
         ConnectionRequestInfo info) throws ResourceException {
      return super.matchManagedConnections(connectionSet, subject, info);
   }
   
   /**
    * The resource adapter link is read here and written by setResourceAdapter below, both through
    * the base.
    */
   @Override
   public final ResourceAdapter getResourceAdapter() {
      return super.getResourceAdapter();
   }
   
   /**
    * Every setter from here through setSharingDisabled forwards its value to the base, and a
    * ResourceException it throws passes straight out to the caller.
    */
   @Override
   public final void setAutoCloseSession(boolean b) throws ResourceException {
      super.setAutoCloseSession(b);
   }
   
   @Override
   public final void setClientId(String s) throws ResourceException {
      super.setClientId(s);
   }
   
   @Override
   public final void setGroup(String s) throws ResourceException {
      super.setGroup(s);
   }
   
   @Override
   public final void setLogWriter(PrintWriter out) throws ResourceException {
      super.setLogWriter(out);
   }
   
   @Override
   public final void setProviderCustomization(String s) throws ResourceException {
      super.setProviderCustomization(s);
   }
   
   @Override
   public final void setResourceAdapter(ResourceAdapter ra) throws ResourceException {
      super.setResourceAdapter(ra);
   }
   
   @Override
   public final void setRpResourceLocation(String s) throws ResourceException {
      super.setRpResourceLocation(s);
   }
   
   @Override
   public final void setSharingDisabled(boolean b) throws ResourceException {
      super.setSharingDisabled(b);
   }

   /**
    * The debug, trace and warning overloads that follow only call super with the same arguments,
    * so what gets logged, and at which level, is decided in the base.
    */
   @Override
   public final void condebug(String msg, Object arg1) {
      super.condebug(msg, arg1);
   }
   
   @Override
   public final void condebug(String msg, Object arg1, Object arg2) {
      super.condebug(msg, arg1, arg2);
   }
   
   @Override
   public final void condebug(String msg, Object arg1, Object arg2, Object arg3) {
      super.condebug(msg, arg1, arg2, arg3);
   }
   
   @Override
   public final void config(String msg) {
      super.config(msg);
   }
   
   @Override
   public final void config(String m, String arg) {
      super.config(m, arg);
   }
   
   @Override
   public final void createMsg(String msg, Object arg) {
      super.createMsg(msg, arg);
   }
   
   @Override
   public final void debug(String msg, Object arg) {
      super.debug(msg, arg);
   }
   
   @Override
   public final void debug(String msg, Object arg1, Object arg2) {
      super.debug(msg, arg1, arg2);
   }
   
   @Override
   public final void debug(String msg, Object arg1, Object arg2, Object arg3) {
      super.debug(msg, arg1, arg2, arg3);
   }
   
   @Override
   public final void debug(String msg, Object arg1, Object arg2, Object arg3, Object arg4) {
      super.debug(msg, arg1, arg2, arg3, arg4);
   }
   
   @Override
   public final void destroyMsg(String msg, Object arg) {
      super.destroyMsg(msg, arg);
   }
   
   @Override
   public final void enterMajor(String msg) {
      super.enterMajor(msg);
   }
   
   @Override
   public final void enterMajor(String msg, Object arg) {
      super.enterMajor(msg, arg);
   }
   
   @Override
   public final void enterMajor(String msg, Object arg1, Object arg2) {
      super.enterMajor(msg, arg1, arg2);
   }
   
   @Override
   public final void enterMajor(String m, String arg) {
      super.enterMajor(m, arg);
   }
   
   @Override
   public final void enterMinor(String msg) {
      super.enterMinor(msg);
   }
   
   @Override
   public final void enterMinor(String msg, Object arg) {
      super.enterMinor(msg, arg);
   }
   
   @Override
   public final void enterMinor(String msg, Object arg1, Object arg2) {
      super.enterMinor(msg, arg1, arg2);
   }
   
   @Override
   public final void enterMinor(String m, String arg) {
      super.enterMinor(m, arg);
   }
   
   @Override
   public final void exdebug(String msg, String m, Throwable t) {
      super.exdebug(msg, m, t);
   }
   
   @Override
   public final void exitMajor(String msg) {
      super.exitMajor(msg);
   }
   
   @Override
   public final void exitMajor(String msg, Object arg) {
      super.exitMajor(msg, arg);
   }
   
   @Override
   public final void exitMinor(String msg) {
      super.exitMinor(msg);
   }
   
   @Override
   public final void exitMinor(String msg, Object arg) {
      super.exitMinor(msg, arg);
   }

   @Override
   public final void ltdebug(String msg, Object arg1) {
      super.ltdebug(msg, arg1);
   }
   
   @Override
   public final void ltdebug(String msg, Object arg1, Object arg2) {
      super.ltdebug(msg, arg1, arg2);
   }
   
   /**
    * Sends the label and throwable to the base's logging without catching or wrapping anything.
    */
   @Override
   public final void throwing(String m, Throwable t) {
      super.throwing(m, t);
   }
   
   @Override
   public final void txdebug(String msg) {
      super.txdebug(msg);
   }
   
   @Override
   public final void txdebug(String msg, Object arg1) {
      super.txdebug(msg, arg1);
   }
   
   @Override
   public final void txdebug(String msg, Object arg1, Object arg2) {
      super.txdebug(msg, arg1, arg2);
   }
   
   @Override
   public final void txdebug(String msg, Object arg1, Object arg2, Object arg3) {
      super.txdebug(msg, arg1, arg2, arg3);
   }
   
   @Override
   public final void txdebug(String msg, Object arg1, Object arg2, Object arg3, Object arg4) {
      super.txdebug(msg, arg1, arg2, arg3, arg4);
   }
   
   @Override
   public final void warn(String msg, Object arg) {
      super.warn(msg, arg);
   }
   
   @Override
   public final void warn(String msg, Object arg1, Object arg2) {
      super.warn(msg, arg1, arg2);
   }
   
   /**
    * Gives back the base's RALogger, as this class keeps no logger field.
    */
   @Override
   public final RALogger getLogger() {
      return super.getLogger();
   }

	/**
	 * Package-private hook from the base. Every call creates a new GenericTopicConnectionFactory
	 * from this managed factory and the supplied manager, and it is the only point where the topic
	 * variant's behaviour departs from the queue variant's.
	 */
	@Override
	Object createCF(ConnectionManager cmgr) {
		return new GenericTopicConnectionFactory(this,cmgr);
	}

}
