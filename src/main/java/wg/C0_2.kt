package wg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/** kotlinx.coroutines flow functions under the shortened names the rebuilt code calls. */
@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
object C0_2 {
    /** MutableStateFlow(value). */
    @JvmStatic
    fun <T> c(value: T): P0_2<T> = MutableStateFlowOf(MutableStateFlow(value))

    /** The first value of [flow]. */
    @JvmStatic
    suspend fun v(flow: Flow<*>): Any? = flow.first()

    /** [flow] as a state flow started in [scope] with [initial] (stateIn). */
    @JvmStatic
    fun <T> G(flow: Flow<T>, scope: CoroutineScope, started: SharingStarted, initial: T): N0_2<T> =
        of(flow.stateIn(scope, started, initial))

    /** The values of [channel] as a flow (receiveAsFlow). */
    @JvmStatic
    fun <T> D(channel: ReceiveChannel<T>): e_2<T> = FlowOf(channel.receiveAsFlow())

    /** combine(f1, f2, f3, transform). */
    @JvmStatic
    fun k(f1: Flow<*>, f2: Flow<*>, f3: Flow<*>, transform: Function4<*, *, *, *, *>): j_2<Any?> =
        FlowOf(combine(f1, f2, f3, transform as suspend (Any?, Any?, Any?) -> Any?))

    /** combine(f1, f2, f3, f4, transform). */
    @JvmStatic
    fun m(f1: Flow<*>, f2: Flow<*>, f3: Flow<*>, f4: Flow<*>, transform: Function5<*, *, *, *, *, *>): j_2<Any?> =
        FlowOf(combine(f1, f2, f3, f4, transform as suspend (Any?, Any?, Any?, Any?) -> Any?))

    /** transformLatest(flow, transform): the transform of an older value stops when a new one comes. */
    @JvmStatic
    fun H(flow: Flow<*>, transform: Function3<*, *, *, *>): j_2<Any?> =
        FlowOf((flow as Flow<Any?>).transformLatest(transform as suspend FlowCollector<Any?>.(Any?) -> Unit))

    /** A state flow under the name [N0_2] (the same one when it already is). */
    @JvmStatic
    fun <T> of(flow: StateFlow<T>): N0_2<T> = flow as? N0_2<T> ?: StateFlowOf(flow)
}
