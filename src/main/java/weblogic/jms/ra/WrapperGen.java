package weblogic.jms.ra;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.Vector;

import javax.jms.BytesMessage;
import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.ServerSessionPool;
import javax.jms.Session;
import javax.jms.StreamMessage;
import javax.jms.TemporaryQueue;
import javax.jms.TemporaryTopic;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;
import javax.naming.Context;
import javax.resource.Referenceable;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ResourceAdapterAssociation;

import weblogic.jms.ra.api.events.DestinationContext;

/**
 * Has only static members; the lookup tables and wrapAsMap are static state shared by everything
 * one run of main generates.
 */
public final class WrapperGen {
	
   /**
    * When true, gen, delegatePublicMethods and main print their intermediate interface and method
    * lists, and InterfaceMethodSig.toString returns the full signature instead of the default
    * object text.
    */
   private static boolean VERBOSE = false;
   /**
    * Gates the -testload mode: main checks it before dispatching, and testload does nothing when
    * it is false.
    */
   private static boolean ENABLE_TESTLOAD = true;
   
   /**
    * Prepended to every generated class name, while writeClassFile names each file by the simple
    * name alone, so the output directory stands for this package.
    */
   private static final String PACKAGE_PREFIX = WrapperFactoryBase.PACKAGE_PREFIX;
   /**
    * With this prefix, main rejects every stdinterface clause and generates a wrapper for each
    * root; factory methods of other prefixes construct Generic<root> classes for roots they give
    * no clause.
    */
   private static final String GENERIC = "Generic";
   
   /**
    * Pairs the wrapper class built by gen with its optional public interface; intf stays null
    * unless the Info asks for a public class.
    */
   static final class Result {
      ClassFactory wrapper;
      ClassFactory intf;
   }
   
   /**
    * Maps each primitive Class object, void included, to its ClassFactory type; toType consults it
    * and throws for a primitive it lacks.
    */
   private static final HashMap<Class,ClassFactory.Type> typeMap = new HashMap<Class,ClassFactory.Type>();
   static {
      typeMap.put(Boolean.TYPE, ClassFactory.BOOLEAN_T);
      typeMap.put(Character.TYPE, ClassFactory.CHAR_T);
      typeMap.put(Byte.TYPE, ClassFactory.BYTE_T);
      typeMap.put(Short.TYPE, ClassFactory.SHORT_T);
      typeMap.put(Integer.TYPE, ClassFactory.INT_T);
      typeMap.put(Long.TYPE, ClassFactory.LONG_T);
      typeMap.put(Float.TYPE, ClassFactory.FLOAT_T);
      typeMap.put(Double.TYPE, ClassFactory.DOUBLE_T);
      typeMap.put(Void.TYPE, ClassFactory.VOID_T);
   }
   
   /**
    * Return type of RAUtils.notSupported, which gen calls to obtain the exception thrown by
    * generated methods with unsupported types.
    */
   private static ClassFactory.Type JMS_EXCEPTION_T = ClassFactory.classType(JMSException.class.getName());
   
   /**
    * These JMS types serve both as keys of unwrapMap and wrapMap and as declared types in the
    * calls the generated code makes; lookups are by exact type, so a subtype never hits its
    * supertype's entry.
    */
   private static ClassFactory.Type DESTINATION_T = ClassFactory.classType(Destination.class);
   private static ClassFactory.Type QUEUE_T = ClassFactory.classType(Queue.class);
   private static ClassFactory.Type TOPIC_T = ClassFactory.classType(Topic.class);
   private static ClassFactory.Type TEMPORARY_QUEUE_T = ClassFactory.classType(TemporaryQueue.class);
   private static ClassFactory.Type TEMPORARY_TOPIC_T = ClassFactory.classType(TemporaryTopic.class);
   
   private static ClassFactory.Type MESSAGE_T = ClassFactory.classType(Message.class);
   private static ClassFactory.Type BYTES_MESSAGE_T = ClassFactory.classType(BytesMessage.class);
   private static ClassFactory.Type MAP_MESSAGE_T = ClassFactory.classType(MapMessage.class);
   private static ClassFactory.Type OBJECT_MESSAGE_T = ClassFactory.classType(ObjectMessage.class);
   private static ClassFactory.Type STREAM_MESSAGE_T = ClassFactory.classType(StreamMessage.class);
   private static ClassFactory.Type TEXT_MESSAGE_T = ClassFactory.classType(TextMessage.class);
   
   private static ClassFactory.Type MESSAGE_PRODUCER_T = ClassFactory.classType(MessageProducer.class);
   private static ClassFactory.Type QUEUE_SENDER_T = ClassFactory.classType(QueueSender.class);
   private static ClassFactory.Type TOPIC_PUBLISHER_T = ClassFactory.classType(TopicPublisher.class);

   private static ClassFactory.Type SESSION_T = ClassFactory.classType(Session.class);
   private static ClassFactory.Type QUEUE_SESSION_T = ClassFactory.classType(QueueSession.class);
   private static ClassFactory.Type TOPIC_SESSION_T = ClassFactory.classType(TopicSession.class);
   
   /**
    * Parameter type of the generated createCF method and of the connection factory constructors
    * that genMCFs and genCFs build.
    */
   private static ClassFactory.Type CONNECTION_MANAGER_T = ClassFactory.classType(ConnectionManager.class);
   
   /**
    * Converts a reflected Class into the ClassFactory type used in descriptors; arrays recurse on
    * the component type, so int[][] becomes arrayType(arrayType(INT_T)), and any other reference
    * type is named by its binary name.
    */
   private static ClassFactory.Type toType(Class<?> c) throws Exception {
      if (c.isPrimitive()) {
         ClassFactory.Type result = typeMap.get(c);
         if (result == null) {
            throw new Exception();
         }
         return result;
      }
      if (c.isArray()) {
    	  return ClassFactory.arrayType(toType(c.getComponentType()));
      }
      else {
         return ClassFactory.classType(c.getName());
      }
   }
   
   /**
    * Converts element by element and keeps the order, so the result can form a method descriptor;
    * an empty array gives an empty result.
    */
   private static ClassFactory.Type[] toType(Class[] c) throws Exception {
      ClassFactory.Type[] result = new ClassFactory.Type[c.length];
      for (int i = 0; i < result.length; i++) {
         result[i] = toType(c[i]);
      }
      return result;
   }
   
   /**
    * Turns each class, in practice a declared exception, into a ClassFactory class constant by
    * binary name, forming the throws list passed to newMethod.
    */
   private static ClassFactory._class[] to_class(ClassFactory cf, Class[] c) throws Exception {
      ClassFactory._class[] result = new ClassFactory._class[c.length];
      for (int i = 0; i < result.length; i++) {
         result[i] = cf.constClass(c[i].getName());
      }
      return result;
   }
   
   /**
    * True only when both arrays have the same length and every pair at the same index is equal;
    * two empty arrays match.
    */
   private static boolean matches(ClassFactory.Type[] first, ClassFactory.Type[] second) {
      if (first.length != second.length) {
         return false;
      }
      for (int i = 0; i < first.length; i++) {
         if (!first[i].equals(second[i])) {
            return false;
         }
      }
      return true;
   }
   
   /**
    * Prints the types comma-separated on one line with no trailing newline; callers print the line
    * break.
    */
   private static void dump(ClassFactory.Type[] paramTypes) {
      for (int i = 0; i < paramTypes.length; i++) {
         if (i > 0) {
            System.out.print(", ");
         }
         System.out.print(paramTypes[i]);
      }
   }
   
   /**
    * Same layout as the Type overload, but prints each class's binary name.
    */
   private static void dump(Class[] types) {
	   for (int i = 0; i < types.length; i++) {
		   if (i > 0) { System.out.print(", "); }
		   System.out.print(types[i].getName());
	   }
   }

   
   /**
    * Walks c and each of its superclasses, adding every directly implemented interface under its
    * Class.toString key. It recurses into an interface's superinterfaces only the first time the
    * interface is recorded, so an interface reached by two paths is visited once. For an interface
    * argument getSuperclass is null, so the outer loop runs once. The String keys make the TreeMap
    * iterate alphabetically, which fixes the order in which interfaces and methods are emitted
    * later.
    */
   private static void getInterfaces(Class<?> c, TreeMap<String,Class<?>> result) {
      do {
         Class[] directInterfaces = c.getInterfaces();
         for (Class intf : directInterfaces) {
            if (!result.containsKey(intf.toString())) {
               result.put(intf.toString(), intf);
               getInterfaces(intf, result);
            }
         }
         c = c.getSuperclass();
      } while (c != null);
   }

   /**
    * Like the recursive overload, but also records c itself when c is an interface, since
    * c.getInterfaces() lists only its superinterfaces.
    */
   private static TreeMap<String,Class<?>> getInterfaces(Class<?> c) {
      TreeMap<String,Class<?>> result = new TreeMap<String,Class<?>>();
      if (c.isInterface()) {
         result.put(c.toString(), c);
      }
      getInterfaces(c, result);
      return result;
   }

   /**
    * Merges the interfaces of several RP classes into one map; an RP entry that is itself an
    * interface is recorded too, and shared superinterfaces are recorded once.
    */
   private static TreeMap<String,Class<?>> getInterfaces(Class[] classes) {
      TreeMap<String,Class<?>> result = new TreeMap<String,Class<?>>();
      for (Class c : classes) {
         if (c.isInterface() && !result.containsValue(c)) {
            result.put(c.toString(), c);
         }
         getInterfaces(c, result);
      }
      return result;
   }

   /**
    * Describes one method in ClassFactory types for comparison and code generation; intf is the
    * declaring interface or class, used as the owner in generated calls and in sortKey.
    */
   private static class InterfaceMethodSig implements Comparable {
	   
      Class<?> intf;
      final String name;
      final ClassFactory.Type returnType;
      final ClassFactory.Type[] paramTypes;
      final Class[] exceptions;
      final Method method;
      
