package app.ui.selectors

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import app.ride.ui.OverlayComposables

class SelectorFunction(
  private val kind: Int,
) : Function1<Any?, Any?> {
  /**
   * p1 must be an AnimatedContentTransitionScope for every kind, or the cast throws
   * ClassCastException.
   */
  override fun invoke(p1: Any?): Any? =
      when (kind) {
        0 -> {
          p1 as AnimatedContentTransitionScope<*>
          // A zero-millisecond tween makes the content appear instantly without any visible fade.
          fadeIn(animationSpec = tween(durationMillis = 0))
        }
        1 -> {
          p1 as AnimatedContentTransitionScope<*>
          // This is the matching instant exit, so the transition does no animation in either
          // direction.
          fadeOut(animationSpec = tween(durationMillis = 0))
        }
        // Kinds 2 and 3 delegate to the overlay helpers (slide in towards the start, out towards
        // the end, as KindedFunction1), and any kind above 3 falls through to the scope variant.
        2 -> OverlayComposables.rememberOverlayState(p1 as AnimatedContentTransitionScope<*>, 4)
        else -> OverlayComposables.rememberOverlayScope(p1 as AnimatedContentTransitionScope<*>, 5)
      }

  companion object {
    val firstInstance =
        SelectorFunction(kind = 0)
    val secondInstance =
        SelectorFunction(kind = 1)
    val thirdInstance =
        SelectorFunction(kind = 2)
    val fourthInstance =
        SelectorFunction(kind = 3)
  }
}
