package app.payment.ui

import Z3.n_2
import app.ride.ui.I3_2
import app.camera.compose.E2_2
import m0.h_2
import m0.l

/**
 * Navigation transitions; the exit and pop-enter variants only apply around the corporate account route.
 */
class RouteMatcher(private val mode: Int) : (h_2) -> Any? {
    public override operator fun invoke(entry: h_2): Any? {
        return when (mode) {
            0 -> I3_2.b(entry, 4)
            // Returning null leaves the exit transition to the default when the target is another
            // route.
            1 -> { val target = (entry as l).c() as n_2; if (E2_2.b(target.b, "corporateAccountRoute/{argumentPlaceholder}")) I3_2.c(entry, 4) else null }
            // Checks the initial entry, not the target, so pop-enter only runs when returning from
            // the account route.
            2 -> { val initial = (entry as l).a() as n_2; if (E2_2.b(initial.b, "corporateAccountRoute/{argumentPlaceholder}")) I3_2.b(entry, 5) else null }
            else -> I3_2.c(entry, 5)
        }
    }

    companion object {
        @JvmField
        val ENTER = RouteMatcher(0)

        @JvmField
        val EXIT = RouteMatcher(1)

        @JvmField
        val POP_ENTER = RouteMatcher(2)

        @JvmField
        val POP_EXIT = RouteMatcher(3)
    }
}
