/*
 * Suspends until readOnlyFlow yields a value the flag predicate accepts, then sends the navigator
 * a command built from FinishLambda and MarketIntentLambda, and calls closeWelnoTia.
 */
package app.market

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.navigation3.StartActivityCommand

class AwaitStateCoroutine(
  private val owner: WelnoTiaViewModel
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    owner.readOnlyFlow.first(
      BooleanFlagLambda(2, null) as suspend (Any?) -> Boolean
    )
    val navigator = owner.navigator
    navigator.send(
      StartActivityCommand(FinishLambda,
        MarketIntentLambda
      )
    )
    owner.closeWelnoTia()
  }
}
