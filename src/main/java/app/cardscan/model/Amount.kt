/*
 * Parcelable money amount: a long value and a currency code, written to a parcel and rebuilt
 * through a shared creator.
 */
package app.cardscan.model

import android.os.Parcel
import android.os.Parcelable
import parcels.ModelCreator

data class Amount(
  val value: Long,
  val currencyCode: String
) : Parcelable {

  override fun describeContents(): Int = 0

  /**
   * Writes value before currencyCode, and any reader must take them back in that order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(value)
    parcel.writeString(currencyCode)
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<Amount> = ModelCreator(5) as Parcelable.Creator<Amount>
  }
}
