/*
 * Parses connection-configuration text into Java values: raw text is checked and turned into
 * Unicode code points, '%' escape sequences are resolved into a ConfigString that marks quoted
 * (inert) code points, and a ConfigStream walks that string for the matching helpers. The helpers
 * read Java identifiers, dotted class names, comma-separated key=value maps, maps where some
 * values are parenthesized sub-maps, and sequences of named parenthesized definitions. Each stream
 * can also build a filtered image of the text consumed so far, in which values of keys listed in
 * Format.hidden are replaced by "<hidden>"; getPos and setPos save and restore both the read
 * position and that image's length so failed matches can backtrack. Every failure surfaces as a
 * ParseError whose message quotes the input consumed so far.
 */
package weblogic.jms.ra;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Stateless holder of static parsing helpers and the nested string and stream types they share.
 */
class Parse {
  /**
   * Checked exception for every syntax or encoding error found here; the message is the only
   * detail carried.
   */
  static class ParseError extends Exception {
    ParseError(String msg) {
      super(msg);
    }
  }
  /**
   * The code point that starts an escape sequence in toConfigString; each occurrence must be
   * followed by at least one more code point.
   */
  static char ESCAPE_CHAR='%';

  /**
   * Counts the code points in s and rejects malformed UTF-16 along the way: a high surrogate must
   * be followed by a low surrogate, a lone low surrogate fails, and every resulting code point
   * must be defined in Unicode. An empty string returns 0.
   */
  private static int numCodePoints(String s)
  throws ParseError {
    final String PREFIX="invalid input string: ";
    int result=0;
    for (int i=0; i<s.length(); ) {
      final char c1=s.charAt(i++);
      final int cp;
      // A valid pair advances i by two chars but still counts as one code point.
      if (Character.isHighSurrogate(c1)) {
        if (i>=s.length()) {
          throw new ParseError(PREFIX+"high surrogate at end of string");
        }
        final char c2=s.charAt(i++);
        if (!Character.isLowSurrogate(c2)) {
          throw new ParseError(PREFIX+"character following high surrogate is not a low surrogate");
        }
        cp=Character.toCodePoint(c1, c2);
      }
      else if (Character.isLowSurrogate(c1)) {
        throw new ParseError(PREFIX+"low surrogate without preceding high surrogate");
      }
      else {
        cp=c1;
      }
      // Applied to both single chars and combined pairs, so unassigned code points fail even when
      // well-formed.
      if (!Character.isDefined(cp)) { 
        throw new ParseError(PREFIX+"invalid Unicode code point"); 
      }
      result++;
    }
    return result;
  }

  // A string viewed as a sequence of Unicode code points.
  abstract static class CodePointString implements Serializable {
    /**
     * Index i counts code points, not chars, and must lie in 0..length()-1.
     */
    abstract int codePointAt(int i);
    abstract int length();
  }

  /**
   * Used only when the string holds no surrogate pairs, so each char is one code point and
   * indexing needs no copy.
   */
  private static class utf16View extends CodePointString {
    private final String s;
    private final int len;

    utf16View(String s) {
      this.len=s.length();
      this.s=s;
    }

    int codePointAt(int i) {
      return s.charAt(i);
    }

    int length() {
      return len;
    }
  }

  /**
   * Decodes the string into one int per code point up front so codePointAt stays constant-time;
   * length must come from numCodePoints.
   */
  private static class utf32View extends CodePointString {
    private final int[] cp;
    private final int len;

    utf32View(String s, int length) {
      this.len=length;
      this.cp=new int[length];
      int n=0;
      // No bounds or low-surrogate check here because numCodePoints has already validated the
      // pairing; a high surrogate is always followed by its partner.
      for (int i=0; i<s.length(); ) {
        final char c1=s.charAt(i++);
        if (Character.isHighSurrogate(c1)) {
          final char c2=s.charAt(i++);
          cp[n++]=Character.toCodePoint(c1, c2);
        }
        else {
          cp[n++]=c1;
        }
      }
    }

    int codePointAt(int i) {
      return cp[i];
    }

    int length() {
      return len;
    }
  }

  /**
   * Picks a representation by comparing counts: if the code point count equals the char count
   * there are no pairs and utf16View suffices. Example: "a" plus one emoji has 3 chars but 2 code
   * points, so utf32View is built with length 2.
   */
  static CodePointString toCodePointString(String s)
    throws ParseError
  {
    final int length=numCodePoints(s);
    return length==s.length() ? 
      new utf16View(s)
      : new utf32View(s, length);
  }

