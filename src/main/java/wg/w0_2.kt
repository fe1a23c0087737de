package wg

import kotlinx.coroutines.flow.StateFlow

/** A read-only view of a state flow (asStateFlow); [a] is the flow it shows. */
class w0_2<T>(@JvmField val a: StateFlow<T>) : N0_2<T>, StateFlow<T> by a
