package app.ride.ui;


import com.google.android.gms.maps.GoogleMap;
import widgets.GeoUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;


/**
 * Map helpers used by the ride screen to test viewport overlap, build bounds from points and
 * render the map drawer content (MapContentDrawer).
 */
public abstract class MapUtils {
    public static boolean isWithinBounds(LatLngBounds latLngBounds, GoogleMap mapController) {
        boolean intersects;
        double distance = DistanceUtils.distance(mapController);
        // Below 5000 the visible region alone is too tight, so it is padded before the overlap
        // test; at or above 5000 the plain visible region is used.
        if ((double)distance < 5000.0) {
            // When zoomed in closely, widen the visible region around the camera target before testing
            LatLng target = mapController.getCameraPosition().target;
            // 7072 metres along a diagonal is about 5000 metres north and 5000 metres east (7072 /
            // sqrt 2 is roughly 5001), so the two corners pad the region by about 5 km on each
            // side.
            LatLng northEastPoint = GeoUtils.destinationPoint(target, 7072.0, 45.0);
            LatLng southWestPoint = GeoUtils.destinationPoint(target, 7072.0, 225.0);
            // including() only grows the bounds, so if the visible region already reaches past
            // these points it is kept as it is.
            LatLngBounds widenedBounds = mapController.getProjection().getVisibleRegion().latLngBounds.including(northEastPoint).including(southWestPoint);
            intersects = MapUtils.boundsIntersect(widenedBounds, latLngBounds);
        } else {
            intersects = MapUtils.boundsIntersect(mapController.getProjection().getVisibleRegion().latLngBounds, latLngBounds);
        }
        return intersects;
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
     * LatLngBounds.Builder (it throws IllegalStateException).
     */
    public static LatLngBounds boundsOf(List list) {
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng latLng : (List<LatLng>) list) {
            boundsBuilder.include(latLng);
        }
        return boundsBuilder.build();
    }
}
