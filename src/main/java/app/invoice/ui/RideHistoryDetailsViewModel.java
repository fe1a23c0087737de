/*
 * Backs the ride history details screen. The constructor decodes the screen arguments from saved
 * state, shares the ride item's data state fetched through the downloader, and wraps a Boolean
 * loading flow as loadingState. The download handler chains EnableLoadingFlag,
 * SaveInvoiceCoroutine and FileSaveAction through the dispatch adapter. A closing lambda hands
 * FALSE back to the loading flow, and the back handler pops the details route.
 */
package app.invoice.ui;

import Xb.C_2;
import Xb.z_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.DispatchAdapter;
import app.cache3.Fetcher;
import app.init.LocalizationManager;
import app.navigation3.NavigationChannel;
import app.navigation3.PopBackStackUpToCommand;
import app.rides.history.ClearCacheOnFailureLambda;
import app.rides.history.FetchHistoryItemLambda;
import app.rides.history.FileDownloader;

import java.net.URLDecoder;

import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs;

import kotlinx.coroutines.flow.SharingStarted;

import wg.C0_2;
import wg.N0_2;
import wg.P0_2;
import wg.w0_2;

public final class RideHistoryDetailsViewModel extends ViewModel {
    public final FileDownloader repository;
    public final NavigationChannel eventSink;
    public final LocalizationManager loader;
    public final DispatchAdapter navigator;
    public final Object analytics;
    public final RideHistoryDetailsArgs args;
    public final N0_2 routeState;
    public final P0_2 loadingFlow;
    public final w0_2 loadingState;

    public RideHistoryDetailsViewModel(SavedStateHandle savedStateHandle, FileDownloader fileDownloader, NavigationChannel navigationChannel, LocalizationManager localizationManager, DispatchAdapter dispatchAdapter, Object analyticsTracker) {
        try {
            this.repository = fileDownloader;
            this.eventSink = navigationChannel;
            this.loader = localizationManager;
            this.navigator = dispatchAdapter;
            this.analytics = analyticsTracker;
            C_2 moshi = new C_2(new z_2(0));
            // A missing argumentPlaceholder key aborts construction with a Throwable, which the
            // catch rethrows unchecked.
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            }
            // The stored text is URL-decoded as UTF-8 before the adapter for
            // RideHistoryDetailsArgs reads it.
            this.args = (RideHistoryDetailsArgs) moshi.a(RideHistoryDetailsArgs.class).b(URLDecoder.decode(str, "utf-8"));
            // The fetch is keyed by the ride id and control flow from args, with
            // ClearCacheOnFailureLambda passed to the Fetcher. WhileSubscribed(5000,
            // Long.MAX_VALUE) keeps the upstream alive for 5 seconds after the last collector
            // leaves, and the replayed value never expires.
            this.routeState = C0_2.G(new Fetcher(new FetchHistoryItemLambda(fileDownloader, this.args.getRideId(), this.args.getControlFlow()), fileDownloader.getDispatcher(), null, new ClearCacheOnFailureLambda(fileDownloader), 20).getDataState(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
            // Starts at FALSE. In this code it is written only by EnableLoadingFlag and the
            // download's closing lambda.
            this.loadingFlow = C0_2.c(Boolean.FALSE);
            this.loadingState = new w0_2(this.loadingFlow);
        } catch (Throwable thrown) {
            // This lets the checked UnsupportedEncodingException of URLDecoder.decode, and the
            // Throwable above, leave a constructor that declares neither.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Downloads the ride's invoice to a file (loading is shown meanwhile) and opens it in a PDF
     * viewer; a failed download is shown by the request holder.
     */
    public final void onDownloadInvoiceButtonClick(String url) {
        // The lambda hands FALSE back to loadingFlow, pairing with the TRUE that EnableLoadingFlag
        // hands over at the start.
        DispatchAdapter.launchWithDefaults(this.navigator, ViewModelKt.getViewModelScope(this), new EnableLoadingFlag(this, null), new SaveInvoiceCoroutine(this, url), new FileSaveAction(this, null), null, () -> {
            this.loadingFlow.p(null, Boolean.FALSE);
            return kotlin.Unit.INSTANCE;
        }, 16);
    }

    /** Leaves the details. */
    public final void onBackButtonPressed() {
        // The route template is used with {argumentPlaceholder} literally, not a route with the
        // ride arguments filled in.
        this.eventSink.navigate(new PopBackStackUpToCommand("rideHistoryDetailsRoute/{argumentPlaceholder}", true, null, false, 12));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
