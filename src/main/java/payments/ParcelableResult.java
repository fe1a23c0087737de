/*
 * Parcelable result that exposes launch extras and a request code.
 */
package payments;

import android.os.Parcelable;

import extras.LaunchExtras;

public abstract class ParcelableResult implements Parcelable {
    public abstract LaunchExtras getExtras();

    public abstract int getRequestCode();
}
