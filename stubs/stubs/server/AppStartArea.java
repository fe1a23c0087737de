package stubs.server;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app-start area of the stand-in server (the app's AppService): the app's texts by language
 * ("user/localization"), the languages offered, the app settings, the rider's last ride flow and the
 * app-open check.
 */
public final class AppStartArea implements Area {

    /** The texts the server holds, per language code, each with the time it last changed. */
    public static final class Texts {
        private final Map<String, Map<String, String>> texts = new LinkedHashMap<>();
        private final Map<String, Map<String, Long>> changed = new LinkedHashMap<>();
        private final Map<String, String> languageNames = new LinkedHashMap<>();

        public Texts() {
            put("EN", "English", "splash.title", "Ride");
            put("DE", "Deutsch", "splash.title", "Fahren");
        }

        /** Sets one text of [code] (a new language gets [name]), changed at the server's time. */
        public synchronized void put(String code, String name, String key, String text) {
            String language = code.toUpperCase(Locale.ROOT);
            languageNames.putIfAbsent(language, name);
            texts.computeIfAbsent(language, k -> new LinkedHashMap<>()).put(key, text);
            changed.computeIfAbsent(language, k -> new LinkedHashMap<>()).put(key, System.currentTimeMillis());
        }

        /** The texts of [code] changed after [since] (all of them for null), or null for an unknown code. */
        synchronized Map<String, String> since(String code, Long since) {
            Map<String, String> all = texts.get(code);
            if (all == null) {
                return null;
            }
            Map<String, String> result = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : all.entrySet()) {
                if (since == null || changed.get(code).get(entry.getKey()) > since) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
            return result;
        }

        synchronized List<Object> languages() {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String> entry : languageNames.entrySet()) {
                list.add(Json.object("code", entry.getKey(), "name", entry.getValue()));
            }
            return list;
        }
    }

    /** The texts of a running server, to add or change some in a test. */
    /**
     * The app settings the server answers (the rider app's colours and switches); a test or the
     * start command may change the switches, e.g. {@code settings(state).values.put("show_terms_checkbox", true)}.
     */
    public static final class Settings {
        public final Map<String, Object> values = new LinkedHashMap<>();

        public Settings() {
            String[] colours = {"primary_hex_app_color", "primary_hex_app_background_color", "primary_hex_app_text_color",
                    "primary_hex_app_icon_color", "active_text_hex_color", "active_button_hex_text_color", "sidebar_hex_icon_color",
                    "sidebar_share_button_hex_background_color", "sidebar_share_button_hex_text_color", "sidebar_hex_text_color",
                    "sidebar_hex_bg_color", "sidebar_hex_powered_by_text_color", "sidebar_hex_negative_price_color",
                    "sidebar_hex_positive_price_color", "topup_active_button_color", "zone_badge_background_color",
                    "zone_badge_text_color", "map_top_bar_reservation_background_color", "map_top_bar_add_balance_background_color",
                    "map_side_buttons_bg_color", "map_side_buttons_icon_color", "scan_to_ride_button_bg_color",
                    "scan_to_ride_button_icon_color", "map_user_pin_color", "active_map_filter_color"};
            for (String colour : colours) {
                boolean background = colour.contains("bg") || colour.contains("background");
                values.put(colour, background ? "#FFFFFF" : "#1E88E5");
            }
            values.put("is_document_verification_enabled", true);
            values.put("show_terms_checkbox", false);
            values.put("marketing_emails_checkbox_enabled", true);
            values.put("is_user_end_location_mandatory", false);
        }

        synchronized Map<String, Object> json() {
            return new LinkedHashMap<>(values);
        }
    }

    /**
     * The ride flow ("SHARING", "TAXI" or "RENTAL") each rider used last, as the areas that start a
     * ride or book a car record it; "user/current/flow" answers it (no flow for a rider who has none).
     */
    public static final class CurrentFlows {
        private final Map<Integer, String> flows = new HashMap<>();

        public synchronized void record(int accountId, String flow) {
            flows.put(accountId, flow);
        }

        synchronized String of(int accountId) {
            return flows.get(accountId);
        }
    }

    public static CurrentFlows currentFlows(ServerState state) {
        return state.area(CurrentFlows.class, CurrentFlows::new);
    }

    public static Settings settings(ServerState state) {
        return state.area(Settings.class, Settings::new);
    }

    public static Texts texts(ServerState state) {
        return state.area(Texts.class, Texts::new);
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/localization", this::localization);
        router.app("GET", "user/language", exchange -> texts(exchange.state()).languages());
        router.app("POST", "user/open/app", exchange -> Json.object("update_required", false, "update_link", ""));
        router.app("GET", "user/app/settings", exchange -> settings(exchange.state()).json());
        router.app("GET", "user/current/flow", exchange -> Json.object("flow", currentFlows(exchange.state()).of(exchange.account().id)));
    }

    /**
     * The texts of the language asked for: all of them without a date, else those changed after
     * it. An unknown language gets English. The answer's date is the one to send next time.
     */
    private Object localization(Exchange exchange) {
        String code = exchange.requireField("code").toUpperCase(Locale.ROOT);
        String dateUpdated = exchange.field("date_updated");
        Long since = dateUpdated == null || dateUpdated.isEmpty() ? null : Instant.parse(dateUpdated).toEpochMilli();
        Texts texts = texts(exchange.state());
        Map<String, String> changed = texts.since(code, since);
        if (changed == null) {
            code = "EN";
            changed = texts.since(code, null);
        }
        return Json.object("date_updated", Instant.ofEpochMilli(exchange.state().now()).toString(),
                "localization", changed, "code", code);
    }
}