  // A code point string with its escape sequences resolved. Tracks which
  // code points are inert (quoted) and can reproduce the original text.
  private static abstract class ConfigString extends CodePointString {
    /**
     * True when the code point at i came from a quoted escape and must be treated as plain data by
     * the matchers, never as syntax.
     */
    abstract boolean isInert(int i);
    /**
     * Appends the raw input text (escape sequences included) that produced the given converted
     * code points; used for error messages and the filtered image.
     */
    abstract void appendOriginal(StringBuilder sb, int s, int e);
  }

  /**
   * Used when the input had no escape at all, so converted and raw positions coincide and nothing
   * is inert.
   */
  private static class SimpleConfigString extends ConfigString {
    private final CodePointString s;

    SimpleConfigString(CodePointString s) {
      this.s=s;
    }

    int codePointAt(int i) {
      return s.codePointAt(i);
    }

    int length() {
      return s.length();
    }

    void appendOriginal(StringBuilder sb, int start, int end) {
      for (int i=start; i<end; i++) {
        sb.appendCodePoint(s.codePointAt(i));
      }
    }

    boolean isInert(int i) {
      return false;
    }
  }

  /**
   * Holds the converted code points with a parallel inert flag per code point, plus the raw code
   * point string for reproducing original text.
   */
  private static class ComplexConfigString extends ConfigString {
    private final CodePointString s;
    private final int[] cp;
    private final boolean[] inert;
    /**
     * Raw-input offsets recorded while escapes were processed; appendOriginal reads them to find
     * where a converted code point's source begins.
     */
    private final int[] cpsPos;

    ComplexConfigString(CodePointString s, int[] cp, boolean[] inert, int[] cpsPos) {
      this.s=s;
      this.cp=cp;
      this.inert=inert;
      this.cpsPos=cpsPos;
    }

    int codePointAt(int i) {
      return cp[i];
    }

    int length() {
      return cp.length;
    }

    void appendOriginal(StringBuilder sb, int start, int length) {
      // The second argument selects the end offset; when it is past the recorded offsets the copy
      // runs to the end of the raw string, which lets a caller pass index+1 for the last code
      // point.
      final int end=length<cpsPos.length ? cpsPos[length] : s.length();
      for (int i=cpsPos[start]; i<end; i++) {
        sb.appendCodePoint(s.codePointAt(i));
      }
    }

    boolean isInert(int i) {
      return inert[i];
    }
  }

  /**
   * Maps the ASCII letter after '%' to the punctuation it stands for, e.g. "%d" gives '.', "%s"
   * gives a space and "%z" gives '%'; unassigned letters stay 0, which toConfigString reports as
   * an undefined sequence.
   */
  private static final int[] escapeTable=new int[128];
  static {
    escapeTable['a']='@';
    escapeTable['b']='\'';
    escapeTable['c']=':';
    escapeTable['d']='.';
    escapeTable['e']='=';
    escapeTable['g']='`';
    escapeTable['h']='-';
    escapeTable['i']='[';
    escapeTable['k']='/';
    escapeTable['l']='|';
    escapeTable['m']='{';
    escapeTable['p']='(';
    escapeTable['s']=' ';
    escapeTable['t']='~';
    escapeTable['v']='<';
    escapeTable['x']='+';
    escapeTable['y']='?';
    escapeTable['z']='%';

    escapeTable['A']='^';
    escapeTable['B']='"';
    escapeTable['C']=';';
    escapeTable['D']=',';
    escapeTable['G']='&';
    escapeTable['H']='#';
    escapeTable['I']=']';
    escapeTable['K']='\\';
    escapeTable['L']='_';
    escapeTable['M']='}';
    escapeTable['P']=')';
    escapeTable['S']='$';
    escapeTable['V']='>';
    escapeTable['X']='*';
    escapeTable['Y']='!';
  }

  /**
   * Reads exactly digits hex digits starting at index and combines them most significant first.
   * Example: "0041" gives ((0*16+0)*16+4)*16+1 = 65, which is 'A'.
   */
  private static int readUnicode(int digits, CodePointString s, int index)
    throws ParseError
  {
    // Checked before reading so a short tail fails with a clear message instead of an index error.
    if (index+digits>s.length()) {
      throw new ParseError("unexpected end of string in unicode literal");
    }
    int result=0;
    for (int i=0; i<digits; i++) {
      final int cp=s.codePointAt(index+i);
      final int digit;
      if (cp>='0' && cp<='9') {
        digit=cp-'0';
      }
      else if (cp>='a' && cp<='f') {
        digit=10+cp-'a';
      }
      else if (cp>='A' && cp<='F') {
        digit=10+cp-'A';
      }
      else {
        throw new ParseError("invalid character in unicode literal");
      }
      // Shifting by four per digit makes 8 digits fill up to 32 bits; no range check is made on
      // the result.
      result<<=4;
      result+=digit;
    }
    return result;
  }

