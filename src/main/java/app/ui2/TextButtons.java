/*
 * Draws text in the theme's text color and body style, and maps a layout node's local bounds into
 * window coordinates.
 */
package app.ui2;

import app.ride.flow.DialogLambda;
import geometry.Offset;
import geometry.Rect;
import layout.LayoutBounds;
import layout.LayoutCoordinates;
import app.ui.compose.BasicTextKt;
import app.ui.compose.LocalTypography;
import app.ui.compose.TypographyHolder;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import theme.AppColors;
import theme.ThemeLocals;
import ui.Modifier;
import ui.ModifierCompanion;

public abstract class TextButtons {
    public static final void TextButton(String text, Modifier modifier, boolean enabled, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-891239469);
        // OR-ing 432 presets bits for the other two parameters, so with mask 731 the skip test
        // reaches 146 only when text is reported unchanged (bit 2) and the caller set none of the
        // other masked bits.
        int dirty = ((changed & 14) == 0 ? changed | (composerImpl.changed(text) ? 4 : 2) : changed) | 432;
        Modifier resultModifier;
        if ((dirty & 731) == 146 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            // When drawn, the label uses ModifierCompanion and enabled is reset to true; those
            // values, not the arguments, are what the restart scope replays.
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            long textColor = ((AppColors) composerImpl.consume(ThemeLocals.LocalAppColors)).textColor;
            composerImpl.startReplaceableGroup(-1404007797);
            composerImpl.end(false);
            // dirty & 126 passes Text only the bits of the first two parameter slots.
            BasicTextKt.Text(text, modifierCompanion, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((TypographyHolder) composerImpl.consume(LocalTypography.current)).bodyStyle, composerImpl, dirty & 126, 0, 65528);
            resultModifier = modifierCompanion;
            enabled = true;
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.block = new DialogLambda(text, resultModifier, enabled, changed, 6);
        }
    }

    public static final Rect boundsOf(LayoutCoordinates coordinates) {
        // Only the top-left and bottom-right corners are mapped to window space, so the Rect
        // matches the mapped box under translation and scale; under rotation, the other two
        // corners are not taken into account.
        Rect bounds = LayoutBounds.localBounds(coordinates);
        long topLeft = coordinates.localToWindow(CameraCallback.offsetOf(bounds.left, bounds.top));
        long bottomRight = coordinates.localToWindow(CameraCallback.offsetOf(bounds.right, bounds.bottom));
        return new Rect(Offset.getX(topLeft), Offset.getY(topLeft), Offset.getX(bottomRight), Offset.getY(bottomRight));
    }
}
