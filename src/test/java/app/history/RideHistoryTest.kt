/*
 * Drives RideHistoryListViewModel and RideHistoryDetailsViewModel over a TaxiTestRig without any
 * UI. The list's paging flow is collected into a PagingDataPresenter on a test-owned scope, so its
 * size and snapshot show what a lazy list would. Tests poll with the rig's waitFor. The details
 * view model loads a ride into routeState. An invoice download ends in either a
 * StartActivityCommand for a saved PDF or a NavigateToCommand to the error route. Rides are made
 * by requesting them and letting the rig's clock run.
 */
package app.history

import android.content.Context
import android.content.Intent
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.invoice.ui.RideHistoryDetailsViewModel
import app.navigation3.NavigateToCommand
import app.navigation3.StartActivityCommand
import app.taxi.TaxiTestRig
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.HistoryArea
import tormevan.app.ui.screens.ridehistorydetails.RideHistoryDetailsArgs
import tormevan.app.ui.screens.ridehistorylist.RideHistoryListArgs
import tormevan.rider.data.ridehistory.RideHistory

/**
 * The ride history through its view models against the stand-in server: the list of one kind of
 * ride, page by page, a ride's details opened from the list, and its invoice downloaded to a file
 * and handed to a PDF viewer; an invoice that is not the rider's is refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RideHistoryTest {
    private lateinit var rig: TaxiTestRig
    /**
     * Hosts the collectors and the settings manager; tearDown cancels it before the rig closes.
     */
    private val screen = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @Before
    fun setUp() {
        rig = TaxiTestRig()
    }

    @After
    fun tearDown() {
        screen.cancel()
        rig.close()
    }

    /**
     * Lazy, so it is built only after setUp has assigned rig; one instance serves every screen in
     * a test.
     */
    private val localization by lazy { LocalizationManager(rig.api(AppService::class.java)) }

    private fun listScreen(flow: String): RideHistoryListViewModel {
        val settings = AppSettingsManager(rig.api(AppService::class.java), ApplicationProvider.getApplicationContext())
        settings.scope = screen
        return RideHistoryListViewModel(rig.savedState(RideHistoryListArgs(flow)), rig.downloader, localization, rig.navigation, settings)
    }

    /** The rides the list shows, as a lazy list would present them. */
    private fun presented(viewModel: RideHistoryListViewModel): PagingDataPresenter<RideHistory> {
        // Events are ignored on an Unconfined dispatcher; the presenter is only read through size,
        // get and snapshot.
        val presenter = object : PagingDataPresenter<RideHistory>(Dispatchers.Unconfined) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<RideHistory>) {}
        }
        screen.launch {
            @Suppress("UNCHECKED_CAST")
            viewModel.pagingData.collectLatest { presenter.collectFrom(it as PagingData<RideHistory>) }
        }
        return presenter
    }

    private fun waitFor(what: () -> Boolean) = rig.waitFor(done = what)

    private fun endedTaxiRide(from: String, to: String): Int {
        val id = rig.requestRide(from, to)
        rig.pass(3600)
        return id
    }

    private fun detailsScreen(args: RideHistoryDetailsArgs) =
        RideHistoryDetailsViewModel(rig.savedState(args), rig.downloader, rig.navigation, localization, rig.requests, null)

    @Test
    fun listsTheEndedRidesNewestFirstAndOpensTheDetailsOfOne() {
        endedTaxiRide("Central Station", "Airport")
        endedTaxiRide("Old Town Hall Square", "Central Market")
        rig.requestRide("Central Station", "Freedom Monument") // under way: not in the history yet

        val list = presented(listScreen("TAXI"))
        waitFor { list.size == 2 }
        // The second ride ended comes first in the list.
        assertEquals(listOf("Old Town Hall Square → Central Market", "Central Station → Airport"), list.snapshot().items.map { it.info })

        // A second list view model handles the click; its command still arrives on the rig's
        // navigation channel.
        listScreen("TAXI").onRideHistoryItemClick(list.snapshot().items[0])
        val open = rig.nextCommand() as NavigateToCommand
        assertTrue(open.route.startsWith("rideHistoryDetailsRoute/"))
        // Everything after the first slash is the URL-encoded args JSON.
        val json = URLDecoder.decode(open.route.substringAfter('/'), "utf-8")
        val args = rig.moshi.adapter(RideHistoryDetailsArgs::class.java).fromJson(json)!!
        assertEquals(RideHistoryDetailsArgs(list.snapshot().items[0].id, "TAXI"), args)

        val details = detailsScreen(args)
        // routeState is collected only until it holds a value; the collector is then cancelled,
        // and the value read afterwards is the last one held.
        val shown = screen.launch { details.routeState.collect {} }
        waitFor { details.routeState.value != null }
        shown.cancel()
        val ride = details.routeState.value as RideHistory
        assertEquals("Old Town Hall Square → Central Market", ride.info)
        assertEquals(2, ride.waypoints.size)
        assertTrue(ride.driverInfo!!.isNotEmpty())
        assertTrue(ride.invoiceUrl!!.endsWith("/user/history/invoice/${ride.id}"))
    }

    @Test
    fun withTheServerOutOfReachTheListShowsNoRidesAndTheAppGoesOn() {
        // The server is closed before the list exists, so every request the list makes fails.
        rig.server.close()
        // what would end the app: an error no one catches on the main thread (the list's paging runs there)
        val uncaught = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val appHandler = thread.uncaughtExceptionHandler
        // Uncaught errors on this thread are recorded instead of reaching the app's handler, which
        // finally restores even if the wait throws.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        val list = try {
            presented(listScreen("TAXI")).also {
                // There is no state to wait for, so this just lets two seconds pass through the
                // rig's waitFor.
                val tried = System.currentTimeMillis() + 2000
                waitFor { System.currentTimeMillis() > tried }
            }
        } finally {
            thread.uncaughtExceptionHandler = appHandler
        }
        assertEquals(emptyList<Throwable>(), uncaught)
        assertEquals(0, list.size)
    }

    @Test
    fun theListLoadsTheNextPageAsTheRiderScrolls() {
        rig.account.balanceCents = 100_000
        repeat(12) { endedTaxiRide("Central Station", "Airport") }
        endedTaxiRide("Old Town Hall Square", "Central Market")

        val list = presented(listScreen("TAXI"))
        // The first load holds HistoryArea.PAGE_SIZE rides, newest first.
        waitFor { list.size == HistoryArea.PAGE_SIZE }
        assertEquals("Old Town Hall Square → Central Market", list.snapshot().items[0].info)
        // reading the last rides shown asks for the next page
        list[list.size - 1]
        waitFor { list.size == 13 }
        // All 13 ids are distinct, so the second page repeats none of the first.
        assertEquals(13, list.snapshot().items.map { it.id }.toSet().size)
        // the sharing history of the same rider is empty
        val sharing = presented(listScreen("SHARING"))
        // An empty list gives no size change to wait for, so the wait is on the refresh load state
        // reaching NotLoading.
        waitFor { sharing.loadStateFlow.value?.refresh is androidx.paging.LoadState.NotLoading }
        assertEquals(0, sharing.size)
    }

    @Test
    fun downloadsTheInvoiceToAFileAndOpensItInAViewer() {
        endedTaxiRide("Central Station", "Airport")
        // single throws unless exactly one taxi ride is on the first page.
        val ride = runBlocking { rig.api(app.rides.history.RideHistoryApi::class.java).fetchHistoryPage(0, "TAXI").rideHistory.single() }
        val details = detailsScreen(RideHistoryDetailsArgs(ride.id, "TAXI"))

        details.onDownloadInvoiceButtonClick(ride.invoiceUrl!!)

        val open = rig.nextCommand() as StartActivityCommand
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The invoice is written to tmp/Invoice.pdf in the app's files directory; its text starts
        // with the PDF header and contains the total in EUR.
        val file = File(context.filesDir, "tmp/Invoice.pdf")
        assertTrue(file.readText(Charsets.US_ASCII).startsWith("%PDF-"))
        assertTrue(file.readText(Charsets.US_ASCII).contains("Total: EUR "))
        // The command holds a factory; called with a context, it yields a VIEW intent whose data
        // is a content URI.
        val intent = open.intentFactory(context) as Intent
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        // The loading flag returns to false once the download has finished.
        waitFor { details.loadingFlow.value == false }
    }

    @Test
    fun anInvoiceOfAnotherRiderIsRefusedAndShownAsAnError() {
        endedTaxiRide("Central Station", "Airport")
        val ride = runBlocking { rig.api(app.rides.history.RideHistoryApi::class.java).fetchHistoryPage(0, "TAXI").rideHistory.single() }
        // A second account is created and its session token saved in preferences, so the download
        // request is made as that account.
        val other = rig.state.createAccount("+37120000002", null, "Other", "en")
        rig.state.accountForToken(rig.state.openSession(other.id))
        runBlocking { rig.preferences.saveAccessToken(rig.state.openSession(other.id)) }
        val details = detailsScreen(RideHistoryDetailsArgs(ride.id, "TAXI"))

        details.onDownloadInvoiceButtonClick(ride.invoiceUrl!!)

        val dialog = rig.nextCommand() as NavigateToCommand
        assertTrue(dialog.route, dialog.route.startsWith("apiErrorRoute/"))
        waitFor { details.loadingFlow.value == false }
        // The refused download leaves no file behind.
        assertFalse(File(ApplicationProvider.getApplicationContext<Context>().filesDir, "tmp/Invoice.pdf").exists())
    }
}
