/*
 * Writes diagnostic text for arbitrary objects into a StringBuilder. Each call into the inspected
 * object is guarded, so a failing toString, getter or iterator leaves a marker such as "threw" or
 * "is inaccessible" instead of an exception. emitObject is the main entry point: it writes the
 * object's toString form, then an optional type-specific section chosen by emitSpecial, then the
 * class, class loader, sorted interfaces and identity hash code. Values under keys in the shared
 * hidden set, and every Subject, are replaced by "<hidden>". Maps that may hold such keys, or that
 * refer back to themselves, go through a hand-written walker that tracks the maps being visited on
 * a stack.
 */
package weblogic.jms.ra;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.jms.JMSException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.security.auth.Subject;
import javax.transaction.xa.Xid;

/**
* Utility methods to emit nice representations of objects to a StringBuilder.
* These methods should be prepared to deal with and ignore errors.
*/

final class
Format {

/**
 * Counts occurrences by searching again from just past the previous hit; starting pos at -1 makes
 * the first search begin at index 0. Example: "a'b'c" with '\'' finds index 1, then 3, then -1,
 * and returns 2.
 */
private static int
charCount(String s, char c) {
    int count = 0;
    int pos = -1;

    while (true) {
        pos = s.indexOf(c, pos + 1);
        if (pos < 0) return count;
        ++count;
    }
}

/**
 * A null string is written as the bare word null, with no quotes, so it cannot be confused with
 * the text "null". Otherwise the text is wrapped in single quotes, with a count prefix when it
 * holds quotes of its own. Example: it's becomes (numEmbeddedQuotes=1) 'it's'.
 */
private static void
emitString(StringBuilder sb, String s) {
    if (s == null)
        sb.append("null");
    else {
        // add a special note if the string contains embedded quote chars
        int count = charCount(s, '\'');
        if (count != 0) sb.append("(numEmbeddedQuotes=").append(count).append(") ");

        sb.append("'").append(s).append("'");
    }
}

// keys whose values may contain "sensitive" information, like a user name
// or a password, and so are never written out
static final HashSet<String> hidden = new HashSet<String>();
static {
    // Entries are stored lower-cased and every lookup lower-cases the key first, so matching
    // ignores case: "Password" and "USER" are hidden too.
    hidden.add("java.naming.security.principal".toLowerCase());
    hidden.add("java.naming.security.credentials".toLowerCase());
    hidden.add("username");
    hidden.add("user");
    hidden.add("password");
    hidden.add("pass");
}

/**
 * Starts the recursive check with an empty stack of ancestor maps.
 */
private static boolean
mightContainHidden(Map map) {
    return mightContainHidden(map, new Stack<Map>());
}

/**
 * Returns true if this map has a String key in hidden, or if any map nested in its values does at
 * any depth. It also returns true if a nested map is already on the stack (a cycle) or if anything
 * throws. True only means the caller must use the guarded rendering. Non-String keys are never
 * matched. The stack holds the chain of maps from the top one down to the current one, and it is
 * popped only on the false path, because any true result ends the whole walk.
 */
private static boolean
mightContainHidden(Map map, Stack<Map> stack) {
    try {
        // check for any of the special sensitive keys
        for (Object keyObj : map.keySet()) {
            if (keyObj instanceof String) {
                String s = (String)keyObj;
                if (hidden.contains(s.toLowerCase())) {
                    return true;
                }
            }
        }
        // check for embedded maps, that might lead to infinite recursion
        stack.push(map);
        // This map is pushed before its values are scanned, so a child that refers back to it, or
        // to any ancestor, is caught as a cycle.
        l1:
        for (Object valueObj : map.values()) {
            if (valueObj instanceof Map) {
                Map m = (Map)valueObj;
                // look for an infinite recursion
                for (Map curr : stack) {
                    // Uses identity, not equals, so two distinct maps with equal contents are not
                    // taken for a cycle.
                    if (m == curr) {
                        // infinite recursion detected
                        return true; // found
                    }
                }
                // does the embedded map contain a problem key?
                if (mightContainHidden(m, stack)) {
                    // the embedded hashmap has a problem
                    return true;
                }
                else continue l1;
            }
        }
        // This balancing pop on the clean path means sibling maps at the same level see only their
        // real ancestors.
        stack.pop();
        return false; // not found
    }
    catch (Throwable t) {
        // Any failure while probing counts as a possible problem and sends the caller to the
        // guarded rendering.
        return true; // could have a problem
    }
}

/**
 * Produces text in the usual "{k=v, k2=v2}" map layout, but hides sensitive values and replaces
 * self-references and failures with markers.
 */
private static String
emulatedToString(Map map) {
    StringBuilder sb = new StringBuilder();
    emulatedToString(sb, map, new Stack<Map>());
    return sb.toString();
}

/**
 * Writes one level of the map; a map-valued entry recurses with this map pushed on the stack.
 * Example: iterating user first, {user=bob, m=<the same map>} becomes {user=<hidden>,
 * m=<infinite-recursion>}, because the value of m is identical to the map already on the stack.
 */
private static void
emulatedToString(StringBuilder sb, Map map, Stack<Map> stack) {

    boolean firstPair = true;

    sb.append("{");
    try {
        for (Object object : map.entrySet()) {
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>)object;

            // The separator goes before every pair except the first, so no trailing comma is left.
            if (firstPair) firstPair = false;
            else sb.append(", ");

            // explicitly ignore any value for special troublesome keys, according to the following ...

            boolean hide = false;
            String key;

            // If reading the key throws, the key is shown as <threw> and its value is hidden,
            // because there is no way to tell whether it was sensitive.
            try {
                Object keyObj;

                keyObj = entry.getKey();
                if (keyObj == null) key = "null";
                else {
                    // Only String keys are looked up in hidden; other keys are printed with
                    // toString and never hide their value.
                    if (keyObj instanceof String) {
                        key = (String)keyObj;
                        hide = hidden.contains(key.toLowerCase());
                    }
                    else key = keyObj.toString();
                }
            }
            catch (Throwable t) { hide=true; key = "<threw>"; } // better safe than sorry

            sb.append(key).append("=");

            if (hide) {
                sb.append(HIDDEN);
                continue;
            }

            // write out the value

            Object valueObj;
            try {
                valueObj = entry.getValue();
                if (valueObj == null) {
                    sb.append("null");
                }
                else if (!(valueObj instanceof Map)) {
                    sb.append(valueObj.toString());
                }
                else {
                    // first check for an infinite loop on this table
                    stack.push(map);
                    // The current map is pushed before the cycle check, so a value that refers
                    // directly to its own map is caught.
                    boolean infrecursion = false;
                    Map m = (Map)valueObj;
                    for (Map map2 : stack) {
                        if (m==map2) {
                            sb.append("<infinite-recursion>");
                            infrecursion = true;
                            break; // found infinite recursion
                        }
                    }
                    if (!infrecursion) emulatedToString(sb, m, stack);
                    // perform balancing pop regardless
                    stack.pop();
                }
            }
            catch (Throwable t) { sb.append("<threw>"); } // better safe than sorry
        }
    }
    catch (Throwable t) { emitString(sb, "<threw:remainder-skipped>"); }
    // The closing brace is added even after an outer failure, so the braces always stay balanced.
    sb.append("}");
}

