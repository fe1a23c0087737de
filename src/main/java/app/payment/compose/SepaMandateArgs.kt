/*
 * Parcelable arguments that hold only the merchant name; equality, the hash and the parcel form
 * all depend on that one field.
 */
package app.payment.compose

import android.os.Parcel
import android.os.Parcelable

internal class SepaMandateArgs(
    val merchantName: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SepaMandateArgs) {
            return false
        }
        return merchantName == other.merchantName
    }

    override fun hashCode(): Int {
        return merchantName.hashCode()
    }

    override fun toString(): String {
        return "Args(merchantName=$merchantName)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the name is written, so whatever reads the parcel back must read exactly one
        // string.
        parcel.writeString(merchantName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SepaMandateArgs> = SepaMandateArgsCreator(0)
    }
}