  // throws if parse failure
  private static ConfigString toConfigString(String s)
    throws ParseError
  {
    // Fails early on malformed UTF-16 before any escape handling.
    final CodePointString cps=toCodePointString(s);
    // These three lists stay null until the first '%' is seen; if none appears the input is
    // returned unconverted as a SimpleConfigString.
    Vector<Integer> cpv=null;
    Vector<Boolean> inert=null;
    Vector<Integer> cpsPos=null;
    // Set between %q and %Q; everything read in that span is marked inert.
    boolean inMultiCharPacification=false;
    for (int i=0; i<cps.length(); i++) {
      // Records the raw offset at the start of each iteration once tracking has begun.
      if (cpsPos != null) {
        cpsPos.add(Integer.valueOf(i));
      }
      final int cp=cps.codePointAt(i);
      int cpout;
      boolean singleCharPacification;
      if (cp != ESCAPE_CHAR) {
        cpout=cp;
        singleCharPacification=false;
      }
      else {
        // On the first escape, backfills the lists with every earlier code point as non-inert,
        // since until now nothing was copied.
        if (cpv==null) {
          cpv=new Vector<Integer>();
          inert=new Vector<Boolean>();
          cpsPos=new Vector<Integer>();
          for (int j=0; j<i; j++) {
            cpv.add(Integer.valueOf(cps.codePointAt(j)));
            inert.add(Boolean.valueOf(false));
            cpsPos.add(Integer.valueOf(j));
          }
          // Records the raw offset of this first escape itself, which the top-of-loop add did not
          // cover because the lists were still null.
          cpsPos.add(Integer.valueOf(i));
        }
        // Steps onto the code point after '%'; the loop's own i++ later steps past whatever the
        // escape consumed.
        i+=1;
        if (i>=cps.length()) {
          throw new ParseError("unexpected end of string after escape");
        }
        int cp2=cps.codePointAt(i);
        boolean doubleEscape=false;
        // "%%" marks a double escape: the sequence that follows is decoded as usual but its result
        // is made inert.
        if (cp2==ESCAPE_CHAR) {
          doubleEscape=true;
          i+=1;
          if (i>=cps.length()) { 
            throw new ParseError("unexpected end of string after double-escape"); 
          }
          cp2=cps.codePointAt(i);
        }
        // "%" before a non-letter quotes that code point literally and makes it inert, e.g. "%,"
        // yields a ',' that the map parsers treat as data rather than a separator; "%%," is
        // rejected.
        if (!Character.isLetter(cp2)) {
          if (doubleEscape) { 
            throw new ParseError("double-escaped non-letter is reserved"); 
          }
          cpout=cp2;
          singleCharPacification=true;
        }
        else {
          // Restricts escape letters to ASCII A-Z and a-z, which also keeps cp2 below 128 for the
          // escapeTable lookup.
          if (!(cp2>='A' && cp2<='z' && !(cp2>'Z' && cp2<'a'))) {
            throw new ParseError("invalid escape sequence");
          }
          // Letter escapes yield non-inert code points unless doubled, so "%d" is an active '.'
          // while "%%d" is an inert '.'.
          switch (cp2) {
          case 'U':
            // Reads the eight digits after 'U' and skips them; "%u" below does the same with four.
            cpout=readUnicode(8, cps, i+1);
            singleCharPacification=doubleEscape;
            i+=8;
            break;
          case 'u':
            cpout=readUnicode(4, cps, i+1);
            singleCharPacification=doubleEscape;
            i+=4;
            break;
          // %q and %Q produce no output code point; continue skips the append at the bottom of the
          // loop.
          case 'q':
            if (doubleEscape) { 
              throw new ParseError("can not pacify begin multi-character pacification"); 
            }
            if (inMultiCharPacification) { 
              throw new ParseError("can not begin multi-character pacification, one already active"); 
            }
            inMultiCharPacification=true;
            continue;
          case 'Q':
            if (doubleEscape) { 
              throw new ParseError("can not pacify end multi-character pacification");
            }
            if (!inMultiCharPacification) {
              throw new ParseError("can not end multi-character pacification, none active"); 
            }
            inMultiCharPacification=false;
            continue;
          default:
            // Only a nonzero table entry is accepted, so letters without a mapping fail here.
            cpout=escapeTable[cp2];
            if (cpout==0) {
              throw new ParseError("undefined character construction sequence"); 
            }
            singleCharPacification=doubleEscape;
            break;
          }
        }
      }
      // A single-quoted code point inside a %q...%Q span is an error rather than being silently
      // accepted.
      if (singleCharPacification && inMultiCharPacification) {
        throw new ParseError("can not double-pacify characters");
      }
      // Only appends once tracking has started; before the first escape the output equals the
      // input and is not copied.
      if (cpv != null) {
        cpv.add(Integer.valueOf(cpout));
        inert.add(Boolean.valueOf(singleCharPacification || inMultiCharPacification));
      }
    }

    // An unclosed %q fails at end of input.
    if (inMultiCharPacification) {
      throw new ParseError("%q without matching %Q");
    }

    // No escape seen means no conversion was needed, so the original code point string is wrapped
    // directly.
    if (cpv == null) {
      return new SimpleConfigString(cps);
    }
    else {
      // Converts the boxed lists to arrays sized from the converted code point count for
      // constant-time access.
      final int[] temp_cp=new int [cpv.size()];
      final boolean[] temp_inert=new boolean [inert.size()];
      final int[] temp_cpsPos=new int [cpsPos.size()];
      for (int i=0; i<temp_cp.length; i++) {
        temp_cp[i]=cpv.elementAt(i).intValue();
        temp_inert[i]=inert.elementAt(i).booleanValue();
        temp_cpsPos[i]=cpsPos.elementAt(i).intValue();
      }
      return new ComplexConfigString(
        cps, temp_cp, temp_inert, temp_cpsPos);
    }
  }

