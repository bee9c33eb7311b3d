/*
 * Holds the settings a JCA resource adapter needs to start a JMS message listener endpoint:
 * connection factory, destination, acknowledgement, subscription, listener threads and exception
 * queue. Each property has a synchronized setter and getter. Every setter first clears the current
 * validated snapshot, then stores a checked or unfolded value. Properties can also be set through
 * the nine setNameValueN entry points, which parse "name=value" text and dispatch through a static
 * table of Setter objects. validate and getValidated run the cross-field checks in validateSub,
 * and getValidated then copies every field into an immutable Validated snapshot. dump and
 * Validated.dump write a text listing of the non-default values.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.jms.Destination;
import javax.jms.Queue;
import javax.jms.Topic;
import javax.resource.ResourceException;
import javax.resource.spi.ActivationSpec;
import javax.resource.spi.InvalidPropertyException;
import javax.resource.spi.ResourceAdapter;

/**
 * Implements the javax.resource.spi.ActivationSpec bean contract. All state is read and written
 * under the instance monitor, which validateSub, clearValidated and the Validated constructor
 * assert is held when contract checks are enabled.
 */
public final class ActivationSpecImpl implements ActivationSpec, Serializable {
   /**
    * Shared event hub taken in the static initializer. It traces the resource-adapter association
    * calls only when listeners are registered for them.
    */
   private static final Events events;
   /**
    * The constructor and both dump methods repeat these default numbers as literals, so a changed
    * default must be changed in all three places.
    */
   private static final int DEFAULT_ACKNOWLEDGE_MODE = 1;
   private static final long DEFAULT_FAILURE_RETRY_INTERVAL = 60000L;
   private static final boolean DEFAULT_INCLUDE_BODIES_IN_EXCEPTION_QUEUE = true;
   private static final int DEFAULT_LT_MAX_IDLE_DURATION = 300000;
   private static final int DEFAULT_MAX_DELIVERY_COUNT = 5;
   private static final int DEFAULT_MAX_LISTENER_THREADS = 1;
   private static final int DEFAULT_MAX_TOTAL_LISTENER_THREADS = 1000;
   private static final int DEFAULT_MIN_LISTENER_THREADS = 1;
   /**
    * Not final, but assigned only in the static initializer, as are
    * DEFAULT_SUBSCRIPTION_DURABLITY_DURABLE and DEFAULT_USE_EXCEPTION_QUEUE. The constructor and
    * the dump methods compare against them.
    */
   private static boolean DEFAULT_NO_LOCAL;
   private static final int DEFAULT_RECEIVE_TIMEOUT = 15000;
   private static boolean DEFAULT_SUBSCRIPTION_DURABLITY_DURABLE;
   private static boolean DEFAULT_USE_EXCEPTION_QUEUE;
   /**
    * Transient, so it is null after deserialization until setResourceAdapter is called again.
    */
   private transient ResourceAdapterImpl m_resourceAdapter;
   /**
    * setAcknowledgeMode stores only 1 for Auto-acknowledge or 3 for Dups-ok-acknowledge.
    */
   private int m_acknowledgeMode;
   private String m_clientId;
   private String m_connectionFactory;
   private String m_destination;
   /**
    * Null until setDestinationType succeeds. validateSub reports a missing destination type in
    * that case.
    */
   private JMStype m_destinationType;
   private long m_failureRetryInterval;
   private String m_exceptionQueue;
   private boolean m_includeBodiesInExceptionQueue;
   private long m_listenerThreadMaxIdleDuration;
   private String m_loggerName;
   private Level m_logLevel;
   private int m_maxDeliveryCount;
   private int m_maxListenerThreads;
   private int m_maxTotalListenerThreads;
   private String m_messageSelector;
   private int m_minListenerThreads;
   private boolean m_noLocal;
   private String m_password;
   private String m_providerProperties;
   private long m_receiveTimeout;
   /**
    * True for Durable and false for NonDurable. When true on a topic or unified destination,
    * validateSub requires a subscription name.
    */
   private boolean m_subscriptionDurability_DURABLE;
   private String m_subscriptionName;
   private boolean m_useExceptionQueue;
   private String m_userName;
   /**
    * These hold the class names of javax.jms.Queue, Topic and Destination, set in the static
    * initializer. setDestinationType accepts exactly these strings.
    */
   private static final String TYPE_QUEUE;
   private static final String TYPE_TOPIC;
   private static final String TYPE_DEST;
   private static final String AUTO_ACKNOWLEDGE = "Auto-acknowledge";
   private static final String DUPS_OK_ACKNOWLEDGE = "Dups-ok-acknowledge";
   private static final String DURABLE = "Durable";
   private static final String NONDURABLE = "NonDurable";
   /**
    * getValidated returns this snapshot when it is set, and every setter nulls it through
    * clearValidated. It is transient, so it is not serialized.
    */
   transient Validated validated;
   /**
    * Maps each lower-cased property name to a Setter that converts the text value and calls the
    * matching typed setter.
    */
   private static final Map<String,Setter> setters;

