/*
 * Supplies the queue variant of a managed connection factory whose behaviour comes entirely from
 * ManagedFactoryBase. The constructor fixes two settings on the base, and every public method is a
 * final override that hands its arguments unchanged to super. As a result, configuration,
 * connection creation and matching, and logging all run in the base class. The only code of its
 * own is createCF, which turns this factory plus a ConnectionManager into a
 * GenericQueueConnectionFactory. To change behaviour, edit the base or createCF rather than these
 * pass-through methods.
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

public final class GenericManagedQueueConnectionFactory extends ManagedFactoryBase {

   /**
    * Passes the label "Generic" and false to the base. The topic variant passes the same pair,
    * while the XA variant passes true, so this flag is the one constructor difference among the
    * three generic managed factories.
    */
   public GenericManagedQueueConnectionFactory() {
      super("Generic",false);
   }
   
   /**
    * Equality and the hash code below both come from the base, so they stay consistent with each
    * other, and two such factories compare exactly by the base's rules.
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
    * The no-argument form and the ConnectionManager form below both forward as they are, so
    * whatever the base does when no manager is supplied is unchanged here.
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
    * Checking a pooled set for broken connections is left to the base, and this method neither
    * copies nor filters the set it receives.
    */
   @Override
   public final Set getInvalidConnections(Set connectionSet) throws ResourceException {
      return super.getInvalidConnections(connectionSet);
   }
   
   /**
    * Creating a physical connection here, and picking a reusable one from a candidate set in
    * matchManagedConnections below, both run in the base. The Subject and request info reach it
    * exactly as given, null included.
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
    * Reads the resource adapter association through the base, which setResourceAdapter below
    * writes through as well.
    */
   @Override
   public final ResourceAdapter getResourceAdapter() {
      return super.getResourceAdapter();
   }
   
   /**
    * From here to setSharingDisabled, each setter forwards its value and declares
    * ResourceException as the base does, so any rejection of a value comes from there.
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
    * The logging overloads from here down to warn all forward the message and arguments unchanged,
    * and any formatting or filtering happens in the base.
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
    * Hands the label and throwable to the base's logging; nothing is caught or rethrown in this
    * class.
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
    * Returns the RALogger the base supplies; this class declares no fields, so it holds no logger
    * of its own.
    */
   @Override
   public final RALogger getLogger() {
      return super.getLogger();
   }

	/**
	 * Package-private hook the base declares. Each call builds a new
	 * GenericQueueConnectionFactory, handing it this managed factory and the given manager. Apart
	 * from the class it creates, this method matches the topic and XA variants line for line.
	 */
	@Override
	Object createCF(ConnectionManager cmgr) {
		return new GenericQueueConnectionFactory(this,cmgr);
	}

}
