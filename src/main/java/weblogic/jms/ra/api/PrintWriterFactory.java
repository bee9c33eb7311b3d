package weblogic.jms.ra.api;

import java.io.PrintWriter;

/**
 * Create PrintWriters for logging.
 */
public
interface PrintWriterFactory
{
    /**
     * Create a PrintWriter for logging.
     *
     * @return a PrintWriter that can be used to display messages to an
     * application server operator.
     */
    public PrintWriter createPrintWriter();
}
