/*
 * Moves the Google map camera in response to a ride event. The camera either animates to a
 * location, animates to fit bounds, or jumps to a location. create stores the event and
 * invokeSuspend dispatches on its type; any other event type leaves the camera unchanged.
 */
package app.rent;

import android.content.Context;

import app.map.AnimateCameraToBounds;
import app.map.AnimateCameraToLocation;
import app.map.RideEventBase;
import app.map.MoveCameraToLocation;
import com.google.android.gms.maps.GoogleMap;
import app.ride.ui.AppUtils;
import app.ride.ui.CameraAnimator;
import app.ride.ui.LocationMapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MapEventHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Event handed to create.
     */
    public Object event;
    public final GoogleMap map;
    public final Context context;

    public MapEventHandler(GoogleMap mapController, Context context, Continuation continuation) {
        super(2, continuation);
        this.map = mapController;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MapEventHandler mapEventHandler = new MapEventHandler(this.map, this.context, continuation);
        mapEventHandler.event = obj;
        return mapEventHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MapEventHandler mapEventHandler = (MapEventHandler) create((RideEventBase) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mapEventHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RideEventBase event = (RideEventBase) this.event;
        boolean isAnimateToLocation = event instanceof AnimateCameraToLocation;
        GoogleMap mapController = this.map;
        if (isAnimateToLocation) {
            CameraAnimator.animateTo(mapController, ((AnimateCameraToLocation) event).getLocation());
        } else if (event instanceof AnimateCameraToBounds) {
            AnimateCameraToBounds animateCameraToBounds = (AnimateCameraToBounds) event;
            // Fits the bounds with 24dp of padding converted to pixels for this context, which
            // keeps the bounds' edges off the screen border.
            mapController.animateCamera(CameraUpdateFactory.newLatLngBounds(animateCameraToBounds.getLatLngBounds(), (int) AppUtils.dpToPx(24.0F, this.context)));
        } else if (event instanceof MoveCameraToLocation) {
            MoveCameraToLocation moveCameraToLocation = (MoveCameraToLocation) event;
            // Keeps the current zoom when it is above 15 and otherwise uses 15, so zoom 12 becomes
            // 15 and zoom 17 stays 17; moveCamera jumps without animating.
            mapController.moveCamera(CameraUpdateFactory.newLatLngZoom(LocationMapper.toLatLng(moveCameraToLocation.getLocation()), mapController.getCameraPosition().zoom > 15.0F ? mapController.getCameraPosition().zoom : 15.0F));
        }
        return Unit.INSTANCE;
    }
}
