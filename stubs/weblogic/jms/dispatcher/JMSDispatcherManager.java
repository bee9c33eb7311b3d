/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls. A plain stand-in: the stand-in has no dispatchers of servers.
 */
package weblogic.jms.dispatcher;

import weblogic.messaging.dispatcher.DispatcherId;

public class JMSDispatcherManager {

    /** Where the dispatcher of a server would be bound in JNDI. */
    public static String getDispatcherJNDIName(DispatcherId id) {
        return "weblogic.jms.dispatcher." + id.getName();
    }
}
