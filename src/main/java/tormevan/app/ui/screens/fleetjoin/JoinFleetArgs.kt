/*
 * Holds one required controlFlow string and marks the class for a Moshi adapter.
 */
package tormevan.app.ui.screens.fleetjoin

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinFleetArgs(
    val controlFlow: String,
)
