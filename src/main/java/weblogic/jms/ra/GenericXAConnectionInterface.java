/*
 * Combines JMS Connection and XAConnection with RALog into one connection type.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.XAConnection;

public interface GenericXAConnectionInterface
  extends Connection, XAConnection, RALog
{
}
