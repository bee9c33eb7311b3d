/*
 * Wraps a java.util.logging Logger and writes the adapter's trace, lifecycle, configuration,
 * warning and debug records through it. Most methods log a code from RAErrors at a level from
 * RALogLevel, with the target object's class name as source class and the func string as source
 * method. The Logger, bound to the RAMessages bundle, later turns the code and its arguments into
 * text. Entry and exit calls pass func through fold and use the private enter and exit helpers,
 * which choose a code by how many parameters are present. createLogger obtains the Logger by name,
 * setLoggerName can swap it, and setLogLevel adjusts it and its own handlers.
 */
package weblogic.jms.ra;

import static weblogic.jms.ra.RAErrors.*;
import static weblogic.jms.ra.RALogLevel.*;
import static weblogic.jms.ra.RAUtils.fold;
import static weblogic.jms.ra.RAUtils.isNull;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The JMS RA logging interface.  Not all log levels
 * are beholden to use the "standard" JRA logging categories.
 */
class RALogger {
  /**
   * Used whenever the constructor or setLoggerName receives a null name.
   */
  final static String DEFAULT_LOGGER_NAME = "weblogic.jms.ra";

  /**
   * Assigned by createLogger during construction and never set to null afterwards, since
   * Logger.getLogger always returns a logger; getLoggerName and every log call depend on that.
   */
  Logger m_logger = null;

  RALogger(String loggerName) {
    if (loggerName == null) {
      loggerName = DEFAULT_LOGGER_NAME;
    }

    createLogger(loggerName);
  }

  /**
   * Each call builds a new RALogger, but Logger.getLogger hands back the same Logger for the same
   * name, so all default instances write to one shared logger.
   */
  static RALogger getDefaultLogger() {
    return new RALogger(null);
  }


  synchronized void setLoggerName(String loggerName) {
    if (loggerName == null) {
      loggerName = DEFAULT_LOGGER_NAME;
    }

    // Only a different name causes a new lookup, e.g. setLoggerName(null) on a default instance
    // compares "weblogic.jms.ra" with itself and keeps the current Logger.
    if (loggerName.equals(getLoggerName()) == false) {
      createLogger(loggerName);
    }
  }

  synchronized String getLoggerName() {
    return m_logger.getName();
  }


  synchronized void setLogLevel(Level level) {
    // A null level makes the Logger inherit its parent's level, as java.util.logging defines.
    m_logger.setLevel(level);

    Handler [] handlers = m_logger.getHandlers();
    for (int i = 0; i < handlers.length; ++i) {
      // Only handlers attached directly to this Logger change. With a null level they are opened
      // to ALL, so the Logger's inherited level alone decides what passes. Handlers reached
      // through parent loggers keep their own levels.
      handlers[i].setLevel(level == null ? Level.ALL : level);
    }
  }


  /**
   * Log a message at LVL_MAJOR_FUNC.
   */
  void enterMajor(Object targetObj, String func) {
    // The cast to Object selects the single-parameter enter; a bare null would bind to the more
    // specific Object[] overload and fail on params.length.
    enter(LVL_MAJOR_FUNC, targetObj, fold(func), (Object) null);
  }

  /**
   * Log a message2 at LVL_MAJOR_FUNC.
   */
  void enterMajor(Object targetObj, String func, String msg) {
    // The message is joined to func before folding, e.g. func "start" and msg "xa" log with method
    // name "start, xa" and no parameter.
    enterMajor(targetObj, func + ", " + msg);
  }

  /**
   * Log a message1 at LVL_MAJOR_FUNC.
   */
  void enterMajor(Object targetObj, String func, Object param1) {
    enter(LVL_MAJOR_FUNC, targetObj, fold(func), param1);
  }

