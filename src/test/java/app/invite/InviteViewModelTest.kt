/*
 * Tests the invite screen and its view model under Robolectric against the server state held by
 * SignedInRider. Texts reach the screen in four steps: they are put into the server's text table
 * for "EN", a LocalizationManager is refreshed from the server, the first emitted translations are
 * taken, and those go to the stateless screen content. The share, message and email actions are
 * checked by unwrapping each StartActivityCommand into the Intent it builds. A server setting that
 * turns referrals off makes both buttons send nothing.
 */
package app.invite

import state.InviteState
import screens.InviteScreenContent
import org.junit.Rule
import kotlinx.coroutines.flow.first
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.junit4.createComposeRule
import android.content.Intent
import analytics.AppRouter
import app.init.AppService
import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.navigation3.StartActivityCommand
import dao.AppDao
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.AppStartArea
import subscription.SignedInRider

/** The invite screen's view model (sharePromoCodeRoute): sharing the rider's invite code and link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InviteViewModelTest {
    @get:Rule
    val compose = createComposeRule()
    private val rider = SignedInRider()

    /**
     * The default localization is never refreshed, so intents built with it carry the text keys
     * themselves, which theMessageAndEmailButtonsStartAMessageAndAnEmail asserts.
     */
    private fun viewModel(localization: LocalizationManager = LocalizationManager(rider.api(AppService::class.java))): InviteViewModel {
        // The user info is loaded first so the view model works with a loaded account.
        runBlocking { rider.users.getUserInfo() }
        // The settings manager runs on the rider's scope and reads the server's settings, where
        // withReferralsOffTheButtonsStartNothing sets is_referral_enabled.
        val settings = AppSettingsManager(rider.api(AppService::class.java), rider.context).also { it.scope = rider.scope }
        return InviteViewModel(localization, AppRouter(), rider.users, settings, rider.navigation)
    }

    /** The app's texts downloaded from the server. */
    private fun texts(): LocalizationManager = LocalizationManager(rider.api(AppService::class.java)).also {
        it.scope = rider.scope
        it.localStore = rider.preferences
        // Inserts and syncs are dropped, so no database is needed for the texts.
        it.cache = object : AppDao {
            override suspend fun insert(localization: List<Pair<String, String>>) {}
            override suspend fun syncData(localization: List<Pair<String, String>>) {}
        }
        // The refresh must report success for "EN"; otherwise the test stops here rather than
        // later on a missing text.
        assertTrue(runBlocking { it.refreshLocalization("EN", null) })
    }

    /** The intent the next command starts. */
    private fun nextIntent(): Intent = (rider.nextCommand() as StartActivityCommand).intentFactory(rider.context) as Intent

    @After
    fun tearDown() = rider.close()

    @Test
    fun theScreenShowsTheServersShareTexts() {
        val shown = mapOf("share.title" to "Invite your friends", "share.description" to "You both get a free ride",
            "share.additional.info" to "The ride is credited after their first ride")
        // Every text is stored before texts() refreshes, so the single refresh picks them all up.
        shown.forEach { (key, text) -> AppStartArea.texts(rider.state).put("EN", "English", key, text) }
        val strings = runBlocking { texts().translations().first() }
        // Only the stateless content is rendered, with the downloaded strings; the lambdas are
        // empty callbacks.
        compose.setContent { InviteScreenContent(InviteState.of(strings), {}, rider.account.referralCode, {}, {}, {}, {}) }
        shown.values.forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun sharingOffersTheInviteTextToTheAppsThatSendText() {
        AppStartArea.texts(rider.state).put("EN", "English", "share.other.option", "Ride with my code %s: %s")
        // The template is filled with the referral code and then the link; only a non-empty
        // remainder after the code is checked, since the link is built by the view model.
        runBlocking { viewModel(texts()).shareInvite() }
        val chooser = nextIntent()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // the text carries the rider's invite code and link
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Ride with my code ${rider.account.referralCode}: ") && text.length > "Ride with my code ${rider.account.referralCode}: ".length)
    }

    @Test
    fun theMessageAndEmailButtonsStartAMessageAndAnEmail() {
        val viewModel = viewModel()
        runBlocking { viewModel.onInviteClick() }
        val message = nextIntent()
        assertEquals(Intent.ACTION_SENDTO, message.action)
        // The URI names no recipient; the body travels in the sms_body extra.
        assertEquals("smsto:", message.dataString)
        assertEquals("share.other.option", message.getStringExtra("sms_body"))

        runBlocking { viewModel.onInviteFriendsClick() }
        val email = nextIntent()
        assertEquals("mailto:", email.dataString)
        assertEquals("share.title", email.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("share.other.option", email.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun withReferralsOffTheButtonsStartNothing() {
        // Set before viewModel() builds the settings manager that reads it.
        AppStartArea.settings(rider.state).values["is_referral_enabled"] = false
        val viewModel = viewModel()
        runBlocking {
            viewModel.onInviteClick()
            viewModel.onInviteFriendsClick()
        }
        // The assertion message prints any commands that were sent.
        assertTrue(rider.commands.toString(), rider.commands.isEmpty())
    }
}
