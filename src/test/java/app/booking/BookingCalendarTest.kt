/*
 * Robolectric tests of BookingExtendedViewModel's calendar state for a signed-in rider. open()
 * builds an in-memory Room database with the app's type converters, a RentalClient over it, and
 * the view model from JSON args in its saved state. It then collects uiState as the screen would
 * and waits until months and maxDay are both filled. The tests compare the months and the start,
 * end, current and max days as (day-of-month text, YearMonth) pairs. Two tests first set
 * rental_max_calendar_days in the area settings to change how far the calendar reaches.
 */
package app.booking

import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.DispatchAdapter
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.codec2.AreaAdapterHolder
import app.codec2.BadgeAdapterHolder
import converters.DefaultTypeConverter
import app.codec2.ParkingLimitsAdapterHolder
import app.codec2.ReturnZoneIdsAdapterHolder
import app.codec2.VehicleTypesAdapterHolder
import app.codec2.WorkHoursAdapterHolder
import io.sentry.R0_2
import java.net.URLEncoder
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import app.multiplex.ErrorSink
import rental.RentalApi
import rental.RentalClient
import stubs.server.AppStartArea
import subscription.SignedInRider
import subscription.awaitUntil
import tormevan.rider.database.RiderAppDatabase

/** The rental calendar's view model (calendarRoute): the months and days it opens with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookingCalendarTest {
    /**
     * Holds the context, Moshi, APIs, session, preferences and scope that open() wires in, and is
     * closed after each test.
     */
    private val rider = SignedInRider()
    /**
     * Every date is relative to today, so the expected months shift with the day the tests run.
     */
    private val today = LocalDate.now()

    /** The calendar for a booking from [start] to [end], shown until it has its months and days. */
    private fun open(start: LocalDate, end: LocalDate, maxExtension: LocalDate?): RentVehicleViewState {
        // allowMainThreadQueries lets the zone DAO run on the test's main thread without Room
        // refusing it.
        val database = Room.inMemoryDatabaseBuilder(rider.context, RiderAppDatabase::class.java)
            .addTypeConverter(AreaAdapterHolder(rider.moshi)).addTypeConverter(VehicleTypesAdapterHolder(rider.moshi))
            .addTypeConverter(BadgeAdapterHolder(rider.moshi)).addTypeConverter(ReturnZoneIdsAdapterHolder(rider.moshi))
            .addTypeConverter(WorkHoursAdapterHolder(rider.moshi)).addTypeConverter(DefaultTypeConverter(0))
            .addTypeConverter(ParkingLimitsAdapterHolder(rider.moshi)).allowMainThreadQueries().build()
        val client = RentalClient(rider.api(RentalApi::class.java), rider.session, Dispatchers.IO, rider.moshi, database.zoneDao(), rider.preferences)
        // With a limit L, the JSON gains "rentalMaxExtensionDate":"LT10:00", followed by a comma.
        // With null this is an empty string, and the field is missing.
        val max = maxExtension?.let { "\"rentalMaxExtensionDate\":\"${it}T10:00\"," } ?: ""
        // For start S and end E the result is {"startDate":"ST10:00","endDate":"ET12:00"}, which
        // the view model reads URL-decoded from "argumentPlaceholder".
        val args = "{$max\"startDate\":\"${start}T10:00\",\"endDate\":\"${end}T12:00\"}"
        // AppSettingsManager gets the rider's scope, so the area settings the tests change are
        // loaded there.
        val viewModel = BookingExtendedViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(args, "utf-8"))),
            LocalizationManager(rider.api(AppService::class.java)),
            AppSettingsManager(rider.api(AppService::class.java), rider.context).also { it.scope = rider.scope },
            rider.preferences, client, DispatchAdapter(4, ErrorSink(1, R0_2(1, rider.users, rider.navigation), rider.navigation)),
        )
        // the screen collects the state while it shows
        rider.scope.launch(Dispatchers.Main) { viewModel.uiState.state.collect {} }
        // Reads the current value on each call, so later checks see newer states.
        val state = { viewModel.uiState.value as RentVehicleViewState }
        // awaitUntil waits, under this label, until both conditions hold; open() returns only
        // after that.
        awaitUntil("the months and days") { state().months.isNotEmpty() && state().maxDay != null }
        return state()
    }

    /**
     * The expected form of a date: day of month as text and its YearMonth. The state is only
     * checked for null, and a null state gives null.
     */
    private fun day(date: LocalDate, state: RentVehicleViewState?) = state?.let { date.dayOfMonth.toString() to YearMonth.of(date.year, date.month) }

    /**
     * Brings the state's (day text, CalendarMonth) pair into the same (text, YearMonth) form so
     * the pairs compare equal.
     */
    private fun Pair<String, app.calendar.ui.CalendarMonth>?.asDay() = this?.let { it.first to YearMonth.of(it.second.year, it.second.monthNumber) }

    @After
    fun tearDown() = rider.close()

    @Test
    fun anExtensionShowsTheMonthsUpToItsLimitWithTheBookedDays() {
        // Limit 45 days ahead, with a rental from today + 2 to today + 4.
        val limit = today.plusDays(45)
        val state = open(today.plusDays(2), today.plusDays(4), limit)
        val months = state.months.map { YearMonth.of(it.year, it.monthNumber) }
        // an extension's calendar starts at the month the rental started
        assertEquals(YearMonth.from(today.plusDays(2)), months.first())
        // The last month shown is the limit's month.
        assertEquals(YearMonth.from(limit), months.last())
        // Each month is the one after the previous, so no month is skipped.
        assertTrue(months.zipWithNext().all { (a, b) -> b == a.plusMonths(1) })
        // The first month's startDayOfWeek is the weekday of its first day.
        assertEquals(today.plusDays(2).withDayOfMonth(1).dayOfWeek, state.months.first().startDayOfWeek)
        assertEquals(day(today.plusDays(2), state), state.startDay.asDay())
        assertEquals(day(today.plusDays(4), state), state.endDay.asDay())
        // currentDay is today, and maxDay is the limit.
        assertEquals(day(today, state), state.currentDay.asDay())
        assertEquals(day(limit, state), state.maxDay.asDay())
    }

    @Test
    fun anExtensionOfARentalStartedLastMonthShowsThatMonthToo() {
        // The rental started a month ago, so its month lies in the past.
        val start = today.minusMonths(1)
        val state = open(start, today.plusDays(1), today.plusDays(20))
        // The past start month is still the first month shown.
        assertEquals(YearMonth.from(start), state.months.first().let { YearMonth.of(it.year, it.monthNumber) })
        assertEquals(day(start, state), state.startDay.asDay())
    }

    @Test
    fun aCalendarWithinOneMonthStillShowsTwoMonths() {
        // A setting of 0 days, with start and end today and no limit.
        AppStartArea.settings(rider.state).values["rental_max_calendar_days"] = 0
        val state = open(today, today, null)
        val months = state.months.map { YearMonth.of(it.year, it.monthNumber) }
        // Even so, the calendar has two months: this month and the next.
        assertEquals(listOf(YearMonth.from(today), YearMonth.from(today).plusMonths(1)), months)
    }

    @Test
    fun withoutALimitTheCalendarReachesAsFarAsTheSettingsAllow() {
        // No extension limit here, so maxDay comes from the setting: 70 gives today + 70.
        AppStartArea.settings(rider.state).values["rental_max_calendar_days"] = 70
        val state = open(today, today.plusDays(1), null)
        assertEquals(day(today.plusDays(70), state), state.maxDay.asDay())
        // The last month shown is the month of today + 70.
        assertEquals(YearMonth.from(today.plusDays(70)), state.months.last().let { YearMonth.of(it.year, it.monthNumber) })
    }
}
