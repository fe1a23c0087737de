package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the Places service (not served where this app is built): searches a small list of
 * places kept here. A prediction matches when every word typed starts a word of the place's name
 * or address, in one of the request's countries (any, when none are given). Fetching an unknown
 * id fails with NOT_FOUND (status 9011), as the service does. Places can be added with {@link #add}.
 */
public final class StandInPlacesClient implements PlacesClient {
    private static final StandInPlacesClient SHARED = new StandInPlacesClient();

    private final Map<String, Place> places = new LinkedHashMap<>();

    public StandInPlacesClient() {
        add(new Place("riga-old-town", "Old Town", "Kalku iela 1, Riga, Latvia", "LV", new LatLng(56.9490, 24.1090)));
        add(new Place("riga-airport", "Riga International Airport", "Marupe, Latvia", "LV", new LatLng(56.9236, 23.9711)));
        add(new Place("riga-central-station", "Riga Central Station", "Stacijas laukums 2, Riga, Latvia", "LV", new LatLng(56.9466, 24.1213)));
        add(new Place("tallinn-old-town", "Old Town", "Raekoja plats 1, Tallinn, Estonia", "EE", new LatLng(59.4372, 24.7453)));
    }

    public static StandInPlacesClient shared() {
        return SHARED;
    }

    public synchronized void add(Place place) {
        places.put(place.getId(), place);
    }

    @Override
    public synchronized Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        // The types filter and session token are ignored here, while the Places service applies
        // the types filter.
        String query = request.getQuery() == null ? "" : request.getQuery().trim().toLowerCase(Locale.ROOT);
        List<AutocompletePrediction> found = new ArrayList<>();
        if (!query.isEmpty()) {
            for (Place place : places.values()) {
                boolean inCountry = request.getCountries().isEmpty()
                        || request.getCountries().stream().anyMatch(c -> c.equalsIgnoreCase(place.getCountryCode()));
                if (inCountry && matches(query, place.getName() + " " + place.getAddress())) {
                    found.add(new AutocompletePrediction(place.getId(), place.getName(), place.getAddress()));
                }
            }
        }
        // The task is already complete when returned, while the Places service answers
        // asynchronously.
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(found));
    }

    @Override
    public synchronized Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        // The requested fields are ignored, so every field of the stored place comes back, while
        // the Places service fills only those asked for.
        Place place = places.get(request.getPlaceId());
        if (place == null) {
            return Tasks.forException(new ApiException(new Status(9011, "NOT_FOUND: no place " + request.getPlaceId())));
        }
        return Tasks.forResult(FetchPlaceResponse.newInstance(place));
    }

    private static boolean matches(String query, String text) {
        String[] words = text.toLowerCase(Locale.ROOT).split("[\\s,]+");
        for (String typed : query.split("[\\s,]+")) {
            boolean found = false;
            for (String word : words) {
                if (word.startsWith(typed)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return false;
            }
        }
        return true;
    }
}
