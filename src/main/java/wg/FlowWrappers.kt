package wg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** A flow under the names of [e_2] and [j_2]. */
internal class FlowOf<T>(flow: Flow<T>) : e_2<T>, Flow<T> by flow

/** A state flow under the name [N0_2]. */
internal class StateFlowOf<T>(flow: StateFlow<T>) : N0_2<T>, StateFlow<T> by flow

/** A mutable state flow under the name [P0_2]. */
internal class MutableStateFlowOf<T>(flow: MutableStateFlow<T>) : P0_2<T>, MutableStateFlow<T> by flow
