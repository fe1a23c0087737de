/*
 * Serializable error payload passed back from start ride, holding the error text and the vehicle
 * model id.
 */
package feature.startride

import java.io.Serializable

data class StartRideResultError(
    val error: String,
    val vehicleModelId: Int,
) : Serializable
