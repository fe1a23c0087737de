/*
 * Bundles an available-cars response, optional zone ids, a date range and selected addon ids.
 */
package tormevan.app.ui.screens.rentalcarlist

import com.squareup.moshi.JsonClass

import tormevan.rider.data.rent.AvailableCarsResponseSuccess

@JsonClass(generateAdapter = true)
data class CarListArgs(
    val availableCarsResponse: AvailableCarsResponseSuccess,
    val startZoneId: Int?,
    val endZoneId: Int?,
    val startDate: String,
    val endDate: String,
    val selectedAddons: List<Int>,
)
