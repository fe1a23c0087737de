package app.booking

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.calendar.ui.CalendarMonth
import app.calendar.ui.compareDates
import app.camera.compose.ObjectHolder
import app.effects.EffectCallback
import app.functional.StringProvider
import app.navigation3.NavigationChannel
import app.navigation3.NavigationResultItem
import app.navigation3.PopBackStackUpToCommand
import app.rent.RentMapViewModel
import app.rent.RentalDates
import dialogs.DialogFactory
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.StateFlow
import tormevan.core.data.`DialogIcon$EmojiDialogIcon` as EmojiDialogIcon
import tormevan.core.ui.screens.apierror.DialogArgs
import tormevan.rider.data.rent.ExtendBookingResponse

/*
 * What the rental calendar (calendarRoute, app.ui2.RentalCalendarScreen) does with
 * BookingExtendedViewModel: choosing the days, then the dates of a new rental (handed back to the
 * rental map) or the new return date of a running booking (an extension).
 */

private const val ROUTE = "calendarRoute/{argumentPlaceholder}"

/** The app's texts, for the calendar's labels. */
val BookingExtendedViewModel.strings: StateFlow<StringProvider>
    get() = extendUseCase.stringsFlow()

/** Where the calendar's back arrow goes. */
val BookingExtendedViewModel.navigator: NavigationChannel
    get() = eventChannel

/** Whether the calendar extends a running booking (it was opened with the extension's limit): only the return day changes. */
val BookingExtendedViewModel.isExtension: Boolean
    get() = dialogArgs.rentalMaxExtensionDate != null

@Suppress("UNCHECKED_CAST")
private val BookingExtendedViewModel.calendarState: ObjectHolder<RentVehicleViewState>
    get() = uiState as ObjectHolder<RentVehicleViewState>

/**
 * A tap on a day: for a new rental the first tap starts the range and the next one on or after it
 * ends it (a tap before the start starts it again); an extension moves the return day.
 */
fun BookingExtendedViewModel.onDaySelected(day: String, month: CalendarMonth) {
    val picked = day to month
    calendarState.update { state ->
        val start = state.startDay
        when {
            isExtension -> state.copy(endDay = picked)
            start == null || state.endDay != null || compareDates(picked, start) < 0 -> state.copy(startDay = picked, endDay = null)
            else -> state.copy(endDay = picked)
        }
    }
}

/** [day] at the time of day of [time]. */
private fun dateOf(day: Pair<String, CalendarMonth>, time: LocalDateTime): String =
    LocalDateTime.of(day.second.year, day.second.monthNumber, day.first.toInt(), time.hour, time.minute)
        .format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

/**
 * The rider confirms the range with the pick-up and return times: a new rental's dates are checked
 * by the server and handed to [collectEffects] as [DateSelected]; an extension asks the server for
 * the new return date, then closes the calendar with "BookingExtendedCalendarResult" for the home
 * screen and shows the server's message as the title under a 🎉. Refusals are shown by the request holder.
 */
fun BookingExtendedViewModel.confirm(pickUp: LocalDateTime, dropOff: LocalDateTime) {
    val state = calendarState.value
    val start = state.startDay ?: return
    val end = state.endDay ?: return
    if (state.isConfirmButtonLoading) return
    val from = dateOf(start, pickUp)
    val to = dateOf(end, dropOff)
    analytics.launchWithDefaults(
        viewModelScope,
        start = { calendarState.update { it.copy(isConfirmButtonLoading = true) } },
        block = {
            if (isExtension) {
                dateUseCase.extendBooking(to)
            } else {
                dateUseCase.validateDateRange(from, to)
                DateSelected(from, to)
            }
        },
        onSuccess = { result ->
            when (result) {
                is DateSelected -> eventChannel3.send(result)
                is ExtendBookingResponse -> {
                    eventChannel.navigate(PopBackStackUpToCommand(ROUTE, true,
                        NavigationResultItem("BookingExtendedCalendarResult", null, BookingExtendedMarker.instance)))
                    eventChannel.navigate(DialogFactory.create(DialogArgs(icon = EmojiDialogIcon(text = "\uD83C\uDF89"), title = result.message, buttonLocalizationKey = "alert.ok")))
                }
            }
        },
        onFinally = { calendarState.update { it.copy(isConfirmButtonLoading = false) } },
    )
}

/** Hands each effect of the calendar (the chosen [DateSelected]) to [callback], while the screen shows. */
suspend fun BookingExtendedViewModel.collectEffects(callback: EffectCallback) {
    for (effect in eventChannel3) {
        callback.onEffect(effect)
    }
}

/**
 * The rental map's side of the calendar: the chosen dates become the map's date range (the rider
 * chose them) and the calendar closes.
 */
class RentalDatesCallback(
    private val rentMapViewModel: RentMapViewModel,
    private val navController: NavController,
) : EffectCallback {
    override fun onEffect(effect: Any?) {
        if (effect is DateSelected) {
            rentMapViewModel.hasDateRange = true
            rentMapViewModel.dateRange.value = RentalDates(effect.startDate, effect.endDate)
            navController.popBackStack(ROUTE, true)
        }
    }
}
