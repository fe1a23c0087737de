/*
 * Serializable record of a vehicle id and an optional ring-action flag.
 */
package cynoria

import java.io.Serializable

data class CynoRiaResult(
    val vehicleId: Int,
    val ringActionEnabled: Boolean?,
) : Serializable
