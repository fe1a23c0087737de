package app.ui2

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.material.Text
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import support.MessageType
import tormevan.app.support.SupportActionHandler
import tormevan.rider.data.subscription.Area
import com.google.firebase.crashlytics.FirebaseCrashlytics
import tormevan.rider.data.support.CallSupportScreenItem
import tormevan.rider.data.support.CallTypeData
import tormevan.rider.data.support.EmailSupportScreenItem
import tormevan.rider.data.support.EmailTypeData
import tormevan.rider.data.support.ChatSupportScreenItem
import tormevan.rider.data.support.SupportScreenResponse
import tormevan.rider.data.support.WebSupportScreenItem
import tormevan.rider.data.support.WebTypeData

/** The support screen: its entries and area, and where a tap on them leads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportScreenTest {
    /**
     * An activity rule is used because the test reads the intents that this activity started and
     * sets how its application resolves them.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsTheEntriesOfTheAreaAndOpensTheAreaSheetAndAHelpPage() {
        // The entries cover an http page, a tg: messenger link, an email and a phone call, so
        // every tap path is reached once.
        val response = SupportScreenResponse(
            listOf(
                WebSupportScreenItem("Questions and answers", "faq", "zz", MessageType.Web, WebTypeData("http://help.example/faq", "FAQ")),
                WebSupportScreenItem("Write to us", "telegram", "zz", MessageType.Web, WebTypeData("tg://resolve?domain=help", "Telegram")),
                EmailSupportScreenItem("Mail us", "mail", "zz", MessageType.Email, EmailTypeData("help@example.org")),
                CallSupportScreenItem("Call us", "call", "zz", MessageType.Call, CallTypeData("+37100000000")),
            ),
            listOf(Area(1, "City center"), Area(2, "Airport")),
            1,
        )
        // The controller made in the composition is kept here, so the test can read the current
        // route and pop back outside composition.
        lateinit var nav: NavHostController
        var back = false
        compose.setContent {
            nav = rememberNavController()
            val context = LocalContext.current
            // Each extra destination just shows a word, since the test only checks that the route
            // was reached.
            NavHost(nav, "supportRoute/{argumentPlaceholder}") {
                composable("supportRoute/{argumentPlaceholder}") {
                    // The area callback runs the handler's selectArea, which the test expects to
                    // open supportSelectAreaRoute.
                    SupportScreenContent({ back = true }, response, { SupportActionHandler(15, nav, context).selectArea() }, true, 2,
                        SupportActionHandler(15, nav, context))
                }
                composable("supportSelectAreaRoute") { Text("areas") }
                composable("webViewRoute/{argumentPlaceholder}") { Text("page") }
            }
        }
        compose.onNodeWithText("support.title").assertExists()
        // The area row shows "Airport", and tapping it calls the area callback.
        compose.onNodeWithText("Airport").performClick()
        compose.waitForIdle()
        assertEquals("supportSelectAreaRoute", nav.currentDestination?.route)

        // Popping goes through the UI thread because the NavController is driven from the main
        // thread.
        compose.runOnUiThread { nav.popBackStack() }
        compose.onNodeWithText("Questions and answers").performClick()
        compose.waitForIdle()
        // An http link opens the app's own web page route.
        assertEquals("webViewRoute/{argumentPlaceholder}", nav.currentDestination?.route)
        compose.runOnUiThread { nav.popBackStack() }
        // a messenger's link opens the messenger, not the in-app web page
        compose.onNodeWithText("Write to us").performClick()
        compose.waitForIdle()
        // nextStartedActivity also consumes the intent, so later checks are not confused by it.
        val messenger = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, messenger?.action)
        assertEquals("tg://resolve?domain=help", messenger?.dataString)
        assertEquals("supportRoute/{argumentPlaceholder}", nav.currentDestination?.route)
        // with no app to mail or dial, the entry is reported to the crash reports and the screen stays
        shadowOf(compose.activity.application).checkActivities(true)
        compose.onNodeWithText("Mail us").performClick()
        compose.waitForIdle()
        // The exception message holds the intent's action, so "SENDTO", "DIAL" and "VIEW" tell the
        // three failed taps apart.
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.any { it is ActivityNotFoundException && "SENDTO" in it.message.orEmpty() })
        compose.onNodeWithText("Call us").performClick()
        compose.waitForIdle()
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.any { it is ActivityNotFoundException && "DIAL" in it.message.orEmpty() })
        // and so with no messenger installed
        compose.onNodeWithText("Write to us").performClick()
        compose.waitForIdle()
        assertTrue(FirebaseCrashlytics.getInstance().recordedExceptions.any { it is ActivityNotFoundException && "VIEW" in it.message.orEmpty() })
        // Even after three failed intents the screen stays on the support route.
        assertEquals("supportRoute/{argumentPlaceholder}", nav.currentDestination?.route)
        // The back button is found by its content description and calls the first callback.
        compose.onNodeWithContentDescription("back").performClick()
        assertTrue(back)
    }

    @Test
    fun theChatEntryIsLeftOutWhileNoChatIsConfiguredAndTheAreaRowWhileNoAreaIsChosen() {
        // neither chat is configured in this build (ChatFlags, ChatEngineConfig), and the answer has areas but
        // names none as chosen: as the first commit's support list, neither the chat entry nor the area row shows
        show(SupportScreenResponse(
            listOf(
                ChatSupportScreenItem("Chat with us", "chat", "zz", MessageType.Chat),
                WebSupportScreenItem("Questions and answers", "faq", "zz", MessageType.Web, WebTypeData("http://help.example/faq", "FAQ")),
            ),
            listOf(Area(1, "City center"), Area(2, "Airport")),
            null,
        ))
        compose.onNodeWithText("Questions and answers").assertExists()
        compose.onNodeWithText("Chat with us").assertDoesNotExist()
        // only the back button and the one entry take a tap: no area row
        compose.onAllNodes(hasClickAction()).assertCountEquals(2)
    }

    /**
     * show gives no chosen area and empty back and area callbacks, so only the response changes
     * between tests.
     */
    private fun show(response: SupportScreenResponse?) = compose.setContent {
        val context = LocalContext.current
        val nav = rememberNavController()
        SupportScreenContent({}, response, {}, true, null, SupportActionHandler(15, nav, context))
    }

    @Test
    fun whileTheAnswerLoadsTheScreenShowsItIsLoading() {
        // as the first commit's support screen: under the title, a loader until the answer comes
        show(null)
        // The title shows even before an answer exists.
        compose.onNodeWithText("support.title").assertExists()
        // An indeterminate progress bar is the only loader state being checked.
        compose.onNode(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).assertExists()
    }
}
