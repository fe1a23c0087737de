/*
 * Wraps the Places client in suspend calls that return Result values. Autocomplete queries share
 * one session token, kept in a field until a place fetch succeeds and clears it, so the next query
 * opens a new session. Both calls turn any exception other than cancellation into a reported error
 * event plus a failure value.
 */
package places

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import errors.ErrorEvent
import errors.ErrorLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await
import report.ErrorReports

/**
 * Place search through the Places client: addresses that start with what the rider types, in one
 * country, and the details of the address picked. A failure of the service is reported and returned.
 */
class PlacesClientSource(
    private val client: PlacesClient,
    private val eventReporter: ErrorLogger,
) : PlacesSource {
    // One search session lasts from the first letter typed to the address picked.
    private var sessionToken: AutocompleteSessionToken? = null

    override suspend fun findAutocompletePredictions(
        query: String,
        country: String,
        limit: Int,
    ): Result<FindAutocompletePredictionsResponse> = try {
        // The token is created on the first query after a reset and reused by every query that
        // follows.
        val token = sessionToken ?: AutocompleteSessionToken.newInstance().also { sessionToken = it }
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(query)
            .setCountries(country)
            .setTypesFilter(listOf("address"))
            .build()
        val response = client.findAutocompletePredictions(request).await()
        // The limit is applied here, after the answer arrives. With limit 5 and 8 predictions
        // returned, only the first 5 are kept, and a limit of 0 gives an empty list. A negative
        // limit makes take throw, and the catch below reports that as a failure.
        Result.success(FindAutocompletePredictionsResponse.newInstance(response.autocompletePredictions.take(limit)))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReports.report(eventReporter, ErrorEvent.FIND_AUTOCOMPLETE_PREDICTIONS_FAILED, e, null)
        Result.failure(e)
    }

    override suspend fun fetchPlace(placeId: String): Result<FetchPlaceResponse> = try {
        val request = FetchPlaceRequest.newInstance(placeId, listOf(Place.Field.ADDRESS_COMPONENTS))
        val response = client.fetchPlace(request).await()
        // The session ends only after a successful fetch; a failed fetch keeps the token for
        // further queries.
        sessionToken = null
        Result.success(response)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReports.report(eventReporter, ErrorEvent.FETCH_PLACE_FAILED, e, null)
        Result.failure(e)
    }
}
