/*
 * Declares a destination context's adapter name, group and resource-provider context location as
 * getter/setter pairs; each setter declares ResourceException, so an implementation can refuse a
 * value.
 */
package weblogic.jms.ra.api.events;

import javax.resource.ResourceException;

/**
 * Configurable properties of a destination context.
 */
public
interface DestinationContext
{
    void setAdapterName(String adapterName)
        throws ResourceException;

    String getAdapterName();

    void setGroup(String group)
        throws ResourceException;

    String getGroup();

    void setRpContextLocation(String rpContextLocation)
        throws ResourceException;

    String getRpContextLocation();
}
