/*
 * Slot that renders a payment-update content screen wired to an EventSink, with a fallback state
 * built from the enabled flag given at construction. Its flags are fixed: hidden, retained and
 * skippable.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.events.EventSink;

import app.ui2.PaymentUpdateScreens;

import app.ride.ui.FlowCombiners;

import app.flow.CommandFlow;

public final class ContentSlot implements Slot {
    public final EventSink eventSink;
    /**
     * Read only by createFallbackState in this class; render does not use it.
     */
    public final boolean enabled;

    public ContentSlot(EventSink eventSink, boolean enabled) {
        this.eventSink = eventSink;
        this.enabled = enabled;
    }

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        // isLoading is ignored. For example, a slot built with enabled false yields a flow from
        // false even while loading.
        return FlowCombiners.toStateFlow(enabled);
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
        $composer.startRestartGroup(-658635544);
        int $dirty = $changed;
        // Receiver bits 896 left at zero by the caller are filled from composer.changed(this) as
        // 256 or 128.
        if (($changed & 896) == 0) {
            $dirty = ($composer.changed(this) ? 256 : 128) | $changed;
        }
        if ((($dirty & 641) != 128) || !$composer.getSkipping()) {
            PaymentUpdateScreens.ContentScreen(this.eventSink, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The trailing 0 is this class's own value for SlotRenderer; the other slot classes
            // here pass 1, 2, 3 or 5.
            endRestartGroup.block = new SlotRenderer(this, corpViewModel, modifier, $changed, 0);
        }
    }
}
