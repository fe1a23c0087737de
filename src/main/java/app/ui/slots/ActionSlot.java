/*
 * Slot that renders the payment-methods screen for its RideActions and uses that object's own
 * state flow as its fallback state. Its three flags are fixed: hidden, not retained and skippable.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import app.ride.flow.RideActions;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.ui2.PaymentMethodScreens;

import app.flow.CommandFlow;

public final class ActionSlot implements Slot {
    public final RideActions actions;

    public ActionSlot(RideActions rideActions) {
        this.actions = rideActions;
    }

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        // isLoading is ignored, so every call returns the same flow held by actions.
        return this.actions.state;
    }

    @Override
    public final boolean isHidden() {
        return true;
    }

    @Override
    public final boolean isRetained() {
        return false;
    }

    @Override
    public final boolean isSkippable() {
        return true;
    }

    @Override
    public final void render(CorporateViewModel corpViewModel, Modifier modifier, Composer composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(1456482899);
        int $dirty = $changed;
        // If the caller left this receiver's bit group (896) at zero, the composer is asked
        // instead: 256 marks it changed and 128 unchanged.
        if (($changed & 896) == 0) {
            $dirty = ($composer.changed(this) ? 256 : 128) | $changed;
        }
        // Only 128 with bit 0 clear can skip. For example, unchanged gives 128 and skips while the
        // composer is skipping, while changed gives 256, and 256 & 641 = 0, so it runs.
        if ((($dirty & 641) != 128) || !$composer.getSkipping()) {
            PaymentMethodScreens.PaymentMethodsContent(this.actions, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block gets the original $changed, not $dirty, and is stored only when
            // endRestartGroup returns a scope.
            endRestartGroup.block = new SlotRenderer(this, corpViewModel, modifier, $changed, 5);
        }
    }
}
