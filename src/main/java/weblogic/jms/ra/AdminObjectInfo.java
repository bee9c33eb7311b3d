/*
 * Packs three strings describing an admin object into a JMX open-data CompositeData and rebuilds
 * an object from one. The CompositeType is built once in the static block and shared by every
 * instance. toCompositeData fills it in itemNames_ order and from reads the same keys back, so the
 * round trip holds only while names, types and values stay listed in matching order.
 */
package weblogic.jms.ra;

import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenDataException;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;

class AdminObjectInfo {

    private static CompositeType cType_ = null;
    /**
     * Index i here pairs with itemTypes[i] and itemValues[i], and from looks up these same literal
     * keys.
     */
    private final static String[] itemNames_ = {"group", "rpResourceLocation", "expandedRpResourceLocation"};
    
    static {
        try {
            // item names double as their descriptions
            String[] itemDescriptions = itemNames_;
            OpenType[] itemTypes = new OpenType[] {SimpleType.STRING, SimpleType.STRING, SimpleType.STRING};
            cType_ = new CompositeType("AdminObject", "AdminObject Information", itemNames_, itemDescriptions, itemTypes);
        } catch (OpenDataException ode) {
            // Wrapping makes a bad type definition fail class initialization instead of leaving
            // cType_ null.
            throw new RuntimeException(ode);
        }           
    }
    
    private String m_group;
    private String m_rpResourceLocation;
    private String m_expandedRpResourceLocation;

    AdminObjectInfo(String group, String rpResourceLocation, String expandedRpResourceLocation) {
        this.m_group = group;
        this.m_rpResourceLocation = rpResourceLocation;
        this.m_expandedRpResourceLocation = expandedRpResourceLocation;
    }

    public static CompositeType toCompositeType() {
        return cType_ ;
    }

    
    public CompositeData toCompositeData(CompositeType ct) {
        Object[] itemValues = new Object[] {m_group, m_rpResourceLocation, m_expandedRpResourceLocation};
        CompositeData cData = null;
        try {
            // Each value must be a String or null to match SimpleType.STRING; otherwise the
            // constructor throws OpenDataException, which is rethrown unchecked.
            cData = new CompositeDataSupport(cType_, itemNames_, itemValues);
        } catch (OpenDataException ode) {
            throw new RuntimeException(ode);
        }
        return cData;
    }
    
    public static AdminObjectInfo from(CompositeData cd) {
        if(cd == null) {
            return null;
        }
        
        // The casts assume the data came from toCompositeData; a missing key makes get throw
        // InvalidKeyException.
        return new AdminObjectInfo(
            (String) cd.get("group"),
            (String) cd.get("rpResourceLocation"),
            (String) cd.get("expandedRpResourceLocation")
            );
    }
    
    public String getGroup() {
        return m_group;
    } 
    
    public String getRpResourceLocation() {
        return m_rpResourceLocation;
    }
    
    public String getExpandedRpResourceLocation() {
        return m_expandedRpResourceLocation;
    }
}
