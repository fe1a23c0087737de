/*
 * Chooses between a Places-backed and an unavailable implementation based on placesAvailability.
 * createSource builds a PlacesClientSource from a client made from the context, or else an
 * UnavailablePlacesSource, and both receive the given error logger. getPoweredByGoogleLogo returns
 * a drawable id only when Places is available.
 */
package places;

import android.content.Context;

import app.functional.NullaryFunction;

import errors.ErrorLogger;

import com.google.android.libraries.places.R$drawable;
import com.google.android.libraries.places.api.net.PlacesClient;

import kotlin.jvm.functions.Function1;

import availability.PlacesAvailability;

public final class PlacesSourceFactory {

    public static PlacesSource createSource(Context context, PlacesAvailability placesAvailability, Function1 createPlacesClient, NullaryFunction onInitialize, ErrorLogger eventReporter) {
        if (placesAvailability.isAvailable()) {
            // Runs before the client is created and only on the available path, so when Places is
            // unavailable it is never called.
            onInitialize.invoke();
            return new PlacesClientSource((PlacesClient) createPlacesClient.invoke(context), eventReporter);
        }
        return new UnavailablePlacesSource(eventReporter);
    }

    public static Integer getPoweredByGoogleLogo(boolean isDarkTheme, PlacesAvailability placesAvailability) {
        if (placesAvailability.isAvailable()) {
            return Integer.valueOf(isDarkTheme ? R$drawable.places_powered_by_google_dark : R$drawable.places_powered_by_google_light);
        }
        // Callers get null instead of a logo id when Places is unavailable and must handle that
        // case.
        return null;
    }
}
