/*
 * Runs the route editor, where the user enters, reorders, adds and removes waypoints.
 * WaypointsScreen collects the view model's flows as Compose state and passes that state plus view
 * model callbacks into WaypointsContent. It loads the waypoints once and observes current location
 * and suggestions only while the lifecycle is at least STARTED. WaypointsContent places a top bar
 * above the editor and lays an input-blocking overlay over the editor while a submission is in
 * progress or no field is focused. isGetContextFixDisabled reads a Hilt-bound flag set and
 * resolves it to a single Boolean.
 */
@file:JvmName("WaypointsViews")

package app.ride.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import components.AppTopBar
import dagger.hilt.EntryPoints
import dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint
import app.functional.StringProvider
import app.systemui.DefaultNavigationBar as NavigationBarColor
import app.systemui.SystemBarsColor
import app.maps.ui.TaxiMapViewModel as TaxiNavigator
import modifiers.consumePointerEvents as interceptClicks
import modifiers.screenInsetsPadding
import app.taxi2.PlaceListItem
import app.taxi2.WhereToGoViewModel

@Composable
fun WaypointsScreen(
    navigator: TaxiNavigator,
    viewModel: WhereToGoViewModel = hiltViewModel(),
) {
    // Each collectAsState subscribes for as long as this composable is composed, and every
    // emission recomposes the screen with the new value.
    val strings by viewModel.placeSource.stringsFlow().collectAsState()
    val waypoints by viewModel.suggestions.collectAsState()
    val isSearching by viewModel.loadingState.collectAsState()
    val isSubmitted by viewModel.submittedState.collectAsState()
    val focusedWaypointIndex by viewModel.indexFlow.collectAsState()
    val focusManager = LocalFocusManager.current
    // maxWaypoints is the view model's maxExtraWaypoints plus 2, so a limit of 3 extra waypoints
    // allows 5 fields in total. waypointFields is the view model's own SnapshotStateList, so the
    // editor and the view model share one list.
    WaypointsContent(
        strings = strings,
        waypoints = waypoints,
        isSearching = isSearching,
        onWaypointSearch = { viewModel.onWaypointSearch(navigator) },
        isSubmitted = isSubmitted,
        onCurrentLocationClick = { viewModel.onCurrentLocationClick(navigator) },
        onWaypointFocused = viewModel::onWaypointFocused,
        onChooseOnMapClick = { viewModel.onChooseOnMapClick(navigator) },
        onBackButtonPressed = viewModel::onBackButtonPressed,
        maxWaypoints = viewModel.args.maxExtraWaypoints + 2,
        onAddWaypointClick = viewModel::onAddWaypointClick,
        waypointFields = viewModel.waypointItems,
        onWaypointTextFieldValue = viewModel::onWaypointTextFieldValue,
        onRemoveWaypointClick = viewModel::onRemoveWaypointClick,
        onMoveWaypoint = viewModel::onMoveWaypoint,
        focusedWaypointIndex = focusedWaypointIndex,
    )
    // Keyed on Unit, this runs once each time the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadWaypoints()
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // repeatOnLifecycle cancels the block when the lifecycle drops below STARTED and restarts it
    // on return, so location observation pauses in the background.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.observeCurrentLocation() }
    }
    // This is a separate effect, so suggestion observation runs in its own coroutine and never
    // waits on the location block above.
    LaunchedEffect(lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.observeSuggestions() }
    }
    // Keyed on isSubmitted, so this runs on every change of the flag. Focus is cleared only when
    // it turns true.
    LaunchedEffect(isSubmitted) {
        if (isSubmitted) focusManager.clearFocus()
    }
    SystemBarsColor(Color.Transparent, true)
    NavigationBarColor()
}

@Composable
fun WaypointsContent(
    strings: StringProvider,
    waypoints: List<*>,
    isSearching: Boolean,
    onWaypointSearch: () -> Unit,
    isSubmitted: Boolean,
    onCurrentLocationClick: () -> Unit,
    onWaypointFocused: (Int) -> Unit,
    onChooseOnMapClick: () -> Unit,
    onBackButtonPressed: () -> Unit,
    maxWaypoints: Int,
    onAddWaypointClick: () -> Unit,
    waypointFields: SnapshotStateList<PlaceListItem>,
    onWaypointTextFieldValue: (Int, TextFieldValue) -> Unit,
    onRemoveWaypointClick: (Int) -> Unit,
    onMoveWaypoint: (Int, Int) -> Unit,
    focusedWaypointIndex: Int,
) {
    // The controller can be null when no keyboard controller is available. It is passed down so
    // the editor can show or hide the keyboard itself.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .interceptClicks()
            .screenInsetsPadding(),
    ) {
        // Keyed on strings, so the title lookup reruns only when a different provider arrives, not
        // on every recomposition.
        val title = remember(strings) { strings.get("taxi.your.route") }
        AppTopBar(
            title = title,
            onBackClick = onBackButtonPressed,
            actions = {
                WaypointsTopBarActions(
                    waypointFields = waypointFields,
                    maxWaypoints = maxWaypoints,
                    isSubmitted = isSubmitted,
                    focusedWaypointIndex = focusedWaypointIndex,
                    onAddWaypointClick = onAddWaypointClick,
                )
            },
        )
        // weight(1f) gives this Box all the height left under the top bar, and the overlays below
        // are sized against it.
        Box(modifier = Modifier.weight(1f)) {
            // Navigation bar and IME padding keep the editor clear of the system bar and the
            // on-screen keyboard.
            BoxWithConstraints(modifier = Modifier.navigationBarsPadding().imePadding()) {
                WaypointsEditor(
                    waypointFields = waypointFields,
                    onMoveWaypoint = onMoveWaypoint,
                    onChooseOnMapClick = onChooseOnMapClick,
                    strings = strings,
                    onWaypointTextFieldValue = onWaypointTextFieldValue,
                    focusedWaypointIndex = focusedWaypointIndex,
                    onCurrentLocationClick = onCurrentLocationClick,
                    onWaypointFocused = onWaypointFocused,
                    onRemoveWaypointClick = onRemoveWaypointClick,
                    isSearching = isSearching,
                    isSubmitted = isSubmitted,
                    waypoints = waypoints,
                    keyboardController = keyboardController,
                    onWaypointSearch = onWaypointSearch,
                )
            }
            // Fills the navigation bar area below the content.
            Box(
                Modifier
                    .background(Color.White)
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
            )
            // Blocks input on the content while submitted or when no waypoint is focused.
            if (isSubmitted || focusedWaypointIndex < 0) {
                // Drawn after the editor, this overlay lies on top of it and fills the whole Box.
                // When the condition turns false, it leaves composition and input reaches the
                // editor again.
                Box(Modifier.interceptClicks().fillMaxSize())
            }
        }
    }
}

/**
 * Reads the set of Booleans bound to the flag through Hilt's entry point. check throws
 * IllegalStateException when the set has more than one entry. An empty set returns true, and a
 * single entry returns its own value.
 */
fun isGetContextFixDisabled(context: Context): Boolean {
    val flags = EntryPoints.get(context, FragmentGetContextFixEntryPoint::class.java)
        .getDisableFragmentGetContextFix()
    check(flags.size <= 1) { "Cannot bind the flag @DisableFragmentGetContextFix more than once." }
    if (flags.isEmpty()) {
        return true
    }
    return flags.iterator().next()
}
