/*
 * Combines XATopicConnectionFactory with JCA Referenceable and Serializable, so one type describes
 * a bindable XA topic factory.
 */
package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.XATopicConnectionFactory;
import javax.resource.Referenceable;

public interface WLXATopicConnectionFactoryInterface
  extends XATopicConnectionFactory,
          Referenceable,
          Serializable
{
}
