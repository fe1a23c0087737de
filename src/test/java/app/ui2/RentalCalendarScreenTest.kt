package app.ui2

import android.os.Looper
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.DispatchAdapter
import app.booking.BookingExtendedViewModel
import app.booking.DateSelected
import app.booking.RentVehicleViewState
import app.codec2.AreaAdapterHolder
import app.codec2.BadgeAdapterHolder
import app.codec2.ParkingLimitsAdapterHolder
import app.codec2.ReturnZoneIdsAdapterHolder
import app.codec2.VehicleTypesAdapterHolder
import app.codec2.WorkHoursAdapterHolder
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.multiplex.ErrorSink
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import converters.DefaultTypeConverter
import io.sentry.R0_2
import java.net.URLDecoder
import java.net.URLEncoder
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rental.RentalApi
import rental.RentalClient
import subscription.SignedInRider
import subscription.awaitUntil
import stubs.server.RentalArea
import stubs.server.ZonesArea
import tormevan.rider.data.rent.AvailableCarsResponseSuccess
import tormevan.rider.database.RiderAppDatabase

/**
 * The rental calendar screen (calendarRoute) against the stand-in server: the rider taps the first
 * and last day, picks the return time and confirms, and the dates go back to the rental map; a
 * range the server refuses goes nowhere and the rider is told why; an extension moves the booking's
 * return day on the server and tells the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RentalCalendarScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val rider = SignedInRider()
    private val first = LocalDate.now().plusDays(1)
    private val last = first.plusDays(2)
    private val effects = mutableListOf<Any?>()
    private lateinit var client: RentalClient

    @After
    fun tearDown() = rider.close()

    /** The calendar opened with [start] 10:00 - [end] 12:00 (an extension up to [limit]), once its days and times show. */
    private fun open(end: LocalDate = first, limit: LocalDate? = null, start: LocalDate = first) {
        val database = Room.inMemoryDatabaseBuilder(rider.context, RiderAppDatabase::class.java)
            .addTypeConverter(AreaAdapterHolder(rider.moshi)).addTypeConverter(VehicleTypesAdapterHolder(rider.moshi))
            .addTypeConverter(BadgeAdapterHolder(rider.moshi)).addTypeConverter(ReturnZoneIdsAdapterHolder(rider.moshi))
            .addTypeConverter(WorkHoursAdapterHolder(rider.moshi)).addTypeConverter(DefaultTypeConverter(0))
            .addTypeConverter(ParkingLimitsAdapterHolder(rider.moshi)).allowMainThreadQueries().build()
        val client = RentalClient(rider.api(RentalApi::class.java), rider.session, Dispatchers.IO, rider.moshi, database.zoneDao(), rider.preferences)
        val max = limit?.let { "\"rentalMaxExtensionDate\":\"${it}T23:00\"," } ?: ""
        val args = "{$max\"startDate\":\"${start}T10:00\",\"endDate\":\"${end}T12:00\"}"
        val viewModel = BookingExtendedViewModel(
            SavedStateHandle(mapOf("argumentPlaceholder" to URLEncoder.encode(args, "utf-8"))),
            LocalizationManager(rider.api(AppService::class.java)),
            AppSettingsManager(rider.api(AppService::class.java), rider.context).also { it.scope = rider.scope },
            rider.preferences, client, DispatchAdapter(4, ErrorSink(1, R0_2(1, rider.users, rider.navigation), rider.navigation)),
        ).also { it.eventChannel = rider.navigation }
        this.client = client
        compose.setContent { RentalCalendarScreen(viewModel) { effects += it } }
        awaitUntil("the times") { runCatching { compose.onNodeWithText("12:00").assertExists() }.isSuccess }
        // the times show with the settings; the days come from the view model's own loads, which may end later
        awaitUntil("the days") { (viewModel.uiState.value as RentVehicleViewState).let { it.months.isNotEmpty() && it.maxDay != null } }
    }

    /** The first cell of [date]'s day number that takes a tap, scrolled into view (its month may be below the calendar's fold). */
    private fun dayCell(date: LocalDate): SemanticsNodeInteraction {
        val cell = hasText(date.dayOfMonth.toString()) and hasClickAction()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(cell)
        return compose.onAllNodes(cell).onFirst()
    }

    private fun tapDay(date: LocalDate) = dayCell(date).performClick()

    /** Taps the confirm button (it ignores taps in the first 300 ms of the device clock: its throttle). */
    private fun confirm() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("rent.calendar.confirm").performClick()
    }

    private fun pickReturnTime(from: String, to: String) {
        compose.onNodeWithText(from).performClick()
        compose.onNodeWithText(to).performScrollTo().performClick()
    }

    @Test
    fun theChosenDaysAndTimesGoBackToTheRentalMap() {
        open()
        tapDay(first)
        tapDay(last)
        pickReturnTime("12:00", "15:30")
        confirm()

        awaitUntil("the chosen dates") { effects.isNotEmpty() }
        assertEquals(listOf(DateSelected("${first}T10:00:00", "${last}T15:30:00")), effects)
    }

    @Test
    fun aRangeTheServerRefusesIsShownAndNotHandedBack() {
        open()
        tapDay(first)
        tapDay(first)
        pickReturnTime("12:00", "10:30")
        confirm()

        val dialog = rider.nextCommand() as NavigateToCommand
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("A rental lasts at least 60 minutes"))
        assertEquals(emptyList<Any?>(), effects)
    }

    @Test
    fun anExtensionMovesTheReturnOfTheBookingAndTellsTheHomeScreen() {
        val fleet = RentalArea.seedDemo(rider.state).also { rider.account.rentalFleetIds.add(it.id) }
        rider.account.creditCardSaved = true
        open(last, last.plusDays(5))
        val zones = ZonesArea.zones(rider.state).of(fleet.id, ZonesArea.RENTAL)
        runBlocking {
            val car = (client.fetchAvailableCars(zones[0].id, zones[1].id, "${first}T10:00", "${last}T12:00", fleet.id) as AvailableCarsResponseSuccess).cars[0]
            client.bookVehicle(zones[0].id, zones[1].id, "${first}T10:00", "${last}T12:00", car.id, emptyList(), "card-1", null, fleet.id)
        }
        tapDay(last.plusDays(2))
        confirm()

        val close = rider.nextCommand() as PopBackStackUpToCommand
        assertEquals("BookingExtendedCalendarResult", close.result!!.key)
        // as the first commit's extension result: the server's message as the title under a 🎉, not dismissible
        val dialog = URLDecoder.decode((rider.nextCommand() as NavigateToCommand).route, "utf-8")
        assertTrue(dialog, dialog.contains("\"title\":\"Your booking now ends at"))
        assertTrue(dialog, dialog.contains("\"text\":\"\uD83C\uDF89\""))
        assertTrue(dialog, dialog.contains("\"dismissible\":false"))
        assertEquals(last.plusDays(2).atTime(12, 0), RentalArea.rentals(rider.state).bookingOf(rider.account.id).returnAt)
        assertEquals(emptyList<Any?>(), effects)
    }

    @Test
    fun theDaysOfAShortLastWeekStayUnderTheirWeekdays() {
        // a booking that started in a month whose last week holds fewer than seven days (it does not end on a Sunday)
        val today = LocalDate.now()
        val month = generateSequence(today.withDayOfMonth(1)) { it.minusMonths(1) }
            .first { it.withDayOfMonth(it.lengthOfMonth()).dayOfWeek != DayOfWeek.SUNDAY }
        open(today.plusDays(1), today.plusDays(5), start = month)
        val last = month.lengthOfMonth()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(last.toString()))

        // the month's last day is in the column of the day a week before it
        fun centre(day: Int) = compose.onAllNodes(hasText(day.toString())).onFirst().getBoundsInRoot().let { (it.left + it.right) / 2 }
        assertEquals(centre(last - 7).value, centre(last).value, 0.5f)
    }

    @Test
    fun anExtensionOfABookingThatHasStartedOffersNoDayBeforeToday() {
        val today = LocalDate.now()
        open(today.plusDays(1), today.plusDays(5), start = today.minusDays(2))

        // (the calendar opens at the start's month, which holds yesterday unless today is the 2nd)
        val yesterday = hasText(today.minusDays(1).dayOfMonth.toString()) and hasClickAction()
        compose.onAllNodes(yesterday).assertCountEquals(0)
        dayCell(today.plusDays(3)).assertExists()
        compose.onAllNodes(hasText(today.plusDays(3).dayOfMonth.toString()) and hasClickAction()).assertCountEquals(1)
    }
}
