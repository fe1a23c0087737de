package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.StandInPlacesClient;

/**
 * Stand-in for the Places SDK's entry point (the SDK is not served where this app is built): after
 * {@link #initialize}, {@link #createClient} gives a {@link StandInPlacesClient} that searches a
 * small list of places kept on the device. An empty API key is refused, as the SDK does.
 */
public final class Places {
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.trim().isEmpty()) {
            throw new IllegalArgumentException("API Key must not be null or empty");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return StandInPlacesClient.shared();
    }

    /** Back to the state before {@link #initialize} (for tests). */
    public static void deinitialize() {
        apiKey = null;
    }
}
