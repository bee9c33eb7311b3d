/*
 * Declares a destination's adapter name, group and resource-provider resource location as
 * getter/setter pairs; every setter may refuse a value by throwing ResourceException.
 */
package weblogic.jms.ra.api.events;

import javax.resource.ResourceException;

/**
 * Configurable properties of a destination.
 */
public
interface Destination
{
    void setAdapterName(String adapterName)
        throws ResourceException;

    String getAdapterName();

    void setGroup(String group)
        throws ResourceException;

    String getGroup();

    void setRpResourceLocation(String rpResourceLocation)
        throws ResourceException;

    String getRpResourceLocation();
}
