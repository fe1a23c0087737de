package app.ride.ui

import java.util.Locale

/** A duration in seconds as the ride screens show it: "m:ss", or "h:mm:ss" from an hour on. */
object TimeFormatter {
    @JvmStatic
    fun format(totalSeconds: Int): String {
        val seconds = totalSeconds.coerceAtLeast(0)
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        return if (hours > 0) {
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds % 60)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds % 60)
        }
    }
}

/** [TimeFormatter.format] under the name the countdown effect calls. */
fun formatCountdown(totalSeconds: Int): String = TimeFormatter.format(totalSeconds)
