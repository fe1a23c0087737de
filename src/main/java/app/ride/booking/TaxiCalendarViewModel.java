/*
 * Builds its TaxiCalendarArgs once, in the constructor, from the URL-encoded string saved under
 * argumentPlaceholder. The string is decoded with URLDecoder and then parsed by a C_2 built from
 * z_2. Any failure along the way propagates unchanged.
 */
package app.ride.booking;

import Xb.C_2;

import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;

import androidx.lifecycle.ViewModel;

import java.net.URLDecoder;

import tormevan.app.ui.screens.taxicalendar.TaxiCalendarArgs;

public final class TaxiCalendarViewModel extends ViewModel {

    public final TaxiCalendarArgs args;

    public TaxiCalendarViewModel(SavedStateHandle savedStateHandle) {
        try {
            z_2 argumentCollector = new z_2(0);
            C_2 moshi = new C_2(argumentCollector);
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // Reverses the URL encoding; for example, a%20b becomes "a b", and a plus sign becomes
            // a space.
            String strDecode = URLDecoder.decode(str, "utf-8");
            this.args = (TaxiCalendarArgs) moshi.a(TaxiCalendarArgs.class).b(strDecode);
        } catch (Throwable thrown) {
            // The throw keyword keeps the final field args definitely assigned on every normal
            // exit, since sneakyThrow itself never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
