/*
 * Declares one callback, ORA_JMS_RA_handleNoMessage, which may throw any Throwable.
 */
package weblogic.jms.ra;

interface AppServer {
    void ORA_JMS_RA_handleNoMessage() throws Throwable;
}
