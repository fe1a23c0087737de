package stubs.server;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The zones area of the stand-in server (GET user/zones, the app's ZonesApi and RentalApi.getZones):
 * the zones of a fleet that the home map draws. Without a flow (or flow SHARING) the answer is the
 * sharing zones of the fleet with the time they last changed ("zone_update_timestamp"); with flow
 * RENTAL it is the rental zones of a rental fleet, where cars are picked up and returned.
 *
 * <p>Zone kinds and their lists in the answer: ParkZone ("zones"), SpeedLimitZone
 * ("speed_limit_zones"), NoParkZone ("no_parking_zones"), NoGoZone ("no_go_zones"), BonusZone
 * ("bonus_zones"), PaidParkingZone ("paid_zones").
 */
public final class ZonesArea implements Area {
    public static final String SHARING = "SHARING";
    public static final String RENTAL = "RENTAL";

    public static final String PARK = "ParkZone";
    public static final String SPEED_LIMIT = "SpeedLimitZone";
    public static final String NO_PARK = "NoParkZone";
    public static final String NO_GO = "NoGoZone";
    public static final String BONUS = "BonusZone";
    public static final String PAID_PARKING = "PaidParkingZone";

    /** One zone: a polygon of [longitude, latitude] points and what holds inside it. */
    public static final class Zone {
        public final int id;
        public final int fleetId;
        public final String flow;
        public final String kind;
        public final List<double[]> outline;
        public String color;
        public int priority;
        public final List<String> vehicleTypes = new ArrayList<>();
        /** [start, end) pairs of seconds since Monday 00:00 in {@link #timezone}; empty: always open. */
        public final List<List<Integer>> workHours = new ArrayList<>();
        public String timezone = "Europe/Riga";
        public String badgeTitle;
        /** The speed of a speed-limit zone, the bonus of a bonus zone, the fee of a paid one. */
        public String value;
        /** Parking spots by vehicle type (bonus and paid parking zones). */
        public final Map<String, Integer> parkingLimits = new LinkedHashMap<>();
        /** Rental park zones: where a car picked up here may be returned. */
        public final List<Integer> returnZoneIds = new ArrayList<>();
        public String timezoneInfo;

        Zone(int id, int fleetId, String flow, String kind, List<double[]> outline) {
            this.id = id;
            this.fleetId = fleetId;
            this.flow = flow;
            this.kind = kind;
            this.outline = outline;
            this.priority = defaultPriority(kind);
            this.color = defaultColor(kind);
        }

        /** The middle of the outline's corners: where the zone's badge stands. */
        public double[] center() {
            double lng = 0;
            double lat = 0;
            for (double[] point : outline) {
                lng += point[0];
                lat += point[1];
            }
            return new double[]{lng / outline.size(), lat / outline.size()};
        }

        /** Whether the zone is open at this moment (no work hours: always). */
        public boolean openAt(Instant moment) {
            if (workHours.isEmpty()) {
                return true;
            }
            ZonedDateTime local = moment.atZone(ZoneId.of(timezone));
            int second = (local.getDayOfWeek().getValue() - 1) * 24 * 3600 + local.toLocalTime().toSecondOfDay();
            for (List<Integer> hours : workHours) {
                if (second >= hours.get(0) && second < hours.get(1)) {
                    return true;
                }
            }
            return false;
        }

        public String title() {
            return badgeTitle != null ? badgeTitle : "Zone " + id;
        }
    }

    private static int defaultPriority(String kind) {
        switch (kind) {
            case PARK:
                return 1;
            case SPEED_LIMIT:
                return 2;
            case BONUS:
                return 3;
            case PAID_PARKING:
                return 4;
            case NO_PARK:
                return 5;
            case NO_GO:
                return 6;
            default:
                throw new IllegalArgumentException("unknown zone kind " + kind);
        }
    }

    /** Zone colours go out as six hex digits without '#' (the app adds '#' and its own alpha). */
    private static String defaultColor(String kind) {
        switch (kind) {
            case PARK:
                return "2E7D32";
            case SPEED_LIMIT:
                return "F9A825";
            case BONUS:
                return "1565C0";
            case PAID_PARKING:
                return "6A1B9A";
            case NO_PARK:
                return "EF6C00";
            default:
                return "C62828";
        }
    }

    /** The zones of all fleets, and when each fleet's zones last changed. */
    public static final class Zones {
        private final Map<Integer, Zone> zones = new LinkedHashMap<>();
        private final Map<Integer, Long> updatedAt = new LinkedHashMap<>();
        private final ServerState state;
        private int nextId = 1;

        Zones(ServerState state) {
            this.state = state;
        }

        /** Adds a zone; outline: longitude, latitude, longitude, latitude, ... */
        public synchronized Zone add(int fleetId, String flow, String kind, double... outline) {
            if (outline.length < 6 || outline.length % 2 != 0) {
                throw new IllegalArgumentException("a zone needs at least three points");
            }
            List<double[]> points = new ArrayList<>();
            for (int i = 0; i < outline.length; i += 2) {
                points.add(new double[]{outline[i], outline[i + 1]});
            }
            Zone zone = new Zone(nextId++, fleetId, flow, kind, points);
            zones.put(zone.id, zone);
            changed(fleetId);
            return zone;
        }

        public synchronized Zone zone(int id) {
            return zones.get(id);
        }

        public synchronized List<Zone> of(int fleetId, String flow) {
            List<Zone> found = new ArrayList<>();
            for (Zone zone : zones.values()) {
                if (zone.fleetId == fleetId && zone.flow.equals(flow)) {
                    found.add(zone);
                }
            }
            return found;
        }

        public synchronized void remove(int id) {
            Zone zone = zones.remove(id);
            if (zone != null) {
                changed(zone.fleetId);
            }
        }

        /** Marks the fleet's zones as changed now (after a zone was edited in place). */
        public synchronized void changed(int fleetId) {
            updatedAt.put(fleetId, state.now());
        }

        public synchronized long updatedAt(int fleetId) {
            Long at = updatedAt.get(fleetId);
            return at == null ? 0L : at;
        }
    }

    public static Zones zones(ServerState state) {
        return state.area(Zones.class, () -> new Zones(state));
    }

    /**
     * A small city to show: a public sharing fleet with a parking zone, a speed-limit zone, a
     * no-parking and a no-go zone. Returns the fleet.
     */
    public static ServerState.Fleet seedDemo(ServerState state) {
        ServerState.Fleet fleet = state.addFleet("City scooters", null, false);
        Zones zones = zones(state);
        Zone park = zones.add(fleet.id, SHARING, PARK, 24.10, 56.94, 24.13, 56.94, 24.13, 56.96, 24.10, 56.96);
        park.vehicleTypes.add("SCOOTER");
        park.badgeTitle = "Old Town";
        Zone slow = zones.add(fleet.id, SHARING, SPEED_LIMIT, 24.105, 56.945, 24.112, 56.945, 24.112, 56.950, 24.105, 56.950);
        slow.vehicleTypes.add("SCOOTER");
        slow.value = "10 km/h";
        Zone noPark = zones.add(fleet.id, SHARING, NO_PARK, 24.115, 56.951, 24.119, 56.951, 24.119, 56.954, 24.115, 56.954);
        noPark.vehicleTypes.add("SCOOTER");
        Zone noGo = zones.add(fleet.id, SHARING, NO_GO, 24.121, 56.955, 24.124, 56.955, 24.124, 56.957, 24.121, 56.957);
        noGo.vehicleTypes.add("SCOOTER");
        return fleet;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("GET", "user/zones", this::zones);
    }

    private Object zones(Exchange exchange) {
        ServerState state = exchange.state();
        exchange.account();
        int fleetId = intQuery(exchange, "fleet_id");
        ServerState.Fleet fleet = state.fleet(fleetId);
        if (fleet == null) {
            throw ApiError.of(404, "fleet_not_found", "There is no fleet " + fleetId);
        }
        String flow = exchange.query("flow");
        flow = flow == null || flow.isEmpty() ? SHARING : flow.toUpperCase(java.util.Locale.ROOT);
        if (!flow.equals(SHARING) && !flow.equals(RENTAL)) {
            throw ApiError.of(400, "bad_flow", "The flow must be SHARING or RENTAL");
        }
        if (flow.equals(RENTAL) != fleet.rental) {
            throw ApiError.of(400, "wrong_flow", "The fleet " + fleet.title + " has no " + flow.toLowerCase(java.util.Locale.ROOT) + " zones");
        }
        Zones zones = zones(state);
        Map<String, List<Object>> lists = new LinkedHashMap<>();
        for (String list : new String[]{"zones", "speed_limit_zones", "no_parking_zones", "no_go_zones", "bonus_zones", "paid_zones"}) {
            lists.put(list, new ArrayList<>());
        }
        synchronized (zones) {
            for (Zone zone : zones.of(fleetId, flow)) {
                lists.get(listName(zone.kind)).add(zoneJson(zone));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>(lists);
        if (flow.equals(SHARING)) {
            answer.put("zone_update_timestamp", zones.updatedAt(fleetId));
        }
        return answer;
    }

    private static String listName(String kind) {
        switch (kind) {
            case PARK:
                return "zones";
            case SPEED_LIMIT:
                return "speed_limit_zones";
            case NO_PARK:
                return "no_parking_zones";
            case NO_GO:
                return "no_go_zones";
            case BONUS:
                return "bonus_zones";
            default:
                return "paid_zones";
        }
    }

    static Map<String, Object> zoneJson(Zone zone) {
        List<Object> ring = new ArrayList<>();
        for (double[] point : zone.outline) {
            ring.add(List.of(point[0], point[1]));
        }
        // GeoJSON closes a ring with its first point
        ring.add(List.of(zone.outline.get(0)[0], zone.outline.get(0)[1]));
        Map<String, Object> json = Json.object(
                "id", zone.id,
                "area", Json.object("type", "Polygon", "coordinates", List.of(ring)),
                "color", zone.color,
                "priority", zone.priority,
                "vehicle_types", new ArrayList<>(zone.vehicleTypes),
                "work_hours", new ArrayList<>(zone.workHours),
                "timezone", zone.timezone);
        if (zone.kind.equals(PARK) && (zone.badgeTitle != null || zone.flow.equals(RENTAL))) {
            double[] center = zone.center();
            json.put("badge", Json.object("id", zone.id, "title", zone.title(),
                    "coordinates", Json.object("longitude", center[0], "latitude", center[1])));
        }
        if (zone.value != null) {
            json.put(zone.kind.equals(SPEED_LIMIT) ? "speed" : zone.kind.equals(BONUS) ? "bonus" : "fee", zone.value);
        }
        if (zone.kind.equals(PARK) || zone.kind.equals(BONUS) || zone.kind.equals(PAID_PARKING)) {
            List<Object> limits = new ArrayList<>();
            for (Map.Entry<String, Integer> limit : zone.parkingLimits.entrySet()) {
                limits.add(Json.object("vehicle_type", limit.getKey(), "spots", limit.getValue()));
            }
            json.put("parking_limits", limits);
        }
        if (zone.flow.equals(RENTAL) && zone.kind.equals(PARK)) {
            json.put("return_zones_ids", new ArrayList<>(zone.returnZoneIds));
            json.put("timezone_info", zone.timezoneInfo != null ? zone.timezoneInfo : zone.timezone);
        }
        return json;
    }

    static int intQuery(Exchange exchange, String name) {
        String value = exchange.query(name);
        if (value == null || value.isEmpty()) {
            throw ApiError.of(400, "missing_field", "The parameter " + name + " is required");
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw ApiError.of(400, "bad_field", "The parameter " + name + " must be a number");
        }
    }
}
