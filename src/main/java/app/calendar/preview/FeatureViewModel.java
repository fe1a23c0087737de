/*
 * View model for the payment error dialog. Its two handlers send the same PopBackStackUpToCommand
 * for "paymentErrorRoute" through the router, so dismissing the dialog and pressing its button end
 * the same way.
 */
package app.calendar.preview;

import androidx.lifecycle.ViewModel;

import app.init.LocalizationManager;

import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;

public final class FeatureViewModel extends ViewModel {

    public final LocalizationManager interactor;
    public final NavigationChannel router;

    public FeatureViewModel(LocalizationManager interactor, NavigationChannel router) {
        this.interactor = interactor;
        this.router = router;
    }

    /** Leaving the payment error dialog closes it (paymentErrorRoute). */
    public final void onDismissRequest() {
        // Kept identical to onPositiveButtonClick; changing one without the other makes the two
        // exits behave differently.
        router.navigate(new PopBackStackUpToCommand("paymentErrorRoute", true, null, false));
    }

    /** The dialog's button closes it too. */
    public final void onPositiveButtonClick() {
        router.navigate(new PopBackStackUpToCommand("paymentErrorRoute", true, null, false));
    }
}
