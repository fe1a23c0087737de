/*
 * Slot that renders the ride-flow screen for a RideFlowState and, as a Closeable, cancels that
 * state's tabEvent through CoroutineBuilders.cancel. Its fallback state is built from false and
 * its flags are fixed: visible, retained and not skippable.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import app.ride.flow.RideFlowState;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.ui2.RideFlowScreens;

import app.ride.ui.FlowCombiners;

import coroutines.threadlocal.TaxiTabEvent;

import app.coroutines.CoroutineBuilders;

import java.io.Closeable;

import app.flow.CommandFlow;

public final class CloseableSlot implements Slot, Closeable {
    public final RideFlowState rideFlow;

    public CloseableSlot(RideFlowState rideFlowState) {
        this.rideFlow = rideFlowState;
    }

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        // The flow is built from Boolean.FALSE whatever isLoading is.
        return FlowCombiners.toStateFlow(Boolean.FALSE);
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final boolean isRetained() {
        return true;
    }

    @Override
    public final boolean isSkippable() {
        return false;
    }

    @Override
    public final void render(CorporateViewModel corpViewModel, Modifier modifier, Composer composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-622423796);
        int $dirty = $changed;
        // A zero receiver group (896) means the caller gave no verdict, so composer.changed(this)
        // decides: 256 on change, 128 otherwise.
        if (($changed & 896) == 0) {
            $dirty = ($composer.changed(this) ? 256 : 128) | $changed;
        }
        // The body runs unless $dirty & 641 is exactly 128 and the composer is skipping. $changed
        // 1 gives 129 or 257, so a forced call always runs.
        if ((($dirty & 641) != 128) || !$composer.getSkipping()) {
            RideFlowScreens.RideFlowContent(this.rideFlow, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SlotRenderer(this, corpViewModel, modifier, $changed, 3);
        }
    }

    @Override
    public final void close() {
        // A null cause is passed, and the tabEvent field is cast to TaxiTabEvent before
        // cancelling.
        CoroutineBuilders.cancel((TaxiTabEvent) this.rideFlow.tabEvent, null);
    }
}
