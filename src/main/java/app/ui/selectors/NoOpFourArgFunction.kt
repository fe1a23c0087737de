/*
 * Provides navigation destination content that ignores its scope, back stack entry, composer and
 * Int, so nothing is drawn.
 */
package app.ui.selectors

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry

object NoOpFourArgFunction : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
  override fun invoke(
    p1: AnimatedContentScope,
    p2: NavBackStackEntry,
    p3: Composer,
    p4: Int,
  ) {
    // no-op
  }
}
