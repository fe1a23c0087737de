package app.savecard;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.E0_2;
import androidx.lifecycle.w0_2;

import app.init.LocalizationManager;

import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;

import java.net.URLDecoder;

import tormevan.app.ui.screens.savecardcost.SaveCardCostArgs;

/**
 * Reads SaveCardCostArgs from saved state and pops the back stack when openSaveCardCost runs.
 */
public final class SaveCardCostViewModel extends E0_2 {
    public final LocalizationManager navigator;
    public final NavigationChannel navigationController;
    public final SaveCardCostArgs args;

    public SaveCardCostViewModel(LocalizationManager navigator, w0_2 savedState, NavigationChannel navigationController) {
        try {
            this.navigator = navigator;
            this.navigationController = navigationController;
            z_2 argumentCollector = new z_2(0);
            C_2 moshi = new C_2(argumentCollector);
            // The argument is stored URL-encoded under "argumentPlaceholder". A missing value
            // fails construction.
            String str = (String)savedState.b("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }

            String decoded = URLDecoder.decode(str, "utf-8");
            args = (SaveCardCostArgs)moshi.a(SaveCardCostArgs.class).b(decoded);
        } catch (Throwable thrown) {
            // Any failure, checked or not, leaves the constructor as the original throwable,
            // without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public final void openSaveCardCost() {
        String str = args.popUpToRoute;
        // Pops up to popUpToRoute when it is set; otherwise pops up to this screen's own route
        // pattern.
        PopBackStackUpToCommand popUpTo = str != null
            ? new PopBackStackUpToCommand(str, true, null, false, 12)
            : new PopBackStackUpToCommand("saveCardCostRoute/{argumentPlaceholder}", true, null, false, 12);
        navigationController.navigate(popUpTo);
    }

    // Rethrows checked throwables without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
