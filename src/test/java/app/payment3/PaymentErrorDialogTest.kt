/*
 * Renders PaymentErrorDialog with a view model wired to a fresh NavigationChannel, clicks its OK
 * button by its text, and reads the first command the channel emits. That command must pop the
 * back stack up to and including paymentErrorRoute. The fixture is closed after each test.
 */
package app.payment3

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.calendar.preview.FeatureViewModel
import app.init.AppService
import app.init.LocalizationManager
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.payment2.PaymentsFixture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dialog after a failed card payment closes itself from its button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentErrorDialogTest {
    @get:Rule
    val compose = createComposeRule()
    private val fixture = PaymentsFixture()

    @After
    fun tearDown() = fixture.close()

    @Test
    fun okClosesTheDialog() = runBlocking {
        val navigation = NavigationChannel()
        compose.setContent { PaymentErrorDialog(FeatureViewModel(LocalizationManager(fixture.api(AppService::class.java)), navigation)) }

        compose.onNodeWithText("alert.ok").performClick()

        // first() suspends until a command is sent; the timeout bounds the wait, and the cast
        // fails the test if the command is of another type.
        val command = withTimeout(60_000) { navigation.commands.first() } as PopBackStackUpToCommand
        assertEquals("paymentErrorRoute" to true, command.route to command.inclusive)
    }
}
