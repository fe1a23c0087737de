/*
 * Exercises the language picker dialog against the rider's server. picker() wires a
 * LocalizationManager, a ProfileRepository and the LanguageViewModel, and puts the view model into
 * a ViewModelStore under the default provider key. It then renders the dialog with that store as
 * its owner, so the dialog uses this very instance. Tests wait for the server's language list,
 * click through the dialog and read the navigation commands. Choosing another language saves it to
 * the account and loads its texts, keeping English closes without any PUT request, and an
 * unreachable server leads to the general error dialog.
 */
package app.language

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.camera.compose.LanguageSettings
import app.init.AppService
import app.init.LocalizationManager
import app.init.ProfileRepository
import app.navigation3.NavigateToCommand
import app.navigation3.PopBackStackUpToCommand
import dao.AppDao
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import subscription.SignedInRider
import subscription.awaitUntil

/** Changing the app's language in the language picker (changeLanguageRoute), against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguagePickerTest {
    @get:Rule
    val compose = createComposeRule()
    private val rider = SignedInRider()

    @After
    fun tearDown() = rider.close()

    /**
     * Returns the localization manager alongside the view model so tests can watch the texts it
     * loads.
     */
    private fun picker(): Pair<LanguageViewModel, LocalizationManager> {
        val appService = rider.api(AppService::class.java)
        val localization = LocalizationManager(appService).also {
            it.scope = rider.scope
            it.localStore = rider.preferences
            it.cache = object : AppDao {
                override suspend fun insert(localization: List<Pair<String, String>>) {}
                override suspend fun syncData(localization: List<Pair<String, String>>) {}
            }
        }
        val profiles = ProfileRepository(rider.context, appService, io.sentry.R0_2(1, rider.users, rider.navigation), Dispatchers.IO)
        val viewModel = LanguageViewModel(rider.preferences, localization, rider.navigation, profiles, rider.users, rider.requestHolder())
        // the dialog takes its view model from the screen's store (the graph's factory made it there)
        val store = ViewModelStore()
        // The default ViewModelProvider key is this prefix plus the canonical class name; under
        // any other key the dialog's lookup would miss this instance.
        store.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + LanguageViewModel::class.java.canonicalName, viewModel)
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        compose.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                LanguageSettings.LanguageSettingsDialog(null, currentComposer, 0)
            }
        }
        return viewModel to localization
    }

    @Test
    fun choosingAnotherLanguageSavesItAndLoadsItsTexts() {
        val (_, localization) = picker()

        // the list shows once the server's languages came
        compose.waitUntil(60_000) { compose.onAllNodesWithText("Deutsch").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Deutsch").performClick()
        // The save button's label is its key; the unmerged tree is searched because the text sits
        // inside the button's merged node.
        compose.waitUntil(60_000) { compose.onAllNodesWithText("profile.language.save", useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("profile.language.save", useUnmergedTree = true).performClick()

        assertEquals("changeLanguageRoute", (rider.nextCommand() as PopBackStackUpToCommand).route)
        // The server account now holds the language, compared in upper case so "de" and "DE" both
        // match.
        assertEquals("DE", rider.account.language.uppercase())
        // The texts load asynchronously after the save, so this polls until "splash.title" reads
        // the German text.
        awaitUntil("the German texts") { localization.observe().value.get("splash.title") == "Fahren" }
    }

    @Test
    fun theAppsOwnLanguageOnlyCloses() {
        picker()

        compose.waitUntil(60_000) { compose.onAllNodesWithText("English").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("English").assertExists()
        // English is the current language, so the dialog is only closed without saving.
        compose.onNodeWithText("profile.language.close").performClick()

        assertEquals("changeLanguageRoute", (rider.nextCommand() as PopBackStackUpToCommand).route)
        // No PUT in the request log shows nothing was saved on the server.
        assertTrue(rider.state.requestLog().none { it.startsWith("PUT") })
    }

    @Test
    fun languagesTheServerCannotBeReachedForShowTheGeneralError() {
        // The server is closed before the picker is built, so its language request fails.
        rider.server.close()
        picker()

        // generateSequence keeps calling nextCommand until a NavigateToCommand turns up, skipping
        // any other commands.
        val dialog = generateSequence { rider.nextCommand() }.filterIsInstance<NavigateToCommand>().first()
        // The error dialog's route carries its message URL-encoded, so it is decoded before
        // searching for the key.
        assertTrue(URLDecoder.decode(dialog.route, "utf-8").contains("general.error.message"))
    }
}
