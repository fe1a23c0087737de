package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for the Places SDK's place: its id, name, address, country and position. */
public final class Place {
    public enum Field {
        ID, NAME, ADDRESS, ADDRESS_COMPONENTS, LAT_LNG
    }

    private final String id;
    private final String name;
    private final String address;
    private final String countryCode;
    private final LatLng latLng;

    /**
     * Values come straight from the constructor, whatever fields were requested; the Places SDK
     * leaves unrequested ones null.
     */
    public Place(String id, String name, String address, String countryCode, LatLng latLng) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.countryCode = countryCode;
        this.latLng = latLng;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** ISO 3166-1 alpha-2, e.g. "LV". */
    public String getCountryCode() {
        return countryCode;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
