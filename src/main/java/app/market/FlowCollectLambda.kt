/*
 * Navigation content that ignores the back-stack entry and index and draws Screen with a null
 * argument.
 */
package app.market

import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.Composer
import app.ui2.Screen

object FlowCollectLambda : (NavBackStackEntry, Composer, Int) -> Unit {
  override fun invoke(
    state: NavBackStackEntry,
    composer: Composer,
    index: Int,
  ) {
    Screen(null, composer, 0)
  }
}
