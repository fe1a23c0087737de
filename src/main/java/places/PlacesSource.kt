/*
 * Declares the place search contract shared by the Places client source and the source that always
 * fails when the library is absent.
 */
package places

import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

interface PlacesSource {
    /**
     * Implementations may return a failure instead of throwing.
     */
    suspend fun fetchPlace(placeId: String): Result<FetchPlaceResponse>

    /**
     * The limit caps how many predictions the result may hold.
     */
    suspend fun findAutocompletePredictions(query: String, country: String, limit: Int): Result<FindAutocompletePredictionsResponse>
}
