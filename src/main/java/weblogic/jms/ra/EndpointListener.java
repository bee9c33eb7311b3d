/*
 * Runs one worker that pulls JMS messages from a destination and hands each one to an application
 * message endpoint, optionally under an XA resource. run() first calls init(), which builds the
 * connection, session and consumer, plus a producer when an exception queue is configured, and
 * then starts the connection. run() then loops, receiving with a timeout between beforeDelivery
 * and afterDelivery on the endpoint. When a producer exists, a message whose delivery count passes
 * the limit is copied with its headers, properties and failure metadata and sent to the exception
 * queue instead of being delivered. suspend() sets a flag the loop checks under the object lock,
 * and cleanup() releases the endpoint and closes the session and connection once the loop ends.
 */
package weblogic.jms.ra;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageEOFException;
import javax.jms.MessageListener;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XASession;
import javax.resource.ResourceException;
import javax.resource.spi.endpoint.MessageEndpoint;
import javax.transaction.xa.XAResource;

import weblogic.jms.ra.api.ConnectionFactoryTakingDestination;
import weblogic.jms.ra.api.XAConnectionFactoryTakingDestination;
import weblogic.jms.ra.api.XAResourceFactory;
import weblogic.jms.ra.api.XAResourceFactoryTakingDestination;

/**
 * An EndpointListener wraps a JMS session that receives messages for the MDB.
 *
 * <P>
 * run() sets up the connection, session and consumer, then receives messages
 * and delivers them to the message endpoint until it is asked to stop.
 * cleanup() closes the session and connection.
 * </P>
 */
final class EndpointListener extends raObject
{
	/**
	 * Only stores collaborators; no JMS object exists until run() calls init(). The events object
	 * is shared with the destination rather than created here.
	 */
	EndpointListener(EndpointManager manager, EndpointDestination onMessageDestination, long workerID)
	{
		this.manager = manager;
		this.onMessageDestination = onMessageDestination;
		this.events = onMessageDestination.events;
		this.m_workerID = workerID;
		this.activationSpec = manager.getActivationSpec();
	}

