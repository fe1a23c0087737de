package helpers;

/**
 * Ordinal lookups for enums stored as their 1-based number.
 */
public final class AppendHelper {
   private AppendHelper() {
   }

   /**
    * The 0-based ordinal of an enum constant stored as its 1-based number (1 gives 0, 2 gives 1).
    */
   public static int orderIndex(int value) {
      return value - 1;
   }
}