  // Sequential reader over code points with saveable positions.
  static abstract class Stream {
      /**
       * Opaque snapshot handed out by getPos; each stream accepts only its own subclass in setPos.
       */
      static abstract class Pos {}

      /**
       * Positions must be restored with setPos on the same stream that produced them.
       */
      abstract Pos getPos();
      abstract void setPos(Pos p);
      abstract boolean atEnd();
      abstract int codePoint();
      abstract void next();

      // image of the consumed input, with filtered (hidden) values left out
      protected StringBuilder filteredImage;
      /**
       * While true, next() consumes input without adding it to the filtered image; the map parsers
       * set it around hidden values.
       */
      protected boolean filtering;

      /**
       * A filtered image is kept only when FILTERED_IMAGE is set; otherwise appendToFilteredImage
       * does nothing.
       */
      Stream(int flags) { filteredImage = ((flags & FILTERED_IMAGE) != 0) ? new StringBuilder() : null; }
      /**
       * Callers that turn filtering off append their own placeholder afterwards, so hidden text is
       * replaced rather than dropped.
       */
      void setFiltering(boolean b) { filtering = b; }
      void appendToFilteredImage(String s) { if (filteredImage != null) filteredImage.append(s); }
      String getFilteredImage() { return (filteredImage == null) ? null : filteredImage.toString(); }

      /**
       * Flag bit for the constructor; without it no image is built and getFilteredImage returns
       * null.
       */
      static final int FILTERED_IMAGE = 0x00000001;
  }

  /**
   * Reads raw code points with no escape processing; it has no notion of inert code points.
   */
  private static class CodePointStream extends Stream {
    private final CodePointString s;
    private int index;

    CodePointStream(String s, int flags) throws ParseError {
        super(flags);
        this.s=toCodePointString(s);
    }

    /**
     * Captures the image length with the index so setPos can truncate text appended after the
     * snapshot.
     */
    private static class CodePointPos extends Stream.Pos {
        final int index;
        final int filteredImageSize;
        CodePointPos(int index, StringBuilder sb) {
            this.index = index;
            this.filteredImageSize = (sb != null) ? sb.length() : 0;
        }
    }

    /**
     * Snapshots are cheap: only the index and the current image length are stored, not the text.
     */
    Stream.Pos getPos() { return new CodePointPos(index, filteredImage); }
    /**
     * Truncating the image on restore keeps it consistent with the rewound position after a failed
     * match.
     */
    void setPos(Stream.Pos pos) {
        CodePointPos cpPos = (CodePointPos)pos;
        index = cpPos.index;
        if (filteredImage != null)
            filteredImage.setLength(cpPos.filteredImageSize);
    }

    boolean atEnd() {
      return index>=s.length();
    }

    int codePoint() {
      return s.codePointAt(index);
    }

    /**
     * The current code point is added to the image before advancing, unless filtering is on.
     */
    void next() {
        if ((filteredImage != null) && !filtering)
            filteredImage.appendCodePoint(s.codePointAt(index));
        index++;
    }
  }

  /**
   * Reads escape-resolved code points and exposes each one's inert flag, which all matchers below
   * consult before treating a code point as syntax.
   */
  static class ConfigStream extends Stream {

    private final ConfigString s;
    private int index;

    ConfigStream(String s, int flags) throws ParseError {
        super(flags);
        this.s=toConfigString(s);
    }

