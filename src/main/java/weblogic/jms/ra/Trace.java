package weblogic.jms.ra;

import java.lang.reflect.Method;

import weblogic.jms.ra.api.events.EventListener;
import weblogic.jms.ra.api.events.MethodEvent;

/**
 * Class to trace testpoint method events.  No automation.  Just a
 * manually coded facility good for quick debugging.  Uses the well-known
 * mechanism for testpoint listeners.  Trace output is hard to read
 * because it is designed for programs to parse, not people.
 * Each line of an event is prefaced with a standard indentation.
 */
final class Trace extends EventListener
   {
   private final static String PACKAGE;
   private final static String TRACE_PROPERTY;
   private final static String SYSTEM_TRACE;

   /*
    * The IDENT string should be visible in the trace.  It helps segregate
    * the RA noise when multiple components are present.
    */
   private final static String IDENT                = "OracleJMSConnector";
   
   /*
    * Standard indentation always present at the beginning of every line
    */
   private final static String STD_INDENT =     "   ";
   private final static String STD_INDENT2 =    "      ";


   /*
    * Initialize class and parse trace property if present.
    */
   final static boolean classInitializationComplete;
   static { InitUtils.forceInit(Events.classInitializationComplete);
      // Reading Events.classInitializationComplete above forces Events to be initialized before
      // this block runs, so Events.getGlobal() below is usable while the property is parsed.
      PACKAGE = InitUtils.getPackageName();
      TRACE_PROPERTY = PACKAGE + ".trace";
      SYSTEM_TRACE =
         System.getProperty(TRACE_PROPERTY);
      // Without the system property no listener is registered and this class prints nothing.
      if (SYSTEM_TRACE != null)
         {
            try
               {
               Parse.ConfigStream s = new Parse.ConfigStream(SYSTEM_TRACE, 0);
               /*
                * each entry is "*" ":" followed by the listener
                * configuration; entries are separated by ";".
                * we register one listener per entry.
                */
               for (;;)
                  {
                  s.eatWhitespace();
                  s.forceMatch("*");
                  s.eatWhitespace();
                  s.forceMatch(":");
                  // A fresh Trace is created for every entry, so several entries give several
                  // independent listeners.
                  Events.getGlobal().registerListener(new Trace(), s, ";");
                  if (s.atEnd())
                     {
                     break;
                     }
                  // Entries must be separated by ';'. A trailing ';' starts another pass that
                  // again requires '*'.
                  s.forceMatch(";");
                  }
               System.out.println("INFO: " + TRACE_PROPERTY + " is: " +
                  SYSTEM_TRACE);
               System.out.println("INFO: " + IDENT + " trace format version is: 4");
               }
            catch (Throwable t)
               {
               // Any parse or registration failure is reported and swallowed so that class
               // initialization still completes; listeners registered for earlier entries stay
               // registered.
               System.out.println("invalid " + TRACE_PROPERTY + " value: " +
                  SYSTEM_TRACE);
               t.printStackTrace(System.out);
               }
         }
      // Assigned last, so code that reads this flag knows the whole block, including listener
      // registration, has run.
      classInitializationComplete = InitUtils.trueValue();
      }


   /*
    * Utility for emitting an object. Label not emitted.
    */
   private void emitObj(StringBuilder sb, String indent,
      Object object, Class formalType)
      {
      sb.append(indent);
      // Primitives print a plain type line because the declared type is also the runtime type;
      // reference types print the formal type and, below, the actual class.
      if (!formalType.isPrimitive())
         {
         sb.append("formal ");
         }
      sb.append("type: ").append(formalType.getName()).append("\n");
      /*
       * publish extra details about object
       */
      if (!formalType.isPrimitive() && object != null)
         {
         Class theClass = object.getClass();
         sb.append(indent).append("actual type: ").append(theClass.getName()).
            append("\n");
         Format.emitClassLoader(sb, indent, theClass);
         Format.emitInterfaces(sb, indent, theClass);
         }
      /*
       * Now the value.
       * Non-null objects get their identityHashCode, special details
       * and toString() output; primitives and null get a plain value line.
       */
      if (!formalType.isPrimitive() && object != null)
         {
         // Printed in hex; it tells apart distinct instances whose toString() output is equal.
         sb.append(indent).append("identityHashCode: ").append(Integer.toHexString(System.identityHashCode(object))).append("\n");
         Format.emitSpecial(sb, indent, object);
         sb.append(indent);
         Format.emitToString(sb, object);
         sb.append("\n");
         }
      else
         {
         // Reached for null references and for primitives, whose boxed value is printed with
         // toString(), so an int 42 gives "value: 42".
         sb.append(indent).append("value: ").append(
            (object == null ? "null" : object.toString())).append("\n");
         }
      }


   /*
    * Emit information common to all method events into a StringBuilder.
    */
   private void emit(StringBuilder sb, String indent,
      MethodEvent event, int stackDepth)
      {
      Method m = event.getMethod();
      sb.append(indent).
         append("formal method: ").
         append(m.getDeclaringClass().getName()).
         append(".").
         append(m.getName()).append("\n");
      sb.append(indent).append("call direction: ");
      if (event.isIn())
         {
         sb.append("in (").append(IDENT).append(" is callee").append(")\n");
         }
      else
         {
         sb.append("out (").append(IDENT).append(" is caller").append(")\n");
         }
      sb.append(indent).append("call count: ").
         append(event.getCount()).append("\n");
      sb.append(indent).append("currentThread: ").
         append(Thread.currentThread().toString()).append("\n");
      sb.append(indent).append("currentTimeMillis: ").
         append(System.currentTimeMillis()).append("\n");
      sb.append(indent).append("call stack:\n");
      /*
       * Skip the frames of this class, then stackDepth further frames
       * belonging to the event machinery.
       */
      Throwable t = new Throwable();
      // The stack is captured here so that its top frames belong to Trace and can be skipped.
      StackTraceElement[] ste = t.getStackTrace();
      int i;
      for (i = 0; i < ste.length && 
         ste[i].getClassName().equals(Trace.class.getName()); i++)
         ;
      // enter and both leave methods pass 1, abort passes 3. If this moves i past the end of the
      // stack, the call stack section stays empty.
      i += stackDepth;
      for (; i < ste.length; i++)
         {
         sb.append(indent).append(STD_INDENT).append(ste[i].toString()).append("\n");
         }
      }


   /*
    * Emit the contents of the StringBuilder.
    */
   private void output(StringBuilder sb)
      {
      // The whole event is built first and written with one print call rather than line by line.
      System.out.print(sb.toString());
      }


   /*
    * Emit information about a method event being entered.
    */
   public void enter(MethodEvent event, Object target, Object... parameters)
      {
      StringBuilder sb = new StringBuilder();
      sb.append(IDENT).append(" event: enter method").append("\n");
      emit(sb, STD_INDENT, event, 1);
      Method m = event.getMethod();
      sb.append(STD_INDENT).append("target:").append("\n");
      emitObj(sb, STD_INDENT2, target, m.getDeclaringClass());
      Class[] formalTypes = m.getParameterTypes();
      // Assumes parameters holds no more entries than the method declares; numbering in the output
      // starts at 1.
      for (int i = 0; i < parameters.length; i++)
         {
         sb.append(STD_INDENT).append("parameter #").append(i + 1).append(":\n");
         emitObj(sb, STD_INDENT2, parameters[i], formalTypes[i]);
         }
      /*
       * MethodEvent is a public interface; the internal implementation
       * class provides access to related events.
       */
      Events.MethodEventImpl mei = (Events.MethodEventImpl)event;
      // The cast above requires every event handed to enter() to be an Events.MethodEventImpl; any
      // other implementation throws ClassCastException here.
      int numRelated = mei.getNumRelated();
      if (numRelated > 0)
         {
         sb.append(STD_INDENT).append("related:\n");
         /*
          * display related events in reverse order
          */
         for (int i = numRelated - 1; i >= 0; i--)
            {
            // With three related events, indexes 2, 1 and 0 are printed in that order.
            MethodEvent ref = mei.getRelated(i);
            Method m1 = ref.getMethod();
            sb.append(STD_INDENT2).
               append(ref.isIn() ? "in:" : "out:").
               append(m1.getDeclaringClass().getName()).
               append(".").
               append(m1.getName()).
               append(" #").append(ref.getCount()).append("\n");
            }
         }
      output(sb);
      }


   /*
    * Emit information about a method event that has thrown
    * a throwable.
    */
   public void abort(MethodEvent event, Throwable throwable)
      {
      StringBuilder sb = new StringBuilder();
      sb.append(IDENT).append(" event: method threw").append("\n");
      emit(sb, STD_INDENT, event, 3);
      sb.append(STD_INDENT).append("thrown:\n");
      Format.emitThrowable(sb, STD_INDENT2, throwable);
      output(sb);
      }


   /*
    * Emit information about a method event returning normally
    * with a return value.
    */
   public void leave(MethodEvent event, Object result)

      {
      StringBuilder sb = new StringBuilder();
      sb.append(IDENT).append(" event: return from method").append("\n");
      emit(sb, STD_INDENT, event, 1);
      sb.append(STD_INDENT).append("return value:\n");
      // For a primitive return type such as int, the result arrives boxed and is printed as a
      // plain value line.
      emitObj(sb, STD_INDENT2, result, event.getMethod().getReturnType());
      output(sb);
      }


   /*
    * Emit information about a method event returning normally
    * without a return value.
    */
   public void leave(MethodEvent event)
      {
      StringBuilder sb = new StringBuilder();
      sb.append(IDENT).append(" event: return from method").append("\n");
      emit(sb, STD_INDENT, event, 1);
      output(sb);
      }
   }
