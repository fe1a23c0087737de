package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/** The latest values of two flows, combined by a compiled suspend transform (arity 3 with the continuation). */
@Suppress("UNCHECKED_CAST")
class CombinedState<R>(first: Flow<*>, second: Flow<*>, transform: Function3<*, *, *, *>) : Flow<R> {
    private val flow: Flow<R> = combine(first, second, transform as suspend (Any?, Any?) -> R)

    override suspend fun collect(collector: FlowCollector<R>) = flow.collect(collector)
}
