/*
 * A three-argument lambda that shows the cancel-scheduled-ride dialog through the given Composer.
 */
package app.taxi

import androidx.compose.runtime.Composer
import app.functional.TernaryFunction
import app.ride.ui.cancelScheduledRideDialog
import app.route.RouteState
import kotlin.jvm.internal.Lambda

object ScheduleActionHandler : Lambda(3), TernaryFunction<RouteState, Composer?, Int, Unit> {
    override fun invoke(p1: RouteState, p2: Composer?, p3: Int) {
        p3.toInt()
        // The dialog gets null and 0 as fixed arguments, whatever route state or int is passed in.
        cancelScheduledRideDialog(
            null,
            p2,
            0,
        )
        return Unit
    }
}