   /**
    * Starts every property at its default. connectionFactory, destination and destinationType stay
    * null, so a new instance fails validation until all three are set.
    */
   public ActivationSpecImpl() {
      this.m_acknowledgeMode = 1;
      this.m_failureRetryInterval = 60000L;
      this.m_includeBodiesInExceptionQueue = true;
      this.m_listenerThreadMaxIdleDuration = 300000L;
      this.m_maxDeliveryCount = 5;
      this.m_maxListenerThreads = 1;
      this.m_maxTotalListenerThreads = 1000;
      this.m_minListenerThreads = 1;
      this.m_noLocal = DEFAULT_NO_LOCAL;
      this.m_receiveTimeout = 15000L;
      this.m_subscriptionDurability_DURABLE = DEFAULT_SUBSCRIPTION_DURABLITY_DURABLE;
      this.m_useExceptionQueue = DEFAULT_USE_EXCEPTION_QUEUE;
      this.debug("ctor");
   }

   /**
    * Turns the stored mode back into its setter string: 1 gives Auto-acknowledge and any other
    * value gives Dups-ok-acknowledge. The 1-or-3 check runs only when preconditions are enabled.
    */
   static String unpackAcknowledgeMode(int acknowledgeMode) {
      if (Contract.preconditions) {
         Contract.assertTrue(acknowledgeMode == 1 || acknowledgeMode == 3);
      }

      return acknowledgeMode == 1 ? "Auto-acknowledge" : "Dups-ok-acknowledge";
   }

   /**
    * Returns UNDEFINED for null. Otherwise it returns the class name matching the kind the JMStype
    * reports, checking topic before queue and falling back to the Destination name.
    */
   static String unpackDestinationType(JMStype destinationType) {
      if (destinationType == null) {
         return "UNDEFINED";
      } else if (destinationType.isTopic()) {
         return TYPE_TOPIC;
      } else if (destinationType.isQueue()) {
         return TYPE_QUEUE;
      } else {
         return TYPE_DEST;
      }
   }

   /**
    * A null level gives null, which addIfNotNull then skips in both dump methods.
    */
   static String unpackLogLevel(Level logLevel) {
      return logLevel == null ? null : logLevel.getName();
   }

   static String unpackSubscriptionDurability(boolean isDurable) {
      return isDurable ? "Durable" : "NonDurable";
   }

   /**
    * Runs the cross-field checks and collects every failure message in one buffer, so a single
    * InvalidPropertyException reports all problems rather than only the first. The caller must
    * hold this monitor, as validate and getValidated do.
    */
   private void validateSub() throws InvalidPropertyException {
      if (Contract.preconditions) {
         Contract.assertLockHeld(this);
      }

      this.debug("validate");
      StringBuffer sbuf = new StringBuffer("");
      // Without a destination type the type-specific checks cannot run, so this group adds only
      // the missing-type message.
      if (this.m_destinationType == null) {
         sbuf.append(RAErrors.getMessage("J2EE GJRA-01000", "DestinationType"));
      } else {
         // A durable subscription on a topic or unified destination needs a name. For example,
         // type Topic with durability Durable and no subscriptionName adds a GJRA-01000 message.
         if ((this.m_destinationType.isTopic() || this.m_destinationType.isUnified()) && this.m_subscriptionDurability_DURABLE && RAUtils.isNull(this.m_subscriptionName)) {
            sbuf.append(RAErrors.getMessage("J2EE GJRA-01000", "subscriptionName (required for durable topics)"));
         }

         // On a topic without a subscription name only one listener thread is allowed. For
         // example, maxListenerThreads 4 adds a GJRA-01006 message carrying the value 4.
         if (this.m_destinationType.isTopic() && this.m_maxListenerThreads != 1 && RAUtils.isNull(this.m_subscriptionName)) {
            sbuf.append(RAErrors.getMessage("J2EE GJRA-01006", new Integer(this.m_maxListenerThreads), "MaxListenerThreads"));
         }
      }

      // An exception queue name is required only while useExceptionQueue is true.
      if (this.m_useExceptionQueue && RAUtils.isNull(this.m_exceptionQueue)) {
         sbuf.append(RAErrors.getMessage("J2EE GJRA-01000", "ExceptionQueue (required when UseExceptionQueue is set)"));
      }

      // The minimum must be at least 1 and no higher than the per-endpoint maximum. The defaults 1
      // and 1 pass, while min 2 with max 1, or min 0, fails.
      if (this.m_minListenerThreads < 1 || this.m_minListenerThreads > this.m_maxListenerThreads) {
         sbuf.append(RAErrors.getMessage("J2EE GJRA-01006", new Integer(this.m_minListenerThreads), "MinListenerThreads"));
      }

      // The per-endpoint maximum may not exceed the total cap, whose default is 1000. For example,
      // max 1200 against the default cap fails.
      if (this.m_maxListenerThreads > this.m_maxTotalListenerThreads) {
         sbuf.append(RAErrors.getMessage("J2EE GJRA-01006", new Integer(this.m_maxListenerThreads), "MaxListenerThreads"));
      }

      // Connection factory and destination are required regardless of destination type.
      if (RAUtils.isNull(this.m_connectionFactory)) {
         sbuf.append(RAErrors.getMessage("J2EE GJRA-01000", "ConnectionFactory"));
      }

      if (RAUtils.isNull(this.m_destination)) {
         sbuf.append(RAErrors.getMessage("J2EE GJRA-01000", "DestinationName"));
      }

      // Throws only after every check has run, with all messages concatenated.
      if (sbuf.length() > 0) {
         throw new InvalidPropertyException(sbuf.toString());
      }
   }

