package com.google.android.libraries.places;

/**
 * Stand-in for the drawables of the Places SDK's resources (the SDK is not served where this app
 * is built): the "powered by" logos, declared in the app's resources.
 */
public final class R$drawable {
    public static final int places_powered_by_google_dark = tormevan.app.R.drawable.places_powered_by_google_dark;
    public static final int places_powered_by_google_light = tormevan.app.R.drawable.places_powered_by_google_light;

    private R$drawable() {
    }
}
