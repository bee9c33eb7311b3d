/*
 * Carries a group's name, macro definitions and definition text as three strings. It converts them
 * to and from JMX open-type CompositeData, using one static CompositeType named "Group" whose
 * items are all strings. toCompositeData and from are inverses over the item names "Name",
 * "Macros" and "Definition".
 */
package weblogic.jms.ra;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

class RAObjectGroupInfo {
  /**
   * Built once in the static initializer; an OpenDataException there surfaces as a
   * RuntimeException during class initialization.
   */
  private static CompositeType cType_ = null;
  /**
   * These names serve both as item names and as item descriptions, and their order must match the
   * value array in toCompositeData.
   */
  private static final String[] itemNames_ = { "Name", "Macros", "Definition" };

  private String m_name;
  private String m_macros;
  private String m_definition;

  static {
    try {
      OpenType[] itemTypes = {SimpleType.STRING, SimpleType.STRING, SimpleType.STRING};
      cType_ = new CompositeType("Group", "Group Information", itemNames_, itemNames_, itemTypes);
    } catch (OpenDataException ode) {
      throw new RuntimeException(ode);
    }
  }

  RAObjectGroupInfo(String name, String macros, String definition) {
    m_name = name;
    m_macros = macros;
    m_definition = definition;
  }

  String getName() {
    return m_name;
  }

  String getMacros() {
    return m_macros;
  }

  String getDefinition() {
    return m_definition;
  }

  static CompositeType toCompositeType() {
    return cType_;
  }

  /**
   * Always builds against the static cType_, placing values in the same order as itemNames_. A
   * null field becomes a null item value.
   */
  CompositeData toCompositeData(CompositeType ct) {
    Object[] itemValues = { m_name, m_macros, m_definition };
    CompositeData cData = null;
    try {
      cData = new CompositeDataSupport(cType_, itemNames_, itemValues);
    } catch (OpenDataException ode) {
      throw new RuntimeException(ode);
    }
     
    return cData;
  }

  /**
   * Reads items by name and casts them to String; a null CompositeData maps to null instead of
   * throwing.
   */
  static RAObjectGroupInfo from(CompositeData cd) {
     if(cd == null) return null;     
     return new RAObjectGroupInfo((String)cd.get("Name"),
       (String)cd.get("Macros"), (String)cd.get("Definition"));

  }
  
}
