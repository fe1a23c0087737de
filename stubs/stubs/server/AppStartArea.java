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
     * The app settings the server answers (the rider app's colours, switches, ride flows and the
     * legal pages' links, which point at this server's {@code legal/terms} and {@code legal/policy}
     * unless set); a test or the start command may change them, e.g.
     * {@code settings(state).values.put("show_terms_checkbox", true)}. No sidebar logo or history
     * placeholder image is set: the app shows none. An app older than {@link #minimumAppVersion}
     * (none by default) is told at open/app to update.
     */
    public static final class Settings {
        public final Map<String, Object> values = new LinkedHashMap<>();
        public volatile String minimumAppVersion;
        public volatile String updateLink = "market://details?id=tormevan.app";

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
            values.put("flow", List.of(Json.object("type", "SHARING", "icon_url", "", "title_key", "flow.sharing"),
                    Json.object("type", "TAXI", "icon_url", "", "title_key", "flow.taxi"),
                    Json.object("type", "RENTAL", "icon_url", "", "title_key", "flow.rental")));
            values.put("scan_button_bottom", true);
            values.put("is_referral_enabled", true);
            values.put("referral_hashtag", "#rider");
            values.put("document_upload_count", 2);
            values.put("show_subscription_in_sidebar", true);
            values.put("show_loyalty_in_sidebar", true);
            values.put("sidebar_powered_by_text", "Rider");
            values.put("max_extra_waypoints", 2);
        }

        synchronized Map<String, Object> json(String serverUrl) {
            Map<String, Object> json = new LinkedHashMap<>(values);
            json.putIfAbsent("terms_link", serverUrl + "legal/terms?lang=");
            json.putIfAbsent("policy_link", serverUrl + "legal/policy?lang=");
            return json;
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
        router.app("POST", "user/open/app", this::openApp);
        router.app("GET", "user/app/settings", exchange -> settings(exchange.state()).json("http://" + exchange.header("Host") + "/"));
        router.open("GET", "legal/{page}", this::legalPage);
        router.app("GET", "user/current/flow", exchange -> Json.object("flow", currentFlows(exchange.state()).of(exchange.account().id)));
    }

    /** Whether the app's version ("7.91") is below the server's minimum, and where to update it. */
    private Object openApp(Exchange exchange) {
        Settings settings = settings(exchange.state());
        String minimum = settings.minimumAppVersion;
        String[] version = exchange.requireField("app_version").split("\\.");
        String[] least = minimum == null ? new String[0] : minimum.split("\\.");
        int order = 0;
        for (int i = 0; order == 0 && i < Math.max(version.length, least.length); i++) {
            order = Integer.compare(i < version.length ? Integer.parseInt(version[i]) : 0, i < least.length ? Integer.parseInt(least[i]) : 0);
        }
        boolean required = minimum != null && order < 0;
        return Json.object("update_required", required, "update_link", required ? settings.updateLink : "");
    }

    /** The legal pages that the settings' links open (terms, policy; the app adds its language to the link). */
    private Object legalPage(Exchange exchange) {
        String title = Map.of("terms", "Terms of use", "policy", "Privacy policy").get(exchange.pathParam("page"));
        if (title == null) {
            throw ApiError.of(404, "page_not_found", "There is no legal page " + exchange.pathParam("page"));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
