/*
 * Carries a ride id and driver name, converted to JSON by Moshi.
 */
package tormevan.app.ui.screens.taxidriverinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TaxiDriverInfoArgs(val rideId: Int, val driverName: String)
