package weblogic.jms.ra;

import java.io.Serializable;

/** "Client type" bit flags. */
final class JMStype implements Serializable
{
   /**
    * A bit combination of the constants below; the constructor does not validate it, see
    * isValidType.
    */
   private final int m_type;
   // domain bit values
   static final int JMSTYPE_UNDEFINED   = 0x00;
   static final int JMSTYPE_UNIFIED     = 0x01;
   static final int JMSTYPE_QUEUE       = 0x02;
   static final int JMSTYPE_TOPIC       = 0x04;
   //bit value to indicate XA or non-XA
   static final int JMSTYPE_XA          = 0x08;
   // combination of above bit values
   static final int JMSTYPE_XAUNIFIED   = 0x09;
   static final int JMSTYPE_XAQUEUE     = 0x0a;
   static final int JMSTYPE_XATOPIC     = 0x0c;

   JMStype(int value)
   {
      m_type = value;
   }

   boolean isQueue()
   {
      // if JMSTYPE_QUEUE bit is set.
      return (m_type & JMSTYPE_QUEUE) != 0;
   }

   boolean isTopic()
   {
      // if JMSTYPE_TOPIC bit is set.
      return (m_type & JMSTYPE_TOPIC) != 0;
   }

   boolean isUnified()
   {
      // if JMSTYPE_UNIFIED bit is set.
      return (m_type & JMSTYPE_UNIFIED) != 0;
   }

   public String toString() {
      String outstr = "";

      if ((m_type & JMSTYPE_XA) != 0) {
         outstr += "XA ";
      }

      // Queue is checked before topic and unified, so a value with several domain bits prints only
      // the first match.
      if (isQueue()) {
         outstr += "Queue";
      } else if (isTopic()) {
         outstr += "Topic";
      } else if (isUnified()) {
         outstr += "Unified";
      } else {
         outstr += "UNDEFINED";
      }
      return outstr;
   }

   /** Validate the value of a prospective "client type" bitflag field.   */
   static boolean isValidType(int type) 
   {
      // DOMAIN_FLAGS is 0x07 and ALL_FLAGS is 0x0f.
      final int DOMAIN_FLAGS = JMSTYPE_UNIFIED | JMSTYPE_QUEUE | JMSTYPE_TOPIC;
      final int ALL_FLAGS    = DOMAIN_FLAGS | JMSTYPE_XA;
      
      // Exactly one domain bit must be set: 0x0c passes, while 0x06 and 0x08 fail.
      int domain = type & DOMAIN_FLAGS;

      return 
         (type & ~(ALL_FLAGS)) == 0   &&
         (domain == JMSTYPE_UNIFIED
          || domain == JMSTYPE_QUEUE
          || domain == JMSTYPE_TOPIC);
   }
   
}
