package app.booking

import Z3.I_2
import navigation.NavTransitions

/**
 * One class serves three lambdas, picked by kind; only 0, 1 and any other value are told apart.
 */
class CalendarRouteLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return NavTransitions.enterTransition(p1 as m0.h_2, 2)
            1 -> return NavTransitions.exitTransition(p1 as m0.h_2, 3)
            else -> {
                // Navigation options for returning to the calendar route.
                val builder = p1 as I_2
                // The route string passed to d must match the calendar destination's pattern
                // exactly, placeholder included.
                builder.b = true
                builder.d("calendarRoute/{argumentPlaceholder}")
                builder.c(-1)
                builder.e = true
                builder.f = false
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
