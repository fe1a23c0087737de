package app.proof.ui;

import callbacks.ViewModelCallback;

import app.vehicle.api.VehicleApi;

import android.location.Location;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelKt;

import com.google.android.gms.maps.model.LatLng;

import helpers.LocationConverter;
import helpers.LocationMandatoryRoute;

import app.camera.compose.StateStore;

import app.navigation3.NavigationChannel;

import java.net.URLDecoder;
import java.util.List;

import tormevan.app.ui.screens.endridephoto.EndRidePhotoArgs;
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs;

import flow.MutableStateHolder;
import flow.StateFlows;
import flow.StateView;

import collections.EmptyList;

import concurrency.CoroutineScope;

import json.JsonConfig;
import json.JsonParser;

import location.LocationTracker;

import prompts.DialogHelper;

import reducers.PhotoSelection;

import repository.ApiRepository;

import tracking.LocationRepository;

import viewmodel.BaseViewModel;

/**
 * State for the end-ride photo screen: the arguments decoded from navigation, the list of captured
 * photos, and the end-ride request.
 */
public final class EndRidePhotoViewModel extends BaseViewModel {
    public final LocationTracker locationTracker;
    public final LocationRepository locationRepository;
    public final ApiRepository endRideRepository;
    public final VehicleApi vehicleApi;
    public final DialogHelper dialogHelper;
    public final EndRidePhotoArgs args;
    public final MutableStateHolder photos;
    public final StateView photoList;
    public final String locationOutdatedResultCode;
    public final StateStore store;

    public EndRidePhotoViewModel(SavedStateHandle savedStateHandle, LocationTracker locationTracking, LocationRepository locationRepository, ApiRepository endRideRepository, VehicleApi vehicleApi, DialogHelper dialogHelper) {
        try {
            this.locationTracker = locationTracking;
            this.locationRepository = locationRepository;
            this.endRideRepository = endRideRepository;
            this.vehicleApi = vehicleApi;
            this.dialogHelper = dialogHelper;
            JsonConfig jsonConfig = new JsonConfig(0);
            JsonParser jsonParser = new JsonParser(jsonConfig);
            String str = (String) savedStateHandle.get("argumentPlaceholder");
            // The navigation argument is required. Without it, construction fails instead of
            // leaving args unset.
            if (str == null) {
                throw new Throwable("argumentPlaceholder not set");
            } else {
                // The argument arrives URL-encoded JSON, so it is decoded as UTF-8 before parsing.
                this.args = (EndRidePhotoArgs) jsonParser.adapter(EndRidePhotoArgs.class).fromJson(URLDecoder.decode(str, "utf-8"));
                this.photos = StateFlows.create(EmptyList.INSTANCE);
                this.photoList = new StateView(this.photos);
                this.locationOutdatedResultCode = "locationOutDatedResultCode";
                // Initial state has no current photo, with photo number 1 and all flags false.
                this.store = new StateStore(ViewModelKt.getViewModelScope(this), new EndRidePhotoState(null, 1, false, false, false, ""), new ViewModelActions(this, 0), 8);
            }
        } catch (Throwable th) {
            // Rethrows checked exceptions unchanged, without wrapping them.
            throw rethrow$(th);
        }
    }

    /**
     * Sends the end-ride request with the latest known location, if any. When no fix exists, both
     * the location and the LatLng are null.
     */
    public static final void endRide(EndRidePhotoViewModel endRidePhotoViewModel) {
        Location location = (Location) endRidePhotoViewModel.locationRepository.updates.latest.getValue();
        LatLng latLng = location != null ? LocationConverter.toLatLng(location) : null;
        CoroutineScope scope = ViewModelKt.getViewModelScope(endRidePhotoViewModel);
        ApiRepository.launchRequest(endRidePhotoViewModel.endRideRepository, scope, null, new EndRideRequest(endRidePhotoViewModel, latLng, location, null), new EndRideResultCollector(endRidePhotoViewModel, null), null, new ViewModelCallback(17, endRidePhotoViewModel), 18);
    }

    /**
     * Opens the location prompt, then resets state using afterLocationPrompt.
     */
    public static final void showLocationMandatory(EndRidePhotoViewModel endRidePhotoViewModel) {
        NavigationChannel navigationChannel = endRidePhotoViewModel.eventChannel;
        if (navigationChannel == null) {
            navigationChannel = null;
        }
        navigationChannel.send(LocationMandatoryRoute.create(new LocationMandatoryArgs("alert_use_end_current_location")));
        endRidePhotoViewModel.setState(null, PhotoStateUpdates.afterLocationPrompt);
    }

    @Override
    public final StateStore getStore() {
        return store;
    }

    /**
     * Selects a photo by 1-based number, given i-1 as its index. Numbers up to size+1 are
     * accepted, so the slot just after the last photo can be chosen. Nothing happens when there is
     * no current photo.
     */
    public final void selectPhotoAt(int i) {
        List list = (List) this.photos.getValue();
        if (i <= list.size() + 1 && ((EndRidePhotoState) ((StateView) this.store.state).delegate.getValue()).currentPhoto != null) {
            setState(null, new PhotoSelection(i - 1, list, this, i));
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable th) throws T {
        throw (T) th;
    }
}
