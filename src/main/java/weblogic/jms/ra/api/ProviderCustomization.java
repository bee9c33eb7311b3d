package weblogic.jms.ra.api;

/**
 * Allows a Resource Provider to customize the behavior of the JMS RA.
 * Every method returns {@code null} unless overridden, meaning no
 * customization.
 */
public
abstract class ProviderCustomization
{

    /**
     * Allows the Resource Provider to customize a connection before the
     * RA returns it to the application or to an inbound message
     * endpoint.
     */
    public ConnectionConfigurator outboundConnectionConfigurator() {
        // Null means the RA applies no customization at this point; a provider overrides only the
        // hooks it needs and leaves the rest at null.
        return null;
    }

    /**
     * Allows the Resource Provider to influence connection selection on
     * the basis of a destination for which a connection is created.
     */
    public ConnectionFactoryTakingDestination
            inboundConnectionFactoryTakingDestination()
    {
        return null;
    }

    /**
     * Allows the Resource Provider to supply the set of inbound
     * destinations.
     */
    public DestinationSet inboundDestinationSet()  {
        return null;
    }

    /**
     * Allows the Resource Provider to control inbound access to
     * destinations by MDBs.
     */
    public EndpointHook inboundEndpointHook() {
        return null;
    }

    /**
     * Allows the Resource Provider to control access to destinations
     * for recovery.
     */
    public EndpointHook recoveryEndpointHook() {
        return null;
    }

    /**
     * Allows the Resource Provider to influence XAConnection selection
     * on the basis of a destination for which an XAConnection is created.
     */
    public XAConnectionFactoryTakingDestination
            inboundXAConnectionFactoryTakingDestination()
    {
        // The inbound XA hooks mirror the non-XA ones; each is asked for separately, so overriding
        // the non-XA variant does not cover XA connections.
        return null;
    }

    /**
     * XAResource factory for inbound message endpoints.
     */
    public XAResourceFactory inboundXAResourceFactory() {
        // Inbound, outbound and recovery each get their own XAResource factory, so a provider may
        // return different objects for each.
        return null;
    }

    /**
     * XAResource factory for outbound JMS access.
     */
    public XAResourceFactory outboundXAResourceFactory() {
        return null;
    }

    /**
     * XAResource factory for recovery purposes.
     */
    public XAResourceFactory recoveryXAResourceFactory() {
        return null;
    }

    /**
     * Allows the Resource Provider to influence XAResource selection on
     * the basis of a destination for which an XAResource is created.
     */
    public XAResourceFactoryTakingDestination
            inboundXAResourceFactoryTakingDestination()
    {
        return null;
    }
}
