package app.cardscan.model

import com.stripe.android.stripecardscan.cardscan.CardScanSheet

/** The card scan sheet of a screen, made once ([CardScanSheetProvider]) and presented on demand. */
class CardScanSheetHolder(val sheet: CardScanSheet) {
    fun present() = sheet.present()
}
