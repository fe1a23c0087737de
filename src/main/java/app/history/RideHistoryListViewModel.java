package app.history;

import app.init.AppSettingsManager;
import app.init.LocalizationManager;

import Lh.I0_2;

import app.rides.history.FileDownloader;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import d4.B0_2;
import d4.W_2;
import d4.v_2;
import d4.z0_2;

import java.net.URLDecoder;

import app.navigation3.NavigationChannel;

import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs;

import tg.B_2;

import wg.N0_2;
import wg.v0_2;

/**
 * Holds the paged ride history for one ride type, taken from the navigation arguments.
 */
public final class RideHistoryListViewModel extends ViewModel {
    public final RideHistoryListArgs args;
    public final LocalizationManager localizationManager;
    public final NavigationChannel navigationChannel;
    public final v0_2 pagingData;
    public final N0_2 appSettings;

    public RideHistoryListViewModel(SavedStateHandle savedStateHandle, FileDownloader fileDownloader, LocalizationManager localizationManager, NavigationChannel navigationChannel, AppSettingsManager appSettingsManager) {
        try {
            this.localizationManager = localizationManager;
            this.navigationChannel = navigationChannel;
            C_2 moshi = new C_2(new z_2(0));
            // The arguments travel as URL-encoded JSON under this key; a missing key fails
            // construction.
            String str = (String) savedStateHandle.b("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            String decoded = URLDecoder.decode(str, "utf-8");
            this.args = (RideHistoryListArgs) moshi.a(RideHistoryListArgs.class).b(decoded);
            // Page configuration; the source factory loads the rides for this ride type only.
            B0_2 pagingConfig = new B0_2(11);
            String rideType = this.args.rideType;
            I0_2 sourceFactory = new I0_2(16, fileDownloader, rideType);
            W_2 pager = new W_2(new z0_2(sourceFactory, null), null, pagingConfig);
            B_2 scope = androidx.lifecycle.z0_2.j(this);
            // Paging data is cached in the view model's scope, so it survives recomposition and is
            // dropped when the view model is cleared.
            this.pagingData = v_2.a(pager.f, scope);
            this.appSettings = appSettingsManager.settings();
            // The hash switch matches only TAXI, SHARING and RENTAL, with equals guarding against
            // collisions; any other type adds no screen trigger.
            int hashCode = rideType.hashCode();
            if (hashCode != -1881247452) {
                if (hashCode != -1522762564) {
                    if (hashCode == 2567710 && rideType.equals("TAXI")) {
                        pa.b_2.a().addTrigger("screen", "ride_history");
                    }
                } else if (rideType.equals("SHARING")) {
                    pa.b_2.a().addTrigger("screen", "share_history");
                }
            } else if (rideType.equals("RENTAL")) {
                pa.b_2.a().addTrigger("screen", "rent_history");
            }
        } catch (Throwable thrown) {
            // Rethrows checked errors, such as an unsupported decode charset, unchanged and
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it on the constructor.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
