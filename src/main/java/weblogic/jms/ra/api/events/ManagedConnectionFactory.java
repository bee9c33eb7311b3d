/*
 * Declares a managed connection factory's settings as getter/setter pairs: group,
 * resource-provider resource location, client ID, session auto-close, provider customization name
 * and a sharing-disabled flag. Every setter declares ResourceException, and the two boolean
 * settings use get-prefixed getters rather than is-prefixed ones.
 */
package weblogic.jms.ra.api.events;

import javax.resource.ResourceException;

/**
 * Configurable properties of a managed connection factory.
 */
public
interface ManagedConnectionFactory
{
    void setGroup(String group)
        throws ResourceException;

    String getGroup();

    void setRpResourceLocation(String rpResourceLocation)
        throws ResourceException;

    String getRpResourceLocation();

    void setClientId(String clientId)
        throws ResourceException;

    String getClientId();

    void setAutoCloseSession(boolean autoCloseSession)
        throws ResourceException;

    boolean getAutoCloseSession();

    void setProviderCustomization(String providerCustomization)
        throws ResourceException;

    String getProviderCustomization();

    void setSharingDisabled(boolean sharingDisabled)
        throws ResourceException;

    boolean getSharingDisabled();
}
