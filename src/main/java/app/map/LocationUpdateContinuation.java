/*
 * Suspend lambda run in a coroutine scope that reads a nullable Location and a MapController from
 * Compose state. With no location it changes nothing. Otherwise it re-centres the map at zoom just
 * under 15, but only when the map is zoomed out to 3 or less, and turns following off in both
 * cases.
 */
package app.map;

import app.camera.compose.ResultUtils;
import app.ride.ui.LocationMapper;
import app.ui2.CameraUpdates;

import android.location.Location;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.functional.BinaryFunction;

import kotlinx.coroutines.CoroutineScope;

import maps.MapController;

import snapshots.ComposeState;
import snapshots.SnapshotState;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

// Moves the camera to the current location when the map is zoomed far out, then clears [followingEnabled].
public final class LocationUpdateContinuation extends SuspendLambda
        implements BinaryFunction {
    /**
     * Holds the nullable Location; mapState holds the MapController, which is assumed non-null
     * once a location exists.
     */
    public final ComposeState locationState;
    public final ComposeState mapState;
    public final SnapshotState followingEnabled;

    public LocationUpdateContinuation(SnapshotState $locationState, SnapshotState $mapState, SnapshotState $followingEnabled, Continuation completion) {
        super(2, completion);
        locationState = $locationState;
        mapState = $mapState;
        followingEnabled = $followingEnabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is ignored; the fields are typed as ComposeState, so they are cast
        // back to the constructor's SnapshotState.
        return new LocationUpdateContinuation((SnapshotState) locationState, (SnapshotState) mapState, followingEnabled, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        LocationUpdateContinuation continuation = (LocationUpdateContinuation) create((CoroutineScope) p1, (Continuation) p2);
        return continuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        Location location = (Location) locationState.getValue();
        // Returning here also leaves followingEnabled untouched, so following stays on until a
        // location arrives.
        if (location == null) {
            return Unit.INSTANCE;
        } else {
            MapController controller = (MapController) mapState.getValue();
            float zoomLevel = controller.getCameraPosition().zoom;
            // A camera at zoom 2.5 is moved to the rider at zoom 14.999987, while one at zoom 10
            // keeps its view.
            if (zoomLevel <= 3.0f) {
                MapController targetMap = (MapController) mapState.getValue();
                // The location is read from state again rather than reused from the local copy
                // above.
                targetMap.moveCamera(CameraUpdates.newLatLngZoom(LocationMapper.toLatLng((Location) locationState.getValue()), 14.999987f));
            }
            // This runs whether or not the camera moved, so any non-null location ends following.
            Boolean disabled = Boolean.FALSE;
            followingEnabled.setValue(disabled);
        }
        return Unit.INSTANCE;
    }
}
