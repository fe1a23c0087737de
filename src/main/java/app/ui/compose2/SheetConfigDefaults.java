/*
 * One spring animation spec with default settings, created once and shared;
 * rememberBottomSheetState passes it as the animation spec.
 */
package app.ui.compose2;

public abstract class SheetConfigDefaults {
    public static final androidx.compose.animation.core.SpringSpec defaultConfig = new androidx.compose.animation.core.SpringSpec();
}
