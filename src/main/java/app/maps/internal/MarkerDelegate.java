package app.maps.internal;

import android.os.IInterface;

/**
 * The maps service's marker object across a binder; it declares nothing beyond IInterface.
 */
public interface MarkerDelegate extends IInterface {
}
