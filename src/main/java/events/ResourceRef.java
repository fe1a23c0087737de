/*
 * Parcelable marker interface declaring no members of its own.
 */
package events;

import android.os.Parcelable;

public interface ResourceRef extends Parcelable {}
