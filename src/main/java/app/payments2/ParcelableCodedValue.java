package app.payments2;

import android.os.Parcelable;

/**
 * Parcelable value that exposes an integer code.
 */
public abstract class ParcelableCodedValue
	implements Parcelable {

	/**
	 * Same meaning as CodedValue.getCode, but this class does not implement CodedValue.
	 */
	public abstract int getCode();
}
