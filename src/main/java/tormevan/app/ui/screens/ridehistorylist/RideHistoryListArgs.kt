/*
 * Serializable JSON value holding one required, non-null controlFlow string.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RideHistoryListArgs(
    val controlFlow: String
)
