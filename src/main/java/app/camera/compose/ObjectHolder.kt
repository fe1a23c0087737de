package app.camera.compose

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * The state of a screen's view model: a value of the screen's view-state type that view models
 * change by functions of the old value ([update]), and that the screen collects as [state].
 *
 * [onStart] and [onStart2] run each time the screen starts collecting, with the context of that
 * collection: work they launch there (loading the screen's data, observing settings) runs while
 * the screen shows the state and is cancelled 5 seconds after it stops. The holder itself is that
 * state flow (its [value] is always the latest one).
 */
class ObjectHolder<S>(
    coroutineScope: CoroutineScope,
    initialValue: S,
    private val onStart: ((CoroutineContext) -> Unit)? = null,
    private val onStart2: ((CoroutineContext) -> Unit)? = null,
) : StateFlow<S> {
    /** For Java callers, with the defaults mask of Kotlin's default arguments (bit 4: no [onStart]). */
    constructor(
        coroutineScope: CoroutineScope,
        initialValue: S,
        onStart: ((CoroutineContext) -> Unit)?,
        defaults: Int,
    ) : this(coroutineScope, initialValue, if (defaults and 4 != 0) null else onStart, null)

    private val current = MutableStateFlow(initialValue)

    /** The state as the screen collects it. */
    val state: StateFlow<S> = flow {
        coroutineScope {
            onStart?.invoke(coroutineContext)
            onStart2?.invoke(coroutineContext)
            emitAll(current)
        }
    }.stateIn(coroutineScope, SharingStarted.WhileSubscribed(5_000), initialValue)

    /** The same flow as [state], under the name some screens read it by. */
    val stateFlow: StateFlow<S> get() = state

    /** The latest value, whether or not the screen collects it. */
    override val value: S get() = current.value

    override val replayCache: List<S> get() = listOf(current.value)

    override suspend fun collect(collector: FlowCollector<S>): Nothing = state.collect(collector)

    fun update(transform: (S) -> S) = current.update(transform)

    /** Applies [action], a function from the old state to the new one. */
    @Suppress("UNCHECKED_CAST")
    fun invokeWithCoroutine(action: Function1<*, *>) = update(action as (S) -> S)
}
