/*
 * Spreads a bounded pool of inbound delivery threads over the destinations of one activation, and
 * sets up and tears down the provider resources that activation needs. The constructor resolves
 * the connection factory, starts one idle thread, then builds the provider endpoint context, the
 * destination set and the exception queue, undoing earlier steps if a later one fails.
 * Destinations enter through add and remove, directly or from a provider hook via
 * DestinationSetListenerImpl. Each destination is held in a map and also tracked in two sorted
 * sets: pigs (destinations holding threads) and beggars (destinations wanting more threads).
 * manage() repeatedly serves the neediest beggar with the idle thread, a newly started thread, or
 * a thread taken from the richest pig. All of this shared state is guarded by this object's
 * monitor, and close() marks everything closed before releasing provider resources.
 */
package weblogic.jms.ra;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.IllegalStateException;
import javax.resource.spi.endpoint.MessageEndpointFactory;
import javax.resource.spi.work.Work;
import javax.resource.spi.work.WorkEvent;
import javax.resource.spi.work.WorkListener;
import javax.resource.spi.work.WorkManager;

import weblogic.jms.ra.api.DestinationSet;
import weblogic.jms.ra.api.DestinationSetListener;
import weblogic.jms.ra.api.EndpointHook;
import weblogic.jms.ra.api.PrintWriterFactory;

final class EndpointManager extends raObject {

  //////////////////////////////////////////////////////////////////////
  // SECTION 0   invariants, locking

  void assertInvariants() {
    // Invariant checks read fields shared with manage(), so the caller must already hold this
    // object's lock.
    if (Contract.preconditions) {
      Contract.assertLockHeld(this);
    }
    if (Contract.invariants) {
      // Maps each destination id to its position in dests, so the pig and beggar entries below can
      // be matched by identity and marked off in boolean arrays to catch duplicates.
      TreeMap<Long, Integer> indexMap = new TreeMap<>();
      Vector<EndpointDestination> dests = new Vector<>();
      // The idle thread counts toward the total; with no destinations and an idle thread the count
      // starts at 1.
      int threadCount = (idleThread != null)?1:0;
      for (
        Iterator<EndpointDestination> i = destinations.values().iterator();
        i.hasNext(); ) {
        EndpointDestination dest = i.next();
        // Destination ids must be unique, since the comparators break ties on id.
        Contract.assertFalse(indexMap.containsKey(dest.id));
        indexMap.put(dest.id, dests.size());
        dests.add(dest);
        dest.assertInvariants();
        threadCount += dest.getNumThreads();
      }
      // Threads held by destinations plus the idle thread may never exceed the number of threads
      // started.
      Contract.assertTrue(threadCount <= numThreads);
      if (!closed) {
        // An open manager always has at least the thread started in its constructor.
        Contract.assertTrue(numThreads >= 1);
      }
      final int numDests = dests.size();
      boolean inBeggars[] = new boolean [numDests];
      boolean inPigs[] = new boolean [numDests];
      // Every pig must be a registered destination, the very same object, and must appear only
      // once.
      for (Iterator<EndpointDestination> i = pigs.iterator();
           i.hasNext(); ) {
        EndpointDestination dest = i.next();
        Integer index = indexMap.get(dest.id);
        Contract.assertTrue(index != null);
        int i0 = index.intValue();
        Contract.assertTrue(dest == dests.elementAt(i0));
        Contract.assertFalse(inPigs[i0]);
        inPigs[i0] = true;
      }
      // The pig set must hold exactly the destinations with at least one thread: no more and no
      // fewer.
      for (int i = 0; i < numDests; ++i) {
        EndpointDestination dest = dests.elementAt(i);
        if (dest.getNumThreads() > 0) {
          Contract.assertTrue(inPigs[i]);
        }
        else {
          Contract.assertFalse(inPigs[i]);
        }
      }
      for (Iterator<EndpointDestination> i = beggars.iterator();
           i.hasNext(); ) {
        EndpointDestination dest = i.next();
        Integer index = indexMap.get(dest.id);
        Contract.assertTrue(index != null);
        int i0 = index.intValue();
        Contract.assertTrue(dest == dests.elementAt(i0));
        Contract.assertFalse(inBeggars[i0]);
        inBeggars[i0] = true;
      }
      // The beggar set must hold exactly the destinations whose desired thread count exceeds their
      // current count.
      for (int i = 0; i < numDests; ++i) {
        EndpointDestination dest = dests.elementAt(i);
        if (dest.getNumDesiredThreads() > dest.getNumThreads()) {
          Contract.assertTrue(inBeggars[i]);
        }
        else {
          Contract.assertFalse(inBeggars[i]);
        }
      }
    }
  }