    /**
     * Same snapshot shape as CodePointPos; an index plus the image length at capture time.
     */
    private static class ConfigPos extends Stream.Pos {
        final int index;
        final int filteredImageSize;
        ConfigPos(int index, StringBuilder sb) {
            this.index = index;
            this.filteredImageSize = (sb != null) ? sb.length() : 0;
        }
    }

    Stream.Pos getPos() { return new ConfigPos(index, filteredImage); }
    void setPos(Stream.Pos pos) {
        ConfigPos configPos = (ConfigPos)pos;
        index = configPos.index;
        if (filteredImage != null)
            filteredImage.setLength(configPos.filteredImageSize);
    }

    boolean atEnd() {
      return index>=s.length();
    }

    int codePoint() {
      return s.codePointAt(index);
    }

    boolean isInert() {
      return s.isInert(index);
    }

    /**
     * Appends the raw source of the code point, so an escape like "%d" appears in the image as
     * written, not as '.'.
     */
    void next() {
        if ((filteredImage != null) && !filtering)
            s.appendOriginal(filteredImage, index, index+1);
        index++;
    }

    // used for error messages, etc.
    String getOriginalToNext() {
      // When an image is kept, this consumes one more code point so the offending one is included,
      // changing the stream position; otherwise it rebuilds the raw text from the start through
      // the current code point. Any Throwable leaves the result null.
      String original = null;
      try {
	    if (filteredImage != null) {
            if (!atEnd())
                next();
            original = getFilteredImage();
	    }
	    else {
		    StringBuilder sb = new StringBuilder();
		    // Adds one to include the current code point unless already at the end.
		    s.appendOriginal(sb, 0, index+(atEnd()?0:1));
		    original = sb.toString();
	    }
      } catch (Throwable t) {
      }
      return original;
    }

    // consume p; throws if p is not found
    void forceMatch(String p) throws ParseError {
      // Compares p code point by code point; on failure the position stays where the mismatch was
      // found, it is not rewound.
      final CodePointString s=toCodePointString(p);
      for (int i=0; i<s.length(); i++) {
        if (atEnd()) 
          throw new ParseError("expected: "+p+", found end of string");
        if (isInert())
          throw new ParseError("expected: "+p+", found quoted character in "+getOriginalToNext());
        // Inert code points never match, so a quoted "(" cannot stand in for a real one.
        if (codePoint() != s.codePointAt(i)) 
          throw new ParseError("expected: '"+p+"' in "+getOriginalToNext());
        next();
      }
    }

    // consume p if found; otherwise leave the position unchanged
    boolean match(String p) throws ParseError {
      // Saves the position first so a partial match can be undone completely.
      final CodePointString s=toCodePointString(p);
      Stream.Pos start=getPos();
      for (int i=0; i<s.length(); i++) {
        if (atEnd() || isInert() || codePoint() != s.codePointAt(i)) {
          // Restoring also truncates the filtered image to its length at the start.
          setPos(start); // no match, revert
          return false;
        }
        next();
      }
      return true;
    }

    // eat up unquoted whitespace
    void eatWhitespace() {
      // Stops at the first inert code point, so a quoted space is kept as data.
      while (!atEnd() && !isInert() && Character.isWhitespace(codePoint())) {
        next();
      }
    }
  }

  // write codePoint to sb, writing more than one char if necessary
  static void append(StringBuilder sb, int codePoint) {
    // Character.toChars yields two chars for code points above U+FFFF, so supplementary code
    // points are written as a surrogate pair.
    sb.append(Character.toChars(codePoint));
  }

  // Throws if end is found first, or if search space exhausted.
  // Go until delimit is found, or end.
  static void forceMatchJavaIdentifier(ConfigStream s, StringBuilder sb) throws ParseError {
    // skip identifier-ignorable characters
    int cp;
    // Leading identifier-ignorable code points are skipped; end of input or a non-start code point
    // fails.
    for (;;) {
      if (s.atEnd()) {
        throw new ParseError("expected Java identifier in "+s.getOriginalToNext());
      }
      cp=s.codePoint();
      // Ignorable code points are consumed but never appended, so they never appear in the
      // identifier.
      if (Character.isIdentifierIgnorable(cp)) {
        s.next();
        continue;
      }
      else {
        if (!Character.isJavaIdentifierStart(cp)) {
          throw new ParseError("invalid start of Java identifier in "+s.getOriginalToNext());
        }
        break;
      }
    }
    // The start code point was only inspected in the loop, so it is appended and consumed here.
    append(sb, cp);
    s.next();
    // Continues while code points are Java identifier parts; the first other code point ends the
    // identifier and is left unconsumed.
    for (;;) {
      // A quoted code point ends the identifier, so quoting can separate an identifier from
      // following text.
      if (s.atEnd() || s.isInert()) { return; }
      cp=s.codePoint();
      if (Character.isIdentifierIgnorable(cp)) { s.next(); continue; }
      if (!Character.isJavaIdentifierPart(cp)) { return; }
      append(sb, cp);
      s.next();
    }
  }

