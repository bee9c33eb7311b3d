/*
 * Provides an enumeration that never has elements, reused as the base of the empty naming
 * listings.
 */
package weblogic.jms.ra;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/*
 * Enumeration without any elements.
 */
class EmptyEnumeration implements Enumeration
{
  public boolean hasMoreElements() { return false; }
 
  public Object nextElement()
    throws NoSuchElementException
  {
    // Any call fails because there is never an element to return.
    throw new NoSuchElementException("Empty enumeration has no elements");
  }

}
