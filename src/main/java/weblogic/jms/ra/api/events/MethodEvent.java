package weblogic.jms.ra.api.events;

import java.lang.reflect.Method;

/**
 * Describes a method call passed to an {@link EventListener}.
 */
public
interface MethodEvent
{
    boolean isIn();

    /**
     * The reflected Method lets one listener tell calls to different methods apart.
     */
    Method getMethod();

    long getCount();
}
