/*
 * Shows AccountScreen on a ProfileViewModel wired to a SignedInRider. It checks that the rider's
 * e-mail and name load and that two profile rows navigate. Settings and localization are built on
 * the rider's AppService API. The view model's events go to rider.navigation, where nextCommand
 * hands out the sent commands one at a time, in order.
 */
package app.ui2

import android.os.Looper
import androidx.activity.ComponentActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.NavigateToCommand
import app.profile.ProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider

/** The profile screen (profileRoute) on its view model against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    /**
     * Owns the server, context, scope and channels the test uses. tearDown closes it after each
     * test.
     */
    private val rider = SignedInRider()

    @After
    fun tearDown() = rider.close()

    @Test
    fun showsTheRiderAndItsRowsOpenTheirRoutes() {
        // The settings manager runs on the rider's scope rather than one of its own.
        val settings = AppSettingsManager(rider.api(AppService::class.java), rider.context).also { it.scope = rider.scope }
        val viewModel = ProfileViewModel(settings, rider.requestHolder(), rider.users, LocalizationManager(rider.api(AppService::class.java)))
        viewModel.eventChannel = rider.navigation
        compose.setContent { AccountScreen(viewModel) }

        // The profile arrives over HTTP, so the test polls for the e-mail text for up to 60 s
        // instead of asserting at once.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("rider@example.com").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Rider").assertExists()
        // the server's settings offer marketing e-mails: the consent row shows
        compose.waitUntil(60_000) { compose.onAllNodesWithText("profile.marketing.checkbox").fetchSemanticsNodes().isNotEmpty() }

        // the rows ignore taps within 300 ms of the last one (of the clock's start, too)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Each row is scrolled to before the click. Each click is expected to send exactly one
        // command, which nextCommand then reads.
        compose.onNodeWithText("profile.option.legal.documents").performScrollTo().performClick()
        assertEquals("legalDocsRoute", (rider.nextCommand() as NavigateToCommand).route)
        compose.onNodeWithText("profile.option.logout").performScrollTo().performClick()
        assertEquals("logoutRoute", (rider.nextCommand() as NavigateToCommand).route)
    }
}
