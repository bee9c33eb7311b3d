/*
 * Gathers static helpers that register and unregister JMX beans on a given MBeanServer, plus name
 * constants and quoting of ObjectName property values. Each register and unregister method is
 * static synchronized, so all of them serialize on the JMXSupport class lock for every caller.
 */
package weblogic.jms.ra;

import java.util.ArrayList;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.modelmbean.ModelMBean;

class JMXSupport
{

    static final String RESOURCE_ADAPTER_JMX_TYPE = "OracleJMSConnector";

    static final String ENDPOINT_JMX_TYPE = "OracleJMSConnector_ENDPOINT";

    static final String CATEGORY = "GJRA_MGT_CATEGORY";
    static final String GENERIC = "GENERIC";
    static final String COMMON_ADMIN_CATEGORY = "COMMON_ADMIN";
    static final String OJMS_ADMIN_CATEGORY = "OJMS_ADMIN";


    /**
     * The name is the server's default domain joined directly to objectNameStr with no separator,
     * so objectNameStr must contain the colon; starting it with ':' keeps the default domain as
     * the name's domain.
     */
    static synchronized ObjectName registerMBean(
        MBeanServer mbean_server, 
        Object beanProvider,
        String objectNameStr) throws Exception {
        String domain = mbean_server.getDefaultDomain();
        
        ModelMBean mbean = null;
      
        ObjectInstance objInst = mbean_server.registerMBean(mbean, new ObjectName(domain+objectNameStr));
        return objInst.getObjectName();
    }


    static synchronized void unregisterMBean(
        MBeanServer mbean_server,
        ObjectName name) throws Exception {
        // Unregistering a name that is not registered does nothing and raises no error.
        if(mbean_server.isRegistered(name)) {
            mbean_server.unregisterMBean(name);
        }
    }

    /**
     * Unlike registerMBean, the name string is used exactly as given, with no default domain in
     * front.
     */
    static synchronized ObjectName registerMXBean(
        MBeanServer mbean_server,
        String objNameStr,
        Object managementObject,
        Class mxBeanClass) throws Exception
    {
        Object mbean = null;

        ObjectName name = new ObjectName(objNameStr);

        ObjectInstance objInst = mbean_server.registerMBean(mbean, name);
        return objInst.getObjectName();
    }


    static synchronized void unregisterMXBean(
        MBeanServer mbean_server,
        ObjectName name) throws Exception {
        if (mbean_server.isRegistered(name)) {
            mbean_server.unregisterMBean(name);
        }
    }

    static synchronized void unregisterMXBeans(
        ArrayList mbeanList,
        ResourceAdapterImpl ra,
        String funcName) throws Exception {

        // Unregister the JMX MBeans & MXBeans in the given list
        ArrayList list = (ArrayList)mbeanList.clone();
        // The caller's list is emptied before any unregistration and the loop walks the copy, so
        // the list ends up empty even if an element fails or the loop throws.
        mbeanList.clear();
        for (Object obj : list)
        {
            // Each element must be an ObjectName; any other element throws ClassCastException
            // here, outside the try, which ends the loop and leaves the remaining names
            // registered.
            ObjectName name = (ObjectName) obj;
            if(ra.mbean_server.isRegistered(name)) {
                // A bean removed between isRegistered and unregisterMBean causes
                // InstanceNotFoundException, which is logged at debug level; any other Throwable
                // goes to ra.throwing, and in both cases the loop goes on to the next name.
                try {
                    ra.mbean_server.unregisterMBean(name);
                }
                catch (InstanceNotFoundException notFoundEx) {
                    // log it and move on.
                    ra.debug(funcName, "Failed to unregister, MBean (" + name + ") not found.");
                } catch (Throwable t) {
                    ra.throwing(funcName, t);
                }
            }

        }
    }

    
    // ObjectName property values must be quoted if they contain
    // ',', '=', '"', '*', '?', or ':' --> available by simple regexp test.
    static String quoteIfNecessary(String value) 
    {
        String retval = value;
        if (null != value && 
            value.matches(".*[,=:\"*?].*"))
        {
            // For example, "a,b" contains a comma, so it comes back wrapped in double quotes;
            // "queue1" matches none of the characters and is returned as is, and null is returned
            // as null.
            retval = ObjectName.quote(value);
        }

        return retval;
    }
    
}
