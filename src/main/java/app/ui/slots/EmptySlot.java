/*
 * Stateless singleton slot that always renders the inline signup content for the given view model
 * and modifier, with a fallback state built from true. Its flags are hidden, not retained and
 * skippable.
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

public final class EmptySlot implements Slot {
    /**
     * The class has no fields, so this one shared instance serves every use.
     */
    public static final EmptySlot INSTANCE = new EmptySlot();

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        return FlowCombiners.toStateFlow(Boolean.TRUE);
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
        $composer.startRestartGroup(-918143070);
        // There is no skip check here, so the call always runs. It keeps the modifier's bit group
        // (112) and adds 8 in the first argument's group.
        PaymentSheetUtilsKt.renderInlineSignup(corpViewModel, modifier, $composer, ($changed & 112) | 8);
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ComposableRenderer(this, corpViewModel, modifier, $changed, 28);
        }
    }
}