  /**
   * Convenience form that collects the identifier into a fresh builder.
   */
  static String forceMatchJavaIdentifier(ConfigStream s) throws ParseError {
    StringBuilder sb=new StringBuilder();
    Parse.forceMatchJavaIdentifier(s, sb);
    return sb.toString();
  }

  // returns the matched identifier, or null (position unchanged) if none
  static String isMatchJavaIdentifier(ConfigStream s) throws ParseError {
    // Saved so the stream can be rewound when no identifier starts here.
    Stream.Pos pos=s.getPos();
    final StringBuilder sb=new StringBuilder();
    while (!s.atEnd() && !s.isInert()) {
      final int cp=s.codePoint();
      if (Character.isIdentifierIgnorable(cp)) {
        s.next();
        continue;
      }
      // Once a start code point is found the identifier is always returned, even if only one code
      // point long.
      if (Character.isJavaIdentifierStart(cp)) {
        append(sb, cp);
        s.next();
        while (!s.atEnd() && !s.isInert()) {
          final int cp2=s.codePoint();
          if (Character.isIdentifierIgnorable(cp2)) { s.next(); continue; }
          if (!Character.isJavaIdentifierPart(cp2)) { break; }
          append(sb, cp2);
          s.next();
        }
        return sb.toString();
      }
      break;
    }
    // Reached on end of input, an inert code point, or a non-start code point; ignorable code
    // points consumed before it are rewound too.
    s.setPos(pos);
    return null;
  }

  // Throws if end is found first, or if missing delimit.
  // Go until delimit is found, or end.
  // Throws if class is not found.
  static Class 
  forceMatchClass(ConfigStream s) throws ParseError,ClassNotFoundException {  
    // Reads dotted segments like "java.util.HashMap" and loads the class by that name with
    // Class.forName.
    StringBuilder sb=new StringBuilder();
    Parse.forceMatchJavaIdentifier(s, sb); 
    // match leaves the position unchanged when no '.' follows, which ends the name; a dot must be
    // followed by another identifier or parsing fails.
    while (s.match(".")) {
      sb.append(".");
      Parse.forceMatchJavaIdentifier(s, sb); 
    }
    return Class.forName(sb.toString());
  }

