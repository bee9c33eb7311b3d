/*
 * Declares the same method signatures that Java object serialization uses to read and write an
 * object's state and to resolve or replace an object around those steps, with the exceptions each
 * may throw.
 */
package weblogic.jms.ra.api.events;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;

/**
 * Serialization hooks: reading and writing object state and the
 * resolve/replace steps.
 */
public
interface Serializable
{
    void readObject(final ObjectInputStream in)
        throws IOException, ClassNotFoundException;

    void writeObject(final ObjectOutputStream out)
        throws IOException;

    Object readResolve()
        throws ObjectStreamException;

    Object writeReplace()
        throws ObjectStreamException;
}
