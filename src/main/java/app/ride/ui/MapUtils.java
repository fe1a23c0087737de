package app.ride.ui;

import android.content.Context;

import async.LaunchScope;
import asyncimpl.LaunchScopeImpl;
import composelambda.ComposableLambdaFactory;
import composeutil.ComposeHelpers;
import drawer.DrawerState;
import app.functional.BinaryFunction;
import app.functional.NullaryFunction;
import geo.BoundsBuilder;
import localization.StringProvider;
import maps.MapController;
import platform.CompositionLocals;
import app.ride.MapFilterTitleLambda;
import app.ride.MapScreenContent;
import app.ride.SingleVehicleCheckContinuation;
import runtime.ComposeRuntime;
import runtime.Composer;
import runtime.ComposerCompanion;
import runtime.ComposerImpl;
import runtime.RestartScope;
import runtime.ScopeHolder;
import widgets.GeoUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Map helpers used by the ride screen to test viewport overlap, build bounds from points and
 * render the map drawer content.
 */
public abstract class MapUtils {
    public static boolean isWithinBounds(LatLngBounds latLngBounds, MapController mapController) {
        boolean intersects;
        double distance = DistanceUtils.distance(mapController);
        // Below 5000 the visible region alone is too tight, so it is padded before the overlap
        // test; at or above 5000 the plain visible region is used.
        if ((double)distance < 5000.0) {
            // When zoomed in closely, widen the visible region around the camera target before testing
            LatLng target = mapController.cameraPosition().target;
            // 7072 metres along a diagonal is about 5000 metres north and 5000 metres east (7072 /
            // sqrt 2 is roughly 5001), so the two corners pad the region by about 5 km on each
            // side.
            LatLng northEastPoint = GeoUtils.destinationPoint(target, 7072.0, 45.0);
            LatLng southWestPoint = GeoUtils.destinationPoint(target, 7072.0, 225.0);
            // including() only grows the bounds, so if the visible region already reaches past
            // these points it is kept as it is.
            LatLngBounds widenedBounds = mapController.projection().visibleRegion().latLngBounds.including(northEastPoint).including(southWestPoint);
            intersects = MapUtils.boundsIntersect(widenedBounds, latLngBounds);
        } else {
            intersects = MapUtils.boundsIntersect(mapController.projection().visibleRegion().latLngBounds, latLngBounds);
        }
        return intersects;
    }

    public static void renderMapContent(NullaryFunction primaryAction, DrawerState drawerState, StringProvider stringProvider, List items, boolean enabled, List extraItems, BinaryFunction binaryAction, NullaryFunction secondaryAction, Boolean firstFilter, Function1 onFirstChange, Boolean secondFilter, Function1 onSecondChange, Composer composer, int changed, int modifications) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(857369387);
        composerImpl.startReplaceableGroup(773894976);
        composerImpl.startReplaceableGroup(-492369756);
        Object remembered = composerImpl.rememberedValue();
        // The coroutine scope is created once per composition slot and reused on recomposition;
        // creating a new one each time would drop jobs launched from the drawer.
        Object holder = remembered == ComposerCompanion.Empty ? ComposeHelpers.storeScopeHolder(ComposeRuntime.compositionCoroutineScope(composerImpl), composerImpl) : remembered;
        composerImpl.end(false);
        LaunchScope coroutineScope = ((ScopeHolder) holder).scope;
        composerImpl.end(false);
        Context context = (Context) composerImpl.consume(CompositionLocals.LocalContext);
        // The mask keeps the caller's change bits for primaryAction and moves drawerState's bits
        // into the slot the drawer expects.
        Drawers.navigationDrawer(primaryAction, null, drawerState, ComposableLambdaFactory.composableLambda(composerImpl, 1820602115, new MapFilterTitleLambda(stringProvider, primaryAction, items, firstFilter, secondFilter, extraItems, enabled, secondaryAction, (LaunchScopeImpl) coroutineScope, drawerState, binaryAction, context, onFirstChange, onSecondChange)), composerImpl, changed & 0xe | 0xc00 | changed << 3 & 0x380);
        // The effect restarts only when either filter or the item count changes; a change of item
        // contents with the same size does not restart it.
        ComposeRuntime.launchedEffect(firstFilter, secondFilter, items.size(), new SingleVehicleCheckContinuation(firstFilter, secondFilter, items, drawerState, primaryAction, null), composerImpl);
        RestartScope restartScope = composerImpl.endRestartGroup();
        // A null restart scope means nothing read here can trigger recomposition, so no restart
        // block is stored.
        if (restartScope != null) {
            restartScope.updateBlock = new MapScreenContent(primaryAction, drawerState, stringProvider, items, enabled, extraItems, binaryAction, secondaryAction, firstFilter, onFirstChange, secondFilter, onSecondChange, changed, modifications);
        }
    }

    // True when a corner of the second bounds lies inside the first, or the two rectangles overlap
    public static boolean boundsIntersect(LatLngBounds latLngBounds, LatLngBounds otherBounds) {
        boolean intersects;
        LatLng otherNorthEast = otherBounds.northeast;
        LatLng otherSouthWest = otherBounds.southwest;
        LatLng northWestCorner = new LatLng(otherNorthEast.latitude, otherSouthWest.longitude);
        LatLng southEastCorner = new LatLng(otherSouthWest.latitude, otherNorthEast.longitude);
        // The corner checks catch partial overlap; they miss the case where the second bounds
        // fully surrounds the first, which the edge comparison below handles.
        if (!(latLngBounds.contains(otherNorthEast) || latLngBounds.contains(otherSouthWest) || latLngBounds.contains(northWestCorner) || latLngBounds.contains(southEastCorner))) {
            LatLng northEast = latLngBounds.northeast;
            // Strict comparisons, so bounds that only touch along an edge count as not
            // overlapping. Longitudes are compared directly, so bounds crossing the antimeridian
            // are not handled specially.
            if (!(northEast.latitude > otherSouthWest.latitude && northEast.longitude > otherSouthWest.longitude && latLngBounds.southwest.latitude < otherNorthEast.latitude && latLngBounds.southwest.longitude < otherNorthEast.longitude)) {
                intersects = false;
                return intersects;
            }
        }
        intersects = true;
        return intersects;
    }

    /**
     * An empty list reaches build() with no points included; what that returns depends on
     * BoundsBuilder.
     */
    public static LatLngBounds boundsOf(List list) {
        BoundsBuilder boundsBuilder = new BoundsBuilder();
        for (LatLng latLng : (List<LatLng>) list) {
            boundsBuilder.include(latLng);
        }
        return boundsBuilder.build();
    }
}
