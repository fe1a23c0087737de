/*
 * Supplies card-scan sheets on demand. Each invoke builds a new CardScanSheet for the stored
 * activity and API key, and routes results to the handler through a fresh callback adapter.
 */
package app.cardscan.model

import androidx.activity.ComponentActivity
import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import scanresult.ScanResultHandler

class CardScanSheetProvider(
  val activity: ComponentActivity,
  val apiKey: String,
  resultHandler: ScanResultHandler
) : () -> CardScanSheetHolder {
  val resultHandler: Function1<*, *> = resultHandler

  override fun invoke(): CardScanSheetHolder {
    return CardScanSheetHolder(
      CardScanSheet.create(
        activity,
        apiKey,
        CardScanResultCallbackAdapter(resultHandler)
      )
    )
  }
}
