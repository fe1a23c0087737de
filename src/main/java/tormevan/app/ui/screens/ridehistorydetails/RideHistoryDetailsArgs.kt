/*
 * Holds a required Int rideId and a String controlFlow, both serialized as JSON.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RideHistoryDetailsArgs(
    val rideId: Int,
    val controlFlow: String,
)
