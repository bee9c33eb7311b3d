/*
 * Queues print and write calls as linked entries per writer and replays them onto the factory's
 * one PrintWriter or PrintStream on flush. Each flush moves the writer's batch into the factory's
 * shared queue, and one thread at a time becomes the flusher: it drains the whole queue, prints
 * it, then hands the role to the last queued waiter or clears busy. Waiters whose batches another
 * thread printed return once marked done. A flush that queued entries therefore returns only after
 * they reached the target and the target was flushed.
 */
package weblogic.jms.ra;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * This is really just a capture/batch mechanism.  We capture print operations
 * (calls on PrintWriterImpl instances) so that they can be applied later.
 * When we flush a PrintWriterImpl, we actually flush the underlying
 * PrintWriterFactoryImpl which collects the captured operations, sorting
 * them out as multiple flush calls on the underlying PrintWriter/PrintStream
 * are competing with each other.
 *
 * <p>We capture the operations to keep from insisting on upper level
 * locks being held when the underlying PrintWriter/PrintStream
 * perform their operations, which could be blocking to varying
 * degrees.</p>
 * 
 */
final class PrintWriterImpl extends PrintWriter {
    /**
     * Node of a singly linked list of deferred calls; next chains entries in call order, and each
     * subclass replays its one call on whichever target the factory holds.
     */
    static abstract class Entry {
        Entry next;
        abstract void print (PrintWriter writer);
        abstract void print (PrintStream stream);
    }

