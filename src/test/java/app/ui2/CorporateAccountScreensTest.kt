/*
 * Renders CorporateAccountsScreen on a CorporatePaymentViewModel whose PaymentApi is a Fake
 * answering only listCorporateAccounts. It checks the shown accounts, the request made and the
 * navigation commands sent. Commands are read from a NavigationChannel one at a time with a 60 s
 * timeout. The SessionExpiry object counts how often the repository ends the session.
 */
package app.ui2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import app.navigation3.PopBackStackUpToCommand
import app.payment.ui.CorporatePaymentViewModel
import app.payment2.PaymentApi
import app.payment2.PaymentRepository
import app.rider.session.SessionExpiry
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import tormevan.rider.data.payment.CorporateAccount
import tormevan.rider.data.payment.CorporateAccountsBody
import tormevan.rider.data.payment.CorporateAccountsResponse

/** The corporate accounts list: what it shows from the server's answer and where its clicks lead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CorporateAccountScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val navigator = NavigationChannel()
    private var sessionEnds = 0
    /**
     * Each call of w bumps sessionEnds, which the 401 test expects to reach exactly 1.
     */
    private val session = object : SessionExpiry {
        override suspend fun w() { sessionEnds++ }
    }

    /**
     * The AppService fake has no answers, so any method the localization manager calls on it
     * throws UnsupportedOperationException. The Unconfined dispatcher runs repository work on the
     * calling thread. The tests expect the saved argument to yield the TAXI control flow seen in
     * the request and the routes.
     */
    private fun viewModel(api: PaymentApi) = CorporatePaymentViewModel(
        SavedStateHandle(mapOf("argumentPlaceholder" to "%7B%22controlFlow%22%3A%22TAXI%22%7D")),
        LocalizationManager(fake<AppService>().instance),
        navigator,
        PaymentRepository(api, session, Dispatchers.Unconfined),
    )

    /**
     * first suspends until a command is sent. withTimeout turns a missing command into a failure
     * after 60 s.
     */
    private fun nextCommand(): NavigationCommand = runBlocking { withTimeout(60_000) { navigator.commands.first() } }

    @Test
    fun listsTheAccountsOfTheRideKindAndOpensTheOneClicked() {
        val api = fake<PaymentApi>("listCorporateAccounts" to {
            // Account 7 carries a second text besides its name, account 9 only a name. The test
            // expects both of 7's texts on screen.
            CorporateAccountsResponse(listOf(CorporateAccount(7, "Acme travel", null, "Acme"), CorporateAccount(9, "Own company")))
        })
        compose.setContent { CorporateAccountsScreen(viewModel(api.instance)) }

        compose.onNodeWithText("Acme").assertExists()
        compose.onNodeWithText("Acme travel").assertExists()
        compose.onNodeWithText("Own company").performClick()

        // Exactly one listing request, with the control flow as its body. The Fake leaves the
        // continuation out of the recorded arguments.
        assertEquals(listOf("listCorporateAccounts" to listOf(CorporateAccountsBody("TAXI"))), api.calls)
        val command = nextCommand() as NavigateToCommand
        // The clicked account's id, 9, is added to the route's JSON argument next to the control
        // flow.
        assertEquals("""corporateAccountRoute/{"controlFlow":"TAXI","corporateAccountId":9}""", URLDecoder.decode(command.route, "utf-8"))
    }

    @Test
    fun addOpensAnEmptyAccountFormAndBackLeavesTheList() {
        val api = fake<PaymentApi>("listCorporateAccounts" to { CorporateAccountsResponse() })
        compose.setContent { CorporateAccountsScreen(viewModel(api.instance)) }

        compose.onNodeWithText("corporate.account.add").performClick()
        val add = nextCommand() as NavigateToCommand
        // Adding sends the same route without a corporateAccountId.
        assertEquals("""corporateAccountRoute/{"controlFlow":"TAXI"}""", URLDecoder.decode(add.route, "utf-8"))

        compose.onNodeWithContentDescription("back").performClick()
        val back = nextCommand() as PopBackStackUpToCommand
        // Back pops up to and including the list's own route.
        assertEquals(CorporatePaymentViewModel.ROUTE, back.route)
        assertTrue(back.inclusive)
    }

    @Test
    fun anExpiredSessionShowsNoListAndEndsTheSession() {
        val api = fake<PaymentApi>("listCorporateAccounts" to {
            throw HttpException(Response.error<Any>(401, "{}".toResponseBody(null)))
        })
        compose.setContent { CorporateAccountsScreen(viewModel(api.instance)) }
        // Lets the failed load settle before checking that the add button never appeared.
        compose.waitForIdle()

        compose.onNodeWithText("corporate.account.add").assertDoesNotExist()
        assertEquals(1, sessionEnds)
    }
}
