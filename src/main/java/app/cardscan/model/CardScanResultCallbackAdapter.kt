/*
 * Wraps a Kotlin function as the card-scan sheet's result callback and forwards each scan result
 * to it. Through FunctionAdapter, two adapters around the same function compare equal and hash
 * alike.
 */
package app.cardscan.model

import com.stripe.android.stripecardscan.cardscan.CardScanSheet
import kotlin.jvm.internal.FunctionAdapter

class CardScanResultCallbackAdapter(
  val callback: Function1<*, *>
) : CardScanSheet.CardScanResultCallback,
  FunctionAdapter {
  override fun getFunctionDelegate(): Function<*> = callback

  @Suppress("UNCHECKED_CAST")
  override fun onCardScanSheetResult(cardScanSheetResult: com.stripe.android.stripecardscan.cardscan.CardScanSheetResult) {
    (callback as (com.stripe.android.stripecardscan.cardscan.CardScanSheetResult) -> Any?).invoke(cardScanSheetResult)
  }

  override fun equals(other: Any?): Boolean {
    return other is CardScanSheet.CardScanResultCallback &&
      other is FunctionAdapter &&
      callback == other.functionDelegate
  }

  override fun hashCode(): Int = callback.hashCode()
}