  //////////////////////////////////////////////////////////////////////
  // SECTION 1   thread management

  private static class PigsComparator
  implements Comparator<EndpointDestination> {
    /**
     * Orders by ascending thread count, then by ascending id, so pigs.last() is the destination
     * holding the most threads. Example: A(3 threads, id 5) and B(3 threads, id 2) compare as B <
     * A, so A is last. Because the order is computed from live counts, a TreeSet finds an element
     * only while its counts match those it had at insertion.
     */
    public int compare(EndpointDestination dest1, EndpointDestination dest2) {
      if (Contract.preconditions) {
        Contract.assertLockHeld(dest1.manager);
      }
      if (Contract.preconditions) {
        Contract.assertLockHeld(dest2.manager);
      }
      int result = dest1.getNumThreads() - dest2.getNumThreads();
      if (result == 0) {
        if (dest1.id < dest2.id) {
          result = -1;
        }
        else if (dest1.id > dest2.id) {
          result = 1;
        }
      }
      return result;
    }

    /**
     * The comparator has no state, so every instance counts as equal to every other, and hashCode
     * agrees with that.
     */
    public boolean equals(Object obj) {
      return obj instanceof PigsComparator;
    }   

    public int hashCode() {
      return PigsComparator.class.hashCode();
    }
  }

  private static class BeggarsComparator
  implements Comparator<EndpointDestination> {
    /**
     * Orders by fewest threads, then by most desired threads, then by lowest id, so
     * beggars.first() is the neediest destination. Example: A(0 threads, wants 4) and B(0, wants
     * 2) give B.desired minus A.desired, which is 2 - 4 = -2, so A comes first.
     */
    public int compare(EndpointDestination dest1, EndpointDestination dest2) {
      if (Contract.preconditions) {
        Contract.assertLockHeld(dest1.manager);
      }
      if (Contract.preconditions) {
        Contract.assertLockHeld(dest2.manager);
      }
      int result = dest1.getNumThreads() - dest2.getNumThreads();
      if (result == 0) {
        result = dest2.getNumDesiredThreads() - dest1.getNumDesiredThreads();
        if (result == 0) {
          if (dest1.id < dest2.id) {
            result = -1;
          }
          else if (dest1.id > dest2.id) {
            result = 1;
          }
        }
      }
      return result;
    }

    public boolean equals(Object obj) {
      return obj instanceof BeggarsComparator;
    }   

    public int hashCode() {
      return BeggarsComparator.class.hashCode();
    }
  }

  /**
   * The one started thread not bound to any destination, or null once it has been handed out.
   */
  EndpointThread idleThread;
  final TreeSet<EndpointDestination> pigs = //elements have numThreads > 0
    new TreeSet<>(new PigsComparator());
  final TreeSet<EndpointDestination> beggars = //numThreads < numDesiredThreads
    new TreeSet<>(new BeggarsComparator());
  /**
   * Counts every thread started through this manager, including the idle one; it is raised only
   * after a start is confirmed.
   */
  int numThreads;
  /**
   * After startWork fails, thread creation is skipped until failureRetryInterval milliseconds have
   * passed since createThreadFailTime.
   */
  boolean createThreadFailed;
  long createThreadFailTime;
  /**
   * manage() returns at once unless this is set; the loop clears it only when no destination lacks
   * threads.
   */
  volatile boolean managementPending;
  private boolean destOverflowWarningIssued;
  private final Object managementLock = new Object();
  /**
   * True while a manage pass runs, so nested or concurrent calls return immediately instead of
   * blocking on this object's lock.
   */
  private volatile boolean managementLocked;
  
  /**
   * Lets a caller cheaply test whether manage() would currently do any work.
   */
  boolean callManage() {
    return managementPending && !managementLocked;
  }

