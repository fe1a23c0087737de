/*
 * String helpers for building navigation routes: spacing out characters, and encoding
 * cancel-reservation arguments as JSON into a route path.
 */
package app.ride.ui;

import java.net.URLEncoder;

import app.navigation3.NavigateToCommand;
import json.ArgumentCollector;
import json.JsonMapper;
import navigation.NavigationOptions;
import tormevan.app.ui.screens.reservationcancel.CancelReservationArgs;
import text.StringOps;

public abstract class RouteUtils {
    /**
     * Puts one space between neighbouring characters, so "abc" becomes "a b c"; an empty string
     * stays empty.
     */
    public static final String spaceCharacters(String text) {
        int i = 0;
        char[] chars = text.toCharArray();
        StringBuilder sb = new StringBuilder();
        sb.append("");
        for (char c : chars) {
            if (++i > 1)
                sb.append(" ");
            sb.append(c);
        }
        sb.append("");
        return sb.toString();
    }

    /**
     * Serializes the args to JSON, escapes and URL-encodes the JSON, and substitutes it into the
     * route template.
     */
    public static final NavigateToCommand buildCancelReservationRoute(
            CancelReservationArgs args, NavigationOptions navOptions) {
        try {
            JsonMapper mapper = new JsonMapper(new ArgumentCollector(0));
            String json = mapper.adapterFor(CancelReservationArgs.class).serialize(args);

            // The percent sign is escaped first, so the %2B written for a plus sign on the next
            // line is not escaped again here.
            json = StringOps.replace(json, "%", "%25");
            // URLEncoder then encodes the result once more, so "a+b" ends up as "a%252Bb".
            json = StringOps.replace(json, "+", "%2B");

            // encode for the place in route
            json = URLEncoder.encode(json, "utf-8");

            String route = StringOps.replace(
                    "cancelReservationRoute/{argumentPlaceholder}",
                    "{argumentPlaceholder}",
                    json);

            return new NavigateToCommand(route, navOptions, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as-is; the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
