/*
 * Parcelable wallet binder tagged WalletType.VisaCheckout. It has the same four fields and write
 * order as MasterpassWallet, plus a trailing nullable string. The creator built with index 16 must
 * read billing, email, name and shipping, then that string.
 */
package app.binding

import android.os.Parcel
import android.os.Parcelable
import app.parcel.IndexedParcelCreator
import app.payment.model.Address

public data class VisaCheckoutWallet(
    val billingAddress: Address?,
    val email: String?,
    val name: String?,
    val shippingAddress: Address?,
    val dynamicLast4: String?,
) : BaseBinder(WalletType.VisaCheckout), Parcelable {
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
        parcel.writeString(email)
        parcel.writeString(name)
        val shipping = shippingAddress
        if (shipping == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shipping.writeToParcel(parcel, flags)
        }
        // Written last, after the shipping block, so where it lands in the parcel depends on
        // whether that block wrote an address or only its flag.
        parcel.writeString(dynamicLast4)
    }

    public companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        public val CREATOR: Parcelable.Creator<VisaCheckoutWallet> =
            IndexedParcelCreator(16) as Parcelable.Creator<VisaCheckoutWallet>
    }
}
