package weblogic.jms.ra.api;

import java.util.Map;

import javax.resource.ResourceException;

/**
 * Allows the Resource Provider to control access to an Endpoint.
 */
public
interface EndpointHook
{
    /**
     * Create an opaque object which tracks control between an inbound
     * message endpoint and a message destination.
     *
     * @return opaque object that identifies the inbound message
     * endpoint - destination association.
     *
     * @param jmsContext opaque context object
     *
     * @param adapterProperties Properties defined for the adapter
     *
     * @param providerProperties Properties defined for the Resource
     * Provider.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @see #closeEndpoint(Object, PrintWriterFactory)
     */
    public Object createEndpoint(Object jmsContext,
                                 Map<String, String> adapterProperties,
                                 Map<String, String> providerProperties,
                                 PrintWriterFactory pwf)
        throws ResourceException;

    /**
     * Closes an inbound message endpoint - destination association.
     *
     * @param obj an object that identifies a specific inbound message
     * endpoint - destination association created by
     * {@link #createEndpoint(Object, Map, Map, PrintWriterFactory)}
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @see #createEndpoint(Object, Map, Map, PrintWriterFactory)
     */
    public void closeEndpoint(Object obj, PrintWriterFactory pwf)
        throws ResourceException;
}
