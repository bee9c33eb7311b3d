/*
 * Parses a group definition of the form "(name:macro=value,macro=value)" into a trimmed group name
 * and a map of macros. It then uses those macros to expand "{macro}" invocations in strings.
 * listConnectionFactories asks the resource adapter for the factories registered under the group's
 * name and expands each factory's resource location through mayResolveMacros. Any resolution
 * failure is rethrown as a JMSException whose cause is the original ResourceException. A group
 * built without a definition has the empty name and no macros, so only strings free of '{' pass
 * through it.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import javax.jms.JMSException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;

class RAObjectGroup implements Serializable {
  static final char BEGIN_GROUP_TOKEN = '(';
  static final char END_GROUP_TOKEN = ')';
  private static final char DEFINE_GROUP_TOKEN = ':';

  private static final char DEFINE_MACRO_TOKEN = '=';
  private static final char DELIMIT_MACRO_TOKEN = ',';

  static final char BEGIN_INVOCATION_TOKEN = '{';
  private static final char END_INVOCATION_TOKEN = '}';
  
  private final String m_name;
  private final String m_definition;
  private final String m_macroDefinitions;
  private final HashMap<String,String> m_macros;
  private final ResourceAdapterImpl m_resourceAdapter;
  
  /**
   * Default group: definition "()", empty name and no macro map, so resolveMacros on it always
   * throws.
   */
  RAObjectGroup(ResourceAdapterImpl ra) {
    m_name = "";
    m_definition = "()";
    m_macroDefinitions = "";
    m_macros = null;
    m_resourceAdapter = ra;
  }
  
  /**
   * The definition must be at least two characters long, and its first and last characters are
   * dropped without being checked. For "(g1: host=a,port=7001)" the name becomes "g1", and the
   * text after the first ':' becomes the macro definitions. With no ':' at all, the whole inner
   * text is the name and the group has no macros. A ':' as the last character gives "" as
   * definitions and also no macro map.
   */
  RAObjectGroup(String g, ResourceAdapterImpl ra) 
  throws NotSupportedException {
    m_definition = g;
    //strip off the group token
    g = g.substring(1, g.length()-1);
  	String gName;
  	String macroDefinitions;
    int colonIndex = g.indexOf(DEFINE_GROUP_TOKEN);

    if(colonIndex < 0) {
      gName = g;
      macroDefinitions = null;
    } else {
      gName = g.substring(0, colonIndex);
      macroDefinitions = 
        colonIndex==g.length() ? "" : g.substring(colonIndex + 1);
    }
    gName = gName.trim();
    m_macros = parseMacros(macroDefinitions);
    m_macroDefinitions = macroDefinitions;
    m_name = gName; 
    m_resourceAdapter = ra;   
  }

  /**
   * Splits on the first '=' after the current position and the next ',' after that '='. Names are
   * trimmed but values are not, and a value may contain '=' but never ','. For "host=a,port=7001",
   * '=' at 4 and ',' at 6 give host to "a", and scanning from 7 gives port to "7001". A trailing
   * comma ends the loop cleanly. A later duplicate name overwrites the earlier one. Null or blank
   * input gives a null map.
   */
  private static HashMap<String,String> parseMacros(String macroDefinitions) 
  throws NotSupportedException {
    if(macroDefinitions==null) return null;
    macroDefinitions = macroDefinitions.trim();
    if(macroDefinitions.equals("")) return null;

  	HashMap<String,String> macros = new HashMap<String,String>();
    int pos=0;
    while(pos < macroDefinitions.length()) {
      int esIndex = macroDefinitions.indexOf(DEFINE_MACRO_TOKEN , pos);
        if(esIndex < 0) {
          throw new NotSupportedException("Macro syntax error: " + 
          "the '" + DEFINE_MACRO_TOKEN + "' sign not found!");
        }
      int commaIndex = macroDefinitions.indexOf(DELIMIT_MACRO_TOKEN, esIndex);
      if(commaIndex < 0) commaIndex = macroDefinitions.length();
      String macroName = macroDefinitions.substring(pos, esIndex);
      String macroValue = macroDefinitions.substring(esIndex+1, commaIndex);
      macroName = macroName.trim();
      if(macroName.equals("")) {
        throw new NotSupportedException("Macro syntax error : " +
        "empty macro name is not allowed!");
      }
      macros.put(macroName, macroValue);
      pos = commaIndex+1;
    }
    return macros;
  }  

  String getName() {
    return m_name;
  }
  
  String getDefinition() {
    return m_definition;
  }
  
  String getMacroDefinitions() {
    return m_macroDefinitions;
  }

  /**
   * Produces one MCFInfo per factory in the order the resource adapter returns them, each carrying
   * the group name, the raw location and its macro-expanded form.
   */
  MCFInfo[] listConnectionFactories() throws JMSException {
    List<ManagedFactoryBase> factories = m_resourceAdapter.getManagedConnectionFactories(m_name);
    MCFInfo[] result = new MCFInfo[factories.size()];
    int i=0;
    for(ManagedFactoryBase mcf : factories) {
      String location = mcf.rpResourceLocation();
      String expandedLocation = null;
      try {
        expandedLocation = mayResolveMacros(location);
      } catch (ResourceException e) {
        throwEx("Failed to resolve macros in rpResourceLocation: " + location, e);
      }
      result[i++] = new MCFInfo(m_name, location, expandedLocation);
    }
    return result;
  }

  /**
   * Copies characters and replaces each "{name}" with the macro value, matching the name exactly
   * and untrimmed. For example, "{host}:{port}" with host=a and port=7001 gives "a:7001". A '}'
   * outside an invocation is copied as-is. An unclosed '{' or an undefined name throws, and so
   * does any call when the group has no macros.
   */
  String resolveMacros(String s) 
  throws ResourceException {
  	if(m_macros==null) {
      throw new ResourceException("Resolving macros failed: " + 
        "no macro found for group(\"" + m_name + "\")!");
  	}
    char[] chars = s.toCharArray();
    StringBuffer sBuf = new StringBuffer();
    int pos=0;
    while(pos < chars.length) {
      char c;
      if((c = chars[pos])==BEGIN_INVOCATION_TOKEN) {
        pos++;
        int mStart = pos;
        while(pos < chars.length &&  chars[pos] != END_INVOCATION_TOKEN) {
          pos++;
        }
        if(pos >= chars.length) {         
          throw new ResourceException("Resolving macros failed: " + "macro not matched!");          
        }
        String macro = new String(chars, mStart, pos - mStart);
        String macroValue = m_macros.get(macro);
        if(macroValue==null) {
          throw new ResourceException("Resolving macros failed: " + 
            "macro(" + macro + ") cannot be resolved!");
        }
        sBuf.append(macroValue);
        pos++;
      } else {
        sBuf.append(c);
        pos++;
      }
    }
    return new String(sBuf);
  }
  
  /**
   * Only strings that contain '{' are passed to resolveMacros, so null and macro-free strings come
   * back unchanged even for a group without macros.
   */
  String mayResolveMacros(String s) 
  throws ResourceException {
    return (s==null || s.indexOf(BEGIN_INVOCATION_TOKEN) < 0) ? 
      s : resolveMacros(s);
  }

  /**
   * Keeps the original exception as the cause so that callers see the underlying parse or lookup
   * failure.
   */
  private static void throwEx(String errorMessage, Throwable linkedException) throws JMSException {
    JMSException je = new JMSException(errorMessage);
    je.initCause(linkedException);
    throw je;
  }
}
