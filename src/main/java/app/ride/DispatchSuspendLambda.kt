package app.ride

import app.cache3.Fetcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Emits the fetcher's flow, or falls back to a flow of its own when there is none.
suspend fun dispatch(fetcher: Fetcher<*>?, collector: FlowCollector<Any?>) {
            // With no fetcher, an empty flow is emitted, so the collector completes without
            // values.
            collector.emitAll(fetcher?.flow ?: flow<Any?> { })
        }

/**
 * Same behaviour as dispatch: a null fetcher yields an empty flow.
 */
suspend fun dispatchWithAlternateFallback(fetcher: Fetcher<*>?, collector: FlowCollector<Any?>) {
            collector.emitAll(fetcher?.flow ?: flow<Any?> { })
        }
