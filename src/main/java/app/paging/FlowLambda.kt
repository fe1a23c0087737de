/*
 * Provides one suspend two-argument function object whose body is chosen by caseIndex. Most
 * branches treat p1 as a FlowCollector and emit or forward values built from p2 and the captured
 * object. Other branches return a value directly, such as a new Q_2 built from the previous one, a
 * Result, or a view-model call's result. Every branch casts its arguments and captured with
 * unchecked casts, so each caseIndex must be paired with matching argument types.
 */
package app.paging

import android.util.Log
import app.booking.BookingExtendedViewModel
import app.cache3.Fetcher
import app.calendar.ui.CalendarMonth
import app.camera.compose.AlertData
import app.camera.compose.ResultUtils
import app.ui.composables.MappingFlow
import app.composables.RequestFailure
import app.composables.RequestSuccess
import app.corporate.CorporateViewModel
import app.dispatch.ListActionFunction
import app.eventbus.RetryReceiver
import app.hints.SnapshotHintReceiver
import app.localization.StringProvider
import app.maps.ui.FetcherEventHandler
import app.maps.ui.TaxiMapViewModel
import app.prefs.SessionPrefs
import app.ride.ui.FlowUtils
import app.store.StoreKey
import app.store.StoreRegistry
import d4.D0_2
import d4.I_2
import d4.M0_2
import d4.N0_2
import d4.Q_2
import d4.T_2
import d4.W_2
import d4.s0_2
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Year
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import tormevan.rider.data.app.RiderSettings

/**
 * Several two-argument suspend lambdas sharing one class: [caseIndex] selects the body,
 * [captured] holds the value the selected lambda closes over.
 */