/**
 * Appends "toString: " plus the quoted text, or "toString threw" or "toString is null" when the
 * object's toString fails or returns null. A Subject is never asked for its toString. A map that
 * mightContainHidden flags is rendered by emulatedToString instead.
 */
static void
emitToString(StringBuilder sb, Object object) {

    String s;

    sb.append("toString");

    if (object instanceof Subject) {
        sb.append(": ");
        // note that the Subject.toString() variants contain all kinds
        // of internal information that we would normally want to protect

        s = HIDDEN;
    }
    else {

        // Check that we are not dealing with a hash map that has sensitive
        // or problem keys. There is no way to cleanly handle the case
        // where the user provided a custom Map replacement that
        // conditionally behaves differently based on any number
        // of special circumstances.

        Map map;
        // The assignment inside the condition runs only when the object is a Map, so map is always
        // set when this branch is taken.
        if ((object instanceof Map) && mightContainHidden((map=(Map)object))) {
            sb.append(": ");
            s = emulatedToString(map);
        }

        else {
            // The ": " separator is written only after toString succeeds with a non-null result,
            // so the failure forms read "toString threw" and "toString is null".
            try { s = object.toString(); } catch (Throwable t) { sb.append(" threw"); return; }
            if (s == null) { sb.append(" is null"); return; }
            sb.append(": ");
        }
    }

    // All three paths end here, so even the hidden marker and the emulated map text are quoted and
    // get an embedded-quote count.
    emitString(sb, s);
}

