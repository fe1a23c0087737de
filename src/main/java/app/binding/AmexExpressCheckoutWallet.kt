/*
 * Parcelable wallet binder tagged WalletType.AmexExpressCheckout through BaseBinder; it writes its
 * single nullable string, which Parcel.writeString accepts as null.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import app.parcel.IndexedParcelCreator

public data class AmexExpressCheckoutWallet(
    val dynamicLast4: String?,
) : BaseBinder(WalletType.AmexExpressCheckout), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dynamicLast4)
    }

    public companion object {
        /**
         * The creator is an IndexedParcelCreator built with index 10, cast without a check to this
         * class's creator type.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<AmexExpressCheckoutWallet> =
            IndexedParcelCreator(10) as Parcelable.Creator<AmexExpressCheckoutWallet>
    }
}
