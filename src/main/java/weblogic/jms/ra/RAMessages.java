/*
 * Supplies the message table behind the resource adapter's resource bundle. The single constructor
 * hands the base class a class name, a fallback text, two labels and an ordered array of key,
 * cause and action triples. The base class indexes that array by key, enumerates keys in array
 * order and formats each lookup. Every text here is therefore reached only through ResourceBundle
 * lookups, using the key constants that the base class declares. Each key in the array appears
 * exactly once, so no entry shadows another in the base class map.
 */
package weblogic.jms.ra;

/**
 * Public so that ResourceBundle.getBundle can load it as a class-based bundle under its fully
 * qualified name. All behavior comes from RAMessagesBase; this subclass only contributes data. A
 * lookup for a key absent from the table throws MissingResourceException carrying "Unknown
 * message", and never returns null.
 */
public class RAMessages extends RAMessagesBase {
  
  /**
   * ResourceBundle.getBundle creates class-based bundles through a public no-argument constructor,
   * so this one must stay public and parameterless. Each call builds a fresh table and keeps no
   * other state.
   */
  public RAMessages() {
    // The arguments, in order, are: the class name reported by MissingResourceException, its
    // message text, the labels put before the cause and action texts, and the table. In each
    // Message the first string is the key, the second the cause and the third the action, which
    // may be null to omit the action part. For example, "J2EE GJRA-01000" yields "J2EE GJRA-01000:
    // cause = A required configuration property is missing; action = Please provide a value for
    // this configuration property". In contrast, "J2EE GJRA-01004", whose action is null, yields
    // only its key and cause.
    super(RAMessages.class.getName(), 
      "Unknown message",
      "cause",
      "action",
      new Message[] {
new Message("J2EE GJRA-03000","LocalTransaction is only supported for XA-backed managed connection factories.","Either use an XA-backed managed connection factory, or configure the application/app-server such that the app-server does not attempt to perform LocalTransaction management on the connection."),
new Message("J2EE GJRA-03001","Not supported in XA-backed session outside managed transaction",null),
new Message("J2EE GJRA-03002","XAResource methods are only supported for XA-backed managed connection factories.","Either use an XA-backed managed connection factory, or configure the application/app-server such that the app-server does not attempt to perform XA transaction management on the connection."),
new Message("J2EE GJRA-03003","No managed LocalTransaction is active.",null),
new Message("J2EE GJRA-01000","A required configuration property is missing","Please provide a value for this configuration property"),
new Message("J2EE GJRA-01003","Error occured when creating a JMS connection.","Please verify if JMS provider is up and configuration information for accessing the JMS provider is correctly specified"),
new Message("J2EE GJRA-01004","Error occured when attempting to close an object.",null),
new Message("J2EE GJRA-01005","Not supported in this release",null),
new Message("J2EE GJRA-01006","Invalid value specified for configuration property.","Please provide a valid value for this configuration property in related xml file."),
new Message("J2EE GJRA-01100","Invalid endpoint factory was passed in to the Resource Adapter.","An appserver passed in an invalid endpoint factory to the RA."),
new Message("J2EE GJRA-01102","The resourceProviderName config-property is missing.","Define the resourceProviderName config-property in ra.xml."),
new Message("J2EE GJRA-01200","No resource adapter was set for this Managed Connection Factory.","An appserver needs to associate a resource adapter with a Managed Connection Factory before attempting to use it"),
new Message("J2EE GJRA-01201","Invalid connection request info was passed in when attempting to create a Managed Connection.","An appserver needs to pass in a valid ConnectionRequestInfo object to the createManagedConnection method"),
new Message("J2EE GJRA-01202","Either of the two configuration parameters must be defined.","Specify value for either of the configuration params."),
new Message("J2EE GJRA-01203","Managed Connection Factory configured as QueueConnectionFactory, but configuration parameters point to factory of different type.","Change Managed Connection Factory configuration properties to specify a QueueConnectionFactory."),
new Message("J2EE GJRA-01204","Managed Connection Factory configured as TopicConnectionFactory, but configuration parameters point to factory of different type.","Change Managed Connection Factory configuration properties to specify a TopicConnectionFactory."),
new Message("J2EE GJRA-01205","Managed Connection Factory configured as XAConnectionFactory, but configuration parameters point to factory of different type.","Change Managed Connection Factory configuration properties to specify a XAConnectionFactory."),
new Message("J2EE GJRA-01300","Connection Association feature not supported.",null),
new Message("J2EE GJRA-01301","Connection Sharing is not supported in this release.",null),
new Message("J2EE GJRA-01302","Error occurred when setting ourselves as a JMS exception listener. Not a fatal error. Except for not receiving JMS connection exception notifications, everything else should work normally.",null),
new Message("J2EE GJRA-01303","MC was retrieved from non-XA enabled MCF, but used in global","Create MC from a XA enabled MCF for use in global transaction"),
new Message("J2EE GJRA-01304","Attempt to close already closed session.",null),
new Message("J2EE GJRA-01500","Attempt to start a global transaction while a local transaction is active.","Complete local transaction before starting global transaction."),
new Message("J2EE GJRA-01501","Attempt to start a transaction while in an active (global or local) transaction.","Complete current transaction before starting another"),
new Message("J2EE GJRA-01502","Unable to obtain XAResource from JMS session","Verify if Managed Connection is obtained from XA enabled"),
new Message("J2EE GJRA-01700","Cannot call commit on a XA capable JMS session","Please use a non XA capable JMS session for local transactions"),
new Message("J2EE GJRA-01701","Cannot call rollback on a XA capable JMS session","Please use a non XA capable JMS session for local transactions"),
new Message("J2EE GJRA-01800","A bad value was specified for value of activation spec property \"destinationType\"","Please provide a valid value for destinationType"),
new Message("J2EE GJRA-01801","A bad value was specified for value of activation spec property \"acknowledgeMode\"","Please provide a valid value for acknowledgeMode"),
new Message("J2EE GJRA-01802","A bad value was specified for value of activation spec property \"SubscriptionDurability\"","Please provide a valid value for SubscriptionDurability"),
new Message("J2EE GJRA-01803","A bad value was specified for value of activation spec property \"TransactionTimeout\" (TransactionTimeout is depricated, use ReceeiveTimeout)","Please provide a valid value for TransactionTimeout"),
new Message("J2EE GJRA-01804","A bad value was specified for value of activation spec property \"maxDeliveryCount\"","Please provide a valid value for maxDeliveryCount"),
new Message("J2EE GJRA-01805","A bad value was specified for value of activation spec property \"ListenerThreadMaxIdleDuration\"","Please provide a valid value for ListenerThreadMaxIdleDuration"),
new Message("J2EE GJRA-01808","A bad value was specified for value of activation spec property \"ReceiveTimeout\"","Please provide a valid value for ReceiveTimeout"),
new Message("J2EE GJRA-01900","A bad value was specified for value of activation spec property \"ListenerThreadMaxPollInterval\"","Please provide a valid value for ListenerThreadMaxPollInterval"),
new Message("J2EE GJRA-02000","Object is null",null),
new Message("J2EE GJRA-02004","Object is closed",null),
new Message("J2EE GJRA-02100","A tracked method entry point",null),
new Message("J2EE GJRA-02101","A tracked method entry point",null),
new Message("J2EE GJRA-02102","A tracked method entry point",null),
new Message("J2EE GJRA-02103","A tracked method exit point",null),
new Message("J2EE GJRA-02104","A tracked method exit point",null),
new Message("J2EE GJRA-02105","A purely debug message",null),
new Message("J2EE GJRA-02106","A purely debug message",null),
new Message("J2EE GJRA-02107","A purely debug message",null),
new Message("J2EE GJRA-02108","A purely debug message",null),
new Message("J2EE GJRA-02109","Transaction related debug message",null),
new Message("J2EE GJRA-02110","Transaction related debug message",null),
new Message("J2EE GJRA-02111","Transaction related debug message",null),
new Message("J2EE GJRA-02112","Transaction related debug message",null),
new Message("J2EE GJRA-02113","A tracked object has been created",null),
new Message("J2EE GJRA-02114","A tracked object has been destroyed",null),
new Message("J2EE GJRA-02200","Could not attach child raObject to parent raObject",null),
new Message("J2EE GJRA-02300","Endpoint defined with transaction attribute Required must be configured with a XA capable JMS connection factory","Please check the configuration of the connection factory specified for this endpoint"),
new Message("J2EE GJRA-02301","Unable to successfully deliver a message after MaxDeliveryCount attempts","Please verify that the messages onMessage() method does not throw a RuntimeException"),
new Message("J2EE GJRA-02400","Attempt was made to lookup an invalid destination Either the destination was configured with a bad jndiName property or bad lookup string provided for dynamic destination lookup","Please check the configuration of jndiName (for statically bound destinations) or the lookup string (for dynamically bound destinations)")
});
  }
  
}