  /**
    * Log a message2 at LVL_MAJOR_FUNC.
   */
  void enterMajor(Object targetObj,
                  String func,
                  Object param1,
                  Object param2) {
    // Two parameters travel as an array, which routes to the array form of enter and so to
    // ENTRY_MSG_2.
    enter(LVL_MAJOR_FUNC,
          targetObj,
          fold(func),
          new Object [] { param1, param2 });
  }

  /**
   * Log a message at LVL_MAJOR_FUNC.
   */
  void exitMajor(Object targetObj, String func) {
    exit(LVL_MAJOR_FUNC, targetObj, fold(func), null);
  }

  /**
   * Log a message1 at LVL_MAJOR_FUNC.
   */
  void exitMajor(Object targetObj, String func, Object result) {
    exit(LVL_MAJOR_FUNC, targetObj, fold(func), result);
  }

  /**
   * Log a message at LVL_MINOR_FUNC.
   */
  void enterMinor(Object targetObj, String func) {
    enter(LVL_MINOR_FUNC, targetObj, fold(func), (Object) null);
  }

  /**
   * Log a message2 at LVL_MINOR_FUNC.
   */
  void enterMinor(Object targetObj, String func, String msg) {
    enterMinor(targetObj, func + ", " + msg);
  }

  /**
   * Log a message1 at FINEST.
   */
  void enterMinor(Object targetObj, String func, Object param1) {
    // Unlike the one-argument form at LVL_MINOR_FUNC (FINER), the forms with parameters log at
    // FINEST, so a logger set to FINER records plain minor entries but not these.
    enter(Level.FINEST, targetObj, fold(func), param1);
  }

  /**
    * Log a message2 at FINEST.
   */
  void enterMinor(Object targetObj,
                  String func,
                  Object param1,
                  Object param2) {
    enter(Level.FINEST,
          targetObj,
          fold(func),
          new Object [] { param1, param2 });
  }


  /**
   * Log a message at FINEST.
   */
  void exitMinor(Object targetObj, String func) {
    // Both exitMinor forms use FINEST, so at FINER a minor entry can appear without its matching
    // exit.
    exit(Level.FINEST, targetObj, fold(func), null);
  }

  /**
   * Log a message1 at FINEST.
   */
  void exitMinor(Object targetObj, String func, Object result) {
    exit(Level.FINEST, targetObj, fold(func), result);
  }


  /**
   * Log an object creation at LVL_LIFECYCLE
   */
  void createMsg(Object targetObj, String func, Object param) {
    // func is used unfolded here, and param fills CREATE_MSG's single placeholder. targetObj must
    // not be null, as with every method that reads its class.
    getInternalLogger().logp(LVL_LIFECYCLE,
                             targetObj.getClass().getName(),
                             func,
                             CREATE_MSG,
                             param);
  }

  /**
   * Log an object destruction at LVL_LIFECYCLE
   */
  void destroyMsg(Object targetObj, String func, Object param) {
    getInternalLogger().logp(LVL_LIFECYCLE,
                             targetObj.getClass().getName(),
                             func,
                             DESTROY_MSG,
                             param);
  }


  /**
   * Log a message at LVL_CONFIG.
   */
  void config(String msg) {
    getInternalLogger().log(LVL_CONFIG, msg);
  }

  /**
   * Log a parameter setting at LVL_CONFIG.
   */
  void config(Object targetObj, String paramname, String paramvalue) {
    // The isLoggable test skips building the concatenated text when CONFIG is disabled;
    // config(String) needs no test because it builds nothing.
    if (getInternalLogger().isLoggable(LVL_CONFIG)) {
      getInternalLogger().log(LVL_CONFIG,
                               targetObj.toString() + ": " +
                               "Setting <" + paramname + "> to value <" + paramvalue + ">");
    }
  }


  /**
   * Log a WARNING
   */
  void warn(Object targetObj,
            String func,
            Object o1) {
    // Warnings reuse the general DBG_MSG codes, so only the WARNING level sets them apart from
    // debug records.
    getInternalLogger().logp(Level.WARNING,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_1,
                             o1);
  }