   /**
    * Returns the stored snapshot when one is present. Otherwise it validates first, which throws
    * before any snapshot is built if a check fails, and then copies the current fields into a new
    * Validated. Synchronized so the copy sees one consistent set of fields.
    */
   synchronized Validated getValidated() throws InvalidPropertyException {
      Validated result = this.validated;
      if (result == null) {
         this.validateSub();
         result = new Validated(this);
      }

      // These postconditions rely on validateSub having rejected a missing connection factory,
      // destination or destination type.
      if (Contract.postconditions) {
         Contract.assertNotNull(result);
         Contract.assertNotNull(result.connectionFactory);
         Contract.assertNotNull(result.destination);
         Contract.assertNotNull(result.destinationType);
      }

      return result;
   }

   /**
    * Drops the snapshot so the next getValidated validates again. Every setter calls this before
    * changing a field, even when the new value is then rejected.
    */
   private void clearValidated() {
      if (Contract.preconditions) {
         Contract.assertLockHeld(this);
      }

      this.validated = null;
   }

   /**
    * ActivationSpec entry point. It runs the same checks as getValidated but builds no snapshot.
    */
   public synchronized void validate() throws InvalidPropertyException {
      this.validateSub();
   }

   /**
    * Records the owning adapter. A ResourceAdapter that is not a ResourceAdapterImpl fails the
    * cast with ClassCastException. That exception is caught and rethrown through
    * Events.abortResourceException together with the frame, which is null when no listener is
    * registered.
    */
   public synchronized void setResourceAdapter(ResourceAdapter ra) throws ResourceException {
      Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapterAssociation_setResourceAdapter)
            ? events.enter(Events.IN_ResourceAdapterAssociation_setResourceAdapter, this, ra) : null;

      try {
         this.m_resourceAdapter = (ResourceAdapterImpl)ra;
      } catch (Throwable t) {
         throw Events.abortResourceException(frame, t);
      }

