/*
 * Example host: does the application server's part for the resource adapter. This is the
 * message-driven-bean container: the endpoint factory the host activates the adapter's inbound
 * side with.
 */
package example;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.Message;
import javax.jms.MessageListener;
import javax.resource.ResourceException;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.transaction.TransactionManager;
import javax.transaction.xa.XAResource;

/**
 * Its endpoints hand each message to the application's listener. With a transaction manager,
 * delivery is transacted: each delivery runs in a transaction that enlists the XAResource the
 * adapter gave the endpoint, and that rolls back when the listener throws.
 */
public final class MessageDrivenBean implements MessageEndpointFactory {

    private final MessageListener application;
    private final TransactionManager transactionManager;
    /** Endpoints created and not yet released. */
    public final AtomicInteger endpoints = new AtomicInteger();

    /** Non-transacted delivery. */
    public MessageDrivenBean(MessageListener application) {
        this(application, null);
    }

    /** Transacted delivery under the given transaction manager, or non-transacted for null. */
    public MessageDrivenBean(MessageListener application, TransactionManager transactionManager) {
        this.application = application;
        this.transactionManager = transactionManager;
    }

    /**
     * The counter is incremented here and decremented in release. After deactivation it returns to
     * 0 once every endpoint has been released.
     */
    public MessageEndpoint createEndpoint(XAResource xaResource) throws UnavailableException {
        endpoints.incrementAndGet();
        return new Endpoint(xaResource);
    }

    public MessageEndpoint createEndpoint(XAResource xaResource, long timeout) throws UnavailableException {
        // The timeout is ignored because creating an endpoint never waits.
        return createEndpoint(xaResource);
    }

    /**
     * The answer is the same for every method: delivery is transacted exactly when a transaction
     * manager was given.
     */
    public boolean isDeliveryTransacted(Method method) {
        return transactionManager != null;
    }

    private final class Endpoint implements MessageEndpoint, MessageListener {
        private final XAResource xaResource;
        private boolean failed;

        Endpoint(XAResource xaResource) {
            this.xaResource = xaResource;
        }

        public void beforeDelivery(Method method) throws ResourceException {
            // An endpoint may be reused, so every delivery starts without the previous delivery's
            // failure.
            failed = false;
            if (transactionManager != null) {
                try {
                    // begin binds the transaction to the delivering thread. Enlisting the
                    // adapter's XAResource brings the receive into that transaction.
                    transactionManager.begin();
                    transactionManager.getTransaction().enlistResource(xaResource);
                } catch (Exception e) {
                    throw new ResourceException(e);
                }
            }
        }

        public void onMessage(Message message) {
            try {
                application.onMessage(message);
            } catch (RuntimeException e) {
                // Only a RuntimeException marks the delivery as failed. It is rethrown so the
                // adapter sees it too.
                failed = true;
                throw e;
            }
        }

        public void afterDelivery() throws ResourceException {
            if (transactionManager != null) {
                try {
                    if (failed) {
                        // A rollback returns the message to the provider for redelivery.
                        transactionManager.rollback();
                    } else {
                        transactionManager.commit();
                    }
                } catch (Exception e) {
                    throw new ResourceException(e);
                }
            }
        }

        public void release() {
            endpoints.decrementAndGet();
        }
    }
}
