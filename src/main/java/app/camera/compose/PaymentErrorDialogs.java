/*
 * Compose helpers for a payment error alert and for fixed accessibility labels.
 * contentDescriptionFor maps a small int to one of four English labels. showPaymentErrorDialog
 * resolves two strings from a StringProvider and passes them, with the nav action, to
 * LocationDialogs.showLocationAlertWithOptions, then hands the scope a lambda that calls it again.
 */
package app.camera.compose;

import L0.n0_2;
import androidx.compose.runtime.Composer;
import app.lifecycle.ui.ButtonsKt;
import app.ride.ui.LocationDialogs;
import app.navigation.WebPaymentNavAction;
import app.functional.StringProvider;
import kotlin.Unit;
import runtime.ComposerImpl;

import java.util.Locale;

public abstract class PaymentErrorDialogs {
    public static final String contentDescriptionFor(Composer composer, int n) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.a0(-583683852);
        // Example: n = 2 gives "Close sheet"; any n outside 0 to 3, negatives included, gives an
        // empty string.
        String type = n == 0
                ? "Navigation menu"
                : n == 1
                ? "Close drawer"
                : n == 2
                ? "Close sheet"
                : n == 3
                ? "Error"
                : "";
        composerImpl.t(false);
        return type;
    }

    public static final void showPaymentErrorDialog(StringProvider strings, String message, WebPaymentNavAction paymentNavAction, Composer composer, int $changed) {
        ComposerImpl composerImpl = ComposerImpl.of(composer);
        composerImpl.b0(819931289);
        // The message key is the lower-cased message plus ".payment.error", so "CARD_DECLINED"
        // looks up "card_declined.payment.error". Locale.ROOT keeps that lowercasing the same
        // under every device locale, and a null message throws NullPointerException.
        LocationDialogs.showLocationAlertWithOptions(
                paymentNavAction,
                "⚠️",
                null,
                ButtonsKt.stringResource(strings, message.toLowerCase(Locale.ROOT) + ".payment.error", composerImpl),
                0L,
                null,
                0L,
                null,
                null,
                null,
                ButtonsKt.stringResource(strings, "close.button", composerImpl),
                paymentNavAction,
                0L,
                false,
                false,
                null,
                null,
                null,
                null,
                null,
                null,
                0L,
                composerImpl,
                ($changed >> 6 & 14) | 48,
                $changed >> 3 & 112,
                0,
                4191220
        );
        n0_2 scope = composerImpl.x();
        if (scope == null) {
            return;
        } else {
            // The stored lambda re-runs this function with the captured arguments and the composer
            // it is given, with bit 0 of $changed forced on.
            scope.d = (kotlin.jvm.functions.Function2<Composer, Integer, Unit>) (c, flags) -> {
                showPaymentErrorDialog(strings, message, paymentNavAction, c, $changed | 1);
                return Unit.INSTANCE;
            };
        }
    }
}
