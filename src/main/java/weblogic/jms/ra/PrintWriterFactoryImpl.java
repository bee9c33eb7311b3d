/*
 * Holds one output target, a PrintWriter or a PrintStream with the other null, and creates
 * PrintWriterImpl writers that queue output and replay it there; the PrintWriter constructor also
 * prints a one-time notice.
 */
package weblogic.jms.ra;

import java.io.PrintStream;
import java.io.PrintWriter;

import weblogic.jms.ra.api.PrintWriterFactory;

final class PrintWriterFactoryImpl implements PrintWriterFactory {
    final PrintWriter writer;
    final PrintStream stream;
    /**
     * Shared queue, guarded by this object's monitor: pending entry batches from all writers,
     * their waiters in matching order, and busy while a thread prints.
     */
    PrintWriterImpl.Entry entryHead;
    PrintWriterImpl.Entry entryTail;
    PrintWriterImpl.FlushWaiter waiterHead;
    PrintWriterImpl.FlushWaiter waiterTail;
    boolean busy;

    PrintWriterFactoryImpl (PrintWriter writer) {
        this.writer = writer;
        this.stream = null;
        logDeprecation();
    }

    PrintWriterFactoryImpl (PrintStream stream) {
        this.writer = null;
        this.stream = stream;
    }

    public PrintWriter createPrintWriter () {
        return new PrintWriterImpl(this);
    }

    private static boolean loggedDeprecation = false;
    /**
     * The static flag, set before printing, stops later writer-based factories from repeating the
     * notice; failures are swallowed so construction continues.
     */
    private void logDeprecation() {
      if (loggedDeprecation) return; // only log the first instance
      loggedDeprecation = true; // in a vm, log only once  
      try {
          PrintWriter pw = createPrintWriter();
          pw.println("[WARNING] [WL-JMS-RA] DEPRECATION NOTICE - With WebLogic Server 12.2.1.3, the WebLogic JMS Resource Adapter is deprecated. It will be removed in a future release. Examplesoft recommends that you use either the thin T3 client or a message bridge to integrate applications running on non-WebLogic application servers via JMS. See http://docs.example/middleware/12212/wls/SACLT/wlthint3client.htm and http://docs.example/middleware/12212/wls/BRDGE/toc.htm .");
          pw.flush();
      } catch (Throwable t) { // catch errors, but do not rethrow
      }
    }
}
