/*
 * Provides a JNDI Context for destinations, tied to a JCA ResourceAdapter and carrying
 * adapter-name, group and location settings. The public no-argument constructor passes "Generic"
 * to DestinationContextBase. Every other method is a final override that forwards its arguments
 * unchanged to that base class, so naming operations, environment handling and the stored settings
 * all live there. Setters declare ResourceException and naming calls declare NamingException, so
 * failures from the base surface through those types.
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

public final class GenericDestinationContext extends DestinationContextBase implements GenericDestinationContextInterface {
    /**
     * Public and argument-free, so it can be created reflectively as a JavaBean. The "Generic"
     * label is the same one GenericManagedConnectionFactory gives its own base.
     */
    public GenericDestinationContext() {
        super("Generic");
    }

    /**
     * Environment changes go to the base class. Under the Context contract, the returned Object is
     * the previous value for that property, or null.
     */
    public final Object addToEnvironment(String propName, Object propVal) throws NamingException {
        return super.addToEnvironment(propName, propVal);
    }

    /**
     * The String and Name lookups, and the lookupLink pair, each forward separately, so the base
     * handles both name forms.
     */
    public final Object lookup(String name) throws NamingException {
        return super.lookup(name);
    }

    public final Object lookup(Name name) throws NamingException {
        return super.lookup(name);
    }

    public final Object lookupLink(String name) throws NamingException {
        return super.lookupLink(name);
    }

    public final Object lookupLink(Name name) throws NamingException {
        return super.lookupLink(name);
    }

    public final Object removeFromEnvironment(String propName) throws NamingException {
        return super.removeFromEnvironment(propName);
    }

    public final String composeName(String name, String prefix) throws NamingException {
        return super.composeName(name, prefix);
    }

    public final String getAdapterName() {
        return super.getAdapterName();
    }

    public final String getGroup() {
        return super.getGroup();
    }

    public final String getNameInNamespace() throws NamingException {
        return super.getNameInNamespace();
    }

    public final String getRpContextLocation() {
        return super.getRpContextLocation();
    }

    public final Hashtable getEnvironment() throws NamingException {
        return super.getEnvironment();
    }

    /**
     * The subcontext, bind, rebind, rename and unbind calls change nothing in this class. Whether
     * each is supported or throws NamingException is decided in DestinationContextBase.
     */
    public final Context createSubcontext(String name) throws NamingException {
        return super.createSubcontext(name);
    }

    public final Context createSubcontext(Name name) throws NamingException {
        return super.createSubcontext(name);
    }

    public final Name composeName(Name name, Name prefix) throws NamingException {
        return super.composeName(name, prefix);
    }

    public final NameParser getNameParser(String name) throws NamingException {
        return super.getNameParser(name);
    }

    public final NameParser getNameParser(Name name) throws NamingException {
        return super.getNameParser(name);
    }

    public final NamingEnumeration list(String name) throws NamingException {
        return super.list(name);
    }

    public final NamingEnumeration list(Name name) throws NamingException {
        return super.list(name);
    }

    public final NamingEnumeration listBindings(String name) throws NamingException {
        return super.listBindings(name);
    }

    public final NamingEnumeration listBindings(Name name) throws NamingException {
        return super.listBindings(name);
    }

    public final Reference getReference() throws NamingException {
        return super.getReference();
    }

    /**
     * getResourceAdapter and setResourceAdapter implement ResourceAdapterAssociation, and any
     * ResourceException from the setter comes from the base.
     */
    public final ResourceAdapter getResourceAdapter() {
        return super.getResourceAdapter();
    }

    public final void bind(String name, Object value) throws NamingException {
        super.bind(name, value);
    }

    public final void bind(Name name, Object value) throws NamingException {
        super.bind(name, value);
    }

    public final void close() throws NamingException {
        super.close();
    }

    public final void destroySubcontext(String name) throws NamingException {
        super.destroySubcontext(name);
    }

    public final void destroySubcontext(Name name) throws NamingException {
        super.destroySubcontext(name);
    }

    public final void rebind(String name, Object value) throws NamingException {
        super.rebind(name, value);
    }

    public final void rebind(Name name, Object value) throws NamingException {
        super.rebind(name, value);
    }

    public final void rename(String oldName, String newName) throws NamingException {
        super.rename(oldName, newName);
    }

    public final void rename(Name oldName, Name newName) throws NamingException {
        super.rename(oldName, newName);
    }

    /**
     * The adapter name, group and location setters each forward to the base and may throw
     * ResourceException from there. The matching getters above also read through the base.
     */
    public final void setAdapterName(String adapterName) throws ResourceException {
        super.setAdapterName(adapterName);
    }

    public final void setGroup(String group) throws ResourceException {
        super.setGroup(group);
    }

    public final void setReference(Reference reference) {
        super.setReference(reference);
    }

    public final void setResourceAdapter(ResourceAdapter resourceAdapter) throws ResourceException {
        super.setResourceAdapter(resourceAdapter);
    }

    public final void setRpContextLocation(String location) throws ResourceException {
        super.setRpContextLocation(location);
    }

    public final void unbind(String name) throws NamingException {
        super.unbind(name);
    }

    public final void unbind(Name name) throws NamingException {
        super.unbind(name);
    }
}
