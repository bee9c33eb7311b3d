/*
 * Serves as a JNDI context for destinations that is also associated with a resource adapter and
 * can be referenced and serialized. Every method forwards to DestinationContextBase, so lookups,
 * bindings, environment handling, naming, reference keeping and the adapter association all happen
 * there. The only value this class supplies is the fixed "WL" argument given to the base
 * constructor.
 */
package weblogic.jms.ra;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;

/**
 * The implementation of the WLDestinationContext interface.
 * 
 * <P>This interface inherits the following JNDI interfaces:
 * <p><ul>
 * <li>Context
 * <li>Referenceable
 * <li>ResourceAdapterAssociation
 * <li>java.io.Serializable
 * <li>weblogic.jms.ra.api.events.DestinationContext
 * </ul>
 *
 */
public final class WLDestinationContext extends DestinationContextBase implements WLDestinationContextInterface {
    /**
     * The ctor.
     */
    public WLDestinationContext() {
        // Being public and without arguments, it can be created with no setup; the adapter name,
        // group, context location and resource adapter can be supplied afterwards through the
        // setters below.
        super("WL");
    }

    /**
     * The environment is kept by the base class; the return value is whatever the base returns for
     * the property.
     */
    public Object addToEnvironment(String propName, Object propVal)
        throws NamingException 
    {
        return super.addToEnvironment(propName, propVal);
    }

    /**
     * String and Name forms of each naming operation forward separately, so a change in lookup
     * behaviour belongs in DestinationContextBase, not here.
     */
    public Object lookup(String name) throws NamingException {
        return super.lookup(name);
    }

    public Object lookup(Name name) throws NamingException {
        return super.lookup(name);
    }

    public Object lookupLink(String name) throws NamingException {
        return super.lookupLink(name);
    }

    public Object lookupLink(Name name) throws NamingException {
        return super.lookupLink(name);
    }

    public Object removeFromEnvironment(String propName)
        throws NamingException {
        return super.removeFromEnvironment(propName);
    }

    public String composeName(String name, String prefix)
        throws NamingException {
        return super.composeName(name, prefix);
    }

    /**
     * Adapter name, group and context location are read from the base class, which holds the
     * values passed to the matching setters.
     */
    public String getAdapterName() {
        return super.getAdapterName();
    }

    public String getGroup() {
        return super.getGroup();
    }
    
    public String getNameInNamespace() throws NamingException {
        return super.getNameInNamespace();
    }

    public String getRpContextLocation() {
        return super.getRpContextLocation();
    }

    /**
     * The Hashtable is returned as the base class provides it, without conversion here.
     */
    public Hashtable getEnvironment() throws NamingException {
        return super.getEnvironment();
    }

    public Context createSubcontext(String name) throws NamingException {
        return super.createSubcontext(name);
    }

    public Context createSubcontext(Name name) throws NamingException {
        return super.createSubcontext(name);
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        return super.composeName(name, prefix);
    }

    public NameParser getNameParser(String name) throws NamingException {
        return super.getNameParser(name);
    }
    
    public NameParser getNameParser(Name name) throws NamingException {
        return super.getNameParser(name);
    }

    public NamingEnumeration list(String name) throws NamingException {
        return super.list(name);
    }

    public NamingEnumeration list(Name name) throws NamingException {
        return super.list(name);
    }

    public NamingEnumeration listBindings(String name)
        throws NamingException {
        return super.listBindings(name);
    }

    public NamingEnumeration listBindings(Name name)
        throws NamingException {
        return super.listBindings(name);
    }
    
    /**
     * The JNDI reference is held by the base class; setReference below forwards to the same place.
     */
    public Reference getReference() throws NamingException {
        return super.getReference();
    }

    /**
     * The resource adapter association is stored and read in the base class, paired with
     * setResourceAdapter below.
     */
    public ResourceAdapter getResourceAdapter() {
        return super.getResourceAdapter();
    }

    /**
     * Binding, rebinding, renaming and unbinding all change state only in DestinationContextBase;
     * any NamingException raised there passes through unchanged.
     */
    public void bind(String name, Object obj) throws NamingException {
        super.bind(name, obj);
    }

    public void bind(Name name, Object obj) throws NamingException {
        super.bind(name, obj);
    }

    public void close() throws NamingException {
        super.close();
    }

    public void destroySubcontext(String name) throws NamingException {
        super.destroySubcontext(name);
    }

    public void destroySubcontext(Name name) throws NamingException {
        super.destroySubcontext(name);
    }

    public void rebind(String name, Object obj) throws NamingException {
        super.rebind(name, obj);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        super.rebind(name, obj);
    }

    public void rename(String oldName, String newName)
        throws NamingException {
        super.rename(oldName, newName);
    }

    public void rename(Name oldName, Name newName)
        throws NamingException {
        super.rename(oldName, newName);
    }

    /**
     * These setters declare ResourceException, so a value rejected by the base class reaches the
     * caller as that checked exception.
     */
    public void setAdapterName(String rp) throws ResourceException {
        super.setAdapterName(rp);
    }

    public void setGroup(String group) throws ResourceException {
        super.setGroup(group);
    }

    public void setReference(Reference ref) {
        super.setReference(ref);
    }

    /**
     * Any ResourceException from the base, such as on a rejected adapter, passes through
     * unchanged.
     */
    public void setResourceAdapter(ResourceAdapter ra)
        throws ResourceException {
        super.setResourceAdapter(ra);
    }

    public void setRpContextLocation(String loc) throws ResourceException {
        super.setRpContextLocation(loc);
    }

    public void unbind(String name) throws NamingException {
        super.unbind(name);
    }

    /**
     * The last of the Name-based forms; like its String twin above it only forwards to the base
     * class.
     */
    public void unbind(Name name) throws NamingException {
        super.unbind(name);
    }

}
