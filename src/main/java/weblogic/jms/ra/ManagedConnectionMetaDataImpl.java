package weblogic.jms.ra;

import javax.jms.Connection;
import javax.resource.ResourceException;
import javax.resource.spi.ManagedConnectionMetaData;

/**
 * Metadata of a managed connection, obtained from the real provider.
 */
final class ManagedConnectionMetaDataImpl implements ManagedConnectionMetaData {

  /**
   * Only the connection and events are kept. Product name and version are read from the provider
   * on each call, never cached.
   */
  ManagedConnectionMetaDataImpl(final Connection con, final Events events) {
    m_jmsconn = con;
    this.events = events;
  }


  // ----------------------------------------------------------------------
  // Public methods from javax.resource.spi.ManagedConnectionMetaData
  // ----------------------------------------------------------------------

  /**
   * Name of the EIS product.
   */

  @Override
  public synchronized String getEISProductName() throws ResourceException {
    // The operation name is passed to RAUtils.doJMSOp together with the provider call, so that
    // call runs inside RAUtils.
    return (String) RAUtils.doJMSOp("getEISProductName", new JMSOp() {
      @Override
      public Object run() throws Exception {
        // Every call asks the provider for fresh metadata through Provider, which also receives
        // the events object.
        return Provider.getMetaData(events, m_jmsconn).getJMSProviderName();
      }
    });
  }

  /**
   * Version of the EIS product.
   */
  @Override
  public synchronized String getEISProductVersion() throws ResourceException {
    return (String) RAUtils.doJMSOp("getEISProductVersion", new JMSOp() {
      @Override
      public Object run() throws Exception {
        // Same path as the product name, returning the provider version.
        return Provider.getMetaData(events, m_jmsconn).getProviderVersion();
      }
    });
  }

  /**
   * Maximum number of connections that an instance of EIS can support
   * to multiple clients.
   */

  @Override
  public synchronized int getMaxConnections() throws ResourceException {
    // Unknown.
    return 0;
  }

  /**
   * User name.
   */

  @Override
  public synchronized String getUserName() throws ResourceException {
    // I can't return this, because I don't store it.
    return null;
  }


  // ----------------------------------------------------------------------
  // Instance variables
  // ----------------------------------------------------------------------

  /**
   * JMS connection from the real provider.
   */
  private final Connection m_jmsconn;
  /**
   * Passed in by the creator rather than taken from a global, so metadata calls report through
   * that Events instance.
   */
  private final Events events;

}
