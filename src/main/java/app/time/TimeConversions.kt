package app.time

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/** Epoch milliseconds as the local date and time of the device's time zone. */
fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())
