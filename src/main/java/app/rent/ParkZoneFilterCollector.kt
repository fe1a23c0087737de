/*
 * Turns each emitted zone list into (id, badge title) pairs and passes them to downstream. Only
 * zones of type ParkZone that have a badge are kept, ordered by ZoneOrderComparator(2). Unless
 * returnOnly is set, a selected pickup zone narrows the list to that zone's returnZoneIds.
 */
package app.rent

import app.zones.ZoneOrderComparator
import kotlinx.coroutines.flow.FlowCollector
import tormevan.rider.database.zone.ZoneEntity

internal class ParkZoneFilterCollector(
    private val downstream: FlowCollector<List<Pair<Int, String>>>,
    private val returnOnly: Boolean,
    private val zoneState: RentMapViewModel
) : FlowCollector<List<ZoneEntity>> {
    override suspend fun emit(
        value: List<ZoneEntity>
    ) {
        val parkZones = value.filter {
            (it.type == "ParkZone") && (it.badge != null)
        }.sortedWith(ZoneOrderComparator(2))
        val filteredZones = if (returnOnly) {
            parkZones
        } else {
            val selectedId = zoneState.pickupZoneId.value
            if (selectedId != null) {
                // first throws if the selected pickup id is not among this emission's badged park
                // zones.
                val startZone = parkZones.first {
                    it.id == selectedId
                }
                // Null returnZoneIds counts as empty, so that case emits an empty list.
                parkZones.filter {
                    it.id in
                        startZone.returnZoneIds.orEmpty()
                }
            } else {
                parkZones
            }
        }
        downstream.emit(
            filteredZones.map {
                // requireNotNull holds because zones without a badge were filtered out above.
                it.id to requireNotNull(it.badge).title
            }
        )
    }
}
