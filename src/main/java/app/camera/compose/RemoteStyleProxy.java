/*
 * Client-side Binder proxy that sends one request and reads back an array of SafeParcelData.
 */
package app.camera.compose;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelHolder;
import remote.BinderCallback;

public final class RemoteStyleProxy extends ParcelHolder {
    public RemoteStyleProxy(IBinder iBinder, String descriptor, int code) {
        super(iBinder, descriptor, code);
    }

    /**
     * The remote side reads arguments in exactly this order: three callback binders, six ints,
     * then the metrics. Changing the order or the count breaks the call.
     */
    public final SafeParcelData[] fetchStyles(BinderCallback primary, BinderCallback secondary, BinderCallback tertiary, int width, int height, int rowStride, int format, int rotation, int orientation, ParcelableMetrics parcelableMetrics) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int marker = ParcelCodes.DEFAULT;
        obtainParcel.writeStrongBinder(primary);
        obtainParcel.writeStrongBinder(secondary);
        obtainParcel.writeStrongBinder(tertiary);
        obtainParcel.writeInt(width);
        obtainParcel.writeInt(height);
        obtainParcel.writeInt(rowStride);
        obtainParcel.writeInt(format);
        obtainParcel.writeInt(rotation);
        obtainParcel.writeInt(orientation);
        // The 1 marks the following parcelable as present, the usual AIDL convention before
        // writeToParcel.
        obtainParcel.writeInt(1);
        parcelableMetrics.writeToParcel(obtainParcel, 0);
        // Transaction code 4 selects the remote method. The reply is decoded with
        // SafeParcelData.CREATOR and recycled before the array is returned.
        Parcel transact = transact(obtainParcel, 4);
        SafeParcelData[] safeParcelDataArr = transact.createTypedArray(SafeParcelData.CREATOR);
        transact.recycle();
        return safeParcelDataArr;
    }
}
