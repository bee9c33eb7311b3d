/*
 * Combines the four JMS connection interfaces with RALog into one connection type and adds no
 * methods.
 */
package weblogic.jms.ra;

import javax.jms.Connection;
import javax.jms.TopicConnection;
import javax.jms.XAConnection;
import javax.jms.XATopicConnection;

public interface GenericXATopicConnectionInterface extends Connection, TopicConnection, XAConnection, XATopicConnection, RALog
{

}
