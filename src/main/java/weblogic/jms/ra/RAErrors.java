/*
 * Defines the message codes of the JMS resource adapter as string constants and turns a code into
 * readable text. Each code is a key in the resource bundle weblogic.jms.ra.RAMessages. getMessage
 * looks up the pattern stored under that key and fills its placeholders with the caller's
 * arguments through MessageFormat. RALogger hands the same codes to java.util.logging as message
 * keys, and its Logger is bound to the same bundle, so one table of texts serves both exceptions
 * and log records. The bundle is loaded once, when the class is initialized.
 */
package weblogic.jms.ra;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Final with a private constructor: it only holds constants and one static method and is never
 * instantiated.
 */
final class RAErrors {
  // General
  final static String MISSING_REQUIRED_PROPERTY = "J2EE GJRA-01000";

  // Factories
  final static String JMS_CONN_CREATE_ERROR     = "J2EE GJRA-01003";
  final static String CLOSE_ERROR               = "J2EE GJRA-01004";
  final static String METHOD_NOT_SUPPORTED      = "J2EE GJRA-01005";
  final static String INVALID_CONFIG_VALUE      = "J2EE GJRA-01006";

  // Inbound errors
  final static String INVALID_ENDPOINT_FACTORY       = "J2EE GJRA-01100";
  final static String CREATE_TIMER_ERROR             = "J2EE GJRA-01101";
  final static String MISSING_RP_NAME                = "J2EE GJRA-01102";
  final static String GET_META_ADAPTER_CLASS_ERROR   = "J2EE GJRA-01103";
  final static String META_ADAPTER_NO_CONSTRUCTOR_ERROR   = "J2EE GJRA-01104";
  final static String CREATE_META_ADAPTER_ERROR      = "J2EE GJRA-01105";

  // Outbound errors
  final static String ADAPTER_NOT_SET              = "J2EE GJRA-01200";
  final static String INVALID_REQUEST_INFO         = "J2EE GJRA-01201";
  final static String MISSING_EITHER_PROPERTY      = "J2EE GJRA-01202";
  final static String FACTORY_NOT_QCF              = "J2EE GJRA-01203";
  final static String FACTORY_NOT_TCF              = "J2EE GJRA-01204";
  final static String FACTORY_NOT_XACF             = "J2EE GJRA-01205";

  final static String ASSOCIATION_NOT_SUPPORTED    = "J2EE GJRA-01300";
  final static String CONNSHARING_NOT_SUPPORTED    = "J2EE GJRA-01301";
  final static String SET_EXLISTENER_ERROR         = "J2EE GJRA-01302";
  final static String NO_XA_SUPPORT                = "J2EE GJRA-01303";
  final static String SESSION_ALREADY_CLOSED       = "J2EE GJRA-01304";

  // Transaction handling
  final static String START_GLOBAL_TX_WHEN_LOCAL   = "J2EE GJRA-01500";
  final static String START_TX_WHEN_INTX           = "J2EE GJRA-01501";
  final static String CANNOT_GET_XARESOURCE        = "J2EE GJRA-01502";

  final static String CANNOT_COMMIT_XA_SESSION     = "J2EE GJRA-01700";
  final static String CANNOT_ROLLBACK_XA_SESSION   = "J2EE GJRA-01701";

  // Bad Connector configuration
  final static String BAD_DESTINATION_TYPE         = "J2EE GJRA-01800";
  final static String BAD_ACK_MODE                 = "J2EE GJRA-01801";
  final static String BAD_DURABILITY               = "J2EE GJRA-01802";
  final static String BAD_TXN_TIMEOUT              = "J2EE GJRA-01803";
  final static String BAD_MAX_DELIVERY_COUNT       = "J2EE GJRA-01804";
  final static String BAD_MAX_LT_IDLE_DURATION     = "J2EE GJRA-01805";
  final static String BAD_RCV_TIMEOUT              = "J2EE GJRA-01808";

  // Listener pool / NotXA Listener
  final static String ERROR_CREATING_WORKER        = "J2EE GJRA-01900";

  // Assertions
  final static String OBJECT_IS_NULL               = "J2EE GJRA-02000";
  final static String OBJECT_CLOSED                = "J2EE GJRA-02004";

  // General trace messages
  final static String ENTRY_MSG_0                  = "J2EE GJRA-02100";
  final static String ENTRY_MSG_1                  = "J2EE GJRA-02101";
  final static String ENTRY_MSG_2                  = "J2EE GJRA-02102";
  final static String EXIT_MSG_0                   = "J2EE GJRA-02103";
  final static String EXIT_MSG_1                   = "J2EE GJRA-02104";
  final static String DBG_MSG_1                    = "J2EE GJRA-02105";
  final static String DBG_MSG_2                    = "J2EE GJRA-02106";
  final static String DBG_MSG_3                    = "J2EE GJRA-02107";
  final static String DBG_MSG_4                    = "J2EE GJRA-02108";

  // Transactional operations
  final static String TX_MSG_1                     = "J2EE GJRA-02109";
  final static String TX_MSG_2                     = "J2EE GJRA-02110";
  final static String TX_MSG_3                     = "J2EE GJRA-02111";
  final static String TX_MSG_4                     = "J2EE GJRA-02112";

  // Class instance lifecycle messages
  final static String CREATE_MSG                   = "J2EE GJRA-02113";
  final static String DESTROY_MSG                  = "J2EE GJRA-02114";

  // Inbound
  final static String ATTACH_ERROR                 = "J2EE GJRA-02200";

  // Warnings
  final static String CMT_ENDPOINT_NOT_XA          = "J2EE GJRA-02300";
  final static String EXCEEDED_MAX_DELIVERY_COUNT  = "J2EE GJRA-02301";

  // Problems with destinations
  final static String INVALID_DESTINATION          = "J2EE GJRA-02400";

  private RAErrors() {}

  /**
   * Returns the localized description
   * of the resource bundle error,
   * substituting in the supplied parameters.
   */
  static String getMessage(String code, Object... objects) {
    // An unknown code makes getString throw MissingResourceException rather than return null. The
    // arguments fill the pattern's placeholders in order, so getMessage(MISSING_REQUIRED_PROPERTY,
    // "name") puts "name" wherever {0} appears. Single quotes in a pattern are quoting characters
    // to MessageFormat.
    return MessageFormat.format(s_bundle.getString(code), objects);
  }


  /**
   * Looked up with the default locale. If the bundle cannot be found, getBundle throws and
   * initialization of the class fails, so every use of RAErrors fails with it.
   */
  private static final ResourceBundle s_bundle = ResourceBundle.getBundle("weblogic.jms.ra.RAMessages");
}
