/*
 * Runs ClassFactory's main in a child JVM inside a temporary folder and expects TestIntf, TestImpl
 * and TestClass class files to be written there. It then runs TestClass from that folder and
 * expects "hello world" in its output.
 */
package weblogic.jms.ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClassFactoryTest {

   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();

   private static String run(File dir, String... command) throws Exception {
      // Merges error output into standard output and reads it to the end. A nonzero exit code
      // fails the test with that output as the message.
      Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
      String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      assertEquals(output, 0, p.waitFor());
      return output;
   }

   @Test
   public void writesSampleClassesThatRun() throws Exception {
      File dir = tmp.newFolder();
      String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
      // The folder or jar that ClassFactory was loaded from, passed to the child JVM as its class
      // path.
      String classes = new File(ClassFactory.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();

      run(dir, java, "-cp", classes, "weblogic.jms.ra.ClassFactory");
      for (String name : new String[] { "TestIntf", "TestImpl", "TestClass" }) {
         assertTrue(name, new File(dir, name + ".class").isFile());
      }
      assertTrue(run(dir, java, "-cp", ".", "TestClass").contains("hello world"));
   }
}
