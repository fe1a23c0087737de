package app.maps.ui

import app.cache2.AwaitLocationLambda
import app.cache2.ErrorParser
import app.cache2.PageRepository
import app.cache2.TaxiRideResponse
import app.cache2.ZonesLambda
import app.cache3.Fetcher
import app.cache2.RideRequestResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import rides.TaxiClassesResponse
import tormevan.rider.data.taxi.TaxiClassesBody
import tormevan.rider.data.taxi.TaxiZonesResponse

/** The zones the taxi serves (drawn on the taxi map). */
fun PageRepository.placesFetcher(): Fetcher<TaxiZonesResponse> =
    Fetcher({ ZonesLambda(this)() }, dispatcher, null, { AwaitLocationLambda(this)() })

/**
 * The rider's taxi ride: [rideId] or, when null, the current one; its route only when
 * [routeWaypointsRequired]. An error body is read as a TaxiRideResponseError.
 */
fun PageRepository.classesFetcher(rideId: Int?, routeWaypointsRequired: Boolean): Fetcher<TaxiRideResponse> =
    Fetcher(
        { taxiApi.getRide(rideId, routeWaypointsRequired) },
        dispatcher,
        { body -> ErrorParser(this, 2)(body) as TaxiRideResponse },
        { AwaitLocationLambda(this)() },
    )

/** How long an answer stays fresh before it is fetched again, in milliseconds. */
var Fetcher<*>.refreshInterval: Int
    get() = maxCacheAge
    set(value) {
        maxCacheAge = value
    }

/** Runs with each fetched answer. */
var <T> Fetcher<T>.onSuccess: (suspend (T) -> Unit)?
    get() = onFetched
    set(value) {
        onFetched = value
    }

/** Runs with each failed fetch. */
var Fetcher<*>.onError: suspend (Throwable) -> Unit
    get() = errorHandler
    set(value) {
        errorHandler = value
    }

/**
 * One answer through a fetcher: an error body comes back as its error type ([errorKind] of
 * ErrorParser), any other failure is thrown.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun <T> PageRepository.fetchOnce(fetch: suspend () -> T, errorKind: Int): T {
    val fetcher = Fetcher(fetch, dispatcher, { body -> ErrorParser(this, errorKind)(body) as T }, { AwaitLocationLambda(this)() })
    fetcher.errorHandler = { throw it }
    return fetcher.flow.first()
}

/** The taxi classes offered for the places (their tokens in order), now or at the date and time. */
suspend fun PageRepository.submitRide(
    placeTokens: List<String>,
    scheduledDate: String?,
    scheduledTime: String?,
    fromCalendar: Boolean?,
): TaxiClassesResponse = fetchOnce({ taxiApi.getClasses(TaxiClassesBody(placeTokens, scheduledDate, scheduledTime, fromCalendar)) }, 3)

/** Books the ride of the class [token] (now, or at the date and time) with the payment method and comment. */
fun PageRepository.prepareScheduledRide(
    token: String?,
    scheduledDate: String?,
    scheduledTime: String?,
    paymentMethodId: String,
    comment: String,
): Flow<RideRequestResult> = flow {
    emit(fetchOnce({ taxiApi.requestRide(token.orEmpty(), scheduledDate.orEmpty(), scheduledTime.orEmpty(), paymentMethodId, comment) }, 1))
}
