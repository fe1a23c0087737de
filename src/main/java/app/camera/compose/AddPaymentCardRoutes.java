/*
 * Builds a navigation command to the add-payment-card route by placing the URL-encoded
 * AddPaymentCardArgs into the route path, using either caller options or defaults from Z3.G_2.
 */
package app.camera.compose;

import java.net.URLEncoder;

import app.navigation3.NavigateToCommand;
import tormevan.app.ui.screens.paymentaddcard.AddPaymentCardArgs;

public abstract class AddPaymentCardRoutes {
    public static final NavigateToCommand buildCommand(AddPaymentCardArgs addPaymentCardArgs, androidx.navigation.NavOptions navOptions) {
        // URLEncoder.encode with a charset name declares a checked UnsupportedEncodingException;
        // any Throwable is passed to rethrow, so nothing is declared.
        try {
            Xb.z_2 adapterConfig = new Xb.z_2(0);
            String route = rg.r_2.n("addPaymentCardRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(rg.r_2.n(rg.r_2.n(new Xb.C_2(adapterConfig).a(AddPaymentCardArgs.class).e(addPaymentCardArgs), "%", "%25"), "+", "%2B"), "utf-8"));
            return new NavigateToCommand(route, navOptions, null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static NavigateToCommand defaultCommand(AddPaymentCardArgs addPaymentCardArgs) {
        Z3.G_2 builder = new Z3.G_2();
        builder.a = true;
        builder.b = false;
        builder.b(-1, false, false);
        return buildCommand(addPaymentCardArgs, builder.a());
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
