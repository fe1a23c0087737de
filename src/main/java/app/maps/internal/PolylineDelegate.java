package app.maps.internal;

import android.os.IInterface;

/**
 * The maps service's polyline object across a binder; it declares nothing beyond IInterface.
 */
public interface PolylineDelegate extends IInterface {
}
