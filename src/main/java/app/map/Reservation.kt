/*
 * Reservation state holding an optional vehicle id, a seconds count and an elapsed-realtime stamp,
 * with equality and hashing written out over all three fields.
 */
package app.map

data class Reservation(
    val vehicleId: Int?,
    val secondsLeftWhenCreated: Int,
    val createdElapsedRealtime: Long
) : VerificationState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Reservation) {
            return false
        }
        if (secondsLeftWhenCreated != other.secondsLeftWhenCreated) {
            return false
        }
        if (createdElapsedRealtime != other.createdElapsedRealtime) {
            return false
        }
        if (vehicleId != other.vehicleId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits into the low ones; e.g. secondsLeftWhenCreated 10,
        // createdElapsedRealtime 5 and vehicleId 7 give (10*31+5)*31+7 = 9772, and a null id adds
        // 0 instead.
        val createdHash = (createdElapsedRealtime xor (createdElapsedRealtime ushr 32)).toInt()
        return (secondsLeftWhenCreated * 31 + createdHash) * 31 + (vehicleId?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Reservation(secondsLeftWhenCreated=${secondsLeftWhenCreated}, createdElapsedRealtime=${createdElapsedRealtime}, vehicleId=${vehicleId})"
    }
}