	private void
	init()
		throws ResourceException
	{
		// These locals hold whatever has been created so far, so the catch block below can close
		// exactly that on failure; they alias m_conn and m_sess.
		Connection tempConnection = null;
		Session tempSession = null;

		try {
			if (manager.isTransacted()) {
				XAConnectionFactory xafact = (XAConnectionFactory) manager.getFactoryObject();
				String userName = activationSpec.userName;
				String password = RAUtils.decodedPassword(activationSpec.password);
				// The no-argument factory call is used only when both user name and password are
				// null; a user name with a null password still takes the credentialed call.
				boolean noArg = userName == null && password == null;
				XAConnectionFactoryTakingDestination hook = manager.providerHooks.inboundXAConnectionFactoryTakingDestination;
				XAConnection xaconn;
				// Without a hook the plain factory call goes through Provider; a hook additionally
				// receives the endpoint context, the destination and the print-writer factory.
				if (hook == null) {
					xaconn = (noArg) ? Provider.createXAConnection(events, xafact)
							: Provider.createXAConnection(events, xafact, userName, password);
				} else {
					xaconn = (noArg) ? hook.createXAConnection(manager.providerEndpointContext, xafact,
							onMessageDestination.rpDest, manager.printWriterFactory)
							: hook.createXAConnection(manager.providerEndpointContext, xafact, userName, password,
							onMessageDestination.rpDest, manager.printWriterFactory);
				}
				m_conn = xaconn;
				tempConnection = m_conn;
			} else {
				ConnectionFactory fact = (ConnectionFactory) manager.getFactoryObject();
				String userName = activationSpec.userName;
				String password = RAUtils.decodedPassword(activationSpec.password);
				boolean noArg = userName == null && password == null;
				ConnectionFactoryTakingDestination hook = manager.providerHooks.inboundConnectionFactoryTakingDestination;
				Connection conn;
				if (hook == null) {
					conn = (noArg) ? Provider.createConnection(events, fact)
							: Provider.createConnection(events, fact, userName, password);
				} else {
					conn = (noArg) ? hook.createConnection(manager.providerEndpointContext, fact,
							onMessageDestination.rpDest, manager.printWriterFactory)
							: hook.createConnection(manager.providerEndpointContext, fact, userName, password,
							onMessageDestination.rpDest, manager.printWriterFactory);
				}
				m_conn = conn;
				tempConnection = m_conn;
			}

			// the client ID must be set before the connection is started
			if (manager.clientID != null) {
				Provider.setClientID(events, tempConnection, manager.clientID);
			}

			Session plainSession;
			if (manager.isTransacted()) {
				// The XAResource comes from the first available of three sources: the
				// destination-taking hook, then the plain factory hook, then the XA session
				// itself.
				XASession xasess = Provider.createXASession(events, (XAConnection) tempConnection);
				m_sess = xasess;
				tempSession = m_sess;

				XAResourceFactoryTakingDestination xaResourceHook = manager.providerHooks.inboundXAResourceFactoryTakingDestination;
				XAResourceFactory xaResourceFactoryHook = manager.providerHooks.inboundXAResourceFactory;
				XAResource providerXAResource;
				if (xaResourceHook != null) {
					providerXAResource = Provider.createXAResource(events, xaResourceHook, manager.providerEndpointContext, xasess,
							onMessageDestination.rpDest, manager.printWriterFactory);
				} else if (xaResourceFactoryHook != null) {
					providerXAResource = Provider.createXAResource(events, xaResourceFactoryHook, manager.providerEndpointContext,
							xasess, manager.printWriterFactory);
				} else {
					providerXAResource = Provider.getXAResource(events, xasess);
				}

				if (providerXAResource == null) {
					throw new ResourceException("provider returned null XAResource");
				}

				// The consumer and the exception producer below are both created on this plain
				// session view of the XA session.
				plainSession = Provider.getSession(events, xasess);

				m_xares = ServerUtils.createXAResourceWrapper(this, providerXAResource, events);
			} else {
				// Passes true and 0, which matches the local transaction that run() commits or
				// rolls back on m_sess after each message when not transacted.
				m_sess = Provider.createSession(events, tempConnection, true, 0);

				tempSession = m_sess;
				plainSession = m_sess;
				m_xares = null;
			}

			String selector = activationSpec.messageSelector;
			boolean noLocal = activationSpec.noLocal;
			// A durable subscription casts the destination to Topic; if it is a queue, the
			// ClassCastException lands in the catch below and becomes a ResourceException.
			if (activationSpec.subscriptionDurability_DURABLE) {
				m_consumer = Provider.createDurableSubscriber(events, plainSession, (Topic) onMessageDestination.rpDest,
						activationSpec.subscriptionName, selector, noLocal);
			} else {
				m_consumer = Provider.createConsumer(events, plainSession, onMessageDestination.rpDest, selector, noLocal);
			}

			if (m_consumer == null) {
				throw RAUtils.toJMSException(this, "Unexpected return value from resource provider while creating consumer");
			}

			if (!activationSpec.useExceptionQueue) {
				m_exceptionProducer = null;
			} else {
				Destination d = manager.getExceptionQueueDestination();
				// instanceof is also false for null, so a missing exception queue destination
				// fails init() as well.
				if (!(d instanceof Queue)) {
					throw RAUtils.toJMSException(this,
							"When UseExceptionQueue is true (see activation spec), " +
							"ExceptionQueue must be the JNDI location of a javax.jms.Queue");
				}
				m_exceptionProducer = Provider.createProducer(events, plainSession, d);
				if (m_exceptionProducer == null) {
					throw RAUtils.toJMSException(this,
							"Unexpected return value from resource provider while creating exception queue producer");
				}
			}

			Provider.start(events, m_conn);
		} catch (Throwable t) {
			// The session is closed only when autoCloseSession is set, but the connection always
			// is; close failures are swallowed so that the original throwable is the one wrapped
			// and rethrown.
			if (manager.autoCloseSession && tempSession != null) {
				try { // cleanup
					condebug("<init>:autoCloseSession", this);
					Provider.close(events, tempSession);
				} catch (Throwable ignore) {
				}
			}
			if (tempConnection != null) {
				try { // cleanup
					Provider.close(events, tempConnection);
				} catch (Throwable ignore) {
				}
			}

			throw RAUtils.toResourceException(this, "EndpointListener", t);
		}

		// synchronized write publishes the fields set above to other threads
		synchronized (this) {
			dummy = 0;
		}

		createMsg("constructor", this.toString());
	}

