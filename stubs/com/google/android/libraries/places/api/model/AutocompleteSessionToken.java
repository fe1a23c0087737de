package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Stand-in for the Places SDK's session token: ties the predictions of one search together. */
public final class AutocompleteSessionToken {
    private final String id;

    private AutocompleteSessionToken(String id) {
        this.id = id;
    }

    public static AutocompleteSessionToken newInstance() {
        return new AutocompleteSessionToken(UUID.randomUUID().toString());
    }

    @Override
    public String toString() {
        return id;
    }
}