  void manage() {
    if (!managementPending || managementLocked) {
      return;
    }
    //handled locally to keep manage from being called recursively
    synchronized (managementLock) {
      if (managementLocked) {
        return;
      }
      managementLocked = true;
    }
    synchronized (this) {
      if (Contract.invariants) {
        assertInvariants();
      }
      try {
        while (true) {
          if (beggars.isEmpty()) { //nothing to do
            managementPending = false;
            break;
          }
          // Each iteration serves the neediest destination with the idle thread first, then a new
          // thread, and only then a thread taken from another destination.
          EndpointDestination dest = beggars.first();
          if (idleThread != null) {
            // The listener is attached before the thread is woken, so the thread has work as soon
            // as it runs.
            idleThread.listener = newListener(dest);
            synchronized (idleThread) {
              // The flag is read and cleared under the thread's own monitor, so that monitor is
              // held when notify is called.
              if (idleThread.block) { //false if idle thread is working
                idleThread.block = false;
                idleThread.notify();
              }
            }
            dest.addActiveThread(idleThread);
            idleThread = null;
            // Loops again to recheck beggars, because the served destination may still want more
            // threads or may now be satisfied.
            continue;
          }
          else {
            //Check if total # of listener threads exceeds max total:
            int limit = destinations.size() * m_aspec.minListenerThreads;
            if (limit > m_aspec.maxTotalListenerThreads) {
              if (!destOverflowWarningIssued) {
                System.out.println(
                  "warning: # of destinations times minListenerThreads" +
                  " exceeds maxTotalListenerThreads;" +
                  " overriding maxTotalListenerThreads");
                destOverflowWarningIssued = true;
              }
            }
            else {
              limit = m_aspec.maxTotalListenerThreads;
            }
            //on failure, fall through to stealing a thread from another destination
            createThread:
            if (numThreads < limit) {
              if (createThreadFailed) {
                long now = System.currentTimeMillis();
                if (now - createThreadFailTime >= m_aspec.failureRetryInterval) {
                  createThreadFailed = false;
                }
                else {
                  break createThread;
                }
              }
              EndpointThread thread = new EndpointThread(this);
              thread.listener = newListener(dest);
              // startWork blocks until the work manager starts or rejects the thread; only a
              // confirmed start binds the thread and raises numThreads.
              if (startWork(events, workManager, thread)) {
                dest.addActiveThread(thread);
                ++numThreads;
              }
              else {
                // Records the time of the failure, so creation stays off for the retry interval
                // and the loop does not fail in a tight cycle.
                createThreadFailed = true;
                createThreadFailTime = System.currentTimeMillis();
                break createThread;
              }
              continue;
            }
          }
          if (pigs.isEmpty()) { //no one to steal from
            break;
          }
          // The richest destination is the only candidate to give up a thread.
          EndpointDestination source = pigs.last();
          // A gap under 2 ends the loop, since moving one thread would only swap the imbalance: 3
          // and 2 would become 2 and 3, and the next pass would move it back. A gap of 2 turns 4
          // and 2 into 3 and 3.
          if (source.getNumThreads() - dest.getNumThreads() < 2) {
            break;
          }
          EndpointThread thread;
          // A thread already scheduled to move away is taken before an active thread, so no
          // running listener needs to be suspended.
          if (!source.scheduledThreads.isEmpty()) {
            thread = source.scheduledThreads.removeFirst();
          }
          else {
            thread = source.activeThreads.removeFirst();
            thread.listener.suspend();
            thread.listener = null;
          }
          // The source count is lowered here, and the thread goes to dest as scheduled, carrying
          // dest's listener in scheduledListener.
          source.setNumThreads(source.getNumThreads() - 1);
          thread.scheduledListener = newListener(dest);
          dest.addScheduledThread(thread);
        }
      }
      finally {
        if (Contract.invariants) {
          assertInvariants();
        }
      }
    }
    // Cleared after the pass and outside this object's lock, so later calls can start a new pass.
    managementLocked = false;
  }

  /**
   * Requires the lock because nextListenerID is read and then incremented; this gives each
   * listener a distinct id within this manager.
   */
  EndpointListener newListener(EndpointDestination dest) {
    if (Contract.preconditions) {
      Contract.assertLockHeld(this);
    }
    return new EndpointListener(this, dest, nextListenerID++);
  }

  //////////////////////////////////////////////////////////////////////
  // SECTION 2   initializing and finalizing

  private final ResourceAdapterImpl resourceAdapter;
  final WorkManager workManager;
  final Events events;
  boolean closed;

