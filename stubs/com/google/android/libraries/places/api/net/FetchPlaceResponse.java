/*
 * Holds one fetched place, returned as given.
 */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;

/** Stand-in for the Places SDK's answer with one place. */
public final class FetchPlaceResponse {
    private final Place place;

    private FetchPlaceResponse(Place place) {
        this.place = place;
    }

    public static FetchPlaceResponse newInstance(Place place) {
        return new FetchPlaceResponse(place);
    }

    public Place getPlace() {
        return place;
    }
}
