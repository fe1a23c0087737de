package app.payment2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/**
 * A navigation channel whose commands run on a NavController with the given routes (all plain
 * destinations), started at the first one, as the app's root runs them.
 */
class TestNavigation(context: Context, vararg routes: String) : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    override val lifecycle: Lifecycle get() = registry

    val controller = NavHostController(context).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
        setLifecycleOwner(this@TestNavigation)
        setViewModelStore(ViewModelStore())
        graph = createGraph(startDestination = routes.first()) {
            routes.forEach { composable(it) {} }
        }
    }

    val channel = NavigationChannel().also { it.navController = controller }

    init {
        registry.currentState = Lifecycle.State.RESUMED
    }

    /** The next command sent (waiting up to [millis]), or null. */
    fun nextCommand(millis: Long = 5000): NavigationCommand? =
        runBlocking { withTimeoutOrNull(millis) { channel.commands.first() } }
}
