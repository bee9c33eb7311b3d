/*
 * Maps the adapter's logging categories to java.util.logging levels and parses a level name from
 * configuration text.
 */
package weblogic.jms.ra;

import java.util.logging.Level;

class RALogLevel {
  /**
   * LVL_LIFECYCLE, LVL_MAJOR_FUNC, LVL_EXCEPTION and the four category levels all equal FINE, so
   * enabling FINE turns all of them on at once. Minor tracing needs FINER and debug output needs
   * FINEST.
   */
  final static Level LVL_LIFECYCLE  = Level.FINE;
  final static Level LVL_CONFIG     = Level.CONFIG;
  final static Level LVL_MAJOR_FUNC = Level.FINE;
  final static Level LVL_EXCEPTION  = Level.FINE;
  final static Level LVL_LTHREADS   = Level.FINE;
  final static Level LVL_CPOOL      = Level.FINE;
  final static Level LVL_CONOPS     = Level.FINE;
  final static Level LVL_TXOPS      = Level.FINE;
  final static Level LVL_MINOR_FUNC = Level.FINER;
  final static Level LVL_DEBUG      = Level.FINEST;

  /**
   * Matching ignores case and tries the category names before the standard level names. Null or
   * any other text gives null, e.g. "finer" yields FINER, "ListenerThreads" yields FINE, and "ALL"
   * yields null because it is not listed.
   */
  static Level string2level(String lvlstr) {
    if (lvlstr == null)               { return null; }

    if (lvlstr.equalsIgnoreCase("ConnectionPool"))   { return LVL_CPOOL; }
    if (lvlstr.equalsIgnoreCase("ConnectionOps"))    { return LVL_CONOPS; }
    if (lvlstr.equalsIgnoreCase("TransactionalOps")) { return LVL_TXOPS; }
    if (lvlstr.equalsIgnoreCase("ListenerThreads"))  { return LVL_LTHREADS; }

    if (lvlstr.equalsIgnoreCase(Level.INFO.getName()))    { return Level.INFO; }
    if (lvlstr.equalsIgnoreCase(Level.CONFIG.getName()))  { return Level.CONFIG; }
    if (lvlstr.equalsIgnoreCase(Level.FINE.getName()))    { return Level.FINE; }
    if (lvlstr.equalsIgnoreCase(Level.FINER.getName()))   { return Level.FINER; }
    if (lvlstr.equalsIgnoreCase(Level.FINEST.getName()))  { return Level.FINEST; }
    if (lvlstr.equalsIgnoreCase(Level.SEVERE.getName()))  { return Level.SEVERE; }
    if (lvlstr.equalsIgnoreCase(Level.WARNING.getName())) { return Level.WARNING; }
    if (lvlstr.equalsIgnoreCase(Level.OFF.getName()))     { return Level.OFF; }

    return null;
  }
}