	/**
	 * Asks the receive loop in run() to stop.
	 */
	synchronized void suspend()
	{
		// The loop reads this flag only at the top of each pass, so a stop takes effect only after
		// the current receive, which can block up to receiveTimeout, and its delivery have
		// finished.
		exitRun = true;
	}

	void run()
	{
		enterMajor("run");

		synchronized (this) {
			if (dummy == 42) {
				throw new RuntimeException();
			}
		}

		boolean busy;

		try {
			// On init failure run() returns at once: init() has already closed what it opened, and
			// the outer finally with cleanup() is never entered.
			init();
			busy = false;
		} catch (Throwable t) {
			m_shutdownReason = "Init Failure: " + RAUtils.toString(t);
			exitMajor("run", m_shutdownReason);
			return;
		}

		try {
			// create the endpoint and method
			XAResource xares = (m_xares instanceof NoEnlistmentTransactionWrapper) ? null : m_xares;
			MessageEndpoint ep = Provider.createEndpoint(events, manager.getEndpointFactory(), xares);
			m_endpoint = ep;

			Method onmsg_mth = manager.getOnMessageMethod();
			List exList = new ArrayList();

			// This is the default reason; later failure paths overwrite it, so an exit through
			// suspend() reports a requested close.
			m_shutdownReason = "CLOSE Requested";
			for (; ; ) {
				manager.manage();

				synchronized (this) {
					if (exitRun) {
						break;
					}
				}

				// beforeDelivery runs on every pass, even one where receive returns nothing, and
				// afterDelivery always follows in the finally, so the receive itself happens
				// inside that bracket.
				Provider.beforeDelivery(events, ep, onmsg_mth);

				boolean ignoreAfterDeliveryException = false;

				try {
					// The busy count is held from a received message until the start of the next
					// pass, so it also covers commit or rollback and afterDelivery; the outer
					// finally releases it if the loop ends first.
					if (busy) {
						onMessageDestination.decrementBusy();
						busy = false;
					}

					Message msg = Provider.receive(events, m_consumer, activationSpec.receiveTimeout);
					if (msg != null) {
						onMessageDestination.incrementBusy();
						busy = true;

						boolean onMessageThrewException = false;

						// A message over the limit never reaches onMessage; in non-transacted mode
						// the session is still committed below, so the message is consumed either
						// way.
						if (exceedsMaxDeliveryCount(msg)) {
							handleUndeliverableMessage(msg, RAErrors.getMessage("J2EE GJRA-02301"), exList); //limit hit
							debug("run", "Exceeded MaxDeliveryCount: " + RAUtils.toString(exList));
						} else {
							try {
								MessageListener listener = (MessageListener) ep;
								Message message = RAUtils.wrapMessage(manager.wrapperFactory, msg);
								Provider.onMessage(events, listener, message);
								// exList counts consecutive failures, cleared by any successful
								// onMessage; the over-limit path neither clears nor adds to it.
								exList.clear();
								debug("run", "return from onMessage()");
							} catch (Exception ex) {
								debug("run", "onMessage throws Exception: ", ex);
								onMessageThrewException = true;
								exList.add(ex);
								// With the limit of 10, the eleventh consecutive exception sets
								// exitRun; that pass still rolls back and calls afterDelivery, and
								// the loop ends at the next flag check.
								if (exList.size() > RETRY_CHECKED_EXCEPTION_COUNT) {
									m_shutdownReason = "Caught Multiple Exceptions: " + RAUtils.toString(exList);
									exitRun = true;
								}
							}
						}

						// In transacted mode the session is not committed or rolled back here;
						// only the local transaction of the non-XA session is settled per message.
						if (!manager.isTransacted()) {
							if (onMessageThrewException) {
								Provider.rollback(events, m_sess);
							} else {
								Provider.commit(events, m_sess);
							}
						}
					} else if (ep instanceof AppServer) // AppServer-specific
					{
						((AppServer) ep).ORA_JMS_RA_handleNoMessage();
					}
				} catch (Throwable t) {
					ignoreAfterDeliveryException = true;
					throw t;
				} finally {
					try {
						Provider.afterDelivery(events, ep);
					} catch (Throwable t) {
						// if an exception is already being thrown, prefer that one
						if (!ignoreAfterDeliveryException) {
							throw t;
						}
					}
				}
			}

			debug("run", "receive_loop ENDS");
		} catch (Throwable t) {
			// The return still runs the finally below, so cleanup() and exitMajor() happen on
			// every exit from the loop, normal or not.
			if (t instanceof JMSException) {
				m_shutdownReason = "Provider Failure: " + RAUtils.toString(t);
				return;
			}

			// internal error
			m_shutdownReason = "Internal Error: " + RAUtils.toString(t);
		} finally {
			if (busy) {
				onMessageDestination.decrementBusy();
				busy = false;
			}

			cleanup();

			exitMajor("run", m_shutdownReason);
		}
		return;
	}