    private static class BoolEntry extends Entry {
        final boolean value;
        BoolEntry (boolean b) {
            value = b;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class CharEntry extends Entry {
        final char value;
        CharEntry (char c) {
            value = c;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class DoubleEntry extends Entry {
        final double value;
        DoubleEntry (double d) {
            value = d;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class FloatEntry extends Entry {
        final float value;
        FloatEntry (float f) {
            value = f;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class IntEntry extends Entry {
        final int value;
        IntEntry (int i) {
            value = i;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class LongEntry extends Entry {
        final long value;
        LongEntry (long l) {
            value = l;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class StringEntry extends Entry {
        final String value;
        StringEntry (String s) {
            value = s;
        }
        void print (PrintWriter writer) { writer.print(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    private static class LnEntry extends Entry {
        void print (PrintWriter writer) { writer.println(); }
        void print (PrintStream stream) { stream.println(); }
    }

    private static class BoolLnEntry extends Entry {
        final boolean value;
        BoolLnEntry (boolean b) {
            value = b;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    private static class CharLnEntry extends Entry {
        final char value;
        CharLnEntry (char c) {
            value = c;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    private static class DoubleLnEntry extends Entry {
        final double value;
        DoubleLnEntry (double d) {
            value = d;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    private static class FloatLnEntry extends Entry {
        final float value;
        FloatLnEntry (float f) {
            value = f;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    private static class IntLnEntry extends Entry {
        final int value;
        IntLnEntry (int i) {
            value = i;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    private static class LongLnEntry extends Entry {
        final long value;
        LongLnEntry (long l) {
            value = l;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    private static class StringLnEntry extends Entry {
        final String value;
        StringLnEntry (String s) {
            value = s;
        }
        void print (PrintWriter writer) { writer.println(value); }
        void print (PrintStream stream) { stream.println(value); }
    }

    /**
     * Holds the int given to write(int); on a PrintStream it is cast to char, so only the low 16
     * bits are printed.
     */
    private static class WriteCharEntry extends Entry {
        final int value;
        WriteCharEntry (int i) {
            value = i;
        }
        void print (PrintWriter writer) { writer.write(value); }
        void print (PrintStream stream) { stream.print((char) value); }
    }

    private static class WriteStringEntry extends Entry {
        final String value;
        WriteStringEntry (String s) {
            value = s;
        }
        void print (PrintWriter writer) { writer.write(value); }
        void print (PrintStream stream) { stream.print(value); }
    }

    /**
     * Keeps the whole string plus bounds, which are checked only on replay, by write on a
     * PrintWriter or substring on a PrintStream.
     */
    private static class WriteSubStringEntry extends Entry {
        final String value;
        final int off;
        final int len;
        WriteSubStringEntry (String s, int o, int l) {
            value = s;
            off = o;
            len = l;
        }
        void print (PrintWriter writer) { writer.write(value, off, len); }
        void print (PrintStream stream) {
            stream.print(value.substring(off, off + len));
        }
    }

    /**
     * Per-writer queue filled by add and detached by flush, both under this object's lock; tail is
     * meaningful only while head is non-null.
     */
    private Entry head;
    private Entry tail;
    final PrintWriterFactoryImpl factory;

    /**
     * Appends at the tail so replay follows call order; each added entry is new with next null,
     * which is what ends every list walked in flush.
     */
    private synchronized void add (Entry e) {
        if (head == null) {
            head = e;
        } else {
            tail.next = e;
        }
        tail = e;
    }

    /**
     * Per-flush handshake: go hands this waiter the flusher role, flushDone tells it another
     * flusher already printed its batch; next links waiters in the same order as their batches.
     */
    static class FlushWaiter {
        boolean flushDone;
        boolean go;
        FlushWaiter next;
    }

    /**
     * Target for the PrintWriter superclass, which needs a non-null stream; the overridden output
     * methods go to the entry queue, and any call that does reach this stream fails with an
     * IOException.
     */
    static final private class DummyOutputStream extends OutputStream
    {
        private final static String MSG = "DummyOutputStream should not be invoked";

        public void write(int b)
            throws IOException
        {
            throw new IOException(MSG);
        }

        public void write(byte[] b)
            throws IOException
        {
            throw new IOException(MSG);
        }

        public void write(byte[] b, int off, int len)
            throws IOException
        {
            throw new IOException(MSG);
        }

        public void flush()
            throws IOException
        {
            throw new IOException(MSG);
        }

        public void close()
            throws IOException
        {
            throw new IOException(MSG);
        }
    }

    private final static DummyOutputStream dummyOutputStream =
                                                new DummyOutputStream();

    PrintWriterImpl (PrintWriterFactoryImpl factory) {
        super(dummyOutputStream);
        this.factory = factory;
    }

    /**
     * Reports the factory target's error state, so problems with entries still queued and not yet
     * flushed do not show here.
     */
    public boolean checkError () {
        return (factory.writer != null ? factory.writer.checkError() :
                                         factory.stream.checkError());
    }

    /**
     * Closing is refused with an unchecked exception, leaving the shared target open for the
     * factory's other writers.
     */
    public void close () {
        throw new RuntimeException();
    }

    public void flush () {
        // A fresh waiter per call; it joins the factory queue beside this call's batch, so
        // whichever thread prints that batch is the one that releases it.
        FlushWaiter waiter = new FlushWaiter();
        Entry entryList = null;
        FlushWaiter waiterList = null;
        boolean mustWait;
        // Detaching under this lock means print calls from here on form a new batch for a later
        // flush.
        synchronized (this) {
            Entry h = head;
            Entry t = tail;
            head = null;
            tail = null;
            // Nothing printed since the last flush: return at once without touching the factory or
            // flushing the target.
            if (h == null) {
                return; //ok to leave
            }
            synchronized (factory) {
                synchronized (waiter) {
                    // entryHead and waiterHead are null together, so one test decides whether both
                    // lists start fresh or both are appended to.
                    if (factory.entryHead == null) {
                        factory.entryHead = h;
                        factory.waiterHead = waiter;
                    } else {
                        factory.entryTail.next = h;
                        factory.waiterTail.next = waiter;
                    }
                    factory.entryTail = t;
                    factory.waiterTail = waiter;
                    // No flusher active: take the whole shared queue, including earlier waiters'
                    // batches, and set busy so later callers queue behind.
                    if (!factory.busy) {
                        entryList = factory.entryHead;
                        waiterList = factory.waiterHead;
                        factory.entryHead = null;
                        factory.entryTail = null;
                        factory.waiterHead = null;
                        factory.waiterTail = null;
                        factory.busy = true;
                        mustWait = false;
                    } else {
                        // another thread is flushing; wait until it hands over
                        mustWait = true;
                    }
                }
            }
        }

        // Blocks on the waiter's monitor until a flag is set; both flags are checked before each
        // Time.wait, so a notify sent before this thread reached the loop is not lost.
        if (mustWait) {
            synchronized (waiter) {
                while (true) {
                    if (waiter.flushDone) {
                        return; //ok to leave: got credit for flushing
                    }
                    // Handed the flusher role; busy was left true, so no other thread starts
                    // printing meanwhile.
                    if (waiter.go) {
                        break;
                    }
                    Time.wait(waiter);
                }
            }

            // Takes everything queued so far, which includes this thread's batch because the
            // signal went to the last waiter in the queue, queued after its batch.
            synchronized (factory) {
                entryList = factory.entryHead;
                waiterList = factory.waiterHead;
                factory.entryHead = null;
                factory.entryTail = null;
                factory.waiterHead = null;
                factory.waiterTail = null;
            }
        }

        // Printing runs outside the factory lock so other threads can keep queuing while the
        // target blocks; entries come out in the order their batches were queued.
        if (factory.writer != null) {
            PrintWriter writer = factory.writer;
            for (; entryList != null; entryList = entryList.next) {
                entryList.print(writer);
            }
            writer.flush();
        } else {
            PrintStream stream = factory.stream;
            for (; entryList != null; entryList = entryList.next) {
                entryList.print(stream);
            }
            stream.flush();
        }

        // Handover: with nothing queued, clear busy; otherwise wake the last queued waiter, which
        // drains every batch before it. Example: A prints while B then C queue; A signals C, C
        // prints B's and C's entries and marks B done.
        synchronized (factory) {
            FlushWaiter waiterTail = factory.waiterTail;
            if (waiterTail == null) {
                factory.busy = false;
            } else {
                synchronized (waiterTail) {
                    waiterTail.go = true;
                    waiterTail.notify();
                }
            }
        }

        // Releases the other callers whose batches were just printed and flushed; the current
        // waiter is skipped since this thread is the one returning.
        for (; waiterList != null; waiterList = waiterList.next) {
            if (waiterList != waiter) {
                synchronized (waiterList) {
                    waiterList.flushDone = true;
                    waiterList.notify();
                }
            }
        }
    }

    public void print (boolean b) {
        add(new BoolEntry(b));
    }

    public void print (char c) {
        add(new CharEntry(c));
    }

    /**
     * String.valueOf copies the array now, so later changes to the caller's buffer do not alter
     * what is printed.
     */
    public void print (char[] s) {
        add(new StringEntry(String.valueOf(s)));
    }

    public void print (double d) {
        add(new DoubleEntry(d));
    }

    public void print (float f) {
        add(new FloatEntry(f));
    }

    public void print (int i) {
        add(new IntEntry(i));
    }

    public void print (long l) {
        add(new LongEntry(l));
    }

    /**
     * Converted to text at call time, capturing the object's state now; null becomes the string
     * null.
     */
    public void print (Object o) {
        add(new StringEntry(String.valueOf(o)));
    }

    public void print (String s) {
        add(new StringEntry(s));
    }

    public void println () {
        add(new LnEntry());
    }

    /**
     * Queues one entry that prints the value and a line separator in a single call on the target.
     */
    public void printLn (boolean b) {
        add(new BoolLnEntry(b));
    }

    public void printLn (char c) {
        add(new CharLnEntry(c));
    }

    public void printLn (char[] s) {
        add(new StringLnEntry(String.valueOf(s)));
    }

    public void printLn (double d) {
        add(new DoubleLnEntry(d));
    }

    public void printLn (float f) {
        add(new FloatLnEntry(f));
    }

    public void printLn (int i) {
        add(new IntLnEntry(i));
    }

    public void printLn (long l) {
        add(new LongLnEntry(l));
    }

    public void printLn (Object o) {
        add(new StringLnEntry(String.valueOf(o)));
    }

    public void printLn (String s) {
        add(new StringLnEntry(s));
    }

    public void write (char[] buf) {
        add(new WriteStringEntry(new String(buf)));
    }

    /**
     * A negative len is raised to zero, so it queues an empty string rather than failing; off is
     * still checked against buf here.
     */
    public void write (char[] buf, int off, int len) {
        add(new WriteStringEntry(new String(buf, off, Math.max(len, 0))));
    }

    public void write (int c) {
        add(new WriteCharEntry(c));
    }

    /**
     * Null is rejected at the call, before queuing, so the failure reaches this caller rather than
     * the thread that later replays the queue.
     */
    public void write (String s) {
        if (s == null) {
            throw new NullPointerException();
        }
        add(new WriteStringEntry(s));
    }

    /**
     * The substring is cut now, so bad off or len throw here; for s=hello, off=1, len=3 it queues
     * ell.
     */
    public void write (String s, int off, int len) {
        add(new WriteStringEntry(s.substring(off, off + len)));
    }
}
