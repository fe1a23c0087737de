/*
 * Lets the user search for and pick a country. SearchScreen collects the search phrase and the
 * results from SearchViewModel and passes them, with callbacks, into the stateless SearchToolbar.
 * Typing, clearing and the back button all go back through the view model, which produces new
 * results that recompose the list. Tapping a SearchResultItem first gives the chosen CountryCode
 * to RegistrationViewModel.onCountrySelected and then runs the same back action. applyScale is a
 * separate Modifier helper that adds a graphics layer only when a scale is needed.
 */
package app.camera.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.country.CountryCode
import app.navigation3.CompositionLocals.LocalStringProvider as LocalStrings
import register.RegistrationViewModel
import app.search.SearchViewModel
import app.tormevan.theme.Palette
import uikit.StatusBarColor
import uikit.SystemBarsEffect
import uikit.localizedString

/**
 * Search screen for country selection.
 */
@Composable
fun SearchScreen(
    registrationViewModel: RegistrationViewModel,
    searchViewModel: SearchViewModel
) {
    // Observes the view model passed in by the caller, so all state and callbacks below go through
    // searchVm.
    val searchVm: SearchViewModel = searchViewModel
    // Both values are re-read on every emission, so the text field and the list always show the
    // view model's current phrase and results.
    val phrase by searchVm.searchPhrase.collectAsState()
    val results by searchVm.results.collectAsState()
    // On selection the country is recorded in registration before the back action runs, so the
    // choice is stored before the screen is left.
    SearchToolbar(
        onBack = { searchVm.onToolbarBackButtonPressed() },
        phrase = phrase,
        onPhraseChange = { searchVm.onSearchPhraseChange(it) },
        onClear = { searchVm.clearSearchPhrase() },
        results = results,
        onSelect = {
            registrationViewModel.onCountrySelected(it.first)
            searchVm.onToolbarBackButtonPressed()
        }
    )
    // Asks for a transparent status bar with dark icons, to suit the white surface below.
    StatusBarColor(color = Color.Transparent, darkIcons = true)
    SystemBarsEffect()
}

/**
 * Holds no state of its own: it draws the given phrase and results and reports every user action
 * through the callbacks.
 */
@Composable
fun SearchToolbar(
    onBack: () -> Unit,
    phrase: String,
    onPhraseChange: (String) -> Unit,
    onClear: () -> Unit,
    results: List<Pair<CountryCode, String>>,
    onSelect: (Pair<CountryCode, String>) -> Unit
) {
    val strings = LocalStrings.current
    Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
        Column {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                // weight(1f) gives the field whatever width is left after the back button and,
                // when shown, the clear button.
                TextField(
                    value = phrase,
                    onValueChange = onPhraseChange,
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = localizedString(strings, "search")) },
                    singleLine = true
                )
                // With an empty phrase there is nothing to clear, so the clear button is left out
                // of the row.
                if (phrase.isNotEmpty()) {
                    IconButton(onClick = onClear) {
                        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                    }
                }
            }
            LazyColumn {
                // Results are passed without keys, so list items are identified by their position
                // in results.
                items(results) { SearchResultItem(it, onSelect) }
            }
        }
    }
}

@Composable
fun SearchResultItem(entry: Pair<CountryCode, String>, onSelect: (Pair<CountryCode, String>) -> Unit) {
    // The remembered lambda is kept until entry or onSelect changes.
    val onClick = remember(entry, onSelect) { { onSelect(entry) } }
    // The click handler sits on the Column, so the divider below the row is tappable too.
    Column(modifier = Modifier.clickable(onClick = onClick)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(59.dp)
                .padding(start = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val country = entry.first
            // Shadow comes before size and clip and uses the same 4dp rounded shape; Crop fills
            // the 28×20dp box.
            Image(
                painter = painterResource(country.flagRes),
                contentDescription = null,
                modifier = Modifier
                    .shadow(1.dp, RoundedCornerShape(4.dp))
                    .width(28.dp)
                    .height(20.dp)
                    .clip(RoundedCornerShape(4.dp)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            )
            Text(
                text = entry.second,
                modifier = Modifier.padding(start = 16.dp),
                color = Color(Palette.Blue.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.headlineMedium
            )
            // The weighted spacer takes the leftover width, pushing the dial code to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
            // A dialCode of 44, for example, is shown as "+44".
            Text(
                text = "+" + country.dialCode,
                color = Color(Palette.DeepPurple.toULong()),
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.headlineMedium
            )
        }
        // The divider is inset 24dp to match the row content and drawn at 10% alpha.
        Divider(
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = Color(Palette.Blue.toULong()).copy(alpha = 0.1f)
        )
    }
}

/**
 * A scale of 1 returns the receiver unchanged; any other value, such as 1.5, adds a graphicsLayer
 * with scaleX and scaleY both set to it.
 */
fun Modifier.applyScale(scale: Float): Modifier =
    if (scale != 1f || scale != 1f) this.graphicsLayer(scaleX = scale, scaleY = scale) else this
