/*
 * Serves as the managed connection factory for the generic JMS connection factory of the WebLogic
 * resource adapter. Every public method here is a final override that forwards unchanged to
 * ManagedFactoryBase, so configuration, connection creation, matching, validation and logging all
 * happen in the base. The only behaviour of its own is createCF, which builds a
 * WLConnectionFactory bound to this object and a ConnectionManager. The constructor gives the base
 * the same arguments as the queue and topic managed factories in this package, so the three differ
 * only in the connection factory type that createCF returns.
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
 * WLManagedConnectionFactory serves as the managed factory for the generic
 * ConnectionFactory of the WebLogic JMS ResourceAdapter.
 */

public final class WLManagedConnectionFactory extends ManagedFactoryBase {

    public WLManagedConnectionFactory() {
        // The "WL" tag and the false flag reach the base unchanged; the queue and topic managed
        // factories pass the same pair, so changing them here would make this factory behave
        // differently in the base from those two.
        super("WL", false);
    }

    /**
     * Checks if the object passed (WLManagedConnectionFactory) is the same as this
     * object.
     *
     * @param   otherObj A WLManagedConnectionFactory instance.
     */
    public final boolean equals(Object otherObj) {
        // Equality is decided entirely by the base, and hashCode also delegates, so the two stay
        // consistent exactly as far as the base keeps them consistent.
        return super.equals(otherObj);
    }

    public final boolean getAutoCloseSession() {
        return super.getAutoCloseSession();
    }

    public final boolean getSharingDisabled() {
        return super.getSharingDisabled();
    }

    public final int hashCode() {
        // Kept paired with equals: overriding only one of the two here would let equal factories
        // produce different hash codes in hash-based collections.
        return super.hashCode();
    }
    /**
     *
     * Get the print writer associated with this ConnectionFactory
     *
     * @return  PrintWriter
     *
     * @exception   ResourceException certain problems will throw an
     *              ResourceException.
     */
    public final PrintWriter getLogWriter() throws ResourceException {
        return super.getLogWriter();
    }

    public final Object createConnectionFactory() throws ResourceException {
        // Returned as Object; the concrete factory this produces is decided in the base, not here.
        return super.createConnectionFactory();
    }

    public final Object createConnectionFactory(ConnectionManager aConnectionManager) throws ResourceException {
        // The ConnectionManager is passed through untouched, so a null argument reaches the base
        // as null.
        return super.createConnectionFactory(aConnectionManager);
    }

    /**
     * Get the client ID that is set for all Connections subsequently created.
     */
    public final String getClientId() {
        return super.getClientId();
    }

    /**
     * Gets any Connections or XAConnections created subsequently will
     * be associated with this group -- if it's set.
     */
    public final String getGroup() {
        return super.getGroup();
    }

    Object createCF(ConnectionManager cm) {
        // Package-private and not final, unlike the public overrides, so only code in
        // weblogic.jms.ra can call it. Each call builds a new WLConnectionFactory that holds this
        // managed factory and cm; cm is not checked, so null flows into that constructor.
        return new WLConnectionFactory(this, cm);
    }

    public final String getProviderCustomization() {
        return super.getProviderCustomization();
    }

    public final String getRpResourceLocation() {
        return super.getRpResourceLocation();
    }

    public final String toString() {
        // The text comes wholly from the base; nothing specific to the generic factory is added
        // here.
        return super.toString();
    }

    public final Set getInvalidConnections(Set connectionSet) throws ResourceException {
        // This override adds no filtering of its own, so the invalid set, and what an empty input
        // yields, are whatever the base returns.
        return super.getInvalidConnections(connectionSet);
    }

    public final ManagedConnection createManagedConnection(Subject subject,
            ConnectionRequestInfo
            connectionRequestInfo) throws ResourceException {
        // A null Subject or null request info is handled, or rejected, by the base, because this
        // override does not check either one.
        return super.createManagedConnection(subject, connectionRequestInfo);
    }

    public final ManagedConnection matchManagedConnections(Set connectionSet,
            Subject subject,
            ConnectionRequestInfo info) throws ResourceException {
        // Matching over connectionSet is the base's alone; the result when the set is empty or
        // holds no match is whatever the base returns.
        return super.matchManagedConnections(connectionSet, subject, info);
    }

    public final ResourceAdapter getResourceAdapter() {
        return super.getResourceAdapter();
    }

    public final void setAutoCloseSession(boolean arg0) throws ResourceException {
        // Like every setter below, this only stores the value through the base, and any
        // ResourceException comes from there.
        super.setAutoCloseSession(arg0);
    }

    public final void setClientId(String clientId) throws ResourceException {
        super.setClientId(clientId);
    }

    public final void setGroup(String group) throws ResourceException {
        super.setGroup(group);
    }

    public final void setLogWriter(PrintWriter out) throws ResourceException {
        // No null check here; a null writer is passed to the base as given.
        super.setLogWriter(out);
    }

    public final void setProviderCustomization(String customization) throws ResourceException {
        super.setProviderCustomization(customization);
    }

    public final void setResourceAdapter(ResourceAdapter ra) throws ResourceException {
        super.setResourceAdapter(ra);
    }

    public final void setRpResourceLocation(String location) throws ResourceException {
        super.setRpResourceLocation(location);
    }

