/*
 * Drives SearchToolbar from a real SearchViewModel. The model's phrase and results flows are
 * collected as state, and its change and clear handlers are passed as references. The test then
 * types into the only text field and checks both what the screen shows and what the model's
 * results hold. Each emission of the model's flows recomposes the toolbar, so the typed phrase
 * reaches the list with no manual refresh.
 */
package app.camera.compose

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.country.CountryCode
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.search.SearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The sign-in's country search: the typed dial code narrows the list, a tap picks the country. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun typingNarrowsTheCountriesAndATapPicksOne() {
        // Each test builds its own model from a new PreferencesStore and NavigationChannel, so one
        // test's phrase never leaks into the other.
        val search = SearchViewModel(PreferencesStore(), NavigationChannel())
        var picked: CountryCode? = null
        compose.setContent {
            val phrase by search.searchPhrase.collectAsState()
            val results by search.results.collectAsState()
            // The trailing lambda gets a result pair, and only its first element, the CountryCode,
            // is recorded.
            SearchToolbar({}, phrase, search::onSearchPhraseChange, search::clearSearchPhrase, results) { picked = it.first }
        }
        compose.onNode(hasSetTextAction()).performTextInput("+371")
        compose.onNodeWithText("Latvia").performClick()
        assertEquals(CountryCode.LV, picked)
        // After the tap the model still holds exactly one result, so "+371" matched Latvia and
        // nothing else.
        assertEquals(listOf(CountryCode.LV), search.results.value.map { it.first })
    }

    @Test
    fun aDialCodeMatchesAnywhereInTheCode() {
        val search = SearchViewModel(PreferencesStore(), NavigationChannel())
        compose.setContent {
            val phrase by search.searchPhrase.collectAsState()
            val results by search.results.collectAsState()
            SearchToolbar({}, phrase, search::onSearchPhraseChange, search::clearSearchPhrase, results) {}
        }
        compose.onNode(hasSetTextAction()).performTextInput("+71")
        // The results flow is read directly below, outside the composition, so the typed phrase
        // must first settle.
        compose.waitForIdle()
        // Only membership is checked: other countries may match "+71" too.
        assertEquals(true, CountryCode.LV in search.results.value.map { it.first })
        compose.onNodeWithText("Latvia").assertExists()
    }
}
