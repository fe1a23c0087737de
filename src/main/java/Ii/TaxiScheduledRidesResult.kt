/*
 * Serializable result that carries optional scheduled ride info text.
 */
package Ii

import java.io.Serializable

data class TaxiScheduledRidesResult(
    val scheduledRideInfo: String?,
) : Serializable
