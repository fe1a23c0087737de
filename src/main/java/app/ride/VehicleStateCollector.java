/*
 * Reacts to ride screen events by moving the map camera or launching a location settings request.
 * Confirm and dismiss events pick a camera target from the selected vehicle, the user's location
 * and the vehicle list. Fallbacks apply when location access is off or no location is known.
 * Center events move the camera to a given location or fit given bounds. emit does not suspend and
 * returns Unit for every event.
 */
package app.ride;

import android.content.Context;
import android.content.IntentSender;
import android.location.Location;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import camera.CameraUpdates;

import com.google.android.gms.maps.model.LatLngBounds;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import location.LocationAccess;

import maps.MapController;

import tormevan.rider.data.vehicle.Vehicle;

import app.ride.ui.AppUtils;
import util.CameraHelper;
import app.ride.ui.LocationMapper;

public final class VehicleStateCollector implements FlowCollector {

    /**
     * Launches the IntentSenderRequest built from a location settings event.
     */
    public final ActivityResultLauncher mapStore;
    public final MapController mapController;
    /**
     * Checked with isEnabled before the user's location is used.
     */
    public final LocationAccess connectivity;
    public final RideViewModel2 viewModel;
    public final Context context;
    public final State selectedVehicle;
    public final State vehicles;

    public VehicleStateCollector(ActivityResultLauncher launcher, MapController controller, LocationAccess navigation,
                                 RideViewModel2 viewModel, Context context,
                                 MutableState selected, MutableState vehicles) {
        this.mapStore = launcher;
        this.mapController = controller;
        this.connectivity = navigation;
        this.viewModel = viewModel;
        this.context = context;
        this.selectedVehicle = selected;
        this.vehicles = vehicles;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        // An event of another marker type matches no branch and only returns Unit.
        RideEventMarker marker = (RideEventMarker) event;
        MapController map = mapController;

        if (marker instanceof LocationSettingsPendingIntent) {
            IntentSender intentSender = ((LocationSettingsPendingIntent) marker).pendingIntent.getIntentSender();
            IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 0);
            // Only starts the settings request; its outcome is not handled in this method.
            mapStore.launch(request, null);
        } else if (marker instanceof ConfirmEvent || marker instanceof DismissEvent) {
            Vehicle selected = (Vehicle) selectedVehicle.getValue();
            Context context = this.context;

            // A selected vehicle that is not in an active ride is centered on whatever the
            // location state is.
            if (selected != null && !selected.isActiveRide) {
                CameraHelper.moveCamera(map, selected.coordinates.toLocation());
            } else {
                if (connectivity.isEnabled()) {
                    // Latest location from the view model's location flow; null means none is
                    // known yet and leads to the fallbacks below.
                    Location userLocation = (Location) viewModel.mapStore.location.flow.getValue();
                    if (userLocation != null) {
                        List fleet = (List) vehicles.getValue();
                        boolean useBounds = selected == null;
                        // Nearest-vehicle framing applies only with nothing selected. With a
                        // selected active-ride vehicle the camera centers on the user instead.
                        if (useBounds) {
                            boolean isEmpty = fleet == null || ((Collection) fleet).isEmpty();
                            if (!isEmpty) {
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                Iterable items = (Iterable) fleet;
                                Vehicle nearest = null;
                                Iterator iterator = items.iterator();
                                // Pick the vehicle closest to the user
                                if (iterator.hasNext()) {
                                    nearest = (Vehicle) iterator.next();
                                    if (iterator.hasNext()) {
                                        Vehicle v = nearest;
                                        Location vehicleLoc = new Location("tempLocation");
                                        vehicleLoc.setLongitude(v.coordinates.longitude);
                                        vehicleLoc.setLatitude(v.coordinates.latitude);
                                        // distanceTo gives meters. The first vehicle's distance
                                        // seeds the search, and a one-vehicle list skips the
                                        // comparison loop.
                                        float closestDist = vehicleLoc.distanceTo(userLocation);
                                        do {
                                            Object candidate = iterator.next();
                                            Vehicle v2 = (Vehicle) candidate;
                                            Location loc2 = new Location("tempLocation");
                                            loc2.setLongitude(v2.coordinates.longitude);
                                            loc2.setLatitude(v2.coordinates.latitude);
                                            float dist2 = loc2.distanceTo(userLocation);
                                            // Only a strictly shorter distance replaces the
                                            // current pick, so on ties the earlier vehicle in the
                                            // list wins.
                                            if (Float.compare(closestDist, dist2) > 0) {
                                                nearest = v2;
                                                closestDist = dist2;
                                            }
                                        } while (iterator.hasNext());
                                    }
                                }
                                // nearest is non-null here because the list was checked to be
                                // non-empty.
                                builder.include(((Vehicle) nearest).coordinates.toLatLng());
                                builder.include(LocationMapper.toLatLng(userLocation));
                                LatLngBounds bounds = builder.build();
                                // The bounds hold the nearest vehicle and the user, padded by 60
                                // dp, so both stay in view.
                                map.moveCamera(CameraUpdates.fitBounds(bounds, (int) AppUtils.dpToPx(60.0f, context)));
                                return Unit.INSTANCE;
                            }
                        }
                        // Reached with a selected active-ride vehicle or with an empty or null
                        // fleet; the camera centers on the user.
                        CameraHelper.moveCamera(map, userLocation);
                        return Unit.INSTANCE;
                    }
                }
                // With location access off or no known location, an active-ride selected vehicle
                // is centered. Otherwise the whole fleet is framed with 24 dp padding, and an
                // empty or null fleet leaves the camera where it is.
                if (selected != null) {
                    CameraHelper.moveCamera(map, selected.coordinates.toLocation());
                } else {
                    List fleet = (List) vehicles.getValue();
                    if (fleet != null && !fleet.isEmpty()) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        Iterable items = (Iterable) fleet;
                        for (Object obj : items) {
                            Vehicle v = (Vehicle) obj;
                            builder.include(v.coordinates.toLatLng());
                        }
                        map.moveCamera(CameraUpdates.fitBounds(builder.build(), (int) AppUtils.dpToPx(24.0f, context)));
                    }
                }
            }

        } else if (marker instanceof CenterLocation) {
            CameraHelper.moveCamera(map, ((CenterLocation) marker).location);
        } else if (marker instanceof CenterLatLngBounds) {
            // Uses the same 60 dp padding as the nearest-vehicle framing.
            map.moveCamera(CameraUpdates.fitBounds(((CenterLatLngBounds) marker).latLngBounds,
                    (int) AppUtils.dpToPx(60.0f, context)));
        }

        return Unit.INSTANCE;
    }
}
