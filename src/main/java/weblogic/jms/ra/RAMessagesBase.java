/*
 * Implements a ResourceBundle over a fixed array of Message entries, each holding a key, a cause
 * and an optional action. The constructor copies the array into a HashMap keyed by message key.
 * getKeys walks the array in its given order, while handleGetObject looks up the map and formats
 * the hit as "key: causeLabel = cause" plus "; actionLabel = action" when an action exists.
 * Unknown keys throw at once. The string constants at the end name the keys that callers pass to
 * getString.
 */
package weblogic.jms.ra;

class RAMessagesBase
extends java.util.ResourceBundle
{
  
  /**
   * One table row; the key is what callers pass to getString, and a null action suppresses the
   * action clause in handleGetObject.
   */
  static final class Message {
    final String key;
    final String cause;
    final String action;
    
    Message(String k, String c, String a) {
      key = k;
      cause = c;
      action = a;
    }
  }

  /**
   * Key index filled once by the constructor and only read afterwards. With duplicate keys the
   * later entry would win here, while getKeys would still report both.
   */
  private final java.util.HashMap<String,Message> map = new java.util.HashMap<String,Message>();
  private final String resourceClassName;
  private final String missingResourceMessage;
  private final String causeLabel;
  private final String actionLabel;
  /**
   * Kept in its given order so that getKeys reports keys in table order rather than hash order.
   */
  private final Message[] messages;

  /**
   * Subclasses pass every text in, so this class holds no message content of its own. The array is
   * stored as given, not copied.
   */
  RAMessagesBase(String resourceClassName, 
    String missingResourceMessage,
    String causeLabel,
    String actionLabel,
    Message[] messages) {
    this.resourceClassName = resourceClassName;
    this.missingResourceMessage = missingResourceMessage;
    this.causeLabel = causeLabel;
    this.actionLabel = actionLabel;
  	this.messages = messages;
    // Indexes every entry so that handleGetObject finds a key in constant time instead of scanning
    // the array.
    for (Message m : messages) {
      map.put(m.key,m);
    }
  }
  
  /**
   * Returns its argument unchanged.
   */
  static final String annotate(String message) {
    return message;
  }
  
  /**
   * Walks the message array from index 0, returning each key once; instances are single-use and
   * not thread-safe because the cursor is a plain field.
   */
  private final static class KeyEnum
  implements java.util.Enumeration {
    private final Message[] messages;
    private int i;
    
    public KeyEnum(Message[] messages) {
      this.messages = messages;
    }
    
    /**
     * True while the cursor is still inside the array; an empty table yields no elements at all.
     */
    public boolean hasMoreElements() {
      return i < messages.length;
    }
    
    public Object nextElement() {
      // Matches the Enumeration contract by throwing NoSuchElementException past the end instead
      // of an ArrayIndexOutOfBoundsException.
      if(i >= messages.length) {
        throw new java.util.NoSuchElementException();
      }
      return messages[i++].key;
    }
  }

  /**
   * A new enumerator per call, so concurrent or repeated enumerations do not share a cursor.
   */
  public java.util.Enumeration getKeys() {
    return new KeyEnum(messages);
  }
  

  /**
   * Reached through ResourceBundle.getObject and getString. It builds a fresh string on every
   * call, and for a known key it never returns null. Because an unknown key throws here instead of
   * returning null, parent bundles are never consulted.
   */
  protected Object handleGetObject(String key) {
    if(key == null) {
      throw new NullPointerException();
    }
    Message message = map.get(key);
    // Reports the unknown key together with this bundle's class name and the subclass's fallback
    // text.
    if(message == null) {
      throw new java.util.MissingResourceException(missingResourceMessage,resourceClassName,key);
    }
    final StringBuilder sb = new StringBuilder();
    sb.append(key);
    sb.append(": ");
    sb.append(causeLabel);
    sb.append(" = ");
    sb.append(message.cause);
    // For example, with labels "cause" and "action", a null action yields "K: cause = C", while a
    // non-null action A yields "K: cause = C; action = A".
    if(message.action != null) {
      sb.append("; ");
      sb.append(actionLabel);
      sb.append(" = ");
      sb.append(message.action);
    }
    return sb.toString();
  }
  

  /**
   * Key constants used by callers; each value must match a key in the subclass's table, or lookups
   * with that constant throw MissingResourceException.
   */
  static final String LOCAL_TRANSANCTION_XA_ONLY = "J2EE GJRA-03000";
  static final String WORK_OUTSIDE_MANAGED_TRANSACTION = "J2EE GJRA-03001";
  static final String XA_METHODS_REQUIRE_XA_MCF = "J2EE GJRA-03002";
  static final String NO_MANAGED_LOCAL_TRANSACTION_ACTIVE = "J2EE GJRA-03003";
  static final String MISSING_REQUIRED_PROPERTY = "J2EE GJRA-01000";
  static final String JMS_CONN_CREATE_ERROR = "J2EE GJRA-01003";
  static final String CLOSE_ERROR = "J2EE GJRA-01004";
  static final String METHOD_NOT_SUPPORTED = "J2EE GJRA-01005";
  static final String INVALID_CONFIG_VALUE = "J2EE GJRA-01006";
  static final String INVALID_ENDPOINT_FACTORY = "J2EE GJRA-01100";
  static final String CREATE_TIMER_ERROR = "J2EE GJRA-01101";
  static final String MISSING_RP_NAME = "J2EE GJRA-01102";
  static final String ADAPTER_NOT_SET = "J2EE GJRA-01200";
  static final String INVALID_REQUEST_INFO = "J2EE GJRA-01201";
  static final String MISSING_EITHER_PROPERTY = "J2EE GJRA-01202";
  static final String FACTORY_NOT_QCF = "J2EE GJRA-01203";
  static final String FACTORY_NOT_TCF = "J2EE GJRA-01204";
  static final String FACTORY_NOT_XACF = "J2EE GJRA-01205";
  static final String ASSOCIATION_NOT_SUPPORTED = "J2EE GJRA-01300";
  static final String CONNSHARING_NOT_SUPPORTED = "J2EE GJRA-01301";
  static final String SET_EXLISTENER_ERROR = "J2EE GJRA-01302";
  static final String NO_XA_SUPPORT = "J2EE GJRA-01303";
  static final String SESSION_ALREADY_CLOSED = "J2EE GJRA-01304";
  static final String START_GLOBAL_TX_WHEN_LOCAL = "J2EE GJRA-01500";
  static final String START_TX_WHEN_INTX = "J2EE GJRA-01501";
  static final String CANNOT_GET_XARESOURCE = "J2EE GJRA-01502";
  static final String CANNOT_COMMIT_XA_SESSION = "J2EE GJRA-01700";
  static final String CANNOT_ROLLBACK_XA_SESSION = "J2EE GJRA-01701";
  static final String BAD_DESTINATION_TYPE = "J2EE GJRA-01800";
  static final String BAD_ACK_MODE = "J2EE GJRA-01801";
  static final String BAD_DURABILITY = "J2EE GJRA-01802";
  static final String BAD_TXN_TIMEOUT = "J2EE GJRA-01803";
  static final String BAD_MAX_DELIVERY_COUNT = "J2EE GJRA-01804";
  static final String BAD_MAX_LT_IDLE_DURATION = "J2EE GJRA-01805";
  static final String BAD_RCV_TIMEOUT = "J2EE GJRA-01808";
  static final String ERROR_CREATING_WORKER = "J2EE GJRA-01900";
  static final String OBJECT_IS_NULL = "J2EE GJRA-02000";
  static final String OBJECT_CLOSED = "J2EE GJRA-02004";
  static final String ENTRY_MSG_0 = "J2EE GJRA-02100";
  static final String ENTRY_MSG_1 = "J2EE GJRA-02101";
  static final String ENTRY_MSG_2 = "J2EE GJRA-02102";
  static final String EXIT_MSG_0 = "J2EE GJRA-02103";
  static final String EXIT_MSG_1 = "J2EE GJRA-02104";
  static final String DBG_MSG_1 = "J2EE GJRA-02105";
  static final String DBG_MSG_2 = "J2EE GJRA-02106";
  static final String DBG_MSG_3 = "J2EE GJRA-02107";
  static final String DBG_MSG_4 = "J2EE GJRA-02108";
  static final String TX_MSG_1 = "J2EE GJRA-02109";
  static final String TX_MSG_2 = "J2EE GJRA-02110";
  static final String TX_MSG_3 = "J2EE GJRA-02111";
  static final String TX_MSG_4 = "J2EE GJRA-02112";
  static final String CREATE_MSG = "J2EE GJRA-02113";
  static final String DESTROY_MSG = "J2EE GJRA-02114";
  static final String ATTACH_ERROR = "J2EE GJRA-02200";
  static final String CMT_ENDPOINT_NOT_XA = "J2EE GJRA-02300";
  static final String EXCEEDED_MAX_DELIVERY_COUNT = "J2EE GJRA-02301";
  static final String INVALID_DESTINATION = "J2EE GJRA-02400";
  
}
