package support

import app.support2.SupportApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.async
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
        rider = SignedInRider()
        SupportArea.seedDemo(rider.state, rider.fleet)
    }

    @After
    fun tearDown() = rider.close()

    @Test
    fun loadsTheEntriesOfTheChosenAreaAndReloadsForAnother() = runBlocking {
        var area: Int? = null
        val client = SupportClient(rider.api(SupportApi::class.java), rider.session, Dispatchers.IO)
        val support = client.supportFlow { SupportScreenBody("SHARING", null, null, area, rider.fleet.id) }

        try { rider.api(SupportApi::class.java).submitSupportMessage(SupportScreenBody("SHARING", null, null, area, rider.fleet.id)) } catch (e: Exception) { println("DEBUG " + e + " " + (e as? retrofit2.HttpException)?.response()?.errorBody()?.string()); e.printStackTrace() }
        println("DEBUG " + rider.state.requestLog())
        support.errorHandler = { println("DEBUG handler " + it); it.printStackTrace() }
        val first = withTimeout(10_000) { support.dataState.first() }

        assertEquals(listOf("City center", "Airport"), first.areas.map { it.title })
        assertEquals(first.areas[0].id, first.selectedAreaId)
        assertEquals(listOf("WEB", "WEB", "TUTORIAL", "CHAT", "EMAIL", "CALL"), first.items.map { it.type.label() })
        val help = first.items[0] as WebSupportScreenItem
        assertEquals(rider.server.url() + "help/faq", help.data.url)
        assertEquals("+37100000001", (first.items.last() as CallSupportScreenItem).data.phone)

        // another area: the body is built again at the reload
        val next = async { withTimeout(10_000) { support.dataState.drop(1).first() } }
        area = first.areas[1].id
        support.refresh()
        val second: SupportScreenResponse = next.await()
        assertEquals(area, second.selectedAreaId)
        assertEquals("+37100000002", (second.items.last() as CallSupportScreenItem).data.phone)
    }
}