      // Leave is reported only on success and only when an enter frame was opened.
      if (frame != null) {
         frame.leave();
      }
   }

   /**
    * Returns the adapter set last, or null if none was set or the object was deserialized. The
    * call is traced the same way as setResourceAdapter.
    */
   public synchronized ResourceAdapter getResourceAdapter() {
      Events.Frame frame = events.anyListeners(Events.IN_ResourceAdapterAssociation_getResourceAdapter)
            ? events.enter(Events.IN_ResourceAdapterAssociation_getResourceAdapter, this) : null;

      ResourceAdapter result;
      try {
         result = this.m_resourceAdapter;
      } catch (Throwable t) {
         throw Events.abortRuntimeException(frame, t);
      }

      if (frame != null) {
         frame.leave(result);
      }

      return result;
   }

   /**
    * Accepts the two mode strings ignoring case, so auto-acknowledge gives mode 1. Anything else,
    * null included, throws IllegalArgumentException with GJRA-01801 and keeps the previous mode.
    */
   public synchronized void setAcknowledgeMode(String ackmode) throws IllegalArgumentException {
      this.debug("setAcknowledgeMode to: " + ackmode);
      this.clearValidated();
      if ("Auto-acknowledge".equalsIgnoreCase(ackmode)) {
         this.m_acknowledgeMode = 1;
      } else {
         if (!"Dups-ok-acknowledge".equalsIgnoreCase(ackmode)) {
            throw new IllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01801", ackmode));
         }

         this.m_acknowledgeMode = 3;
      }

   }

   public synchronized String getAcknowledgeMode() {
      return unpackAcknowledgeMode(this.m_acknowledgeMode);
   }

   public synchronized void setClientId(String clientid) {
      this.debug("setClientId to: " + clientid);
      this.clearValidated();
      this.m_clientId = RAUtils.unfold(clientid);
   }

   public synchronized String getClientId() {
      return this.m_clientId;
   }

   /**
    * Declared to throw ResourceException, but it only stores the unfolded text. The value is
    * checked later by validateSub.
    */
   public synchronized void setConnectionFactory(String location) throws ResourceException {
      this.debug("setConnetionFactory to: " + location);
      this.clearValidated();
      this.m_connectionFactory = RAUtils.unfold(location);
   }

   public synchronized String getConnectionFactory() {
      return this.m_connectionFactory;
   }

   public synchronized void setDestination(String destination) {
      this.debug("setDestination to: " + destination);
      this.clearValidated();
      this.m_destination = RAUtils.unfold(destination);
   }

   public synchronized String getDestination() {
      return this.m_destination;
   }

   /**
    * Matching is exact and case-sensitive against the three class names. For example,
    * javax.jms.Topic selects the topic JMStype, while topic or null throws
    * IllegalArgumentException with GJRA-01800.
    */
   public synchronized void setDestinationType(String dtype) throws IllegalArgumentException {
      this.debug("setDestinationType to: " + dtype);
      this.clearValidated();
      if (TYPE_QUEUE.equals(dtype)) {
         this.m_destinationType = new JMStype(2);
      } else if (TYPE_TOPIC.equals(dtype)) {
         this.m_destinationType = new JMStype(4);
      } else {
         if (!TYPE_DEST.equals(dtype)) {
            throw new IllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01800", dtype));
         }

         this.m_destinationType = new JMStype(1);
      }

   }

   public synchronized String getDestinationType() {
      return unpackDestinationType(this.m_destinationType);
   }

   /**
    * Stored without a range check, so zero and negative values are accepted here.
    */
   public synchronized void setFailureRetryInterval(long interval) throws ResourceException {
      this.debug("setFailureRetryInterval to: " + interval);
      this.clearValidated();
      this.m_failureRetryInterval = interval;
   }

   public synchronized long getFailureRetryInterval() {
      return this.m_failureRetryInterval;
   }

   public synchronized void setExceptionQueue(String exceptionQueue) {
      this.debug("setExceptionQueue to: " + exceptionQueue);
      this.clearValidated();
      this.m_exceptionQueue = RAUtils.unfold(exceptionQueue);
   }

   public synchronized String getExceptionQueue() {
      return this.m_exceptionQueue;
   }

   public synchronized void setIncludeBodiesInExceptionQueue(boolean includeBodiesInExceptionQueue) {
      this.debug("includeBodiesInExceptionQueue to: " + includeBodiesInExceptionQueue);
      this.clearValidated();
      this.m_includeBodiesInExceptionQueue = includeBodiesInExceptionQueue;
   }

   public synchronized boolean getIncludeBodiesInExceptionQueue() {
      return this.m_includeBodiesInExceptionQueue;
   }

   /**
    * Rejects zero and negatives with GJRA-01805. For example, 0 throws and 1 is kept.
    */
   public synchronized void setListenerThreadMaxIdleDuration(long milliseconds) {
      this.debug("setListenerThreadMaxIdleDuration to: " + milliseconds);
      this.clearValidated();
      if (milliseconds <= 0L) {
         throw new IllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01805", new Long(milliseconds)));
      } else {
         this.m_listenerThreadMaxIdleDuration = milliseconds;
      }
   }

   public synchronized long getListenerThreadMaxIdleDuration() {
      return this.m_listenerThreadMaxIdleDuration;
   }

   public synchronized void setLoggerName(String loggerName) {
      this.clearValidated();
      this.m_loggerName = RAUtils.unfold(loggerName);
   }

   public synchronized String getLoggerName() {
      return this.m_loggerName;
   }

   /**
    * RALogLevel.string2level yields null for text it does not map to a level. That case throws the
    * exception built by RAUtils.toIllegalArgumentException, naming logLevel, and the previous
    * level stays.
    */
   public synchronized void setLogLevel(String lvlstr) throws ResourceException {
      this.debug("setLogLevel to: " + lvlstr);
      this.clearValidated();
      Level lvl = RALogLevel.string2level(lvlstr);
      if (lvl == null) {
         throw RAUtils.toIllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01006", lvlstr, "logLevel"));
      } else {
         this.m_logLevel = lvl;
      }
   }

   public synchronized String getLogLevel() {
      return unpackLogLevel(this.m_logLevel);
   }

   /**
    * Zero is allowed; only negatives are rejected, with GJRA-01804.
    */
   public synchronized void setMaxDeliveryCount(int maxDeliveryCount) {
      this.debug("setMaxDeliveryCount to: " + maxDeliveryCount);
      this.clearValidated();
      if (maxDeliveryCount < 0) {
         throw new IllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01804", new Integer(maxDeliveryCount)));
      } else {
         this.m_maxDeliveryCount = maxDeliveryCount;
      }
   }

   public synchronized int getMaxDeliveryCount() {
      return this.m_maxDeliveryCount;
   }

   /**
    * No range check here. validateSub compares this value against minListenerThreads and
    * maxTotalListenerThreads.
    */
   public synchronized void setMaxListenerThreads(int maxThreads) {
      this.debug("setMaxListenerThreads to: " + maxThreads);
      this.clearValidated();
      this.m_maxListenerThreads = maxThreads;
   }

   public synchronized int getMaxListenerThreads() {
      return this.m_maxListenerThreads;
   }

   public synchronized void setMaxTotalListenerThreads(int maxTotalThreads) {
      this.debug("setMaxTotalListenerThreads to: " + maxTotalThreads);
      this.clearValidated();
      this.m_maxTotalListenerThreads = maxTotalThreads;
   }

   public synchronized int getMaxTotalListenerThreads() {
      return this.m_maxTotalListenerThreads;
   }

   public synchronized void setMessageSelector(String sel) {
      this.debug("setMessageSelector to: " + sel);
      this.clearValidated();
      this.m_messageSelector = RAUtils.unfold(sel);
   }

   public synchronized String getMessageSelector() {
      return this.m_messageSelector;
   }

   /**
    * No range check here either. validateSub requires a value of at least 1 and no higher than
    * maxListenerThreads.
    */
   public synchronized void setMinListenerThreads(int minThreads) {
      this.debug("setMinListenerThreads to: " + minThreads);
      this.clearValidated();
      this.m_minListenerThreads = minThreads;
   }

   public synchronized int getMinListenerThreads() {
      return this.m_minListenerThreads;
   }

   public synchronized void setNoLocal(boolean noLocal) {
      this.debug("setNoLocal to: " + noLocal);
      this.clearValidated();
      this.m_noLocal = noLocal;
   }

   public synchronized boolean getNoLocal() {
      return this.m_noLocal;
   }

   /**
    * The debug message omits the value so the password is not echoed.
    */
   public synchronized void setPassword(String password) {
      this.debug("setPassword");
      this.clearValidated();
      this.m_password = RAUtils.unfold(password);
   }

   public synchronized String getPassword() {
      return this.m_password;
   }

   /**
    * Parses the text with makeProviderPropertiesMap only so that malformed input throws
    * InvalidPropertyException. The parsed map is discarded and the unfolded string is what gets
    * stored.
    */
   public synchronized void setProviderProperties(String providerProperties) throws InvalidPropertyException {
      this.debug("setProviderProperties to: " + providerProperties);
      this.clearValidated();
      makeProviderPropertiesMap(providerProperties);
      this.m_providerProperties = RAUtils.unfold(providerProperties);
   }

   public synchronized String getProviderProperties() {
      return this.m_providerProperties;
   }

   /**
    * Zero and negatives are rejected with GJRA-01808.
    */
   public synchronized void setReceiveTimeout(long milliseconds) throws ResourceException {
      this.debug("setReceiveTimeout to: " + milliseconds);
      this.clearValidated();
      if (milliseconds <= 0L) {
         throw new IllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01808", new Long(milliseconds)));
      } else {
         this.m_receiveTimeout = milliseconds;
      }
   }

   public synchronized long getReceiveTimeout() {
      return this.m_receiveTimeout;
   }

   /**
    * Unlike the acknowledge mode, these strings are matched case-sensitively. For example, durable
    * in lower case or null throws GJRA-01802.
    */
   public synchronized void setSubscriptionDurability(String durability) {
      this.debug("setSubscriptionDurability to: " + durability);
      this.clearValidated();
      if ("Durable".equals(durability)) {
         this.m_subscriptionDurability_DURABLE = true;
      } else {
         if (!"NonDurable".equals(durability)) {
            throw new IllegalArgumentException(RAErrors.getMessage("J2EE GJRA-01802", durability));
         }

         this.m_subscriptionDurability_DURABLE = false;
      }

   }

   public synchronized String getSubscriptionDurability() {
      return unpackSubscriptionDurability(this.m_subscriptionDurability_DURABLE);
   }

   public synchronized void setSubscriptionName(String name) {
      this.debug("setSubscriptionName to:" + name);
      this.clearValidated();
      this.m_subscriptionName = RAUtils.unfold(name);
   }

   public synchronized String getSubscriptionName() {
      return this.m_subscriptionName;
   }

   public synchronized void setUseExceptionQueue(boolean useExceptionQueue) {
      this.debug("setUseExceptionQueue to: " + useExceptionQueue);
      this.clearValidated();
      this.m_useExceptionQueue = useExceptionQueue;
   }

   public synchronized boolean getUseExceptionQueue() {
      return this.m_useExceptionQueue;
   }

   /**
    * As with setPassword, the debug message leaves out the value.
    */
   public synchronized void setUserName(String userName) {
      this.debug("setUserName");
      this.clearValidated();
      this.m_userName = RAUtils.unfold(userName);
   }

   public synchronized String getUserName() {
      return this.m_userName;
   }

   // Parses "name=value" and dispatches to the matching property setter (case-insensitive name).
   private void setNameValue(String nameValue) throws ResourceException {
      // Null input is ignored, so an unset name-value property changes nothing.
      if (nameValue == null) {
         return;
      }

      // Splits at the first '=', so the value may itself contain '='. For example,
      // MessageSelector=a='b' gives the name MessageSelector and the value a='b'.
      int equalsPos = nameValue.indexOf('=');
      if (equalsPos < 0) {
         throw new ResourceException("nameValue missing '='");
      }

      String name = nameValue.substring(0, equalsPos);
      String value = nameValue.substring(equalsPos + 1);
      // The name is lower-cased to match the table keys but not trimmed, so a leading space makes
      // it unknown.
      Setter setter = setters.get(name.toLowerCase());
      if (setter == null) {
         throw new ResourceException("unknown name: '" + name + "'");
      }

      // Numeric and boolean setters parse the text first. A bad number escapes as
      // NumberFormatException, and any text other than true in any case becomes false.
      setter.set(this, value);
   }

   /**
    * Nine identical bean properties each take one name=value pair, so up to nine properties can be
    * supplied through them.
    */
   public void setNameValue1(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue2(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue3(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue4(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue5(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue6(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue7(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue8(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   public void setNameValue9(String nameValue) throws ResourceException {
      this.setNameValue(nameValue);
   }

   /**
    * These getters always return null. The pair given to a setter is not kept; only its effect on
    * the target property remains.
    */
   public String getNameValue1() {
      return null;
   }

   public String getNameValue2() {
      return null;
   }

   public String getNameValue3() {
      return null;
   }

   public String getNameValue4() {
      return null;
   }

   public String getNameValue5() {
      return null;
   }

   public String getNameValue6() {
      return null;
   }

   public String getNameValue7() {
      return null;
   }

   public String getNameValue8() {
      return null;
   }

   public String getNameValue9() {
      return null;
   }

   // Parses a comma-separated list of name=value pairs; spaces around tokens are ignored.
   static Map<String, String> makeProviderPropertiesMap(String props) throws InvalidPropertyException {
      // State codes used below: 1 before a name, 6 inside a name, 2 after a name, 3 after '=', 7
      // inside a value, 4 after a value, 5 after a comma. The switches use the numbers directly.
      int PRE_NAME_STATE = 1;
      int POST_NAME_STATE = 2;
      int PRE_VALUE_STATE = 3;
      int POST_VALUE_STATE = 4;
      int POST_COMMA_STATE = 5;
      int NAME_STATE = 6;
      int VALUE_STATE = 7;
      // Returned empty for null input or for text made only of spaces.
      HashMap<String, String> result = new HashMap<>();
      if (props != null) {
         int state = 1;
         // A pair is stored only from state 7, which is reached through states 6 and 3. On every
         // accepted path all three markers are therefore assigned before they are read.
         int nameStart = 42;
         int nameEnd = 42;
         int valueStart = 42;
         // Trace for "a=1, b=2": 'a' sets nameStart 0 and state 6, and '=' sets nameEnd 1 and
         // state 3. '1' sets valueStart 2 and state 7, and the comma stores a=1 and moves to state
         // 5. The space is skipped, and b=2 follows the same path and is stored after the loop.
         for (int i = 0; i < props.length(); i++) {
            char c = props.charAt(i);
            switch (c) {
               // A space ends a name or a value and is skipped everywhere else, so "a = 1" parses
               // like "a=1".
               case ' ':
                  switch (state) {
                     case 6:
                        nameEnd = i;
                        state = 2;
                        continue;
                     case 7: {
                        String name = props.substring(nameStart, nameEnd);
                        String value = props.substring(valueStart, i);
                        result.put(name, value);
                        state = 4;
                        continue;
                     }
                     default:
                        continue;
                  }
               // A comma is legal only after a value. A leading comma, a comma after a bare name,
               // or two commas in a row throws with the comma's index.
               case ',':
                  switch (state) {
                     case 4:
                        break;
                     case 7: {
                        String name = props.substring(nameStart, nameEnd);
                        String value = props.substring(valueStart, i);
                        result.put(name, value);
                        break;
                     }
                     default:
                        throw new InvalidPropertyException(props + "[" + i + "]");
                  }
                  state = 5;
                  break;
               // An equals sign is legal only after a name, so a second '=' inside a value, as in
               // a=b=c, throws.
               case '=':
                  switch (state) {
                     case 2:
                        break;
                     case 6:
                        nameEnd = i;
                        break;
                     default:
                        throw new InvalidPropertyException(props + "[" + i + "]");
                  }
                  state = 3;
                  break;
               // Any other character starts or extends a name or value. After a finished name or
               // value it throws, so "x y" or "a=1 2" is rejected.
               default:
                  switch (state) {
                     case 1:
                     case 5:
                        nameStart = i;
                        state = 6;
                        continue;
                     case 2:
                     case 4:
                        throw new InvalidPropertyException(props + "[" + i + "]");
                     case 3:
                        valueStart = i;
                        state = 7;
                        continue;
                     default:
                        continue;
                  }
            }
         }

         // The text may end empty, after a value, or inside a value. A trailing comma, a bare name
         // or a dangling '=' throws with the string length as the position.
         switch (state) {
            case 1:
            case 4:
               break;
            case 7: {
               String name = props.substring(nameStart, nameEnd);
               String value = props.substring(valueStart);
               // A later pair with the same name replaces an earlier one in the map.
               result.put(name, value);
               break;
            }
            default:
               throw new InvalidPropertyException(props + "[" + props.length() + "]");
         }
      }

      return result;
   }

   /**
    * Writes one indented "name: value" line.
    */
   private static void add(StringBuilder sb, String indent, String name, String value) {
      sb.append(indent).append(name).append(": ").append(value).append("\n");
   }

   private static void addIfNotNull(StringBuilder sb, String indent, String name, String value) {
      if (value != null) {
         add(sb, indent, name, value);
      }

   }

   /**
    * Lists connection factory, destination and destination type unconditionally, and other
    * properties only when set or different from their defaults. Password and user name are written
    * as <hidden> whenever they are set, so their values never reach the text.
    */
   synchronized void dump(StringBuilder sb, String indent) {
      if (this.m_acknowledgeMode != 1) {
         add(sb, indent, "acknowledgeMode", unpackAcknowledgeMode(this.m_acknowledgeMode));
      }

      addIfNotNull(sb, indent, "clientId", this.m_clientId);
      add(sb, indent, "connectionFactory", this.m_connectionFactory);
      add(sb, indent, "destination", this.m_destination);
      add(sb, indent, "destinationType", unpackDestinationType(this.m_destinationType));
      if (this.m_failureRetryInterval != 60000L) {
         add(sb, indent, "failureRetryInterval", Long.toString(this.m_failureRetryInterval));
      }

      addIfNotNull(sb, indent, "exceptionQueue", this.m_exceptionQueue);
      if (!this.m_includeBodiesInExceptionQueue) {
         add(sb, indent, "includeBodiesInExceptionQueue", Boolean.toString(this.m_includeBodiesInExceptionQueue));
      }

      if (this.m_listenerThreadMaxIdleDuration != 300000L) {
         add(sb, indent, "listenerThreadMaxIdleDuration", Long.toString(this.m_listenerThreadMaxIdleDuration));
      }

      addIfNotNull(sb, indent, "loggerName", this.m_loggerName);
      addIfNotNull(sb, indent, "logLevel", unpackLogLevel(this.m_logLevel));
      if (this.m_maxDeliveryCount != 5) {
         add(sb, indent, "maxDeliveryCount", Integer.toString(this.m_maxDeliveryCount));
      }

      if (this.m_maxListenerThreads != 1) {
         add(sb, indent, "maxListenerThreads", Integer.toString(this.m_maxListenerThreads));
      }

      if (this.m_maxTotalListenerThreads != 1000) {
         add(sb, indent, "maxTotalListenerThreads", Integer.toString(this.m_maxTotalListenerThreads));
      }

      addIfNotNull(sb, indent, "messageSelector", this.m_messageSelector);
      if (this.m_minListenerThreads != 1) {
         add(sb, indent, "minListenerThreads", Integer.toString(this.m_minListenerThreads));
      }

      if (this.m_noLocal != DEFAULT_NO_LOCAL) {
         add(sb, indent, "noLocal", Boolean.toString(this.m_noLocal));
      }

      if (this.m_password != null) {
         add(sb, indent, "password", "<hidden>");
      }

      addIfNotNull(sb, indent, "providerProperties", this.m_providerProperties);
      if (this.m_receiveTimeout != 15000L) {
         add(sb, indent, "receiveTimeout", Long.toString(this.m_receiveTimeout));
      }

      if (this.m_subscriptionDurability_DURABLE != DEFAULT_SUBSCRIPTION_DURABLITY_DURABLE) {
         add(sb, indent, "subscriptionDurability", unpackSubscriptionDurability(this.m_subscriptionDurability_DURABLE));
      }

      addIfNotNull(sb, indent, "subscriptionName", this.m_subscriptionName);
      if (this.m_useExceptionQueue != DEFAULT_USE_EXCEPTION_QUEUE) {
         add(sb, indent, "useExceptionQueue", Boolean.toString(this.m_useExceptionQueue));
      }

      if (this.m_userName != null) {
         add(sb, indent, "userName", "<hidden>");
      }

   }

   /**
    * Empty, so the debug calls in this class have no effect, though their string arguments are
    * still built.
    */
   private void debug(String msg) {
   }

   static {
      // Touches Events.classInitializationComplete through InitUtils before events is read from
      // Events.getGlobal.
      InitUtils.forceInit(Events.classInitializationComplete);
      events = Events.getGlobal();
      DEFAULT_NO_LOCAL = false;
      DEFAULT_SUBSCRIPTION_DURABLITY_DURABLE = false;
      DEFAULT_USE_EXCEPTION_QUEUE = false;
      // These class names fix the strings setDestinationType accepts and unpackDestinationType
      // returns.
      TYPE_QUEUE = Queue.class.getName();
      TYPE_TOPIC = Topic.class.getName();
      TYPE_DEST = Destination.class.getName();
      // Keys are lower-cased once here so setNameValue can match names in any case. Each entry
      // converts the text to its setter's type.
      setters = new HashMap();
      setters.put("AcknowledgeMode".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setAcknowledgeMode(value);
         }
      });
      setters.put("ClientId".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setClientId(value);
         }
      });
      setters.put("ConnectionFactory".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setConnectionFactory(value);
         }
      });
      setters.put("Destination".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setDestination(value);
         }
      });
      setters.put("DestinationType".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setDestinationType(value);
         }
      });
      setters.put("FailureRetryInterval".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            // Long.parseLong throws NumberFormatException on non-numeric text before the setter
            // runs.
            aspec.setFailureRetryInterval(Long.parseLong(value));
         }
      });
      setters.put("ExceptionQueue".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setExceptionQueue(value);
         }
      });
      setters.put("IncludeBodiesInExceptionQueue".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            // Boolean.parseBoolean gives true only for true in any case; anything else, null
            // included, becomes false.
            aspec.setIncludeBodiesInExceptionQueue(Boolean.parseBoolean(value));
         }
      });
      setters.put("ListenerThreadMaxIdleDuration".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setListenerThreadMaxIdleDuration(Long.parseLong(value));
         }
      });
      setters.put("LoggerName".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setLoggerName(value);
         }
      });
      setters.put("LogLevel".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setLogLevel(value);
         }
      });
      setters.put("MaxDeliveryCount".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setMaxDeliveryCount(Integer.parseInt(value));
         }
      });
      setters.put("MaxListenerThreads".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setMaxListenerThreads(Integer.parseInt(value));
         }
      });
      setters.put("MaxTotalListenerThreads".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setMaxTotalListenerThreads(Integer.parseInt(value));
         }
      });
      setters.put("MessageSelector".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setMessageSelector(value);
         }
      });
      setters.put("MinListenerThreads".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setMinListenerThreads(Integer.parseInt(value));
         }
      });
      setters.put("NoLocal".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setNoLocal(Boolean.parseBoolean(value));
         }
      });
      setters.put("Password".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setPassword(value);
         }
      });
      setters.put("ProviderProperties".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            // Goes through setProviderProperties, so a malformed list throws
            // InvalidPropertyException.
            aspec.setProviderProperties(value);
         }
      });
      setters.put("ReceiveTimeout".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setReceiveTimeout(Long.parseLong(value));
         }
      });
      setters.put("SubscriptionDurability".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setSubscriptionDurability(value);
         }
      });
      setters.put("SubscriptionName".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setSubscriptionName(value);
         }
      });
      setters.put("UseExceptionQueue".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setUseExceptionQueue(Boolean.parseBoolean(value));
         }
      });
      setters.put("UserName".toLowerCase(), new Setter() {
         void set(ActivationSpecImpl aspec, String value) throws ResourceException {
            aspec.setUserName(value);
         }
      });
   }

   /**
    * One conversion-and-assignment step per property name, held in the setters table.
    */
   private abstract static class Setter {
      abstract void set(ActivationSpecImpl aspec, String value) throws ResourceException;
   }

   /**
    * Immutable copy of every property, taken under the spec's lock after validation. Readers see
    * one consistent set even if setters run later.
    */
   static class Validated {
      final int acknowledgeMode;
      final String clientId;
      final String connectionFactory;
      final String destination;
      final JMStype destinationType;
      final long failureRetryInterval;
      final String exceptionQueue;
      final boolean includeBodiesInExceptionQueue;
      final long listenerThreadMaxIdleDuration;
      final String loggerName;
      final Level logLevel;
      final int maxDeliveryCount;
      final int maxListenerThreads;
      final int maxTotalListenerThreads;
      final String messageSelector;
      final int minListenerThreads;
      final boolean noLocal;
      final String password;
      final String providerProperties;
      final long receiveTimeout;
      final boolean subscriptionDurability_DURABLE;
      final String subscriptionName;
      final boolean useExceptionQueue;
      final String userName;

      /**
       * Private, so only getValidated builds one. When preconditions are enabled it checks that
       * the lock is held and the required fields are non-null.
       */
      private Validated(ActivationSpecImpl as) {
         if (Contract.preconditions) {
            Contract.assertNotNull(as);
            Contract.assertLockHeld(as);
            Contract.assertNotNull(as.m_connectionFactory);
            Contract.assertNotNull(as.m_destination);
            Contract.assertNotNull(as.m_destinationType);
         }

         this.acknowledgeMode = as.m_acknowledgeMode;
         this.clientId = as.m_clientId;
         this.connectionFactory = as.m_connectionFactory;
         this.destination = as.m_destination;
         this.destinationType = as.m_destinationType;
         this.failureRetryInterval = as.m_failureRetryInterval;
         this.exceptionQueue = as.m_exceptionQueue;
         this.includeBodiesInExceptionQueue = as.m_includeBodiesInExceptionQueue;
         this.listenerThreadMaxIdleDuration = as.m_listenerThreadMaxIdleDuration;
         this.loggerName = as.m_loggerName;
         this.logLevel = as.m_logLevel;
         this.maxDeliveryCount = as.m_maxDeliveryCount;
         this.maxListenerThreads = as.m_maxListenerThreads;
         this.maxTotalListenerThreads = as.m_maxTotalListenerThreads;
         this.messageSelector = as.m_messageSelector;
         this.minListenerThreads = as.m_minListenerThreads;
         this.noLocal = as.m_noLocal;
         this.password = as.m_password;
         this.providerProperties = as.m_providerProperties;
         this.receiveTimeout = as.m_receiveTimeout;
         this.subscriptionDurability_DURABLE = as.m_subscriptionDurability_DURABLE;
         this.subscriptionName = as.m_subscriptionName;
         this.useExceptionQueue = as.m_useExceptionQueue;
         this.userName = as.m_userName;
      }

      /**
       * Unlike the outer add, this writes no indent.
       */
      private static void add(StringBuilder sb, String name, String value) {
         sb.append(name + ": " + value + "\n");
      }

      private static void addIfNotNull(StringBuilder sb, String name, String value) {
         if (value != null) {
            add(sb, name, value);
         }

      }

      /**
       * Same listing as the outer dump but without indent. Password and user name are left out
       * entirely rather than shown as hidden.
       */
      void dump(StringBuilder sb) {
         if (this.acknowledgeMode != 1) {
            add(sb, "acknowledgeMode", ActivationSpecImpl.unpackAcknowledgeMode(this.acknowledgeMode));
         }

         addIfNotNull(sb, "clientId", this.clientId);
         add(sb, "connectionFactory", this.connectionFactory);
         add(sb, "destination", this.destination);
         add(sb, "destinationType", ActivationSpecImpl.unpackDestinationType(this.destinationType));
         if (this.failureRetryInterval != 60000L) {
            add(sb, "failureRetryInterval", Long.toString(this.failureRetryInterval));
         }

         addIfNotNull(sb, "exceptionQueue", this.exceptionQueue);
         if (!this.includeBodiesInExceptionQueue) {
            add(sb, "includeBodiesInExceptionQueue", Boolean.toString(this.includeBodiesInExceptionQueue));
         }

         if (this.listenerThreadMaxIdleDuration != 300000L) {
            add(sb, "listenerThreadMaxIdleDuration", Long.toString(this.listenerThreadMaxIdleDuration));
         }

         addIfNotNull(sb, "loggerName", this.loggerName);
         addIfNotNull(sb, "logLevel", ActivationSpecImpl.unpackLogLevel(this.logLevel));
         if (this.maxDeliveryCount != 5) {
            add(sb, "maxDeliveryCount", Integer.toString(this.maxDeliveryCount));
         }

         if (this.maxListenerThreads != 1) {
            add(sb, "maxListenerThreads", Integer.toString(this.maxListenerThreads));
         }

         if (this.maxTotalListenerThreads != 1000) {
            add(sb, "maxTotalListenerThreads", Integer.toString(this.maxTotalListenerThreads));
         }

         addIfNotNull(sb, "messageSelector", this.messageSelector);
         if (this.minListenerThreads != 1) {
            add(sb, "minListenerThreads", Integer.toString(this.minListenerThreads));
         }

         if (this.noLocal != ActivationSpecImpl.DEFAULT_NO_LOCAL) {
            add(sb, "noLocal", Boolean.toString(this.noLocal));
         }

         addIfNotNull(sb, "providerProperties", this.providerProperties);
         if (this.receiveTimeout != 15000L) {
            add(sb, "receiveTimeout", Long.toString(this.receiveTimeout));
         }

         if (this.subscriptionDurability_DURABLE != ActivationSpecImpl.DEFAULT_SUBSCRIPTION_DURABLITY_DURABLE) {
            add(sb, "subscriptionDurability", ActivationSpecImpl.unpackSubscriptionDurability(this.subscriptionDurability_DURABLE));
         }

         addIfNotNull(sb, "subscriptionName", this.subscriptionName);
         if (this.useExceptionQueue != ActivationSpecImpl.DEFAULT_USE_EXCEPTION_QUEUE) {
            add(sb, "useExceptionQueue", Boolean.toString(this.useExceptionQueue));
         }

      }
   }
}