  /**
   * Log a WARNING
   */
  void warn(Object targetObj,
            String func,
            Object o1,
            Object o2) {
    getInternalLogger().logp(Level.WARNING,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_2,
                             new Object [] { o1, o2 });
  }


  /**
   * Log a thrown exception
   */
  void throwing(Object targetObj,
                String func,
                Throwable t) {
    // Logger.throwing records at FINER with the text THROW, regardless of LVL_EXCEPTION, so these
    // records need FINER or finer to appear.
    getInternalLogger().throwing(targetObj.getClass().getName(), func, t);
  }


  /**
   * Log a message at LVL_DEBUG
   */
  void debug(Object targetObj,
             String func,
             Object o1) {
    getInternalLogger().logp(LVL_DEBUG,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_1,
                             o1);
  }

  /**
   * Log a message at LVL_DEBUG
   */
  void debug(Object targetObj,
             String func,
             Object o1,
             Object o2) {
    getInternalLogger().logp(LVL_DEBUG,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_2,
                             new Object [] { o1, o2 });
  }

  /**
   * Log a message at LVL_DEBUG
   */
  void debug(Object targetObj,
             String func,
             Object o1,
             Object o2,
             Object o3) {
    getInternalLogger().logp(LVL_DEBUG,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_3,
                             new Object [] { o1, o2, o3 });
  }

  /**
   * Log a message at LVL_DEBUG
   */
  void debug(Object targetObj,
             String func,
             Object o1,
             Object o2,
             Object o3,
             Object o4) {
    getInternalLogger().logp(LVL_DEBUG,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_4,
                             new Object [] { o1, o2, o3, o4 });
  }

  /**
   * Log a message with its exception at LVL_EXCEPTION
   */
  void exdebug(Object targetObj,
               String func,
               String msg,
               Throwable thrown) {
    // Here msg is the message itself rather than a fixed code, and the Throwable is attached to
    // the record instead of filling a placeholder.
    getInternalLogger().logp(LVL_EXCEPTION,
                             targetObj.getClass().getName(),
                             func,
                             msg,
                             thrown);
  }

  /**
   * Log a message at LVL_LTHREADS
   */
  void ltdebug(Object targetObj,
               String func,
               Object o1) {
    getInternalLogger().logp(LVL_LTHREADS,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_1,
                             o1);
  }

  /**
   * Log a message at LVL_LTHREADS
   */
  void ltdebug(Object targetObj,
               String func,
               Object o1,
               Object o2) {
    getInternalLogger().logp(LVL_LTHREADS,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_2,
                             new Object [] { o1, o2 });
  }


  /**
   * Log a message at LVL_CONOPS
   */
  void condebug(Object targetObj,
                String func,
                Object o1) {
    getInternalLogger().logp(LVL_CONOPS,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_1,
                             o1);
  }

  /**
   * Log a message at LVL_CONOPS
   */
  void condebug(Object targetObj,
                String func,
                Object o1,
                Object o2) {
    getInternalLogger().logp(LVL_CONOPS,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_2,
                             new Object [] { o1, o2 });
  }

  /**
   * Log a message at LVL_CONOPS
   */
  void condebug(Object targetObj,
                String func,
                Object o1,
                Object o2,
                Object o3) {
    getInternalLogger().logp(LVL_CONOPS,
                             targetObj.getClass().getName(),
                             func,
                             DBG_MSG_3,
                             new Object [] { o1, o2, o3 });
  }


  /**
   * Log a message at LVL_TXOPS
   */
  void txdebug(Object targetObj, String func) {
    // With three arguments only the one-object overload matches, so this logs TX_MSG_1 with a null
    // argument.
    txdebug(targetObj, func, null);
  }

