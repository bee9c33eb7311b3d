/*
 * Lifecycle states as distinct bit values, so ANDing two states yields ACTIVE only when both are
 * ACTIVE, and CLOSED when either is.
 */
package weblogic.jms.ra;

final class State
{
    static final int CLOSED=0;
    static final int ACTIVE=1;
    static final int INACTIVE=2;
    static final int IN_TRANSIT=4;
}
