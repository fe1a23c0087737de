package tormevan.rider.database.zone

import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class ZoneWeekTimeTest {
    @Test
    fun theWeekClockStartsOnMondayInTheZonesOwnTime() {
        // 2024-01-02 was a Tuesday; 08:00 UTC is 10:00 in Riga (UTC+2 in winter).
        val tuesdayMorning = Instant.parse("2024-01-02T08:00:00Z")
        assertEquals(122400, ZoneEntity.secondOfWeek("Europe/Riga", tuesdayMorning))
        assertEquals(115200, ZoneEntity.weekSecond("UTC", tuesdayMorning))
        // Sunday 23:59:59 is the last second of the week; Monday 00:00 starts at 0.
        assertEquals(604799, ZoneEntity.secondOfWeek("UTC", Instant.parse("2024-01-07T23:59:59Z")))
        assertEquals(0, ZoneEntity.secondOfWeek("UTC", Instant.parse("2024-01-08T00:00:00Z")))
    }
}
