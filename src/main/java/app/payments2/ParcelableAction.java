/*
 * Parcelable base for an object that performs an action on execute().
 */
package app.payments2;

import android.os.Parcelable;

public abstract class ParcelableAction implements Parcelable {

	public abstract void execute();
}
