package app.ride.ui;

import animation.AnimationSpecs;
import animation.Easings;
import app.lambda.Color2;
import app.payments2.CacheDirValidator;
import layout.ModifierChain;
import locals.LocalFlag;
import overlay.DialogParams;
import overlay.OverlayScope;
import overlay.OverlayState;
import runtime.ComposerHandle;
import runtime.GroupComposer;
import runtime.RestartScope;
import widgets.OverlayUpdate;
import app.ui.compose.RideCardHeader;

public abstract class OverlayComposables {
    /**
     * Compose-style function: each parameter has a 3-bit slot in changed (14 for the first, 112
     * for the second, 896 for the third). An unset slot is filled by asking the composer whether
     * that argument changed.
     */
    public static final void DrawOverlay(ModifierChain modifier, long value, float fraction, long color, ComposerHandle composerHandle, int flags, int changed) {
        GroupComposer composer = (GroupComposer) composerHandle;
        composer.startRestartGroup(-1612004165);
        int changedFlags;
        if ((changed & 14) == 0) {
            changedFlags = (composer.changed(modifier) ? 4 : 2) | changed;
        } else {
            changedFlags = changed;
        }
        if ((changed & 112) == 0) {
            changedFlags |= composer.changed(value) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            changedFlags |= composer.changed(fraction) ? 256 : 128;
        }
        int flagsWithDefaults = changedFlags | 3072;
        if ((changed & 57344) == 0) {
            flagsWithDefaults = changedFlags | 11264;
        }
        // Skips the whole body only when the flag pattern shows no relevant change and the
        // composer allows skipping.
        if ((flagsWithDefaults & 46811) == 9362 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            int activeFlags;
            // With bit 1 set and valid defaults, the caller's values are kept. Otherwise color
            // falls back to Color2.DEFAULT and flags to 0.
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
                activeFlags = flagsWithDefaults & (-57345);
            } else {
                color = Color2.DEFAULT;
                activeFlags = flagsWithDefaults & (-57345);
                flags = 0;
            }
            composer.endDefaults();
            if (((Boolean) composer.consume(LocalFlag.ENABLED)).booleanValue()) {
                composer.startReplaceGroup(988358600);
                // Shifts slots by 3 bits because the callee takes an extra leading argument in the
                // first slot.
                int shiftedFlags = activeFlags << 3;
                RideCardHeader.render(modifier, value, fraction, color, composer, flags, (shiftedFlags & 112) | 6 | (shiftedFlags & 896) | (shiftedFlags & 7168) | (shiftedFlags & 57344));
                composer.endReplaceGroup(false);
            } else {
                composer.startReplaceGroup(988358884);
                RideCardHeader.renderDefault(modifier, value, fraction, color, flags, composer, activeFlags & 65534, 0);
                composer.endReplaceGroup(false);
            }
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // Registers the restart lambda so a recomposition calls this function again with the
            // same arguments.
            restartScope.block = new OverlayUpdate(modifier, value, fraction, color, flags, changed, 4);
        }
    }

    public static OverlayState rememberOverlayState(DialogParams dialogParams, int paddingPx) {
        // Both helpers use the same 300 ms standard-easing tween.
        return CacheDirValidator.createOverlayState(dialogParams, paddingPx, AnimationSpecs.tween(300, 0, Easings.STANDARD, 2));
    }

    public static final OverlayScope rememberOverlayScope(DialogParams spec, int paddingPx) {
        return CacheDirValidator.createOverlayScope(spec, paddingPx, AnimationSpecs.tween(300, 0, Easings.STANDARD, 2));
    }
}
