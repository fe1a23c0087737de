/*
 * Loads the support screen's content through SupportClient against a stub server seeded with
 * support data for the rider's fleet. The client's supportFlow takes a lambda that builds the
 * request body, and a collector records every emitted response. Changing the captured area and
 * calling refresh must produce a second response for that area. The test checks the area list, the
 * selected area, the item types in order, and the web and call items' data.
 */
package support

import app.support2.SupportApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.SupportArea
import subscription.SignedInRider
import tormevan.rider.data.support.CallSupportScreenItem
import tormevan.rider.data.support.SupportScreenBody
import tormevan.rider.data.support.SupportScreenResponse
import tormevan.rider.data.support.WebSupportScreenItem

/**
 * The support screen's entries and areas, as the support client loads them (the screen's view
 * model, app.destination.RideUiStateFlow, hands it the body), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportClientTest {
    private lateinit var rider: SignedInRider

    @Before
    fun setUp() {
        rider = SignedInRider(listOf(SupportArea()))
        // Seeds the support area's demo content for the rider's fleet after the server has started
        // with SupportArea added.
        SupportArea.seedDemo(rider.state, rider.fleet)
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun loadsTheEntriesOfTheChosenAreaAndReloadsForAnother() = runBlocking {
        // The lambda captures area by reference, so setting it before refresh changes the body of
        // the next request.
        var area: Int? = null
        val client = SupportClient(rider.api(SupportApi::class.java), rider.session, Dispatchers.IO)
        val support = client.supportFlow { SupportScreenBody("SHARING", null, null, area, rider.fleet.id) }

        // the screen collects the entries while it shows
        val shown = java.util.Collections.synchronizedList(mutableListOf<SupportScreenResponse>())
        // Responses are added from an IO thread and read from the test's thread, hence the
        // synchronized list.
        val screen = launch(Dispatchers.IO) { support.dataState.collect { shown.add(it) } }
        // Polls every 20 ms; withTimeout ends the test with an exception after 60 seconds.
        withTimeout(60_000) { while (shown.isEmpty()) delay(20) }
        val first = shown[0]

        assertEquals(listOf("City center", "Airport"), first.areas.map { it.title })
        // The first request sends a null area, and the response selects the first area.
        assertEquals(first.areas[0].id, first.selectedAreaId)
        assertEquals(listOf("WEB", "WEB", "TUTORIAL", "CHAT", "EMAIL", "CALL"), first.items.map { it.type.label() })
        val help = first.items[0] as WebSupportScreenItem
        // The web item's URL is built on the stub server's own URL.
        assertEquals(rider.server.url() + "help/faq", help.data.url)
        assertEquals("+37100000001", (first.items.last() as CallSupportScreenItem).data.phone)

        // another area: the body is built again at the reload
        area = first.areas[1].id
        support.refresh()
        withTimeout(60_000) { while (shown.size < 2) delay(20) }
        val second = shown[1]
        // The collector never ends on its own, and runBlocking waits for its children, so it is
        // cancelled before the assertions.
        screen.cancel()
        assertEquals(area, second.selectedAreaId)
        assertEquals("+37100000002", (second.items.last() as CallSupportScreenItem).data.phone)
    }
}