	void cleanup()
	{
		try {
			// Each step is in its own try so that a failure in one does not skip the rest. The
			// order is wrapper cleanup, endpoint release, session close (only with
			// autoCloseSession), then connection close.
			if (m_xares instanceof NoEnlistmentTransactionWrapper) {
				((NoEnlistmentTransactionWrapper) m_xares).cleanup();
			}
		} catch (Throwable ignore) {
		}

		// the endpoint goes back to the application server
		if (m_endpoint != null) {
			try {
				m_endpoint.release();
			} catch (Throwable ignore) {
			}
		}

		if (manager.autoCloseSession) {
			try { // cleanup
				Provider.close(events, m_sess);
			} catch (Throwable ignore) {
			}
		}
		try { // cleanup
			Provider.close(events, m_conn);
		} catch (Throwable ignore) {
		}

		destroyMsg("run", "JMS objects");
	}

	long getWorkerID()
	{
		return m_workerID;
	}

	public String toString()
	{
		// Appends the worker ID in brackets; worker 7 gives the parent string followed by "[7] ".
		return super.toString() + "[" + getWorkerID() + "] ";
	}

	private boolean exceedsMaxDeliveryCount(Message msg)
	{
		// A limit of 0 disables the check. With a limit of 5, a JMSXDeliveryCount of 6 exceeds it
		// while 5 does not; if reading the property throws, the message is treated as within the
		// limit and delivered normally.
		if (activationSpec.maxDeliveryCount == 0) {
			return false;
		}
		try {
			return (msg.getIntProperty("JMSXDeliveryCount") > activationSpec.maxDeliveryCount);
		} catch (Throwable ex) {
			return false;
		}
	}

	private void handleUndeliverableMessage(Message msg, String reason, List exList)
	{
		// Without an exception producer nothing is sent, and the caller simply skips the message.
		if (m_exceptionProducer != null) {
			Message msgClone;

			try {
				msgClone = cloneUndeliverableMessage(msg, reason, exList);
			} catch (Exception e) {
				// If cloning fails, the original message is sent instead, without the added
				// failure metadata.
				msgClone = msg;
			}

			try {
				Provider.send(events, m_exceptionProducer, msgClone);
				debug("handleUndeliverableMessage", "sent undeliverable message to Exception Destination");
			} catch (Exception e) {
				debug("handleUndeliverableMessage", "unable to send undeliverable message to Exception Destination");
			}
		}
	}

