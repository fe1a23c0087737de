/*
 * Requests place suggestions for a search phrase, sending the user's coordinates along when
 * invoked.
 */
package app.cache2

import android.location.Location
import tormevan.rider.data.taxi.PlaceSuggestionsResponse

class PlaceSuggestionsLambda(val repository: PageRepository, val phrase: String, val location: Location?) {
    suspend operator fun invoke(): PlaceSuggestionsResponse {
        // A null location sends 0.0 for both longitude and latitude rather than leaving the
        // parameters out.
        val lon = location?.longitude ?: 0.0
        val lat = location?.latitude ?: 0.0
        return repository.taxiApi.getPlaceSuggestions(phrase, lon, lat)
    }
}
