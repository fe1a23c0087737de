/*
 * Backs the insufficient-funds dialog: the constructor restores its InsufficientFundsArgs from the
 * navigation saved state, and the two click handlers turn those args into commands sent through
 * the NavigationChannel. onTopUpClick picks the payment-method or wallet route from the args and
 * opens it in place of the dialog, while onDismiss sends a PopBackStackUpToCommand for the
 * dialog's route. The args are read once, at construction.
 */
package app.insufficientfunds;

import app.init.LocalizationManager;

import com.squareup.moshi.Moshi;
import androidx.navigation.NavOptions;
import app.navigation3.NavigateToCommand;
import app.navigation3.PopBackStackUpToCommand;
import app.payment2.Routes;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;
import tormevan.app.ui.screens.wallet.WalletArgs;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import app.navigation3.NavigationChannel;

import tormevan.app.ui.screens.insufficientfunds.InsufficientFundsArgs;

public final class InsufficientFundsViewModel extends ViewModel {
    public final LocalizationManager localizationManager;
    public final NavigationChannel navigationChannel;
    public final InsufficientFundsArgs args;

    public InsufficientFundsViewModel(LocalizationManager localizationManager, SavedStateHandle savedStateHandle, NavigationChannel navigationChannel) {
        try {
            this.localizationManager = localizationManager;
            this.navigationChannel = navigationChannel;
            Moshi codec = new Moshi.Builder().build();
            // The args arrive as URL-encoded JSON under the key argumentPlaceholder; when the key
            // is absent, construction fails with the plain Throwable below, which the catch
            // rethrows unwrapped.
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            String decodedValue = URLDecoder.decode(str, "utf-8");
            // URL decoding runs before Moshi parses, so percent escapes become JSON characters
            // first; a malformed string or malformed JSON throws here and leaves through the
            // catch.
            this.args = (InsufficientFundsArgs) codec.adapter(InsufficientFundsArgs.class).fromJson(decodedValue);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Tops the wallet up with the missing amount: through the payment methods screen when the rider
     * pays with a method there (paymentMethodFlow), else in the wallet. This dialog closes.
     */
    public final void onTopUpClick() {
        // Both route args take the control flow and amount from these args; the wallet route gets
        // -1L when the amount is null, so WalletArgs always receives a number.
        String route = args.getPaymentMethodFlow()
            ? Routes.route("paymentMethodRoute/{argumentPlaceholder}", new PaymentMethodArgs(args.getControlFlow(), args.getAmount(), false, true, false))
            : Routes.route("walletRoute/{argumentPlaceholder}", new WalletArgs(args.getControlFlow(), false, true, args.getAmount() != null ? args.getAmount() : -1L));
        // Popping up to the dialog's route inclusively removes the dialog from the back stack
        // before the target opens, and single-top avoids stacking a second copy of the target.
        NavOptions options = new NavOptions.Builder().setLaunchSingleTop(true)
            .setPopUpTo("insufficientFundsRoute/{argumentPlaceholder}", true, false).build();
        navigationChannel.navigate(new NavigateToCommand(route, options, null));
    }

    /** Closes the dialog. */
    public final void onDismiss() {
        navigationChannel.navigate(new PopBackStackUpToCommand("insufficientFundsRoute/{argumentPlaceholder}", true, null, false));
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original throwable propagates as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(e), which tells
        // the compiler that the constructor cannot finish normally and keeps its final fields
        // definitely assigned.
        throw (T) thrown;
    }
}