	private Message cloneUndeliverableMessage(Message msg, String reason, List exList) throws JMSException
	{
		Message clone = cloneMessage(msg);

		// if we can't add the metadata, we just won't
		try {
			clone.setStringProperty("GJRA_DeliveryFailureReason", reason);

			// "none" is recorded when this listener holds no consecutive onMessage exceptions at
			// the time the limit is hit.
			String exStr = "none";
			if (exList.size() > 0) {
				exStr = RAUtils.toString(exList);
			}
			clone.setStringProperty("GJRA_onMessageExceptions", exStr);
		} catch (Exception e) {
		}

		return clone;
	}

	private Message cloneMessage(Message msg) throws JMSException
	{
		Message clone = null;
		Exception cause = null;

		try {
			// The one-element array is a mutable flag shared with the copy helpers. Any failed
			// body, header or property copy sets it, and GJRA_CopySuccessful is added only if none
			// did.
			boolean[] copyError = new boolean[1];
			copyError[0] = false;

			// copy the body
			boolean copyBody = activationSpec.includeBodiesInExceptionQueue;

			try {
				if (msg instanceof BytesMessage) {
					clone = Provider.createBytesMessage(events, m_sess);
					if (copyBody) {
						copyBytesMessageBody((BytesMessage) msg, (BytesMessage) clone);
					}
				} else if (msg instanceof MapMessage) {
					clone = Provider.createMapMessage(events, m_sess);
					if (copyBody) {
						copyMapMessageBody((MapMessage) msg, (MapMessage) clone, copyError);
					}
				} else if (msg instanceof ObjectMessage) {
					clone = Provider.createObjectMessage(events, m_sess);
					if (copyBody) {
						copyObjectMessageBody((ObjectMessage) msg, (ObjectMessage) clone);
					}
				} else if (msg instanceof StreamMessage) {
					clone = Provider.createStreamMessage(events, m_sess);
					if (copyBody) {
						copyStreamMessageBody((StreamMessage) msg, (StreamMessage) clone);
					}
				} else if (msg instanceof TextMessage) {
					clone = Provider.createTextMessage(events, m_sess);
					if (copyBody) {
						copyTextMessageBody((TextMessage) msg, (TextMessage) clone);
					}
				} else {
					clone = Provider.createMessage(events, m_sess);
				}
			} catch (Exception ex) {
				cause = ex;
				copyError[0] = true;
			}

			// copy the headers
			copyHeaders(msg, clone, copyError);

			// copy the properties
			copyProperties(msg, clone, copyError);

			if (!copyError[0]) {
				clone.setBooleanProperty("GJRA_CopySuccessful", true);
			}
		} catch (Exception e) {
		}

		if (clone == null) {
			throw RAUtils.toJMSException(this, "Unable to clone message", cause);
		}
		return clone;
	}

	private void copyHeaders(Message src, Message dest, boolean[] copyError)
	{
		try {
			Object[] emptyParams = new Object[0];

			// Each listed getter is invoked and its value stored as a property named after the
			// getter minus "get"; for example getJMSPriority becomes GJRA_CopyOfJMSPriority.
			HashSet headerSet = new HashSet();
			headerSet.add("getJMSCorrelationID");
			headerSet.add("getJMSDeliveryMode");
			headerSet.add("getJMSDestination");
			headerSet.add("getJMSExpiration");
			headerSet.add("getJMSMessageID");
			headerSet.add("getJMSPriority");
			headerSet.add("getJMSRedelivered");
			headerSet.add("getJMSReplyTo");
			headerSet.add("getJMSTimestamp");
			headerSet.add("getJMSType");

			// Every public method of the Message interface is scanned, but only those whose names
			// are in headerSet are invoked, each with no arguments.
			Method[] m = Message.class.getMethods();
			for (int i = 0; i < m.length; i++) {
				if (headerSet.contains(m[i].getName())) {
					try {
						Object value = m[i].invoke(src, emptyParams);

						// record destinations by the string form of their name
						if (value instanceof Destination) {
							// Message properties accept only primitive wrappers and strings, so a
							// Destination is replaced by a descriptive string built from its queue
							// or topic name.
							if (RAUtils.isQueue((Destination) value, events)) {
								String name = Provider.getQueueName(events, (Queue) value);
								value = "(Queue named '" + name + "')";
							} else // assert isTopic((Destination)value);
							{
								String name = Provider.getTopicName(events, (Topic) value);
								value = "(Topic named '" + name + "')";
							}
						}
						dest.setObjectProperty("GJRA_CopyOf" + m[i].getName().substring(3), value);
					} catch (Exception ex) {
						copyError[0] = true;
					}
				}
			}
		} catch (Exception ex) {
			copyError[0] = true;
		}
	}

