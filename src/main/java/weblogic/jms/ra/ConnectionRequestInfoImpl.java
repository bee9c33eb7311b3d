/*
 * Holds the parameters of one connection request (connection manager, whether the no-argument form
 * was used, user name, password and connection type) as an immutable value whose equality lets
 * requests be matched. Construction checks the type with JMStype.isValidType when preconditions
 * are enabled.
 */
package weblogic.jms.ra;

import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;

public final class ConnectionRequestInfoImpl
implements ConnectionRequestInfo {

  private final ConnectionManager connectionManager;
  private final boolean noArg;
  private final String userName;
  private final String password;
  private final int connectionType;

  ConnectionRequestInfoImpl(ConnectionManager connectionManager,
                            boolean noArg,
                            String userName,
                            String password,
                            int connectionType)
  {
    if ( Contract.preconditions )
      Contract.assertTrue(JMStype.isValidType(connectionType));
    this.connectionManager = connectionManager;
    this.noArg = noArg;
    this.userName = userName;
    this.password = password;
    this.connectionType = connectionType;
  }

  /**
   * Connection managers compare by identity, the strings by RAUtils.isEqual and the flag and type
   * by value; null or any other class gives false.
   */
  public synchronized boolean equals(Object obj) {
    if ( !(obj instanceof ConnectionRequestInfoImpl) )
      return false;

    final ConnectionRequestInfoImpl other = (ConnectionRequestInfoImpl)obj;
    return
      connectionManager == other.connectionManager &&
      noArg == other.noArg &&
      RAUtils.isEqual(userName, other.userName) &&
      RAUtils.isEqual(password, other.password) &&
      connectionType == other.connectionType;
  }

  /**
   * Sums the flag as 0 or 1, the string hashes and the type, leaving out the manager, which equals
   * also compares, so equal requests share a hash. Example: noArg true, both strings null and type
   * 2 give 3.
   */
  public synchronized int hashCode() {
    int result = noArg ? 1 : 0;
    if ( userName != null )
      result += userName.hashCode();
    if ( password != null )
      result += password.hashCode();
    result += connectionType;
    return result;
  }

  ConnectionManager getConnectionManager() {
    return connectionManager;
  }

  boolean getNoArg() {
    return noArg;
  }

  String getUser() {
    return userName;
  }

  String getPassword() {
    return password;
  }

  int getConnectionType() {
    if ( Contract.postconditions )
      Contract.assertTrue(JMStype.isValidType(connectionType));
    return connectionType;
  }
}
