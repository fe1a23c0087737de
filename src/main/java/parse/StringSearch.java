package parse;

/**
 * Searches in strings for a single character.
 */
public final class StringSearch {
   private StringSearch() {
   }

   /**
    * Index of ch in text at or after start, or -1. With ignoreCase the upper- and lower-case forms
    * both match. Bit 2 of defaults set means start was not given and the search starts at 0; bit 4
    * means ignoreCase was not given and the search is case-sensitive.
    */
   public static int indexOf(String text, char ch, int start, boolean ignoreCase, int defaults) {
      if ((defaults & 2) != 0) {
         start = 0;
      }
      if ((defaults & 4) != 0) {
         ignoreCase = false;
      }
      if (!ignoreCase) {
         return text.indexOf(ch, Math.max(start, 0));
      }
      for (int i = Math.max(start, 0); i < text.length(); i++) {
         char c = text.charAt(i);
         if (c == ch || Character.toUpperCase(c) == Character.toUpperCase(ch)
               || Character.toLowerCase(c) == Character.toLowerCase(ch)) {
            return i;
         }
      }
      return -1;
   }

   /**
    * Whether text holds ch (case-sensitive).
    */
   public static boolean containsChar(String text, char ch) {
      return indexOf(text, ch, 0, false, 0) >= 0;
   }

   /**
    * Index of other in text at or after start, or -1; with ignoreCase letters match in either case.
    */
   public static int indexOf(int start, String text, String other, boolean ignoreCase) {
      if (!ignoreCase) {
         return text.indexOf(other, Math.max(start, 0));
      }
      for (int i = Math.max(start, 0); i <= text.length() - other.length(); i++) {
         if (text.regionMatches(true, i, other, 0, other.length())) {
            return i;
         }
      }
      return -1;
   }
}
