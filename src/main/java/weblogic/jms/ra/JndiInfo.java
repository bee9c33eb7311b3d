/*
 * Holds a JNDI location string and its environment properties exactly as given, keeping the map
 * reference without copying it.
 */
package weblogic.jms.ra;

import java.util.Map;

public final class JndiInfo {

   final String location;
   final Map<String, String> props;

   public JndiInfo(String location, Map<String, String> props) {
       this.location = location;
       this.props = props;
   }
}
