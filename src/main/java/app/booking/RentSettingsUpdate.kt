package app.booking

import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import tormevan.rider.data.app.RiderSettings

/**
 * The calendar's days once the settings are loaded (LoadRentSettingsSuspend): the booked start and
 * end, today, and the last day that can be chosen.
 */
class RentSettingsUpdate(
    private val viewModel: BookingExtendedViewModel,
    private val endDay: Pair<String, app.calendar.ui.CalendarMonth>,
    private val currentTime: ZonedDateTime,
    private val settings: RiderSettings,
    private val startTime: ZonedDateTime,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? = (state as RentVehicleViewState).copy(
        startDay = BookingExtendedViewModel.toCalendarDay(viewModel, startTime),
        endDay = endDay,
        currentDay = BookingExtendedViewModel.toCalendarDay(viewModel, currentTime),
        maxDay = BookingExtendedViewModel.toCalendarDay(viewModel, lastDay(viewModel, currentTime, settings)),
    )
}

/**
 * The last day a booking can reach: the extension limit the dialog was opened with, else today
 * plus the settings' calendar length (rentalCalendarMaxDays).
 */
fun lastDay(viewModel: BookingExtendedViewModel, now: ZonedDateTime, settings: RiderSettings): ZonedDateTime =
    viewModel.dialogArgs.rentalMaxExtensionDate
        ?.let { LocalDateTime.parse(it).atZone(ZoneId.systemDefault()) }
        ?: now.plusDays(settings.rentalCalendarMaxDays.toLong())
