/*
 * Holds the provider-specific hook objects that a ProviderCustomization supplies, reading each one
 * once at construction into final fields. DEFAULT is the instance whose hooks are all null.
 */
package weblogic.jms.ra;

import weblogic.jms.ra.api.ConnectionConfigurator;
import weblogic.jms.ra.api.ConnectionFactoryTakingDestination;
import weblogic.jms.ra.api.DestinationSet;
import weblogic.jms.ra.api.EndpointHook;
import weblogic.jms.ra.api.ProviderCustomization;
import weblogic.jms.ra.api.XAConnectionFactoryTakingDestination;
import weblogic.jms.ra.api.XAResourceFactory;
import weblogic.jms.ra.api.XAResourceFactoryTakingDestination;

final class ProviderHooks
{
    /**
     * Each field holds whatever the matching ProviderCustomization accessor returned. Readers must
     * handle null, since DEFAULT leaves all ten fields null and an accessor may also return null.
     */
    final ConnectionConfigurator outboundConnectionConfigurator;
    final ConnectionFactoryTakingDestination
        inboundConnectionFactoryTakingDestination;
    final DestinationSet inboundDestinationSet;
    final EndpointHook inboundEndpointHook;
    final EndpointHook recoveryEndpointHook;
    final
    XAConnectionFactoryTakingDestination
        inboundXAConnectionFactoryTakingDestination;
    final XAResourceFactory inboundXAResourceFactory;
    final XAResourceFactory outboundXAResourceFactory;
    final XAResourceFactory recoveryXAResourceFactory;
    final
    XAResourceFactoryTakingDestination
        inboundXAResourceFactoryTakingDestination;

    /**
     * Private, so the all-null instance is built only inside this class, as DEFAULT.
     */
    private ProviderHooks() {
        this.outboundConnectionConfigurator = null;
        this.inboundConnectionFactoryTakingDestination = null;
        this.inboundDestinationSet = null;
        this.inboundEndpointHook = null;
        this.recoveryEndpointHook = null;
        this.inboundXAConnectionFactoryTakingDestination = null;
        this.inboundXAResourceFactory = null;
        this.outboundXAResourceFactory = null;
        this.recoveryXAResourceFactory = null;
        this.inboundXAResourceFactoryTakingDestination = null;
    }

    /**
     * Shared instance with no hooks.
     */
    static ProviderHooks DEFAULT = new ProviderHooks();

    /**
     * Calls each of the ten accessors once and keeps the results. A null pc fails with
     * NullPointerException at the first call. If pc would later return different objects, this
     * instance still holds the first ones.
     */
    ProviderHooks(ProviderCustomization pc) {
        this.outboundConnectionConfigurator =
            pc.outboundConnectionConfigurator();

        this.inboundConnectionFactoryTakingDestination =
            pc.inboundConnectionFactoryTakingDestination();

        this.inboundDestinationSet =
            pc.inboundDestinationSet();

        this.inboundEndpointHook =
            pc.inboundEndpointHook();

        this.recoveryEndpointHook =
            pc.recoveryEndpointHook();

        this.inboundXAConnectionFactoryTakingDestination =
            pc.inboundXAConnectionFactoryTakingDestination();

        this.inboundXAResourceFactory =
            pc.inboundXAResourceFactory();

        this.outboundXAResourceFactory =
            pc.outboundXAResourceFactory();

        this.recoveryXAResourceFactory =
            pc.recoveryXAResourceFactory();

        this.inboundXAResourceFactoryTakingDestination =
            pc.inboundXAResourceFactoryTakingDestination();
    }
}
