package weblogic.jms.ra;

import javax.jms.JMSException;

/***************************************************************************
 * Base class for the consumers, producers, and browsers.
 *
 * <P>Instances are created and closed while holding the synchronization
 * lock of the containing wrapper session object.
 *
 * @see ConnBase
 * @see SessionBase
 */
abstract class SessionChild extends raObject
{
    /**
     * The containing session.
     */
    final SessionBase session;
   

    /**
     * For double-linked list of children.
     * @see SessionBase#children
     */
    SessionChild prev;


    /**
     * For double-linked list of children.
     * @see SessionBase#children
     */
    SessionChild next;


    /**
     * Current state. Combined with the session's state to validate
     * method calls.
     */
    int state=State.ACTIVE;
   

    /**
     * The caller holds the session lock, because the session's children list is changed here.
     */
    SessionChild(SessionBase session) throws JMSException 
    {
        if (Contract.preconditions)
        {
            Contract.assertNotNull(session);
            Contract.assertLockHeld(session);
        }

        this.session=session;

        // add to session's list of children
        next=session.children;
        if (next!=null)
            next.prev=this;

        session.children=this;        
    }


    /**
     * Returns the containing session.
     */
    final raObject getParent()
    {
        return session;
    }


    /**
     * Marks this child closed and unlinks it from the session's list
     * of children. The caller holds the lock of the session.
     */
    final void ra_markClosedAndRemove()
    {
        if (Contract.preconditions)
        {
            Contract.assertLockHeld(session);
            Contract.assertTrue(state!=State.CLOSED);
        }

        state=State.CLOSED;

        // A null prev means this child is the head, so the session's head pointer moves to next.
        if (prev!=null)
            prev.next=next;
        else
            session.children=next;

        if (next!=null)
            next.prev=prev;

        // Links are cleared so a closed child keeps no references into the list.
        prev=null;
        next=null;
    }


    /**
     * Close this JMS resource by closing the Provider's implementation
     * of this resource.
     */
    abstract void ra_closeRP() throws JMSException;


    /**
     * Test if the connection is open. This implementation assumes that
     * the caller already holds the lock associated with the session.
     */
    final void ra_checkOpen() throws JMSException
    {
        if (Contract.preconditions)
            Contract.assertLockHeld(session);

        // States are bit flags and both must share ACTIVE. For example, 1 & 1 = 1 passes, while a
        // CLOSED (0) side always gives 0.
        int s=session.state & state;

        if (s==State.ACTIVE)
            return;

        String msg;
        if (s==State.CLOSED)
        {
            msg=RAErrors.getMessage(
                "J2EE GJRA-02004", this.getID());
        }
        else if (session.state==State.IN_TRANSIT)
        {
            msg="operation concurrent with reassociation not supported";
        }
        else
        {
            msg="dissociation not supported yet";
        }
        
        throw new javax.jms.IllegalStateException(msg);
    }
}
