package app.endride;

import android.location.Location;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.z0_2;

import com.google.android.gms.maps.model.LatLng;

import app.DispatchAdapter;
import app.cache3.Fetcher;
import app.dispatch.MultiLambda;
import app.init.AppSettingsManager;
import app.init.LocalizationManager;
import app.navigation3.NavigateToCommand;
import app.navigation3.NavigationChannel;
import app.paging.Flow;
import app.ride.ui.FlowUtils;
import app.ride.ui.LocationMapper;
import app.ride.ui.PlaceholderRouteContent;
import app.tutorial2.FetchPendingJob;
import app.tutorial2.FetchShortTutorialJob;
import app.tutorial2.ServiceContext;
import app.ui.composables.MappingFlow;
import app.vehicle.api.VehicleRideRepository;

import router.AppRouter;

import Xb.Moshi;
import Xb.z_2;

import location.LocationRepository;

import java.net.URLDecoder;

import tormevan.app.ui.screens.endride.EndRideArgs;
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs;

import tg.CoroutineScope;

import wg.C0_2;
import wg.F0;
import wg.P0_2;
import wg.w0_2;

/**
 * View model for ending a ride: reads its arguments, loads the short tutorial for the vehicle and
 * drives end-ride navigation.
 */
public final class EndRideViewModel extends ViewModel {
	public final P0_2 loadingMutable;
	public final w0_2 loadingState;
	public final w0_2 state;

	public final AppRouter appRouter;
	public final AppSettingsManager resultStore;
	public final DispatchAdapter dispatcher;
	public final LocalizationManager resultProvider;
	public final NavigationChannel navigator;
	public final VehicleRideRepository serializer;
	public final LocationRepository locationRepository;
	public final EndRideArgs args;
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
		// Checked exceptions such as the decoding one are rethrown unchanged without being
		// declared.
		try {
			this.locationRepository = locationRepository;
			this.serializer = vehicleService;
			this.navigator = navigator;
			this.resultProvider = resultProvider;
			this.dispatcher = dispatcher;
			this.resultStore = resultStore;
			this.appRouter = appRouter;

			z_2 builder = new z_2(0);
			Moshi moshi = new Moshi(builder);
			// The arguments arrive as URL-encoded JSON in the navigation argument; missing
			// arguments fail construction.
			String string = (String) savedStateHandle.b("argumentPlaceholder");
			if (string == null) {
				throw new Throwable("argumentPlaceholder not set");
			}
			String decoded = URLDecoder.decode(string, "utf-8");
			this.args = (EndRideArgs) moshi.a(EndRideArgs.class).b(decoded);
			this.locationOutdatedResultCode = "locationOutDatedResultCode";

			int vehicleId = args.vehicleId;
			rideRepository.getClass();
			// Fetches the "END" tutorial for this vehicle; the page size is 20.
			FetchShortTutorialJob foregroundJob = new FetchShortTutorialJob(rideRepository, vehicleId, "END", null);
			FetchPendingJob pendingJob = new FetchPendingJob(rideRepository, null);
			Flow pagedFlow = FlowUtils.toFlow(new Fetcher(foregroundJob, rideRepository.dispatcher, null, pendingJob, 20).flow);
			// Sharing stops 5 seconds after the last subscriber, so brief configuration changes
			// keep the flow alive.
			this.state = C0_2.G(new MappingFlow(pagedFlow, 2), z0_2.j(this), F0.a(2, 5000L), UnsetValue.INSTANCE);

			Boolean initialValue = Boolean.FALSE;
			// Loading starts false.
			this.loadingMutable = C0_2.c(initialValue);
			this.loadingState = new w0_2(this.loadingMutable);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Uses the last known location, which may be null, and ends the ride with it; the result goes
	 * to EndRideResultHandler.
	 */
	public static final void requestCurrentLocation(EndRideViewModel endRideViewModel) {
		Location location = (Location) endRideViewModel.locationRepository.locationUpdates.current.getValue();
		LatLng latLng = location != null ? LocationMapper.toLatLng(location) : null;
		CoroutineScope viewModelScope = z0_2.j(endRideViewModel);
		LocationUpdateJob updateLocation = new LocationUpdateJob(endRideViewModel, latLng, location, null);
		EndRideResultHandler handleEndRideResult = new EndRideResultHandler(endRideViewModel, null);
		MultiLambda onError = new MultiLambda(13, endRideViewModel);
		DispatchAdapter.launchWithDefaults(endRideViewModel.dispatcher, viewModelScope, null, updateLocation, handleEndRideResult, null, onError, 18);
	}

	/**
	 * Navigates to the location-mandatory screen and clears loading, since the end request is not
	 * sent.
	 */
	public static final void openLocationMandatory(EndRideViewModel endRideViewModel) {
		LocationMandatoryArgs arg = new LocationMandatoryArgs("alert_use_end_current_location");
		Boolean bool = Boolean.FALSE;
		NavigateToCommand command = PlaceholderRouteContent.buildLocationMandatoryRoute(arg);
		endRideViewModel.navigator.navigate(command);
		endRideViewModel.loadingMutable.p(null, bool);
	}

	// Rethrows any throwable without it being declared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
