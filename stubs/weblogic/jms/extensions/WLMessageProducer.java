/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements.
 */
package weblogic.jms.extensions;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;

public interface WLMessageProducer extends MessageProducer {
    void forward(Message message) throws JMSException;
    void forward(Message message, int deliveryMode, int priority, long timeToLive) throws JMSException;
    void forward(Destination destination, Message message) throws JMSException;
    void forward(Destination destination, Message message, int deliveryMode, int priority, long timeToLive) throws JMSException;
    int getCompressionThreshold() throws JMSException;
    void setCompressionThreshold(int threshold) throws JMSException;
    int getRedeliveryLimit() throws JMSException;
    void setRedeliveryLimit(int limit) throws JMSException;
    long getSendTimeout() throws JMSException;
    void setSendTimeout(long timeout) throws JMSException;
    long getTimeToDeliver() throws JMSException;
    void setTimeToDeliver(long timeToDeliver) throws JMSException;
    String getUnitOfOrder() throws JMSException;
    void setUnitOfOrder() throws JMSException;
    void setUnitOfOrder(String unitOfOrder) throws JMSException;
}
