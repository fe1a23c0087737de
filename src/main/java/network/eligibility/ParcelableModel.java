/*
 * Marker interface that adds no members to Android's Parcelable.
 */
package network.eligibility;

import android.os.Parcelable;

public interface ParcelableModel extends Parcelable {
}
