/*
 * Waits on an object's monitor and returns normally when interrupted, so callers must hold that
 * monitor and recheck their condition afterwards.
 */
package weblogic.jms.ra;

final class Time
{
    static void wait(Object object)
    {
        try
        {
            object.wait();
        }
        catch(InterruptedException e)
        {
            ;
        }
    }


    static void wait(Object object, long timeout)
    {
        try
        {
            object.wait(timeout);
        }
        catch(InterruptedException e)
        {
            ;
        }
    }
}
