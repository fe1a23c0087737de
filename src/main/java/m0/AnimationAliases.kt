package m0

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * Animation scopes under the shortened names the rebuilt Kotlin code uses: h_2 is the scope of a
 * transition between two states (a screen's enter/exit transitions), f_2 the scope of a
 * navigation destination's animated content.
 */
typealias h_2<S> = AnimatedContentTransitionScope<S>
typealias f_2 = AnimatedContentScope
