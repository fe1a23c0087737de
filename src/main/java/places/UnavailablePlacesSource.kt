/*
 * Stands in for Places lookups without ever reaching the Places library: each call logs its own
 * error event through eventReporter and hands back a failed Result holding an
 * IllegalStateException, so callers must check the Result rather than catch.
 */
package places

import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import errors.ErrorEvent
import errors.ErrorLogger
import report.ErrorReports

/**
 * Sorgente usata quando la dipendenza Google Places manca: segnala l'errore e restituisce un fallimento.
 */
class UnavailablePlacesSource(@JvmField val eventReporter: ErrorLogger) : PlacesSource {

    /**
     * The query, country and limit are never read, so any input, an empty query included, fails
     * the same way.
     */
    override suspend fun findAutocompletePredictions(query: String, country: String, limit: Int): Result<FindAutocompletePredictionsResponse> {
        ErrorReports.report(eventReporter, ErrorEvent.FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY, null, null, 6)
        return Result.failure(IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle"))
    }

    /**
     * placeId is never read; every call reports the fetch event and fails.
     */
    override suspend fun fetchPlace(placeId: String): Result<FetchPlaceResponse> {
        ErrorReports.report(eventReporter, ErrorEvent.FETCH_PLACE_WITHOUT_DEPENDENCY, null, null, 6)
        return Result.failure(IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle"))
    }
}