      /**
       * Converts the return and parameter types eagerly, so an unmapped primitive makes
       * construction throw; exceptions stay as Class objects for isSubtypeOf and to_class.
       */
      InterfaceMethodSig(Class<?> intf, Method m) throws Exception {
    	 this.intf = intf;
         name = m.getName();
         returnType = toType(m.getReturnType());
         paramTypes = toType(m.getParameterTypes());
         exceptions = m.getExceptionTypes();
         method = m;
      }
      
      /**
       * Decides whether this declaration may stand in for sup. This method's return type must be
       * assignable to sup's, and each exception it declares must be declared by sup or be a
       * subclass of one that sup declares. For example, if sup throws JMSException, a version
       * throwing InvalidDestinationException passes and one throwing java.io.IOException fails.
       * Parameter types are not compared, because getMethods calls this only for entries with
       * equal keys.
       */
      boolean isSubtypeOf (InterfaceMethodSig sup) {
    	  
    	  if (! sup.method.getReturnType().isAssignableFrom(method.getReturnType())) {
    		  return false;
    	  }
    	  
    	  // Identical exception arrays in the same order skip the scan; otherwise a set of sup's
    	  // exceptions gives a quick exact match before the slower assignability search.
    	  if (!Arrays.equals(exceptions, sup.exceptions)) {
    		  HashSet<Class<?>>set = new HashSet<Class<?>>();
    		  for (Class<?> ex : sup.exceptions) {
    			  set.add(ex);
    		  }
    		  for (Class<?> ex : exceptions) {
    			  if (!set.contains(ex)) {
    				  boolean found = false;
    				  for (Class<?> ex2 : sup.exceptions) {
    					  if (ex2.isAssignableFrom(ex)) {
    						  found = true; 
    						  break;
    					  }
    				  }
    				  if (!found) {
    					  return false;
    				  }
    			  }
    		  }
    	  }
    	  return true;
      }
      
      /**
       * Equality uses only name and parameter types; return type, exceptions and declaring type
       * are ignored, so containsValue in getPublicMethods and gen treats an override or a
       * re-declaration of the same method as already present.
       */
      public boolean equals(Object obj) {
         if (!(obj instanceof InterfaceMethodSig)) {
            return false;
         }
         InterfaceMethodSig other = (InterfaceMethodSig) obj;
         if (!name.equals(other.name)) {
            return false;
         }
         if (paramTypes.length != other.paramTypes.length) {
            return false;
         }
         for (int i = 0; i < paramTypes.length; i++) {
            if (!paramTypes[i].equals(other.paramTypes[i])) {
               return false;
            }
         }
         return true;
      }
      
      /**
       * Mixes only the fields that equals compares, which keeps the hashCode contract. Each step
       * computes result*129 + (result >> 9) + the parameter type's hash, and int overflow wraps.
       * With no parameters the hash is just name.hashCode().
       */
      public int hashCode() {
         int result = name.hashCode();
         for (int i = 0; i < paramTypes.length; i++) {
            result = (result << 7) + result + (result >> 9) + paramTypes[i].hashCode();
         }
         return result;
      }
      
      /**
       * Builds a readable line of return type, owner name, method name, parameter list and an
       * optional throws clause, shaped like "R Owner.m(A, B) throws E". Used as a TreeMap key, it
       * sets the alphabetical order of generated methods, and two owners of the same method give
       * distinct keys.
       */
      private String sortKey() {
         StringBuilder sb = new StringBuilder();
         sb.append(returnType.toString());
         sb.append(" ");
         sb.append(intf.getName());
         sb.append(".");
         sb.append(name);
         sb.append("(");
         for (int i = 0; i < paramTypes.length; i++) {
            if (i > 0) {
               sb.append(", ");
            }
            sb.append(paramTypes[i].toString());
         }
         sb.append(")");
         if (exceptions.length > 0) {
            sb.append(" throws ");
            for (int i = 0; i < exceptions.length; i++) {
               if (i > 0) {
                  sb.append(", ");
               }
               sb.append(exceptions[i].getName());
            }
         }
         return sb.toString();
      }
      
      /**
       * Returns the full signature only in verbose runs, where the listings print it.
       */
      public String toString() {
         if (VERBOSE) {
            return sortKey();
         }
         else {
            return super.toString();
         }
      }
      
	/**
	 * Returns 0 for equal signatures and otherwise orders by hashCode; the maps in this class are
	 * keyed by String, so their iteration order comes from the keys and not from this method.
	 */
	public int compareTo(Object arg0) {
		if (equals (arg0)) {
			return 0;
		}
		if (hashCode () < arg0.hashCode ()) {
			return -1;
		}
		else {
			return 1;
		}
	}
   }
   
   /**
    * Gathers every declared method of the given interfaces into one map and merges duplicate
    * declarations across interfaces. When a key already exists, whichever entry has the narrower
    * return type and exceptions stays. If neither is narrower, both signatures are printed and
    * generation fails. A static interface method also fails generation.
    */
   private static TreeMap<String,InterfaceMethodSig> getMethods(TreeMap<String,Class<?>> rpClassInterfaces) throws Exception {
      TreeMap<String,InterfaceMethodSig> result = new TreeMap<String,InterfaceMethodSig>();
      for (Class<?> intf : rpClassInterfaces.values()) {
         Method[] methods = intf.getDeclaredMethods();
         for (Method m : methods) {
            int mods = m.getModifiers();
            if (Modifier.isStatic(mods)) {
               throw new Exception("can't handle static public methods yet");
            }
            InterfaceMethodSig sig = new InterfaceMethodSig(intf, m);
            
            // The key is the return type, name and parameter types, without the declaring
            // interface, so the same method declared by two interfaces gives one entry and one
            // generated method. Of two such declarations the narrower one is kept.
            String key = sig.returnType + " " + sig.name + Arrays.toString(sig.paramTypes);
            InterfaceMethodSig existing = result.get(key);
            
            if (existing == null) {
            	result.put(key, sig);
            }
            else {
            	// existing.isSubtypeOf(sig) is tested first, so when both directions hold, as with
            	// identical return types and exceptions, the earlier entry stays.
            	if (existing.isSubtypeOf(sig)) {
            		continue;
            	}
            	else if ( sig.isSubtypeOf(existing)) {
            		result.put(key, sig);
            	}
            	else {
            		// Prints both conflicting declarations before failing, so the offending pair
            		// can be identified.
            		System.out.println(sig);
            		System.out.println(existing);
            		throw new Exception("apparently incompatible methods found");
            	}
            }
         }
      }
      
      return result;
   }
   
   /**
    * Lists the public instance methods of c and its superclasses, stopping before Object. The walk
    * starts at c and equals ignores the declaring class, so an override in a subclass keeps its
    * entry and the superclass version is skipped. Keys are sortKeys, which set the emitted order,
    * and a public static method fails generation.
    */
   private static TreeMap<String,InterfaceMethodSig> getPublicMethods(Class<?> c) throws Exception {
      TreeMap<String,InterfaceMethodSig> result = new TreeMap<String,InterfaceMethodSig>();

      do {
         Method[] methods = c.getDeclaredMethods();
         for (Method m : methods) {
            int mods = m.getModifiers();
            if (!Modifier.isPublic(mods)) {
               continue;
            }
            if (Modifier.isStatic(mods)) {
               throw new Exception("can't handle static public methods yet");
            }
            // Here intf holds the declaring class, not an interface; delegatePublicMethods uses it
            // as the owner of the call it emits.
            InterfaceMethodSig sig = new InterfaceMethodSig(c, m);
            if (!result.containsValue(sig)) {
               result.put(sig.sortKey(), sig);
            }
         }
         c = c.getSuperclass();
      } while (c != null && c != Object.class);
      
      return result;
   }
   
   /**
    * An unwrapper emits code that acts on the argument just pushed onto the generated method's
    * operand stack and replaces it with the value the provider method should receive.
    */
   private abstract static class Unwrapper {
      abstract void unwrap(ClassFactory cf);
   }

