/*
 * Hands a card scan result back to the screen that launched CardScanActivity, packing it as an
 * Intent extra under RESULT_OK and then finishing the activity.
 */
package cardscan

import android.app.Activity
import android.content.Intent
import com.stripe.android.stripecardscan.cardscan.CardScanSheetResult
import com.stripe.android.ui.core.cardscan.CardScanActivity

class CardScanResultListener(
    private val activity: CardScanActivity,
) : (CardScanSheetResult) -> Unit {
    override fun invoke(result: CardScanSheetResult) {
        activity.setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("CardScanActivityResult", result)
        )
        // Comes after setResult so the result is already set when the activity closes.
        activity.finish()
    }
}