  // Throws if end is found first, or if missing delimit.
  // Go until terminal, '=', or <sp> found. Eat whitespace out.
  static Map<String,String> forceMatchMap(ConfigStream s, String terminals) throws ParseError {  
    // State machine for comma-separated key=value pairs, read until an unquoted terminal code
    // point, which is left unconsumed. Example with terminals ")": "a=1, b = 2)" gives {a=1, b=2};
    // whitespace after a name or value ends it, and values cannot be empty.
    final int
      PRE_NAME_STATE=1,
      POST_NAME_STATE=2,
      PRE_VALUE_STATE=3,
      POST_VALUE_STATE=4,
      POST_COMMA_STATE=5,
      NAME_STATE=6,
      VALUE_STATE=7;
    // The terminal set is split into code points so any one of them ends the map.
    CodePointString terms = toCodePointString(terminals);
    HashMap<String, String> result =new HashMap<>();
    int state=PRE_NAME_STATE;
    StringBuilder sb=null;
    String name=null;
    boolean filtering = false;
    // The loop also ends when the input runs out; the final switch decides whether that is
    // acceptable.
    loop: while (!s.atEnd()) {
      final boolean isInert=s.isInert();
      final int cp=s.codePoint();
      // Only unquoted code points can act as terminals, so an inert ')' becomes part of a name or
      // value.
      if  (!isInert) {
          for (int i=0; i < terms.length(); i++) {
              if (cp == terms.codePointAt(i)) {
                  break loop;
              }
          }
      }
      // '=' is accepted only right after a name (possibly followed by whitespace); e.g. "a==1"
      // fails on the second '='.
      if (cp=='=' && !isInert) {
        switch (state) {
        case NAME_STATE:
          name=sb.toString();
          // Duplicate keys are errors; the check is case-sensitive even though the hidden-key
          // lookup lowercases.
          if (result.containsKey(name)) {
            throw new ParseError("duplicate key '"+name+"' in "+s.getOriginalToNext());
          }
          sb=null;
          state=PRE_VALUE_STATE;
          break;
        case POST_NAME_STATE:
          state=PRE_VALUE_STATE;
          break;
        default:
          throw new ParseError("unexpected '=' in "+s.getOriginalToNext());
        }
      }
      else if (cp==',' && !isInert) {
        // A ',' finishes a value, whether it ends right there or after whitespace; "a=," fails
        // because the state is still PRE_VALUE.
        switch (state) {
        case VALUE_STATE:
          result.put(name, sb.toString());
          sb=null;
          // The value was kept out of the image while read; the placeholder now stands in for it.
          if (filtering) {
            s.setFiltering(false);
            s.appendToFilteredImage("<hidden>");
            filtering = false;
          }
          state=POST_COMMA_STATE;
          break;
        case POST_VALUE_STATE:
          state=POST_COMMA_STATE;
          break;
        default:
          throw new ParseError("unexpected ',' in "+s.getOriginalToNext());
        }
      }
      else if (Character.isWhitespace(cp) && !isInert) { // ignore whitespace
        // Unquoted whitespace only matters as a terminator of a name or value; elsewhere it is
        // skipped.
        switch (state) {
        case VALUE_STATE:
          result.put(name, sb.toString());
          sb=null;
          if (filtering) {
            s.setFiltering(false);
            s.appendToFilteredImage("<hidden>");
            filtering = false;
          }
          state=POST_VALUE_STATE;
          break;
        case NAME_STATE:
          name=sb.toString();
          if (result.containsKey(name)) {
            throw new ParseError("duplicate key '"+name+"' in "+s.getOriginalToNext());
          }
          sb=null;
          state=POST_NAME_STATE;
          break;
        default:
          // do nothing
          break;
        }
      }
      else {
        // Any other code point, inert or not, starts or continues a name or value.
        switch (state) {
        case PRE_NAME_STATE:
        case POST_COMMA_STATE:
          sb=new StringBuilder();
          state=NAME_STATE;
          break;
        case PRE_VALUE_STATE:
          sb=new StringBuilder();
          state=VALUE_STATE;

          // hide values of sensitive keys in the filtered image
          filtering = Format.hidden.contains(name.toLowerCase());
          // Turned on before the first value code point is consumed, so the whole value is kept
          // out of the image.
          s.setFiltering(filtering);
          break;
        case POST_NAME_STATE:
          throw new ParseError("expected '=' in "+s.getOriginalToNext());
        case POST_VALUE_STATE:
          throw new ParseError("expected ',' or "+terminals+" in "+s.getOriginalToNext());
        default:
          // continue the current name or value
          break;
        }
        // By here sb is always non-null because each state reaching this line has a builder open.
        append(sb, cp);
      }
      // Every branch that does not break out consumes exactly one code point.
      s.next();
    }

    // At end, a value still being read is stored; an empty map or a finished value is fine; any
    // other state is a truncated pair.
    switch (state) {
      case VALUE_STATE:
        // After storing the value this case falls through to the accepting cases' break.
        result.put(name, sb.toString());

        // stop filtering
        if (filtering) {
          s.setFiltering(false);
          s.appendToFilteredImage("<hidden>");
        }
      case PRE_NAME_STATE:
      case POST_VALUE_STATE:
        break;
      default:
        throw new ParseError("unexpected termination in "+s.getOriginalToNext());
    }

    return result;
  }