	private void copyProperties(Message src, Message dest, boolean[] copyError)
	{
		try {
			// Properties keep their original names; a property that fails to copy is flagged and
			// skipped while the rest continue.
			Enumeration e = src.getPropertyNames();
			while (e.hasMoreElements()) {
				try {
					String name = (String) e.nextElement();
					dest.setObjectProperty(name, src.getObjectProperty(name));
				} catch (Exception ex) {
					copyError[0] = true;
				}
			}
		} catch (Exception ex) {
			copyError[0] = true;
		}
	}

	private void copyBytesMessageBody(BytesMessage src, BytesMessage dest) throws JMSException
	{
		// readBytes fills up to 1024 bytes and returns -1 at the end; a 2500-byte body is written
		// as 1024, 1024 and 452 bytes.
		byte[] data = new byte[1024];
		for (; ; ) {
			int length = src.readBytes(data);
			if (length == -1) {
				break;
			}
			dest.writeBytes(data, 0, length);
		}
	}

	private void copyMapMessageBody(MapMessage src, MapMessage dest, boolean[] copyError) throws JMSException
	{
		Enumeration e = src.getMapNames();
		while (e.hasMoreElements()) {
			try {
				String name = (String) e.nextElement();
				// Entries are copied one by one; a failing entry sets the error flag and the
				// remaining entries are still copied.
				dest.setObject(name, src.getObject(name));
			} catch (Exception ex) {
				copyError[0] = true;
			}
		}
	}

	private void copyObjectMessageBody(ObjectMessage src, ObjectMessage dest) throws JMSException
	{
		dest.setObject(src.getObject());
	}

	private void copyStreamMessageBody(StreamMessage src, StreamMessage dest) throws JMSException
	{
		// Reads values until MessageEOFException marks the end of the stream; any other exception
		// propagates to cloneMessage, which flags the copy as failed.
		for (; ; ) {
			Object value;

			try {
				value = src.readObject();
			} catch (MessageEOFException eof) {
				break;
			}

			dest.writeObject(value);
		}
	}

	private void copyTextMessageBody(TextMessage src, TextMessage dest) throws JMSException
	{
		dest.setText(src.getText());
	}

	/**
	 * Supplies the events object, the destination and the busy counter that run() raises and
	 * lowers around each received message.
	 */
	final EndpointDestination onMessageDestination; // OnMessage Destination
	private final Events events;

	/**
	 * Written and read only under this object's lock, so that the state
	 * set up by init() is visible to other threads.
	 */
	private int dummy;

	private final long m_workerID;
	private final EndpointManager manager;
	private final ActivationSpecImpl.Validated activationSpec;

	private Connection m_conn;
	private Session m_sess;
	private XAResource m_xares; // null when not transacted
	private MessageConsumer m_consumer;
	private MessageEndpoint m_endpoint;

	/**
	 * Used only when useExceptionQueue is set on the ActivationSpecImpl.
	 * Non-null if and only if useExceptionQueue is true.
	 */
	private MessageProducer m_exceptionProducer;

	/**
	 * Set to make the receive loop in run() stop.
	 */
	private boolean exitRun;

	/**
	 * Number of consecutive onMessage exceptions tolerated before the
	 * listener shuts down.
	 */
	private static final int RETRY_CHECKED_EXCEPTION_COUNT = 10;
	/**
	 * Volatile, so a thread reading it after run() ends sees the last reason written, whichever
	 * exit path wrote it.
	 */
	volatile String m_shutdownReason = null;
}
