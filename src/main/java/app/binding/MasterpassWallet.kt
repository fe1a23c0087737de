/*
 * Parcelable wallet binder tagged WalletType.Masterpass that holds two optional addresses plus an
 * optional email and name. writeToParcel emits the billing address, email, name and shipping
 * address in that order. The creator built with index 14 has to read them back in the same
 * sequence.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import app.parcel.IndexedParcelCreator
import app.payment.model.Address

public data class MasterpassWallet(
    val billingAddress: Address?,
    val email: String?,
    val name: String?,
    val shippingAddress: Address?,
) : BaseBinder(WalletType.Masterpass), Parcelable {
    override fun describeContents(): Int = 0

    // Each address is preceded by a presence flag (0 = absent, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val billing = billingAddress
        if (billing == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            billing.writeToParcel(parcel, flags)
        }
        // The strings sit between the two address blocks and need no flag, because writeString
        // takes null as is.
        parcel.writeString(email)
        parcel.writeString(name)
        val shipping = shippingAddress
        if (shipping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shipping.writeToParcel(parcel, flags)
        }
    }

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<MasterpassWallet> =
            IndexedParcelCreator(14) as Parcelable.Creator<MasterpassWallet>
    }
}
