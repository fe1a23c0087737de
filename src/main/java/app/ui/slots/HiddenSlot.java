/*
 * Singleton slot that renders the same inline signup call as EmptySlot, but it is retained and
 * takes its fallback state straight from isLoading. Hidden and skippable are both true.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import app.dispatch.ComposableRenderer;

import app.payments.PaymentSheetUtilsKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.ride.ui.FlowCombiners;

import app.flow.CommandFlow;

public final class HiddenSlot implements Slot {
    public static final HiddenSlot INSTANCE = new HiddenSlot();

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        // It is the only slot here whose fallback follows its argument: loading gives a flow from
        // true, otherwise from false.
        return FlowCombiners.toStateFlow(isLoading);
    }

    @Override
    public final boolean isHidden() {
        return true;
    }

    @Override
    public final boolean isRetained() {
        return true;
    }

    @Override
    public final boolean isSkippable() {
        return true;
    }

    @Override
    public final void render(CorporateViewModel corpViewModel, Modifier modifier, Composer composer, int $changed) {
        ComposerImpl $composer = (ComposerImpl) composer;
        $composer.startRestartGroup(-956829579);
        // The body always runs. For example, $changed 48 passes 48 & 112 | 8 = 56.
        PaymentSheetUtilsKt.renderInlineSignup(corpViewModel, modifier, $composer, ($changed & 112) | 8);
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableRenderer(this, corpViewModel, modifier, $changed, 27);
        }
    }
}
