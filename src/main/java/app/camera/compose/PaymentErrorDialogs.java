package app.camera.compose;

import L0.m_2;
import L0.n0_2;
import L0.q_2;
import app.lifecycle.ui.ButtonsKt;
import app.ride.ui.LocationDialogs;
import app.navigation.WebPaymentNavAction;
import app.strings.StringProvider;
import ui2.ComposableRenderer;

import java.util.Locale;

/**
 * Provides dialog strings and the payment error dialog for Compose.
 */
public abstract class PaymentErrorDialogs {
    public static final String contentDescriptionFor(m_2 composer, int n) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.a0(-583683852);
        // Any n outside 0 to 3 yields an empty string.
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

    public static final void showPaymentErrorDialog(StringProvider strings, String message, WebPaymentNavAction paymentNavAction, m_2 composer, int $changed) {
        q_2 composerImpl = (q_2) composer;
        composerImpl.b0(819931289);
        LocationDialogs.showDialog(
                paymentNavAction,
                "⚠️",
                null,
                ButtonsKt.stringResource(strings, message.toLowerCase(Locale.getDefault()) + ".payment.error", composerImpl),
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
        // A null scope means nothing is registered for recomposition. Otherwise the renderer
        // recalls this dialog with the same arguments.
        n0_2 scope = composerImpl.x();
        if (scope == null) {
            return;
        } else {
            scope.d = new ComposableRenderer(strings, message, paymentNavAction, $changed, 1);
        }
    }
}
