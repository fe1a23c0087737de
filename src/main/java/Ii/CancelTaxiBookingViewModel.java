/*
 * Drives the scheduled rides list. A Fetcher loads data through pageRepository, and
 * ScheduledRidesList.rides maps its data state to rides. Flow combine then passes each rides list,
 * with ridesState, through ScheduledRideFilter, so a cancelled ride drops out without a new fetch.
 * ridesFlow shares that result in the view model scope. Taps and back presses become commands on
 * router, and ScheduledRidesResponseHandler reacts to fetched responses.
 */
package Ii;

import app.init.LocalizationManager;

import app.cache2.AwaitQueue;
import app.cache2.GetScheduledRidesCall;
import app.cache2.PageRepository;

import app.cache3.Fetcher;

import app.navigation3.NavigationChannel;

import kotlinx.coroutines.flow.Flow;

import app.navigation3.NavigateToCommand;
import app.navigation3.PopBackStackUpToCommand;

import java.net.URLEncoder;
import kotlin.jvm.functions.Function2;
import tormevan.app.ui.screens.taxicancelbooking.CancelTaxiBookingArgs;
import com.squareup.moshi.Moshi;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class CancelTaxiBookingViewModel extends ViewModel {
    public final LocalizationManager repository;
    public final NavigationChannel router;
    public final MutableStateFlow ridesState;
    public final StateFlow ridesFlow;

    public CancelTaxiBookingViewModel(LocalizationManager localizationManager, NavigationChannel navigationChannel, PageRepository pageRepository) {
        this.repository = localizationManager;
        this.router = navigationChannel;
        GetScheduledRidesCall flushStore = new GetScheduledRidesCall(pageRepository, null);
        AwaitQueue awaitQueue = new AwaitQueue(pageRepository, null);
        CoroutineDispatcher dispatcher = pageRepository.getDispatcher();
        Fetcher fetcher = new Fetcher(flushStore, dispatcher, null, awaitQueue, 20);
        // A fetched response without scheduled rides leaves through ScheduledRidesResponseHandler.
        fetcher.setOnFetched((Function2) new ScheduledRidesResponseHandler(this, null));
        // Holds ids of cancelled rides, not rides, and is filled by ScheduledRideAppender; it
        // starts empty, so nothing is filtered out at first.
        this.ridesState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        Flow flow = fetcher.getDataState();
        Flow mappingFlow = ScheduledRidesList.rides(flow);
        // Mode 0 selects the branch that drops cancelled rides; arity 3 matches combine's two
        // values plus the continuation.
        ScheduledRideFilter scheduledRideFilter = new ScheduledRideFilter(3, 0, null);
        // Upstream stays collected for 5000 ms after the last subscriber leaves, and
        // Long.MAX_VALUE keeps the last value cached meanwhile. Collectors see null until the
        // first combined list arrives.
        this.ridesFlow = FlowKt.stateIn(FlowKt.combine(mappingFlow, this.ridesState, scheduledRideFilter), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);
    }

    /** A ride of the list is tapped: the dialog that cancels it opens. */
    public final void onCancelRide(int rideId) {
        // Moshi turns the args into JSON, and URLEncoder with UTF-8 escapes its quotes and braces
        // so the JSON fits in the route segment that replaces the placeholder.
        String json = new Moshi.Builder().build().adapter(CancelTaxiBookingArgs.class).toJson(new CancelTaxiBookingArgs(rideId));
        String route = "cancelTaxiBookingRoute/{argumentPlaceholder}".replace("{argumentPlaceholder}", URLEncoder.encode(json, java.nio.charset.StandardCharsets.UTF_8));
        router.navigate(new NavigateToCommand(route, null, null));
    }

    /** Back: the list closes. */
    public final void onBack() {
        router.navigate(new PopBackStackUpToCommand("taxiScheduledRidesRoute", true, null, false, 12));
    }
}