/**
 * One indentation step of three spaces; each nested section adds one step.
 */
static final String STD_INDENT = "   ";
static final String STD_INDENT2 = STD_INDENT + STD_INDENT;
static final String HIDDEN = "<hidden>";

/**
 * Writes each throwable in the cause chain at the same indent, with its stack frames one step
 * deeper. Every entry after the first is prefixed "Caused by: ". The next link is getCause; only
 * when that is null does it fall back to the linked exception of a JMSException, then of a
 * ResourceException.
 */
static void
emitThrowable(StringBuilder sb, String indent, Throwable t) {

    String indent2 = indent + STD_INDENT;
    boolean first = true;
    Throwable temp;

    for ( ; t != null; t = temp) {
        sb.append(indent);

        if (!first) sb.append("Caused by: ");
        first = false;

        String s = null;
        try { s = t.toString(); } catch (Throwable x) { s = null; }
        // If toString throws or returns null, the class name is written instead.
        sb.append(s==null?t.getClass().getName():s);
        sb.append("\n");

        // appears to deliver the same stuff as a
        // print_stack_trace() into a String via a printWriter
        StackTraceElement[] ste = t.getStackTrace();
        for (int i=0 ; i < ste.length; ++i) {
            sb.append(indent2).append("at ").append(ste[i].toString()).append("\n");
        }

        // Look first for the standard Java cause, then for the linked
        // exception of JMS and resource exceptions.
        if ((temp=t.getCause())==null) {
            if (t instanceof JMSException) {
                temp = ((JMSException)t).getLinkedException();
            }
            if (temp==null && (t instanceof ResourceException)) {
                temp = ((ResourceException)t).getLinkedException();
            }
        }
    }
}

/**
 * Writes one quoted element per line; a null element is written as null.
 */
private static void
emitStringArray(StringBuilder sb, String indent, String[] sa) {
    for (String s : sa) {
        sb.append(indent); emitString(sb, s); sb.append("\n");
    }
}

/**
 * Reports only the size, never the elements.
 */
private static void
emitSet(StringBuilder sb, String indent, Set s) {
    sb.append(indent).append("size");
    int size;
    try { size = s.size(); } catch(Throwable t) { sb.append(" is inaccessible\n"); return; }
    sb.append(": ").append(size).append("\n");
}

/**
 * Writes the connection manager as a nested object section, then the connection type through
 * JMStype's toString. If that step throws, the line ends as "connection type is inaccessible".
 */
private static void
emitCRI(StringBuilder sb, String indent, ConnectionRequestInfoImpl cro) {
    sb.append(indent).append("connection manager:\n");
    // Passing false skips emitSpecial for the manager, so its section holds only toString, class
    // details and identity hash.
    emitObject(sb, indent+STD_INDENT, cro.getConnectionManager(), false);
    sb.append(indent).append("connection type");
    String type;
    try {
        type = new JMStype(cro.getConnectionType()).toString();
    }
    catch(Throwable t) { sb.append(" is inaccessible\n"); return; }
    sb.append(": ").append(type).append("\n");
}

