/*
 * Singleton slot that draws a progress indicator sized by the given modifier, with a fallback
 * state built from false. All three of its flags are false.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.ui2.ProgressScreens;

import app.ride.ui.FlowCombiners;

import app.flow.CommandFlow;

public final class ProgressSlot implements Slot {
    public static final ProgressSlot INSTANCE = new ProgressSlot();

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        return FlowCombiners.toStateFlow(Boolean.FALSE);
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final boolean isRetained() {
        return false;
    }

    @Override
    public final boolean isSkippable() {
        return false;
    }

    @Override
    public final void render(CorporateViewModel corpViewModel, Modifier modifier, Composer composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-1744319394);
        int $dirty = $changed;
        // Here the tracked argument is modifier (group 112): 32 means changed and 16 unchanged.
        // The receiver is not checked because it has no fields.
        if (($changed & 112) == 0) {
            $dirty = ($composer.changed(modifier) ? 32 : 16) | $changed;
        }
        // It skips only when $dirty & 81 is exactly 16, that is, modifier unchanged, bit 0 clear
        // and the composer skipping.
        if (($dirty & 81) != 16 || !$composer.getSkipping()) {
            // Shifting right by 3 moves the modifier's group into the callee's first-argument
            // position: $dirty 32 gives 4, and 16 gives 2.
            ProgressScreens.ProgressIndicator(modifier, $composer, ($dirty >> 3) & 14, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SlotRenderer(this, corpViewModel, modifier, $changed, 1);
        }
    }
}
