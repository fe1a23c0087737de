package app.common

/** A countdown of [seconds] as minutes and seconds, "4:05"; an hour or more as "1:02:05". */
fun formatTime(seconds: Int): String {
    val total = seconds.coerceAtLeast(0)
    val hours = total / 3600
    val minutes = total % 3600 / 60
    val secs = total % 60
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, secs) else "%d:%02d".format(minutes, secs)
}

/** A title followed by its value, "Reserved: 4:05". */
fun joinTitle(title: String, value: String): String = "$title: $value"
