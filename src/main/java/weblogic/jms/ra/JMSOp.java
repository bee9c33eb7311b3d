package weblogic.jms.ra;

/** A unit of JMS work to be run. */
interface JMSOp
{
   /**
    * May throw any exception; callers must handle checked and unchecked failures.
    */
   Object run() throws Exception;
}
