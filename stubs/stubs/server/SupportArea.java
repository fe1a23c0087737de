package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The support area of the stand-in server (the app's SupportApi, POST user/support): what a rider
 * can reach for help on the support screen of a flow (SHARING, TAXI, RENTAL) in an area of the
 * fleet - help pages, the chat, e-mail, a phone line, the tutorial - and the areas to choose from;
 * and the help pages themselves (GET help/{page}, HTML for the app's web view).
 *
 * <p>Without a known area ("subaccount_id") the fleet's first area answers. An area may have its
 * own phone line; the help pages and the chat are the same everywhere.
 */
public final class SupportArea implements Area {

    /** An area of a fleet's support, with its phone line. */
    public static final class SupportRegion {
        public final int id;
        public final int fleetId;
        public final String title;
        public final String phone;

        SupportRegion(int id, int fleetId, String title, String phone) {
            this.id = id;
            this.fleetId = fleetId;
            this.title = title;
            this.phone = phone;
        }
    }

    /** The support areas and help pages. */
    public static final class Support {
        private final List<SupportRegion> regions = new ArrayList<>();
        private final Map<String, String[]> pages = new LinkedHashMap<>();
        public volatile String email = "support@example.com";
        private int nextId = 1;

        public synchronized SupportRegion addRegion(int fleetId, String title, String phone) {
            SupportRegion region = new SupportRegion(nextId++, fleetId, title, phone);
            regions.add(region);
            return region;
        }

        /** A help page under help/[slug]: its title and its text. */
        public synchronized void addPage(String slug, String title, String text) {
            pages.put(slug, new String[]{title, text});
        }

        synchronized List<SupportRegion> regionsOf(int fleetId) {
            List<SupportRegion> list = new ArrayList<>();
            for (SupportRegion region : regions) {
                if (region.fleetId == fleetId) {
                    list.add(region);
                }
            }
            return list;
        }

        synchronized Map<String, String[]> pages() {
            return new LinkedHashMap<>(pages);
        }
    }

    public static Support support(ServerState state) {
        return state.area(Support.class, () -> new Support());
    }

    /** Two areas of [fleet] with their phone lines, and two help pages. */
    public static Support seedDemo(ServerState state, ServerState.Fleet fleet) {
        Support support = support(state);
        support.addRegion(fleet.id, "City center", "+37100000001");
        support.addRegion(fleet.id, "Airport", "+37100000002");
        support.addPage("faq", "Questions and answers", "How to start, pause and end a ride, and what it costs.");
        support.addPage("rules", "Riding rules", "Park inside the park zones; keep out of the no-go zones.");
        return support;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/support", this::supportScreen);
        router.open("GET", "help/{page}", this::helpPage);
    }

    private Object supportScreen(Exchange exchange) {
        ServerState state = exchange.state();
        exchange.account();
        if (!(exchange.json() instanceof Map)) {
            throw ApiError.of(400, "bad_json", "The body must be a JSON object");
        }
        Map<?, ?> body = (Map<?, ?>) exchange.json();
        Object flowValue = body.get("flow");
        String flow = flowValue == null ? "" : flowValue.toString().toUpperCase(Locale.ROOT);
        if (!flow.equals("SHARING") && !flow.equals("TAXI") && !flow.equals("RENTAL")) {
            throw ApiError.of(400, "bad_flow", "The flow must be SHARING, TAXI or RENTAL");
        }
        if (!(body.get("fleet_id") instanceof Number)) {
            throw ApiError.of(400, "missing_field", "The field fleet_id is required");
        }
        int fleetId = ((Number) body.get("fleet_id")).intValue();
        if (state.fleet(fleetId) == null) {
            throw ApiError.of(404, "fleet_not_found", "There is no fleet " + fleetId);
        }
        Support support = support(state);
        List<SupportRegion> regions = support.regionsOf(fleetId);
        SupportRegion selected = regions.isEmpty() ? null : regions.get(0);
        Object asked = body.get("subaccount_id");
        if (asked instanceof Number) {
            for (SupportRegion region : regions) {
                if (region.id == ((Number) asked).intValue()) {
                    selected = region;
                }
            }
        }
        List<Object> items = new ArrayList<>();
        for (Map.Entry<String, String[]> page : support.pages().entrySet()) {
            items.add(Json.object("type", "WEB", "title", page.getValue()[0], "icon", "web", "iconTint", "#1E88E5",
                    "data", Json.object("url", serverUrl(exchange) + "help/" + page.getKey(), "title", page.getValue()[0])));
        }
        if (flow.equals("SHARING")) {
            items.add(Json.object("type", "TUTORIAL", "title", "How to ride", "icon", "tutorial", "iconTint", "#43A047"));
        }
        items.add(Json.object("type", "CHAT", "title", "Chat with us", "icon", "chat", "iconTint", "#8E24AA"));
        items.add(Json.object("type", "EMAIL", "title", "Write to us", "icon", "email", "iconTint", "#F4511E",
                "data", Json.object("email", support.email)));
        if (selected != null && selected.phone != null) {
            items.add(Json.object("type", "CALL", "title", "Call us", "icon", "phone", "iconTint", "#00897B",
                    "data", Json.object("phone", selected.phone)));
        }
        List<Object> areas = new ArrayList<>();
        for (SupportRegion region : regions) {
            areas.add(Json.object("id", region.id, "title", region.title));
        }
        return Json.object("items", items, "subaccounts", areas,
                "selected_subaccount_id", selected == null ? null : selected.id);
    }

    /** "http://host:port/" of this server, as the app reached it. */
    private static String serverUrl(Exchange exchange) {
        String host = exchange.header("Host");
        return "http://" + host + "/";
    }

    private Object helpPage(Exchange exchange) {
        String[] page = support(exchange.state()).pages().get(exchange.pathParam("page"));
        if (page == null) {
            throw ApiError.of(404, "page_not_found", "There is no help page " + exchange.pathParam("page"));
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(page[0])
                + "</title></head><body><h1>" + escape(page[0]) + "</h1><p>" + escape(page[1]) + "</p></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
