package weblogic.jms.ra;

import java.io.Serializable;

import javax.jms.TopicConnectionFactory;
import javax.resource.Referenceable;

/**
 * Combines various interfaces to get the whole thing.
 *
 */
public interface WLTopicConnectionFactoryInterface
  extends TopicConnectionFactory, Referenceable, Serializable
{
}
