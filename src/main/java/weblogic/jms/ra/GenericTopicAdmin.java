/*
 * Administered topic object whose properties, JNDI Reference and ResourceAdapter association are
 * all stored and handled by TopicAdminBase; each override here forwards unchanged. The setters for
 * adapter name, group, resource location and resource adapter can throw ResourceException from the
 * base. getTopicName can throw JMSException, and getReference NamingException.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ResourceAdapter;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance holds only
 * base-class defaults until the setters fill it in.
 */
public final class GenericTopicAdmin extends TopicAdminBase implements GenericTopicAdminInterface {

	@Override
	public final String getAdapterName() {
		return super.getAdapterName();
	}

	@Override
	public final String getGroup() {
		return super.getGroup();
	}

	@Override
	public final String getRpResourceLocation() {
		return super.getRpResourceLocation();
	}

	@Override
	public final String getTopicName() throws JMSException {
		return super.getTopicName();
	}

	@Override
	public final Reference getReference() throws NamingException {
		return super.getReference();
	}

	@Override
	public final ResourceAdapter getResourceAdapter() {
		return super.getResourceAdapter();
	}

	@Override
	public final void setAdapterName(final String adapterName) throws ResourceException {
		super.setAdapterName(adapterName);
	}

	@Override
	public final void setGroup(final String group) throws ResourceException {
		super.setGroup(group);
	}

	@Override
	public final void setReference(final Reference ref) {
		super.setReference(ref);
	}

	@Override
	public final void setResourceAdapter(final ResourceAdapter resourceAdapter) throws ResourceException {
		super.setResourceAdapter(resourceAdapter);
	}

	@Override
	public final void setRpResourceLocation(final String rpResourceLocation) throws ResourceException {
		super.setRpResourceLocation(rpResourceLocation);
	}
}
