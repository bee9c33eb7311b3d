package weblogic.jms.ra;

import java.util.HashSet;

/** a class containing static stuff shared amongst various classes in this package */
final class InitUtils
{
   /** a method whose return type is non-void returning `true' */
   static boolean trueValue()
   {
      // Returned through a method, not a constant expression, so a static initializer reading it
      // still runs the check.
      return true;
   }

   /** HashSet<String> containing the names of all primitive types */
   private static final HashSet<String> primitives = new HashSet<String>();
   static {
      // Holds only the eight primitive names; void is absent and gets the empty package.
      primitives.add(boolean.class.getName());
      primitives.add(char.class.getName());
      primitives.add(byte.class.getName());
      primitives.add(short.class.getName());
      primitives.add(int.class.getName());
      primitives.add(long.class.getName());
      primitives.add(float.class.getName());
      primitives.add(double.class.getName());
   }

   /** returns:
       - null if className is an array type or the name of a primitive type.
       - the package name otherwise. This could be a length 0 string if className has no package name.
   */
   static String extractPackageName(String className)
   {
      // Array class names begin with '['; for these no package name is returned.
      if (className.startsWith("[")) {
         // className is some kind of array.
         return null;
      }
      int i = className.lastIndexOf(".");
      // A name with no dot is either a primitive or a class in the default package, which gets "".
      if (i < 0) {
         // no '.'
         return primitives.contains(className) ? null : "";
      }
      // For "a.b.C" this gives "a.b".
      return className.substring(0, i);
   }

   /** @return the package name (i.e., extractPackageName(InitUtils.class.getName())) */
   static String getPackageName()
   {
      return extractPackageName(InitUtils.class.getName());
   }

   /** inserted into static initializers of this package's classes to detect circular class
       initialization. Rather than deadlock the class initialization code will throw. */
   static void forceInit(boolean trueValue)
   {
      // Receives false only when it reads a flag whose class has not yet finished initializing, so
      // that cycle fails fast.
      if (!trueValue) {
         throw new RuntimeException(getPackageName()
                                    + " internal error: circular dependency in class initialization");
      }
   }

}
