/*
 * Forwards each changed, non-null pricing zone to the view model as a ZoneChanged intent.
 */
package app.ride

import java.util.UUID
import kotlinx.coroutines.flow.distinctUntilChangedBy

suspend fun collectState(viewModel: RideViewModel2) {
        viewModel.getPricingPackages.observe()
            .distinctUntilChangedBy { zone -> zone ?: UUID(0, 0) }
            .collect { zone ->
                if (zone != null) {
                    viewModel.send(RideIntent.ZoneChanged(zone))
                }
            }
}
