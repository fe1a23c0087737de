/*
 * Builds the state for a screen showing driver info for one ride. The constructor reads a
 * URL-encoded JSON argument from the saved state and parses it into TaxiDriverInfoArgs with Moshi.
 * It then hands a Fetcher for that ride id's driver info to C0_2.G, together with the view model
 * scope, and keeps the result as uiState.
 */
package app.map.zones;

import app.cache2.AwaitRefreshLambda;
import app.cache2.DriverInfoLambda;
import app.cache2.PageRepository;
import app.cache3.Fetcher;
import app.navigation3.NavigationChannel;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.SharingStarted;

import wg.C0_2;
import wg.N0_2;

import java.net.URLDecoder;

import com.squareup.moshi.Moshi;

import tormevan.app.ui.screens.taxidriverinfo.TaxiDriverInfoArgs;

public final class TaxiDriverInfoViewModel extends ViewModel {
    public final NavigationChannel navigationChannel;
    public final TaxiDriverInfoArgs args;
    public final N0_2 uiState;

    public TaxiDriverInfoViewModel(PageRepository pageRepository, SavedStateHandle savedStateHandle, NavigationChannel navigationChannel) {
        try {
            this.navigationChannel = navigationChannel;
            Object item;
            Moshi moshi = new Moshi.Builder().build();
            // The argument arrives under this key as a URL-encoded JSON string; without it the
            // view model cannot be built.
            item = savedStateHandle.get("argumentPlaceholder");
            if (item != null) {
                args = (TaxiDriverInfoArgs) moshi.adapter(TaxiDriverInfoArgs.class).fromJson(URLDecoder.decode((String) item, "utf-8"));
                // WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream active for five seconds
                // after the last subscriber leaves and never expires the replayed value.
                uiState = C0_2.G(new Fetcher(new DriverInfoLambda(pageRepository, args.getRideId()), pageRepository.getDispatcher(), null, new AwaitRefreshLambda(pageRepository), 20).getDataState(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
            } else {
                throw new Throwable("argumentPlaceholder not set");
            }
        } catch (Throwable throwable) {
            // Decoding errors, JSON errors and the missing-argument Throwable all leave the
            // constructor as they are, without being wrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
