package weblogic.jms.ra.api;

import java.util.Map;

import javax.resource.ResourceException;

/**
 * Allows the Resource Provider to notify the JMS RA that a set of
 * destinations is available.
 */
public
interface DestinationSet
{
    /**
     * This method is used by an RA to provide a Resource Provider with
     * a set of provider defined destinations.
     *
     * The Resource Provider notifies the RA when destinations can be
     * used in new connections, and when they can no longer be used, by
     * means of a DestinationSetListener.
     *
     * @return an object that identifies a specific Destination Set
     *
     * @param jmsContext opaque context object
     *
     * @param pdjl provider defined destination JNDI locations
     *
     * @param jndiProps properties configured by the application server
     * admin describing where to obtain JNDI objects
     *
     * @param dsl listener to inform the RA when destinations can be
     * used to produce/consume messages. See
     * {@link #closeDestinationSet(Object, PrintWriterFactory)} to close
     * this object.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception ResourceException an exception indicating a failure to
     * configure the Resource Provider to manage destinations.
     *
     * @see weblogic.jms.ra.api.DestinationSetListener
     */
    public Object createDestinationSet(Object jmsContext,
                                       String[] pdjl,
                                       Map<String, String> jndiProps,
                                       DestinationSetListener dsl,
                                       PrintWriterFactory pwf)
        throws ResourceException;

    /**
     * This method is used by the RA to close access to a Destination
     * Set.
     *
     * @param obj an object that identifies a specific Destination Set
     * created by
     * {@link #createDestinationSet(Object, String[], Map, DestinationSetListener, PrintWriterFactory)}.
     *
     * @param pwf creates a PrintWriter for messages displayed to the
     * application server admin.
     *
     * @exception ResourceException an exception communicating a failure
     * to close access to the Destination Set.
     *
     * @see #createDestinationSet(Object, String[], Map, DestinationSetListener, PrintWriterFactory)
     * @see weblogic.jms.ra.api.DestinationSetListener
     */
    public void closeDestinationSet(Object obj, PrintWriterFactory pwf)
        throws ResourceException;
}