/**
 * Writes the format id in decimal and hex, then gtid and bqual as lowercase hex followed by their
 * byte count. Example: the bytes {0x0A, 0xFF} are written as 0aff (2 bytes).
 */
private static void
emitXid(StringBuilder sb, String indent, Xid xid) {
    sb.append(indent).append("formatID: ");
    try {
        int formatID = xid.getFormatId();
        sb.append(formatID).append(" (0x").append(Integer.toHexString(formatID)).append(")\n");
    }
    catch (Throwable t) { sb.append("threw\n"); }

    // Two passes share one formatting body: pass 1 reads the global transaction id, pass 2 the
    // branch qualifier. The labels are padded so their colons line up.
    for (int pass=1; pass <= 2; ++pass) {
        sb.append(indent).append(pass==1?"    gtid: ":"   bqual: ");
        try {
            byte[] b = pass==1?xid.getGlobalTransactionId():xid.getBranchQualifier();
            if (b==null) sb.append("null\n");
            else {
                for (int i = 0; i < b.length; ++i) {
                    // Masking with 0xFF maps a negative byte to 0..255, so byte -1 is written as
                    // ff rather than ffffffff.
                    int value = b[i] & 0xFF;
                    // Values up to 0xF get a leading zero so every byte takes exactly two hex
                    // digits; 0x0A is written as 0a.
                    if (value <= 0xF) sb.append("0");
                    sb.append(Integer.toHexString(value));
                }
                sb.append(" (");
                sb.append(b.length);
                sb.append(" bytes)\n");
            }
        }
        catch (Throwable t) { sb.append("threw\n"); }
    }
}

/**
 * Appends the value for key after the caller has already written the key and colon. Strings are
 * quoted through emitString and other values go through emitToString. A null or absent value is
 * written as null. A failing get writes ".get(key) threw" and ends the line.
 */
private static void
emitMapValue(StringBuilder sb, String indent, Map map, Object key) {
    Object value;

    try {
        value = map.get(key);
    }
    catch (Throwable t) { sb.append(" .get(key) threw\n"); return; }

    if (value==null) {
        sb.append(" null");
    } else
    if (value instanceof String) {
        sb.append(" ");
        emitString(sb, (String)value);
    } else {
        sb.append(" ");
        emitToString(sb, value);
    }
    sb.append("\n");
}

/**
 * Writes one entry per line. String keys are collected in a TreeSet, so they appear in sorted
 * order; non-String keys follow in the map's own iteration order.
 */
private static void
emitMap(StringBuilder sb, String indent, Map map) {

    try {
        // The String keys are emitted first, in sorted order; all
        // other keys follow in the map's own order.

        TreeSet<String> stringKeys = new TreeSet<String>();
        Vector<Object> objectKeys = new Vector<Object>();
        for (Object keyObj : map.keySet()) {
            if (keyObj instanceof String) stringKeys.add((String)keyObj);
            else objectKeys.add(keyObj);
        }

        // string keys ...

        for (String key : stringKeys) {
            sb.append(indent);
            emitString(sb, key);
            sb.append(":");

            // explicitly ignore any for special troublesome keys, according to the following ...
            if (hidden.contains(key.toLowerCase())) {
                sb.append(" ").append(HIDDEN).append("\n");
            }

            else emitMapValue(sb, indent, map, key);
        }

        // object keys ...

        for (Object keyObj : objectKeys) {
            // A null key is written bare; other keys go through emitToString, which hides a
            // Subject key and routes a map key to the guarded rendering.
            sb.append(indent); if (keyObj == null) sb.append("null"); else emitToString(sb, keyObj); sb.append(":");
            emitMapValue(sb, indent, map, keyObj);
        }
    }
    catch (Throwable t) { sb.append("[error emitting map]"); } // better safe than sorry
}

