/*
 * One function class serves three roles chosen by kind. Kinds 0 and 1 hand an
 * AnimatedContentTransitionScope to the two OverlayComposables helpers, and any other value
 * configures a navigation options builder. The companion exposes one shared instance per role.
 */
package app.booking

import androidx.navigation.NavOptionsBuilder as I_2
import app.ride.ui.OverlayComposables

class CalendarRouteLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The cast throws ClassCastException if p1 is not an AnimatedContentTransitionScope.
            0 -> return OverlayComposables.rememberOverlayState(p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>, 2)
            1 -> return OverlayComposables.rememberOverlayScope(p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>, 3)
            else -> {
                // Navigation options for returning to the calendar route.
                val builder = p1 as I_2
                // The route string popped up to must match the calendar destination's pattern
                // exactly, placeholder included.
                builder.launchSingleTop = true
                // inclusive = true also removes the calendar entry itself, and saveState = false
                // drops its state instead of keeping it for a later restore.
                builder.popUpTo("calendarRoute/{argumentPlaceholder}") {
                    inclusive = true
                    saveState = false
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val ENTER_TRANSITION = CalendarRouteLambda(0)

        @JvmField
        val EXIT_TRANSITION = CalendarRouteLambda(1)

        @JvmField
        val NAV_OPTIONS = CalendarRouteLambda(2)
    }
}
