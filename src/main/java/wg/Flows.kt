package wg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * kotlinx.coroutines flow types under the shortened names the rebuilt code declares its fields,
 * parameters and results with. The flows are made by C0_2 and w0_2 (which forward to the real
 * ones), so they carry these types.
 */
interface j_2<T> : Flow<T>

/** A flow made from a channel (receiveAsFlow). */
interface e_2<T> : j_2<T>

/** A state flow. */
interface N0_2<T> : StateFlow<T>, j_2<T>

/** A mutable state flow; [p] writes it. */
interface P0_2<T> : MutableStateFlow<T>, N0_2<T> {
    /** Sets [update] when the value is [expect] (any value when [expect] is null); false otherwise. */
    @Suppress("UNCHECKED_CAST")
    fun p(expect: Any?, update: Any?): Boolean =
        if (expect == null) {
            value = update as T
            true
        } else {
            compareAndSet(expect as T, update as T)
        }
}

/** A flow collector. */
interface k_2<T> : FlowCollector<T>