    public final void setSharingDisabled(boolean value) throws ResourceException {
        super.setSharingDisabled(value);
    }

    public final void condebug(java.lang.String par1, java.lang.Object par2) {
        // From here to the end, each logging overload forwards its arguments, in the same order,
        // to the base method of the same name. None of them adds filtering, formatting or level
        // checks.
        super.condebug(par1, par2);
    }

    public final void condebug(java.lang.String par1, java.lang.Object par2,
                               java.lang.Object par3) {
        super.condebug(par1, par2, par3);
    }

    public final void condebug(java.lang.String par1, java.lang.Object par2,
                               java.lang.Object par3, java.lang.Object par4) {
        super.condebug(par1, par2, par3, par4);
    }

    public final void config(java.lang.String par1) {
        super.config(par1);
    }

    public final void config(java.lang.String par1, java.lang.String par2) {
        super.config(par1, par2);
    }

    public final void createMsg(java.lang.String par1, java.lang.Object par2) {
        super.createMsg(par1, par2);
    }

    public final void debug(java.lang.String par1, java.lang.Object par2) {
        super.debug(par1, par2);
    }

    public final void debug(java.lang.String par1, java.lang.Object par2,
                            java.lang.Object par3) {
        super.debug(par1, par2, par3);
    }

    public final void debug(java.lang.String par1, java.lang.Object par2,
                            java.lang.Object par3, java.lang.Object par4) {
        super.debug(par1, par2, par3, par4);
    }

    public final void debug(java.lang.String par1, java.lang.Object par2,
                            java.lang.Object par3, java.lang.Object par4,
                            java.lang.Object par5) {
        super.debug(par1, par2, par3, par4, par5);
    }

    public final void destroyMsg(java.lang.String par1, java.lang.Object par2) {
        super.destroyMsg(par1, par2);
    }

    public final void enterMajor(java.lang.String par1) {
        super.enterMajor(par1);
    }

    public final void enterMajor(java.lang.String par1, java.lang.Object par2) {
        super.enterMajor(par1, par2);
    }

    public final void enterMajor(java.lang.String par1, java.lang.Object par2,
                                 java.lang.Object par3) {
        super.enterMajor(par1, par2, par3);
    }

    /**
     * A separate overload from the Object form: a call whose second argument is statically typed
     * String selects this one in Java, so both overloads must keep forwarding to their matching
     * base overloads.
     */
    public final void enterMajor(java.lang.String par1, java.lang.String par2) {
        super.enterMajor(par1, par2);
    }

    public final void enterMinor(java.lang.String par1) {
        super.enterMinor(par1);
    }

    public final void enterMinor(java.lang.String par1, java.lang.Object par2) {
        super.enterMinor(par1, par2);
    }

    public final void enterMinor(java.lang.String par1, java.lang.Object par2,
                                 java.lang.Object par3) {
        super.enterMinor(par1, par2, par3);
    }

    public final void enterMinor(java.lang.String par1, java.lang.String par2) {
        super.enterMinor(par1, par2);
    }

    public final void exdebug(java.lang.String par1, java.lang.String par2,
                              Throwable par3) {
        // The Throwable is forwarded as given, together with both strings.
        super.exdebug(par1, par2, par3);
    }

    public final void exitMajor(java.lang.String par1) {
        super.exitMajor(par1);
    }

    public final void exitMajor(java.lang.String par1, java.lang.Object par2) {
        super.exitMajor(par1, par2);
    }

    public final void exitMinor(java.lang.String par1) {
        super.exitMinor(par1);
    }

    public final void exitMinor(java.lang.String par1, java.lang.Object par2) {
        super.exitMinor(par1, par2);
    }

    public final void ltdebug(java.lang.String par1, java.lang.Object par2) {
        super.ltdebug(par1, par2);
    }

    public final void ltdebug(java.lang.String par1, java.lang.Object par2,
                              java.lang.Object par3) {
        super.ltdebug(par1, par2, par3);
    }

    public final void throwing(java.lang.String par1, Throwable par2) {
        // Forwards the Throwable with its label to the base and does not rethrow it, so callers
        // still have to throw it themselves.
        super.throwing(par1, par2);
    }

    public final void txdebug(java.lang.String par1) {
        super.txdebug(par1);
    }

    public final void txdebug(java.lang.String par1, java.lang.Object par2) {
        super.txdebug(par1, par2);
    }

    public final void txdebug(java.lang.String par1, java.lang.Object par2,
                              java.lang.Object par3) {
        super.txdebug(par1, par2, par3);
    }

    public final void txdebug(java.lang.String par1, java.lang.Object par2,
                              java.lang.Object par3, java.lang.Object par4) {
        super.txdebug(par1, par2, par3, par4);
    }

    public final void txdebug(java.lang.String par1, java.lang.Object par2,
                              java.lang.Object par3, java.lang.Object par4,
                              java.lang.Object par5) {
        super.txdebug(par1, par2, par3, par4, par5);
    }

    public final void warn(java.lang.String par1, java.lang.Object par2) {
        super.warn(par1, par2);
    }

    public final void warn(java.lang.String par1, java.lang.Object par2,
                           java.lang.Object par3) {
        super.warn(par1, par2, par3);
    }

    public final RALogger getLogger() {
        // Gives callers direct access to the base's RALogger instead of going through the
        // forwarding overloads above.
        return super.getLogger();
    }
}
