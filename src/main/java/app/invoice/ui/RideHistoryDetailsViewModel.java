package app.invoice.ui;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z0_2;

import app.DispatchAdapter;
import app.cache3.Fetcher;
import app.init.LocalizationManager;
import app.navigation3.AnalyticsTracker;
import app.navigation3.NavigationChannel;
import app.ride.ui.FlowUtils;
import app.rides.history.ClearCacheOnFailureLambda;
import app.rides.history.FetchHistoryItemLambda;
import app.rides.history.FileDownloader;

import java.net.URLDecoder;

import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs;

import wg.C0_2;
import wg.F0;
import wg.P0_2;
import wg.w0_2;

/**
 * Loads one ride history item from encoded arguments and exposes its route and loading state.
 */
public final class RideHistoryDetailsViewModel extends ViewModel {
    public final FileDownloader repository;
    public final NavigationChannel eventSink;
    public final LocalizationManager loader;
    public final DispatchAdapter navigator;
    public final AnalyticsTracker analytics;
    public final RideHistoryDetailsArgs args;
    public final w0_2 routeState;
    public final P0_2 loadingFlow;
    public final w0_2 loadingState;

    public RideHistoryDetailsViewModel(SavedStateHandle savedStateHandle, FileDownloader fileDownloader, NavigationChannel navigationChannel, LocalizationManager localizationManager, DispatchAdapter dispatchAdapter, AnalyticsTracker analyticsTracker) {
        try {
            this.repository = fileDownloader;
            this.eventSink = navigationChannel;
            this.loader = localizationManager;
            this.navigator = dispatchAdapter;
            this.analytics = analyticsTracker;
            C_2 moshi = new C_2(new z_2(0));
            // The arguments arrive as a URL-encoded JSON string, and a missing value fails
            // construction.
            String str = (String) savedStateHandle.b("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The string is URL-decoded as UTF-8 first and then parsed as JSON.
            this.args = (RideHistoryDetailsArgs) moshi.a(RideHistoryDetailsArgs.class).b(URLDecoder.decode(str, "utf-8"));
            // The shared state keeps the upstream alive for 5000 ms after the last subscriber
            // leaves.
            this.routeState = C0_2.G(FlowUtils.mapState(new Fetcher(new FetchHistoryItemLambda(fileDownloader, this.args.rideId, this.args.controlFlow, null), fileDownloader.dispatcher, null, new ClearCacheOnFailureLambda(fileDownloader, null), 20).dataState), z0_2.j(this), F0.a(2, 5000L), null);
            // Loading starts as false.
            this.loadingFlow = C0_2.c(Boolean.FALSE);
            this.loadingState = new w0_2(this.loadingFlow);
        } catch (Throwable thrown) {
            // Checked failures from decoding are rethrown unchecked, so the constructor declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
