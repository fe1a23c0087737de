/*
 * Builds a table once, when the class loads, that maps each FocusState ordinal to a switch case
 * number: ordinals 0, 1 and 2 become cases 1, 2 and 3.
 */
package compose.textfield;

public abstract class FocusStateMappings {
   public static final int[] $SwitchMap$compose$textfield$FocusState;

   static {
      int[] mapping = new int[FocusState.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$compose$textfield$FocusState = mapping;
   }
}
