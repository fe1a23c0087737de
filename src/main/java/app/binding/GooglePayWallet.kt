/*
 * Parcelable wallet binder tagged WalletType.GooglePay through BaseBinder; the whole parcel
 * payload is its one nullable string.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import app.parcel.IndexedParcelCreator

public data class GooglePayWallet(
    val dynamicLast4: String?,
) : BaseBinder(WalletType.GooglePay), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dynamicLast4)
    }

    public companion object {
        /**
         * The creator is an IndexedParcelCreator with index 12, cast unchecked to this class's
         * creator type.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<GooglePayWallet> =
            IndexedParcelCreator(12) as Parcelable.Creator<GooglePayWallet>
    }
}
