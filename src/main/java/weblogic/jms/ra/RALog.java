/*
 * Declares a logging facade for the resource adapter: entry and exit tracing at major and minor
 * weight, object lifecycle, configuration, warnings, thrown exceptions and debug output by
 * category, plus access to the RALogger behind it. The methods mirror RALogger's but take no
 * target object, and getLogger may fail with a ResourceException.
 */
package weblogic.jms.ra;

import javax.resource.ResourceException;

interface RALog {
  /**
   * Declared to throw ResourceException, so callers that need the RALogger itself must handle a
   * failure to obtain one.
   */
  RALogger getLogger() throws ResourceException;

  void enterMajor(String func);
  void enterMajor(String func, String msg);
  void enterMajor(String func, Object param);
  void enterMajor(String func, Object param1, Object param2);
  void exitMajor(String func);
  void exitMajor(String func, Object result);

  void enterMinor(String func);
  void enterMinor(String func, String msg);
  void enterMinor(String func, Object param);
  void enterMinor(String func, Object param1, Object param2);
  void exitMinor(String func);
  void exitMinor(String func, Object result);
  void createMsg(String clsname, Object obj);
  void destroyMsg(String clsname, Object obj);

  void config(String msg);
  void config(String paramname, String paramvalue);

  void throwing(String msg, Throwable thrwbl);

  void warn(String msg, Object param1);
  void warn(String msg, Object param1, Object param2);

  void ltdebug(String msg, Object param1);
  void ltdebug(String msg, Object param1, Object param2);

  /**
   * The ltdebug, condebug and txdebug families correspond to RALogger methods logged at the
   * listener-thread, connection-operation and transactional-operation levels.
   */
  void condebug(String msg, Object param1);
  void condebug(String msg, Object param1, Object param2);
  void condebug(String msg, Object param1, Object param2, Object param3);

  void txdebug(String msg, Object param1);
  void txdebug(String msg, Object param1, Object param2);
  void txdebug(String msg, Object param1, Object param2, Object param3);
  void txdebug(String msg, Object param1, Object param2, Object param3, Object param4);

  void debug(String msg, Object param1);
  void debug(String msg, Object param1, Object param2);
  void debug(String msg, Object param1, Object param2, Object param3);
  void debug(String msg, Object param1, Object param2, Object param3, Object param4);
}
