package app.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.country.CountryCode
import app.navigation3.NavigationChannel
import app.navigation3.PopBackStackUpToCommand
import app.preferences.PreferencesStore
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The country search of the sign-in (chooseCountryRoute): every country with its name in the
 * device's language, sorted by name, narrowed to those whose name or dial code holds the typed
 * phrase; back closes the search.
 */
class SearchViewModel(
    val preferencesStore: PreferencesStore,
    val navigationChannel: NavigationChannel,
) : ViewModel() {
    private val phrase = MutableStateFlow("")

    val searchPhrase: StateFlow<String> = phrase

    private val countries: List<Pair<CountryCode, String>> = CountryCode.allCodes()
        .map { it to Locale("", it.isoCode).displayCountry }
        .sortedBy { it.second }

    val results: StateFlow<List<Pair<CountryCode, String>>> = phrase
        .map { typed -> matching(typed) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, countries)

    private fun matching(typed: String): List<Pair<CountryCode, String>> {
        val query = typed.trim().removePrefix("+")
        if (query.isEmpty()) return countries
        return countries.filter { (code, name) ->
            name.contains(query, ignoreCase = true) || code.dialCode.contains(query)
        }
    }

    fun onSearchPhraseChange(value: String) {
        phrase.value = value
    }

    fun clearSearchPhrase() {
        phrase.value = ""
    }

    fun onToolbarBackButtonPressed() {
        navigationChannel.navigate(PopBackStackUpToCommand("chooseCountryRoute", inclusive = true))
    }
}
