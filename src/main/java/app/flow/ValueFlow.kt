package app.flow

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A state flow with the compiled names of its updates: setValue(expected, value) (null expected =
 * set unconditionally, otherwise only while the value is [expected]) and clear(expected).
 */
class ValueFlow<T>(initial: T) : MutableStateFlow<T> by MutableStateFlow(initial) {
    fun setValue(expected: Any?, value: T) {
        if (expected == null) this.value = value else compareAndSet(expected as T, value)
    }

    @Suppress("UNCHECKED_CAST")
    fun clear(expected: Any?) = setValue(expected, null as T)

    fun updateValue(expected: Any?, value: T) = setValue(expected, value)
}
