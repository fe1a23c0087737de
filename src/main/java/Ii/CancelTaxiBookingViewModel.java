package Ii;

import app.init.LocalizationManager;

import app.cache2.AwaitQueue;
import app.cache2.FlushStore;
import app.cache2.PageRepository;

import app.cache3.Fetcher;

import app.navigation3.NavigationChannel;

import app.paging.Flow;

import app.ride.ui.FlowUtils;

import app.ui.composables.MappingFlow;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.collections.EmptyList;

import flows.CombinedFlow;
import flows.CoroutineRunner;
import kotlinx.coroutines.flow.MutableStateFlow;
import flows.SharingStarted;
import flows.StateFlow;

/**
 * Exposes the fetched scheduled rides minus those cancelled from this screen.
 */
public final class CancelTaxiBookingViewModel extends ViewModel {
    public final LocalizationManager repository;
    public final NavigationChannel router;
    public final MutableStateFlow ridesState;
    public final StateFlow ridesFlow;

    public CancelTaxiBookingViewModel(LocalizationManager localizationManager, NavigationChannel navigationChannel, PageRepository pageRepository) {
        this.repository = localizationManager;
        this.router = navigationChannel;
        FlushStore flushStore = new FlushStore(pageRepository, null);
        AwaitQueue awaitQueue = new AwaitQueue(pageRepository, null);
        CoroutineDispatcher dispatcher = pageRepository.dispatcher;
        Fetcher fetcher = new Fetcher(flushStore, dispatcher, null, awaitQueue, 20);
        // Every fetched response navigates away through ScheduledRidesResponseHandler.
        fetcher.onFetched = new ScheduledRidesResponseHandler(this, null);
        // Starts with no cancelled ids, so the first list shows every ride.
        this.ridesState = CoroutineRunner.mutableStateFlow(EmptyList.INSTANCE);
        Flow flow = FlowUtils.toFlow(fetcher.dataState);
        MappingFlow mappingFlow = new MappingFlow(flow, 3);
        ScheduledRideFilter scheduledRideFilter = new ScheduledRideFilter(3, 0, null);
        // Mapped fetch data and cancelled ids are combined through filter mode 0. Sharing runs
        // while subscribed, with 5000 ms given as the timeout. The value is null until data
        // arrives.
        this.ridesFlow = CoroutineRunner.stateIn(new CombinedFlow(mappingFlow, this.ridesState, scheduledRideFilter), ViewModelKt.getViewModelScope(this), SharingStarted.whileSubscribed(2, 5000L), null);
    }
}