/**
 * Walks c and then each superclass, adding every interface by name and recursing into its
 * superinterfaces. The containsKey check stops an interface reached by several paths from being
 * visited again.
 */
private static void
getInterfaces(Class c, TreeMap<String, Class> interfaces) {
    for ( ; ; ) {
        Class[] c2 = c.getInterfaces();
        for (Class c3 : c2) {
            if (!interfaces.containsKey(c3.getName())) {
                interfaces.put(c3.getName(), c3);
                getInterfaces(c3, interfaces);
            }
        }
        if ((c = c.getSuperclass()) == null) break;
    }
}

/**
 * Keying the TreeMap by fully qualified name makes emitInterfaces list the interfaces
 * alphabetically. When c is itself an interface, it is included too.
 */
private static TreeMap<String, Class>
getInterfaces(Class c) {
    TreeMap<String, Class> classes = new TreeMap<String, Class>();
    if (c.isInterface()) classes.put(c.getName(), c);
    getInterfaces(c, classes);
    return classes;
}

/**
 * Writes "classloader." followed by the loader's toString form, giving "classloader.toString:
 * '...'". A null loader, as returned for bootstrap classes, is written as "classloader is null".
 */
static void
emitClassLoader(StringBuilder sb, String indent, Class c) {

    ClassLoader cl;

    sb.append(indent).append("classloader");
    try {
        // getClassLoader can throw a SecurityException under a security manager; any failure here
        // is written as "is inaccessible".
        cl = c.getClassLoader();
    }
    catch (Throwable t) { sb.append(" is inaccessible"); sb.append("\n"); return; }
    if (cl == null) sb.append(" is null");
    else {
        sb.append(".");
        emitToString(sb, cl);
    }
    sb.append("\n");
}

static void
emitInterfaces(StringBuilder sb, String indent, Class c) {

    sb.append(indent).append("interfaces");
    String indent2 = indent+STD_INDENT;
    TreeMap<String, Class> map;
    try { map = getInterfaces(c); } catch(Throwable t) { sb.append(" are inaccessible\n");  return; }
    sb.append(":\n");
    for (Iterator<Map.Entry<String, Class>> it = map.entrySet().iterator(); it.hasNext(); ) {
        Map.Entry<String, Class> entry = it.next();
        sb.append(indent2).append("interface: ").append(entry.getKey()).append("\n");
        emitClassLoader(sb, indent2, entry.getValue());
    }
}

/**
 * Writes the class name, its loader, then every interface together with that interface's own
 * loader.
 */
static void
emitClass(StringBuilder sb, String indent, Class c) {
    sb.append(indent).append("class: ").append(c.getName()).append("\n");
    emitClassLoader(sb, indent, c);
    emitInterfaces(sb, indent, c);
}

/**
 * Adds at most one type-specific section, chosen by the first test that matches, so the order
 * matters: Hashtable is tested before Map and gets its own heading, though both use emitMap. An
 * object that matches none of the tests adds nothing.
 */
