/*
 * View model for the save-card cost dialog. Its constructor reads the "argumentPlaceholder" entry
 * from SavedStateHandle, URL-decodes it and parses it with Moshi into SaveCardCostArgs.
 * openSaveCardCost pops the back stack with a SaveCardCostResult built from those args, while
 * dismiss pops this route with no result.
 */
package app.savecard;

import com.squareup.moshi.Moshi;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.init.LocalizationManager;

import app.navigation3.NavigationChannel;
import app.navigation3.NavigationResultItem;
import app.navigation3.PopBackStackUpToCommand;

import java.net.URLDecoder;

import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs;

public final class SaveCardCostViewModel extends ViewModel {
    public final LocalizationManager navigator;
    public final NavigationChannel navigationController;
    public final SaveCardCostArgs args;

    public SaveCardCostViewModel(LocalizationManager navigator, SavedStateHandle savedState, NavigationChannel navigationController) {
        try {
            this.navigator = navigator;
            this.navigationController = navigationController;
            Moshi moshi = new Moshi.Builder().build();
            // A missing entry fails construction; the catch below rethrows this Throwable as it
            // is.
            String str = (String)savedState.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }

            // The argument arrives URL-encoded and must be decoded before Moshi parses it:
            // "%7B%7D" becomes "{}", and a "+" becomes a space.
            String decoded = URLDecoder.decode(str, "utf-8");
            args = (SaveCardCostArgs)moshi.adapter(SaveCardCostArgs.class).fromJson(decoded);
        } catch (Throwable thrown) {
            // Every failure, including decoding and JSON errors, leaves the constructor through
            // sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    public final void openSaveCardCost() {
        String str = args.getOnDismissPopUpTo();
        // The rider agreed to the cost: the screen below gets it as its SaveCardCostNavigationResult.
        NavigationResultItem agreed = new NavigationResultItem("SaveCardCostNavigationResult", null,
            new SaveCardCostResult(args.getAmount(), args.getPaymentMethodId(), args.getPaymentProvider()));
        // The pop target is onDismissPopUpTo when the args give one, otherwise this dialog's own
        // route pattern; both commands carry the agreed result.
        PopBackStackUpToCommand popUpTo = str != null
            ? new PopBackStackUpToCommand(str, true, agreed, false, 8)
            : new PopBackStackUpToCommand("saveCardCostRoute/{argumentPlaceholder}", true, agreed, false, 8);
        navigationController.navigate(popUpTo);
    }

    /** The rider does not want to pay the cost: the dialog closes with no result. */
    public final void dismiss() {
        navigationController.navigate(new PopBackStackUpToCommand("saveCardCostRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows checked throwables without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
