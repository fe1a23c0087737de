/*
 * Backs the ride history list screen. The constructor reads URL-encoded JSON arguments from the
 * saved state and builds a paged flow of rides for the ride type those arguments name. It also
 * exposes the rider settings and localized texts, and adds an in-app message trigger for that ride
 * type. A click on an item serializes a details argument object into a route and sends it on the
 * navigation channel. The back button and the empty-list button both pop back to the list route.
 * The paged flow is cached in the view-model scope, so it lasts as long as the view model.
 */
package app.history;

import app.init.AppSettingsManager;
import app.init.LocalizationManager;

import app.rides.history.FileDownloader;
import app.rides.history.LoadHistoryPageFlow;
import app.rides.history.RideHistoryPagingSource;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import com.onesignal.OneSignal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import androidx.navigation.NavOptions;

import app.navigation3.NavigateToCommand;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;

import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs;
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs;
import tormevan.rider.data.ridehistory.RideHistory;
import tormevan.rider.data.app.RiderSettings;

import historystate.RideHistoryUiState;

import androidx.paging.PagingData;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class RideHistoryListViewModel extends ViewModel {
    public final RideHistoryListArgs args;
    public final LocalizationManager localizationManager;
    public final NavigationChannel navigationChannel;
    /**
     * These are the paged rides, cached in the view-model scope; rides is assigned this same flow
     * object.
     */
    public final Flow pagingData;
    public final StateFlow appSettings;
    /** The list screen's names: the pages of rides, the rider settings (placeholder picture), the texts. */
    public final Flow<PagingData<RideHistory>> rides;
    public final StateFlow<RiderSettings> riderSettings;
    public final StateFlow<RideHistoryUiState> uiState;

    public RideHistoryListViewModel(SavedStateHandle savedStateHandle, FileDownloader fileDownloader, LocalizationManager localizationManager, NavigationChannel navigationChannel, AppSettingsManager appSettingsManager) {
        try {
            this.localizationManager = localizationManager;
            this.navigationChannel = navigationChannel;
            C_2 moshi = new C_2(new z_2(0));
            // The argument arrives as URL-encoded JSON under this key. A missing key throws out of
            // the constructor, so the view model cannot be created without it.
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            String decoded = URLDecoder.decode(str, "utf-8");
            // The decoded string is parsed into RideHistoryListArgs by the adapter that C_2
            // returns for that class.
            this.args = (RideHistoryListArgs) moshi.a(RideHistoryListArgs.class).b(decoded);
            // Each page holds 11 items; every other paging setting keeps its default.
            PagingConfig pagingConfig = new PagingConfig(11);
            String rideType = this.args.getControlFlow();
            // Pager calls this factory for each new generation of data, so every refresh gets a
            // fresh paging source over the same downloader and ride type.
            kotlin.jvm.functions.Function0 sourceFactory = () -> new RideHistoryPagingSource(new LoadHistoryPageFlow(fileDownloader, rideType));
            Pager pager = new Pager(pagingConfig, null, sourceFactory);
            CoroutineScope scope = ViewModelKt.getViewModelScope(this);
            // cachedIn keeps the loaded pages in the view-model scope, so a new collector shares
            // them instead of loading again.
            this.pagingData = CachedPagingDataKt.cachedIn(pager.getFlow(), scope);
            this.appSettings = appSettingsManager.settings();
            this.rides = this.pagingData;
            this.riderSettings = appSettingsManager.settings();
            this.uiState = RideHistoryUiState.from(localizationManager.stringsFlow(), scope);
            // The hash is compared first and then equals confirms the exact string. A ride type
            // other than TAXI, SHARING or RENTAL adds no in-app message trigger.
            int hashCode = rideType.hashCode();
            if (hashCode != -1881247452) {
                if (hashCode != -1522762564) {
                    if (hashCode == 2567710 && rideType.equals("TAXI")) {
                        OneSignal.InAppMessages.INSTANCE.addTrigger("screen", "ride_history");
                    }
                } else if (rideType.equals("SHARING")) {
                    OneSignal.InAppMessages.INSTANCE.addTrigger("screen", "share_history");
                }
            } else if (rideType.equals("RENTAL")) {
                OneSignal.InAppMessages.INSTANCE.addTrigger("screen", "rent_history");
            }
        } catch (Throwable thrown) {
            // Any failure, including the missing argument or the checked
            // UnsupportedEncodingException, leaves the constructor as the original throwable, not
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /** Opens the details of one ride of the list (rideHistoryDetailsRoute with its arguments). */
    public final void onRideHistoryItemClick(RideHistory ride) {
        onRideHistoryItemClick(ride.getId());
    }

    /** Opens the details of the ride with this id. */
    public final void onRideHistoryItemClick(int rideId) {
        // The details argument pairs the ride id with this list's ride type and is serialized to
        // JSON through the same kind of adapter the constructor uses.
        String json = new C_2(new z_2(0)).a(RideHistoryDetailsArgs.class).e(new RideHistoryDetailsArgs(rideId, this.args.getControlFlow()));
        try {
            // Percent and plus signs are escaped by hand before URL-encoding. For example, '+'
            // becomes '%2B' and then '%252B', so decoding twice gives back '+'.
            String encoded = URLEncoder.encode(json.replace("%", "%25").replace("+", "%2B"), "utf-8");
            // launchSingleTop keeps a repeated tap from stacking a second copy of the same
            // destination when it is already on top.
            this.navigationChannel.navigate(new NavigateToCommand("rideHistoryDetailsRoute/" + encoded, new NavOptions.Builder().setLaunchSingleTop(true).build(), null));
        } catch (UnsupportedEncodingException e) {
            // The JVM always supports UTF-8, so this branch only turns the checked exception into
            // an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** The button of an empty list: back to the map, to take a first ride. */
    public final void onNoRidesYetButtonClick() {
        onBackButtonPressed();
    }

    /** Leaves the list. */
    public final void onBackButtonPressed() {
        // The route passed here is the pattern with its placeholder, not a filled-in route.
        this.navigationChannel.navigate(new PopBackStackUpToCommand("rideHistoryListRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows any throwable without declaring it on the constructor.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the throw compile without a throws clause. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
