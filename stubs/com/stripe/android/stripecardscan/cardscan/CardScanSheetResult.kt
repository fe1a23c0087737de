package com.stripe.android.stripecardscan.cardscan

import android.os.Parcel
import android.os.Parcelable

/*
 * Stand-in for the card payment SDK's card scan results (stripecardscan), with what the app uses.
 */

/** The card read: its number (PAN). */
data class ScannedCard(val pan: String)

/** How a card scan ended. */
sealed class CardScanSheetResult : Parcelable {
    data class Completed(val scannedCard: ScannedCard) : CardScanSheetResult()

    /**
     * The reason here is a plain string, not the SDK's cancellation reason type.
     */
    data class Canceled(val reason: String) : CardScanSheetResult()

    data class Failed(val error: Throwable) : CardScanSheetResult()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        when (this) {
            is Completed -> { parcel.writeInt(0); parcel.writeString(scannedCard.pan) }
            is Canceled -> { parcel.writeInt(1); parcel.writeString(reason) }
            is Failed -> { parcel.writeInt(2); parcel.writeString(error.message) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardScanSheetResult> = object : Parcelable.Creator<CardScanSheetResult> {
            override fun createFromParcel(parcel: Parcel): CardScanSheetResult = when (parcel.readInt()) {
                0 -> Completed(ScannedCard(parcel.readString() ?: ""))
                1 -> Canceled(parcel.readString() ?: "")
                else -> Failed(IllegalStateException(parcel.readString()))
            }

            override fun newArray(size: Int): Array<CardScanSheetResult?> = arrayOfNulls(size)
        }
    }
}
