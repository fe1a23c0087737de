/*
 * Base for view models that queue one-off events on a buffered channel, which screens read as a
 * flow, and that expose screen state through a subclass's holder.
 */
package app.lifecycle.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.compose.ObjectHolder
import app.navigation3.NavigationChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseActionViewModel : ViewModel() {
    @JvmField
    val actionChannel: Channel<Any?> = Channel(Channel.BUFFERED)

    /** The app's navigation channel, set by the dependency graph after construction. */
    lateinit var eventChannel: NavigationChannel

    /**
     * receiveAsFlow gives each event to only one collector, so two collectors would split the
     * events between them.
     */
    @JvmField
    val stateFlow: Flow<Any?> = actionChannel.receiveAsFlow()

    abstract val stateSource: ObjectHolder<*>

    /** The screen state to collect. */
    @Composable
    fun currentState(): StateFlow<*> = stateSource.state

    fun runAction(delayMillis: Long?, action: Function1<*, *>) {
        // The job runs in viewModelScope, so clearing the view model cancels it.
        viewModelScope.launch(block = DelayedCollectCoroutine(delayMillis, this, action))
    }
}