  final WrapperFactoryBase wrapperFactory;
  /**
   * Taken from the managed connection factory or from the activation spec; the constructor rejects
   * a value set in both.
   */
  final String clientID;
  final ActivationSpecImpl.Validated m_aspec;
  private final MessageEndpointFactory m_endpointFactory;
  private final Method m_onMsgMethod;
  private final boolean m_isTransacted;
  private final Destination exceptionQueueDestination;

  final boolean autoCloseSession;
  private Object rpConnectionFactory;

  //used by EndpointListener
  private long nextListenerID;

  final ProviderHooks providerHooks;
  final PrintWriterFactory printWriterFactory;
  final Object providerEndpointContext; //if and only if providerHooks.inboundEndpointHook
  private final Object destinationSet; //if and only if providerHooks.inboundDestinationSet

  //----------------------------------------------------------------------

  EndpointManager(
    ResourceAdapterImpl resourceAdapter,
    WorkManager workManager,
    MessageEndpointFactory mepfact,
    ActivationSpecImpl.Validated aspec,
    Events events) throws ResourceException {

    super();

    this.resourceAdapter = resourceAdapter;
    this.workManager = workManager;
    m_aspec = aspec;
    m_endpointFactory = mepfact;
    this.events = events;

    // The MessageListener.onMessage(Message) method is looked up reflectively; it is needed to ask
    // whether delivery is transacted.
    Method onMsgMethod;
    try {
      Class lsnr_class = MessageListener.class;
      Class[] params = { Message.class };
      onMsgMethod = lsnr_class.getMethod("onMessage", params);
    }
    catch (NoSuchMethodException nsmex) {
      throw RAUtils.toNotSupportedException(this,
        "Failed to lookup onMessage method", nsmex);
    }
    m_onMsgMethod = onMsgMethod;

    try {
      // This must be set before initMCF runs, because initMCF calls isTransacted to require an
      // XA-backed factory.
      m_isTransacted = Provider.isDeliveryTransacted(
        events, m_endpointFactory, getOnMessageMethod());
    }
    catch (NoSuchMethodException nsmex) {
      throw RAUtils.toNotSupportedException(this,
        "Failed to lookup onMessage method", nsmex);
    }

    ManagedFactoryBase mcf = initMCF();
    // A client id in the factory wins, but a second one in the activation spec is a configuration
    // error.
    if (mcf.m_clientID != null) {
      clientID = mcf.m_clientID;
      if (aspec.clientId != null) {
        throw new ResourceException(
          "clientID set in both managed connetion factory and activation spec");
      }
    }
    else {
      clientID = aspec.clientId;
    }

    try {
      rpConnectionFactory = mcf.getFactory();
    }
    catch (ResourceException re) {
      throw RAUtils.toNotSupportedException(this,
        "failure looking up resource provider factory for " + mcf, re);
    }
    autoCloseSession = mcf.autoCloseSession;
    providerHooks = mcf.getProviderHooks();
    printWriterFactory = mcf.getPrintWriterFactory();
    try {
      wrapperFactory = mcf.getWrapperFactory();
    }
    catch (JMSException je) {
      throw RAUtils.toResourceException("lookup wrapper set", je);
    }

    // The idle thread is started before any destination can be added, so numThreads is at least 1
    // when add triggers manage.
    synchronized (this) {
      idleThread = new EndpointThread(this);
      Provider.startWork(events, workManager, idleThread);
      numThreads = 1;
    }//end synchronized

    // Each nested level undoes its own step if a later step fails, in reverse order. The outermost
    // level marks the manager closed, which destroyIdleThread requires, and then releases the idle
    // thread.
    try { //C-style finally
      providerEndpointContext = initProviderEndpointContext();
      try { //C-style finally
        destinationSet = initDestinationSet(mcf);
        try { //C-style finally
          exceptionQueueDestination = initExceptionQueueDestination(mcf);

          //debug:
          StringBuilder sb = new StringBuilder();
          m_aspec.dump(sb);
          // The construction message records this manager together with a dump of its activation
          // spec.
          createMsg("constructor", toString() + "\n" + sb.toString());
        }
        catch (Throwable t) {
          destroyDestinationSet();
          throw Except.rethrowResourceException(t);
        }
      }
      catch (Throwable t) {
        destroyProviderEndpointContext();
        throw Except.rethrowResourceException(t);
      }
    }
    catch (Throwable t) {
      synchronized (this) {
        this.closed = true;
        closeDestinations();
      }
      destroyIdleThread();
      throw Except.rethrowResourceException(t);
    }
  
    // Invariants are checked only after every resource has been set up successfully.
    if (Contract.invariants) {
      synchronized (this) {
        assertInvariants();
      }
    }
  }

