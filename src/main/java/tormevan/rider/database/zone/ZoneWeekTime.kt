package tormevan.rider.database.zone

import java.time.Instant
import java.time.ZoneId

/**
 * Seconds since the start of the week (Monday 00:00) at [now] in the time zone [timezone], the
 * clock that a zone's work hours are written in: 0 until 604799. E.g. Tuesday 10:00 is 122400.
 */
fun ZoneEntity.Companion.secondOfWeek(timezone: String, now: Instant): Int {
    val local = now.atZone(ZoneId.of(timezone))
    return (local.dayOfWeek.value - 1) * 24 * 3600 + local.toLocalTime().toSecondOfDay()
}

/** The same clock as [secondOfWeek], under the name some callers use. */
fun ZoneEntity.Companion.weekSecond(timezone: String, now: Instant): Int = secondOfWeek(timezone, now)
