package app.booking

import app.calendar.ui.CalendarMonth
import app.preferences.AppPreferencesData
import app.prefs.SessionPrefs
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Loads the calendar's months (LaunchBookingCollector, when none are loaded): every month from
 * today's (an extension's: the rental start's) to the last day that can be chosen, two at least,
 * named in the app's language.
 */
class LoadMonthsJob(
    private val viewModel: BookingExtendedViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val preferences: AppPreferencesData = viewModel.loadUseCase.data().first()
        val now = SessionPrefs.calibratedNow(preferences).atZone(ZoneId.systemDefault())
        val last = lastDay(viewModel, now, viewModel.cancelUseCase.settings().filterNotNull().first())
        val locale = Locale(preferences.appLanguageCode)
        val months = ArrayList<CalendarMonth>()
        // An extension's calendar starts at the month the rental started; a new booking's at today's.
        val args = viewModel.dialogArgs
        val first = if (args.rentalMaxExtensionDate != null) LocalDateTime.parse(args.startDate).toLocalDate() else now.toLocalDate()
        var month = first.withDayOfMonth(1)
        // At least two months are shown, even when the range sits inside one month.
        while (!month.isAfter(last.toLocalDate()) || months.size < 2) {
            months.add(
                CalendarMonth(
                    month.month.getDisplayName(TextStyle.FULL_STANDALONE, locale),
                    month.year,
                    month.lengthOfMonth(),
                    month.monthValue,
                    month.dayOfWeek,
                )
            )
            month = month.plusMonths(1)
        }
        viewModel.runAction(null) { state: Any? -> (state as RentVehicleViewState).copy(months = months) }
    }
}
