/*
 * Base for adapter objects that gives each one a readable, unique ID and forwards its logging
 * calls to a lazily fetched RALogger. The ID is fixed in the constructor from the type name, a
 * per-VM host and UID prefix, and a counter. Each logging method passes this object to the logger,
 * so log lines carry the ID through toString.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.rmi.server.UID;

abstract class raObject implements RALog {

    raObject()
    {
	// getTypeName can be overridden and runs here, before the subclass's fields are set, so an
	// override must not read them. An instance of a class named Foo gets an ID of the form
	// OracleJMSConnector.Foo.<host>.<uid>.<n>.
	m_id = "OracleJMSConnector." + getTypeName() + "." +
                	hostDotUID + "." + nextID();
    }

    /**
     * Static and synchronized, so objects built at the same time get distinct numbers; the first
     * ID is 1. The count restarts in each VM, and the UID part of hostDotUID keeps IDs apart
     * across VMs.
     */
    private static synchronized long nextID()
    {
	id_cnt += 1;
	return id_cnt;
    }

    public String toString()
    {
	return getID();
    }

    final String getID()
    {
	return m_id;
    }

    // Host name and a unique id, shared by all ids created in this VM
    private static final String hostDotUID;
    static {
	// If the host lookup fails the prefix falls back to this name, and the UID still tells VMs on
	// the same host apart.
	String host = "localhost";
	String uid = new UID().toString();
	try {
	  host = InetAddress.getLocalHost().getHostName();
	}
	catch (java.lang.Throwable ex) {
	   System.err.println("getHostTimePrefix");
	}
	hostDotUID = host + "." + uid;
    }

    public RALogger getLogger() {
	    // m_logger is transient, so a deserialized object starts with null here and fetches the
	    // default logger on first use.
	    if ((m_logger == null) &&
		(m_logger == null))
		m_logger = RALogger.getDefaultLogger();
	    return m_logger;
    }

    public void enterMajor(String func)
    {
    	// Like the other forwarding methods, this passes this object as the source so the logger
    	// can tag the entry with the ID.
    	getLogger().enterMajor(this,func);
    }

    public void enterMajor(String func,String msg)
    {
    	getLogger().enterMajor(this,func,msg);
    }

    public void enterMajor(String func,Object  param1)
    {
    	getLogger().enterMajor(this,func,param1);
    }

    public void enterMajor(String func,Object  param1, Object  param2)
    {
    	getLogger().enterMajor(this,func,param1,param2);
    }

    public void exitMajor(String func)
    {
    	getLogger().exitMajor(this,func);
    }

    public void exitMajor(String func,Object  result)
    {
    	getLogger().exitMajor(this,func,result);
    }

    public void enterMinor(String func)
    {
    	getLogger().enterMinor(this,func);
    }

    public void enterMinor(String func,String msg)
    {
    	getLogger().enterMinor(this,func,msg);
    }

    public void enterMinor(String func,Object  param1)
    {
    	getLogger().enterMinor(this,func,param1);
    }

    public void enterMinor(String func,Object  param1, Object  param2)
    {
    	getLogger().enterMinor(this,func,param1,param2);
    }

    public void exitMinor(String func)
    {
    	getLogger().exitMinor(this,func);
    }

    public void exitMinor(String func,Object  result)
    {
    	getLogger().exitMinor(this,func,result);
    }

    public void createMsg(String func,Object  msg)
    {
    	getLogger().createMsg(this,func,msg);
    }

    public void destroyMsg(String func,Object  msg)
    {
    	getLogger().destroyMsg(this,func,msg);
    }

    public void config(String msg) {
    	// The only forwarding method that passes no source object, so this entry carries no ID.
    	getLogger().config(msg);
    }

    public void config(String paramname, String paramvalue) {
    	getLogger().config(this,paramname,paramvalue);
    }

    public void warn(String func,Object o) {
	getLogger().warn(this,func,o);
    }

    public void warn(String func,Object o1, Object o2) {
	getLogger().warn(this,func,o1,o2);
    }

    public void throwing(String func,Throwable thrown) {
	getLogger().throwing(this,func,thrown);
    }

    public void debug(String func,Object o) {
	getLogger().debug(this,func,o);
    }

    public void debug(String func,Object o1, Object o2) {
	getLogger().debug(this,func,o1,o2);
    }

    public void debug(String func,Object o1, Object o2, Object o3) {
	getLogger().debug(this,func,o1,o2,o3);
    }

    public void debug(String func,Object o1, Object o2, Object o3,Object o4) {
	getLogger().debug(this,func,o1,o2,o3,o4);
    }

    public void exdebug(String func,String msg, Throwable thrown) {
	getLogger().exdebug(this,func,msg,thrown);
    }

    public void ltdebug(String func, Object o1) {
	getLogger().ltdebug(this,func,o1);
    }

    public void ltdebug(String func, Object o1,Object o2) {
	getLogger().ltdebug(this,func,o1,o2);
    }

    public void condebug(String func, Object o1) {
	getLogger().condebug(this,func,o1);
    }

    public void condebug(String func, Object o1,Object o2) {
	getLogger().condebug(this,func,o1,o2);
    }

    public void condebug(String func, Object o1,Object o2,Object o3) {
	getLogger().condebug(this,func,o1,o2,o3);
    }

    public void txdebug(String func) {
	getLogger().txdebug(this,func);
    }

    public void txdebug(String func, Object o1) {
	getLogger().txdebug(this,func,o1);
    }

    public void txdebug(String func, Object o1,Object o2) {
	getLogger().txdebug(this,func,o1,o2);
    }

    public void txdebug(String func, Object o1,Object o2,Object o3) {
	getLogger().txdebug(this,func,o1,o2,o3);
    }

    public void txdebug(String func, Object o1,Object o2,Object o3,Object o4) {
	getLogger().txdebug(this,func,o1,o2,o3,o4);
    }

    /**
     * Static, so it is neither serialized nor reset by deserialization.
     */
    private static long id_cnt = 0;
    /**
     * Written by default serialization, so a deserialized object keeps the ID it was created with
     * and takes no new counter value.
     */
    private final String m_id;
    transient RALogger m_logger = null;

    String getTypeName()
    {
	return getClass().getSimpleName();
    }

    /**
     * Default serialization writes m_id only; m_logger is transient and skipped.
     */
    private void writeObject(ObjectOutputStream out)
	throws IOException
    {
	out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
    {
	// m_logger comes back null and is rebuilt by getLogger on the first logging call.
	in.defaultReadObject();
    }
}
