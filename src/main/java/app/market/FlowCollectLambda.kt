package app.market

import Z3.n_2
import androidx.compose.runtime.Composer
import app.ui2.Screen

/**
 * Ignores the state and index and always renders the screen with no argument.
 */
object FlowCollectLambda : (n_2, Composer, Int) -> Unit {
  override fun invoke(
    state: n_2,
    composer: Composer,
    index: Int,
  ) {
    Screen(null, composer, 0)
  }
}
