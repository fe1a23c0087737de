package app.payment2

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import app.navigation3.NavigationChannel
import app.navigation3.NavigationCommand
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

/** Screens that come and go at once (no Compose transition, no snapshot state written by a pop). */
@Navigator.Name("screen")
class ScreenNavigator : Navigator<NavDestination>() {
    override fun createDestination() = NavDestination(this)
}

/**
 * A navigation channel whose commands run on a NavController with the given routes (all plain
 * destinations), started at the first one, as the app's root runs them.
 */
class TestNavigation(context: Context, vararg routes: String) : LifecycleOwner {
    private val registry = LifecycleRegistry.createUnsafe(this)
    private val store = ViewModelStore()
    override val lifecycle: Lifecycle get() = registry

    val controller = NavHostController(context).apply {
        navigatorProvider.addNavigator(ScreenNavigator())
        setLifecycleOwner(this@TestNavigation)
        setViewModelStore(store)
        graph = createGraph(startDestination = routes.first()) {
            routes.forEach { destination(NavDestinationBuilder(provider.getNavigator(ScreenNavigator::class.java), it)) }
        }
    }

    val channel = NavigationChannel().also { it.navController = controller }

    init {
        registry.currentState = Lifecycle.State.RESUMED
    }

    /** Destroys the back stack (its entries and their view models), as leaving the app does. */
    fun close() {
        registry.currentState = Lifecycle.State.DESTROYED
        store.clear()
    }

    /** The next command sent (waiting up to [millis]), or null. */
    fun nextCommand(millis: Long = 60_000): NavigationCommand? =
        runBlocking { withTimeoutOrNull(millis) { channel.commands.first() } }
}
