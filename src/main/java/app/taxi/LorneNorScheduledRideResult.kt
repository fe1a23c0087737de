/*
 * Wraps a nullable scheduled-ride info string in a serializable data class.
 */
package app.taxi

import java.io.Serializable

data class LorneNorScheduledRideResult(val scheduledRideInfo: String?) : Serializable
