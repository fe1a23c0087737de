package app.navigation3

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.withContext

/**
 * The app-wide way for view models to move between screens. Commands are queued, in the order
 * they are sent, until the root composable takes them with [commands] and runs them on the
 * NavController of the graph ([navController], set by the root when the graph is shown).
 * Results for earlier screens are read and written in the saved state of their back stack entries.
 */
class NavigationChannel {

    /** The controller of the running graph; set by the root composable. */
    lateinit var navController: NavController

    private val queue = Channel<NavigationCommand>(Channel.UNLIMITED)

    /** The commands sent, each taken once, in order. */
    val commands: Flow<NavigationCommand> = queue.receiveAsFlow()

    fun navigate(command: NavigationCommand) {
        queue.trySend(command)
    }

    fun send(command: NavigationCommand) = navigate(command)

    fun post(command: NavigationCommand) = navigate(command)

    /** Runs [command] on [navController] now. */
    fun execute(command: NavigationCommand) {
        command.execute(navController)
    }

    /**
     * Makes [controller] the one commands run on and runs the queued commands, and each one sent
     * later, until the calling coroutine is cancelled. The NavController is used on the main thread
     * only, whichever thread resumed the collector.
     */
    suspend fun attach(controller: NavController) {
        navController = controller
        commands.collect { withContext(Dispatchers.Main.immediate) { execute(it) } }
    }

    /**
     * The saved state of the back stack entry of [route]. Throws IllegalArgumentException when
     * [route] is not on the back stack.
     */
    fun savedState(route: String): SavedStateHandle =
        navController.getBackStackEntry(route).savedStateHandle

    fun getBackStackEntry(route: String): SavedStateHandle = savedState(route)

    fun handleFor(route: String): SavedStateHandle = savedState(route)

    fun savedStateOf(route: String): SavedStateHandle = savedState(route)

    fun observeResults(route: String): SavedStateHandle = savedState(route)

    /** Writes [result] under [key] for the screen of [route]. */
    fun setResult(key: String, route: String, result: Any?) {
        savedState(route)[key] = result
    }

    fun postResult(key: String, route: String, result: Any?) = setResult(key, route, result)
}
