/*
 * Holds the state of the end-ride photo step. The constructor decodes the screen arguments from
 * saved state, keeps a flow of captured photo files and builds a state store around a
 * ScanIdViewState. endRide reads the latest known location and launches an end-ride request
 * through the DispatchAdapter. EndRideResultCollector handles the outcome and calls selectPhotoAt
 * when the server asks for a retake. All navigation goes out through the inherited eventChannel,
 * which is dereferenced without a check, so it has to be set before endRide results or
 * showLocationMandatory arrive.
 */
package app.proof.ui;

import app.vehicle.api.VehicleRideRepository;

import android.location.Location;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;

import helpers.LocationConverter;
import helpers.LocationMandatoryRoute;

import app.camera.compose.ObjectHolder;

import app.navigation3.NavigationChannel;

import java.net.URLDecoder;
import java.util.List;

import tormevan.app.ui.screens.endridephoto.EndRidePhotoArgs;
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.CoroutineScope;

import com.squareup.moshi.Moshi;

import app.init.AppSettingsManager;

import analytics.AppRouter;

import app.DispatchAdapter;

import app.location.LocationRepository;

import app.lifecycle.ui.BaseActionViewModel;

public final class EndRidePhotoViewModel extends BaseActionViewModel {
    public final AppSettingsManager locationTracker;
    public final LocationRepository locationRepository;
    public final DispatchAdapter endRideRepository;
    public final VehicleRideRepository vehicleApi;
    public final AppRouter dialogHelper;
    public final EndRidePhotoArgs args;
    public final MutableStateFlow<List<java.io.File>> photos;
    /**
     * This is the same flow object as photos, assigned in the constructor, so an update through
     * either one is seen through both.
     */
    public final MutableStateFlow<List<java.io.File>> photoList;
    public final String locationOutdatedResultCode;
    public final ObjectHolder store;

    public EndRidePhotoViewModel(SavedStateHandle savedStateHandle, AppSettingsManager locationTracking, LocationRepository locationRepository, DispatchAdapter endRideRepository, VehicleRideRepository vehicleApi, AppRouter dialogHelper) {
        try {
            this.locationTracker = locationTracking;
            this.locationRepository = locationRepository;
            this.endRideRepository = endRideRepository;
            this.vehicleApi = vehicleApi;
            this.dialogHelper = dialogHelper;
            Moshi jsonParser = new Moshi.Builder().build();
            // Arguments arrive as a URL-encoded JSON string under this key. A missing key aborts
            // construction with a Throwable, which the catch below rethrows unchecked.
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            } else {
                // The string is URL-decoded as UTF-8 first, then parsed by Moshi into
                // EndRidePhotoArgs. A parse failure leaves the constructor the same way a missing
                // key does.
                this.args = (EndRidePhotoArgs) jsonParser.adapter(EndRidePhotoArgs.class).fromJson(URLDecoder.decode(str, "utf-8"));
                this.photos = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
                this.photoList = this.photos;
                this.locationOutdatedResultCode = "locationOutDatedResultCode";
                // The store is tied to the view-model scope, so work it starts is cancelled when
                // the view model is cleared.
                this.store = new ObjectHolder(ViewModelKt.getViewModelScope(this), new ScanIdViewState(null, 1, false, false, false, "", null), new ViewModelActions(this, 0), 8);
            }
        } catch (Throwable th) {
            // rethrow$ uses an unchecked generic cast to throw the caught Throwable as is, without
            // declaring checked exceptions.
            throw rethrow$(th);
        }
    }

    /**
     * If no location is known yet, both LatLng and Location are sent as null. The request runs in
     * the view-model scope, and each result is handed to EndRideResultCollector.
     */
    public static final void endRide(EndRidePhotoViewModel endRidePhotoViewModel) {
        Location location = (Location) endRidePhotoViewModel.locationRepository.getLatestLocation().getValue();
        LatLng latLng = location != null ? LocationConverter.toLatLng(location) : null;
        CoroutineScope scope = ViewModelKt.getViewModelScope(endRidePhotoViewModel);
        DispatchAdapter.launchWithDefaults(endRidePhotoViewModel.endRideRepository, scope, null, new EndRideRequest(endRidePhotoViewModel, latLng, location, null), new EndRideResultCollector(endRidePhotoViewModel, null), null, new ViewModelCallback(17, endRidePhotoViewModel), 18);
    }

    public static final void showLocationMandatory(EndRidePhotoViewModel endRidePhotoViewModel) {
        NavigationChannel navigationChannel = endRidePhotoViewModel.eventChannel;
        if (navigationChannel == null) {
            navigationChannel = null;
        }
        // Opens the location prompt with this message key, then applies afterLocationPrompt to the
        // state.
        navigationChannel.send(LocationMandatoryRoute.create(new LocationMandatoryArgs("alert_use_end_current_location")));
        endRidePhotoViewModel.runAction(null, PhotoStateUpdates.afterLocationPrompt);
    }

    @Override
    public final ObjectHolder getStateSource() {
        return store;
    }

    public final void selectPhotoAt(int i) {
        List list = (List) this.photos.getValue();
        // i is taken as a 1-based photo number: it is accepted up to size + 1 and turned into
        // index i - 1. For example, with 3 photos, i = 2 selects index 1. Nothing happens while
        // the current state has no image.
        if (i <= list.size() + 1 && ((ScanIdViewState) this.store.getValue()).getImage() != null) {
            runAction(null, new PhotoSelection(i - 1, list, this, i));
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
