/*
 * Builds a navigation command to the payment-method route by placing the URL-encoded
 * PaymentMethodArgs into its path, with caller or default Z3.G_2 options. It also applies an
 * ImageView tint, with an extra drawable refresh on API 21.
 */
package app.camera.compose;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import java.net.URLEncoder;

import app.navigation3.NavigateToCommand;
import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

public abstract class PaymentMethodRoutes {
    public static final NavigateToCommand buildCommand(PaymentMethodArgs paymentMethodArgs, androidx.navigation.NavOptions navOptions) {
        // The charset-named URLEncoder.encode declares a checked exception; every Throwable goes
        // through rethrow instead of being declared.
        try {
            Xb.z_2 adapterConfig = new Xb.z_2(0);
            String route = rg.r_2.n("paymentMethodRoute/{argumentPlaceholder}", "{argumentPlaceholder}", URLEncoder.encode(rg.r_2.n(rg.r_2.n(new Xb.C_2(adapterConfig).a(PaymentMethodArgs.class).e(paymentMethodArgs), "%", "%25"), "+", "%2B"), "utf-8"));
            return new NavigateToCommand(route, navOptions, null);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static NavigateToCommand defaultCommand(PaymentMethodArgs paymentMethodArgs) {
        Z3.G_2 builder = new Z3.G_2();
        builder.a = true;
        builder.b = false;
        builder.b(-1, false, false);
        return buildCommand(paymentMethodArgs, builder.a());
    }

    public static void setImageTintList(ImageView imageView, ColorStateList colorStateList) {
        Drawable drawable;
        int i = Build.VERSION.SDK_INT;
        androidx.core.widget.ImageViewCompat.setImageTintList(imageView, colorStateList);
        // Only on API 21, with a drawable and a non-null tint, is the drawable refreshed; every
        // other case stops here.
        if (i != 21 || (drawable = imageView.getDrawable()) == null || androidx.core.widget.ImageViewCompat.getImageTintList(imageView) == null) {
            return;
        }
        if (drawable.isStateful()) {
            drawable.setState(imageView.getDrawableState());
        }
        imageView.setImageDrawable(drawable);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so the throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
