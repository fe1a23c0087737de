/*
 * Collects the ride repository's preferences flow, skips emissions whose app language code is
 * unchanged, and passes each remaining one to ActionCollector(6, owner).
 */
package app.maps.ui

import app.flow.ActionCollector
import kotlinx.coroutines.flow.distinctUntilChangedBy

class StateCollector(
    private val owner: TaxiMapViewModel
) {
    suspend operator fun invoke() {
        owner.rideRepo.flow().distinctUntilChangedBy(ValueSelector)
            .collect(ActionCollector(6, owner))
    }
}