   /**
    * Used for parameter types passed to the provider unchanged; the argument stays on the stack as
    * it is.
    */
   private static final class DummyUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         // do nothing
      }
   }
   private static final String RA_UTILS = PACKAGE_PREFIX + "RAUtils";
   private static final String ACCEPT_AND_UNWRAP = "acceptAndUnwrap";
   private static final DummyUnwrapper dummyUnwrapper = new DummyUnwrapper();
   
   /**
    * Emits a static call to RAUtils.acceptAndUnwrap taking and returning Destination. The call
    * consumes the argument already on the stack and leaves its result in the same place. The other
    * typed unwrappers follow this pattern with their own overload, so the descriptor matches the
    * parameter's type.
    */
   private static final class DestinationUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, DESTINATION_T, DESTINATION_T));
      }
   }
   private static final class QueueUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, QUEUE_T, QUEUE_T));
      }
   }
   private static final class TopicUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, TOPIC_T, TOPIC_T));
      }
   }
   private static final class TemporaryQueueUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, TEMPORARY_QUEUE_T, TEMPORARY_QUEUE_T));
      }
   }
   private static final class TemporaryTopicUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, TEMPORARY_TOPIC_T, TEMPORARY_TOPIC_T));
      }
   }

   /**
    * Each message kind has its own overload, so the unwrapped value keeps the exact message type
    * the provider method declares.
    */
   private static final class BytesMessageUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, BYTES_MESSAGE_T, BYTES_MESSAGE_T));
      }
   }
   private static final class MapMessageUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, MAP_MESSAGE_T, MAP_MESSAGE_T));
      }
   }
   private static final class MessageUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, MESSAGE_T, MESSAGE_T));
      }
   }
   private static final class ObjectMessageUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, OBJECT_MESSAGE_T, OBJECT_MESSAGE_T));
      }
   }
   
   private static final class StreamMessageUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, STREAM_MESSAGE_T, STREAM_MESSAGE_T));
      }
   }
   private static final class TextMessageUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, TEXT_MESSAGE_T, TEXT_MESSAGE_T));
      }
   }

   /**
    * Plain MessageProducer arguments use the overload without a cast.
    */
   private static final class MessageProducerUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, MESSAGE_PRODUCER_T, MESSAGE_PRODUCER_T));
      }
   }
   private static final class QueueSenderUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         // Sender and publisher arguments are unwrapped through the MessageProducer overload, and
         // the result is cast to the narrower type.
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, MESSAGE_PRODUCER_T, MESSAGE_PRODUCER_T));
         // After the MessageProducer overload the stack holds a MessageProducer; the cast restores
         // the QueueSender type that the provider method's descriptor names.
         cf.cast(QueueSender.class.getName());
      }
   }
   /**
    * Same as the QueueSender case, but casts back to TopicPublisher.
    */
   private static final class TopicPublisherUnwrapper extends Unwrapper {
      void unwrap(ClassFactory cf) {
         cf.call(cf.classMethod(RA_UTILS, ACCEPT_AND_UNWRAP, MESSAGE_PRODUCER_T, MESSAGE_PRODUCER_T));
         cf.cast(TopicPublisher.class.getName());
      }
   }
   
   /**
    * Keyed by a parameter's exact declared type. gen applies the matching entry to each argument,
    * and a class-typed parameter with no entry stops generation with "can't unwrap yet". String
    * and org.w3c.dom.Document map to the do-nothing unwrapper, so those arguments pass through
    * unchanged.
    */
   private static final HashMap<ClassFactory.Type,Unwrapper> unwrapMap = new HashMap<ClassFactory.Type,Unwrapper>();
   static {
      // already unwrapped:
      unwrapMap.put(ClassFactory.STRING_T, dummyUnwrapper);
      unwrapMap.put(ClassFactory.classType("org.w3c.dom.Document"), dummyUnwrapper);
      
      // still need to unwrap
      unwrapMap.put(DESTINATION_T, new DestinationUnwrapper());
      unwrapMap.put(QUEUE_T, new QueueUnwrapper());
      unwrapMap.put(TOPIC_T, new TopicUnwrapper());
      unwrapMap.put(TEMPORARY_QUEUE_T, new TemporaryQueueUnwrapper());
      unwrapMap.put(TEMPORARY_TOPIC_T, new TemporaryTopicUnwrapper());
      
      unwrapMap.put(BYTES_MESSAGE_T, new BytesMessageUnwrapper());
      unwrapMap.put(MAP_MESSAGE_T, new MapMessageUnwrapper());
      unwrapMap.put(MESSAGE_T, new MessageUnwrapper());
      unwrapMap.put(OBJECT_MESSAGE_T, new ObjectMessageUnwrapper());
      unwrapMap.put(STREAM_MESSAGE_T, new StreamMessageUnwrapper());
      unwrapMap.put(TEXT_MESSAGE_T, new TextMessageUnwrapper());
      
      unwrapMap.put(MESSAGE_PRODUCER_T, new MessageProducerUnwrapper());
      unwrapMap.put(QUEUE_SENDER_T, new QueueSenderUnwrapper());
      unwrapMap.put(TOPIC_PUBLISHER_T, new TopicPublisherUnwrapper());
   }

   
   /**
    * Both name the wrapperFactory field: wrapSession reads it from ConnBase and wrapMessage from
    * SessionBase. Renaming the field in either base class requires changing the matching constant.
    */
   private static final String CONN_BASE_WRAPPER_FACTORY_FIELD_NAME = "wrapperFactory";
   private static final String SESSION_BASE_WRAPPER_FACTORY_FIELD_NAME = "wrapperFactory";
   
   /**
    * A wrapper emits code that turns the provider method's result, on top of the stack, into the
    * value the generated method returns. context is the base class of the wrapper being built, and
    * it decides which wrapperFactory field can be read.
    */
   private abstract static class Wrapper {
      abstract void wrap(ClassFactory cf, Class<?> context) throws Exception;
   }

   /**
    * Leaves the result unchanged, for return types handed to callers as they are.
    */
   private static final class DummyWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         // do nothing
      }
   }
   
   /**
    * Only wrappers that extend SessionBase can wrap messages; any other context fails at
    * generation time. The emitted code duplicates the result and, if it is null, jumps to done
    * with the original null still on the stack as the return value. Otherwise it stores the
    * message, pushes this.wrapperFactory twice and then the message, and calls
    * wrapperFactory.<method>(wrapperFactory, message). Both paths reach done with exactly one
    * value on the stack.
    */
   private static void wrapMessage(ClassFactory cf, Class<?> context, String wrapperFactoryMethodName, Class<?> unwrappedType, Class<?> wrappedType) throws Exception {
      if (!SessionBase.class.isAssignableFrom(context)) {
         throw new Exception("not implemented for this context");
      }
      
      cf.dup();
      ClassFactory.Target done = cf.newUnboundTarget();
      // if_reference_null consumes the duplicate, so on the null path only the original null
      // remains.
      cf.if_reference_null("==", done);
      
      ClassFactory.Local rpMessage = cf.local(toType(unwrappedType));
      //
      // result-from-unwrapped-method
      //
      cf.pop(rpMessage);

      cf.push(cf._this());
      cf.read(cf.objectField(toType(WrapperFactoryBase.class), SessionBase.class.getName(), SESSION_BASE_WRAPPER_FACTORY_FIELD_NAME));
      // The factory is both the call's receiver and its first argument, matching the create
      // method's (WrapperFactoryBase, message) parameters.
      cf.dup();
      cf.push(rpMessage);
      cf.call(cf.objectMethod(WrapperFactoryBase.class.getName(), wrapperFactoryMethodName, toType(wrappedType), toType(WrapperFactoryBase.class), toType(unwrappedType)));

      // Binding here puts the null path's landing point at the end, where gen emits the return.
      done.bind(cf);
   }

   /**
    * Maps Message results to createMessage, which produces a MessageBase; the typed wrappers below
    * do the same for each message kind.
    */
   private static final class MessageWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapMessage(cf, context, "createMessage", Message.class, MessageBase.class);
      }
   }

   private static final class BytesMessageWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapMessage(cf, context, "createBytesMessage", BytesMessage.class, BytesMessageBase.class);
      }
   }
   private static final class MapMessageWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapMessage(cf, context, "createMapMessage", MapMessage.class, MapMessageBase.class);
      }
   }
   private static final class ObjectMessageWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapMessage(cf, context, "createObjectMessage", ObjectMessage.class, ObjectMessageBase.class);
      }
   }
   private static final class StreamMessageWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapMessage(cf, context, "createStreamMessage", StreamMessage.class, StreamMessageBase.class);
      }
   }
   private static final class TextMessageWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapMessage(cf, context, "createTextMessage", TextMessage.class, TextMessageBase.class);
      }
   }
   
   /**
    * Only wrappers that extend ConnBase can wrap sessions. Unlike wrapMessage, this emits no null
    * check. The code stores the result and then calls this.wrapperFactory.<method>(this, session,
    * false), so the connection wrapper itself is passed as the owner.
    */
   private static void wrapSession(ClassFactory cf, Class<?> context, String wrapperFactoryMethodName, Class<?> wrappedType) throws Exception {
      if (!ConnBase.class.isAssignableFrom(context)) {
         throw new Exception("not implemented for this context");
      }

      ClassFactory.Local rpSession = cf.local(toType(Session.class));
      //
      // result-from-unwrapped-method
      //
      cf.pop(rpSession);

      cf.push(cf._this());
      cf.read(cf.objectField(toType(WrapperFactoryBase.class), ConnBase.class.getName(), CONN_BASE_WRAPPER_FACTORY_FIELD_NAME));
      cf.push(cf._this());
      cf.push(rpSession);
      // Pushes 0, the JVM encoding of false, for the boolean parameter.
      cf.push(0);
      cf.call(cf.objectMethod(WrapperFactoryBase.class.getName(), wrapperFactoryMethodName, toType(wrappedType), toType(ConnBase.class), toType(Session.class), ClassFactory.BOOLEAN_T));
   }

   /**
    * Picks createSession, which returns SessionBase, for methods that return Session; the queue
    * and topic variants pick their own factory methods.
    */
   private static final class SessionWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapSession(cf, context, "createSession", SessionBase.class);
      }
   }
   private static final class QueueSessionWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapSession(cf, context, "createQueueSession", QueueSessionBase.class);
      }
   }
   private static final class TopicSessionWrapper extends Wrapper {
      void wrap(ClassFactory cf, Class<?> context) throws Exception {
         wrapSession(cf, context, "createTopicSession", TopicSessionBase.class);
      }
   }
   
   private static final DummyWrapper dummyWrapper = new DummyWrapper();
   
   /**
    * Keyed by the provider method's return type after any -wrapas substitution; gen fails with
    * "can't wrap yet" for a class type that has no entry. The do-nothing entries are named by
    * string and are returned to callers unwrapped.
    */
   private static final HashMap<ClassFactory.Type,Wrapper> wrapMap = new HashMap<ClassFactory.Type,Wrapper>();
   static {
      // no wrap needed
      wrapMap.put(ClassFactory.STRING_T, dummyWrapper);
      wrapMap.put(ClassFactory.classType("weblogic.jms.common.JMSMessageId"), dummyWrapper);
      wrapMap.put(ClassFactory.classType("org.w3c.dom.Document"), dummyWrapper);
      wrapMap.put(ClassFactory.classType("weblogic.messaging.dispatcher.DispatcherId"), dummyWrapper);

      // wrap needed
      
      wrapMap.put(MESSAGE_T, new MessageWrapper());
      wrapMap.put(BYTES_MESSAGE_T, new BytesMessageWrapper());
      wrapMap.put(MAP_MESSAGE_T, new MapMessageWrapper());
      wrapMap.put(OBJECT_MESSAGE_T, new ObjectMessageWrapper());
      wrapMap.put(STREAM_MESSAGE_T, new StreamMessageWrapper());
      wrapMap.put(TEXT_MESSAGE_T, new TextMessageWrapper());
      
      wrapMap.put(SESSION_T, new SessionWrapper());
      wrapMap.put(QUEUE_SESSION_T, new QueueSessionWrapper());
      wrapMap.put(TOPIC_SESSION_T, new TopicSessionWrapper());
   }
   
   /**
    * Per-flag settings. makeClassPublic makes gen emit a public interface and a public wrapper,
    * and makeConstructorPublic opens the wrapper constructor. root names the create<root> factory
    * method, the <root>Base class, the ra_unwrap<root> method and the generated class names.
    * unwrappedClass is the type ra_unwrap<root> returns and the factory parameter type used to
    * choose between wrappers.
    */
   private static class Info {
      final boolean makeClassPublic;
      final boolean makeConstructorPublic;
      final String root;
      final Class<?> unwrappedClass;
      Info(boolean makeClassPublic, boolean makeConstructorPublic, String root, Class<?> unwrappedClass) {
         this.makeClassPublic = makeClassPublic;
         this.makeConstructorPublic = makeConstructorPublic;
         this.root = root;
         this.unwrappedClass = unwrappedClass;
      }
   }
   /**
    * Keys are the stdinterface flags main accepts. Each root is distinct, so sortedInfo in main
    * keeps one entry per flag. Queue, topic and XA variants share the unified unwrappedClass, so
    * dispatch in main looks for a parameter of that unified type.
    */
   private static final HashMap<String,Info> infoMap = new HashMap<String,Info>();
   static {
      infoMap.put("-connection", new Info(true, false, Connection.class.getSimpleName(), Connection.class));
      infoMap.put("-queueconnection", new Info(true, false, QueueConnection.class.getSimpleName(), Connection.class));
      infoMap.put("-topicconnection", new Info(true, false, TopicConnection.class.getSimpleName(), Connection.class));
      infoMap.put("-xaconnection", new Info(true, false, XAConnection.class.getSimpleName(), XAConnection.class));
      infoMap.put("-xaqueueconnection", new Info(true, false, XAQueueConnection.class.getSimpleName(), XAConnection.class));
      infoMap.put("-xatopicconnection", new Info(true, false, XATopicConnection.class.getSimpleName(), XAConnection.class));

      // Admin roots carry the "Admin" suffix, which selects createQueueAdmin and createTopicAdmin;
      // these two are the only entries with a public constructor.
      infoMap.put("-queueadmin", new Info(true, true, Queue.class.getSimpleName()+"Admin", Queue.class));
      infoMap.put("-topicadmin", new Info(true, true, Topic.class.getSimpleName()+"Admin", Topic.class));
      
      // Destination, message, producer and session wrappers stay package-private, with no
      // generated public interface.
      infoMap.put("-queue", new Info(false, false, Queue.class.getSimpleName(), Queue.class));
      infoMap.put("-topic", new Info(false, false, Topic.class.getSimpleName(), Topic.class));
      infoMap.put("-temporaryqueue", new Info(false, false, TemporaryQueue.class.getSimpleName(), TemporaryQueue.class));
      infoMap.put("-temporarytopic", new Info(false, false, TemporaryTopic.class.getSimpleName(), TemporaryTopic.class));
      
      infoMap.put("-message", new Info(false, false, Message.class.getSimpleName(), Message.class));
      infoMap.put("-bytesmessage", new Info(false, false, BytesMessage.class.getSimpleName(), BytesMessage.class));
      infoMap.put("-mapmessage", new Info(false, false, MapMessage.class.getSimpleName(), MapMessage.class));
      infoMap.put("-objectmessage", new Info(false, false, ObjectMessage.class.getSimpleName(), ObjectMessage.class));
      infoMap.put("-streammessage", new Info(false, false, StreamMessage.class.getSimpleName(), StreamMessage.class));
      infoMap.put("-textmessage", new Info(false, false, TextMessage.class.getSimpleName(), TextMessage.class));
      
      infoMap.put("-messageproducer", new Info(false, false, MessageProducer.class.getSimpleName(), MessageProducer.class));
      infoMap.put("-queuesender", new Info(false, false, QueueSender.class.getSimpleName(), MessageProducer.class));
      infoMap.put("-topicpublisher", new Info(false, false, TopicPublisher.class.getSimpleName(), MessageProducer.class));
      
      infoMap.put("-session", new Info(false, false, Session.class.getSimpleName(), Session.class));
      infoMap.put("-queuesession", new Info(false, false, QueueSession.class.getSimpleName(), Session.class));
      infoMap.put("-topicsession", new Info(false, false, TopicSession.class.getSimpleName(), Session.class));
   }
   
   /**
    * A provider method that takes any of these types is still generated, but its body only throws
    * the JMSException from RAUtils.notSupported.
    */
   private static final HashSet<String> unsupportedParamTypes = new HashSet<String>();
   static {
      unsupportedParamTypes.add(ServerSessionPool.class.getName());
      unsupportedParamTypes.add("javax.jms.ExceptionListener");
      unsupportedParamTypes.add("weblogic.jms.extensions.WLAcknowledgeInfo");
   }
   
   /**
    * A provider method that returns one of these types gets the same throwing body.
    */
   private static final HashSet<String> unsupportedReturnTypes = new HashSet<String>();
   static {
      unsupportedReturnTypes.add("javax.transaction.xa.XAResource");
   }
   
   /**
    * Flags that carry their own operands; main checks this map before treating an argument as a
    * stdinterface flag.
    */
   private static HashMap<String,ParamProcessor> paramProcs = new HashMap<String,ParamProcessor>();
   
   /**
    * Filled by -wrapas. It maps a provider return type to the type whose wrapMap entry should
    * handle it. Only the choice of Wrapper changes; the generated call still names the original
    * return type.
    */
   static final HashMap<ClassFactory.ClassType,ClassFactory.ClassType> wrapAsMap = new HashMap<ClassFactory.ClassType,ClassFactory.ClassType>();
   
   static {
	  paramProcs.put("-wrapas", new WrapAsProcessor());
   }
   
   private static abstract class ParamProcessor {
	   abstract int process (String [] args, int index) throws Exception; 
   }
   
   /**
    * Consumes the two arguments after -wrapas and returns the index that follows them. For args
    * [..., "-wrapas", "a.X", "javax.jms.Message", "-queue", ...], main passes the index of "a.X"
    * and gets back the index of "-queue". Fewer than two remaining arguments fail.
    */
   private static class WrapAsProcessor extends ParamProcessor {
	   int process (String [] args, int index) throws Exception {
		   if (index +2 > args.length) {
			   throw new Exception ("too few parameters for -wrapas");
		   }
		   wrapAsMap.put (ClassFactory.classType(args[index]), ClassFactory.classType(args[index+1]));
		   return (index+2);
	   }
   }
   
   
   /**
    * For each public instance method that getPublicMethods finds on sourceBaseClass, emits a
    * public final method with the same name, descriptor and throws list. Its body pushes this and
    * every parameter in order, makes a call_special to the declaring class's method, and returns
    * the result. The generated class and the factories built by genMCFs, genCFs and genDestContext
    * use it to expose their base class's public methods.
    */
   static void delegatePublicMethods (ClassFactory destWrapper, Class<?> sourceBaseClass) throws Exception {
      TreeMap<String,InterfaceMethodSig> baseClassMethods = getPublicMethods(sourceBaseClass);
      
      if (VERBOSE) {
	  	   // base segment
	  	   System.out.println();
	      System.out.println("base-class methods:");
	      for (String sig : baseClassMethods.keySet()) {
	         System.out.println("   " + sig);
	      }   
      }
	   
	   // base segment
	   for (String key : baseClassMethods.keySet()) {
	      InterfaceMethodSig sig = baseClassMethods.get(key);
	
	      destWrapper.newMethod(ClassFactory.PUBLIC | ClassFactory.FINAL, sig.name, destWrapper.descriptor(sig.returnType, sig.paramTypes), to_class(destWrapper, sig.exceptions));
	      
	      destWrapper.push(destWrapper._this());
	      for (int i = 0; i < sig.paramTypes.length; i++) {
	    	  // param() is called once per parameter in declaration order, so each push takes the
	    	  // next parameter.
	    	  destWrapper.push(destWrapper.param());
	      }
	      destWrapper.call_special(destWrapper.objectMethod (sig.intf.getName(), sig.name, sig.returnType, sig.paramTypes));
	      destWrapper._return();
	      destWrapper.endMethod();
	   }
   }
   
   /**
    * Builds one wrapper class that extends baseClass and, when info asks for it, a public
    * interface for that wrapper. The wrapper gets a constructor mirroring baseClass's single
    * constructor, delegating copies of baseClass's public methods, and one method for each RP
    * interface method that baseClass's interfaces do not already declare by name and parameters.
    * Each such method fetches the provider object with unwrapMethodName, unwraps the arguments,
    * calls through the declaring interface and wraps the result, or it throws notSupported. With
    * no RP classes, only the constructor and the delegations are made.
    */
   static Result gen(Info info, Class[] rpClasses, Class<?> baseClass, String intfClassName, String wrapperClassName, String unwrapMethodName) throws Exception {
      
	  if (VERBOSE) {
	      System.out.println();
	      System.out.print("   RP classes: ");
         for (int i = 0; i < rpClasses.length; i++)
	      {
	    	  if (i > 0) {
	    		  System.out.print(", ");
	    	  }
	    	  System.out.print(rpClasses[i].getName());
	      }
         System.out.println ();
	      System.out.println("   base class: " +	baseClass.getName());
	      System.out.println("wrapper class: " + wrapperClassName);
	      System.out.println("unwrap method: " + unwrapMethodName);
	   }
      
      // Exactly one declared constructor is required, because the wrapper constructor, and through
      // it the factory's new call, copies its parameter list.
      Constructor[] constructors = baseClass.getDeclaredConstructors();
      if (constructors.length != 1) {
         throw new Exception();
      }
      Constructor<?> c = constructors[0];
      ClassFactory.Type[] baseConstructorParamTypes = toType(c.getParameterTypes());
      Class[] baseConstructorExceptions = c.getExceptionTypes();
      
      TreeMap<String,Class<?>> baseClassInterfaces = getInterfaces(baseClass);
      TreeMap<String,InterfaceMethodSig> baseClassIntfMethods = getMethods(baseClassInterfaces);
      
      if (VERBOSE) {
      System.out.println();
      System.out.print("base-class constructor params: ");
      dump(baseConstructorParamTypes);
      System.out.println();
      }

      if (VERBOSE) {
      System.out.println();
      System.out.println("base-class interfaces:");
      for (Class cl : baseClassInterfaces.values()) {
         System.out.println("   " + cl.getName());
      }
      
      System.out.println();
      System.out.println("base-class interface methods:");
      for (InterfaceMethodSig sig : baseClassIntfMethods.values()) {
         System.out.println("   " + sig);
      }
      }
      
      TreeMap<String,Class<?>> rpClassInterfaces = getInterfaces(rpClasses);
      TreeMap<String,InterfaceMethodSig> rpClassIntfMethods = getMethods(rpClassInterfaces);
      
      if (VERBOSE) {
      System.out.println();
      System.out.println("rp-class interfaces:");
      for (Class c1 : rpClassInterfaces.values()) {
         System.out.println("   " + c1.getName());
      }
      
      System.out.println();
      System.out.println("rp-class interface methods:");
      for (InterfaceMethodSig sig : rpClassIntfMethods.values()) {
         System.out.println("   " + sig);
      }
      }
      
      // The RP interfaces that the base class does not implement; only these are added to the
      // wrapper or to its interface.
      TreeMap<String,Class<?>> rpOnlyInterfaces = new TreeMap<String,Class<?>>();
      for (Class<?> intf : rpClassInterfaces.values()) {
         if (!baseClassInterfaces.containsValue(intf)) {
            rpOnlyInterfaces.put(intf.toString(), intf);
         }
      }
      
      if (VERBOSE) {
      System.out.println();
      System.out.println("rp-only interfaces:");
      for (Class<?> intf : rpOnlyInterfaces.values()) {
         System.out.println("   " + intf.getName());
      }
      }
      
      TreeMap<String,InterfaceMethodSig> rpOnlyIntfMethods = new TreeMap<String,InterfaceMethodSig>();

      TreeMap<String,InterfaceMethodSig> rp = rpClassIntfMethods;
      TreeMap<String,InterfaceMethodSig> base = baseClassIntfMethods;
      
      // equals ignores return type and exceptions, so an RP method whose name and parameters match
      // any base interface method is left to the base class even if its return type differs.
      for (InterfaceMethodSig sig : rp.values()) {
         if (!base.containsValue(sig)) {
            rpOnlyIntfMethods.put(sig.sortKey(), sig);
         }
      }
      
      if (VERBOSE) {
      System.out.println();
      System.out.println("rp-only interface methods:");
      for (InterfaceMethodSig sig : rpOnlyIntfMethods.values()) {
         System.out.println("   " + sig);
      }
      }
      
      ClassFactory interf;
      
      // Non-public wrappers get no interface, and the wrapper then implements the RP-only
      // interfaces directly.
      if (!info.makeClassPublic) {
         interf = null;
      }
      else {
         // The public interface extends both the base interfaces and the RP-only ones, so callers
         // see the whole surface through one type.
         interf = new ClassFactory (ClassFactory.PUBLIC | ClassFactory.INTERFACE, intfClassName, null);
         for (Class intf : baseClassInterfaces.values()) {
            interf.newInterface(intf);
         }
         for (Class intf : rpOnlyInterfaces.values()) {
            interf.newInterface(intf);
         }
      }
      
      // The wrapper is always final, and it is public only when an interface is generated too.
      ClassFactory wrapper = new ClassFactory(ClassFactory.FINAL | (info.makeClassPublic ? ClassFactory.PUBLIC : 0), wrapperClassName, baseClass.getName());
      
      if (interf == null) {
         for (Class intf : rpOnlyInterfaces.values()) {
            wrapper.newInterface(intf);
         }
      }
      else {
         // The generated interface already extends the RP-only interfaces, so they are not
         // repeated on the wrapper.
         wrapper.newInterface(intfClassName);
      }
      
      if (VERBOSE) {
      System.out.println();
      System.out.println("adding wrapper constructor:");
      System.out.print("   param types: ");
      dump(baseConstructorParamTypes);
      System.out.println();
      System.out.print("   exceptions: ");
      dump(baseConstructorExceptions);
      System.out.println();
      }
      
      // The constructor takes the base constructor's parameters and exceptions and its body only
      // passes them to super; it is public only for the admin wrappers.
      wrapper.newMethod((info.makeConstructorPublic ? ClassFactory.PUBLIC : 0), "<init>", wrapper.descriptor(ClassFactory.VOID_T, baseConstructorParamTypes), 
    		  to_class(wrapper, baseConstructorExceptions));
      
      // All parameter locals are taken before anything is pushed, which keeps them in declaration
      // order.
      ClassFactory.Local[] params = new ClassFactory.Local[baseConstructorParamTypes.length];
      for (int i = 0; i < params.length; i++) {
         params[i] = wrapper.param();
      }
      wrapper.push(wrapper._this());
      for (int i = 0; i < params.length; i++) {
         wrapper.push(params[i]);
      }
      
      wrapper.call(wrapper.constructorMethod(baseClass.getName(), baseConstructorParamTypes));
      wrapper._return();
      wrapper.endMethod();
      
      delegatePublicMethods(wrapper, baseClass);
      
      for (InterfaceMethodSig sig : rpOnlyIntfMethods.values()) {
         
         // Declared with the interface method's own throws list, so the provider's checked
         // exceptions can propagate from the generated body.
         wrapper.newMethod(ClassFactory.PUBLIC | ClassFactory.FINAL, sig.name, wrapper.descriptor(sig.returnType, sig.paramTypes), to_class(wrapper, sig.exceptions));
         
         ClassFactory.Local[] params1 = new ClassFactory.Local[sig.paramTypes.length];
         for (int i = 0; i < params1.length; i++) {
            params1[i] = wrapper.param();
         }
         
         // The return type is tested first; the parameter scan stops at the first unsupported
         // type.
         boolean contains = false;
         if ((sig.returnType instanceof ClassFactory.ClassType) &&
             unsupportedReturnTypes.contains(sig.returnType.toString()))
         {
        	 contains = true;
         }
         else {
	         for (int i = 0; i < params1.length; i++) {
	           	ClassFactory.Type type = sig.paramTypes[i];
	           	if ((type instanceof ClassFactory.ClassType) &&
	            	unsupportedParamTypes.contains(type.toString()))
	            {
	               contains = true;
	               break;
	            }
	          }
         }
         
         if (contains) {
            // notSupported returns a JMSException and _throw raises it, so this method body has no
            // normal return path.
            wrapper.call(wrapper.classMethod(RA_UTILS, "notSupported", JMS_EXCEPTION_T));
            wrapper._throw();
            if (VERBOSE) {
            	System.out.println();
            	System.out.println("not supported: " + sig);
            }
         }
         else {
        	
            // A case-insensitive equality test. Before forwarding setClientID, the wrapper calls
            // this.ra_checkSetClientID() on ConnBase. That call is emitted only when baseClass
            // descends from ConnBase; otherwise a warning is printed and the call is forwarded
            // without the check.
            if ("setClientID".compareToIgnoreCase(sig.name) == 0) { 
               // Make sure that the call is against a ConnBase subclass
               // Sanity check.  Should have been derived from ConnBase
               Class<?> target = ConnBase.class;
               Class<?> temp = baseClass;
               boolean sane = false;
               // Walks baseClass and its superclasses, comparing each with ConnBase exactly, and
               // stops at the first match.
               do {
                  if (target.equals(temp)) {
                     sane = true; 
                     wrapper.push(wrapper._this());
                     wrapper.call(wrapper.objectMethod(ConnBase.class.getName(), "ra_checkSetClientID", ClassFactory.VOID_T));
                     break;
                  }
            	  temp = temp.getSuperclass();
               } while (temp != null);
               
               if (!sane) {
                  System.out.println();
                  System.out.println("warning: setClientID method in class not derived from " + target.getName());
                  System.out.println("sig: " + sig);
               }
            }
            
            // Pushes the provider object that receives the call: this.ra_unwrap<root>() returning
            // info.unwrappedClass, for example ra_unwrapQueue() returning Queue.
            wrapper.push(wrapper._this());
            wrapper.call(wrapper.objectMethod(baseClass.getName(), unwrapMethodName,
               toType(info.unwrappedClass)));
            
            // Each argument is pushed and unwrapped at once, so the provider receives its own
            // objects, and parameters that are not class types pass through untouched. Trace for
            // send(Message m): the stack is [rp], then [rp, m], then [rp, acceptAndUnwrap(m)].
            for (int i = 0; i < params1.length; i++) {
               wrapper.push(params1[i]);
               
               ClassFactory.Type type = sig.paramTypes[i];
               Unwrapper unwrapper = unwrapMap.get(type);     
               if (unwrapper != null) {
                  unwrapper.unwrap(wrapper);
               }
               else {
                  if (type instanceof ClassFactory.ClassType) {
                     System.out.println();
                     System.out.println("sig: " + sig);
                     throw new Exception("can't unwrap yet: " + type);
                  }
               }
            }

            // Calls the method through its declaring RP interface and leaves the result, if any,
            // on the stack for wrapping.
            wrapper.call(wrapper.interfaceMethod(sig.intf.getName(), sig.name, sig.returnType, sig.paramTypes));
            ClassFactory.Type type = sig.returnType;
            // A -wrapas entry replaces the type used to pick a Wrapper; a result type that has no
            // entry and is not a ClassType is returned as it is.
            ClassFactory.Type temp = wrapAsMap.get (type);
            if (temp != null) 
            {
            	type = temp;
            }
            Wrapper w = wrapMap.get(type);
            if (w != null) {
               // baseClass is passed as the context, so message results can be wrapped only in
               // SessionBase subclasses and session results only in ConnBase subclasses.
               w.wrap(wrapper, baseClass);
            }
            else {
               if (type instanceof ClassFactory.ClassType) {
                  System.out.println();
                  System.out.println("sig: " + sig); 
                  throw new Exception("can't wrap yet: " + type);
               }
            }
            // Returns whatever value the wrap step left on the stack, or nothing for a void
            // method.
            wrapper._return();
         }
         
         wrapper.endMethod();
      }
      
      Result result = new Result();
      result.wrapper = wrapper;
      result.intf = interf;
      
      return result;
   }
   
   /**
    * Emits six managed connection factory classes named <prefix>Managed<root>Factory; for example,
    * prefix Foo and root QueueConnection give FooManagedQueueConnectionFactory. Each one extends
    * ManagedFactoryBase, has a public no-arg constructor that passes the prefix and an XA flag to
    * super, and delegates the base's public methods. It also has a package-private
    * createCF(ConnectionManager) that returns new <prefix><root>Factory(this, cm), the class
    * genCFs emits.
    */
   private static void genMCFs(String wrapperSet, String directory) throws Exception {
      class MCFInfo{
         final String root;
         final boolean xaBacked;
         MCFInfo(String root, boolean xaBacked) {
            this.root = root;
            this.xaBacked = xaBacked;
         }
      }
      // The three XA roots pass true for xaBacked and the others pass false.
      for (MCFInfo info : new MCFInfo[] { new MCFInfo("Connection", false), new MCFInfo("QueueConnection", false), new MCFInfo("TopicConnection", false),
               new MCFInfo("XAConnection", true), new MCFInfo("XAQueueConnection", true), new MCFInfo("XATopicConnection", true)}) {
         String classSimpleName = wrapperSet + "Managed" + info.root + "Factory"; 
         ClassFactory mcf = new ClassFactory(ClassFactory.PUBLIC | ClassFactory.FINAL, PACKAGE_PREFIX + classSimpleName, ManagedFactoryBase.class.getName());
         mcf.newMethod(ClassFactory.PUBLIC, "<init>", mcf.descriptor(ClassFactory.VOID_T));
         mcf.push(mcf._this());
         mcf.push(wrapperSet);
         // 1 or 0 is the JVM encoding of the boolean constructor argument.
         mcf.push(info.xaBacked ? 1 : 0);
         mcf.call(mcf.constructorMethod(ManagedFactoryBase.class.getName(), ClassFactory.STRING_T, ClassFactory.BOOLEAN_T));
         mcf._return();
         mcf.endMethod();
         delegatePublicMethods(mcf, ManagedFactoryBase.class);
         String cfClassName = PACKAGE_PREFIX + wrapperSet + info.root + "Factory";
         // Declared to return Object, so the constructed factory is returned without a cast.
         mcf.newMethod(0, "createCF", mcf.descriptor(ClassFactory.OBJECT_T, CONNECTION_MANAGER_T));
         ClassFactory.Local cm = mcf.param();
         // The sequence is new, dup, then constructor; dup keeps one reference to return after the
         // constructor call consumes the other.
         mcf._new(cfClassName);
         mcf.dup();
         mcf.push(mcf._this());
         mcf.push(cm);
         mcf.call(mcf.constructorMethod(cfClassName, ClassFactory.classType(ManagedFactoryBase.class), CONNECTION_MANAGER_T));
         mcf._return();
         mcf.endMethod();
         
         writeClassFile(mcf, directory + File.separator + classSimpleName + ".class");
      }
   }
   
   /**
    * For each of the six JMS connection factory interfaces, writes a public interface
    * <prefix><Name>Interface and a public final class <prefix><Name> that extends <Name>Base in
    * this package. The class constructor is package-private and receives the ManagedFactoryBase
    * and ConnectionManager that createCF passes. The base class is loaded by name at generation
    * time for delegatePublicMethods.
    */
   private static void genCFs(String wrapperSet, String directory) throws Exception {
      for (Class c : new Class[] { ConnectionFactory.class, QueueConnectionFactory.class, TopicConnectionFactory.class,
                                   XAConnectionFactory.class, XAQueueConnectionFactory.class, XATopicConnectionFactory.class}) {
         String classSimpleName = wrapperSet + c.getSimpleName();
         String baseClassName = PACKAGE_PREFIX + c.getSimpleName() + "Base";
         
         String intfSimpleName = classSimpleName + "Interface";
         ClassFactory cfi = new ClassFactory(ClassFactory.PUBLIC | ClassFactory.INTERFACE, PACKAGE_PREFIX + intfSimpleName, null);
         // Only the unified XA factory interface also gets ConnectionFactory added explicitly.
         if (c.equals(XAConnectionFactory.class)) {
            cfi.newInterface(ConnectionFactory.class);
         }
         cfi.newInterface(c);
         cfi.newInterface(Referenceable.class);
         cfi.newInterface(Serializable.class);
         // The interface file is written before the class that implements it.
         writeClassFile(cfi, directory + File.separator + intfSimpleName + ".class");
         
         ClassFactory cf = new ClassFactory(ClassFactory.PUBLIC | ClassFactory.FINAL, PACKAGE_PREFIX + classSimpleName, baseClassName);
         cf.newInterface(PACKAGE_PREFIX + intfSimpleName);
         cf.newMethod(0, "<init>", cf.descriptor(ClassFactory.VOID_T, ClassFactory.classType(ManagedFactoryBase.class), CONNECTION_MANAGER_T));
         ClassFactory.Local mcf = cf.param();
         ClassFactory.Local cm = cf.param();
         cf.push(cf._this());
         cf.push(mcf);
         cf.push(cm);
         cf.call(cf.constructorMethod(baseClassName, ClassFactory.classType(ManagedFactoryBase.class), CONNECTION_MANAGER_T));
         cf._return();
         cf.endMethod();
         delegatePublicMethods(cf, Class.forName(baseClassName));
         writeClassFile(cf, directory + File.separator + classSimpleName + ".class");
      }
   }
   
   /**
    * Emits <prefix>DestinationContextInterface, which combines the JNDI Context, Referenceable,
    * ResourceAdapterAssociation, Serializable and DestinationContext. It also emits a public final
    * class that extends DestinationContextBase, implements that interface, has a public no-arg
    * constructor passing the prefix to super, and delegates the base's public methods.
    */
   private static void genDestContext(String wrapperSet, String directory) throws Exception {
      String classSimpleName = wrapperSet + "DestinationContext";
      
      String intfSimpleName = classSimpleName + "Interface";
      ClassFactory dci = new ClassFactory(ClassFactory.PUBLIC | ClassFactory.INTERFACE, PACKAGE_PREFIX + intfSimpleName, null);
      dci.newInterface(Context.class);
      dci.newInterface(Referenceable.class);
      dci.newInterface(ResourceAdapterAssociation.class);
      dci.newInterface(Serializable.class);
      dci.newInterface(DestinationContext.class);
      writeClassFile(dci, directory + File.separator + intfSimpleName + ".class");
      
      ClassFactory dc = new ClassFactory(ClassFactory.PUBLIC | ClassFactory.FINAL, PACKAGE_PREFIX + classSimpleName, DestinationContextBase.class.getName());
      dc.newInterface(PACKAGE_PREFIX + intfSimpleName);
      dc.newMethod(ClassFactory.PUBLIC, "<init>", dc.descriptor(ClassFactory.VOID_T));
      dc.push(dc._this());
      dc.push(wrapperSet);
      dc.call(dc.constructorMethod(DestinationContextBase.class.getName(), ClassFactory.STRING_T));
      dc._return();
      dc.endMethod();
      delegatePublicMethods(dc, DestinationContextBase.class);
      writeClassFile(dc, directory + File.separator + classSimpleName + ".class");
   }
   
   /**
    * Serializes the class and overwrites the file; setLength(0) truncates an existing longer file,
    * so no stale bytes from an earlier run remain after the new data.
    */
   private static void writeClassFile(ClassFactory cf, String name) throws Exception {
      byte[] data = cf.toArray();
      RandomAccessFile file = new RandomAccessFile(name, "rw");
      file.setLength(0);
      file.write(data);
      file.close();
   }

   /**
    * Exits with status 1, so the code that follows a usage() call runs only when the condition
    * guarding that call was false.
    */
   private static void usage() {
      System.out.println("java WrapperGen <prefix> <directory> [<stdinterface> [<rpclass>]+ ]*");
      System.out.println("   No stdinterface clauses allowed with \'" + GENERIC + "\' prefix.");
      System.exit(1);
   }
   
   /**
    * Loads the generated classes for a prefix, instantiates one chosen object and prints its
    * runtime class name. The "mcf" and "cf" forms take a type word (unified, queue, topic,
    * xaunified, xaqueue or xatopic) and need four arguments in all; every other form needs exactly
    * three.
    */
   private static void testload(String[] args) throws Exception {
      if (ENABLE_TESTLOAD) {
         // Trace: "-testload Foo cf queue" has length 4 and method cf, so the test is args.length
         // != 4, which is false, and parsing continues; "-testload Foo createQueue" is checked
         // against 3.
         if (args.length < 3 || (!("mcf".equals(args[2]) || "cf".equals(args[2])) ? args.length != 3 : args.length != 4)) {
            System.out.println("java WrapperGen -testload <prefix> (<methodName> | ([m]cf <type>))");
            System.exit(1);
         }
         String prefix = args[1];
         String methodName = args[2];
         
         // Fetches the factory registered under the prefix; the create branches below call it with
         // null arguments, since only the class of the returned object is reported.
         WrapperFactoryBase wrapperFactory = WrapperFactoryBase.lookup(prefix);
   
         Object obj = null;
         if (methodName.equals("mcf")) {
            String root;
            {
               String type = args[3];
               // Maps the type word to the root used in generated class names, so "xaqueue" with
               // prefix Foo names FooManagedXAQueueConnectionFactory.
               if (type.equals("unified")) {
                  root = "";
               }
               else if (type.equals("queue")) {
                  root = "Queue";
               }
               else if (type.equals("topic")) {
                  root = "Topic";
               }
               else if (type.equals("xaunified")) {
                  root = "XA";
               }
               else if (type.equals("xaqueue")) {
                  root = "XAQueue";
               }
               else if (type.equals("xatopic")) {
                  root = "XATopic";
               }
               else {
                  throw new Exception();
               }
            }
            String className = PACKAGE_PREFIX + prefix + "Managed" + root + "ConnectionFactory";
            obj = Class.forName(className).getConstructor().newInstance();
         }
         else if (methodName.equals("cf")) {
            String root;
            {
               String type = args[3];
               if (type.equals("unified")) {
                  root = "";
               }
               else if (type.equals("queue")) {
                  root = "Queue";
               }
               else if (type.equals("topic")) {
                  root = "Topic";
               }
               else if (type.equals("xaunified")) {
                  root = "XA";
               }
               else if (type.equals("xaqueue")) {
                  root = "XAQueue";
               }
               else if (type.equals("xatopic")) {
                  root = "XATopic";
               }
               else {
                  throw new Exception();
               }
            }
            String className = PACKAGE_PREFIX + prefix + root + "ConnectionFactory";
            Class<?> c = Class.forName(className);
            // The generated constructor is package-private, which is why setAccessible is needed;
            // both arguments are null because only construction is tested.
            Constructor<?> cons = c.getDeclaredConstructor(ManagedFactoryBase.class, ConnectionManager.class);
            cons.setAccessible(true);
            obj = cons.newInstance(null, null);
         }
         else if (methodName.equals("createConnection")) {
            obj = wrapperFactory.createConnection(null, null);
         }
         else if (methodName.equals("createQueueConnection")) {
            obj = wrapperFactory.createQueueConnection(null, null);
         }
         else if (methodName.equals("createTopicConnection")) {
            obj = wrapperFactory.createTopicConnection(null, null);
         }
         else if (methodName.equals("createXAConnection")) {
            obj = wrapperFactory.createXAConnection(null, null);
         }
         else if (methodName.equals("createXAQueueConnection")) {
            obj = wrapperFactory.createXAQueueConnection(null, null);
         }
         else if (methodName.equals("createXATopicConnection")) {
            obj = wrapperFactory.createXATopicConnection(null, null);
         }
         else if (methodName.equals("createQueue")) {
            obj = wrapperFactory.createQueue(null, null, false);
         }
         else if (methodName.equals("createTopic")) {
            obj = wrapperFactory.createTopic(null, null, false);
         }
         else if (methodName.equals("createTemporaryQueue")) {
            obj = wrapperFactory.createTemporaryQueue(null, null, null);
         }
         else if (methodName.equals("createTemporaryTopic")) {
            obj = wrapperFactory.createTemporaryTopic(null, null, null);
         }
         else if (methodName.equals("createQueueAdmin")) {
            obj = wrapperFactory.createQueueAdmin();
         }
         else if (methodName.equals("createTopicAdmin")) {
            obj = wrapperFactory.createTopicAdmin();
         }
         else if (methodName.equals("dc")) {
            String className = PACKAGE_PREFIX + prefix + "DestinationContext";
            obj = Class.forName(className).getConstructor().newInstance();
         }
         else if (methodName.equals("createBytesMessage")) {
            // The message factories take the factory itself as their first argument, matching the
            // calls the generated wrappers make.
            obj = wrapperFactory.createBytesMessage(wrapperFactory, null);
         }
         else if (methodName.equals("createMapMessage")) {
            obj = wrapperFactory.createMapMessage(wrapperFactory, null);
         }
         else if (methodName.equals("createMessage")) {
            obj = wrapperFactory.createMessage(wrapperFactory, null);
         }
         else if (methodName.equals("createObjectMessage")) {
            obj = wrapperFactory.createObjectMessage(wrapperFactory, null);
         }
         else if (methodName.equals("createStreamMessage")) {
            obj = wrapperFactory.createStreamMessage(wrapperFactory, null);
         }
         else if (methodName.equals("createTextMessage")) {
            obj = wrapperFactory.createTextMessage(wrapperFactory, null);
         }
         else if (methodName.equals("createMessageProducer")) {
            obj = wrapperFactory.createMessageProducer(null, null, null);
         }
         else if (methodName.equals("createQueueSender")) {
            obj = wrapperFactory.createQueueSender(null, null, null);
         }
         else if (methodName.equals("createTopicPublisher")) {
            obj = wrapperFactory.createTopicPublisher(null, null, null);
         }
         else if (methodName.equals("createSession")) {
            obj = wrapperFactory.createSession(null, null, false);
         }
         else if (methodName.equals("createQueueSession")) {
            obj = wrapperFactory.createQueueSession(null, null, false);
         }
         else if (methodName.equals("createTopicSession")) {
            obj = wrapperFactory.createTopicSession(null, null, false);
         }
         else {
            System.out.println("unknown method: " + methodName);
            System.exit(1);
         }
         System.out.println("got: " + obj.getClass().getName());
      }
   }
   
   /** This is the entry point for WrapperGen.  
    * 	See usage for arguments	 */
   public static void main(String[] args) throws Exception
   {
      // The -testload form is checked first and exits with status 0 after the test, so no
      // generation happens.
      if (ENABLE_TESTLOAD && args.length > 1 && "-testload".equals(args[0])) {
         testload(args);
         System.exit(0);
      }
      
      // The prefix and the directory are required; every argument after them belongs to a clause.
      int NUM_REQUIRED_ARGS = 2;
      if (args.length < NUM_REQUIRED_ARGS) {
         usage();
      }
      
      String prefix = args[0];
      boolean generic = prefix.equals(GENERIC);
      String directory = args[1];
      
      // A Generic run generates a wrapper for every root from its base class alone, so RP clauses
      // are rejected.
      if (generic && args.length > NUM_REQUIRED_ARGS) {
         usage();
      }
      
      // Maps a root to its wrapper variants; each variant is the list of RP class names given in
      // one '+'-joined argument.
      HashMap<String,String[][]> rpMap = new HashMap<String,String[][]>();
      
      // argIndex advances inside the loop: past the key, then by the ParamProcessor's return value
      // or through the RP-name loop, which stops at the next argument that starts with '-'.
      for (int argIndex = NUM_REQUIRED_ARGS; argIndex < args.length; /* incremented within loop */) {
         
    	 String key = args[argIndex++];
    	 
    	 ParamProcessor processor = paramProcs.get(key);    	    	// check if it's a parameter processor first
    	 if (processor != null) {
    		 // The processor has consumed its operands and returns the next index to read.
    		 argIndex = processor.process(args, argIndex);
    	 }
    	 else {
    		 String stdinterface = key;
    		 Info stdInfo = infoMap.get(stdinterface);
    		 String root = (stdInfo == null) ? null : stdInfo.root;
    		 // An unknown flag gives a null root and ends the run through usage.
    		 if (root == null) {
    			 System.out.println("invalid stdinterface: " + stdinterface);
    			 usage();
    		 }
    		 // Duplicates are detected by root, so giving the same flag twice is rejected.
    		 if (rpMap.get(root) != null) {
    			 System.out.println("duplicate stdinterface: " + stdinterface);
    			 usage();
    		 }
    		 Vector<Vector<String>> rpClassNames = new Vector<Vector<String>>();
    		 // Example: "-queue a.Q1+a.QExt a.Q2 -topic ..." gives rpMap["Queue"] =
    		 // {{"a.Q1","a.QExt"}, {"a.Q2"}}, which means two Queue wrappers, and the loop stops
    		 // at "-topic".
    		 for (; argIndex < args.length; argIndex++) {
    			 String plussedNames = args[argIndex];
    			 if (plussedNames.length() >= 1 && plussedNames.charAt(0) == '-') {
    				 break;
    			 }
    			 Vector<String> names = new Vector<String>();
    			 // Splits the argument at each '+', so "a+b" gives "a" and then "b"; a trailing
    			 // '+' adds no empty name, because the loop ends once the remainder is empty.
    			 while (!plussedNames.equals("")) {
    				 String next;
    				 int index = plussedNames.indexOf('+');
    				 if (index < 0) {
    					 next = plussedNames;
    					 plussedNames = "";
    				 }
    				 else {
    					 next = plussedNames.substring(0, index);
    					 plussedNames = plussedNames.substring(index + 1);
    				 }
    				 names.add(next);
    			 }
    			 rpClassNames.add(names);
    		 }
    		 // A flag must be followed by at least one RP name.
    		 if (rpClassNames.size() == 0) {
    			 System.out.println("missing RP class/interface: " + stdinterface);
    			 usage();
    		 }
    		 String[][] temp = new String[rpClassNames.size()][];
    		 for (int i = 0; i < temp.length; i++) {
    			 temp[i] = rpClassNames.elementAt(i).toArray(new String[0]);
    		 }
    		 rpMap.put(root, temp);
    	 }
      }
      
      String factoryClassSimpleName = prefix + "WrapperFactory";
      String className = PACKAGE_PREFIX + factoryClassSimpleName;
      String superName = WrapperFactoryBase.class.getName();
      // The factory class is final and package-private, extends WrapperFactoryBase, and gets a
      // package-private no-arg constructor.
      ClassFactory factory = new ClassFactory(ClassFactory.FINAL, className, superName);
      factory.newMethod(0, "<init>", factory.descriptor (ClassFactory.VOID_T));
      factory.push(factory._this());
      factory.call(factory.constructorMethod(superName));
      factory._return();
      factory.endMethod();
      // Emits a public static register() that calls WrapperFactoryBase.register(prefix, new
      // <prefix>WrapperFactory()). The stack goes [prefix], then [prefix, obj, obj], then [prefix,
      // obj] after the constructor, and the static call consumes both.
      factory.newMethod(ClassFactory.PUBLIC | ClassFactory.STATIC | ClassFactory.FINAL, "register", factory.descriptor(ClassFactory.VOID_T));
      factory.push(prefix);
      factory._new(className);
      factory.dup();
      factory.call(factory.constructorMethod(className));
      factory.call(factory.classMethod(superName, "register", ClassFactory.VOID_T, ClassFactory.STRING_T, toType(WrapperFactoryBase.class)));
      factory._return();
      factory.endMethod();

      // Indexes WrapperFactoryBase's create* methods by the rest of their name, so
      // createQueueSession is stored under QueueSession; this is how each Info root finds its
      // factory method. Overloaded create methods would collide and fail generation.
      HashMap<String,Method> factoryMethods = new HashMap<String,Method>();
      Method[] methods = WrapperFactoryBase.class.getDeclaredMethods();
      for (Method m : methods) {
         String name = m.getName();
         final String CREATE = "create";
         if (name.startsWith(CREATE)) {
            String root = name.substring(CREATE.length());
            if (factoryMethods.get(root) != null) {
               throw new Exception("multiple same-named create methods?: " + root);
            }
            factoryMethods.put(root, m);
         }
      }
      
      if (VERBOSE) {
      System.out.println();
      System.out.println("factory methods:");
      for (Method m : factoryMethods.values()) {
         System.out.println("   " + m);
      }
      }
      
      
      // make the info map sorted by the root
      TreeMap<String, Info> sortedInfo = new TreeMap<String, Info>();
      for (Info info : infoMap.values()) {
    	  sortedInfo.put(info.root,  info);
      }
      
      
      for (String root : sortedInfo.keySet()) {
    				
         Info info = sortedInfo.get(root);
         if (VERBOSE) {
         System.out.println();
         System.out.println("***************************************************************************");
         // Centers the root under the 75-character banner; for "Queue", (75-5)/2 = 35, and the
         // loop prints 34 spaces.
         int numSpaces = (75 - root.length()) / 2;
         for (int i = 1; i < numSpaces; i++) {
            System.out.print(" ");
         }
         System.out.println(root);
         System.out.println("***************************************************************************");
         }

         Method m = factoryMethods.get(root);
         // Every Info root must have a matching create method in WrapperFactoryBase.
         if (m == null) {
            throw new Exception("no create* method in factory for: " + root);
         }
         
         String[][] rpClassNames = rpMap.get(root);
         // A root without a clause still gets a factory method, which constructs the Generic<root>
         // wrapper.
         int numWrappers= (rpClassNames == null) ? 1 : rpClassNames.length;

         ClassFactory.Type factoryReturnType = toType(m.getReturnType());
         String factoryMethodName = m.getName();
         ClassFactory.Type[] factoryParamTypes = toType(m.getParameterTypes());
         Class[] factoryExceptions = m.getExceptionTypes();
         
         if (VERBOSE) {
         System.out.println();
         System.out.println("adding factory method: " + factoryMethodName);
         System.out.println("   return type: " + factoryReturnType);
         System.out.print("   param types: ");
         dump(factoryParamTypes);
         System.out.println();
         System.out.print("   exceptions: ");
         dump(factoryExceptions);
         System.out.println();
         }
         
         // Each generated method is final and has the base create method's name, descriptor and
         // exceptions.
         factory.newMethod(ClassFactory.FINAL, factoryMethodName, factory.descriptor(factoryReturnType, factoryParamTypes), to_class(factory, factoryExceptions));
         ClassFactory.Local[] params = new ClassFactory.Local[factoryParamTypes.length];
         for (int i = 0; i < params.length; i++) {
            params[i] = factory.param();
         }

         ClassFactory.Local rpObject;
         
         // With a single wrapper there is nothing to choose between, so no RP parameter is needed.
         if (numWrappers == 1) {
            rpObject = null;
         }
         else {
            // The dispatch parameter is the one whose declared type is exactly
            // info.unwrappedClass; finding none, or more than one, fails generation. The initial
            // index is overwritten whenever a match is found.
            Class[] paramClasses = m.getParameterTypes();
            boolean found = false;
            int index = 42;
            for (int i = 0; i < paramClasses.length; i++) {
               if (paramClasses[i].equals(info.unwrappedClass)) {
                  if (found) {
                     throw new Exception();
                  }
                  found = true;
                  index = i;
               }
            }
            if (!found) {
               throw new Exception();
            }
            
            rpObject = params[index];
         }
         
         // Emits one instanceof test for each wrapper except the last: if the RP object is an
         // instance of the variant's first RP class, control jumps to that variant's block. Only
         // the first name of each '+' group is tested, and the first matching variant in
         // command-line order wins.
         ClassFactory.Target[] targets = new ClassFactory.Target[numWrappers - 1];
         for (int wrapperIndex = 0; wrapperIndex < numWrappers - 1; wrapperIndex++) {
            targets[wrapperIndex] = factory.newUnboundTarget();
            factory.push(rpObject);
            factory._instanceof(rpClassNames[wrapperIndex][0]);
            factory.if_int_zero("!=", targets[wrapperIndex]);
         }
         // Emits the blocks in rotated order: the fall-through block for the last wrapper comes
         // first, right after the tests, and each other block follows at its bound target. With
         // three wrappers the layout is the tests for 0 and 1, block 2, target 0 with block 0,
         // then target 1 with block 1. Each block ends in a return, so no block runs into the
         // next.
         for (int wIndex = 0; wIndex < numWrappers; wIndex++) {
        	int wrapperIndex;
            if (wIndex == 0) {
               wrapperIndex = numWrappers - 1;
            }
            else { 
               wrapperIndex = wIndex - 1;
               targets[wrapperIndex].bind(factory);
            }
            String wrapperClassName;
            // Without a clause the method constructs Generic<root>, the class that a Generic run
            // produces.
            if (rpClassNames == null) {
               wrapperClassName = PACKAGE_PREFIX + GENERIC + root;
            }
            else {
               if (numWrappers > 1) {
                  // Numbered names such as FooQueue0 and FooQueue1 must equal the names the
                  // wrapper loop below gives the generated classes.
                  wrapperClassName = PACKAGE_PREFIX + prefix + root + wrapperIndex;
               }
               else {
                  wrapperClassName = PACKAGE_PREFIX + prefix + root;
               }
            }
            // The block does new, dup, pushes every create parameter, then calls the wrapper
            // constructor. The wrapper constructor copies baseClass's only constructor, so that
            // constructor's parameters must equal the create method's.
            factory._new(wrapperClassName);
            factory.dup();
            for (int i = 0; i < params.length; i++) {
               factory.push(params[i]);
            }
            factory.call(factory.constructorMethod(wrapperClassName, factoryParamTypes));
            factory._return();
         }
         factory.endMethod();

         // Wrapper classes are generated only in a Generic run or for roots given a clause; the
         // factory methods of other roots refer to the Generic classes.
         if (prefix.equals(GENERIC) || (rpClassNames != null)) {
            
         // The base class and the unwrap method follow from the root, for example QueueBase and
         // ra_unwrapQueue for root Queue; the base class must be loadable by the generator.
         String baseClassName = PACKAGE_PREFIX + root + "Base";
         Class<?> baseClass = Class.forName(baseClassName);
         String unwrapMethodName = "ra_unwrap" + root;
         
         final String INTERFACE_SUFFIX = "Interface";
         
         for (int wrapperIndex = 0; wrapperIndex < numWrappers; wrapperIndex++) {
            String wrapperSimpleName = prefix + root + ((numWrappers > 1) ? Integer.valueOf(wrapperIndex) : "");
            String wrapperClassName = PACKAGE_PREFIX + wrapperSimpleName;
            Class[] rpClasses;
            if (rpClassNames == null) {
               // An empty RP list makes gen produce only the constructor and the delegations.
               rpClasses = new Class[0];
            }
            else {
               rpClasses = new Class[rpClassNames[wrapperIndex].length];
               for (int i = 0; i < rpClasses.length; i++) {
                  // RP classes are loaded by name, so they must be on the generator's class path.
                  rpClasses[i] = Class.forName(rpClassNames[wrapperIndex][i]);
               }
            }
            // The interface name is the wrapper name plus "Interface"; gen builds the interface
            // only when the Info asks for a public class.
            String intfClassName = wrapperClassName + "Interface";
            
            Result result = gen(info, rpClasses, baseClass, intfClassName, wrapperClassName, unwrapMethodName);
            
            String fileroot = directory + File.separator + wrapperSimpleName;
            writeClassFile(result.wrapper, fileroot + ".class");
            if (result.intf != null) {
               writeClassFile(result.intf, fileroot + INTERFACE_SUFFIX + ".class");
            }
         }
         
         }
      }
      
      // The factory is written only after the loop, once all its create methods have been emitted.
      writeClassFile(factory, directory + File.separator + factoryClassSimpleName + ".class");
      
      // The managed factories, connection factories and destination context depend only on the
      // prefix, not on any clause.
      genMCFs(prefix, directory);
      
      genCFs(prefix, directory);
      
      genDestContext(prefix, directory);
      
      if (VERBOSE) {
         System.out.println();
         System.out.println("Done.");
      }
   }
}
