/*
 * Assembles a JVM class file in memory and returns it as bytes. Callers first create the factory
 * with the class header, then add interfaces, fields and methods. Constants are interned on demand
 * into a constant pool, and per-kind hash maps give each distinct constant one slot. For each
 * method with code, newMethod makes it current; the emitting methods append bytecode to the shared
 * code buffer while a TypeStack mirrors the operand stack, checking operand categories and
 * recording the maximum depth; endMethod copies the bytes into the method and resets the shared
 * buffer, stack and target list. Branches to Targets that are not yet bound reserve two bytes,
 * which are patched when the target is bound. toArray then writes header, pool, interfaces, fields
 * and methods in class-file order, and main builds and saves three sample classes this way.
 */
package weblogic.jms.ra;

import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Stack;
import java.util.Vector;

class ClassFactory {
   private static final boolean GENERATE_LIST = false;

   /**
    * Every rule check in the factory throws this bare RuntimeException with no message, so the
    * only way to tell failures apart is the stack trace.
    */
   static RuntimeException error() {
      return new RuntimeException();
   }

   /**
    * Access flag bits as the class file format defines them. ACC_SUPER and ACC_SYNCHRONIZED share
    * bit 32 because the first applies only to classes and the second only to methods.
    */
   static final int ACC_PUBLIC = 1;
   static final int ACC_PRIVATE = 2;
   static final int ACC_PROTECTED = 4;
   static final int ACC_STATIC = 8;
   static final int ACC_FINAL = 16;
   static final int ACC_SUPER = 32;
   static final int ACC_SYNCHRONIZED = 32;
   static final int ACC_VOLATILE = 64;
   static final int ACC_TRANSIENT = 128;
   static final int ACC_NATIVE = 256;
   static final int ACC_INTERFACE = 512;
   static final int ACC_ABSTRACT = 1024;
   static final int ACC_STRICT = 2048;

   // The short names that WrapperGen uses.
   static final int PUBLIC = ACC_PUBLIC;
   static final int STATIC = ACC_STATIC;
   static final int FINAL = ACC_FINAL;
   static final int INTERFACE = ACC_INTERFACE;

   /**
    * Tag bytes that each constant pool entry's out method writes before its payload.
    */
   static final int CONSTANT_Utf8 = 1;
   static final int CONSTANT_Integer = 3;
   static final int CONSTANT_Float = 4;
   static final int CONSTANT_Long = 5;
   static final int CONSTANT_Double = 6;
   static final int CONSTANT_Class = 7;
   static final int CONSTANT_String = 8;
   static final int CONSTANT_Fieldref = 9;
   static final int CONSTANT_Methodref = 10;
   static final int CONSTANT_InterfaceMethodref = 11;
   static final int CONSTANT_NameAndType = 12;

   /**
    * JVM opcode values. Each *0 constant is the first of four short forms for slots 0 to 3, and
    * MAX_*_N is the highest slot those forms cover. Slot n therefore uses opcode base+n: aload for
    * slot 2 is BC_ALOAD0 42 + 2 = 44.
    */
   static final int BC_AALOAD = 50;
   static final int BC_AASTORE = 83;
   static final int BC_ACONST_NULL = 1;
   static final int BC_ALOAD = 25;
   static final int BC_ALOAD0 = 42;
   static final int MAX_ALOAD_N = 3;
   static final int BC_ANEWARRAY = 189;
   static final int BC_ARETURN = 176;
   static final int BC_ARRAYLENGTH = 190;
   static final int BC_ASTORE = 58;
   static final int BC_ASTORE0 = 75;
   static final int MAX_ASTORE_N = 3;
   static final int BC_ATHROW = 191;
   static final int BC_BALOAD = 51;
   static final int BC_BASTORE = 84;
   static final int BC_BIPUSH = 16;
   static final int BC_CALOAD = 52;
   static final int BC_CASTORE = 85;
   static final int BC_CHECKCAST = 192;
   static final int BC_D2F = 144;
   static final int BC_D2I = 142;
   static final int BC_D2L = 143;
   static final int BC_DADD = 99;
   static final int BC_DALOAD = 49;
   static final int BC_DASTORE = 82;
   static final int BC_DCMPG = 152;
   static final int BC_DCMPL = 151;
   static final int BC_DCONST0 = 14;
   static final int BC_DCONST1 = 15;
   static final int BC_DDIV = 111;
   static final int BC_DLOAD = 24;
   static final int BC_DLOAD0 = 38;
   static final int MAX_DLOAD_N = 3;
   static final int BC_DMUL = 107;
   static final int BC_DNEG = 119;
   static final int BC_DREM = 115;
   static final int BC_DRETURN = 175;
   static final int BC_DSTORE = 57;
   static final int BC_DSTORE0 = 71;
   static final int MAX_DSTORE_N = 3;
   static final int BC_DSUB = 103;
   static final int BC_DUP = 89;
   static final int BC_DUP_X1 = 90;
   static final int BC_DUP_X2 = 91;
   static final int BC_DUP2 = 92;
   static final int BC_DUP2_X1 = 93;
   static final int BC_DUP2_X2 = 94;
   static final int BC_F2D = 141;
   static final int BC_F2I = 139;
   static final int BC_F2L = 140;
   static final int BC_FADD = 98;
   static final int BC_FALOAD = 48;
   static final int BC_FASTORE = 81;
   static final int BC_FCMPG = 150;
   static final int BC_FCMPL = 149;
   static final int BC_FCONST0 = 11;
   static final int BC_FCONST1 = 12;
   static final int BC_FCONST2 = 13;
   static final int BC_FDIV = 110;
   static final int BC_FLOAD = 23;
   static final int BC_FLOAD0 = 34;
   static final int MAX_FLOAD_N = 3;
   static final int BC_FMUL = 106;
   static final int BC_FNEG = 118;
   static final int BC_FREM = 114;
   static final int BC_FRETURN = 174;
   static final int BC_FSTORE = 56;
   static final int BC_FSTORE0 = 67;
   static final int MAX_FSTORE_N = 3;
   static final int BC_FSUB = 102;
   static final int BC_GETFIELD = 180;
   static final int BC_GETSTATIC = 178;
   static final int BC_GOTO = 167;
   static final int BC_GOTO_W = 200;
   static final int BC_I2B = 145;
   static final int BC_I2C = 146;
   static final int BC_I2D = 135;
   static final int BC_I2F = 134;
   static final int BC_I2L = 133;
   static final int BC_I2S = 147;
   static final int BC_IADD = 96;
   static final int BC_IALOAD = 46;
   static final int BC_IAND = 126;
   static final int BC_IASTORE = 79;
   /**
    * push(int) adds the value itself to BC_ICONST0, so the range MIN_ICONST..MAX_ICONST maps onto
    * consecutive opcodes: -1 gives 2 (iconst_m1) and 5 gives 8 (iconst_5).
    */
   static final int BC_ICONST0 = 3;
   static final int MIN_ICONST = -1;
   static final int MAX_ICONST = 5;
   static final int BC_IDIV = 108;
   static final int BC_IF_ACMPEQ = 165;
   static final int BC_IF_ACMPNE = 166;
   static final int BC_IF_ICMPEQ = 159;
   static final int BC_IF_ICMPNE = 160;
   static final int BC_IF_ICMPLT = 161;
   static final int BC_IF_ICMPGE = 162;
   static final int BC_IF_ICMPGT = 163;
   static final int BC_IF_ICMPLE = 164;
   static final int BC_IFEQ = 153;
   static final int BC_IFNE = 154;
   static final int BC_IFLT = 155;
   static final int BC_IFGE = 156;
   static final int BC_IFGT = 157;
   static final int BC_IFLE = 158;
   static final int BC_IFNONNULL = 199;
   static final int BC_IFNULL = 198;
   static final int BC_IINC = 132;
   static final int BC_ILOAD = 21;
   static final int BC_ILOAD0 = 26;
   static final int MAX_ILOAD_N = 3;
   static final int BC_IMUL = 104;
   static final int BC_INEG = 116;
   static final int BC_INSTANCEOF = 193;
   static final int BC_INVOKEINTERFACE = 185;
   static final int BC_INVOKESPECIAL = 183;
   static final int BC_INVOKESTATIC = 184;
   static final int BC_INVOKEVIRTUAL = 182;
   static final int BC_IOR = 128;
   static final int BC_IREM = 112;
   static final int BC_IRETURN = 172;
   static final int BC_ISHL = 120;
   static final int BC_ISHR = 122;
   static final int BC_ISTORE = 54;
   static final int BC_ISTORE0 = 59;
   static final int MAX_ISTORE_N = 3;
   static final int BC_ISUB = 100;
   static final int BC_IUSHR = 124;
   static final int BC_IXOR = 130;
   static final int BC_JSR = 168;
   static final int BC_JSR_W = 201;
   static final int BC_L2D = 138;
   static final int BC_L2F = 137;
   static final int BC_L2I = 136;
   static final int BC_LADD = 97;
   static final int BC_LALOAD = 47;
   static final int BC_LAND = 127;
   static final int BC_LASTORE = 80;
   static final int BC_LCMP = 148;
   static final int BC_LCONST0 = 9;
   static final int BC_LCONST1 = 10;
   /**
    * push(long) adds the value to BC_LCONST0 the same way, so only 0 and 1 have a single-byte
    * form.
    */
   static final long MIN_LCONST = 0L;
   static final long MAX_LCONST = 1L;
   static final int BC_LDC = 18;
   static final int BC_LDC_W = 19;
   static final int BC_LDC2_W = 20;
   static final int BC_LDIV = 109;
   static final int BC_LLOAD = 22;
   static final int BC_LLOAD0 = 30;
   static final int MAX_LLOAD_N = 3;
   static final int BC_LMUL = 105;
   static final int BC_LNEG = 117;
   static final int BC_LOOKUPSWITCH = 171;
   static final int BC_LOR = 129;
   static final int BC_LREM = 113;
   static final int BC_LRETURN = 173;
   static final int BC_LSHL = 121;
   static final int BC_LSHR = 123;
   static final int BC_LSTORE = 55;
   static final int BC_LSTORE0 = 63;
   static final int MAX_LSTORE_N = 3;
   static final int BC_LSUB = 101;
   static final int BC_LUSHR = 125;
   static final int BC_LXOR = 131;
   static final int BC_MONITORENTER = 194;
   static final int BC_MONITOREXIT = 195;
   static final int BC_MULTIANEWARRAY = 197;
   static final int BC_NEW = 187;
   static final int BC_NEWARRAY = 188;
   static final int BC_NOP = 0;
   static final int BC_POP = 87;
   static final int BC_POP2 = 88;
   static final int BC_PUTFIELD = 181;
   static final int BC_PUTSTATIC = 179;
   static final int BC_RET = 169;
   static final int BC_RETURN = 177;
   static final int BC_SALOAD = 53;
   static final int BC_SASTORE = 86;
   static final int BC_SIPUSH = 17;
   static final int BC_SWAP = 95;
   static final int BC_TABLESWITCH = 170;
   static final int BC_WIDE = 196;

   /**
    * Element type codes that newarray takes as its operand byte. new_primitive_array rejects
    * anything outside MIN_TYPE_CODE..MAX_TYPE_CODE.
    */
   static final int T_BOOLEAN = 4;
   static final int T_CHAR = 5;
   static final int T_FLOAT = 6;
   static final int T_DOUBLE = 7;
   static final int T_BYTE = 8;
   static final int T_SHORT = 9;
   static final int T_INT = 10;
   static final int T_LONG = 11;
   static final int MIN_TYPE_CODE = T_BOOLEAN;
   static final int MAX_TYPE_CODE = T_LONG;

   /**
    * Highest local slot that push(Local) and pop(Local) encode with the one-byte short opcodes,
    * for all stack categories.
    */
   private static final int MAX_LOAD_N = 3;
   private static final int MAX_STORE_N = 3;

   /**
    * One element of a field or method descriptor. buildString appends its descriptor text, and
    * stackType maps it to the operand-stack category the emitter tracks. The default is the
    * reference category, which ClassType and ArrayType inherit.
    */
   abstract static class Type {
      static final char BOOLEAN_TYPE = 'Z';
      static final char BYTE_TYPE = 'B';
      static final char CHAR_TYPE = 'C';
      static final char DOUBLE_TYPE = 'D';
      static final char FLOAT_TYPE = 'F';
      static final char INT_TYPE = 'I';
      static final char LONG_TYPE = 'J';
      static final char SHORT_TYPE = 'S';
      static final char VOID_TYPE = 'V';
      static final char ARRAY_TYPE_PREFIX = '[';
      static final char CLASS_TYPE_PREFIX = 'L';
      static final char CLASS_TYPE_POSTFIX = ';';

      StackType stackType() {
         return REF_T;
      }

      abstract void buildString(StringBuilder sb);

