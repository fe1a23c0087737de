package availability;

/**
 * Tells whether the Places SDK is on the class path (its entry point class loads), so place search
 * can be offered; without it, place search reports the missing dependency instead.
 */
public class PlacesAvailability {
    public boolean isAvailable() {
        try {
            Class.forName("com.google.android.libraries.places.api.Places");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
