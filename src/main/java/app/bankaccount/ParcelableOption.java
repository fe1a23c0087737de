/*
 * Parcelable type of the nested option that FormParcelCreator reads for FormStateOption.
 */
package app.bankaccount;

import android.os.Parcelable;

public interface ParcelableOption extends Parcelable {}