  // Throws if end is found first, or if missing delimit.
  // Go until terminal, '=', or <sp> found. Eat whitespace out.
  static Map<String,Object> matchTwoLevelMap(ConfigStream s, String terminals, Set<String> mapKeys) throws ParseError {
    // Same grammar as forceMatchMap, except keys in mapKeys take a parenthesized sub-map as their
    // value, e.g. "a=1,jndiEnv=(x=y)" gives a="1" and jndiEnv={x="y"}. Values are therefore either
    // String or Map<String,String>.
    final int
      PRE_NAME_STATE=1,
      POST_NAME_STATE=2,
      PRE_VALUE_STATE=3,
      POST_VALUE_STATE=4,
      POST_COMMA_STATE=5,
      NAME_STATE=6,
      VALUE_STATE=7;
    // Terminals are checked before anything else, as in forceMatchMap.
    CodePointString terms = toCodePointString(terminals);
    HashMap<String, Object> result =new HashMap<>();
    int state=PRE_NAME_STATE;
    StringBuilder sb=null;
    String name=null;
    boolean filtering = false;
    loop: while (!s.atEnd()) {
      final boolean isInert=s.isInert();
      final int cp=s.codePoint();
      if  (!isInert) {
        for (int i=0; i < terms.length(); i++) {
          if (cp == terms.codePointAt(i)) {
            break loop;
          }
        }
      }
      if (cp=='=' && !isInert) {
        switch (state) {
        case NAME_STATE:
          name=sb.toString();
          if (result.containsKey(name)) {
            throw new ParseError("duplicate key '"+name+"' in "+s.getOriginalToNext());
          }
          sb=null;
          state=PRE_VALUE_STATE;
          break;
        case POST_NAME_STATE:
          state=PRE_VALUE_STATE;
          break;
        default:
          throw new ParseError("unexpected '=' in "+s.getOriginalToNext());
        }
      }
      else if (cp==',' && !isInert) {
        switch (state) {
        case VALUE_STATE:
          result.put(name, sb.toString());
          sb=null;
          if (filtering) {
            s.setFiltering(false);
            s.appendToFilteredImage("<hidden>");
            filtering = false;
          }
          state=POST_COMMA_STATE;
          break;
        case POST_VALUE_STATE:
          state=POST_COMMA_STATE;
          break;
        default:
          throw new ParseError("unexpected ',' in "+s.getOriginalToNext());
        }
      }
      else if (Character.isWhitespace(cp) && !isInert) { // ignore whitespace
        switch (state) {
        case VALUE_STATE:
          result.put(name, sb.toString());
          sb=null;
          if (filtering) {
            s.setFiltering(false);
            s.appendToFilteredImage("<hidden>");
            filtering = false;
          }
          state=POST_VALUE_STATE;
          break;
        case NAME_STATE:
          name=sb.toString();
          if (result.containsKey(name)) {
            throw new ParseError("duplicate key '"+name+"' in "+s.getOriginalToNext());
          }
          sb=null;
          state=POST_NAME_STATE;
          break;
        default:
          // do nothing
          break;
        }
      }
      else {
        switch (state) {
        case PRE_NAME_STATE:
        case POST_COMMA_STATE:
          sb=new StringBuilder();
          state=NAME_STATE;
          break;
        case PRE_VALUE_STATE:
          // For a sub-map key the first non-space code point after '=' must be '(', else
          // forceMatch fails.
          if (mapKeys.contains(name)) {
            // The nested map reads up to the matching ')', which is then consumed by the following
            // forceMatch.
            s.forceMatch("(");
            result.put(name, forceMatchMap(s, ")"));
            s.forceMatch(")");
            state=POST_VALUE_STATE;
            // Skips the s.next() below because forceMatch has already consumed through the ')'.
            continue;
          }
          else {
            sb=new StringBuilder();
            state=VALUE_STATE;
            // hide values of sensitive keys in the filtered image
            filtering = Format.hidden.contains(name.toLowerCase());
            s.setFiltering(filtering);
          }
          break;
        case POST_NAME_STATE:
          throw new ParseError("expected '=' in "+s.getOriginalToNext());
        case POST_VALUE_STATE:
          throw new ParseError("expected ',' or "+terminals+" in "+s.getOriginalToNext());
        default:
          // continue the current name or value
          break;
        }
        // Reached only for plain names and values; the sub-map path continued before this line.
        append(sb, cp);
      }
      s.next();
    }

    // Same acceptance rules as forceMatchMap; a key ending with its sub-map leaves the state at
    // POST_VALUE.
    switch (state) {
    case VALUE_STATE:
      result.put(name, sb.toString());
      // stop filtering
      if (filtering) {
        s.setFiltering(false);
        s.appendToFilteredImage("<hidden>");
      }
    case PRE_NAME_STATE:
    case POST_VALUE_STATE:
      break;
    default:
      throw new ParseError("unexpected termination in "+s.getOriginalToNext());
    }

    return result;
  }

  // map of RP name to its property map
  static class RPDefs {
    /**
     * Keys whose values are parsed as nested parenthesized maps rather than strings.
     */
    private static final HashSet<String> mapKeys = new HashSet<>();
    static {
      mapKeys.add("jndiEnv");
    }

    // reads a sequence of parenthesized definitions
    // "(name1:key=value,...)(name2:key=value,...)"; the name may be empty,
    // as in "(:key=value)". The sequence may be omitted entirely.
    static Map<String,Map<String,Object>> match(ConfigStream s) throws ParseError {
      // Example: "(rp1:a=1)(:b=2)" gives {"rp1":{a="1"}, "":{b="2"}}; empty or all-whitespace
      // input gives an empty map.
      final Map<String,Map<String,Object>> map=new HashMap<>();
      for (;;) {
        // Whitespace is allowed between definitions and before the end.
        s.eatWhitespace();
        if (s.atEnd()) break;
        s.forceMatch("(");
        s.eatWhitespace();
        final String rpName;
        // A leading ':' means the unnamed definition, keyed by the empty string.
        if (s.match(":")) {
          rpName="";
        }
        else {
          rpName=forceMatchJavaIdentifier(s);
          s.eatWhitespace();
          s.forceMatch(":");
        }
        // A repeated definition name replaces the earlier entry, since map.put overwrites.
        map.put(rpName, matchTwoLevelMap(s, ")", mapKeys));
        s.forceMatch(")");
      }
      return map;
    }
  }
}
