package weblogic.jms.ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeSet;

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
      private final File dir;

      GeneratedLoader(File dir) {
         super(WrapperGenTest.class.getClassLoader());
         this.dir = dir;
      }

      protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
         if (!name.startsWith("weblogic.jms.ra.")) {
            return super.loadClass(name, resolve);
         }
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
         if (f.startsWith("Generic") && f.endsWith(".class") && f.indexOf('$') < 0) {
            expected.add(f);
         }
      }
      assertEquals(expected, new TreeSet<String>(Arrays.asList(out.list())));

      GeneratedLoader loader = new GeneratedLoader(out);
      for (String f : expected) {
         String name = "weblogic.jms.ra." + f.substring(0, f.length() - ".class".length());
         Class<?> generated = Class.forName(name, true, loader);
         assertTrue(generated.getClassLoader() == loader);
         assertEquals(name, methods(Class.forName(name)), methods(generated));
      }
   }
}