  //----------------------------------------------------------------------
  // 2a: utilities for initializing

  private synchronized void destroyIdleThread() {
    // The precondition requires the manager to be closed already; the thread is asked to release
    // itself and is woken if it is blocked. The idleThread field and numThreads are left
    // unchanged.
    if (Contract.invariants) {
      assertInvariants();
    }
    if (Contract.preconditions) {
      Contract.assertTrue(closed);
    }
    try {
      if (idleThread != null) {
        idleThread.releaseRequested = true;
        synchronized (idleThread) {
          if (idleThread.block) { //false if idle thread is working
            idleThread.block = false;
            idleThread.notify();
          }
        }
      }
    }
    finally {
      if (Contract.invariants) {
        assertInvariants();
      }
    }
  }

  /**
   * Resolves the JNDI name given in the activation spec. The object must be one of this adapter's
   * factories, and transacted delivery requires a factory backed by XA.
   */
  private ManagedFactoryBase initMCF() throws ResourceException {
    String cf_name = m_aspec.connectionFactory;
    Object cfObject;
    try {
      cfObject = RAUtils.lookupUsingJndi(
        "setFactoryObject", cf_name, events);
    }
    catch (ResourceException re) {
      throw RAUtils.toNotSupportedException(this,
        "failure looking up ConnectionFactory:" + cf_name, re);
    }
    if (!(cfObject instanceof FactoryBase)) {
      throw new NotSupportedException("invalid (non-RA) factory");
    }
    FactoryBase cf = (FactoryBase)cfObject;
    ManagedFactoryBase result = cf.getMCF();
    if (isTransacted() && !result.xaBacked) {
      throw RAUtils.toNotSupportedException(this,
        RAErrors.getMessage("J2EE GJRA-02300", cf_name));
    }
    return result;
  }

  /**
   * Without an endpoint hook the context is null, which matches the rule stated on
   * providerEndpointContext.
   */
  private Object initProviderEndpointContext() throws ResourceException {
    EndpointHook hook = providerHooks.inboundEndpointHook;
    return hook == null 
      ? null
      : hook.createEndpoint(null, new HashMap<>(),
        ActivationSpecImpl.makeProviderPropertiesMap(
          m_aspec.providerProperties), printWriterFactory);
  }

  /**
   * Errors from closing the provider endpoint are ignored, so teardown always goes on to the next
   * step.
   */
  private void destroyProviderEndpointContext() {
    EndpointHook hook = providerHooks.inboundEndpointHook;
    if (hook != null) {
      try {
        hook.closeEndpoint(providerEndpointContext, printWriterFactory);
      }
      catch (ResourceException re) {
      }
    }
  }

  /**
   * Without a provider hook, the one destination looked up is added directly and null is returned,
   * and a duplicate add is ignored. With a hook, the destination's JNDI location and properties go
   * to the provider, which then reports destinations through DestinationSetListenerImpl.
   */
  private Object initDestinationSet(ManagedFactoryBase mcf) throws ResourceException {
    Object destobj = RAUtils.lookupUsingJndi(
      "setDestinations", m_aspec.destination, events);
    DestinationBase dest;
    // A DestinationReference stands for the DestinationBase it wraps.
    if (destobj instanceof DestinationBase) {
      dest = (DestinationBase)destobj;
    }
    else if (destobj instanceof DestinationReference) {
      dest = ((DestinationReference)destobj).ra_getDestinationBase();
    }
    else {
      StringBuilder sb = new StringBuilder();
      sb.append("invalid (non-RA) destination");
      if (destobj == null) {
        sb.append(", value: null");
      }
      else {
        sb.append(", class: ");
        sb.append(destobj.getClass().getName());
      }
      throw new NotSupportedException(sb.toString());
    }
    DestinationSet hook = providerHooks.inboundDestinationSet;
    if (hook == null) {
      try {
        if (mcf != null) {
          RAUtils.validateGroupMatching(mcf, dest);
        }
        try {
          // The add runs inside the constructor and calls manage(), so the idle thread may be
          // given to this destination at once.
          add(dest.ra_getRPDestination(), this.events);
        }
        catch (DestinationSetListener.DestinationAlreadyInSet set) {
        }
        return null;
      }
      catch (JMSException je) {
        throw RAUtils.toResourceException("setDestinations", je);
      }
    }
    JndiInfo jndiInfo;
    // Only admin destinations carry the JNDI information that the provider hook needs.
    if (dest instanceof QueueAdminBase) {
      jndiInfo = ((QueueAdminBase)dest).ra_getRPJndiInfo();
    }
    else if (dest instanceof TopicAdminBase) {
      jndiInfo = ((TopicAdminBase)dest).ra_getRPJndiInfo();
    }
    else  {
      throw new NotSupportedException("invalid (non-admin) destination");
    }
    // The provider always receives exactly one location.
    String[] locations = new String[1];
    locations[0] = jndiInfo.location;
    return Provider.createDestinationSet(
      this.events, hook, providerEndpointContext,
      locations, jndiInfo.props, new DestinationSetListenerImpl(this),
      printWriterFactory);
  }

