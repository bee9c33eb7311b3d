/*
 * Carries a destination context's group, configured location and expanded location as JMX open
 * data. The static block builds one CompositeType with three string items whose descriptions equal
 * their names; toCompositeData packs the three fields into that type in the same order as
 * itemNames_, and from() reads them back by item name.
 */
package weblogic.jms.ra;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

public class DestinationContextInfo {


  private static CompositeType cType_ = null;

  /**
   * Item order must match itemTypes and the values array in toCompositeData.
   */
  private static final String[] itemNames_ = {"group", "rpContextLocation", "expandedRpContextLocation"};

  static {
    try {
      OpenType[] itemTypes = {SimpleType.STRING, SimpleType.STRING, SimpleType.STRING};

      cType_ = new CompositeType("AdminObject",
				 "AdminObject Information",
				 itemNames_,
				 itemNames_,
				 itemTypes
				 );

    } catch (OpenDataException ode) {
      // Rethrowing unchecked makes class initialization fail instead of leaving cType_ null.
      throw new RuntimeException(ode);
    }
  }

  private String m_group;
  private String m_rpContextLocation;
  private String m_expandedRpContextLocation;
  
  DestinationContextInfo(String group,
		   String rpContextLocation,
		   String expandedRpContextLocation
		   ) 
  {
    m_group = group;
    m_rpContextLocation = rpContextLocation;
    m_expandedRpContextLocation = expandedRpContextLocation;
  }

  public static CompositeType toCompositeType() {
    return cType_;
  }

  public CompositeData toCompositeData(CompositeType ct) {
    Object[] itemValues = {
      m_group,
      m_rpContextLocation,
      m_expandedRpContextLocation
    };

    CompositeData cData = null;
    try {
      // Always built against the static cType_.
      cData = new CompositeDataSupport(cType_, itemNames_, itemValues);
    } catch (OpenDataException ode) {
      throw new RuntimeException(ode);
    }
    return cData;
  }

  /**
   * Returns null for null input; a missing item or a non-String value makes CompositeData.get or
   * the cast throw.
   */
  public static DestinationContextInfo from(CompositeData cd) {
    if (cd == null)
      return null;

    DestinationContextInfo dci =
      new DestinationContextInfo((String) cd.get("group"),
			   (String) cd.get("rpContextLocation"),
			   (String) cd.get("expandedRpContextLocation")
			   );

    
    return dci;
  }

  public String getGroup() {
    return m_group;
  }

  public String getRpContextLocation() {
    return m_rpContextLocation;
  }
  
  public String getExpandedRpContextLocation() {
    return m_expandedRpContextLocation;
  }

}
