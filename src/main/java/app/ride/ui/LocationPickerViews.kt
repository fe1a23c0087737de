/*
 * Compose screens for choosing a pickup or return location. SearchBar turns the view model's zone
 * entities into id/name pairs through FilteredZoneFlow, holds them as eagerly collected state, and
 * passes them to LocationSuggestionList. Choosing an entry calls selectZone on the view model and
 * then pops the navigation back stack. LocationSuggestionList keeps the typed query, scores each
 * location against it and shows the matches best first, or shows an image when nothing matches.
 * SelectableChip is a standalone chip button with a selected state.
 */
package app.ride.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.navigation3.CompositionLocals.LocalStringProvider
import app.location.NotificationProvider
import app.rent.FilteredZoneFlow
import androidx.navigation.NavController
import app.rent.RentMapViewModel
import app.theme.LocalThemeColors
import app.tormevan.theme.Palette
import app.ui.components.TopBar
import uikit.StatusBarColor
import uikit.SystemBarsEffect
import uikit.localizedString as rememberString
import app.ui2.OptionPickerUi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

object LocationPickerViews {

    /**
     * Draws a single-line label in a rounded white box. When selected, the border and text use the
     * theme primary color; when not, the border is white and blends into the white fill. Clicks
     * run onClick with no ripple because indication is null, and the interaction source is
     * remembered so it survives recomposition.
     */
    @Composable
    fun SelectableChip(text: String, onClick: () -> Unit, selected: Boolean, showDrop: Boolean = false) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
        ) {
            // The outer start and top padding of 8dp spaces chips apart. The 1dp padding after the
            // border leaves a gap before the clipped white background, so the 2dp border ring
            // stays visible around it.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp)
                    .border(
                        2.dp,
                        if (selected) LocalThemeColors.current.primary else Color.White,
                        RoundedCornerShape(10.dp)
                    )
                    .padding(1.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color.White)
                    .padding(start = 9.dp, end = 9.dp)
            ) {
                Text(
                    text = text,
                    modifier = Modifier.padding(top = 6.dp, bottom = 6.dp),
                    color = if (selected) LocalThemeColors.current.primary else Color(Palette.Teal.toULong()),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 16.sp,
                    maxLines = 1
                )

                // The strip is declared after the Text in the same Box, so it draws on top of it.
                // It fades from white to transparent over 10dp.
                if (showDrop) {
                    // Fade strip over the start edge of the text
                    Box(
                        modifier = Modifier
                            .background(Brush.horizontalGradient(listOf(Color.White, Color.Transparent)))
                            .width(10.dp)
                            .height(20.dp)
                            .align(Alignment.CenterStart)
                    )
                }
            }
        }
    }

    /**
     * Builds the full-screen picker for one direction (pickup when isPickup is true) and feeds the
     * selection back into the view model.
     */
    @Composable
    fun SearchBar(isPickup: Boolean, state: RentMapViewModel, onQueryChange: NavController) {
        // Collection starts at once in the composition's scope (one flow per picker, remembered).
        // Until the first value arrives, the location list is empty.
        val zoneScope = rememberCoroutineScope()
        // The flow is built and turned into a StateFlow inside remember, so a new flow and
        // collection start only when isPickup, state or the scope change. The unchecked cast
        // assumes FilteredZoneFlow emits id/name pairs.
        @Suppress("UNCHECKED_CAST") val zones = remember(isPickup, state, zoneScope) { (FilteredZoneFlow(state.zoneEntities, isPickup, state) as kotlinx.coroutines.flow.Flow<List<Pair<Int, String>>>)
            .stateIn(zoneScope, SharingStarted.Eagerly, emptyList()) }
            .collectAsState()
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.White
        ) {
            // The chosen id is stored for the current direction before the screen pops, so the
            // previous screen sees the selection when it returns.
            LocationSuggestionList(isPickup, zones.value, { id -> state.selectZone(isPickup, id); onQueryChange.popBackStack() }, onQueryChange)
        }
        // Sets a transparent status bar with dark icons to suit the white surface.
        StatusBarColor(Color.Transparent, darkIcons = true)
        SystemBarsEffect()
    }

    /**
     * Shows a top bar, a search field and the scored result list for id/name pairs. The id of the
     * tapped row is passed to onSelect.handle.
     */
    @Composable
    fun LocationSuggestionList(
        isPickup: Boolean,
        locations: List<Pair<Int, String>>,
        onSelect: NotificationProvider,
        onQueryChange: NavController
    ) {
        val i18n = LocalStringProvider.current
        Column(modifier = app.camera.compose.D2.f(Modifier)) {
            // Picks the pickup or return title key and caches the lookup against the string
            // provider.
            val title = remember(i18n) {
                i18n.get(if (isPickup) "rent.select.location.pickup.title" else "rent.select.location.return.title")
            }
            TopBar(title = title, onBackClick = { onQueryChange.popBackStack() })

            val placeholder = rememberString(i18n, "search")
            // rememberSaveable keeps the typed query across configuration changes.
            var query by rememberSaveable { mutableStateOf("") }

            // Recomputed whenever the query, strings or incoming locations change. The ids are
            // nullable so the extra "all" row can carry null.
            val filteredLocations: List<Pair<Int?, String>> = remember(query, i18n, locations) {
                val trimmed = query.trim()
                // The query is split on spaces, commas and slashes, and empty pieces are dropped,
                // so "main, st" gives ["main", "st"].
                val tokens = trimmed.split(" ", ",", "/").filter { it.isNotEmpty() }

                // A blank query filters nothing. Every location is shown in input order after a
                // leading "all" row with a null id.
                if (trimmed.isBlank()) {
                    listOf<Pair<Int?, String>>(null to i18n.get("rent.all")) + locations
                } else {
                    // Every id starts at 0, and only ids that end with a positive score survive
                    // the final filter. Results are sorted by descending score, and the stable
                    // sort keeps input order for ties.
                    locations.associate { it.first to 0 }
                        .toMutableMap()
                        .apply {
                            locations.forEach { (id, name) ->
                                val nameTokens = name.split(" ", ",", "/")
                                    .let { tokensList ->
                                        mutableListOf<String>().apply {
                                            addAll(tokensList)
                                            // Each name token longer than two characters also gets
                                            // a variant from rg.j_2.u added to the list, and these
                                            // variants are matched the same way as the plain
                                            // tokens.
                                            tokensList.filter { it.length > 2 }.forEach { add(rg.j_2.u(it)) }
                                        }
                                    }

                                // Whole-name matches set a fixed score and skip token matching:
                                // exact gives 1000, prefix 500 and substring 100. For example,
                                // query "Main St" against "Main Street" is a prefix, so it scores
                                // 500.
                                if (name.equals(trimmed, ignoreCase = true)) this[id] = 1000
                                else if (name.startsWith(trimmed, true)) this[id] = 500
                                else if (name.contains(trimmed, true)) this[id] = 100
                                else {
                                    // Otherwise each name token is compared with each query token,
                                    // and the first matching case wins for each pair. An equal
                                    // token adds 100 plus the token's length, a prefix adds 10 and
                                    // a substring adds 1. For example, query token "main" equal to
                                    // name token "Main" adds 104.
                                    nameTokens.forEach { nt ->
                                        tokens.forEach { qt ->
                                            when {
                                                nt.equals(
                                                    qt,
                                                    ignoreCase = true
                                                ) -> this[id] = (this[id] ?: 0) + 100 + qt.length

                                                nt.startsWith(qt, true) -> this[id] =
                                                    (this[id] ?: 0) + 10

                                                nt.contains(qt, true) -> this[id] = (this[id] ?: 0) + 1
                                            }
                                        }
                                    }
                                }

                                // Each query token that is a prefix of the whole name adds its
                                // length as a bonus, on top of either branch. Continuing the
                                // example, "main" adds 4 and "st" adds nothing, so "Main Street"
                                // scores 504.
                                tokens.forEach { p ->
                                    if (name.startsWith(
                                            p,
                                            true
                                        )
                                    ) this[id] = (this[id] ?: 0) + p.length
                                }
                            }
                        }
                        .let { scored -> locations.filter { (scored[it.first] ?: 0) > 0 }.sortedByDescending { scored[it.first] ?: 0 } }
                }
            }

            // Typing updates query, which rekeys the remembered filter above. Clearing resets it
            // to empty, which brings back the full list with the "all" row.
            OptionPickerUi.OptionPicker(
                modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 4.dp),
                value = query,
                label = placeholder,
                onValueChange = { query = it },
                onClear = { query = "" }
            )

            // When no location scores above zero, the list is replaced by a centered image.
            if (filteredLocations.isNotEmpty()) {
                Box {
                    val scrollState = rememberScrollState()
                    Column(modifier = s0.g_2.l(Modifier.verticalScroll(scrollState)).padding(bottom = 8.dp)) {
                        // The "all" row passes null to onSelect.handle, and every other row passes
                        // its location id.
                        filteredLocations.forEach { location ->
                            ItemClickRunnable.Item(
                                text = location.second,
                                onClick = { onSelect.handle(location.first) },
                                trailingIcon = {}
                            )
                        }
                    }
                    // canScrollBackward is true once the column has scrolled away from its top.
                    ScrollEdgeShadow(scrollState.canScrollBackward)
                }
            } else {
                Column(
                    modifier = s0.g_2.k(s0.g_2.l(Modifier.fillMaxSize())),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The image is fixed at 200dp wide. With a null content description,
                    // accessibility services treat it as decorative.
                    Image(
                        painter = painterResource(2131231012),
                        contentDescription = null,
                        modifier = Modifier.width(200.dp)
                    )
                }
            }
        }
    }
}
