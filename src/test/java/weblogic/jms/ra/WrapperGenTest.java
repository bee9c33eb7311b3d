/*
 * Checks the classes written by WrapperGen. For the "Generic" set, the written files must match
 * the compiled top-level Generic classes by name. Each one, loaded through GeneratedLoader, must
 * declare the same methods. For a provider set "Foo" built from the interfaces XText, A and B
 * declared here, a child JVM runs this class's main with the generated classes on its class path.
 * The test reads its output to see which object each wrapped call reached.
 */
package weblogic.jms.ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class WrapperGenTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   /**
    * Loads the adapter's package on its own, taking a class from dir where WrapperGen wrote one,
    * so that generated classes link against base classes of the same runtime package.
    */
   static final class GeneratedLoader extends ClassLoader {
      /**
       * The folder that WrapperGen wrote into; class files lie directly in it, with no package
       * subfolders.
       */
      private final File dir;

      GeneratedLoader(File dir) {
         super(WrapperGenTest.class.getClassLoader());
         this.dir = dir;
      }

      protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
         // Classes outside the adapter's package are delegated as usual, so JMS and test classes
         // stay shared with the test.
         if (!name.startsWith("weblogic.jms.ra.")) {
            return super.loadClass(name, resolve);
         }
         // The per-name lock and findLoadedClass keep a class from being defined twice, which
         // defineClass would refuse with a LinkageError.
         synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
               try {
                  File f = new File(dir, name.substring("weblogic.jms.ra.".length()) + ".class");
                  byte[] b;
                  if (f.exists()) {
                     b = Files.readAllBytes(f.toPath());
                  }
                  else {
                     // Compiled adapter classes are read as bytes from the parent and defined
                     // here. Generated and base classes then share this loader's runtime package;
                     // if base classes came from the parent, package-private access between them
                     // would fail.
                     try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        if (in == null) {
                           throw new ClassNotFoundException(name);
                        }
                        b = in.readAllBytes();
                     }
                  }
                  c = defineClass(name, b, 0, b.length);
               }
               catch (java.io.IOException e) {
                  throw new ClassNotFoundException(name, e);
               }
            }
            return c;
         }
      }
   }

   private static TreeSet<String> methods(Class<?> c) {
      TreeSet<String> result = new TreeSet<String>();
      for (Method m : c.getDeclaredMethods()) {
         // toGenericString carries modifiers, return and parameter types and throws clauses. The
         // sorted set makes the comparison independent of the order of getDeclaredMethods, which
         // is unspecified.
         result.add(m.toGenericString());
      }
      return result;
   }

   @Test
   public void genericSetMatchesTheCompiledClasses() throws Exception {
      File out = tmp.newFolder();
      WrapperGen.main(new String[] { "Generic", out.getPath() });

      File compiled = new File(GenericQueue.class.getResource("GenericQueue.class").toURI()).getParentFile();
      TreeSet<String> expected = new TreeSet<String>();
      for (String f : compiled.list()) {
         // Names with '$' are nested or anonymous classes and are left out of the expected set.
         if (f.startsWith("Generic") && f.endsWith(".class") && f.indexOf('$') < 0) {
            expected.add(f);
         }
      }
      // The generator must write exactly these files, with none missing and none extra.
      assertEquals(expected, new TreeSet<String>(Arrays.asList(out.list())));

      GeneratedLoader loader = new GeneratedLoader(out);
      for (String f : expected) {
         String name = "weblogic.jms.ra." + f.substring(0, f.length() - ".class".length());
         Class<?> generated = Class.forName(name, true, loader);
         // Confirms the class came from the written bytes rather than from the parent.
         assertTrue(generated.getClassLoader() == loader);
         // Class.forName without a loader uses the test's own loader, so this compares the
         // compiled class with the generated one.
         assertEquals(name, methods(Class.forName(name)), methods(generated));
      }
   }

   // A provider's own interfaces, for a wrapper set of its own.

   public interface XText extends TextMessage {
      String describe(TextMessage other) throws JMSException;
      String describe(MessageProducer producer) throws JMSException;
      String describe(QueueSender sender) throws JMSException;
   }

   public interface A extends Queue {
      String foo();
   }

   public interface B extends Queue {
      String foo();
   }

   /** A provider object: it answers with the class of the argument that reached it. */
   private static Object provider(Class<?>... interfaces) {
      return Proxy.newProxyInstance(WrapperGenTest.class.getClassLoader(), interfaces, new InvocationHandler() {
         public Object invoke(Object proxy, Method method, Object[] args) {
            String reached = method.getName() + " reached the provider";
            // For a call with no arguments, such as foo, args is null and the answer is just "foo
            // reached the provider". Otherwise it names the simple class of the first argument, or
            // null.
            return args == null ? reached : reached + " with " + (args[0] == null ? null : args[0].getClass().getSimpleName());
         }
      });
   }

   /**
    * Run with the generated Foo set on the class path: calls the provider-only methods through
    * the set's wrappers, with wrappers of the adapter as arguments. The adapter's queue sender
    * wraps a plain producer of the provider, so it goes in as a MessageProducer.
    */
   public static void main(String[] args) throws Exception {
      example.Host host = new example.Host();
      try {
         QueueConnection connection = ((QueueConnectionFactory) host.lookup(example.Host.QCF)).createQueueConnection();
         QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
         QueueSender sender = session.createSender((Queue) host.lookup(example.Host.QUEUE));

         // Only found when the generated Foo classes are on the class path, as in the child JVM
         // started by the last test.
         WrapperFactoryBase foo = WrapperFactoryBase.lookup("Foo");
         // The cast to XText works because the set was generated with XText as the text message
         // interface.
         XText text = (XText) foo.createTextMessage(foo, (TextMessage) provider(XText.class));
         TextMessage other = foo.createTextMessage(foo, (TextMessage) provider(TextMessage.class));
         System.out.println(text.describe(other));
         // The cast picks the MessageProducer overload at compile time; the expected output names
         // the provider's own producer class, not the adapter's sender.
         System.out.println(text.describe((MessageProducer) sender));
         // The null cast picks the QueueSender overload; null must reach the provider as it is.
         System.out.println(text.describe((QueueSender) null));
         // A and B both declare foo, and the queue wrapper was generated over both.
         System.out.println(((A) foo.createQueue((Queue) provider(A.class, B.class), null, false)).foo());
         connection.close();
      } finally {
         host.close();
      }
   }

   @Test
   public void providerSetCallsReachTheProviderObject() throws Exception {
      File classes = tmp.newFolder();
      // Writing under weblogic/jms/ra lets the classes folder serve as a class-path root for the
      // generated package.
      File out = new File(classes, "weblogic/jms/ra");
      out.mkdirs();
      WrapperGen.main(new String[] { "Foo", out.getPath(),
         "-textmessage", XText.class.getName(), TextMessage.class.getName(),
         "-queue", A.class.getName() + "+" + B.class.getName() });

      Process p = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
         "-Dorg.slf4j.simpleLogger.defaultLogLevel=warn",
         "-cp", classes.getPath() + File.pathSeparator + System.getProperty("java.class.path"),
         WrapperGenTest.class.getName()).redirectErrorStream(true).start();
      String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      assertEquals(output, 0, p.waitFor());
      // "$Proxy" shows that describe(other) received the provider-side proxy rather than the
      // adapter's wrapper.
      assertTrue(output, output.contains("describe reached the provider with $Proxy"));
      assertTrue(output, output.contains("describe reached the provider with ActiveMQMessageProducer"));
      assertTrue(output, output.contains("describe reached the provider with null"));
      assertTrue(output, output.contains("foo reached the provider"));
   }
}
