/*
 * Slot that renders the payment-handler screen for a PaymentHandler, with a fallback state always
 * built from false. Its flags are visible, retained and not skippable.
 */
package app.ui.slots;

import app.corporate.CorporateViewModel;

import app.payment.PaymentHandler;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;

import app.ui2.PaymentHandlerScreens;

import app.ride.ui.FlowCombiners;

import app.flow.CommandFlow;

public final class IconSlot implements Slot {
    public final PaymentHandler paymentHandler;

    public IconSlot(PaymentHandler paymentHandler) {
        this.paymentHandler = paymentHandler;
    }

    @Override
    public final CommandFlow createFallbackState(boolean isLoading) {
        // The flow comes from Boolean.FALSE for both values of isLoading.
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
        $composer.startRestartGroup(-1465492967);
        int $dirty = $changed;
        // Only the receiver's group (896) is tracked; corpViewModel and modifier are not checked
        // because the body reads neither.
        if (($changed & 896) == 0) {
            $dirty = ($composer.changed(this) ? 256 : 128) | $changed;
        }
        // With bit 0 clear and the receiver unchanged, $dirty & 641 is 128 and the screen is
        // skipped when the composer allows; any other value redraws it.
        if ((($dirty & 641) != 128) || !$composer.getSkipping()) {
            PaymentHandlerScreens.PaymentHandlerContent(this.paymentHandler, $composer, 0);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new SlotRenderer(this, corpViewModel, modifier, $changed, 2);
        }
    }
}