  /**
   * Closing failures are ignored, just as in destroyProviderEndpointContext.
   */
  private void destroyDestinationSet() {
    DestinationSet hook = providerHooks.inboundDestinationSet;
    if (hook != null) {
      try {
        Provider.closeDestinationSet(
          this.events, hook, destinationSet, printWriterFactory);
      }
      catch (ResourceException re) {
      }
    }
  }

  private Destination initExceptionQueueDestination(ManagedFactoryBase mcf) throws ResourceException {
    Object exdestobj = null;
    // The result is null unless an exception queue is enabled and named. As for the destination,
    // a DestinationReference stands for its DestinationBase.
    if (m_aspec.useExceptionQueue) {
      String exdestname = m_aspec.exceptionQueue;
      if (!RAUtils.isNull(exdestname)) {
        exdestobj = RAUtils.lookupUsingJndi(
          "setDestinations", exdestname, events);
        if (exdestobj instanceof DestinationReference) {
          exdestobj = ((DestinationReference)exdestobj).ra_getDestinationBase();
        }
        if (!(exdestobj instanceof DestinationBase)) {
          StringBuilder sb = new StringBuilder();
          sb.append("invalid (non-RA) destination");
          if (exdestobj == null) {
            sb.append(", value: null");
          }
          else {
            sb.append(", class: ");
            sb.append(exdestobj.getClass().getName());
          }
          throw new NotSupportedException(sb.toString());
        }
        DestinationBase exdest = (DestinationBase)exdestobj;
        try {
          // The exception queue must pass the same group check against the factory as the main
          // destination.
          if (mcf != null) {
            RAUtils.validateGroupMatching(mcf, exdest);
          }
          return exdest.ra_getRPDestination();
        }
        catch (JMSException je) {
          throw RAUtils.toResourceException("setDestinations", je);
        }
      }
    }
    return null;
  }

  //////////////////////////////////////////////////////////////////////
  // SECTION 3   interface to MessageEndpoint

  //----------------------------------------------------------------------
  // 3a: interface to EndpointListener

  ActivationSpecImpl.Validated getActivationSpec() {
    return m_aspec;
  }

  /**
   * Like the other accessors guarded by assertRANotClosed, this throws IllegalStateException once
   * the manager is closed.
   */
  ResourceAdapterImpl getResourceAdapter() throws IllegalStateException {
    assertRANotClosed("getResourceAdapter");
    return resourceAdapter;
  }

  MessageEndpointFactory getEndpointFactory() throws IllegalStateException {
    assertRANotClosed("getEndpointFactory");
    return m_endpointFactory;
  }

  Method getOnMessageMethod() {
    return m_onMsgMethod;
  }

  boolean isTransacted() {
    return m_isTransacted;
  }

  //----------------------------------------------------------------------
  // 3b: interface to EndpointImpl in DestinationProxy

  Object getFactoryObject() throws IllegalStateException {
    assertRANotClosed("getFactoryObject");
    return rpConnectionFactory;
  }

  Destination getExceptionQueueDestination() throws IllegalStateException {
    assertRANotClosed("getExceptionQueueDestination");
    return exceptionQueueDestination;
  }
 
