/*
 * Converts arbitrary throwables into the checked exception type a caller declares. Each rethrowX
 * returns the throwable cast when it already is X, so callers write "throw Except.rethrowX(t)".
 * For any other type it throws instead: Errors and RuntimeExceptions as they are, other throwables
 * wrapped in a RuntimeException. The link helpers set both the standard cause chain and the JMS,
 * JCA or JNDI linked cause, and add with the two list methods gathers several failures and reduces
 * them to one exception.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.List;

import javax.jms.JMSException;
import javax.naming.NamingException;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.spi.UnavailableException;
import javax.resource.spi.work.WorkException;
import javax.transaction.xa.XAException;

import weblogic.jms.ra.api.DestinationSetListener;

final class Except {
    static void linkException(final JMSException je, final Exception e) {
        // initCause throws IllegalStateException if the exception already has a cause, so the
        // target must not have been built with one.
        je.initCause(e);
        je.setLinkedException(e);
    }

    static void linkException(final ResourceException re, final Exception e) {
        re.initCause(e);
        re.setLinkedException(e);
    }

    static void linkThrowable(final JMSException je, final Throwable t) {
        je.initCause(t);
        // Only an Exception can be a JMS linked exception, so an Error is attached only as the
        // cause.
        if (t instanceof Exception) {
            je.setLinkedException((Exception)t);
        }
    }

    static void linkThrowable(final NamingException ne, final Throwable t) {
        ne.initCause(t);
        ne.setRootCause(t);
    }

    /**
     * Returns rather than throws, so the caller chooses where to throw it.
     */
    static ResourceException makeResourceException(final Throwable t) {
        if (t instanceof ResourceException) {
            return (ResourceException)t;
        }
        return new ResourceException(t);
    }

    static XAException makeXAException(final Throwable t) {
        if (t instanceof XAException) {
            return (XAException)t;
        }
        // XAException has no cause constructor, so the cause is attached afterwards.
        final XAException xae = new XAException();
        xae.initCause(t);
        return xae;
    }

    /**
     * Never returns for other types: those are thrown from inside rethrowRuntimeException, so this
     * method either returns the match or throws.
     */
    static DestinationSetListener.DestinationAlreadyInSet rethrowDestinationAlreadyInSet(final Throwable t) {
        if (t instanceof DestinationSetListener.DestinationAlreadyInSet) {
            return (DestinationSetListener.DestinationAlreadyInSet)t;
        }
        throw rethrowRuntimeException(t);
    }

    static DestinationSetListener.DestinationNotInSet rethrowDestinationNotInSet(final Throwable t) {
        if (t instanceof DestinationSetListener.DestinationNotInSet) {
            return (DestinationSetListener.DestinationNotInSet)t;
        }
        throw rethrowRuntimeException(t);
    }

    static JMSException rethrowJMSException(final Throwable t) {
        if (t instanceof JMSException) {
            return (JMSException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static IOException rethrowIOException(final Throwable t) {
        if (t instanceof IOException) {
            return (IOException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static NamingException rethrowNamingException(final Throwable t) {
        if (t instanceof NamingException) {
            return (NamingException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static NoSuchMethodException rethrowNoSuchMethodException(final Throwable t) {
        if (t instanceof NoSuchMethodException) {
            return (NoSuchMethodException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static NotSupportedException rethrowNotSupportedException(final Throwable t) {
        if (t instanceof NotSupportedException) {
            return (NotSupportedException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static ObjectStreamException rethrowObjectStreamException(final Throwable t) {
        if (t instanceof ObjectStreamException) {
            return (ObjectStreamException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static ResourceException rethrowResourceException(final Throwable t) {
        if (t instanceof ResourceException) {
            return (ResourceException)t;
        }
        throw rethrowRuntimeException(t);
    }

    /**
     * Example: an IOException comes back as a new RuntimeException whose cause is that
     * IOException, and an OutOfMemoryError is thrown directly.
     */
    static RuntimeException rethrowRuntimeException(final Throwable t) {
        if (t instanceof RuntimeException) {
            return (RuntimeException)t;
        }
        if (t instanceof Error) {
            throw (Error)t;
        }
        return new RuntimeException(t);
    }

    static UnavailableException rethrowUnavailableException(final Throwable t) {
        if (t instanceof UnavailableException) {
            return (UnavailableException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static WorkException rethrowWorkException(final Throwable t) {
        if (t instanceof WorkException) {
            return (WorkException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static XAException rethrowXAException(final Throwable t) {
        if (t instanceof XAException) {
            return (XAException)t;
        }
        throw rethrowRuntimeException(t);
    }

    static JMSException wrapWithJMSException(final Throwable t) {
        // The wrapper has an empty message; the details travel only through the cause and the
        // linked exception.
        final JMSException result = new JMSException("");
        linkThrowable(result, t);
        return result;
    }

    /**
     * The list is created lazily, so callers start with null and must keep the returned list.
     * Example: add(null, e1) gives [e1], and add of that with e2 gives [e1, e2].
     */
    static List<Throwable> add(List<Throwable> throwList, final Throwable t) {
        if (throwList == null) {
            throwList = new ArrayList<Throwable>();
        }
        throwList.add(t);
        return throwList;
    }

    static JMSException rethrowJMSExceptions(final List<Throwable> throwList) {
        // The checks run only when Contract.preconditions is on; an empty list would otherwise
        // fail at get(0) or in RAUtils.
        if (Contract.preconditions) {
            Contract.assertNotNull(throwList);
            Contract.assertTrue(throwList.size() >= 1);
        }
        // A single failure is rethrown as it is, but several are merged by RAUtils under the
        // operation name "close".
        if (throwList.size() == 1) {
            return rethrowJMSException(throwList.get(0));
        }
        return RAUtils.toJMSException("close", throwList);
    }

    static XAException rethrowXAExceptions(final List<Throwable> throwList) {
        if (Contract.preconditions) {
            Contract.assertNotNull(throwList);
            Contract.assertTrue(throwList.size() >= 1);
        }
        // For any list size only the first throwable is used; the others are not included.
        if (throwList.size() == 1) {
            return rethrowXAException(throwList.get(0));
        }
        return rethrowXAException(throwList.get(0));
    }
}
