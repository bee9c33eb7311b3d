/*
 * Wraps a provider XAResource in the adapter's XAResource wrapper, picking the subtype by the
 * resource's type.
 */
package weblogic.jms.ra;

import javax.jms.JMSException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import weblogic.jms.ra.api.NoEnlistmentXAResource;

/**
 * Utility methods used by servers.
 */

public class ServerUtils 
{

   static XAResourceWrapper createXAResourceWrapper( 
            RALog logger, XAResource xares, Events events) 
                throws JMSException {

       // The null check runs only when Contract.preconditions is enabled.
       if (Contract.preconditions)
       {
           Contract.assertNotNull(xares);
       }

       XAResourceWrapper xaresWrapper = null;
       
       // Resources marked NoEnlistmentXAResource get a NoEnlistmentTransactionWrapper, whose
       // constructor can throw XAException; that is turned into a JMSException through the logger.
       // Any other resource gets a plain XAResourceWrapper.
       if ( xares instanceof NoEnlistmentXAResource ) {          
           try {             
               xaresWrapper = 
                   new NoEnlistmentTransactionWrapper(xares,events); 

           } catch (XAException xae) {
               throw RAUtils.toJMSException(logger,
                       "Error in creating NoEnlistmentTransactionWrapper",xae);
           }
       } else {
           xaresWrapper = new XAResourceWrapper(xares,events);
       }
       
       return xaresWrapper;
   }


}
