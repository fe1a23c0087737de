package app.cache2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The taxi server's calls (rides, classes, status, driver info, zones, places, scheduled rides)
 * with what they need around them: the hub their waits go through, the Moshi that reads error
 * bodies and the dispatcher the fetches run on. The calls themselves are the small task classes of
 * this package (GetRideCall, FetchClassesLambda, ...), each built with this repository.
 */
class PageRepository(
    val taxiApi: TaxiApi,
    hub: RepositoryMonitor,
    val mapper: Moshi,
    val dispatcher: CoroutineDispatcher,
) {
    /** The same service as [taxiApi]. */
    val api: TaxiApi get() = taxiApi

    /** Waited on before a call is retried or a flow is closed. */
    val monitor: RepositoryMonitor = hub

    /** Waited on by the taxi screens' suspend steps. */
    val awaiter: RepositoryMonitor = hub
}

/** The adapter for [type], as ErrorParser reads error bodies with it. */
internal fun <T> Moshi.a(type: Class<T>): JsonAdapter<T> = adapter(type)
