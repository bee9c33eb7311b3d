/*
 * Type joining the JMS Connection contract with the adapter's RALog contract.
 */
package weblogic.jms.ra;

import javax.jms.Connection;

public interface GenericConnectionInterface extends Connection, RALog {
}
