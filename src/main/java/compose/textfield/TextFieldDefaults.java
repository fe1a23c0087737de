/*
 * Shared text field layout constants: 12 vertical and 16 horizontal padding, a padding packed from
 * four zeros, and a modifier built with 48 and 48.
 */
package compose.textfield;

import geometry.Padding;

import ui.Modifier;

import ui.ModifierCompanion;

public abstract class TextFieldDefaults {
   public static final float verticalPadding = 12;
   public static final long ZeroPadding = Padding.calculatePadding(0, 0, 0, 0);
   public static final Modifier minSizeModifier = androidx.compose.foundation.layout.d_2.a(ModifierCompanion.INSTANCE, 48f, 48f);
   public static final float horizontalPadding = 16;
}