  /**
   * Log a message at LVL_TXOPS
   */
  void txdebug(Object targetObj, String func, Object o1) {
    getInternalLogger().logp(LVL_TXOPS,
                             targetObj.getClass().getName(),
                             func,
                             TX_MSG_1,
                             o1);
  }

  /**
   * Log a message at LVL_TXOPS
   */
  void txdebug(Object targetObj, String func, Object o1, Object o2) {
    getInternalLogger().logp(LVL_TXOPS,
                             targetObj.getClass().getName(),
                             func,
                             TX_MSG_2,
                             new Object [] { o1, o2 });
  }

  /**
   * Log a message at LVL_TXOPS
   */
  void txdebug(Object targetObj,
               String func,
               Object o1,
               Object o2,
               Object o3) {
    getInternalLogger().logp(LVL_TXOPS,
                             targetObj.getClass().getName(),
                             func,
                             TX_MSG_3,
                             new Object [] { o1, o2, o3 });
  }

  /**
   * Log a message at LVL_TXOPS
   */
  void txdebug(Object targetObj,
               String func,
               Object o1,
               Object o2,
               Object o3,
               Object o4) {
    getInternalLogger().logp(LVL_TXOPS,
                             targetObj.getClass().getName(),
                             func,
                             TX_MSG_4,
                             new Object [] { o1, o2, o3, o4 });
  }


  private void enter(Level lvl,
                     Object targetObj,
                     String func,
                     Object param) {
    // isNull decides between the no-argument code ENTRY_MSG_0 and ENTRY_MSG_1, whose single
    // placeholder takes param.
    if (isNull(param)) {
      getInternalLogger().logp(lvl,
                               targetObj.getClass().getName(),
                               func,
                               ENTRY_MSG_0);
    } else {
      getInternalLogger().logp(lvl,
                               targetObj.getClass().getName(),
                               func,
                               ENTRY_MSG_1,
                               param);
    }
  }

  private void enter(Level lvl,
                     Object targetObj,
                     String func,
                     Object [] params) {
    // Only a two-element array gets ENTRY_MSG_2. Any other length falls back to its first element
    // alone, and an empty array would throw ArrayIndexOutOfBoundsException. Callers in this class
    // always pass two elements.
    if (params.length == 2) {
      getInternalLogger().logp(lvl,
                               targetObj.getClass().getName(),
                               func,
                               ENTRY_MSG_2,
                               params);
    }
    else {
      enter(lvl, targetObj, func, params[0]);
    }
  }

  private void exit(Level lvl,
                    Object targetObj,
                    String func,
                    Object res) {

    // Same choice as enter: EXIT_MSG_0 when isNull holds for the result, otherwise EXIT_MSG_1 with
    // the result as its argument.
    if (isNull(res)) {
      getInternalLogger().logp(lvl,
                               targetObj.getClass().getName(),
                               func,
                               EXIT_MSG_0);
    } else {
      getInternalLogger().logp(lvl,
                               targetObj.getClass().getName(),
                               func,
                               EXIT_MSG_1,
                               res);
    }
  }

  /**
   * Getting a Logger with a bundle fails with MissingResourceException when RAMessages cannot be
   * loaded, or with IllegalArgumentException when a Logger of that name already has a different
   * bundle. The catch then fetches the same name without a bundle, so codes would appear in
   * records unlocalized.
   */
  private void createLogger(String loggerName) {
    try {
      // The codes logged here are keys of RAMessages, the bundle RAErrors.getMessage uses too.
      m_logger =
        Logger.getLogger(loggerName, "weblogic.jms.ra.RAMessages");
    }
    catch (Exception ex) {
      // Failures are via exceptions from the methods not the
      // return values of the methods.
      m_logger = Logger.getLogger(loggerName);
    }
  }

  /**
   * Every logging call reads m_logger through here, so a Logger swapped in by setLoggerName takes
   * effect on the next call.
   */
  private Logger getInternalLogger() {
    return m_logger;
  }
}
