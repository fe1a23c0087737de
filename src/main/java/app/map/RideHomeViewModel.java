package app.map;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import analytics.AppRouter;

import app.DispatchAdapter;
import app.init.RideFlowType;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.init.ProfileRepository;
import app.map2.MapState;
import app.navigation3.NavigationChannel;
import app.preferences.PreferencesStore;
import app.rider.session.UserRepository;

import kotlin.Unit;

import app.location.LocationRepository;

import coroutines.CoroutineBuilders;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class RideHomeViewModel extends ViewModel {
    public final AppRouter analytics;
    public final MapState controlFlowStore;
    public final PreferencesStore settingsRepository;
    public final AppSettingsManager rideRepository;
    public final MutableStateFlow loadingState;
    public final StateFlow loadingFlow;

    public final LocalizationManager repository;
    public final UserRepository locationProvider;
    public final NavigationChannel navigator;
    public final LocationRepository eventBus;
    public final ProfileRepository tutorialStore;
    public final DispatchAdapter preferences;

    public final MutableSharedFlow pageStateSource;
    public final SharedFlow pageStateFlow;
    public final MutableSharedFlow drawerEventSource;
    public final SharedFlow drawerEvents;
    public Job homeJob;
    public Job navigationJob;

    public RideHomeViewModel(
            LocalizationManager repository,
            NavigationChannel navigator,
            PreferencesStore settingsRepository,
            UserRepository locationProvider,
            AppSettingsManager rideRepository,
            MapState controlFlowStore,
            DispatchAdapter preferences,
            ProfileRepository tutorialStore,
            AppRouter analytics,
            LocationRepository eventBus) {
        this.repository = repository;
        this.navigator = navigator;
        this.settingsRepository = settingsRepository;
        this.locationProvider = locationProvider;
        this.rideRepository = rideRepository;
        this.controlFlowStore = controlFlowStore;
        this.preferences = preferences;
        this.tutorialStore = tutorialStore;
        this.analytics = analytics;
        this.eventBus = eventBus;
        // Replay 0 and an extra buffer of 1, so tryEmit succeeds without a collector; later emits
        // follow the given overflow policy.
        pageStateSource = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        pageStateFlow = FlowKt.asSharedFlow(pageStateSource);
        // The side menu's open requests: none is kept for a later collector, one waits while the
        // drawer is busy.
        drawerEventSource = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        drawerEvents = FlowKt.asSharedFlow(drawerEventSource);
        loadingState = StateFlowKt.MutableStateFlow(false);
        loadingFlow = FlowKt.asStateFlow(loadingState);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // Starts watching user state as soon as the view model is created; the job is cancelled
        // when the view model is cleared.
        CoroutineBuilders.launch(scope, null, 0, new UserStateUpdater(this, null), 3);
    }

    /**
     * At most one collector job runs at a time; the previous one is cancelled before the new
     * launch.
     */
    public static final void launchPaymentCollector(RideHomeViewModel viewModel, CoroutineScope scope) {
        Job existing = viewModel.navigationJob;
        if (existing != null) existing.cancel(null);
        // This runs in the caller's scope, not the view model scope, so it lives only as long as
        // that scope.
        viewModel.navigationJob = CoroutineBuilders.launch(scope, null, 0, new DelayedLaunchTask(viewModel, scope, null), 3);
    }

    /**
     * Restarts the home refresh, replacing any job already running, and signals page state
     * listeners.
     */
    public final void refreshHome() {
        Job existing;
        existing = homeJob;
        if (existing != null) {
            existing.cancel(null);
        }
        homeJob = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, 0, new SafeRefreshRunner(this, null), 3);
        // tryEmit never suspends; with one buffer slot, bursts of calls may collapse into fewer
        // signals.
        pageStateSource.tryEmit(Unit.INSTANCE);
    }

    /** A screen of the home asks for the side menu (collectDrawerEvents opens it). */
    public final void openNavigationDrawer() {
        drawerEventSource.tryEmit(Unit.INSTANCE);
    }

    /**
     * The rider picked a ride flow (rental, taxi...): the map drops what it showed for the previous
     * flow. Null (nothing picked yet) and the flow already shown leave the map as it is.
     */
    public final void onRideFlowTypeSelected(RideFlowType flowType) {
        // The first commit's effect body; it never suspends, so it runs to its end here.
        new SelectedControlFlowSync(() -> flowType, this, null).invokeSuspend(Unit.INSTANCE);
    }

    /** The rider refused the notification permission for good: it is not asked for again. */
    public final void setNeverAskAgainPostNotificationPermission() {
        HomeScreenActionsKt.saveNeverAskAgainPostNotification(this, true);
    }

    /** The rider asked to be shown the notification permission again. */
    public final void resetNeverAskAgainPostNotificationPermission() {
        HomeScreenActionsKt.saveNeverAskAgainPostNotification(this, false);
    }

    /** Reports that the home asked the rider for the notification permission. */
    public final void onNotificationPermissionRequested() {
        analytics.track("post_notification_permission_requested");
    }

    /** Reports that the home screen was shown. */
    public final void onHomeScreenStarted() {
        analytics.track("home_screen_started");
    }
}