  /**
   * The closed flag is read under the lock, but the exception is logged and thrown after the lock
   * is released.
   */
  private void assertRANotClosed(String func) throws IllegalStateException {
    boolean isClosed;
    synchronized (this) {
      if (Contract.invariants) {
        assertInvariants();
      }
      try {
        isClosed = closed;
      }
      finally {
        if (Contract.invariants) {
          assertInvariants();
        }
      }
    } //end synchronized
    if (isClosed) {
      String msg = func +
        RAErrors.getMessage("J2EE GJRA-02004", getID());
      IllegalStateException e = new IllegalStateException(msg);
      throwing(func, e);
      throw e;
    }
  }
  
  //////////////////////////////////////////////////////////////////////
  // SECTION 4  other stuff

  public RALogger getLogger() {
    // Built lazily on first use: a named logger taken from the activation spec, with its optional
    // level, or else the resource adapter's shared logger.
    if (m_logger == null) {
      String loggerName = m_aspec.loggerName;
      if (loggerName == null) {
        m_logger = resourceAdapter.getLogger();
      }
      else {
        m_logger = new RALogger(loggerName);
        if (m_aspec.logLevel != null) {
          m_logger.setLogLevel(m_aspec.logLevel);
        }
      }
    }
    return m_logger;
  }

  /**
   * Only the first call does any teardown; later calls find closed set and do nothing but enter
   * and exit the major trace.
   */
  void close() throws JMSException {
    enterMajor("close");
    try {
      boolean doClose;
      synchronized (this) {
        if (Contract.invariants) {
          assertInvariants();
        }
        try {
          // Closing destinations under the lock sets their desired thread count to zero before any
          // provider resource is released.
          doClose = !closed;
          if (doClose) {
            closed = true;
            closeDestinations();
          }
        }
        finally {
          if (Contract.invariants) {
            assertInvariants();
          }
        }
      } //end synchronized
      // Releases resources in the reverse order of construction: destination set, provider
      // context, then the idle thread.
      if (doClose) {
        destroyMsg("doClose", toString());
        destroyDestinationSet();
        destroyProviderEndpointContext();
        destroyIdleThread();
      }
    }
    finally {
      exitMajor("close");
    }
  }

  //////////////////////////////////////////////////////////////////////
  // SECTION 5   EndpointDestination related methods

  /**
   * Marks every destination closed and asks it for zero threads. The caller holds this lock.
   */
  private void closeDestinations() {
    for (
      Iterator<EndpointDestination> i = destinations.values().iterator();
      i.hasNext(); ) {
      EndpointDestination dest = i.next();
      // The destinations stay in the map; only their flags and desired counts change.
      dest.closed = true;
      dest.setNumDesiredThreads(0);
    }
  }

  /**
   * Keyed by the provider's Destination, so duplicate detection relies on that class's equals and
   * hashCode.
   */
  private final HashMap<Destination, EndpointDestination> destinations =
    new HashMap<>();
  /**
   * Increases with each added destination, so a lower id means an earlier add; the comparators use
   * it to break ties.
   */
  private long nextDestID;

  /**
   * Once closed, a call is silently ignored; an already registered destination throws
   * DestinationAlreadyInSet. manage() runs after the lock is released, and returns at once when no
   * work is pending.
   */
  private void add(Destination rpDestination, Events destinationEvents)
  throws DestinationSetListener.DestinationAlreadyInSet {
    synchronized (this) {
      if (Contract.invariants) {
        assertInvariants();
      }
      try {
        if (!closed) {
          if (destinations.containsKey(rpDestination)) {
            throw new DestinationSetListener.DestinationAlreadyInSet();
          }
          EndpointDestination dest = new EndpointDestination(
            this, rpDestination, nextDestID++, destinationEvents);
          destinations.put(rpDestination, dest);
        }
      }
      finally {
        if (Contract.invariants) {
          assertInvariants();
        }
      }
    }
    manage();
  }

  /**
   * Once closed, a call does nothing; an unknown destination throws DestinationNotInSet. The
   * removed destination is marked closed and asked for zero threads, and manage() is not called
   * here.
   */
  private synchronized void remove(Destination rpDestination)
  throws DestinationSetListener.DestinationNotInSet {
    if (Contract.invariants) {
      assertInvariants();
    }
    try {
      if (!closed) {
        EndpointDestination dest = destinations.remove(rpDestination);
        if (dest == null) {
          throw new DestinationSetListener.DestinationNotInSet();
        }
        dest.closed = true;
        dest.setNumDesiredThreads(0);
      }
    }
    finally {
      if (Contract.invariants) {
        assertInvariants();
      }
    }
  }