class FlowLambda(
    private val caseIndex: Int,
    private val captured: Any?
) : suspend (Any?, Any?) -> Any? {

    /**
     * Each branch's casts throw ClassCastException when the caller passes types that do not match
     * its caseIndex. Any caseIndex outside 0 to 13, negative ones included, falls through to the
     * two-argument branch.
     */
    override suspend fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val collector = p1 as FlowCollector<Any?>
                val arr = p2 as Array<Any?>
                // The six combined values arrive as one array and are spread in order into the
                // captured six-argument transform, whose result is emitted once.
                val transform = captured as suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
                collector.emit(transform(arr[0], arr[1], arr[2], arr[3], arr[4], arr[5]))
                Unit
            }
            1 -> {
                val data = p1 as AlertData
                val iconType = p2 as ResultUtils.Label.IconType
                (captured as CorporateViewModel).requestResult(data, iconType)
            }
            2 -> {
                val collector = p1 as FlowCollector<Any?>
                val fetcher = p2 as Fetcher
                val flow = FlowUtils.observe(fetcher.key)
                val viewModel = captured as TaxiMapViewModel
                val handler = FetcherEventHandler(viewModel, fetcher, null)
                // Suspends until the observed flow completes, because collect only returns when
                // that flow ends.
                flow.collect(M0_2(collector, handler, 2))
                Unit
            }
            3 -> {
                val collector = p1 as FlowCollector<Any?>
                val scope = captured as CoroutineScope
                // Emits exactly one I_2 per incoming D0_2 and binds it to the captured scope.
                collector.emit(I_2(scope, p2 as D0_2))
                Unit
            }
            4 -> {
                val fetcher = captured as W_2
                val previousGeneration = p1 as Q_2?
                val pagingSource = W_2.a(fetcher, previousGeneration?.a?.b)
                var previousState = previousGeneration?.a?.e()
                // Fall back to the previous generation's state when the current one has no pages or no anchor.
                if (previousState?.a.isNullOrEmpty() && previousGeneration != null) {
                    val generationState = previousGeneration.b
                    if (generationState != null && !generationState.a.isNullOrEmpty()) {
                        previousState = generationState
                    }
                }
                // A second fallback: if the chosen state's b is null but the previous generation's
                // stored b has a non-null b, that stored state wins.
                if (previousState?.b == null && previousGeneration?.b?.b != null) {
                    previousState = previousGeneration?.b
                }
                // With no previous state, the fetcher's own b is the initial key; otherwise the
                // paging source derives the refresh key from the chosen state.
                val initialKey = if (previousState == null) {
                    fetcher.b
                } else {
                    val refreshKey = pagingSource.getRefreshKey(previousState)
                    // Level 3 is Log.DEBUG, so the message is built and written only when debug
                    // logging is enabled for the Paging tag.
                    if (Log.isLoggable("Paging", 3)) {
                        Log.d("Paging", "Refresh key " + refreshKey + " returned from PagingSource " + pagingSource, null)
                    }
                    refreshKey
                }
                // The previous generation's j and its Job are cancelled before the replacement is
                // returned.
                previousGeneration?.a?.j?.cancel(null)
                previousGeneration?.c?.cancel(null)
                // The chosen state is kept alongside the new s0_2 so the next call can fall back
                // to it, and each generation gets a fresh Job.
                Q_2(
                    s0_2(initialKey, pagingSource, fetcher.c, fetcher.e.c, previousState, fetcher::refresh),
                    previousState,
                    Job()
                )
            }
            5 -> {
                val collector = p1 as FlowCollector<Any?>
                val generation = p2 as Q_2
                val fetcher = captured as W_2
                // Wraps the generation's k together with a T_2 value into the event source emitted
                // below, with a retry receiver and a hint receiver for the same fetcher and
                // generation.
                val pageEvents = N0_2(generation.a.k, T_2(2, null), 4)
                collector.emit(
                    D0_2(
                        pageEvents,
                        RetryReceiver(fetcher, fetcher.e, false, 20),
                        SnapshotHintReceiver(7, generation.a)
                    )
                )
                Unit
            }
            6 -> {
                val collector = p1 as FlowCollector<Any?>
                val key = p2 as StoreKey
                val flow = (captured as StoreRegistry).storeFor(key).current().flow
                // Forwards every value of the current store flow for the key and suspends until
                // that flow completes.
                collector.emitAll(flow)
                Unit
            }
            7 -> {
                val strings = p1 as StringProvider
                val settings = p2 as RiderSettings
                val viewModel = captured as BookingExtendedViewModel
                // Waits only for the first emitted preferences value; the language code picks the
                // locale used to uppercase month names.
                val preferences = viewModel.preferencesRepository.observe().first()
                val loc = Locale(preferences.appLanguageCode)
                val args = viewModel.dialogArgs
                val months: Long
                val startMonth: LocalDate
                // With an end date, both parsed date-times are cut to the first of their month in
                // UTC. A start in one month and an end two months later gives 2 + 1 = 3 months.
                if (args.endDate != null) {
                    val startDate = LocalDateTime.parse(args.startDate).atOffset(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1)
                    val endDate = LocalDateTime.parse(args.endDate).atOffset(ZoneOffset.UTC).toLocalDate().withDayOfMonth(1)
                    startMonth = startDate
                    months = ChronoUnit.MONTHS.between(startDate, endDate) + 1L
                } else {
                    // Without an end date the range runs from the current month through the month
                    // reached after rentalCalendarMaxDays days. Adding 30 days late in a month
                    // crosses into the next, giving 1 + 1 = 2.
                    val now = SessionPrefs.calibratedNow(preferences).atOffset(ZoneOffset.UTC).toLocalDate()
                    val start = now.withDayOfMonth(1)
                    val maxDays = settings.rentalCalendarMaxDays.toLong()
                    val endDate = now.plusDays(maxDays).withDayOfMonth(1)
                    months = ChronoUnit.MONTHS.between(start, endDate) + 1L
                    startMonth = start
                }
                val m: Long
                // The calendar always shows at least two months. A range inside a single month
                // (months = 1) is widened to 2.
                if (months < 2L)
                    m = 2L
                else
                    m = months
                val calendarMonthList = ArrayList<CalendarMonth>()
                var i = 0L
                while (i < m) {
                    val calendarDate = startMonth.plusMonths(i)
                    val month = calendarDate.month
                    // Month names come from the string provider under keys built from the English
                    // enum name, so the key does not depend on the app locale.
                    val monthName = strings.getString("month." + month.name.lowercase(Locale("en")))
                        .uppercase(loc)
                    val year = calendarDate.year
                    // Month length follows the leap-year rule, so February gives 29 days in a leap
                    // year and 28 otherwise.
                    val numberOfDays = month.length(Year.isLeap(calendarDate.year.toLong()))
                    val monthNumber = calendarDate.monthValue
                    // calendarDate is always the first of its month, since startMonth is and
                    // plusMonths keeps day 1. The subtraction is therefore zero, and this is the
                    // weekday of day 1.
                    val firstDayOfMonth = calendarDate.minusDays(calendarDate.dayOfMonth.toLong() - 1).dayOfWeek
                    calendarMonthList.add(
                        CalendarMonth(
                            monthName,
                            year,
                            numberOfDays,
                            monthNumber,
                            firstDayOfMonth
                        )
                    )
                    i += 1
                }
                // The complete list is handed to the view model in one action after the loop, not
                // month by month.
                viewModel.runAction(null, ListActionFunction(calendarMonthList, 14))
                Unit
            }
            8 -> {
                val first = p1 as Triple<Any?, Any?, Any?>
                val second = p2 as Triple<Any?, Any?, Any?>
                val transform = captured as suspend (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?
                transform(first.first, first.second, first.third, second.first, second.second, second.third)
            }
            9 -> {
                val collector = p1 as FlowCollector<Any?>
                // The captured mapper is a plain, non-suspend function that turns p2 into a flow.
                // All of that flow's values are forwarded to the collector.
                val flow = (captured as (Any?) -> Any?).invoke(p2) as Flow<Any?>
                collector.emitAll(flow)
                Unit
            }
            10 -> {
                val data = p1 as AlertData
                val iconType = p2 as ResultUtils.Label.IconType
                // The request outcome becomes a Kotlin Result: success carries the value and
                // failure carries the error.
                when (val result = (captured as MappingFlow).request(data, iconType)) {
                    is RequestSuccess -> Result.success<Any?>(result.value)
                    is RequestFailure -> Result.failure<Any?>(result.error)
                }
            }
            11 -> {
                val collector = p1 as FlowCollector<Any?>
                // Applies the captured one-argument suspend transform to p2 and emits its single
                // result.
                collector.emit((captured as suspend (Any?) -> Any?)(p2))
                Unit
            }
            12 -> {
                val collector = p1 as FlowCollector<Any?>
                val arr = p2 as Array<Any?>
                // Same pattern as the six-value branch, but only the first three array entries are
                // read.
                collector.emit((captured as suspend (Any?, Any?, Any?) -> Any?)(arr[0], arr[1], arr[2]))
                Unit
            }
            13 -> {
                val collector = p1 as FlowCollector<Any?>
                val arr = p2 as Array<Any?>
                collector.emit(
                    (captured as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)(arr[0], arr[1], arr[2], arr[3], arr[4])
                )
                Unit
            }
            else -> {
                val collector = p1 as FlowCollector<Any?>
                val arr = p2 as Array<Any?>
                // Default branch: spreads the first two array entries into the captured
                // two-argument transform and emits the result.
                collector.emit((captured as suspend (Any?, Any?) -> Any?)(arr[0], arr[1]))
                Unit
            }
        }
    }
}
