/*
 * Parcelable wallet binder tagged WalletType.Link through BaseBinder; the whole parcel payload is
 * its one nullable string.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import app.parcel.IndexedParcelCreator

public data class LinkWallet(
    val dynamicLast4: String?,
) : BaseBinder(WalletType.Link), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dynamicLast4)
    }

    public companion object {
        /**
         * The creator is an IndexedParcelCreator with index 13, cast unchecked to this creator
         * type.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<LinkWallet> =
            IndexedParcelCreator(13) as Parcelable.Creator<LinkWallet>
    }
}
