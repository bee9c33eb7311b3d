/*
 * Abstracts the platform lookups the adapter needs: an MBean server, plus application, connector
 * and endpoint names read from a bootstrap context or endpoint factory.
 */
package weblogic.jms.ra;

import javax.management.MBeanServer;
import javax.resource.spi.BootstrapContext;
import javax.resource.spi.ResourceAdapterInternalException;
import javax.resource.spi.endpoint.MessageEndpointFactory;

interface MetaAdapter {
  MBeanServer getMBeanServer() throws ResourceAdapterInternalException;
  String getApplicationName(BootstrapContext ctx);
  String getConnectorName(BootstrapContext ctx);
  String getEndpointName(MessageEndpointFactory efactory);
}