static void
emitSpecial(StringBuilder sb, String indent, Object value) {
    if (value instanceof ActivationSpecImpl) {
        sb.append(indent).append("ActivationSpecImpl value:\n");
        ((ActivationSpecImpl)value).dump(sb, indent+STD_INDENT);
    }
    else
    if (value instanceof ConnectionRequestInfoImpl) {
        sb.append(indent).append("CRI value:\n");
        emitCRI(sb, indent+STD_INDENT, (ConnectionRequestInfoImpl)value);
    }
    else
    if (value instanceof ConnectionEvent) {
        sb.append(indent).append("ConnectionEvent value:\n");
        emitConnectionEvent(sb, indent+STD_INDENT, (ConnectionEvent)value);
    }
    else
    if (value instanceof Hashtable) {
        sb.append(indent).append("HashTable value:\n");
        emitMap(sb, indent+STD_INDENT, (Map)value);
    }
    else
    if (value instanceof Xid) {
        sb.append(indent).append("Xid value:\n");
        emitXid(sb, indent+STD_INDENT, (Xid)value);
    }
    else
    if (value instanceof Map) {
        sb.append(indent).append("Map value:\n");
        emitMap(sb, indent+STD_INDENT, (Map)value);
    }
    else
    if (value instanceof Set) {
        sb.append(indent).append("Set value:\n");
        emitSet(sb, indent+STD_INDENT, (Set)value);
    }
    else
    if (value instanceof String[]) {
        sb.append(indent).append("String[] value:\n");
        emitStringArray(sb, indent+STD_INDENT, (String[])value);
    }
}

/**
 * The handle, exception and id parts are each guarded on their own. A failure in the first two
 * breaks out of its labeled block and goes on to the next part; a failure reading the id ends the
 * method.
 */
private static void
emitConnectionEvent(StringBuilder sb, String indent, ConnectionEvent event) {

    sb.append(indent).append("connection handle");
    handle: {
        Object ch;
        try { ch = event.getConnectionHandle(); }
        catch (Throwable t) { sb.append(" is inaccessible\n"); break handle; }
        if (ch == null) sb.append(" is null\n");
        else {
            sb.append(":\n");
            emitObject(sb, indent+STD_INDENT, ch, false);
        }
    }

    sb.append(indent).append("exception");
    exception: {
        Exception e;
        try { e = event.getException(); }
        catch (Throwable t) { sb.append(" is inaccessible\n"); break exception; }
        if (e == null) sb.append(" is null\n");
        else {
            sb.append(":\n");
            emitThrowable(sb, indent+STD_INDENT, e);
        }
    }

    sb.append(indent).append("id");
    int id;
    try { id = event.getId(); }
    catch (Throwable t) { sb.append(" is inaccessible\n"); return; }
    sb.append(": ").append(id).append(" (");
    String s = null;
    // Turns the id into its constant name; any other number is written as, for example, "id: 99
    // (invalid id value)".
    switch (id) {
    case ConnectionEvent.CONNECTION_ERROR_OCCURRED:
        s = "CONNECTION_ERROR_OCCURRED"; break;
    case ConnectionEvent.CONNECTION_CLOSED:
        s = "CONNECTION_CLOSED"; break;
    case ConnectionEvent.LOCAL_TRANSACTION_STARTED:
        s = "LOCAL_TRANSACTION_STARTED"; break;
    case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
        s = "LOCAL_TRANSACTION_COMMITTED"; break;
    case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
        s = "LOCAL_TRANSACTION_ROLLEDBACK"; break;
    default:
        s = "invalid id value"; break;
    }
    sb.append(s).append(")\n");
}

/**
 * This entry point always includes the type-specific section.
 */
static void
emitObject(StringBuilder sb, String indent, Object value) {
    emitObject(sb, indent, value, true);
}

/**
 * A null value is written as "value: null" and nothing more. Nested calls from emitCRI and
 * emitConnectionEvent pass false so that emitSpecial is skipped.
 */
private static void
emitObject(StringBuilder sb, String indent, Object value, boolean spcl) {

    if (value == null) {
        sb.append(indent).append("value: null\n");
        return;
    }

    sb.append(indent);
    emitToString(sb, value);
    sb.append("\n");

    // handle a number of important data types that may be of interest
    if (spcl) emitSpecial(sb, indent, value);

    // the class and interfaces of the object
    final Class c = value.getClass();
    // The class section follows the special section, so it sits below any type-specific details.
    emitClass(sb, indent, c);

    // report the identity hash code, so consistently traceable
    sb.append(indent).append("identityHashCode: ")
        .append(Integer.toHexString(System.identityHashCode(value))).append('\n')
    ;
}

}
