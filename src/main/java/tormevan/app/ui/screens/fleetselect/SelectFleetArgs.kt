/*
 * Holds one required controlFlow string and marks the class for a Moshi adapter.
 */
package tormevan.app.ui.screens.fleetselect

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelectFleetArgs(
    val controlFlow: String,
)
