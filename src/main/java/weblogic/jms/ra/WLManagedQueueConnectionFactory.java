/*
 * Acts as the managed factory for the queue connection factory of the WebLogic JMS resource
 * adapter. Like its generic and topic siblings, it overrides each public method as final and
 * forwards the call unchanged to ManagedFactoryBase, which holds all settings and carries out
 * connection creation, matching, validation and logging. Its one method with real logic, createCF,
 * builds a WLQueueConnectionFactory that holds this managed factory and the ConnectionManager it
 * is given. Because the constructor passes the same base arguments as its siblings, the
 * queue-specific behaviour comes only from that factory type.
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

public final class WLManagedQueueConnectionFactory extends ManagedFactoryBase {

    public WLManagedQueueConnectionFactory() {
        // The arguments are identical to those of the generic and topic managed factories;
        // changing them here would make this queue factory behave differently in the base from
        // those two.
        super("WL", false);
    }

    /**
     * Checks if the object passed (WLManagedQueueConnectionFactory) is the same as this
     * object.
     *
     * @param   otherObj A WLManagedQueueConnectionFactory instance.
     */
    public final boolean equals(Object otherObj) {
        // Equality rests entirely on the base, and hashCode below delegates too, so the pair stays
        // consistent as long as the base keeps it so.
        return super.equals(otherObj);
    }

    public final boolean getAutoCloseSession() {
        return super.getAutoCloseSession();
    }

    public final boolean getSharingDisabled() {
        return super.getSharingDisabled();
    }

    public final int hashCode() {
        // Must stay paired with equals; delegating only one of them would let equal factories hash
        // differently in hash-based collections.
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
        // The no-argument variant is forwarded as is; which factory results, and with what
        // manager, is settled in the base.
        return super.createConnectionFactory();
    }

    public final Object createConnectionFactory(ConnectionManager aConnectionManager) throws ResourceException {
        // aConnectionManager is not checked here, so null reaches the base unchanged.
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
        // Package-private and not final, so only code in weblogic.jms.ra can call it. Each call
        // returns a new WLQueueConnectionFactory holding this managed factory and cm, with no null
        // check on cm.
        return new WLQueueConnectionFactory(this, cm);
    }

    public final String getProviderCustomization() {
        return super.getProviderCustomization();
    }

    public final String getRpResourceLocation() {
        return super.getRpResourceLocation();
    }

    public final String toString() {
        // The text is the base's; nothing here marks it as the queue variant.
        return super.toString();
    }

    public final Set getInvalidConnections(Set connectionSet) throws ResourceException {
        // Which members of connectionSet count as invalid, and the result for an empty set, are
        // decided in the base.
        return super.getInvalidConnections(connectionSet);
    }

    public final ManagedConnection createManagedConnection(Subject subject, ConnectionRequestInfo
            connectionRequestInfo) throws ResourceException {
        // Neither subject nor connectionRequestInfo is checked here; any handling of null values
        // is left to the base.
        return super.createManagedConnection(subject, connectionRequestInfo);
    }

    public final ManagedConnection matchManagedConnections(Set connectionSet, Subject subject,
            ConnectionRequestInfo info) throws ResourceException {
        // The choice among connectionSet, and the result when nothing matches, come from the base
        // unchanged.
        return super.matchManagedConnections(connectionSet, subject, info);
    }

    public final ResourceAdapter getResourceAdapter() {
        return super.getResourceAdapter();
    }

    public final void setAutoCloseSession(boolean arg0) throws ResourceException {
        // The setters from here on only store through the base; validation and any
        // ResourceException come from there.
        super.setAutoCloseSession(arg0);
    }

    public final void setClientId(String clientId) throws ResourceException {
        super.setClientId(clientId);
    }

    public final void setGroup(String group) throws ResourceException {
        super.setGroup(group);
    }

    public final void setLogWriter(PrintWriter out) throws ResourceException {
        // A null writer is passed straight to the base.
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
        // Every logging overload from here down forwards its arguments in order to the base method
        // of the same name, with no level check or formatting added.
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

    public final void enterMajor(java.lang.String par1, java.lang.String par2) {
        // Distinct from the Object overload above: a second argument typed String binds here at
        // compile time, so both overloads must keep forwarding to their matching base methods.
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
        // Both strings and the Throwable are handed over as received.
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
        // Only records the Throwable through the base; it is not rethrown, so the caller still
        // owns the throw.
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
        // Exposes the base's RALogger for callers that need it directly rather than through the
        // overloads above.
        return super.getLogger();
    }
}
