package com.stripe.android.stripecardscan.cardscan

import androidx.activity.ComponentActivity
import app.camera.preview.Cameras
import kotlinx.coroutines.runBlocking

/**
 * Stand-in for the card payment SDK's card scan sheet (stripecardscan): [present] looks through the
 * app's camera (app.camera.preview.Cameras) and reads the card number printed on the card it shows
 * ([CardNumberReader]); the callback gets the number, or the failure when no camera is there or no
 * valid card number can be read.
 */
class CardScanSheet private constructor(
    private val stripePublishableKey: String,
    private val callback: CardScanResultCallback,
) {
    fun interface CardScanResultCallback {
        fun onCardScanSheetResult(cardScanSheetResult: CardScanSheetResult)
    }

    /** Scans one card. */
    fun present() {
        val result = try {
            require(stripePublishableKey.isNotBlank()) { "A publishable key is required" }
            val frame = runBlocking { Cameras.device?.frame() } ?: throw IllegalStateException("No camera")
            val number = CardNumberReader.read(frame) ?: throw IllegalStateException("No card number found")
            CardScanSheetResult.Completed(ScannedCard(number))
        } catch (e: Exception) {
            CardScanSheetResult.Failed(e)
        }
        callback.onCardScanSheetResult(result)
    }

    companion object {
        @JvmStatic
        fun create(from: ComponentActivity, stripePublishableKey: String, cardScanSheetResultCallback: CardScanResultCallback): CardScanSheet =
            CardScanSheet(stripePublishableKey, cardScanSheetResultCallback)
    }
}