      /**
       * Example: arrayType(STRING_T).typeString() yields "[Ljava.lang.String;" with dots still in
       * place. Callers pass this through constXlatUtf, which interns it with slashes.
       */
      String typeString() {
         StringBuilder sb = new StringBuilder();
         buildString(sb);
         return sb.toString();
      }
   }

   /**
    * Void is valid only as a return type in a descriptor. Its stackType throws, so passing VOID_T
    * anywhere a stack category is needed fails at once, as do param() or local() with it.
    */
   static class VoidType extends Type {
      StackType stackType() {
         throw new RuntimeException("no voids on stack");
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.VOID_TYPE);
      }

      public String toString() {
         return "void";
      }
   }

   static final VoidType VOID_T = new VoidType();

   /**
    * The five categories the operand stack is tracked in. depth is the slot count (2 for long and
    * double). The opcode accessors let push(Local), pop(Local), _return and negate pick an
    * instruction without testing the type.
    */
   private abstract static class StackType extends Type {
      int depth() {
         return 1;
      }

      abstract int load_op();

      abstract int load0_op();

      abstract int returnOp();

      abstract int negateOp();

      abstract int store_op();

      abstract int store0_op();
   }

   /**
    * The single category for every object and array reference. It inherits stackType, which
    * returns REF_T, i.e. this same object. buildString writes the word reference rather than a
    * descriptor letter, so object types in descriptors come from ClassType or ArrayType.
    */
   private static final class RefType extends StackType {
      void buildString(StringBuilder sb) {
         sb.append("reference");
      }

      int load_op() {
         return BC_ALOAD;
      }

      int load0_op() {
         return BC_ALOAD0;
      }

      /**
       * References have no negation instruction, so negate() throws here, before any opcode byte
       * is written.
       */
      int negateOp() {
         throw error();
      }

      int returnOp() {
         return BC_ARETURN;
      }

      int store_op() {
         return BC_ASTORE;
      }

      int store0_op() {
         return BC_ASTORE0;
      }

      public String toString() {
         return "{stack-reference}";
      }
   }

   /**
    * Shared singleton. TypeStack compares categories by identity, so all code must use these
    * constants rather than new instances.
    */
   static final RefType REF_T = new RefType();

   /**
    * Category-2 type. Its depth of 2 makes push count two stack slots, param and local reserve two
    * local slots, dup and pop choose the two-slot opcodes, and invokeinterface counts it twice.
    */
   private static final class DoubleType extends StackType {
      StackType stackType() {
         return DOUBLE_T;
      }

      int depth() {
         return 2;
      }

      int load_op() {
         return BC_DLOAD;
      }

      int load0_op() {
         return BC_DLOAD0;
      }

      int negateOp() {
         return BC_DNEG;
      }

      int returnOp() {
         return BC_DRETURN;
      }

      int store_op() {
         return BC_DSTORE;
      }

      int store0_op() {
         return BC_DSTORE0;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.DOUBLE_TYPE);
      }

      public String toString() {
         return "double";
      }
   }

   static final DoubleType DOUBLE_T = new DoubleType();

   private static final class FloatType extends StackType {
      StackType stackType() {
         return FLOAT_T;
      }

      int load_op() {
         return BC_FLOAD;
      }

      int load0_op() {
         return BC_FLOAD0;
      }

      int negateOp() {
         return BC_FNEG;
      }

      int returnOp() {
         return BC_FRETURN;
      }

      int store_op() {
         return BC_FSTORE;
      }

      int store0_op() {
         return BC_FSTORE0;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.FLOAT_TYPE);
      }

      public String toString() {
         return "float";
      }
   }

   static final FloatType FLOAT_T = new FloatType();

   private static final class IntType extends StackType {
      StackType stackType() {
         return INT_T;
      }

      int load_op() {
         return BC_ILOAD;
      }

      int load0_op() {
         return BC_ILOAD0;
      }

      int negateOp() {
         return BC_INEG;
      }

      int returnOp() {
         return BC_IRETURN;
      }

      int store_op() {
         return BC_ISTORE;
      }

      int store0_op() {
         return BC_ISTORE0;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.INT_TYPE);
      }

      public String toString() {
         return "int";
      }
   }

   static final IntType INT_T = new IntType();

   private static final class LongType extends StackType {
      StackType stackType() {
         return LONG_T;
      }

      int depth() {
         return 2;
      }

      int load_op() {
         return BC_LLOAD;
      }

      int load0_op() {
         return BC_LLOAD0;
      }

      int negateOp() {
         return BC_LNEG;
      }

      int returnOp() {
         return BC_LRETURN;
      }

      int store_op() {
         return BC_LSTORE;
      }

      int store0_op() {
         return BC_LSTORE0;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.LONG_TYPE);
      }

      public String toString() {
         return "long";
      }
   }

   static final LongType LONG_T = new LongType();

   /**
    * Boolean, byte, char and short live as INT_T on the operand stack and in locals, but keep
    * their own descriptor letters. cast(Type) also uses them to pick i2b, i2c or i2s.
    */
   private static final class BooleanType extends Type {
      StackType stackType() {
         return INT_T;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.BOOLEAN_TYPE);
      }

      public String toString() {
         return "boolean";
      }
   }

   static final BooleanType BOOLEAN_T = new BooleanType();

   private static final class ByteType extends Type {
      StackType stackType() {
         return INT_T;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.BYTE_TYPE);
      }

      public String toString() {
         return "byte";
      }
   }

   static final ByteType BYTE_T = new ByteType();

   private static final class CharType extends Type {
      StackType stackType() {
         return INT_T;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.CHAR_TYPE);
      }

      public String toString() {
         return "char";
      }
   }

   static final CharType CHAR_T = new CharType();

   private static final class ShortType extends Type {
      StackType stackType() {
         return INT_T;
      }

      void buildString(StringBuilder sb) {
         sb.append(Type.SHORT_TYPE);
      }

      public String toString() {
         return "short";
      }
   }

   static final ShortType SHORT_T = new ShortType();

   /**
    * Descriptor type for an array: "[" followed by the element's descriptor, nested for more
    * dimensions. equals and hashCode go by element type, so separate arrayType calls with equal
    * elements compare equal.
    */
   static class ArrayType extends Type {
      final Type elementType;

      ArrayType(Type elementType) { this.elementType = elementType; }

      void buildString(StringBuilder sb) {
         sb.append(Type.ARRAY_TYPE_PREFIX);
         elementType.buildString(sb);
      }

      public boolean equals(Object obj) {
         if (!(obj instanceof ArrayType)) {
            return false;
         }

         ArrayType other = (ArrayType) obj;

         return elementType.equals(other.elementType);
      }
      
      public int hashCode() {
         int temp = elementType.hashCode();

         // Derived only from the element's hash, so arrays that are equal always hash equal.
         return (temp << 13) + temp + (temp >> 5) + 0x127935;
      }

      public String toString() { return elementType.toString() + "[]"; }
   }

   static ArrayType arrayType(Type type) {
      return new ArrayType(type);
   }

   /**
    * Descriptor type for a named class, written as L name ;. Equality and hash follow the name
    * string, so dotted and slashed spellings of one class are different ClassTypes.
    */
   static class ClassType extends Type {
      final String className;

      ClassType(String className) { this.className = className; }

      void buildString(StringBuilder sb) {
         sb.append(Type.CLASS_TYPE_PREFIX);
         sb.append(className);
         sb.append(Type.CLASS_TYPE_POSTFIX);
      }

      public boolean equals(Object obj) {
         if (!(obj instanceof ClassType)) {
            return false;
         }

         ClassType other = (ClassType) obj;

         return className.equals(other.className);
      }
      
      public int hashCode() {
         return className.hashCode();
      }

      public String toString() { return className; }
   }

   static ClassType classType(String className) {
      return new ClassType(className);
   }

   /**
    * Class.getName returns the dotted binary name, and the dots become slashes once the descriptor
    * is interned through constXlatUtf.
    */
   static ClassType classType(Class c) {
      return new ClassType(c.getName()); 
   }

   static final ClassType OBJECT_T = classType("java.lang.Object");
   static final ClassType STRING_T = classType("java.lang.String");
   static final ArrayType STRING_ARRAY_T = arrayType(STRING_T);
   
   /**
    * A constant pool entry that writes its own tag and payload into the class file when toArray
    * walks the pool.
    */
   private abstract static class ConstItem {
      abstract void out(ClassFactory cf);
   }

   /**
    * Entries that ldc can load and a ConstantValue attribute can point at. push_const uses the
    * category flags to choose between ldc/ldc_w and ldc2_w, and throws if neither flag is set.
    */
   private abstract static class ConstValue extends ConstItem {
      final int index;
      ConstValue(int index) { this.index = index; }

      boolean isCategory1() { return false; }
      boolean isCategory2() { return false; }
   }

   private static final class ConstUtf extends ConstItem {
      final String value;
      final int index;
      ConstUtf(String value, int index) { this.value = value; this.index = index; }

      /**
       * Writes the modified UTF-8 the class file uses. Chars 0x01..0x7F take one byte. U+0000 and
       * chars up to 0x7FF take two bytes. Everything else, including each half of a surrogate
       * pair, takes three. Example: 'é' (0xE9) becomes 0xC3 0xA9, adding 2 to size.
       */
      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Utf8);
         // The byte length is known only after encoding, so two bytes are reserved here and filled
         // at the end. write_u16 throws if the encoded length exceeds 65535.
         int sizePos = cf.write_reserve(2);
         int size = 0;
         for (int i = 0; i < value.length(); ++i) {
            char c = value.charAt(i);
            if ((c >= (char) 0x01) && (c <= (char) 0x7F)) {
               cf.write_u8((byte) c);
               size += 1;
            } else if (c <= (char) 0x7FF) {
               cf.write_u8(0xC0 | ((c >> 6) & 0x1F));
               cf.write_u8(0x80 | (c & 0x3F));
               size += 2;
            } else {
               cf.write_u8(0xE0 | ((c >> 12) & 0x0F));
               cf.write_u8(0x80 | ((c >> 6) & 0x3F));
               cf.write_u8(0x80 | (c & 0x3F));
               size += 3;
            }
         }
         cf.write_u16(size, sizePos);
      }
   }

   /**
    * CONSTANT_Class entry that points at the UTF-8 slot holding the slash-form name. Its own index
    * is what new, checkcast, instanceof, the class header and Exceptions attributes refer to.
    */
   static final class _class extends ConstItem {
         final int index;
         final int utfIndex;

         _class(int index, int utfIndex) { this.index = index; this.utfIndex = utfIndex; }

         void out(ClassFactory cf) {
            cf.write_u8(CONSTANT_Class);
            cf.write_u16(utfIndex);
         }
   }

   private static final class ConstDouble extends ConstValue {
      double value;
      ConstDouble(int index, double value) { super(index); this.value = value; }

      boolean isCategory2() { return true; }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Double);
         // doubleToRawLongBits keeps the exact bit pattern, NaN payloads included. write_64 stores
         // it high byte first.
         cf.write_64(Double.doubleToRawLongBits(value));
      }
   }

   private static final class ConstFloat extends ConstValue {
      float value;
      ConstFloat(int index, float value) { super(index); this.value = value; }

      boolean isCategory1() { return true; }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Float);
         cf.write_32(Float.floatToRawIntBits(value));
      }
   }

   private static final class ConstInteger extends ConstValue {
      int value;
      ConstInteger(int index, int value) { super(index); this.value = value; }

      boolean isCategory1() { return true; }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Integer);
         cf.write_32(value);
      }
   }

   private static final class ConstLong extends ConstValue {
      long value;
      ConstLong(int index, long value) { super(index); this.value = value; }

      boolean isCategory2() { return true; }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Long);
         cf.write_64(value);
      }
   }

   private static final class ConstString extends ConstValue {
      final int utfIndex;
      ConstString(int index, int utfIndex) { super(index); this.utfIndex = utfIndex; }

      boolean isCategory1() { return true; }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_String);
         cf.write_u16(utfIndex);
      }
   }

   private static final class ConstNameAndType extends ConstItem {
      final int index;
      final int nameIndex;
      final int typeIndex;
      ConstNameAndType(int index, int nameIndex, int typeIndex) {
         this.index = index;
         this.nameIndex = nameIndex;
         this.typeIndex = typeIndex;
      }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_NameAndType);
         cf.write_u16(nameIndex);
         cf.write_u16(typeIndex);
      }
   }

   private static final class ConstFieldRef extends ConstItem {
      final int index;
      final int classIndex;
      final int nameAndTypeIndex;
      final Type type;
      ConstFieldRef(int index, int classIndex, int nameAndTypeIndex, Type type) {
         this.index = index;
         this.classIndex = classIndex;
         this.nameAndTypeIndex = nameAndTypeIndex;
         this.type = type;
      }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Fieldref);
         cf.write_u16(classIndex);
         cf.write_u16(nameAndTypeIndex);
      }
   }

   /**
    * Method references store no index of their own. classMethod, constructorMethod and
    * objectMethod record constPool.size() just before adding one, and that number is its slot.
    */
   private static final class ConstMethodRef extends ConstItem {
      final int classIndex;
      final int nameAndTypeIndex;
      ConstMethodRef(int classIndex, int nameAndTypeIndex) {
         this.classIndex = classIndex;
         this.nameAndTypeIndex = nameAndTypeIndex;
      }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_Methodref);
         cf.write_u16(classIndex);
         cf.write_u16(nameAndTypeIndex);
      }
   }

   private static final class ConstInterfaceMethodRef extends ConstItem {
      final int classIndex;
      final int nameAndTypeIndex;
      ConstInterfaceMethodRef(int classIndex, int nameAndTypeIndex) {
         this.classIndex = classIndex;
         this.nameAndTypeIndex = nameAndTypeIndex;
      }

      void out(ClassFactory cf) {
         cf.write_u8(CONSTANT_InterfaceMethodref);
         cf.write_u16(classIndex);
         cf.write_u16(nameAndTypeIndex);
      }
   }

   /**
    * Pool slot numbers equal positions in this vector. Slot 0 holds null because pool indices
    * start at 1, and a null also follows every long and double entry. The maps below each index
    * one kind of entry so a repeated request returns the existing slot.
    */
   private Vector<ConstItem> constPool;
   private final HashMap<String, ConstUtf> utfMap;
   /**
    * Keyed by the string as callers pass it, dots and all. The value is the ConstUtf of the slash
    * form, so "a.B" and "a/B" end at the same UTF-8 entry through utfMap.
    */
   private final HashMap<String, ConstUtf> xlatUtfMap;
   private final HashMap<String, _class> classMap;
   private final HashMap<Double, ConstDouble> doubleMap;
   private final HashMap<Float, ConstFloat> floatMap;
   private final HashMap<Integer, ConstInteger> integerMap;
   private final HashMap<Long, ConstLong> longMap;
   private final HashMap<String, ConstString> stringMap;
   private final HashMap<StringDuple, ConstNameAndType> nameAndTypeMap;
   private final HashMap<StringTriple, ConstFieldRef> fieldRefMap;
   /**
    * These four maps cache the wrapper objects, so repeated lookups of the same method return the
    * identical object and add no pool entries.
    */
   private final HashMap<StringTriple, ClassMethod> classMethodMap;
   private final HashMap<StringDuple, ConstructorMethod> constructorMethodMap;
   private final HashMap<StringTriple, InterfaceMethod> interfaceMethodMap;
   private final HashMap<StringTriple, ObjectMethod> objectMethodMap;

   /**
    * Two-string key, sensitive to order. equals throws if either string is null, so names and
    * descriptors must not be null.
    */
   private static final class StringDuple {
      private final String s1;
      private final String s2;

      StringDuple(String s1, String s2) {
         this.s1 = s1;
         this.s2 = s2;
      }

      public boolean equals(Object other) {
         if (!(other instanceof StringDuple)) {
            return false;
         }

         StringDuple sd = (StringDuple) other;

         return s1.equals(sd.s1) && s2.equals(sd.s2);
      }
      
      public int hashCode() {
         return (s1.hashCode() + s2.hashCode());
      }
   }

   private static final class StringTriple {
      private final String s1;
      private final String s2;
      private final String s3;

      StringTriple(String s1, String s2, String s3) {
         this.s1 = s1;
         this.s2 = s2;
         this.s3 = s3;
      }

      public boolean equals(Object other) {
         if (!(other instanceof StringTriple)) {
            return false;
         }

         StringTriple st = (StringTriple) other;

         return s1.equals(st.s1) && s2.equals(st.s2) && s3.equals(st.s3);
      }
      
      public int hashCode() {
         return s1.hashCode() + s2.hashCode() + s3.hashCode();
      }
   }

   private static final class IntTriple {
      private final int value1;
      private final int value2;
      private final int value3;

      IntTriple(int value1, int value2, int value3) {
         this.value1 = value1;
         this.value2 = value2;
         this.value3 = value3;
      }

      public boolean equals(Object other) {
         if (!(other instanceof IntTriple)) {
            return false;
         }

         IntTriple it = (IntTriple) other;

         return value1 == it.value1 &&
                value2 == it.value2 &&
                value3 == it.value3;
      }
      
      public int hashCode() {
         return value1 + value2 + value3;
      }
   }

   /**
    * Interns raw text without translation. The new entry's index is the vector size taken before
    * the add, which is exactly the slot it occupies.
    */
   private ConstUtf constUtf(String value) {
      ConstUtf temp = utfMap.get(value);
      if (temp == null) {
         temp = new ConstUtf(value, constPool.size());
         constPool.add(temp);
         utfMap.put(value, temp);
      }

      return temp;
   }

   /**
    * Interns text in internal form, with every '.' turned into '/'. Example: "java.lang.Object"
    * becomes "java/lang/Object", and text without dots goes straight to constUtf. Used for class
    * names, field types and descriptors; member names and string literals go through constUtf
    * unchanged.
    */
   private ConstUtf constXlatUtf(String value) {
      ConstUtf temp = xlatUtfMap.get(value);
      if (temp == null) {
         if (value.indexOf('.') == -1) {
            temp = constUtf(value);
         } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < value.length(); ++i) {
               char c = value.charAt(i);
               if (c == '.') {
                  sb.append('/');
               } else {
                  sb.append(c);
               }
            }
            temp = constUtf(sb.toString());
         }

         xlatUtfMap.put(value, temp);
      }

      return temp;
   }

   /**
    * Keyed by the name as given. "java.lang.Object" and "java/lang/Object" therefore produce two
    * CONSTANT_Class entries that both point at the one UTF-8 entry "java/lang/Object".
    */
   _class constClass(String className) {
      _class temp = classMap.get(className);
      if (temp == null) {
         int utfIndex = constXlatUtf(className).index;

         temp = new _class(constPool.size(), utfIndex);
         constPool.add(temp);
         classMap.put(className, temp);
      }

      return temp;
   }

   /**
    * Keyed by boxed Double, whose equals compares bit patterns: 0.0 and -0.0 get separate entries,
    * and NaN finds an earlier NaN.
    */
   ConstDouble constDouble(double value) {
      ConstDouble temp = doubleMap.get(value);
      if (temp == null) {
         temp = new ConstDouble(constPool.size(), value);
         constPool.add(temp);
         // The class file format counts long and double entries as two slots, so a null
         // placeholder takes the second one. toArray skips it, and the next entry gets the correct
         // higher index.
         constPool.add(null);
         doubleMap.put(value, temp);
      }

      return temp;
   }

   ConstFloat constFloat(float value) {
      ConstFloat temp = floatMap.get(value);
      if (temp == null) {
         temp = new ConstFloat(constPool.size(), value);
         constPool.add(temp);
         floatMap.put(value, temp);
      }

      return temp;
   }

   ConstInteger constInt(int value) {
      ConstInteger temp = integerMap.get(value);
      if (temp == null) {
         temp = new ConstInteger(constPool.size(), value);
         constPool.add(temp);
         integerMap.put(value, temp);
      }

      return temp;
   }

   ConstLong constLong(long value) {
      ConstLong temp = longMap.get(value);
      if (temp == null) {
         temp = new ConstLong(constPool.size(), value);
         constPool.add(temp);
         constPool.add(null);
         longMap.put(value, temp);
      }

      return temp;
   }

   /**
    * Returns only the slot number. The CONSTANT_String points at a UTF-8 entry holding the literal
    * unchanged, so dots in string literals are kept.
    */
   int constString(String value) {
      ConstString temp = stringMap.get(value);
      if (temp == null) {
         int utfIndex = constUtf(value).index;

         temp = new ConstString(constPool.size(), utfIndex);
         constPool.add(temp);
         stringMap.put(value, temp);
      }

      return temp.index;
   }

   /**
    * The name is interned as-is and the type with dot translation. The cache key uses the
    * untranslated type text.
    */
   int constNameAndType(String name, String type) {
      StringDuple value = new StringDuple(name, type);

      ConstNameAndType temp = nameAndTypeMap.get(value);
      if (temp == null) {
         int nameIndex = constUtf(name).index;
         int typeIndex = constXlatUtf(type).index;

         temp = new ConstNameAndType(constPool.size(), nameIndex, typeIndex);
         constPool.add(temp);
         nameAndTypeMap.put(value, temp);
      }

      return temp.index;
   }

   /**
    * Shares nameAndTypeMap with the String overload. Both key on untranslated descriptor text, so
    * a pair requested both ways still gets one entry. desc.constPoolIndex is already the
    * translated UTF-8 slot.
    */
   int constNameAndType(String name, Descriptor desc) {
      StringDuple value = new StringDuple(name, desc.str);

      ConstNameAndType temp = nameAndTypeMap.get(value);
      if (temp == null) {
         int nameIndex = constUtf(name).index;
         int typeIndex = desc.constPoolIndex;

         temp = new ConstNameAndType(constPool.size(), nameIndex, typeIndex);
         constPool.add(temp);
         nameAndTypeMap.put(value, temp);
      }

      return temp.index;
   }

   /**
    * Example: ("java.lang.System", "out", classType("java.io.PrintStream")) adds a Class entry for
    * java/lang/System, a NameAndType out:Ljava/io/PrintStream;, and then the Fieldref joining
    * them, unless a previous call already did.
    */
   ConstFieldRef constFieldRef(String className, String name, Type type) {
      String typeStr = type.typeString();
      StringTriple value = new StringTriple(className, name, typeStr);

      ConstFieldRef temp = fieldRefMap.get(value);
      if (temp == null) {
         int classIndex = constClass(className).index;
         int nameAndTypeIndex = constNameAndType(name, typeStr);

         temp = new ConstFieldRef(constPool.size(), classIndex, nameAndTypeIndex, type);
         constPool.add(temp);
         fieldRefMap.put(value, temp);
      }

      return temp;
   }

   /**
    * These four wrappers have the same shape but are distinct types, so the call overloads can
    * choose invokestatic, invokespecial, invokeinterface or invokevirtual from the argument type.
    * index is the slot of the method reference entry.
    */
   static final class ClassMethod {
      final int index;
      final Descriptor desc;
      ClassMethod(int index, Descriptor desc) {
         this.index = index;
         this.desc = desc;
      }
   }

   static final class ConstructorMethod {
      final int index;
      final Descriptor desc;
      ConstructorMethod(int index, Descriptor desc) {
         this.index = index;
         this.desc = desc;
      }
   }

   static final class InterfaceMethod {
      final int index;
      final Descriptor desc;
      InterfaceMethod(int index, Descriptor desc) {
         this.index = index;
         this.desc = desc;
      }
   }

   static final class ObjectMethod {
      final int index;
      final Descriptor desc;
      ObjectMethod(int index, Descriptor desc) {
         this.index = index;
         this.desc = desc;
      }
   }

   ClassMethod classMethod(String className, String name, Descriptor desc) {
      StringTriple value = new StringTriple(className, name, desc.str);

      ClassMethod result = classMethodMap.get(value);
      if (result == null) {
         int classIndex = constClass(className).index;
         int nameAndTypeIndex = constNameAndType(name, desc);

         result = new ClassMethod(constPool.size(), desc);
         constPool.add(new ConstMethodRef(classIndex, nameAndTypeIndex));
         classMethodMap.put(value, result);
      }

      return result;
   }

   ClassMethod classMethod(String className, String name, Type returnType, Type... paramTypes)
   {
      return classMethod(className, name, descriptor(returnType, paramTypes));
   }

   /**
    * The name is always <init>, so the cache key is just class and descriptor. The Type...
    * overload forces a void return, as constructors require.
    */
   ConstructorMethod constructorMethod(String className, Descriptor desc) {
      StringDuple value = new StringDuple(className, desc.str);

      ConstructorMethod result = constructorMethodMap.get(value);
      if (result == null) {
         int classIndex = constClass(className).index;
         int nameAndTypeIndex = constNameAndType("<init>", desc);

         result = new ConstructorMethod(constPool.size(), desc);
         constPool.add(new ConstMethodRef(classIndex, nameAndTypeIndex));
         constructorMethodMap.put(value, result);
      }

      return result;
   }

   ConstructorMethod constructorMethod(String className, Type... paramTypes) {
      return constructorMethod(className, descriptor(VOID_T, paramTypes));
   }

   /**
    * Creates a CONSTANT_InterfaceMethodref rather than a Methodref, which invokeinterface needs.
    * Apart from that it caches like classMethod.
    */
   InterfaceMethod interfaceMethod(String className, String name, Descriptor desc) {
      StringTriple value = new StringTriple(className, name, desc.str);

      InterfaceMethod result = interfaceMethodMap.get(value);
      if (result == null) {
         int classIndex = constClass(className).index;
         int nameAndTypeIndex = constNameAndType(name, desc);

         result = new InterfaceMethod(constPool.size(), desc);
         constPool.add(new ConstInterfaceMethodRef(classIndex, nameAndTypeIndex));
         interfaceMethodMap.put(value, result);
      }

      return result;
   }

   InterfaceMethod interfaceMethod(String className, String name, Type returnType,
                                   Type... paramTypes)
   {
      return interfaceMethod(className, name, descriptor(returnType, paramTypes));
   }

   /**
    * The Methodref built here serves both call(ObjectMethod), which emits invokevirtual, and
    * call_special, which emits invokespecial.
    */
   ObjectMethod objectMethod(String className, String name, Descriptor desc) {
      StringTriple value = new StringTriple(className, name, desc.str);

      ObjectMethod result = objectMethodMap.get(value);
      if (result == null) {
         int classIndex = constClass(className).index;
         int nameAndTypeIndex = constNameAndType(name, desc);

         result = new ObjectMethod(constPool.size(), desc);
         constPool.add(new ConstMethodRef(classIndex, nameAndTypeIndex));
         objectMethodMap.put(value, result);
      }

      return result;
   }

   ObjectMethod objectMethod(String className, String name, Type returnType, Type... paramTypes) {
      return objectMethod(className, name, descriptor(returnType, paramTypes));
   }

   /**
    * A jump destination in the current method's code. loc holds the code offset, or -1 while
    * unbound. Branches to an unbound target reserve two bytes and record a Patch, and bind writes
    * them all. types snapshots the stack shape at the first branch so later branches can be
    * checked against it.
    */
   static class Target {
      int loc;
      private static int UNBOUND = -1;

      Target() { loc = UNBOUND; }
      Target(int loc) { this.loc = loc; }
      
      /**
       * base is the offset of the branch opcode itself, because JVM branch offsets are relative to
       * the opcode. patch_address is where the two reserved bytes start. Example: a goto at 10 to
       * a target bound at 25 writes 15 into bytes 11 and 12.
       */
      static class Patch {
         final int base;
         final int patch_address;

         Patch(int base, int patch_address) {
            this.base = base;
            this.patch_address = patch_address;
         }
      }

      private final Vector<Patch> patches = new Vector<Patch>();
      private Stack<StackType> types;

      void addPatch(int base, int patch_address) {
         patches.add(new Patch(base, patch_address));
      }

      /**
       * Binding twice throws. loc becomes the current code length, so the next instruction emitted
       * is the destination, and every branch already waiting on it is patched at once.
       */
      void bind(ClassFactory cf) {
         if (loc != UNBOUND) {
            throw error();
         }
         loc = cf.code.size();
         applyPatches(cf);
      }

      boolean isBound() { return loc != UNBOUND; }

      int getLoc() {
         if (loc == UNBOUND) {
            throw error();
         }

         return loc;
      }

      /**
       * The list is cleared after patching, so a later call writes nothing twice. An offset
       * outside the signed 16-bit range throws in code_s16.
       */
      void applyPatches(ClassFactory cf) {
         if (loc == UNBOUND) {
            throw error();
         }

         for (Patch patch : patches) {
            cf.code_s16(loc - patch.base, patch.patch_address);
         }
         patches.clear();
      }

      /**
       * The first branch records a copy of the current stack categories. Each later branch must
       * have the same count and the same category at every position, or it throws.
       */
      void matchStack(ClassFactory cf) {
         if (types == null) {
            types = new Stack<StackType>();
            for (StackType t : cf.stack.types) {
               types.push(t);
            }
         } else {
            if (types.size() != cf.stack.types.size()) {
               throw error();
            }

            for (int i = 0; i < types.size(); ++i) {
               if (!types.elementAt(i).equals(cf.stack.types.elementAt(i))) {
                  throw error();
               }
            }
         }
      }
   }

   /**
    * For backward jumps: the target is the current end of code, so it is bound immediately and
    * branches to it get a negative offset right away.
    */
   Target newBoundTarget() {
      return new Target(code.size());
   }

   /**
    * For forward jumps. The caller must later call bind(this) at the destination; that patches
    * every branch emitted to it until then.
    */
   Target newUnboundTarget() {
      return new Target();
   }
   
   /**
    * Bytecode of the method being built, shared by all emitting methods and emptied by endMethod.
    * targets is walked and cleared there too.
    */
   private final Vector<Byte> code;
   private final Vector<Target> targets;

   /**
    * Grows the buffer by numBytes null elements and returns where they start. The caller must
    * overwrite them before endMethod unboxes the buffer.
    */
   private int code_reserve(int numBytes) {
      int result;

      result = code.size();
      code.setSize(result + numBytes);

      return result;
   }

   /**
    * These helpers check the operand range and append bytes, high byte first as the class file
    * requires. Out-of-range values throw instead of being silently truncated.
    */
   private void code_s8(int value) {
      if ((value < -128) || (value > 127)) {
         throw error();
      }
      code.add(Byte.valueOf((byte) value));
   }

   private void code_s16(int value) {
      if ((value < -32768) || (value > 32767)) {
         throw error();
      }
      code.add(Byte.valueOf((byte) (value >> 8)));
      code.add(Byte.valueOf((byte) value));
   }

   /**
    * Overwrites two bytes reserved earlier. Target.applyPatches uses it to fill branch offsets.
    */
   private void code_s16(int value, int pos) {
      if ((value < -32768) || (value > 32767)) {
         throw error();
      }
      code.setElementAt((byte) (value >> 8), pos);
      code.setElementAt((byte) value, pos+1);

   }

   private void code_u8(int value) {
      if ((value < 0) || (value > 255)) {
         throw error();
      }
      code.add(Byte.valueOf((byte) value));
   }

   private void code_u16(int value) {
      if ((value < 0) || (value > 65535)) {
         throw error();
      }
      code.add(Byte.valueOf((byte) (value >> 8)));
      code.add(Byte.valueOf((byte) value));
   }

   /**
    * Mirrors the operand stack while code is emitted. types holds the categories, depth counts
    * slots, and maxDepth is the high-water mark that becomes max_stack in the Code attribute.
    * Emitting methods adjust it in step with their opcodes, so operands of the wrong category
    * throw at emission time.
    */
   private final class TypeStack {
      int depth;
      int maxDepth;
      final Stack<StackType> types = new Stack<StackType>();

      void reset() {
         depth = 0;
         maxDepth = 0;
         types.clear();
      }

      /**
       * Depth is taken from c.stackType(), which for each StackType is itself, so long and double
       * add 2 and the rest add 1.
       */
      void push(StackType c) {
         types.push(c);
         depth += c.stackType().depth();
         if (depth > maxDepth) {
            maxDepth = depth;
         }
      }

      /**
       * Untyped pop for callers that decide by the category they find. On an empty stack
       * java.util.Stack throws EmptyStackException.
       */
      StackType pop() {
         StackType t = types.pop();
         depth -= t.depth();
         return t;
      }

      /**
       * Checks the top category by identity with the expected singleton. The entry is removed even
       * when the check fails and throws.
       */
      void pop(StackType c) {
         if (types.pop() != c) {
            throw error();
         }
         depth -= c.stackType().depth();
      }

      /**
       * Arguments are listed in push order, so the last one must be on top. Example:
       * write(ObjectField) with an int field passes (REF_T, INT_T) for a reference pushed before
       * the value.
       */
      void pop(StackType c1, StackType c2) {
         pop(c2);
         pop(c1);
      }

      void pop(StackType c1, StackType c2, StackType c3) {
         pop(c3);
         pop(c2);
         pop(c1);
      }

      StackType peek() { return types.peek(); }

      /**
       * Tests the top categories by identity and removes them only when all match. Otherwise the
       * stack is left untouched, so binaryOp can try the next category.
       */
      boolean match(Type c) {
         int size = types.size();
         if (size >= 1 &&
             types.elementAt(size - 1) == c)
         {
            types.pop();
            return true;
         }
         return false;
      }

      boolean match(Type c1, Type c2) {
         int size = types.size();
         if (size >= 2 &&
             types.elementAt(size - 1) == c2 &&
             types.elementAt(size - 2) == c1)
         {
            types.pop();
            types.pop();
            return true;
         }
         return false;
      }
   }

   private final TypeStack stack = new TypeStack();

   /**
    * The index must name a ConstValue, or the cast throws. Int, float and string constants use ldc
    * when the slot fits in one byte (≤255) and ldc_w otherwise. Long and double constants always
    * use ldc2_w with a two-byte index.
    */
   private void push_const(int constant_pool_index) {
      ConstValue constValue = (ConstValue) constPool.elementAt(constant_pool_index);
      if (constValue.isCategory1()) {
         if (constant_pool_index <= 255) {
            code_u8(BC_LDC);
            code_u8(constant_pool_index);
         } else {
            code_u8(BC_LDC_W);
            code_u16(constant_pool_index);
         }
      } else if (constValue.isCategory2()) {
         code_u8(BC_LDC2_W);
         code_u16(constant_pool_index);
      } else {
         throw error();
      }
   }

   /**
    * Only 0 and 1 have dconst forms. Any other value, such as 13.3, is interned as a ConstDouble
    * and loaded with ldc2_w.
    */
   void push(double value) {
      stack.push(ClassFactory.DOUBLE_T);
      if (value == 0) {           /* no support for negative zero */
         code_u8(BC_DCONST0);
      } else if (value == 1) {
         code_u8(BC_DCONST1);
      } else {
         int index = constDouble(value).index;
         push_const(index);
      }
   }

   /**
    * 0, 1 and 2 use fconst. Other values are interned and loaded with ldc or ldc_w.
    */
   void push(float value) {
      stack.push(ClassFactory.FLOAT_T);
      if (value == 0) {           /* no support for negative zero */
         code_u8(BC_FCONST0);
      } else if (value == 1) {
         code_u8(BC_FCONST1);
      } else if (value == 2) {
         code_u8(BC_FCONST2);
      } else {
         int index = constFloat(value).index;
         push_const(index);
      }
   }

   /**
    * Picks the shortest encoding. Example: 3 gives iconst_3, 13 gives bipush 13, 1000 gives sipush
    * 1000, and 70000 goes through a CONSTANT_Integer loaded with ldc.
    */
   void push(int value) {
      stack.push(ClassFactory.INT_T);
      if ((value >= MIN_ICONST) && (value <= MAX_ICONST)) {
         code_u8(BC_ICONST0 + value);
      } else if ((value >= -128) && (value <= 127)) {
         code_u8(BC_BIPUSH);
         code_s8(value);
      } else if ((value >= -32768) && (value <= 32767)) {
         code_u8(BC_SIPUSH);
         code_s16(value);
      } else {
         int index = constInt(value).index;
         push_const(index);
      }
   }

   void push(long value) {
      stack.push(ClassFactory.LONG_T);
      if ((value >= MIN_LCONST) && (value <= MAX_LCONST)) {
         code_u8((int) (BC_LCONST0 + value));
      } else {
         int index = constLong(value).index;
         push_const(index);
      }
   }

   /**
    * A null string becomes aconst_null. Either way the stack records one reference.
    */
   void push(String value) {
      stack.push(ClassFactory.REF_T);
      if (value == null) {
         code_u8(BC_ACONST_NULL);
      } else {
         int index = constString(value);
         push_const(index);
      }
   }

   /**
    * The opcode comes from the local's stack category, so boolean, byte, char and short locals use
    * iload. Example: an int in slot 2 gives iload_2 (26 + 2 = 28); a double in slot 5 gives dload
    * 5; slots above 255 need the wide prefix and a two-byte index.
    */
   void push(Local local) {
      int index = local.index;
      StackType t = local.type.stackType();

      stack.push(t);
      if (index <= MAX_LOAD_N) {
         code_u8(t.load0_op() + index);
      } else if (index <= 255) {
         code_u8(t.load_op());
         code_u8(index);
      } else {
         code_u8(BC_WIDE);
         code_u8(t.load_op());
         code_u16(index);
      }
   }

   void pop(Local local) {
      // Refuses the Local returned by _this(), so the receiver slot cannot be overwritten through
      // it. Any other Local may be stored.
      if (local == current_method._this) {
         throw error();
      }
      // Encodes like push(Local) with the store opcodes. The typed stack pop first checks that the
      // value on top matches the local's category.
      int index = local.index;
      StackType t = local.type.stackType();

      stack.pop(t);
      if (index <= MAX_STORE_N) {
         code_u8(t.store0_op() + index);
      } else if (index <= 255) {
         code_u8(t.store_op());
         code_u8(index);
      } else {
         code_u8(BC_WIDE);
         code_u8(t.store_op());
         code_u16(index);
      }
   }

   /**
    * getstatic reads a field through its Fieldref slot; pop(ClassField) below stores with
    * putstatic. Both use the field's stack category.
    */
   void push(ClassField field) {
      stack.push(field.type.stackType());
      code_u8(BC_GETSTATIC);
      code_u16(field.index);
   }

   void pop(ClassField field) {
      stack.pop(field.type.stackType());
      code_u8(BC_PUTSTATIC);
      code_u16(field.index);
   }

   /**
    * checkcast leaves a reference on the stack. The pop and push only check that a reference was
    * on top.
    */
   void cast(_class c) {
      stack.pop(REF_T);
      stack.push(REF_T);

      code_u8(BC_CHECKCAST);
      code_u16(c.index);
   }

   void cast(String className) {
      cast(constClass(className));
   }

   void _instanceof(_class c) {
      stack.pop(REF_T);
      stack.push(INT_T);

      code_u8(BC_INSTANCEOF);
      code_u16(c.index);
   }

   void _instanceof(String className) {
      _instanceof(constClass(className));
   }

   /**
    * Pushes an uninitialized reference. It must be passed to a constructor before other use, which
    * is why main duplicates it and then calls <init>.
    */
   void _new(_class c) {
      stack.push(REF_T);

      code_u8(BC_NEW);
      code_u16(c.index);
   }

   void _new(String className) {
      _new(constClass(className));
   }

   /**
    * getfield replaces the object reference on top with the field's value.
    */
   void read(ObjectField field) {
      stack.pop(REF_T);
      stack.push(field.type.stackType());

      code_u8(BC_GETFIELD);
      code_u16(field.index);
   }

   /**
    * putfield needs the object reference below the value, so the value must be pushed last.
    */
   void write(ObjectField field) {
      stack.pop(REF_T, field.type.stackType());

      code_u8(BC_PUTFIELD);
      code_u16(field.index);
   }

   /**
    * Consumes the length int and leaves the new array reference.
    */
   void new_primitive_array(int type_code) {
      stack.pop(INT_T);
      stack.push(REF_T);

      if ((type_code < MIN_TYPE_CODE) || (type_code > MAX_TYPE_CODE)) {
         throw error();
      }

      code_u8(BC_NEWARRAY);
      code_u8(type_code);
   }

   /**
    * type_index is the pool slot of the element class. One int per dimension is popped. A single
    * dimension uses anewarray; more use multianewarray with the dimension count as an extra byte,
    * which code_u8 limits to 255.
    */
   void new_reference_array(int type_index, int dimensions) {
      for (int i = 0; i < dimensions; ++i) {
         stack.pop(INT_T);
      }
      stack.push(REF_T);

      if (dimensions <= 0) {
         error();
      }

      if (dimensions == 1) {
         code_u8(BC_ANEWARRAY);
         code_u16(type_index);
      } else {
         code_u8(BC_MULTIANEWARRAY);
         code_u16(type_index);
         code_u8(dimensions);
      }
   }

   void get_array_length() {
      stack.pop(REF_T);
      stack.push(INT_T);

      code_u8(BC_ARRAYLENGTH);
   }

   /**
    * Each array read pops the array and the index (index on top) and pushes the element's
    * category. Byte, char, short and int elements all arrive as INT_T.
    */
   void read_byte_array() {
      stack.pop(REF_T, INT_T);
      stack.push(INT_T);

      code_u8(BC_BALOAD);
   }

   void read_char_array() {
      stack.pop(REF_T, INT_T);
      stack.push(INT_T);

      code_u8(BC_CALOAD);
   }

   void read_double_array() {
      stack.pop(REF_T, INT_T);
      stack.push(DOUBLE_T);

      code_u8(BC_DALOAD);
   }

   void read_float_array() {
      stack.pop(REF_T, INT_T);
      stack.push(FLOAT_T);

      code_u8(BC_FALOAD);
   }

   void read_int_array() {
      stack.pop(REF_T, INT_T);
      stack.push(INT_T);

      code_u8(BC_IALOAD);
   }

   void read_long_array() {
      stack.pop(REF_T, INT_T);
      stack.push(LONG_T);

      code_u8(BC_LALOAD);
   }

   void read_reference_array() {
      stack.pop(REF_T, INT_T);
      stack.push(REF_T);

      code_u8(BC_AALOAD);
   }

   void read_short_array() {
      stack.pop(REF_T, INT_T);
      stack.push(INT_T);

      code_u8(BC_SALOAD);
   }

   /**
    * Each array write pops array, index and value, with the value on top, and leaves nothing.
    */
   void write_byte_array() {
      stack.pop(REF_T, INT_T, INT_T);

      code_u8(BC_BASTORE);
   }

   void write_char_array() {
      stack.pop(REF_T, INT_T, INT_T);

      code_u8(BC_CASTORE);
   }

   void write_double_array() {
      stack.pop(REF_T, INT_T, DOUBLE_T);

      code_u8(BC_DASTORE);
   }

   void write_float_array() {
      stack.pop(REF_T, INT_T, FLOAT_T);

      code_u8(BC_FASTORE);
   }

   void write_int_array() {
      stack.pop(REF_T, INT_T, INT_T);

      code_u8(BC_IASTORE);
   }

   void write_long_array() {
      stack.pop(REF_T, INT_T, LONG_T);

      code_u8(BC_LASTORE);
   }

   void write_reference_array() {
      stack.pop(REF_T, INT_T, REF_T);

      code_u8(BC_AASTORE);
   }

   void write_short_array() {
      stack.pop(REF_T, INT_T, INT_T);

      code_u8(BC_SASTORE);
   }

   /**
    * Narrows an int already on the stack to byte, char or short. An int destination needs no
    * instruction, and any other destination, boolean included, throws.
    */
   private void cast_int_to_subint(Type destType) {
      if (destType != INT_T) {
         int op;

         if (destType == BYTE_T) {
            op = BC_I2B;
         } else if (destType == CHAR_T) {
            op = BC_I2C;
         } else if (destType == SHORT_T) {
            op = BC_I2S;
         } else {
            throw error();
         }
         code_u8(op);
      }
   }

   /**
    * Numeric conversion of the top value, choosing the JVM conversion opcodes. Narrow int types
    * take two steps: long to byte emits l2i then i2b. An int to char emits only i2c. An identical
    * category emits nothing, and references on either side throw.
    */
   void cast(Type destType) {
      StackType sourceType = stack.pop();

      StackType destStackType = destType.stackType();

      if ((sourceType == REF_T) || (destStackType == REF_T)) {
         throw error();
      }

      stack.push(destType.stackType());

      if (sourceType == destType) {
         return;
      }

      if (sourceType == DOUBLE_T) {
         if (destType == FLOAT_T) {
            code_u8(BC_D2F);
         } else if (destStackType == INT_T) {
            code_u8(BC_D2I);
            cast_int_to_subint(destType);
         } else if (destType == LONG_T) {
            code_u8(BC_D2L);
         } else {
            throw error();
         }
      } else if (sourceType == FLOAT_T) {
         if (destType == DOUBLE_T) {
            code_u8(BC_F2D);
         } else if (destStackType == INT_T) {
            code_u8(BC_F2I);
            cast_int_to_subint(destType);
         } else if (destType == LONG_T) {
            code_u8(BC_F2L);
         } else {
            throw error();
         }
      } else if (sourceType == INT_T) {
         if (destType == DOUBLE_T) {
            code_u8(BC_I2D);
         } else if (destType == FLOAT_T) {
            code_u8(BC_I2F);
         } else if (destType == LONG_T) {
            code_u8(BC_I2L);
         } else if (destStackType == INT_T) {
            cast_int_to_subint(destType);
         } else {
            throw error();
         }
      } else if (sourceType == LONG_T) {
         if (destType == DOUBLE_T) {
            code_u8(BC_L2D);
         } else if (destType == FLOAT_T) {
            code_u8(BC_L2F);
         } else if (destStackType == INT_T) {
            code_u8(BC_L2I);
            cast_int_to_subint(destType);
         } else {
            throw error();
         }
      } else {
         throw error();
      }
   }

   /**
    * Both operands must share one category, tested in the order double, float, int, long. The
    * result category replaces them. Mixed operands such as int and long throw; they must be
    * converted with cast first.
    */
   private void binaryOp(int d, int f, int i, int l) {
      if (stack.match(DOUBLE_T, DOUBLE_T)) {
         stack.push(DOUBLE_T);
         code_u8(d);
      } else if (stack.match(FLOAT_T, FLOAT_T)) {
         stack.push(FLOAT_T);
         code_u8(f);
      } else if (stack.match(INT_T, INT_T)) {
         stack.push(INT_T);
         code_u8(i);
      } else if (stack.match(LONG_T, LONG_T)) {
         stack.push(LONG_T);
         code_u8(l);
      } else {
         throw error();
      }
   }

   void add() {
      binaryOp(BC_DADD, BC_FADD, BC_IADD, BC_LADD);
   }

   void divide() {
      binaryOp(BC_DDIV, BC_FDIV, BC_IDIV, BC_LDIV);
   }

   void multiply() {
      binaryOp(BC_DMUL, BC_FMUL, BC_IMUL, BC_LMUL);
   }

   void remainder() {
      binaryOp(BC_DREM, BC_FREM, BC_IREM, BC_LREM);
   }

   void subtract() {
      binaryOp(BC_DSUB, BC_FSUB, BC_ISUB, BC_LSUB);
   }

   /**
    * iinc works directly on a local, so the type stack is untouched. The wide form is used when
    * the slot is above 255 or the amount falls outside a signed byte. Example: slot 3 with 200
    * gives wide iinc, index 3 in two bytes and 200 in two bytes. Amounts outside a signed short
    * throw.
    */
   void increment_local(int index, int amount) {
      if ((index > 255) || (amount < -128) || (amount > 127)) {
         if ((amount < -32768) || (amount > 32767)) {
            throw error();
         }

         code_u8(BC_WIDE);
         code_u8(BC_IINC);
         code_u16(index);
         code_s16(amount);
      } else {
         code_u8(BC_IINC);
         code_u8(index);
         code_s8(amount);
      }
   }
   
   void negate() {
      StackType stackType = stack.pop();
      stack.push(stackType);
      code_u8(stackType.negateOp());
   }

   /**
    * Chooses which comparison opcode compare() emits for float and double. With 1 a NaN operand
    * makes the result 1 (fcmpg/dcmpg); with -1 it makes it -1 (fcmpl/dcmpl). Only these two values
    * are accepted.
    */
   private int compare_NaN_result = 1;

   void set_compare_NaN_result(int value) {
      if ((value != 1) && (value != -1)) {
         throw error();
      }
      compare_NaN_result = value;
   }

   /**
    * Both operands must have one category. Long uses lcmp and float and double follow
    * compare_NaN_result, while int and reference operands throw. The int result (-1, 0 or 1) is
    * meant for if_int_zero.
    */
   void compare() {
      StackType t1 = stack.pop();
      StackType t2 = stack.pop();
      stack.push(INT_T);
      if (t1 != t2) {
         throw error();
      }

      if (t1 == LONG_T) {
         code_u8(BC_LCMP);
      } else if (t1 == FLOAT_T) {
         code_u8((compare_NaN_result == 1) ? BC_FCMPG : BC_FCMPL);
      } else if (t1 == DOUBLE_T) {
         code_u8((compare_NaN_result == 1) ? BC_DCMPG : BC_DCMPL);
      } else {
         throw error();
      }
   }

   /**
    * Operands must be both int or both long; there are no float or double bitwise instructions.
    */
   private void bitwiseOp(int i, int l) {
      if (stack.match(INT_T, INT_T)) {
         stack.push(INT_T);
         code_u8(i);
      } else if (stack.match(LONG_T, LONG_T)) {
         stack.push(LONG_T);
         code_u8(l);
      } else {
         throw error();
      }
   }

   void and() {
      bitwiseOp(BC_IAND, BC_LAND);
   }

   void or() {
      bitwiseOp(BC_IOR, BC_LOR);
   }

   void xor() {
      bitwiseOp(BC_IXOR, BC_LXOR);
   }

   /**
    * The shift count is always an int, even when a long is shifted, so the long case matches
    * (LONG_T, INT_T) with the count on top.
    */
   private void shiftOp(int i, int l) {
      if (stack.match(INT_T, INT_T)) {
         stack.push(INT_T);
         code_u8(i);
      } else if (stack.match(LONG_T, INT_T)) {
         stack.push(LONG_T);
         code_u8(l);
      } else {
         throw error();
      }
   }

   void shift_left() {
      shiftOp(BC_ISHL, BC_LSHL);
   }

   void shift_right() {
      shiftOp(BC_ISHR, BC_LSHR);
   }

   void unsigned_shift_right() {
      shiftOp(BC_IUSHR, BC_LUSHR);
   }

   /**
    * base is taken before the opcode is written, because the offset counts from the opcode. The
    * caller has already popped the branch operands, so matchStack sees the stack as it is at the
    * jump.
    */
   private void branch(int op, Target target) {
      int base = code.size();

      code_u8(op);

      target.matchStack(this);
      if (target.isBound()) {
         // A bound target gets its offset now, e.g. a goto at 40 back to a target at 12 writes
         // -28.
         code_s16(target.getLoc() - base);
      } else {
         // An unbound target gets two placeholder bytes, recorded against this branch's base for
         // bind to fill.
         target.addPatch(base, code_reserve(2));
      }
   }

   /**
    * Delegates to branch, so the jump uses op with a signed 16-bit offset.
    */
   private void branch_w(int op, int op_w, Target target) {
      branch(op, target);
   }

   void gosub(Target target) {
      branch_w(BC_JSR, BC_JSR_W, target);
   }

   void _goto(Target target) {
      branch_w(BC_GOTO, BC_GOTO_W, target);
   }

   void goto_int(Target default_target, int low, int high, Target[] indexed_target) {
      stack.pop(INT_T);

      if (low > high) {
         throw error();
      }

      int num_entries = indexed_target.length;

      if (((high - low) + 1) != num_entries) {
         throw error();
      }

      code_u8(BC_TABLESWITCH);
      throw error();
   }

   /**
    * Pops two ints and jumps when (second from top) condition (top) holds. condition is one of
    * "==", "!=", "<", ">=", ">", "<=", and any other string throws.
    */
   void if_int(String condition, Target target) {
      int op;

      stack.pop(INT_T, INT_T);

      if ("==".equals(condition)) {
         op = BC_IF_ICMPEQ;
      } else if ("!=".equals(condition)) {
         op = BC_IF_ICMPNE;
      } else if ("<".equals(condition)) {
         op = BC_IF_ICMPLT;
      } else if (">=".equals(condition)) {
         op = BC_IF_ICMPGE;
      } else if (">".equals(condition)) {
         op = BC_IF_ICMPGT;
      } else if ("<=".equals(condition)) {
         op = BC_IF_ICMPLE;
      } else {
         throw error();
      }

      branch(op, target);
   }

   /**
    * Pops one int and compares it with zero, using the same condition strings as if_int. It is the
    * usual follow-up to compare().
    */
   void if_int_zero(String condition, Target target) {
      int op;

      stack.pop(INT_T);

      if ("==".equals(condition)) {
         op = BC_IFEQ;
      } else if ("!=".equals(condition)) {
         op = BC_IFNE;
      } else if ("<".equals(condition)) {
         op = BC_IFLT;
      } else if (">=".equals(condition)) {
         op = BC_IFGE;
      } else if (">".equals(condition)) {
         op = BC_IFGT;
      } else if ("<=".equals(condition)) {
         op = BC_IFLE;
      } else {
         throw error();
      }

      branch(op, target);
   }

   /**
    * Only "==" and "!=" exist for two references; they compare identity.
    */
   void if_reference(String condition, Target target) {
      int op;

      stack.pop(REF_T, REF_T);

      if ("==".equals(condition)) {
         op = BC_IF_ACMPEQ;
      } else if ("!=".equals(condition)) {
         op = BC_IF_ACMPNE;
      } else {
         throw error();
      }

      branch(op, target);
   }

   /**
    * "==" jumps when the popped reference is null, "!=" when it is not.
    */
   void if_reference_null(String condition, Target target) {
      int op;

      stack.pop(REF_T);

      if ("==".equals(condition)) {
         op = BC_IFNULL;
      } else if ("!=".equals(condition)) {
         op = BC_IFNONNULL;
      } else {
         throw error();
      }

      branch(op, target);
   }

   /**
    * ret returns through the address stored in local slot index, which the gosub target must have
    * saved. Slots above 255 need the wide prefix.
    */
   void endsub(int index) {
      if (index <= 255) {
         code_u8(BC_RET);
         code_u8(index);
      } else {
         code_u8(BC_WIDE);
         code_u8(BC_RET);
         code_u16(index);
      }
   }

   void switch_int(int[] case_value, Target[] case_target,
                   Target default_target)
   {
      int num_cases = case_value.length;
      if (num_cases != case_target.length) {
         error();
      }

      code_u8(BC_LOOKUPSWITCH);

      throw error();
   }

   void call(InterfaceMethod m) {
      Descriptor desc = m.desc;
      // invokeinterface has to state how many argument slots it consumes: 1 for the receiver plus
      // each parameter's depth. Example: foo(int,int) gives 3, and bar(double,double) gives 1 + 2
      // + 2 = 5.
      int count = 1;
      // Parameters are popped last to first because the last argument was pushed last and sits on
      // top.
      for (int i = desc.paramTypes.length - 1; i >= 0; --i) {
         StackType stackType = desc.paramTypes[i].stackType();
         stack.pop(stackType);
         count += stackType.depth();
      }
      stack.pop(REF_T);
      if (desc.returnType != VOID_T) {
         stack.push(desc.returnType.stackType());
      }

      code_u8(BC_INVOKEINTERFACE);
      code_u16(m.index);
      code_u8(count);
      // The fourth byte of invokeinterface is always zero.
      code_u8(0);
   }

   /**
    * Same stack effect as call(ObjectMethod) but emits invokespecial, which calls the named method
    * without virtual dispatch.
    */
   void call_special(ObjectMethod m) {
      Descriptor desc = m.desc;
      for (int i = desc.paramTypes.length - 1; i >= 0; --i) {
         stack.pop(desc.paramTypes[i].stackType());
      }
      stack.pop(REF_T);
      if (desc.returnType != VOID_T) {
         stack.push(desc.returnType.stackType());
      }

      code_u8(BC_INVOKESPECIAL);
      code_u16(m.index);
   }

   /**
    * Pops the arguments and the reference being initialized. The descriptor's return type is void,
    * so normally nothing is pushed.
    */
   void call(ConstructorMethod m) {
      Descriptor desc = m.desc;
      for (int i = desc.paramTypes.length - 1; i >= 0; --i) {
         stack.pop(desc.paramTypes[i].stackType());
      }
      stack.pop(REF_T);
      if (desc.returnType != VOID_T) {
         stack.push(desc.returnType.stackType());
      }

      code_u8(BC_INVOKESPECIAL);
      code_u16(m.index);
   }

   /**
    * A static call has no receiver, so only the arguments are popped.
    */
   void call(ClassMethod m) {
      Descriptor desc = m.desc;
      for (int i = desc.paramTypes.length - 1; i >= 0; --i) {
         stack.pop(desc.paramTypes[i].stackType());
      }
      if (desc.returnType != VOID_T) {
         stack.push(desc.returnType.stackType());
      }

      code_u8(BC_INVOKESTATIC);
      code_u16(m.index);
   }

   /**
    * Pops arguments, then the receiver; pushes the return value unless void; emits invokevirtual.
    */
   void call(ObjectMethod m) {
      Descriptor desc = m.desc;
      for (int i = desc.paramTypes.length - 1; i >= 0; --i) {
         stack.pop(desc.paramTypes[i].stackType());
      }
      stack.pop(REF_T);
      if (desc.returnType != VOID_T) {
         stack.push(desc.returnType.stackType());
      }

      code_u8(BC_INVOKEVIRTUAL);
      code_u16(m.index);
   }

   /**
    * The return opcode comes from the current method's declared return type. A value of that
    * category must be on top, and a void method pops nothing.
    */
   void _return() {
      Type returnType = current_method.desc.returnType;

      if (returnType == VOID_T) {
         code_u8(BC_RETURN);
      } else {
         StackType stackType = returnType.stackType();
         stack.pop(stackType);
         code_u8(stackType.returnOp());
      }
   }

   void _throw() {
      stack.pop(REF_T);

      code_u8(BC_ATHROW);
   }

   /**
    * A one-slot value uses dup, and a long or double uses dup2, which copies both of its slots.
    * The type stack records the copy.
    */
   void dup() {
      StackType tos = stack.peek();
      stack.push(tos);
      if (tos.depth() == 1) {
         code_u8(BC_DUP);
      } else {
         code_u8(BC_DUP2);
      }
   }

   void duplicate2() {
      code_u8(BC_DUP2);
      throw error();
   }

   void duplicate_and_rotate3() {
      code_u8(BC_DUP_X1);
      throw error();
   }

   void duplicate_and_rotate4() {
      code_u8(BC_DUP_X2);
      throw error();
   }

   void duplicate2_and_rotate5() {
      code_u8(BC_DUP2_X1);
      throw error();
   }

   void duplicate2_and_rotate6() {
      code_u8(BC_DUP2_X2);
      throw error();
   }

   /**
    * pop2 removes a long or double in one instruction; other values use pop.
    */
   void pop() {
      StackType t = stack.pop();
      if (t.depth() == 1) {
         code_u8(BC_POP);
      } else {
         code_u8(BC_POP2);
      }
   }
   
   /**
    * count is a number of stack entries, not slots. Two adjacent one-slot entries are merged into
    * one pop2. Example: stack int, ref, int (top last) with count 3 emits pop2 for the top two,
    * then pop for the last.
    */
   void pop(int count) {
      while (count > 0) {
         StackType t1 = stack.pop();

         if (t1.depth() == 1) {
            if (count < 2 || stack.peek().depth() != 1) {
               code_u8(BC_POP);
               --count;
            } else {
               stack.pop();
               code_u8(BC_POP2);
               count -= 2;
            }
         } else {
            code_u8(BC_POP2);
            --count;
         }
      }
   }

   /**
    * swap only exists for two one-slot values, so a long or double here throws. The type stack
    * swaps its top two entries to match.
    */
   void swap1() {
      StackType t1 = stack.pop();
      StackType t2 = stack.pop();
      if ((t1.depth() == 1) && (t2.depth() == 1)) {
         stack.push(t1);
         stack.push(t2);
         code_u8(BC_SWAP);
      } else {
         throw error();
      }
   }

   /**
    * interfaces holds pool slots of implemented interfaces, and fields and methods keep
    * declaration order. classFile is the output buffer that only toArray and the out methods fill.
    */
   private final Vector<Integer> interfaces = new Vector<Integer>();
   private final Vector<FieldInfo> fields = new Vector<FieldInfo>();
   private final Vector<_method> methods = new Vector<_method>();
   private final Vector<Byte> classFile = new Vector<Byte>();
   private final int access_flags;
   private final int this_class;
   private final int super_class;
   private final String this_className;

   /*
    * At most one of ACC_FINAL, ACC_ABSTRACT and ACC_INTERFACE may be
    * given. An interface is made abstract; any other class gets
    * ACC_SUPER. Without a superclass name, java/lang/Object is used.
    */
   ClassFactory(int flags, String className, String superclassName) {
      // Slot 0 is taken by a placeholder so the first real entry gets index 1.
      constPool = new Vector<ConstItem>();
      constPool.add(null);
      utfMap = new HashMap<String, ConstUtf>();
      xlatUtfMap = new HashMap<String, ConstUtf>();
      classMap = new HashMap<String, _class>();
      doubleMap = new HashMap<Double, ConstDouble>();
      floatMap = new HashMap<Float, ConstFloat>();
      integerMap = new HashMap<Integer, ConstInteger>();
      longMap = new HashMap<Long, ConstLong>();
      stringMap = new HashMap<String, ConstString>();
      nameAndTypeMap = new HashMap<StringDuple, ConstNameAndType>();
      fieldRefMap = new HashMap<StringTriple, ConstFieldRef>();
      classMethodMap = new HashMap<StringTriple, ClassMethod>();
      constructorMethodMap = new HashMap<StringDuple, ConstructorMethod>();
      interfaceMethodMap = new HashMap<StringTriple, InterfaceMethod>();
      objectMethodMap = new HashMap<StringTriple, ObjectMethod>();

      code = new Vector<Byte>();
      targets = new Vector<Target>();

      this_className = className;

      final int ALLOWED_FLAGS =
         ACC_PUBLIC |
         ACC_FINAL |
         ACC_ABSTRACT |
         ACC_INTERFACE;
      // Only public, final, abstract and interface may be given by callers; ACC_SUPER is added
      // below.
      if ((flags & (~ALLOWED_FLAGS)) != 0) {
         throw error();
      }

      final int INVALID_COMBO =
         ACC_FINAL | ACC_ABSTRACT | ACC_INTERFACE;
      // bitCount counts how many of the three exclusive flags are set, e.g. FINAL|ABSTRACT gives 2
      // and throws.
      if ((Integer.bitCount(flags & INVALID_COMBO)) > 1) {
         throw error();
      }

      if ((flags & ACC_INTERFACE) != 0) {
         flags |= ACC_ABSTRACT;
         access_flags = flags;
      } else {
         access_flags = flags | ACC_SUPER;
      }

      // Dotted or slashed names both work, since constClass interns the name through constXlatUtf.
      this_class = constClass(className).index;
      super_class = constClass(superclassName == null ? "java/lang/Object" :
                               superclassName).index;
   }

   /**
    * Adds the interface's Class slot to the implements list in call order. The Class overload uses
    * getName, which is dotted and translated the same way.
    */
   void newInterface(String name) {
      interfaces.add(constClass(name).index);
   }

   void newInterface(Class c) {
      interfaces.add(constClass(c.getName()).index);
   }

   /**
    * index is the pool slot of the Fieldref that getfield, putfield, getstatic and putstatic take.
    * type gives the stack category. The ObjectField and ClassField subclasses let push/pop pick
    * static access and read/write pick instance access.
    */
   private abstract static class Field {
      final int index;
      final Type type;

      Field(int index, Type type) {
         this.index = index;
         this.type = type;
      }
   }

   static final class ObjectField extends Field {
      ObjectField(int index, Type type) { super(index, type); }
   }

   static final class ClassField extends Field {
      ClassField(int index, Type type) { super(index, type); }
   }

   /**
    * One field_info record. value_index is the pool slot of the initial constant, or
    * NO_CONST_VALUE when the field has no ConstantValue attribute.
    */
   private static class FieldInfo {
      final int flags;
      final int name_index;
      final int type_index;
      final int value_index;
      static final int NO_CONST_VALUE = -1;

      FieldInfo(int index, int flags, int name_index, int type_index, int value_index) {
         this.flags = flags;
         this.name_index = name_index;
         this.type_index = type_index;
         this.value_index = value_index;
      }

      void out(ClassFactory cf) {
         cf.write_u16(flags);
         cf.write_u16(name_index);
         cf.write_u16(type_index);
         // The layout is flags, name, descriptor and attribute count. With a value it adds one
         // ConstantValue attribute: name slot, length 2, then the constant's slot.
         if (value_index == NO_CONST_VALUE) {
            cf.write_u16(0);
         } else {
            cf.write_u16(1);
            cf.write_u16(cf.constUtf("ConstantValue").index);
            cf.write_u32(2);
            cf.write_u16(value_index);
         }
      }
   }

   /**
    * value must be a constant created by this factory; its slot becomes the field's initial value.
    */
   void newFieldInfo(int flags, Type type, String name, ConstValue value) {
      final int ALLOWED_FLAGS =
         ACC_PUBLIC |
         ACC_PRIVATE |
         ACC_PROTECTED |
         ACC_STATIC |
         ACC_FINAL |
         ACC_VOLATILE |
         ACC_TRANSIENT;
      if ((flags & (~ALLOWED_FLAGS)) != 0) {
         throw error();
      }

      final int INVALID_COMBO =
         ACC_PUBLIC | ACC_PRIVATE | ACC_PROTECTED;
      // At most one of public, private and protected. For example PUBLIC|PRIVATE has a bitCount of
      // 2 and throws.
      if ((Integer.bitCount(flags & INVALID_COMBO)) > 1) {
         throw error();
      }

      final int INVALID_COMBO2 =
         ACC_FINAL | ACC_VOLATILE;
      // Final and volatile together are refused.
      if ((flags & INVALID_COMBO2) == INVALID_COMBO2) {
         throw error();
      }

      int type_index = constXlatUtf(type.typeString()).index;
      int name_index = constUtf(name).index;

      int value_index;

      if (value == null) {
         value_index = FieldInfo.NO_CONST_VALUE;
      } else {
         value_index = value.index;
         // The attribute name is interned now because FieldInfo.out runs during toArray, after the
         // pool has already been written. An entry first created then would be missing from the
         // file.
         constUtf("ConstantValue");
      }

      FieldInfo field = new FieldInfo(fields.size(), flags, name_index, type_index, value_index);
      fields.add(field);
   }

   /**
    * Always adds ACC_STATIC. The returned ClassField points at a Fieldref on this class, so the
    * class's own code can getstatic and putstatic it.
    */
   ClassField newClassField(int flags, Type type, String name, ConstValue value) {
      newFieldInfo(flags | ACC_STATIC, type, name, value);
      ConstFieldRef cfr = constFieldRef(this_className, name, type);
      return new ClassField(cfr.index, type);
   }

   /**
    * Interface fields are public static final; newClassField adds the static bit.
    */
   ClassField newInterfaceField(Type type, String name, ConstValue value) {
      return newClassField(ACC_FINAL | ACC_PUBLIC, type, name, value);
   }

   /**
    * Instance fields only: a static flag throws here, and newClassField is the way to add static
    * ones.
    */
   ObjectField newObjectField(int flags, Type type, String name, ConstValue value) {
      if ((flags & ACC_STATIC) != 0) {
         throw error();
      }
      newFieldInfo(flags, type, name, value);
      ConstFieldRef cfr = constFieldRef(this_className, name, type);
      return new ObjectField(cfr.index, type);
   }

   /**
    * Refers to a field declared in another class; only pool entries are added, no field_info.
    */
   ClassField classField(Type type, String className, String name) {
      ConstFieldRef cfr = constFieldRef(className, name, type);
      return new ClassField(cfr.index, type);
   }

   ObjectField objectField(Type type, String className, String name) {
      ConstFieldRef cfr = constFieldRef(className, name, type);
      return new ObjectField(cfr.index, type);
   }

   /**
    * A local variable slot with its declared type. The type's stack category picks the load and
    * store opcodes.
    */
   static final class Local {
      final int index;
      final Type type;

      Local(int index, Type type) {
         this.index = index;
         this.type = type;
      }
   }

   /**
    * Creates Local 0 for the receiver on first use and caches it in the method, so pop(Local) can
    * recognize it. Only valid while a method is current, and static methods throw because slot 0
    * is not a receiver there.
    */
   Local _this() {
      if (current_method == null) {
         throw error();
      }
      Local result = current_method._this;
      if (result == null) {
         if ((current_method.access_flags & ACC_STATIC) != 0) {
            throw error();
         }
         result = new Local(0, REF_T);
         current_method._this = result;
      }

      return result;
   }

   /**
    * Must be called once per declared parameter, in order, right after newMethod, and before any
    * local(). Each call takes the next slot, two for long or double. Example: instance
    * foo(int,int) starts at 1, giving slots 1 and 2; static bar(double,double) would give slots 0
    * and 2.
    */
   Local param() {
      if (current_method == null) {
         throw error();
      }
      int numLocals = current_method.numLocals;
      int numParamsDeclared = current_method.numParamsDeclared;

      Type[] paramTypes = current_method.desc.paramTypes;
      if (numParamsDeclared >= paramTypes.length) {
         throw error();
      }

      Type type = paramTypes[numParamsDeclared];
      Local result = new Local(numLocals, type);
      numLocals += type.stackType().depth();
      ++numParamsDeclared;

      current_method.numLocals = numLocals;
      current_method.numParamsDeclared = numParamsDeclared;

      return result;
   }

   Local local(Type type) {
      if (current_method == null) {
         throw error();
      }
      // Locals may be allocated only after every parameter has been declared, so parameters keep
      // the slots the JVM passes arguments in.
      if (current_method.numParamsDeclared <
          current_method.desc.paramTypes.length)
      {
         throw error();
      }

      Local result = new Local(current_method.numLocals, type);
      // numLocals only grows and becomes max_locals in the Code attribute. In main, slot 0 is the
      // String[] parameter, then 1 for the reference, 2 for the int, and 3–4 for the double,
      // giving 5.
      current_method.numLocals += type.stackType().depth();

      return result;
   }

   /**
    * Set by newMethod for methods with code and cleared by endMethod. param, local, _this,
    * pop(Local) and _return read it.
    */
   private _method current_method;

   /**
    * One method_info record. code and maxStackDepth are filled by endMethod; abstract methods keep
    * a null code. numLocals becomes max_locals.
    */
   static class _method {
      private final int access_flags;
      private final int name_index;
      final Descriptor desc;
      final _class[] exceptions;
      int maxStackDepth;
      byte[] code;
      int numParamsDeclared;
      int numLocals;
      Local _this;
      boolean synthetic;

      _method(int access_flags, int name_index, Descriptor desc, _class... exceptions) {
         this.access_flags = access_flags;
         this.name_index = name_index;
         this.desc = desc;
         this.exceptions = exceptions;
      }

      void out(ClassFactory cf) {
         cf.write_u16(access_flags);
         cf.write_u16(name_index);
         cf.write_u16(desc.constPoolIndex);

         // The attribute count is known only after the optional attributes are written, so two
         // bytes are reserved and patched at the end.
         int numAttributesPos = cf.write_reserve(2);
         int numAttributes = 0;

         if (code != null) {
            ++numAttributes;
            cf.write_u16(cf.constUtf("Code").index);

            int codeAttrLengthPos = cf.write_reserve(4);
            // codeAttrStart is taken after the name and the reserved length, because an
            // attribute's length excludes those six header bytes. The difference in buffer size
            // after writing is therefore exactly the length to patch in.
            int codeAttrStart = cf.classFile.size();

            cf.write_u16(maxStackDepth);
            cf.write_u16(numLocals);
            cf.write_u32(code.length);
            cf.write_bytes(code);
            cf.write_u16(0);      // exception_table_length
            cf.write_u16(0);      // attributes_count

            int codeAttrLength = cf.classFile.size() - codeAttrStart;

            cf.write_u32(codeAttrLength, codeAttrLengthPos);
         }

         if (exceptions.length > 0) {
            ++numAttributes;
            cf.write_u16(cf.constUtf("Exceptions").index);
            // Length is 2 for the count plus 2 per class slot. One exception gives 4.
            cf.write_u32(2 + (2L * exceptions.length));
            cf.write_u16(exceptions.length);
            for (_class c : exceptions) {
               cf.write_u16(c.index);
            }
         }
         
         // Synthetic has an empty body, so its length is 0.
         if (synthetic) {
            ++numAttributes;
            cf.write_u16(cf.constUtf("Synthetic").index);
            cf.write_u32(0);
         }

         cf.write_u16(numAttributes, numAttributesPos);
      }
   }

   /**
    * str is the untranslated descriptor text that the caches key on, and constPoolIndex is the
    * slot of its slash-form UTF-8 entry. The types are kept so call(), param() and _return know
    * the stack effects.
    */
   static class Descriptor {
      final int constPoolIndex;
      final String str;
      final Type returnType;
      final Type[] paramTypes;

      Descriptor(String str, int constPoolIndex, Type returnType, Type[] paramTypes) {
         this.str = str;
         this.constPoolIndex = constPoolIndex;
         this.returnType = returnType;
         this.paramTypes = paramTypes;
      }
   }

   /**
    * Example: descriptor(INT_T, INT_T, INT_T) gives "(II)I", and descriptor(VOID_T, STRING_T)
    * gives "(Ljava.lang.String;)V", interned as "(Ljava/lang/String;)V".
    */
   Descriptor descriptor(Type returnType, Type... paramTypes) {
      StringBuilder sb = new StringBuilder();
      sb.append('(');
      for (Type paramType : paramTypes) {
         paramType.buildString(sb);
      }
      sb.append(')');
      returnType.buildString(sb);

      String s = sb.toString();

      return new Descriptor(s, constXlatUtf(s).index, returnType, paramTypes);
   }

   /**
    * Must come after endMethod of the previous method, because the code buffer, type stack and
    * target list are shared and only endMethod resets them.
    */
   void newMethod(int flags, String name, Descriptor desc, _class... exceptions) {
      int name_index = constUtf(name).index;

      _method m = new _method(flags, name_index, desc, exceptions);

      if (exceptions.length > 0) {
         // Attribute names are interned here, before toArray writes the pool, because _method.out
         // looks them up while the file is being written.
         constUtf("Exceptions");
      }

      methods.add(m);

      // Abstract methods get no Code attribute and never become current, so no code may be emitted
      // for them.
      if ((flags & ACC_ABSTRACT) == 0) {
         constUtf("Code");
         if ((m.access_flags & ACC_STATIC) == 0) {
            // Instance methods reserve slot 0 for the receiver, so the first param() lands in slot
            // 1.
            m.numLocals = 1;
         }

         current_method = m;
      }
   }

   /**
    * Closes the current method, so it throws if none is open. It copies the code bytes into the
    * method, records the stack high-water mark as max_stack, and empties the shared state for the
    * next newMethod.
    */
   void endMethod() {
      for (Target target : targets) {
         target.applyPatches(this);
      }

      current_method.code = new byte[code.size()];
      for (int i = 0; i < code.size(); ++i) {
         current_method.code[i] = code.elementAt(i);
      }
      code.clear();
      targets.clear();
      current_method.maxStackDepth = stack.maxDepth;
      stack.reset();
      current_method = null;
   }

   /**
    * Interns the attribute name first, for the same reason newMethod interns "Code", then marks
    * the method and ends it.
    */
   void endSyntheticMethod() {
      constUtf("Synthetic");
      current_method.synthetic = true;
      endMethod();
   }

   private int write_pos() { return classFile.size(); }

   /**
    * Appends placeholder bytes and returns their start so a length or count can be written there
    * once it is known.
    */
   private int write_reserve(int numBytes) {
      int result;

      result = classFile.size();
      classFile.setSize(result + numBytes);

      return result;
   }

   private void write_s8(int value) {
      if ((value < -128) || (value > 127)) {
         throw error();
      }
      classFile.add(Byte.valueOf((byte) value));
   }

   private void write_s16(int value) {
      if ((value < -32768) || (value > 32767)) {
         throw error();
      }
      classFile.add(Byte.valueOf((byte) (value >> 8)));
      classFile.add(Byte.valueOf((byte) value));
   }

   private void write_u8(int value) {
      if ((value < 0) || (value > 255)) {
         throw error();
      }
      classFile.add(Byte.valueOf((byte) value));
   }

   private void write_u16(int value) {
      if ((value < 0) || (value > 65535)) {
         throw error();
      }
      classFile.add(Byte.valueOf((byte) (value >> 8)));
      classFile.add(Byte.valueOf((byte) value));
   }

   private void write_u16(int value, int pos) {
      if ((value < 0) || (value > 65535)) {
         throw error();
      }
      classFile.setElementAt((byte) (value >> 8), pos);
      classFile.setElementAt((byte) value, pos + 1);
   }

   /**
    * Writes all 32 bits high byte first with no range check, as raw int and float bit patterns
    * need.
    */
   private void write_32(int value) {
      classFile.add(Byte.valueOf((byte) (value >> 24)));
      classFile.add(Byte.valueOf((byte) (value >> 16)));
      classFile.add(Byte.valueOf((byte) (value >> 8)));
      classFile.add(Byte.valueOf((byte) value));
   }

   /**
    * Takes a long so values up to 4294967295 pass the check; the int cast keeps the same low 32
    * bits.
    */
   private void write_u32(long value) {
      if ((value < 0) || (value > 4294967295l)) {
         throw error();
      }

      write_32((int) value);
   }      

   /**
    * Patches a four-byte length reserved earlier, as the Code attribute does.
    */
   private void write_u32(long value, int pos) {
      if ((value < 0) || (value > 4294967295l)) {
         throw error();
      }
      classFile.setElementAt((byte) (value >> 24), pos);
      classFile.setElementAt((byte) (value >> 16), pos + 1);
      classFile.setElementAt((byte) (value >> 8), pos + 2);
      classFile.setElementAt((byte) value, pos + 3);
   }

   /**
    * Eight bytes, high byte first, used for long and double constants.
    */
   private void write_64(long value) {
      classFile.add(Byte.valueOf((byte) (value >> 56)));
      classFile.add(Byte.valueOf((byte) (value >> 48)));
      classFile.add(Byte.valueOf((byte) (value >> 40)));
      classFile.add(Byte.valueOf((byte) (value >> 32)));
      classFile.add(Byte.valueOf((byte) (value >> 24)));
      classFile.add(Byte.valueOf((byte) (value >> 16)));
      classFile.add(Byte.valueOf((byte) (value >> 8)));
      classFile.add(Byte.valueOf((byte) value));
   }

   private void write_bytes(byte[] bytes) {
      for (byte b : bytes) {
         classFile.add(Byte.valueOf(b));
      }
   }


   /**
    * Writes the file in class-file order from the state built so far, so it belongs after all
    * fields and methods are added and every method is ended. The bytes accumulate in classFile,
    * which this method never clears.
    */
   byte[] toArray() {
      final long MAGIC = 0xcafebabeL;
      final int MINOR_VERSION = 0;
      final int MAJOR_VERSION = 50;

      write_u32(MAGIC);
      write_u16(MINOR_VERSION);
      write_u16(MAJOR_VERSION);
      // constant_pool_count is the vector size, which already counts slot 0 and the placeholders
      // after longs and doubles, exactly as the format's count requires. Example: null plus three
      // one-slot entries gives 4.
      write_u16(constPool.size());
      for (int i = 1; i < constPool.size(); ++i) {
         ConstItem item = constPool.elementAt(i);
         if (item != null) {
            item.out(this);
         }
      }

      write_u16(access_flags);
      write_u16(this_class);
      write_u16(super_class);

      write_u16(interfaces.size());
      for (int index : interfaces) {
         write_u16(index);
      }

      write_u16(fields.size());
      for (FieldInfo f : fields) {
         f.out(this);
      }

      write_u16(methods.size());
      for (_method m : methods) {
         m.out(this);
      }

      write_u16(0);             // attributes_count

      byte[] result = new byte[classFile.size()];
      for (int i = 0; i < classFile.size(); ++i) {
         result[i] = classFile.elementAt(i);
      }

      return result;
   }

   /**
    * Writes name.class in the working directory. setLength(0) truncates an existing file so no old
    * bytes remain past the new end.
    */
   private static void writeClassFile(ClassFactory cf, String name) throws Exception {
      byte[] data = cf.toArray();

      RandomAccessFile file = new RandomAccessFile(name + ".class", "rw");

      file.setLength(0);
      file.write(data);
      file.close();
   }

   /**
    * Builds three classes that use each other. The first is an interface with two abstract methods
    * and two constants. The second implements it, printing its arguments, storing their sum in a
    * field and returning it. The third has a static main that drives the second through the
    * interface and prints results.
    */
   public static void main(String[] args) throws Exception {
      System.out.println("running...");

      final int CLASS_FLAGS = ACC_PUBLIC | ACC_INTERFACE;
      ClassFactory cf = new ClassFactory(CLASS_FLAGS, "TestIntf", null);

      cf.newMethod(ACC_PUBLIC | ACC_ABSTRACT, "foo", cf.descriptor(INT_T, INT_T, INT_T));
      cf.newMethod(ACC_PUBLIC | ACC_ABSTRACT, "bar", cf.descriptor(DOUBLE_T, DOUBLE_T, DOUBLE_T));
      cf.newInterfaceField(INT_T, "twelve", cf.constInt(12));
      cf.newInterfaceField(DOUBLE_T, "twelve_two", cf.constDouble(12.2));

      writeClassFile(cf, "TestIntf");

      cf = new ClassFactory(ACC_FINAL | ACC_PUBLIC, "TestImpl", null);

      cf.newInterface("TestIntf");

      ObjectField testInt = cf.newObjectField(0, INT_T, "testInt", null);
      ObjectField testDouble = cf.newObjectField(0, DOUBLE_T, "testDouble", null);

      // The constructor body: load this, invokespecial Object.<init>, return. Without it the class
      // could not be instantiated.
      cf.newMethod(ACC_PUBLIC, "<init>", cf.descriptor(VOID_T));
      cf.push(cf._this());
      cf.call(cf.constructorMethod("java.lang.Object", cf.descriptor(VOID_T)));
      cf._return();
      cf.endMethod();

      cf.newMethod(ACC_FINAL | ACC_PUBLIC, "nil", cf.descriptor(VOID_T));
      cf._return();
      cf.endMethod();

      ClassField systemOut = cf.classField(classType("java.io.PrintStream"), "java.lang.System", "out");
      ObjectMethod print_string = cf.objectMethod("java.io.PrintStream", "print", cf.descriptor(VOID_T, STRING_T));
      ObjectMethod println_int = cf.objectMethod("java.io.PrintStream", "println", cf.descriptor(VOID_T, INT_T));
      ObjectMethod println_double = cf.objectMethod("java.io.PrintStream", "println", cf.descriptor(VOID_T, DOUBLE_T));
      
      cf.newMethod(ACC_FINAL | ACC_PUBLIC, "foo", cf.descriptor(INT_T, INT_T, INT_T));
      // param() must come right after newMethod; here the two ints take slots 1 and 2.
      Local in1 = cf.param();
      Local in2 = cf.param();
      cf.push(systemOut);
      cf.push("foo param #1: ");
      cf.call(print_string);
      cf.push(systemOut);
      cf.push(in1);
      cf.call(println_int);
      cf.push(systemOut);
      cf.push("foo param #2: ");
      cf.call(print_string);
      cf.push(systemOut);
      cf.push(in2);
      cf.call(println_int);
      // putfield needs the object below the value, so this is pushed before the two operands are
      // added.
      cf.push(cf._this());
      cf.push(in1);
      cf.push(in2);
      cf.add();
      cf.write(testInt);
      cf.push(cf._this());
      cf.read(testInt);
      cf._return();
      cf.endMethod();

      cf.newMethod(ACC_FINAL | ACC_PUBLIC, "bar", cf.descriptor(DOUBLE_T, DOUBLE_T, DOUBLE_T));
      Local in11 = cf.param();
      Local in21 = cf.param();
      cf.push(systemOut);
      cf.push("bar param #1: ");
      cf.call(print_string);
      cf.push(systemOut);
      cf.push(in11);
      cf.call(println_double);
      cf.push(systemOut);
      cf.push("bar param #2: ");
      cf.call(print_string);
      cf.push(systemOut);
      cf.push(in21);
      cf.call(println_double);
      cf.push(cf._this());
      cf.push(in11);
      cf.push(in21);
      cf.add();
      cf.write(testDouble);
      cf.push(cf._this());
      cf.read(testDouble);
      cf._return();
      cf.endMethod();

      writeClassFile(cf, "TestImpl");

      cf = new ClassFactory(ACC_FINAL | ACC_PUBLIC, "TestClass", null);

      ClassField systemOut1 = cf.classField(classType("java.io.PrintStream"), "java.lang.System", "out");
      ObjectField testInt1 = cf.objectField(INT_T, "TestImpl", "testInt");
      ObjectField testDouble1 = cf.objectField(DOUBLE_T, "TestImpl", "testDouble");

      ObjectMethod println_int1 = cf.objectMethod("java.io.PrintStream", "println", cf.descriptor(VOID_T, INT_T));
      ObjectMethod println_double1 = cf.objectMethod("java.io.PrintStream", "println", cf.descriptor(VOID_T, DOUBLE_T));
      ObjectMethod println_string = cf.objectMethod("java.io.PrintStream", "println", cf.descriptor(VOID_T, STRING_T));

      cf.newMethod(ACC_FINAL | ACC_STATIC, "printNums", cf.descriptor(VOID_T, INT_T, INT_T));
      Local in12 = cf.param();
      Local in22 = cf.param();

      cf.push(systemOut1);
      cf.push(in12);
      cf.call(println_int1);
      cf.push(systemOut1);
      cf.push(in22);
      cf.call(println_int1);
      cf._return();
      cf.endMethod();

      // The last argument becomes the method's Exceptions attribute.
      cf.newMethod(ACC_FINAL | ACC_PUBLIC | ACC_STATIC, "main", cf.descriptor(VOID_T, STRING_ARRAY_T), cf.constClass("java.lang.Exception"));
      // The result is unused, but the call still claims slot 0 for the String[] argument, and
      // local() refuses to run until it is made.
      cf.param();
      Local testImpl = cf.local(REF_T);
      Local tempi = cf.local(INT_T);
      Local tempd = cf.local(DOUBLE_T);

      // dup leaves two references: the constructor call consumes one, and the other is stored in
      // testImpl.
      cf._new(cf.constClass("TestImpl"));
      cf.dup();
      cf.call(cf.constructorMethod("TestImpl", cf.descriptor(VOID_T)));
      cf.pop(testImpl);
      // The interface constant is read with getstatic through a Fieldref on TestIntf.
      ClassField twelve = cf.classField(INT_T, "TestIntf", "twelve");
      cf.push(testImpl);
      cf.push(twelve);
      cf.push(13);
      cf.call(cf.interfaceMethod("TestIntf", "foo", cf.descriptor(INT_T, INT_T, INT_T)));
      cf.pop(tempi);

      ClassField twelve_two = cf.classField(DOUBLE_T, "TestIntf", "twelve_two");
      cf.push(testImpl);
      cf.push(twelve_two);
      cf.push(13.3);
      cf.call(cf.interfaceMethod("TestIntf", "bar", cf.descriptor(DOUBLE_T, DOUBLE_T, DOUBLE_T)));
      cf.pop(tempd);

      cf.push(systemOut1);
      cf.push(tempi);
      cf.call(println_int1);
      cf.push(systemOut1);
      cf.push(tempd);
      cf.call(println_double1);
      cf.push(systemOut1);
      cf.push(testImpl);
      cf.read(testInt1);
      cf.call(println_int1);
      cf.push(systemOut1);
      cf.push(testImpl);
      cf.read(testDouble1);
      cf.call(println_double1);
      cf.push(systemOut1);
      cf.push("hello world");
      cf.call(println_string);
      cf.push(17);
      cf.push(29);
      cf.call(cf.classMethod("TestClass", "printNums", cf.descriptor(VOID_T, INT_T, INT_T)));
      cf.push(systemOut1);
      cf.push(20);
      cf.push(2);
      cf.subtract();
      cf.call(println_int1);

      // Emits the same call sequence nine times; after the first pass classMethod and objectMethod
      // return their cached pool entries.
      for (int i = 1; i < 10; ++i) {
         cf.push(systemOut1);

         ClassMethod currentTimeMillis = cf.classMethod("java.lang.System", "currentTimeMillis", cf.descriptor(LONG_T));
         cf.call(currentTimeMillis);

         ObjectMethod println_long = cf.objectMethod("java.io.PrintStream", "println", cf.descriptor(VOID_T, LONG_T));
         cf.call(println_long);
      }
      cf._return();
      cf.endMethod();

      writeClassFile(cf, "TestClass");
   }
}
