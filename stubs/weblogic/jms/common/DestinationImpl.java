/*
 * Stand-in for the vendor's JMS client library, which cannot be had: only the members that the
 * resource adapter calls or implements. It stands for a destination of the provider.
 */
package weblogic.jms.common;

import java.io.Serializable;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.Topic;

import weblogic.jms.extensions.WLDestination;
import weblogic.messaging.dispatcher.DispatcherId;

/**
 * A destination of either domain over the provider's own, on a named server. Only the name of its
 * own domain is given: the other one is null. It equals what its provider destination equals.
 */
public class DestinationImpl implements WLDestination, Queue, Topic, TemporaryQueue, TemporaryTopic, Serializable {

    private final Destination provider;
    private final String serverName;
    private boolean oneCopyPerServer;
    private boolean replicated;

    public DestinationImpl(Destination provider, String serverName) {
        this.provider = provider;
        this.serverName = serverName;
    }

    /** The provider's own destination. */
    public Destination getProviderDestination() {
        return provider;
    }

    public DispatcherId getDispatcherId() {
        return new DispatcherId(serverName);
    }

    public String getCreateDestinationArgument() throws JMSException {
        return getName();
    }

    /** The stand-in's destinations belong to no JMS module. */
    public String getModuleName() {
        return null;
    }

    public String getName() {
        try {
            return isQueue() ? getQueueName() : getTopicName();
        } catch (JMSException e) {
            return provider.toString();
        }
    }

    public boolean isQueue() {
        return provider instanceof Queue;
    }

    public boolean isTopic() {
        return provider instanceof Topic;
    }

    public String getQueueName() throws JMSException {
        return isQueue() ? ((Queue) provider).getQueueName() : null;
    }

    public String getTopicName() throws JMSException {
        return isTopic() ? ((Topic) provider).getTopicName() : null;
    }

    public boolean isOneCopyPerServer() {
        return oneCopyPerServer;
    }

    public void setOneCopyPerServer(boolean oneCopyPerServer) {
        this.oneCopyPerServer = oneCopyPerServer;
    }

    public boolean isReplicated() {
        return replicated;
    }

    public void setReplicated(boolean replicated) {
        this.replicated = replicated;
    }

    /** Deletes a temporary destination. */
    public void delete() throws JMSException {
        if (provider instanceof TemporaryQueue) {
            ((TemporaryQueue) provider).delete();
        } else if (provider instanceof TemporaryTopic) {
            ((TemporaryTopic) provider).delete();
        } else {
            throw new JMSException("not a temporary destination: " + provider);
        }
    }

    public boolean equals(Object other) {
        return provider.equals(other instanceof DestinationImpl ? ((DestinationImpl) other).provider : other);
    }

    public int hashCode() {
        return provider.hashCode();
    }

    public String toString() {
        return provider + "@" + serverName;
    }
}
