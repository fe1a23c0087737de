/*
 * Marker binder interface that adds no members to IInterface.
 */
package app.camera.compose;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface {
}
