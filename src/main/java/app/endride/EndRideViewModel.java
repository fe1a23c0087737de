/*
 * View model for the end-ride screen. The constructor decodes EndRideArgs from a URL-encoded JSON
 * saved-state argument. It exposes tutorial data as state, fetched for the ride's vehicle, and
 * keeps a loading flag that starts as false. requestCurrentLocation launches a LocationUpdateJob
 * with the latest known location and sends its outcome to EndRideResultHandler, with
 * EndRideLoadingReset used on error. openLocationMandatory navigates to the location-required
 * screen and then sets the loading flag back to false.
 */
package app.endride;

import android.location.Location;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;

import app.DispatchAdapter;
import app.cache3.Fetcher;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.navigation3.NavigateToCommand;
import app.navigation3.NavigationChannel;
import kotlinx.coroutines.flow.Flow;
import app.ride.ui.LocationMapper;
import app.ride.ui.PlaceholderRouteContent;
import app.tutorial2.FetchPendingJob;
import app.tutorial2.FetchShortTutorialJob;
import app.tutorial2.ServiceContext;
import app.vehicle.api.VehicleRideRepository;

import analytics.AppRouter;

import com.squareup.moshi.Moshi;

import app.location.LocationRepository;

import java.net.URLDecoder;

import tormevan.app.ui.screens.endride.EndRideArgs;
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs;

import kotlinx.coroutines.CoroutineScope;

import wg.C0_2;
import kotlinx.coroutines.flow.SharingStarted;
import wg.N0_2;
import wg.P0_2;
import wg.w0_2;

public final class EndRideViewModel extends ViewModel {
	public final P0_2 loadingMutable;
	/**
	 * Built from loadingMutable in the constructor, so both refer to the same loading value.
	 */
	public final w0_2 loadingState;
	public final N0_2 state;

	public final AppRouter appRouter;
	public final AppSettingsManager resultStore;
	public final DispatchAdapter dispatcher;
	public final LocalizationManager resultProvider;
	public final NavigationChannel navigator;
	public final VehicleRideRepository serializer;
	public final LocationRepository locationRepository;
	public final EndRideArgs args;
	/**
	 * Fixed key "locationOutDatedResultCode", which EndRideResultHandler passes into the
	 * location-outdated dialog.
	 */
	public final String locationOutdatedResultCode;

	public EndRideViewModel(
			SavedStateHandle savedStateHandle,
			ServiceContext rideRepository,
			LocationRepository locationRepository,
			VehicleRideRepository vehicleService,
			NavigationChannel navigator,
			LocalizationManager resultProvider,
			DispatchAdapter dispatcher,
			AppSettingsManager resultStore,
			AppRouter appRouter) {
		super();
		// Any failure here, including the checked exceptions from URLDecoder.decode and Moshi's
		// fromJson, is thrown again unchanged through sneakyThrow, so callers see the original
		// throwable.
		try {
			this.locationRepository = locationRepository;
			this.serializer = vehicleService;
			this.navigator = navigator;
			this.resultProvider = resultProvider;
			this.dispatcher = dispatcher;
			this.resultStore = resultStore;
			this.appRouter = appRouter;

			Moshi moshi = new Moshi.Builder().build();
			String string = (String) savedStateHandle.get("argumentPlaceholder");
			// A missing argument stops construction with a plain Throwable.
			if (string == null) {
				throw new Throwable("argumentPlaceholder not set");
			}
			// Standard URL decoding: "a%20b" and "a+b" both become "a b".
			String decoded = URLDecoder.decode(string, "utf-8");
			// A JSON literal null gives null args, and the getVehicleId call below then throws.
			this.args = (EndRideArgs) moshi.adapter(EndRideArgs.class).fromJson(decoded);
			this.locationOutdatedResultCode = "locationOutDatedResultCode";

			int vehicleId = args.getVehicleId();
			// A null rideRepository throws here, before any job is built.
			rideRepository.getClass();
			FetchShortTutorialJob foregroundJob = new FetchShortTutorialJob(rideRepository, vehicleId, "END", null);
			FetchPendingJob pendingJob = new FetchPendingJob(rideRepository, null);
			Flow pagedFlow = new Fetcher(foregroundJob, rideRepository.getDispatcher(), null, pendingJob, 20).getFlow();
			// WhileSubscribed(5000, Long.MAX_VALUE) keeps the upstream flow running for 5 seconds
			// after the last subscriber leaves and never expires the replayed value. The initial
			// state is null.
			this.state = C0_2.G(pagedFlow, ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), null);

			Boolean initialValue = Boolean.FALSE;
			this.loadingMutable = C0_2.c(initialValue);
			this.loadingState = new w0_2(this.loadingMutable);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static final void requestCurrentLocation(EndRideViewModel endRideViewModel) {
		// Reads only the current value. If no location is known yet, both location and latLng are
		// null and are still passed on to the job.
		Location location = (Location) endRideViewModel.locationRepository.getLatestLocation().getValue();
		LatLng latLng = location != null ? LocationMapper.toLatLng(location) : null;
		CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(endRideViewModel);
		LocationUpdateJob updateLocation = new LocationUpdateJob(endRideViewModel, latLng, location, null);
		EndRideResultHandler handleEndRideResult = new EndRideResultHandler(endRideViewModel, null);
		EndRideLoadingReset onError = new EndRideLoadingReset(endRideViewModel);
		// Runs in viewModelScope, so the launched work is cancelled when the view model is
		// cleared.
		DispatchAdapter.launchWithDefaults(endRideViewModel.dispatcher, viewModelScope, null, updateLocation, handleEndRideResult, null, onError, 18);
	}

	public static final void openLocationMandatory(EndRideViewModel endRideViewModel) {
		LocationMandatoryArgs arg = new LocationMandatoryArgs("alert_use_end_current_location");
		Boolean bool = Boolean.FALSE;
		// The route is built from the message key "alert_use_end_current_location".
		NavigateToCommand command = PlaceholderRouteContent.buildLocationMandatoryRoute(arg);
		endRideViewModel.navigator.navigate(command);
		// FALSE is handed to loadingMutable only after navigation has been requested.
		endRideViewModel.loadingMutable.p(null, bool);
	}

	// Rethrows any throwable without it being declared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so this cast is not checked at run time and any throwable passes through
		// unchanged. The RuntimeException return type only lets callers write "throw
		// sneakyThrow(...)".
		throw (T) thrown;
	}
}
