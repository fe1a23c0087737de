package places;

import coroutines.Continuation;

public interface PlacesSource {
    /**
     * Implementations may return a ResultFailure instead of throwing.
     */
    Object fetchPlace(String placeId, Continuation continuation);

    Object findAutocompletePredictions(String query, String country, int limit, Continuation continuation);
}
