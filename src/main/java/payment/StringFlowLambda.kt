/*
 * Loads one value for a query: a Fetcher built from the DataStore's dispatcher, a query loader and
 * a body loader yields a flow, and only its first value is returned.
 */
package payment

import app.cache3.Fetcher
import app.multiplex.ErrorSink
import kotlinx.coroutines.flow.first
import store.DataStore
import store.FetchBodyLambda
import store.FetchPrimaryLambda

class StringFlowLambda(val service: ErrorSink, val query: String) {
    suspend operator fun invoke(): Any? {
        val dataStore: DataStore = service.dataStore as DataStore
        val dispatcher = dataStore.dispatcher
        val primaryLoader = FetchPrimaryLambda(dataStore, query, null)
        val bodyLoader = FetchBodyLambda(dataStore, null)
        val flow = Fetcher(
            primaryLoader,
            dispatcher,
            null,
            bodyLoader
        ).flow
        // first() suspends until one value arrives, then cancels the flow; an empty flow throws
        // NoSuchElementException.
        return flow.first()
    }
}
