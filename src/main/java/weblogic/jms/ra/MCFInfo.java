/*
 * Holds three strings describing an MCF and converts them to and from JMX open-type CompositeData.
 * One CompositeType, built once in the static initializer, serves both directions, and the names
 * in itemNames_ key the values in both toCompositeData and from.
 */
package weblogic.jms.ra;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

/**
 * Provides management information about an MCF.
 */
class MCFInfo {
  private static CompositeType cType_ = null;
  /**
   * Order must match itemTypes and the value array in toCompositeData; the names also serve as
   * item descriptions.
   */
  private static final String[] itemNames_ = {"group", "rpResourceLocation", "expandedRpResourceLocation"};

  static {
    try {
      final OpenType[] itemTypes = {
        SimpleType.STRING,
        SimpleType.STRING,
        SimpleType.STRING
      };
      cType_ = new CompositeType("MCF", "MCF Information", itemNames_, itemNames_, itemTypes);
    } catch (OpenDataException ode) {
      throw new RuntimeException(ode);
    }
  }

  private String m_group;
  private String m_rpResourceLocation;
  private String m_expandedRpResourceLocation;

  MCFInfo(String group, String rpResourceLocation, String expandedRpResourceLocation) {
    m_group = group;
    m_rpResourceLocation = rpResourceLocation;
    m_expandedRpResourceLocation = expandedRpResourceLocation;
  }

  static CompositeType toCompositeType() {
    return cType_;
  }

  /**
   * Values are paired with itemNames_ by position against the shared type, and an
   * OpenDataException is rethrown unchecked.
   */
  CompositeData toCompositeData(CompositeType ct) {
    final Object[] itemValues = {
      m_group,
      m_rpResourceLocation,
      m_expandedRpResourceLocation,
    };

    CompositeData cData = null;

    try {
      cData = new CompositeDataSupport(cType_, itemNames_, itemValues);
    } catch (OpenDataException ode) {
      throw new RuntimeException(ode);
    }

    return cData;
  }

  /**
   * Returns null for null input; each item is cast to String, so a non-string item throws
   * ClassCastException.
   */
  static MCFInfo from(final CompositeData cd) {
    if (cd == null) {
      return null;
    }

    return new MCFInfo((String) cd.get("group"),
      (String) cd.get("rpResourceLocation"),
      (String) cd.get("expandedRpResourceLocation"));
  }

  String getGroup() {
    return m_group;
  }

  String getRpResourceLocation() {
    return m_rpResourceLocation;
  }

  String getExpandedRpResourceLocation() {
    return m_expandedRpResourceLocation;
  }
}
