/*
 * Shows the ride-end location sheet on top of the home screen and shares the home destination's
 * view model with it. The outer overload looks that view model up from the "homeRoute" back-stack
 * entry. The inner overload decodes the route argument and keeps the alert's label and settings
 * flags in Compose state. It also wires the fine-location permission to starting location updates,
 * then draws the content. A coroutine keyed on the view model runs the navigator that closes the
 * sheet.
 */
package app.screen

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.location.LocationAlertModel
import app.map.RideHomeViewModel
import app.map.resetNeverAskAgainLocationPermission
import app.map.setNeverAskAgainLocationPermission
import app.navigation3.LocalNavController
import app.permission.LocationPermission
import app.permissions.rememberPermissionHandler
import app.preferences.AppPreferencesData
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import tormevan.app.ui.screens.locationmandatory.LocationMandatoryArgs

/**
 * The ride-end sheet that asks for the rider's location (locationMandatoryRoute): the first
 * commit's location alert (ComposableContentFactory) over the home's [RideHomeViewModel], with the
 * subtitle the route's args name; it closes once a location arrives (LocationRouteNavigator).
 */
@Composable
fun LocationMandatorySheet(columnScope: ColumnScope, entry: NavBackStackEntry) {
    val navController = LocalNavController.current
    // getBackStackEntry throws when "homeRoute" is not on the back stack; remembering per entry
    // avoids repeating the lookup on recomposition.
    val homeEntry = remember(entry) { navController.getBackStackEntry("homeRoute") }
    // Scoping to the home entry gives the sheet the same view model instance the home screen
    // holds.
    LocationMandatorySheet(columnScope, entry, hiltViewModel<RideHomeViewModel>(homeEntry))
}

@Composable
fun LocationMandatorySheet(columnScope: ColumnScope, entry: NavBackStackEntry, viewModel: RideHomeViewModel) {
    // Decoded once per entry; a missing argument throws inside locationMandatoryArgs.
    val args = remember(entry) { locationMandatoryArgs(entry.arguments?.getString("argumentPlaceholder")) }
    val scope = rememberCoroutineScope()
    // Collected only so that a change of translations recomposes this function.
    val strings by viewModel.repository.strings().collectAsState()
    val labelState = remember { mutableStateOf<LocationAlertModel>(locationAlertModel(viewModel, args.subtitleLocalizationKey)) }
    // Rebuilt only when strings or args change; locationAlertModel reads the repository's current
    // strings itself.
    labelState.value = remember(strings, args) { locationAlertModel(viewModel, args.subtitleLocalizationKey) }
    // Whether the location is switched off (null until the repository knows): Allow then turns it on.
    val locationEnabled by viewModel.eventBus.locationEnabled.collectAsState()
    val showSettings = remember { mutableStateOf<Boolean?>(null) }
    // Inverted, with null kept: false gives true, true gives false, unknown stays null.
    showSettings.value = locationEnabled?.let { !it }
    val preferences = remember { mutableStateOf<AppPreferencesData?>(null) }
    // Stays null until the settings data first emits; collection restarts only for a new view
    // model.
    LaunchedEffect(viewModel) { viewModel.settingsRepository.data().collect { preferences.value = it } }
    // The system's turn-location-on dialog; its answer shows in the repository's updates.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {}
    // A denial does nothing here; a grant requests location in this composable's scope and starts
    // updates from that request's block.
    val handler = rememberPermissionHandler(
        "android.permission.ACCESS_FINE_LOCATION",
        viewModel::setNeverAskAgainLocationPermission,
        viewModel::resetNeverAskAgainLocationPermission,
    ) { granted -> if (granted) viewModel.eventBus.launchLocationRequest(scope) { viewModel.eventBus.startLocationUpdates(this) } }
    val permission = remember(handler) { LocationPermission(handler) }
    // Cancelled when the sheet leaves composition.
    LaunchedEffect(viewModel) { LocationRouteNavigator(viewModel)() }
    ComposableContentFactory(viewModel, permission, labelState, showSettings, preferences, scope, launcher)(columnScope, 0.dp)
}

/** The route's argument, decoded. */
fun locationMandatoryArgs(argument: String?): LocationMandatoryArgs {
    // The argument arrives URL-encoded and is decoded as UTF-8 before parsing.
    val json = URLDecoder.decode(argument ?: throw IllegalArgumentException("argumentPlaceholder not set"), "utf-8")
    return Moshi.Builder().build().adapter(LocationMandatoryArgs::class.java).fromJson(json)!!
}
