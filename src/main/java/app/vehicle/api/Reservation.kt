package app.vehicle.api

import android.os.SystemClock

public data class Reservation(
    val secondsLeftWhenCreated: Int,
    val createdElapsedRealtime: Long,
    val vehicleId: Int?,
) {
    // Counts down from the seconds left at creation using the monotonic clock, never below zero.
    fun remainingMillis(): Long {
        if (secondsLeftWhenCreated == 0) return 0L

        // Multiplies in Int before widening, so values over about 2,147,483 seconds overflow; 90 s
        // gives 90000 ms.
        val originalMillis = secondsLeftWhenCreated * 1000
        val elapsed = SystemClock.elapsedRealtime() - createdElapsedRealtime
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so 90000 ms
        // minus 30000 ms elapsed leaves 60000.
        val remaining = originalMillis - elapsed

        return if (remaining < 0) 0L else remaining
    }
}
