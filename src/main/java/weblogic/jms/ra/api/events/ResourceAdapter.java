/*
 * Declares a resource adapter's settings as getter/setter pairs: group definitions,
 * resource-provider definitions, logger name, log level and adapter name.
 */
package weblogic.jms.ra.api.events;

import javax.resource.ResourceException;

/**
 * Configurable properties of a resource adapter.
 */
public
interface ResourceAdapter
{
    void setGroupDefinitions(String groupDefinitions)
        throws ResourceException;

    String getGroupDefinitions();

    void setResourceProviderDefinitions(String resourceProviderDefinitions)
        throws ResourceException;

    String getResourceProviderDefinitions();

    /**
     * This is the only setter here that does not declare ResourceException, so it has no way to
     * reject a value.
     */
    void setLoggerName(String loggerName);

    String getLoggerName();

    void setLogLevel(String logLevel)
        throws ResourceException;

    String getLogLevel();

    void setName(String name)
        throws ResourceException;

    String getName();
}