  /**
   * Adapts the provider's destination-set callbacks to add and remove on the manager. Each call is
   * wrapped in an event frame only when event listeners exist, and the frame is left only on
   * success.
   */
  private static class DestinationSetListenerImpl
  implements DestinationSetListener {

    private final EndpointManager manager;

    DestinationSetListenerImpl(EndpointManager manager) {
      this.manager = manager;
    }
  
    public void add(Destination destination)
    throws DestinationAlreadyInSet {
      Events events = this.manager.events;
      Events.Frame frame = events.anyListeners(Events.IN_DestinationSetListener_add)
        ? events.enter(Events.IN_DestinationSetListener_add, this, destination)
        : null;
      try {
        // events.with(frame) gives the new destination an event context tied to this callback's
        // frame.
        this.manager.add(destination, events.with(frame));
      }
      catch(Throwable t) {
        // Every failure, including a duplicate, is reported through the frame as
        // DestinationAlreadyInSet.
        throw Events.abortDestinationAlreadyInSet(frame, t);
      }
      if (frame != null)
        frame.leave();
    }

    public void remove(Destination destination)
    throws DestinationNotInSet {
      Events events = this.manager.events;
      Events.Frame frame = events.anyListeners(Events.IN_DestinationSetListener_remove)
        ? events.enter(Events.IN_DestinationSetListener_remove, this, destination)
        : null;
      try {
        this.manager.remove(destination);
      }
      catch(Throwable t) {
        throw Events.abortDestinationNotInSet(frame, t);
      }
      if (frame != null)
        frame.leave();
    }
  }

  /**
   * Records the outcome of one work submission: done is set on rejection or on start, and started
   * only on start. startWork waits on this object's monitor for those notifications.
   */
  private static class WorkListenerImpl implements WorkListener {
    final Events events;
    boolean done;
    boolean started;
  
    WorkListenerImpl(Events events) {
      this.events = events;
    }

    public void workAccepted(WorkEvent e) {
      Events.Frame frame = events.anyListeners(Events.IN_WorkListener_workAccepted)
        ? events.enter(Events.IN_WorkListener_workAccepted, this, e)
        : null;
      // No unwinding
      if (frame != null)
        frame.leave();
    }
  
    public synchronized void workRejected(WorkEvent e) {
      Events.Frame frame = events.anyListeners(Events.IN_WorkListener_workRejected)
        ? events.enter(Events.IN_WorkListener_workRejected, this, e)
        : null;
      try {
        this.done = true;
        notifyAll();
      }
      catch (Throwable t) {
        throw Events.abortRuntimeException(frame, t);
      }
      if (frame != null)
        frame.leave();
    }

    public synchronized void workStarted(WorkEvent e) {
      Events.Frame frame = events.anyListeners(Events.IN_WorkListener_workStarted)
        ? events.enter(Events.IN_WorkListener_workStarted, this, e)
        : null;
      try {
        this.started = true;
        // done is set here too, because the waiting loop in startWork tests only done.
        this.done = true;
        notifyAll();
      }
      catch (Throwable t) {
        throw Events.abortRuntimeException(frame, t);
      }
      if (frame != null)
        frame.leave();
    }

    public void workCompleted(WorkEvent e) {
      Events.Frame frame = events.anyListeners(Events.IN_WorkListener_workCompleted)
        ? events.enter(Events.IN_WorkListener_workCompleted, this, e)
        : null;
      // No unwinding
      if (frame != null)
        frame.leave();
    }
  }

  /**
   * Submits the work with a zero start timeout and no execution context, then waits until it is
   * started or rejected. Returns true only on a start, and false when submission throws or the
   * work is rejected.
   */
  private static boolean startWork(Events events, WorkManager workManager, Work w) {
    WorkListenerImpl workListener = new WorkListenerImpl(events);
    try {
      Provider.startWork(events, workManager, w, 0L, null, workListener);
    }
    catch (Throwable t) {
      return false;
    }
    synchronized (workListener) {
      // The loop guards against spurious wake-ups and against events that fire before the wait
      // begins.
      while (!workListener.done) {
        Time.wait(workListener);
      }
      return workListener.started;
    }
  }
}
