package weblogic.jms.ra.api;

import javax.jms.Destination;

/**
 * Allows the Resource Provider to notify the JMS RA that destinations
 * of a set became available or unavailable.
 */
public
interface DestinationSetListener
{
    /**
     * This method is used by a Resource Provider to indicate that a
     * Destination has been made available by the Resource Provider.
     *
     * @param dest the Destination a Resource Provider has made available for use.
     *
     * @exception DestinationAlreadyInSet the Destination is already in the set.
     *
     * @see #remove(Destination)
     */
    public void add(Destination dest)
        throws DestinationAlreadyInSet;

    /**
     * This method is used by a Resource Provider to indicate that a
     * Destination is no longer available for use by an RA.
     *
     * @param dest the Destination that is no longer usable by an RA.
     *
     * @exception DestinationNotInSet the Destination not in the set.
     *
     * @see #add(Destination)
     */
    public void remove(Destination dest)
        throws DestinationNotInSet;


    /**
     * Thrown by {@link #add(Destination)} when the Destination is
     * already in the set.
     *
     * @see #add(Destination)
     */
    public
    class DestinationAlreadyInSet extends Exception
    {
    }

    /**
     * Thrown by {@link #remove(Destination)} when the Destination is
     * not in the set.
     *
     * @see #remove(Destination)
     */
    public
    class DestinationNotInSet extends Exception
    {
    }
}
