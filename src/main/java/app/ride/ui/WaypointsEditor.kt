/*
 * Lays out the route editor of a ride request: one text field per waypoint with move-up and remove
 * buttons, a row for current location and map picking, the search results for the focused field,
 * the request button, and the add-stop action for the top bar. The composables keep no state of
 * their own. Every edit, focus change, move and removal goes out through a callback with the row
 * index, and the caller sends back the updated fields, focus index, suggestions and flags. A
 * negative focusedWaypointIndex means no field has focus, and isSubmitted locks the controls once
 * the ride is requested.
 */
package app.ride.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Place
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.functional.StringProvider
import app.taxi2.PlaceListItem

/** A place the search found: its [title], and what choosing it does ([onClick]). */
class WaypointSuggestion(val title: String, val onClick: () -> Unit)

/**
 * The hint of the waypoint field at [index] of [count]: the first is the pick-up, the last the
 * destination, the others added stops.
 */
fun waypointHintKey(index: Int, count: Int): String = when (index) {
    /**
     * This branch is checked before the last-index branch, so a lone field (count 1) gets the
     * pick-up hint. With count 3, index 1 matches neither branch and gets the stop hint.
     */
    0 -> "taxi.choose.destination.pick.up.location"
    count - 1 -> "taxi.choose.destination.destination"
    else -> "taxi.add.stop"
}

/**
 * "Add a stop" in the top bar, while fewer than [maxWaypoints] fields are shown, the route is not
 * submitted and a field has the focus.
 */
@Composable
fun WaypointsTopBarActions(
    waypointFields: List<PlaceListItem>,
    maxWaypoints: Int,
    isSubmitted: Boolean,
    focusedWaypointIndex: Int,
    onAddWaypointClick: () -> Unit,
) {
    // At the limit the button is left out, not disabled: with maxWaypoints 4 and four fields it is
    // gone.
    if (waypointFields.size < maxWaypoints) {
        // Enabled only while some field has focus (index 0 or more) and the ride is not yet
        // requested.
        IconButton(onClick = onAddWaypointClick, enabled = !isSubmitted && focusedWaypointIndex >= 0) {
            Icon(Icons.Filled.Add, contentDescription = "add stop")
        }
    }
}

/**
 * The route's fields (pick-up, stops, destination: each can move up a place; while there are stops, each but
 * the pick-up can be removed),
 * "current location" and "choose on map" for the focused field, the places the search found for it,
 * and the button that asks for the ride ([onWaypointSearch]) once every field holds a place.
 */
@Composable
fun WaypointsEditor(
    waypointFields: List<PlaceListItem>,
    onMoveWaypoint: (Int, Int) -> Unit,
    onChooseOnMapClick: () -> Unit,
    strings: StringProvider,
    onWaypointTextFieldValue: (Int, TextFieldValue) -> Unit,
    focusedWaypointIndex: Int,
    onCurrentLocationClick: () -> Unit,
    onWaypointFocused: (Int) -> Unit,
    onRemoveWaypointClick: (Int) -> Unit,
    isSearching: Boolean,
    isSubmitted: Boolean,
    waypoints: List<*>,
    keyboardController: SoftwareKeyboardController?,
    onWaypointSearch: () -> Unit,
) {
    // Whitespace-only text counts as empty, and an empty field list makes all() true.
    val complete = waypointFields.all { it.textFieldValue.text.isNotBlank() }
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // Keying rows by item.id keeps each field's state with its waypoint when rows move or are
        // removed; LazyColumn rejects duplicate keys, so ids must be unique.
        itemsIndexed(waypointFields, key = { _, item -> item.id }) { index, item ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The field is controlled: it shows item.textFieldValue, so typed text appears
                // only once the caller stores the value passed back. Focus is reported only when
                // gained, never when lost, and the IME search key only hides the keyboard.
                OutlinedTextField(
                    value = item.textFieldValue,
                    onValueChange = { onWaypointTextFieldValue(index, it) },
                    modifier = Modifier.weight(1f).padding(vertical = 4.dp)
                        .onFocusChanged { if (it.isFocused) onWaypointFocused(index) },
                    placeholder = { Text(strings.get(waypointHintKey(index, waypointFields.size))) },
                    // the focused field's text can be cleared while it holds any
                    trailingIcon = if (index == focusedWaypointIndex && item.textFieldValue.text.isNotEmpty()) {
                        { IconButton(onClick = { onWaypointTextFieldValue(index, TextFieldValue("")) }) { Icon(Icons.Filled.Close, contentDescription = "clear") } }
                    } else null,
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { keyboardController?.hide() }),
                )
                // The pick-up has no move-up button since nothing is above it; each other row asks
                // to go from index to index - 1.
                if (index > 0) {
                    IconButton(onClick = { onMoveWaypoint(index, index - 1) }, enabled = !isSubmitted) {
                        Icon(Icons.Filled.KeyboardArrowUp, contentDescription = "move up")
                    }
                }
                // Removal needs more than two fields, so the pick-up and destination remain: with
                // three fields, removing index 2 leaves two, and the former stop takes the
                // destination hint.
                if (index > 0 && waypointFields.size > 2) {
                    IconButton(onClick = { onRemoveWaypointClick(index) }, enabled = !isSubmitted) {
                        Icon(Icons.Filled.Close, contentDescription = "remove stop")
                    }
                }
            }
        }
        // Both buttons pass no index, so the caller applies them to the field it last heard was
        // focused; they stay disabled while the index is negative.
        item {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = onCurrentLocationClick, enabled = focusedWaypointIndex >= 0) {
                    Icon(Icons.Filled.LocationOn, contentDescription = null)
                    Text(strings.get("taxi.current.location"))
                }
                TextButton(onClick = onChooseOnMapClick, enabled = focusedWaypointIndex >= 0) {
                    Icon(Icons.Filled.Place, contentDescription = null)
                    Text(strings.get("taxi.map.choose.destination"))
                }
            }
            if (isSearching) {
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }
        }
        // Only WaypointSuggestion entries of the untyped list are shown; anything else is dropped,
        // and these rows have no key.
        itemsIndexed(waypoints.filterIsInstance<WaypointSuggestion>()) { _, suggestion ->
            Text(
                text = suggestion.title,
                modifier = Modifier.fillMaxWidth().clickable(enabled = !isSubmitted) {
                    // Hides the keyboard before running the suggestion's action; clicks are
                    // ignored once submitted.
                    keyboardController?.hide()
                    suggestion.onClick()
                }.padding(vertical = 12.dp),
            )
        }
        item {
            Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                // isLoading follows isSubmitted, and the same flag disables the button, so a
                // request cannot be sent twice; blank fields also keep it off.
                StyledButton(
                    onClick = {
                        keyboardController?.hide()
                        onWaypointSearch()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = complete && !isSubmitted,
                    text = strings.get("taxi.request.ride.request"),
                    isLoading = isSubmitted,
                )
            }
        }
    }
}
