package scanresult

import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult

/** What is done with the result of a card scan. */
typealias ScanResultHandler = (CardScanSheetResult) -> Unit
