package app.navigation4

import app.init.AppSettingsManager
import app.init.LocalizationManager
import app.init.RideFlowType
import app.map.ActionLauncher
import app.multiplex.StateFlowWrapper
import app.navigation3.NavigateToCommand
import app.navigation3.NavigationChannel
import app.preferences.PreferencesStore
import app.rider.session.UserRepository
import kotlinx.coroutines.flow.StateFlow
import tormevan.rider.data.user.User

/*
 * The side menu's view model (the graph's NavigationViewModel) under the names that the menu
 * (app.camera.compose.showMenu) and its actions (NavigateRouteAction, NavigateSupportAction) use.
 */

typealias MenuViewModel = NavigationViewModel

typealias RetainedComponentBuilder = NavigationViewModel

/** A menu entry of its own route (promo share, subscriptions, loyalty, profile). */
typealias MenuAction = NavigateRouteAction

/**
 * A menu entry whose route depends on the ride flow (wallet, history, support, fleet); without a
 * flow the entry opens the sharing flow's screen.
 */
fun FlowMenuAction(viewModel: MenuViewModel, onDismiss: ActionLauncher, sharingType: String?) =
    NavigateSupportAction(viewModel, onDismiss, sharingType ?: RideFlowType.SHARING.flowType)

fun FlowMenuAction(onDismiss: ActionLauncher, viewModel: MenuViewModel, sharingType: String?, actionType: Int) =
    NavigateSupportAction(onDismiss, viewModel, sharingType ?: RideFlowType.SHARING.flowType, actionType)

val NavigationViewModel.navigator: NavigationChannel get() = navigationChannel

val NavigationViewModel.actionGuard: MenuActionGuard get() = MenuActionGuard(loader)

val NavigationViewModel.localization: LocalizationManager get() = localizationManager

val NavigationViewModel.settingsSource: AppSettingsManager get() = appSettingsManager

val NavigationViewModel.userSource: UserRepository get() = userRepository

val NavigationViewModel.preferences: PreferencesStore get() = preferencesStore

/** The signed-in user (null while nobody is signed in). */
val UserRepository.user: StateFlow<User?> get() = userFlow

/**
 * Guards the menu entries that need a signed-in rider (wallet, subscriptions): with a user the
 * action runs; without one the rider is sent to the registration instead.
 */
class MenuActionGuard(private val loader: StateFlowWrapper) {
    fun run(args: Any?, action: () -> Unit) {
        if (loader.userRepository.userFlow.value != null) {
            action()
        } else {
            loader.navigator.navigate(NavigateToCommand("registrationGraph", null, null))
        }
    }
}
