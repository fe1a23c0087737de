package app.maps.internal;

import android.os.IInterface;

/**
 * The maps service's model object across a binder; it declares nothing beyond IInterface.
 */
public interface ModelDelegate extends IInterface {
}
