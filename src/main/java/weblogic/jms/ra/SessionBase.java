/*
 * Exposes a provider JMS session through the resource adapter's own Session type. Calls are
 * forwarded to the provider session held in rpSession, and the results are wrapped by the
 * connection's wrapper factory. Most public methods check the session state through unwrap() while
 * holding the session's monitor. Sessions form a doubly linked list headed at connection.sessions,
 * and each session's children form another list that close walks. Each public method opens an
 * optional Events frame, leaves it with the result on success, and passes any Throwable to
 * Events.abortJMSException. Lock order is connection then session, or managed connection then
 * session for commit and rollback.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicSubscriber;
import javax.resource.spi.ConnectionEvent;

abstract class SessionBase extends raObject implements Session {
    final ConnBase connection;
    final WrapperFactoryBase wrapperFactory;
    final boolean isFalseZeroSession;
    final Events events;
    final String m_group;
    final boolean xaBacked;
    /**
     * Links into the connection's session list headed at connection.sessions; they are changed
     * only while the connection's monitor is held (constructor precondition, close()).
     */
    SessionBase prev, next;
    /**
     * Lifecycle code checked by unwrap(): 1 is open and the only usable value, 0 is closed, 4
     * means reassociation is in progress, and any other value is treated as dissociated.
     */
    int state = 1;
    /**
     * Head of the list of objects created from this session; close(List) walks it and clears every
     * link.
     */
    SessionChild children;
    /**
     * The provider session that every operation forwards to; unwrap() hands it out only while
     * state is 1.
     */
    final Session rpSession;

    SessionBase(ConnBase connection, Session rpSession,
            boolean isFalseZeroSession) throws JMSException {

        // The caller must already hold the connection's monitor, because the constructor edits the
        // connection's session list.
        if (Contract.preconditions) {
            Contract.assertNotNull(connection);
            Contract.assertLockHeld(connection);
            Contract.assertNotNull(connection.wrapperFactory);
            Contract.assertNotNull(rpSession);
        }

        this.connection = connection;
        // Pushes this session at the head of the list: with list A, a new session B gets B.next =
        // A, A.prev = B, and connection.sessions = B.
        this.next = connection.sessions;
        if (next != null)
            next.prev = this;

        connection.sessions = this;

        ManagedConnectionImpl mc = getManagedConnection();

        this.rpSession = rpSession;
        this.isFalseZeroSession = isFalseZeroSession;
        this.events = connection.events;
        this.wrapperFactory = connection.wrapperFactory;
        // The group name and the XA flag are copied once from the managed connection factory and
        // stay fixed for the session's lifetime.
        ManagedFactoryBase mcf = (ManagedFactoryBase) mc
                .getManagedConnectionFactory();
        this.m_group = mcf.group();
        this.xaBacked = mcf.xaBacked;
    }

    /**
     * Lets callers that do not hold the session lock reach the provider session, with the same
     * state checks as unwrap().
     */
    final synchronized Session ra_unwrapSession() throws JMSException {
        return unwrap();
    }

    /**
     * Returns the provider session without any state check, so toString works on a closed or
     * reassociating session.
     */
    private Session ra_unwraponly() {
        return rpSession;
    }

    /**
     * Used by durable subscriber creation; in this code it adds nothing beyond unwrap() except its
     * own lock assertion.
     */
    private Session unified() throws JMSException {
        if (Contract.preconditions)
            Contract.assertLockHeld(this);

        return unwrap();
    }

    // XXX - locking
    @Override
    public void close() throws JMSException {

        // A frame is created only when some listener watches Session.close; otherwise frame stays
        // null and the leave/abort calls skip the event work.
        Events.Frame frame = events.anyListeners(Events.IN_Session_close) ? events
                .enter(Events.IN_Session_close, this)
                : null;
        List<Throwable> throwList = null;
        // The labeled block lets an already closed session exit the try body early: a second
        // close() does no work and only leaves the frame.
        closing: try {
            // The connection lock is taken before the session lock, the same order the constructor
            // and temporary destination creation use. It is needed because the unlinking below
            // edits the connection's list.
            synchronized (connection) {
                synchronized (this) {
                    // already closed: nothing to do, but still leave the frame
                    if (this.state == 0)
                        break closing;
                    // Failures are collected, not thrown, so that unlinking still happens even
                    // when closing a child or the provider session fails.
                    throwList = close(throwList);
                }
                // unlink session
                if (this.prev != null)
                    this.prev.next = this.next;
                else
                    connection.sessions = this.next;

                if (this.next != null)
                    this.next.prev = this.prev;

                // Cleared links mean a stale session cannot be reached through its neighbours once
                // it is closed.
                this.prev = this.next = null;
            }

            // Collected failures are thrown as one JMSException only after both monitors have been
            // released.
            if (throwList != null)
                throw Except.rethrowJMSExceptions(throwList);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    /**
     * Requires both the connection and session monitors and an open session; returns the throwable
     * list it was given, extended by any new failures, or null if there were none.
     */
    final List<Throwable> close(List<Throwable> throwList) {
        if (Contract.preconditions) {
            Contract.assertLockHeld(connection);
            Contract.assertLockHeld(this);
            Contract.assertTrue(state != 0);
        }

        // The state is marked closed first, so any later unwrap() on this session fails even while
        // its children are still being torn down.
        state = 0;
        // For a managed XA-backed session each child's provider object is closed one by one; in
        // every other case the provider session itself is closed at the end. The two conditions
        // are exact complements, so only one path runs.
        boolean closeRPChildren = !isClient() && xaBacked;

        SessionChild next;
        for (SessionChild child = this.children; child != null; child = next) {
            // The successor is saved before this child's links are cleared, otherwise the walk
            // would stop after the first child.
            next = child.next;
            child.prev = null;
            child.next = null;

            if (child instanceof ConsumerWrapperBase) {
                ConsumerWrapperBase consumer = (ConsumerWrapperBase) child;
                synchronized (consumer) {
                    // A consumer thread waiting on the consumer's monitor with isWaiting set is
                    // woken, so it does not stay blocked after the session closes.
                    if (consumer.isWaiting) {
                        consumer.isWaiting = false;
                        consumer.notify();
                    }
                }
            }

            if (closeRPChildren) {
                try {
                    child.ra_closeRP();
                } catch (Throwable t) {
                    // One child's failure is recorded and the loop goes on, so the remaining
                    // children are still closed.
                    throwList = Except.add(throwList, t);
                }
            }
        }

        if (isClient() || !xaBacked) {
            try {
                // Failures here are added to the same list, so the caller sees every child failure
                // together with a session failure.
                Provider.close(events, rpSession);
            } catch (Throwable t) {
                throwList = Except.add(throwList, t);
            }
        }
        return throwList;
    }

    // XXX - locking
    @Override
    public void commit() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_commit) ? events
                .enter(Events.IN_Session_commit, this)
                : null;

        try {
            // The managed connection is read before locking; its monitor is taken before the
            // session's, matching rollback().
            ManagedConnectionImpl mc = connection.getMC();
            // Here we need lock on both MC and session to coordinate 
            // with reassociate/dissociate thread.
            synchronized(mc) {
                synchronized (this) {
                    // Called only for its state check; the returned session is ignored and
                    // rpSession is used directly.
                    unwrap();

                    // An application client session commits straight through the provider with no
                    // connection event.
                    if (isClient()) {
                        Provider.commit(events, rpSession);
                    } else {
                        // For an XA-backed managed session the helper's exception is thrown, so
                        // commit does not reach the provider.
                        if (this.xaBacked)
                            RAUtils.toTransactionInProgressException(this,
                                            RAErrors.getMessage("J2EE GJRA-01700"));
                        
                        //we have lock on MC instance, it should be safe to pass in mc for sendEvent method.
                        try {                            
                            Provider.commit(events, rpSession);
                            // After a successful provider commit in a managed session, the managed
                            // connection sends LOCAL_TRANSACTION_COMMITTED with this connection
                            // handle, while its monitor is still held.
                            mc.sendEvent(ConnectionEvent.LOCAL_TRANSACTION_COMMITTED, null, connection);
                        }catch (Exception ex) {
                            // Any failure from the commit or the event send is reported as a
                            // JMSException labelled "session commit".
                            throw RAUtils.toJMSException(this,
                                "session commit", ex);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    // XXX - locking
    @Override
    public synchronized QueueBrowser createBrowser(Queue q)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createBrowser) ? events
                .enter(Events.IN_Session_createBrowser, this, q)
                : null;
        QueueBrowser result;
        try {
            // The queue must be an adapter queue (ResolvedQueue), and it is checked against this
            // session's group before its provider queue is used.
            ResolvedQueue raQueue = RAUtils.acceptNonNull(q);
            RAUtils.validateGroupMatching(this, raQueue);
            QueueBrowser rpQueueBrowser = Provider.createBrowser(events,
                    unwrap(), raQueue.ra_getRPQueue());
            // A null provider browser gives a null result, not a wrapper around null.
            result = (rpQueueBrowser == null) ? null : new BrowserWrapper(this,
                    raQueue, rpQueueBrowser);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized QueueBrowser createBrowser(Queue q, String selector)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createBrowserSel) ? events
                .enter(Events.IN_Session_createBrowserSel, this, q, selector)
                : null;
        QueueBrowser result;
        try {
            ResolvedQueue raQueue = RAUtils.acceptNonNull(q);
            RAUtils.validateGroupMatching(this, raQueue);
            // Same as the one-argument overload, with the selector passed through to the provider
            // unchanged.
            QueueBrowser rpQueueBrowser = Provider.createBrowser(events,
                    unwrap(), raQueue.ra_getRPQueue(), selector);
            result = (rpQueueBrowser == null) ? null : new BrowserWrapper(this,
                    raQueue, rpQueueBrowser);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized BytesMessage createBytesMessage() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createBytesMessage) ? events
                .enter(Events.IN_Session_createBytesMessage, this)
                : null;
        BytesMessage result;
        try {
            BytesMessage rpMessage = Provider.createBytesMessage(events,
                    unwrap());
            // Message factories pass the wrapper factory to itself as the first argument; a null
            // provider message gives a null result instead of a wrapper.
            result = (rpMessage == null) ? null : wrapperFactory
                    .createBytesMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized MessageConsumer createConsumer(Destination d)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createConsumer) ? events
                .enter(Events.IN_Session_createConsumer, this, d)
                : null;
        MessageConsumer result;
        try {
            // A non-null adapter destination is required here, unlike createProducer, which uses
            // acceptNull and maps null to a null provider destination.
            DestinationBase raDest = RAUtils.acceptNonNull(d);
            RAUtils.validateGroupMatching(this, raDest);
            // The consumer overloads pass the session to the provider. A consumer wrapper is
            // built even when the provider returns null.
            MessageConsumer rpConsumer = Provider.createConsumer(events,
                    unwrap(), raDest.ra_getRPDestination());
            result = new MessageConsumerWrapper(this, rpConsumer, raDest);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized MessageConsumer createConsumer(Destination d,
            String selector) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createConsumerSel) ? events
                .enter(Events.IN_Session_createConsumerSel, this, d, selector)
                : null;
        MessageConsumer result;
        try {
            DestinationBase raDest = RAUtils.acceptNonNull(d);
            RAUtils.validateGroupMatching(this, raDest);
            // Same steps as the one-argument overload, with the selector forwarded.
            MessageConsumer rpConsumer = Provider.createConsumer(events,
                    unwrap(), raDest.ra_getRPDestination(), selector);
            result = new MessageConsumerWrapper(this, rpConsumer, raDest);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized MessageConsumer createConsumer(Destination d,
            String selector, boolean noLocal) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createConsumerNL) ? events
                .enter(Events.IN_Session_createConsumerNL, this, d, selector,
                        Boolean.valueOf(noLocal))
                : null;
        MessageConsumer result;
        try {
            DestinationBase raDest = RAUtils.acceptNonNull(d);
            RAUtils.validateGroupMatching(this, raDest);
            // The noLocal flag goes to the provider; the consumer wrapper is built the same way as
            // in the other overloads.
            MessageConsumer rpConsumer = Provider.createConsumer(events,
                    unwrap(), raDest.ra_getRPDestination(), selector, noLocal);
            result = new MessageConsumerWrapper(this, rpConsumer, raDest);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized TopicSubscriber createDurableSubscriber(Topic topic,
            String name) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createDurableSubscriber) ? events
                .enter(Events.IN_Session_createDurableSubscriber, this, topic,
                        name)
                : null;
        TopicSubscriber result;
        try {
            // The topic must be an adapter topic (ResolvedTopic) in this session's group.
            ResolvedTopic raTopic = RAUtils.acceptNonNull(topic);
            RAUtils.validateGroupMatching(this, raTopic);
            TopicSubscriber rpSubscriber = Provider.createDurableSubscriber(
                    events, unified(), raTopic.ra_getRPTopic(), name);
            // This overload has no noLocal argument, so the wrapper is given false.
            result = new TopicSubscriberWrapper(this, raTopic, false,
                    rpSubscriber);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized TopicSubscriber createDurableSubscriber(Topic topic,
            String name, String selector, boolean noLocal) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createDurableSubscriberNL) ? events
                .enter(Events.IN_Session_createDurableSubscriberNL, this,
                        topic, name, selector, Boolean.valueOf(noLocal))
                : null;
        TopicSubscriber result;
        try {
            ResolvedTopic raTopic = RAUtils.acceptNonNull(topic);
            RAUtils.validateGroupMatching(this, raTopic);
            TopicSubscriber rpSubscriber = Provider.createDurableSubscriber(
                    events, unified(), raTopic.ra_getRPTopic(), name, selector,
                    noLocal);
            // Unlike the two-argument overload, the caller's noLocal value is recorded in the
            // wrapper.
            result = new TopicSubscriberWrapper(this, raTopic, noLocal,
                    rpSubscriber);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized MapMessage createMapMessage() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createMapMessage) ? events
                .enter(Events.IN_Session_createMapMessage, this)
                : null;
        MapMessage result;
        try {
            // Same null-to-null wrapping as the other message factories.
            MapMessage rpMessage = Provider.createMapMessage(events, unwrap());
            result = (rpMessage == null) ? null : wrapperFactory
                    .createMapMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized Message createMessage() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createMessage) ? events
                .enter(Events.IN_Session_createMessage, this)
                : null;
        Message result;
        try {
            // A plain Message is wrapped through the factory's general createMessage.
            Message rpMessage = Provider.createMessage(events, unwrap());
            result = (rpMessage == null) ? null : wrapperFactory
                    .createMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized ObjectMessage createObjectMessage() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createObjectMessage) ? events
                .enter(Events.IN_Session_createObjectMessage, this)
                : null;
        ObjectMessage result;
        try {
            // An empty object message is wrapped by the same createObjectMessage factory as the
            // Serializable overload.
            ObjectMessage rpMessage = Provider.createObjectMessage(events,
                    unwrap());
            result = (rpMessage == null) ? null : wrapperFactory
                    .createObjectMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized ObjectMessage createObjectMessage(Serializable obj)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createObjectMessageSer) ? events
                .enter(Events.IN_Session_createObjectMessageSer, this, obj)
                : null;
        ObjectMessage result;
        try {
            // The payload goes to the provider as given; the wrapper wraps whatever message the
            // provider built.
            ObjectMessage rpMessage = Provider.createObjectMessage(events,
                    unwrap(), obj);
            result = (rpMessage == null) ? null : wrapperFactory
                    .createObjectMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized MessageProducer createProducer(Destination d)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createProducer) ? events
                .enter(Events.IN_Session_createProducer, this, d)
                : null;
        MessageProducer result;
        try {
            // A null destination is accepted here and passed to the provider as null, which in JMS
            // creates a producer that names its destination on each send.
            DestinationBase raDest = RAUtils.acceptNull(d);
            RAUtils.validateGroupMatching(this, raDest);

            MessageProducer rpProducer = Provider.createProducer(events,
                    unwrap(), (raDest == null) ? null : raDest
                            .ra_getRPDestination());
            // Unlike the message factories, the producer wrapper is built with no null check on
            // the provider producer, and it keeps the adapter destination, which may be null.
            result = wrapperFactory
                    .createMessageProducer(this, raDest, rpProducer);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized Queue createQueue(String qname) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createQueue) ? events
                .enter(Events.IN_Session_createQueue, this, qname)
                : null;
        Queue result;
        try {
            Queue rpQueue = Provider.createQueue(events, unwrap(), qname);
            // The provider queue is wrapped with this session's group and the true flag, with no
            // null check on rpQueue.
            result = wrapperFactory.createQueue(rpQueue, m_group, true);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized StreamMessage createStreamMessage() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createStreamMessage) ? events
                .enter(Events.IN_Session_createStreamMessage, this)
                : null;
        StreamMessage result;
        try {
            StreamMessage rpMessage = Provider.createStreamMessage(events,
                    unwrap());
            result = (rpMessage == null) ? null : wrapperFactory
                    .createStreamMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    @Override
    public TemporaryQueue createTemporaryQueue() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createTemporaryQueue) ? events
                .enter(Events.IN_Session_createTemporaryQueue, this)
                : null;
        TemporaryQueue result;
        try {
            // This method is not synchronized; it takes the connection monitor and then the
            // session monitor, the same order as close(), because the wrapper is handed the
            // connection.
            synchronized (connection) {
                synchronized (this) {
                    TemporaryQueue tq = Provider.createTemporaryQueue(events,
                            unwrap());
                    // The temporary queue wrapper gets the session's group and the owning
                    // connection.
                    result = wrapperFactory.createTemporaryQueue(tq, m_group,
                            connection);
                }
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    @Override
    public TemporaryTopic createTemporaryTopic() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createTemporaryTopic) ? events
                .enter(Events.IN_Session_createTemporaryTopic, this)
                : null;
        TemporaryTopic result;
        try {
            synchronized (connection) {
                synchronized (this) {
                    // Same locking and wrapping as createTemporaryQueue, applied to a temporary
                    // topic.
                    TemporaryTopic tt = Provider.createTemporaryTopic(events,
                            unwrap());
                    result = wrapperFactory.createTemporaryTopic(tt, m_group,
                            connection);
                }
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized TextMessage createTextMessage() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createTextMessage) ? events
                .enter(Events.IN_Session_createTextMessage, this)
                : null;
        TextMessage result;
        try {
            TextMessage rpMessage = Provider.createTextMessage(events,
                    unwrap());
            // Same null-to-null wrapping as the other message factories.
            result = (rpMessage == null) ? null : wrapperFactory
                    .createTextMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized TextMessage createTextMessage(String msg)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createTextMessageS) ? events
                .enter(Events.IN_Session_createTextMessageS, this, msg)
                : null;
        TextMessage result;
        try {
            // The text is passed to the provider as given; wrapping follows the other message
            // factories.
            TextMessage rpMessage = Provider.createTextMessage(events,
                    unwrap(), msg);
            result = (rpMessage == null) ? null : wrapperFactory
                    .createTextMessage(wrapperFactory, rpMessage);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized Topic createTopic(String tname) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_createTopic) ? events
                .enter(Events.IN_Session_createTopic, this, tname)
                : null;
        Topic result;
        try {
            Topic rpTopic = Provider.createTopic(events, unwrap(), tname);
            // Wrapped the same way as createQueue, with the session's group and the true flag.
            result = wrapperFactory.createTopic(rpTopic, m_group, true);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized int getAcknowledgeMode() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_getAcknowledgeMode) ? events
                .enter(Events.IN_Session_getAcknowledgeMode, this)
                : null;
        int result;
        try {
            result = Provider.getAcknowledgeMode(events, unwrap());
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        // The int result is boxed only because the frame records results as objects.
        if (frame != null)
            frame.leave(new Integer(result));
        return result;
    }

    // XXX - locking
    @Override
    public synchronized MessageListener getMessageListener()
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_getMessageListener) ? events
                .enter(Events.IN_Session_getMessageListener, this)
                : null;
        MessageListener result;
        try {
            // Managed sessions report the app-client-only error; the exception it raises goes
            // through the catch and aborts the frame.
            if (!isClient())
                RAUtils.methodIsForAppClientUseOnlyError(this,
                        "getMessageListener");
            // The provider holds the MessageListenerWrapper installed by setMessageListener, so it
            // is unwrapped to give back the application's listener.
            result = MessageListenerWrapper.unwrap(Provider.getMessageListener(
                    events, unwrap()));
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(result);
        return result;
    }

    // XXX - locking
    @Override
    public synchronized boolean getTransacted() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_getTransacted) ? events
                .enter(Events.IN_Session_getTransacted, this)
                : null;
        boolean result;
        try {
            // Forwarded after the state check; the result is boxed only for the frame.
            result = Provider.getTransacted(events, unwrap());
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave(Boolean.valueOf(result));
        return result;
    }

    // XXX - locking
    @Override
    public synchronized void recover() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_recover) ? events
                .enter(Events.IN_Session_recover, this)
                : null;
        try {
            // Forwarded to the provider after the state check, with no client or managed
            // distinction.
            Provider.recover(events, unwrap());
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    // XXX - locking
    @Override
    public void rollback() throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_rollback) ? events
                .enter(Events.IN_Session_rollback, this)
                : null;
        try {
            // Locking and structure follow commit(): managed connection monitor, then session
            // monitor.
            ManagedConnectionImpl mc = connection.getMC();
            // Here we need lock on both MC and session to coordinate
            // with reassociate/dissociate thread.
            synchronized(mc) {
                synchronized (this) {
                    unwrap();

                    if (isClient()) {
                        Provider.rollback(events, rpSession);
                    } else {
                        // As in commit(): the helper's exception is thrown, and the provider
                        // rollback does not run.
                        if (this.xaBacked)
                            RAUtils.toTransactionInProgressException(this,
                                    RAErrors.getMessage("J2EE GJRA-01701"));
                        try {                       

                            // After a successful provider rollback in a managed session,
                            // LOCAL_TRANSACTION_ROLLEDBACK is sent for this connection; any
                            // failure becomes a JMSException labelled "session rollback".
                            Provider.rollback(events, rpSession);
                            mc.sendEvent(ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK, null, connection);

                        } catch (Exception ex) {
                            throw RAUtils.toJMSException(this,
                                    "session rollback", ex);
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    // XXX - locking
    @Override
    public synchronized void run() {

        Events.Frame frame = events.anyListeners(Events.IN_Runnable_run) ? events
                .enter(Events.IN_Runnable_run, this)
                : null;
        try {
            // Runnable.run cannot throw checked exceptions, so the app-client-only JMSException is
            // wrapped in a RuntimeException, and the frame is aborted as a runtime exception.
            try {
                if (!isClient())
                    RAUtils
                            .methodIsForAppClientUseOnlyError(this, "run");
            } catch (JMSException ex) {
                throw new RuntimeException(ex);
            }
            Provider.run(events, unwrap());
        } catch (Throwable t) {
            throw Events.abortRuntimeException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    // XXX - locking
    @Override
    public synchronized void setMessageListener(MessageListener ml)
            throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_setMessageListener) ? events
                .enter(Events.IN_Session_setMessageListener, this, ml)
                : null;
        try {
            if (!isClient())
                RAUtils.methodIsForAppClientUseOnlyError(this,
                        "setMessageListener");
            // The application listener is wrapped together with this session before being given to
            // the provider; getMessageListener reverses the wrapping.
            Provider.setMessageListener(events, unwrap(), MessageListenerWrapper
                    .wrap(ml, this));
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    // XXX - locking
    @Override
    public synchronized void unsubscribe(String name) throws JMSException {

        Events.Frame frame = events.anyListeners(Events.IN_Session_unsubscribe) ? events
                .enter(Events.IN_Session_unsubscribe, this, name)
                : null;
        try {
            // The subscription name is forwarded unchanged after the state check.
            Provider.unsubscribe(events, unwrap(), name);
        } catch (Throwable t) {
            throw Events.abortJMSException(frame, t);
        }
        if (frame != null)
            frame.leave();
    }

    @Override
    public synchronized String toString() {
        // Uses the unchecked accessor so it never throws on a closed session; the result has the
        // form getID()[provider string], or getID()[null] when there is no provider session.
        Object rpObj = ra_unwraponly();
        String rpStr = null;
        if (rpObj != null)
            rpStr = rpObj.toString();
        return getID() + "[" + rpStr + "]";
    }

    /**
     * Whether the owning connection is an application client connection; this picks the client or
     * managed path in close, commit, rollback and the listener methods.
     */
    boolean isClient() {
        return connection.isClient();
    }

    /**
     * Requires the session monitor. Returns the provider session only when state is 1; for
     * example, after close() sets state to 0, any call ends here with an IllegalStateException
     * carrying message GJRA-02004 and the session id.
     */
    Session unwrap() throws JMSException {
        if (Contract.preconditions)
            Contract.assertLockHeld(this);

        if (state != 1) {
            final String msg;
            if (state == 0)
                msg = RAErrors.getMessage("J2EE GJRA-02004", getID());
            else if (state == 4)
                msg = "operation concurrent with reassociation not supported";
            else
                msg = "dissociation not supported yet";

            throw new javax.jms.IllegalStateException(msg);
        }
        return ra_unwraponly();
    }

    /**
     * Reads the managed connection from the owning connection on each call, so it is not cached in
     * the session.
     */
    final ManagedConnectionImpl getManagedConnection() {
        return connection.getMC();
    }

}
