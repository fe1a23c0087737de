package app.camera.compose;

import android.os.IInterface;

/** Marker interface extending {@link IInterface}. */
public interface IRemoteService extends IInterface {}
