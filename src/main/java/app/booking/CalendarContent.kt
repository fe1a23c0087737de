/*
 * Captures every argument of the rental calendar screen and, when invoked, forwards them unchanged
 * to RentalCalendarScreens.RentalCalendarScreen. It also passes along the composer and two flag
 * values derived from the stored changedFlags fields.
 */
package app.booking

import register.ContinueActionRouter
import app.calendar.ui.CalendarMonth
import app.functional.BinaryFunction
import dialogs.LaunchBookingCollectorParams
import app.ui2.RentalCalendarScreens
import strings.StringProvider
import java.time.LocalDateTime

/**
 * Four fields share type Uf.g_2?, two share LocalDateTime and four share (Any?) -> Any?, so a swap
 * among them still compiles; keep the constructor order and the call order aligned.
 */
class CalendarContent(
    val stringProvider: StringProvider,
    val months: List<CalendarMonth>,
    val navHost: ContinueActionRouter,
    val onDaySelected: BinaryFunction,
    val startDay: Uf.g_2?,
    val endDay: Uf.g_2?,
    val currentDay: Uf.g_2?,
    val maxDay: Uf.g_2?,
    val dialogParams: LaunchBookingCollectorParams,
    val isConfirmButtonLoading: Boolean,
    val title: String,
    val minDate: LocalDateTime,
    val onMonthChanged: (Any?) -> Any?,
    val onDayClick: (Any?) -> Any?,
    val maxDate: LocalDateTime,
    val onSelectStart: (Any?) -> Any?,
    val onSelectEnd: (Any?) -> Any?,
    val changedFlags: Int,
    val changedFlags2: Int,
) : (L0.m_2, Int) -> Unit {
    override fun invoke(composer: L0.m_2, changed: Int) {
        // Bit 1 is ORed into changedFlags before L0.r_2.f0 is applied, while changedFlags2 goes
        // through f0 as it is.
        val flags = L0.r_2.f0(changedFlags or 1)
        val flags2 = L0.r_2.f0(changedFlags2)
        RentalCalendarScreens.RentalCalendarScreen(
            stringProvider,
            months,
            navHost,
            onDaySelected,
            startDay,
            endDay,
            currentDay,
            maxDay,
            dialogParams,
            isConfirmButtonLoading,
            title,
            minDate,
            onMonthChanged,
            onDayClick,
            maxDate,
            onSelectStart,
            onSelectEnd,
            composer,
            flags,
            flags2,
        )
    }
}
