/*
 * Acts as the JCA managed connection factory for this variant. The container configures it through
 * the setters, asks it to create and match ManagedConnection objects, and asks it for the
 * client-facing connection factory. All of that work is forwarded unchanged to ManagedFactoryBase,
 * which the constructor initialises with the "Generic" label and false. The one method with its
 * own body, createCF, builds a GenericConnectionFactory that is given this instance and the
 * supplied ConnectionManager. Logging calls are forwarded the same way.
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

public final class GenericManagedConnectionFactory extends ManagedFactoryBase {
    /**
     * Public and argument-free so a container can create it reflectively. The false passed to the
     * base is not interpreted in this class.
     */
    public GenericManagedConnectionFactory() {
        super("Generic", false);
    }

    /**
     * equals and hashCode both defer to ManagedFactoryBase. Overriding them as a pair keeps both
     * defined by the same class, as the equals/hashCode contract needs.
     */
    public final boolean equals(Object other) {
        return super.equals(other);
    }

    /**
     * The configuration getters pair with the setters further down, and both sides go through
     * ManagedFactoryBase.
     */
    public final boolean getAutoCloseSession() {
        return super.getAutoCloseSession();
    }

    public final boolean getSharingDisabled() {
        return super.getSharingDisabled();
    }

    public final int hashCode() {
        return super.hashCode();
    }

    public final PrintWriter getLogWriter() throws ResourceException {
        return super.getLogWriter();
    }

    /**
     * Both createConnectionFactory forms delegate to the base. The one-argument form passes on the
     * container's ConnectionManager, and the no-argument form supplies none from this class.
     */
    public final Object createConnectionFactory() throws ResourceException {
        return super.createConnectionFactory();
    }

    public final Object createConnectionFactory(ConnectionManager connectionManager) throws ResourceException {
        return super.createConnectionFactory(connectionManager);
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

    /**
     * The base decides which connections in the container's candidate set are invalid. An empty or
     * null set passes through unchanged.
     */
    public final Set getInvalidConnections(Set connectionSet) throws ResourceException {
        return super.getInvalidConnections(connectionSet);
    }

    /**
     * Creation and matching go to the base with the Subject and request info untouched. Under the
     * JCA contract, matchManagedConnections returns null when no candidate fits.
     */
    public final ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo requestInfo) throws ResourceException {
        return super.createManagedConnection(subject, requestInfo);
    }

    public final ManagedConnection matchManagedConnections(Set connectionSet, Subject subject, ConnectionRequestInfo requestInfo) throws ResourceException {
        return super.matchManagedConnections(connectionSet, subject, requestInfo);
    }

    public final ResourceAdapter getResourceAdapter() {
        return super.getResourceAdapter();
    }

    /**
     * The setters below each forward to the base and may throw ResourceException from it. Nothing
     * is stored in this class.
     */
    public final void setAutoCloseSession(boolean autoCloseSession) throws ResourceException {
        super.setAutoCloseSession(autoCloseSession);
    }

    public final void setClientId(String clientId) throws ResourceException {
        super.setClientId(clientId);
    }

    public final void setGroup(String group) throws ResourceException {
        super.setGroup(group);
    }

    public final void setLogWriter(PrintWriter logWriter) throws ResourceException {
        super.setLogWriter(logWriter);
    }

    public final void setProviderCustomization(String providerCustomization) throws ResourceException {
        super.setProviderCustomization(providerCustomization);
    }

    public final void setResourceAdapter(ResourceAdapter resourceAdapter) throws ResourceException {
        super.setResourceAdapter(resourceAdapter);
    }

    public final void setRpResourceLocation(String location) throws ResourceException {
        super.setRpResourceLocation(location);
    }

    public final void setSharingDisabled(boolean sharingDisabled) throws ResourceException {
        super.setSharingDisabled(sharingDisabled);
    }

    /**
     * From here on, the logging overloads forward to ManagedFactoryBase with identical arguments.
     */
    public final void condebug(String name, Object arg) {
        super.condebug(name, arg);
    }

    public final void condebug(String name, Object arg1, Object arg2) {
        super.condebug(name, arg1, arg2);
    }

    public final void condebug(String name, Object arg1, Object arg2, Object arg3) {
        super.condebug(name, arg1, arg2, arg3);
    }

    public final void config(String message) {
        super.config(message);
    }

    public final void config(String name, String value) {
        super.config(name, value);
    }

    public final void createMsg(String name, Object arg) {
        super.createMsg(name, arg);
    }

    public final void debug(String name, Object arg) {
        super.debug(name, arg);
    }

    public final void debug(String name, Object arg1, Object arg2) {
        super.debug(name, arg1, arg2);
    }

    public final void debug(String name, Object arg1, Object arg2, Object arg3) {
        super.debug(name, arg1, arg2, arg3);
    }

    public final void debug(String name, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.debug(name, arg1, arg2, arg3, arg4);
    }

    public final void destroyMsg(String name, Object arg) {
        super.destroyMsg(name, arg);
    }

    public final void enterMajor(String name) {
        super.enterMajor(name);
    }

    public final void enterMajor(String name, Object arg) {
        super.enterMajor(name, arg);
    }

    public final void enterMajor(String name, Object arg1, Object arg2) {
        super.enterMajor(name, arg1, arg2);
    }

    public final void enterMajor(String name, String detail) {
        super.enterMajor(name, detail);
    }

    public final void enterMinor(String name) {
        super.enterMinor(name);
    }

    public final void enterMinor(String name, Object arg) {
        super.enterMinor(name, arg);
    }

    public final void enterMinor(String name, Object arg1, Object arg2) {
        super.enterMinor(name, arg1, arg2);
    }

    public final void enterMinor(String name, String detail) {
        super.enterMinor(name, detail);
    }

    public final void exdebug(String name, String message, Throwable error) {
        super.exdebug(name, message, error);
    }

    public final void exitMajor(String name) {
        super.exitMajor(name);
    }

    public final void exitMajor(String name, Object arg) {
        super.exitMajor(name, arg);
    }

    public final void exitMinor(String name) {
        super.exitMinor(name);
    }

    public final void exitMinor(String name, Object arg) {
        super.exitMinor(name, arg);
    }

    public final void ltdebug(String name, Object arg) {
        super.ltdebug(name, arg);
    }

    public final void ltdebug(String name, Object arg1, Object arg2) {
        super.ltdebug(name, arg1, arg2);
    }

    public final void throwing(String name, Throwable error) {
        super.throwing(name, error);
    }

    public final void txdebug(String name) {
        super.txdebug(name);
    }

    public final void txdebug(String name, Object arg) {
        super.txdebug(name, arg);
    }

    public final void txdebug(String name, Object arg1, Object arg2) {
        super.txdebug(name, arg1, arg2);
    }

    public final void txdebug(String name, Object arg1, Object arg2, Object arg3) {
        super.txdebug(name, arg1, arg2, arg3);
    }

    public final void txdebug(String name, Object arg1, Object arg2, Object arg3, Object arg4) {
        super.txdebug(name, arg1, arg2, arg3, arg4);
    }

    public final void warn(String name, Object arg) {
        super.warn(name, arg);
    }

    public final void warn(String name, Object arg1, Object arg2) {
        super.warn(name, arg1, arg2);
    }

    public final RALogger getLogger() {
        return super.getLogger();
    }

    /**
     * Package-private and the only method with its own body. It builds the client-facing
     * GenericConnectionFactory, passing this instance as the managed factory together with the
     * supplied ConnectionManager. A null manager is passed on unchecked.
     */
    Object createCF(ConnectionManager connectionManager) {
        return new GenericConnectionFactory(this, connectionManager);
    }
}
