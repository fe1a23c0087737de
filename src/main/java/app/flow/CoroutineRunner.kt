package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Flow building for the Java view models. */
object CoroutineRunner {
    @JvmStatic
    fun <T> createState(initial: T): ValueFlow<T> = ValueFlow(initial)

    @JvmStatic
    fun <T> stateOf(initial: T): ValueFlow<T> = ValueFlow(initial)

    /** combine(f1, f2, f3, f4, transform) with a compiled suspend transform (arity 5 with the continuation). */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun combine(f1: Flow<*>, f2: Flow<*>, f3: Flow<*>, f4: Flow<*>, transform: Function5<*, *, *, *, *, *>): Flow<Any?> =
        combine(f1, f2, f3, f4, transform as suspend (Any?, Any?, Any?, Any?) -> Any?)
}
