package app.camera.compose;

import android.os.IInterface;

/** The calls of the remote service that {@link RemoteServiceClient} makes over its binder. */
public interface RemoteServiceApi extends IInterface {
}
