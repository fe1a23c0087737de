/*
 * Keeps one Taxis store per ServerState and works out each ride's status from the server clock
 * rather than from events. The ride handlers call advance before they answer about a ride. Advance
 * turns a due scheduled ride into a request and walks the fixed chain of timed phases. Past the
 * request phase it picks the driver from the ride id, and at the end it debits a wallet-paid ride
 * once, since an ended ride is no longer live. A request books only a quote token that the same
 * account got from the classes route, and booking removes that token.
 */
package stubs.server;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The taxi area of the stand-in server (the app's TaxiApi: user/taxi/...): places to go, taxi
 * classes with their prices for a route, ride requests now or at a scheduled time, the ride's
 * progress with its driver, cancellation, rating, and the rider's scheduled rides.
 *
 * <ul>
 *   <li>place, suggestions: a known place near a point (or the point itself as a new place), and
 *       the known places whose title holds the search text, nearest first;</li>
 *   <li>classes: for waypoint tokens (at least two), each class's price for the route, a quote
 *       token per class, and the dates and times a ride may be scheduled for;</li>
 *   <li>request: a quote token, "" or a scheduled date and time, a payment method ("" = the
 *       wallet, which must hold the price) and a comment; one ride at a time;</li>
 *   <li>ride: the rider's ride (by id, or the active one, else one cancelled in the last minute), whose
 *       status moves on with the server's clock ({@link Taxis#acceptSeconds} ...), until the driver
 *       has driven the route;</li>
 *   <li>ride (DELETE): cancels a ride until it has started, refused after; scheduled/rides
 *       (DELETE): cancels a scheduled ride up to {@link Taxis#scheduledCancelMinutes} before its
 *       time, refused after;</li>
 *   <li>driver/info, ride/rate, status, zones.</li>
 * </ul>
 *
 * Prices are in cents: a class's base fare plus its price per started kilometre of the straight
 * lines between the waypoints. The price is charged when the ride ends (wallet: from the balance).
 */
public final class TaxiArea implements Area {
    public static final String REQUESTED = "RIDE_REQUESTED";
    public static final String ACCEPTED = "RIDE_ACCEPTED";
    public static final String ON_THE_WAY = "DRIVER_ON_THE_WAY";
    public static final String ARRIVED = "DRIVER_ARRIVED";
    public static final String STARTED = "RIDE_STARTED";
    public static final String ENDED = "RIDE_ENDED";
    public static final String CANCELLED = "RIDE_CANCELLED";
    public static final String SCHEDULED = "SCHEDULED";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH);

    /** A named place that a rider can go to. */
    public static final class Place {
        public final String token;
        public final String title;
        public final String subtitle;
        public final double longitude;
        public final double latitude;

        Place(String token, String title, String subtitle, double longitude, double latitude) {
            this.token = token;
            this.title = title;
            this.subtitle = subtitle;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    /** A class of taxi and its prices. */
    public static final class TaxiClass {
        public final int id;
        public final String title;
        public final long baseCents;
        public final long kmCents;
        public final int waitingMinutes;

        TaxiClass(int id, String title, long baseCents, long kmCents, int waitingMinutes) {
            this.id = id;
            this.title = title;
            this.baseCents = baseCents;
            this.kmCents = kmCents;
            this.waitingMinutes = waitingMinutes;
        }

        public long price(double km) {
            return baseCents + (long) Math.ceil(km) * kmCents;
        }
    }

    /** A price given for a route and class: what a ride request books. */
    public static final class Quote {
        public final String token;
        public final int accountId;
        public final TaxiClass taxiClass;
        public final List<Place> waypoints;
        public final long cents;

        Quote(String token, int accountId, TaxiClass taxiClass, List<Place> waypoints, long cents) {
            this.token = token;
            this.accountId = accountId;
            this.taxiClass = taxiClass;
            this.waypoints = waypoints;
            this.cents = cents;
        }
    }

    /** A driver and the car. */
    public static final class Driver {
        public final String name;
        public final String phone;
        public final String carModel;
        public final String plate;
        public final String colorHex;

        Driver(String name, String phone, String carModel, String plate, String colorHex) {
            this.name = name;
            this.phone = phone;
            this.carModel = carModel;
            this.plate = plate;
            this.colorHex = colorHex;
        }
    }

    /** One taxi ride of a rider, now or scheduled. */
    public static final class Ride {
        public final int id;
        public final int accountId;
        public final Quote quote;
        /** Null: the wallet pays. */
        public final String paymentMethodId;
        public final String comment;
        /** When the ride was asked for; for a scheduled ride, when it is due. */
        public long requestedAt;
        public final LocalDateTime scheduledFor;
        public Driver driver;
        public String status;
        public long endedAt;
        public long paidCents;
        public Integer rating;
        public String ratingComment;
        /** When the rider cancelled it (the server's clock), else 0. */
        long cancelledAt;

        Ride(int id, int accountId, Quote quote, String paymentMethodId, String comment, long requestedAt,
             LocalDateTime scheduledFor) {
            this.id = id;
            this.accountId = accountId;
            this.quote = quote;
            this.paymentMethodId = paymentMethodId;
            this.comment = comment;
            this.requestedAt = requestedAt;
            this.scheduledFor = scheduledFor;
            this.status = scheduledFor != null ? SCHEDULED : REQUESTED;
        }

        public boolean live() {
            return !status.equals(ENDED) && !status.equals(CANCELLED);
        }

        public boolean started() {
            return status.equals(STARTED) || status.equals(ENDED);
        }
    }

    /** The places, classes, drivers and rides of the taxi service, and its rules. */
    public static final class Taxis {
        /** Seconds from a request (or a scheduled ride's time) until a driver takes it. */
        public int acceptSeconds = 10;
        /** Seconds from accepting until the driver sets off. */
        public int setOffSeconds = 5;
        /** Seconds the driver needs to reach the pick-up place. */
        public int pickupSeconds = 120;
        /** Seconds the driver waits at the pick-up place before the ride starts. */
        public int boardingSeconds = 60;
        /** Seconds of driving per kilometre of the route. */
        public int secondsPerKm = 120;
        /** A scheduled ride can be cancelled until this many minutes before its time. */
        public int scheduledCancelMinutes = 30;
        /** A scheduled ride must be at least this many minutes ahead. */
        public int scheduleLeadMinutes = 60;
        /** Days ahead that a ride can be scheduled for. */
        public int scheduleDays = 7;
        public int maxCommentLength = 200;
        /** Whether taxis operate now; when they don't, the ride's status says so (currently_not_operating). */
        public boolean operating = true;
        public String timezone = "Europe/Riga";

        final List<Place> places = new ArrayList<>();
        final List<TaxiClass> classes = new ArrayList<>();
        final List<Driver> drivers = new ArrayList<>();
        final List<double[]> zone = new ArrayList<>();
        final Map<String, Quote> quotes = new LinkedHashMap<>();
        final Map<Integer, Ride> rides = new LinkedHashMap<>();
        private int nextPlace = 1;
        private int nextClass = 1;
        private int nextQuote = 1;
        private int nextRide = 1;

        public synchronized Place addPlace(String title, String subtitle, double longitude, double latitude) {
            Place place = new Place("place-" + nextPlace++, title, subtitle, longitude, latitude);
            places.add(place);
            return place;
        }

        public synchronized TaxiClass addClass(String title, long baseCents, long kmCents, int waitingMinutes) {
            TaxiClass taxiClass = new TaxiClass(nextClass++, title, baseCents, kmCents, waitingMinutes);
            classes.add(taxiClass);
            return taxiClass;
        }

        public synchronized void addDriver(String name, String phone, String carModel, String plate, String colorHex) {
            drivers.add(new Driver(name, phone, carModel, plate, colorHex));
        }

        /** The outline ([longitude, latitude] corners) of the area the taxis serve. */
        public synchronized void serveArea(double[]... corners) {
            zone.clear();
            zone.addAll(List.of(corners));
        }

        public synchronized Place place(String token) {
            for (Place place : places) {
                if (place.token.equals(token)) {
                    return place;
                }
            }
            return null;
        }

        /** The token of the known place with this title; null when none has it. */
        public synchronized String placeToken(String title) {
            for (Place place : places) {
                if (place.title.equals(title)) {
                    return place.token;
                }
            }
            return null;
        }

        public synchronized Ride ride(int id) {
            return rides.get(id);
        }

        public synchronized List<Ride> rides(int accountId) {
            List<Ride> found = new ArrayList<>();
            for (Ride ride : rides.values()) {
                if (ride.accountId == accountId) {
                    found.add(ride);
                }
            }
            return found;
        }

        synchronized Quote quote(int accountId, TaxiClass taxiClass, List<Place> waypoints, long cents) {
            Quote quote = new Quote("quote-" + nextQuote++, accountId, taxiClass, waypoints, cents);
            quotes.put(quote.token, quote);
            return quote;
        }

        synchronized Ride addRide(int accountId, Quote quote, String paymentMethodId, String comment, long now,
                                  LocalDateTime scheduledFor) {
            Ride ride = new Ride(nextRide++, accountId, quote, paymentMethodId, comment, now, scheduledFor);
            rides.put(ride.id, ride);
            return ride;
        }

        /**
         * A ride of the account from the known place titled [from] to the one titled [to], in the
         * first class, paid from the wallet, as if asked for at [requestedAt] (a test's ride that is
         * already under way).
         */
        public synchronized Ride book(int accountId, String from, String to, long requestedAt) {
            List<Place> waypoints = List.of(place(placeToken(from)), place(placeToken(to)));
            TaxiClass taxiClass = classes.get(0);
            Quote quote = quote(accountId, taxiClass, waypoints, taxiClass.price(routeKm(waypoints)));
            return addRide(accountId, quote, null, null, requestedAt, null);
        }

        boolean inZone(double longitude, double latitude) {
            return zone.isEmpty() || RideArea.contains(zone, longitude, latitude);
        }

        /** Moves the ride's status on to where the clock says it is; ends it (and charges) at the end. */
        synchronized void advance(ServerState state, Ride ride) {
            long now = state.now();
            if (ride.status.equals(SCHEDULED)) {
                long due = ride.scheduledFor.atZone(ZoneId.of(timezone)).toInstant().toEpochMilli();
                if (now < due) {
                    return;
                }
                ride.requestedAt = due;
                ride.status = REQUESTED;
            }
            if (!ride.live()) {
                return;
            }
            long elapsed = (now - ride.requestedAt) / 1000;
            long accepted = acceptSeconds;
            long setOff = accepted + setOffSeconds;
            long arrived = setOff + pickupSeconds;
            long started = arrived + boardingSeconds;
            long ended = started + Math.round(routeKm(ride.quote.waypoints) * secondsPerKm);
            String status = elapsed >= ended ? ENDED : elapsed >= started ? STARTED : elapsed >= arrived ? ARRIVED
                    : elapsed >= setOff ? ON_THE_WAY : elapsed >= accepted ? ACCEPTED : REQUESTED;
            if (!status.equals(REQUESTED) && ride.driver == null) {
                ride.driver = drivers.get((ride.id - 1) % drivers.size());
            }
            if (status.equals(ENDED)) {
                ride.endedAt = ride.requestedAt + ended * 1000;
                ride.paidCents = ride.quote.cents;
                if (ride.paymentMethodId == null) {
                    ServerState.Account account = state.account(ride.accountId);
                    if (account != null) {
                        account.balanceCents -= ride.paidCents;
                    }
                }
            }
            ride.status = status;
        }

        /** The rider's ride that is under way (requested, not ended nor cancelled, not scheduled). */
        synchronized Ride activeRide(ServerState state, int accountId) {
            for (Ride ride : rides(accountId)) {
                advance(state, ride);
                if (ride.live() && !ride.status.equals(SCHEDULED)) {
                    return ride;
                }
            }
            return null;
        }

        /**
         * The rider's ride cancelled in the last minute (else null). Each rider-wide fetch in that time
         * gets it, as a fetch is only a read: one whose answer the app drops must not use it up.
         */
        synchronized Ride recentlyCancelled(ServerState state, int accountId) {
            for (Ride ride : rides(accountId)) {
                if (ride.cancelledAt > 0 && state.now() - ride.cancelledAt < 60_000) {
                    return ride;
                }
            }
            return null;
        }

        synchronized List<Ride> scheduled(ServerState state, int accountId) {
            List<Ride> found = new ArrayList<>();
            for (Ride ride : rides(accountId)) {
                advance(state, ride);
                if (ride.status.equals(SCHEDULED)) {
                    found.add(ride);
                }
            }
            return found;
        }
    }

    public static Taxis taxis(ServerState state) {
        return state.area(Taxis.class, Taxis::new);
    }

    /**
     * A taxi service to show: three classes, two drivers, places around the old town of Riga and
     * the area the taxis serve. Returns the taxis.
     */
    public static Taxis seedDemo(ServerState state) {
        Taxis taxis = taxis(state);
        taxis.addClass("Economy", 200, 80, 4);
        taxis.addClass("Comfort", 300, 110, 6);
        taxis.addClass("Van", 500, 150, 12);
        taxis.addDriver("Anna", "+37120000101", "Toyota Prius", "TX-1001", "#FFFFFF");
        taxis.addDriver("Juris", "+37120000102", "Skoda Octavia", "TX-2002", "#1E3A8A");
        taxis.addPlace("Central Station", "Stacijas laukums 2", 24.1210, 56.9466);
        taxis.addPlace("Old Town Hall Square", "Ratslaukums 1", 24.1066, 56.9474);
        taxis.addPlace("Airport", "Marupe", 23.9711, 56.9236);
        taxis.addPlace("Central Market", "Negu iela 7", 24.1142, 56.9436);
        taxis.addPlace("Freedom Monument", "Brivibas bulvaris", 24.1133, 56.9514);
        taxis.serveArea(new double[]{23.90, 56.88}, new double[]{24.30, 56.88}, new double[]{24.30, 57.05},
                new double[]{23.90, 57.05});
        return taxis;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/taxi/status", this::status);
        router.app("GET", "user/taxi/ride", this::ride);
        router.app("DELETE", "user/taxi/ride", this::cancelRide);
        router.app("GET", "user/taxi/scheduled/rides", this::scheduledRides);
        router.app("DELETE", "user/taxi/scheduled/rides", this::cancelScheduledRide);
        router.app("POST", "user/taxi/classes", this::classes);
        router.app("POST", "user/taxi/driver/info", this::driverInfo);
        router.app("GET", "user/taxi/zones", this::zones);
        router.app("POST", "user/taxi/request", this::request);
        router.app("POST", "user/taxi/ride/rate", this::rate);
        router.app("GET", "user/taxi/place", this::place);
        router.app("GET", "user/taxi/suggestions", this::suggestions);
    }

    // ----- places -----

    private Object place(Exchange exchange) {
        exchange.account();
        Taxis taxis = taxis(exchange.state());
        double longitude = number(exchange.query("longitude"), "longitude");
        double latitude = number(exchange.query("latitude"), "latitude");
        Place nearest = null;
        double nearestKm = 0.3;
        synchronized (taxis) {
            for (Place place : taxis.places) {
                double km = km(place.longitude, place.latitude, longitude, latitude);
                if (km <= nearestKm) {
                    nearest = place;
                    nearestKm = km;
                }
            }
            if (nearest == null) {
                if (!taxis.inZone(longitude, latitude)) {
                    return Json.object();
                }
                nearest = taxis.addPlace(String.format(Locale.ROOT, "%.5f, %.5f", latitude, longitude), "",
                        longitude, latitude);
            }
        }
        return Json.object("title", nearest.title, "token", nearest.token);
    }

    private Object suggestions(Exchange exchange) {
        exchange.account();
        Taxis taxis = taxis(exchange.state());
        String search = exchange.query("search");
        if (search == null || search.trim().isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field search is required");
        }
        double longitude = number(exchange.query("user_longitude"), "user_longitude");
        double latitude = number(exchange.query("user_latitude"), "user_latitude");
        String phrase = search.trim().toLowerCase(Locale.ROOT);
        List<Place> found = new ArrayList<>();
        synchronized (taxis) {
            for (Place place : taxis.places) {
                if (place.title.toLowerCase(Locale.ROOT).contains(phrase)
                        || place.subtitle.toLowerCase(Locale.ROOT).contains(phrase)) {
                    found.add(place);
                }
            }
        }
        found.sort((a, b) -> Double.compare(km(a.longitude, a.latitude, longitude, latitude),
                km(b.longitude, b.latitude, longitude, latitude)));
        List<Object> suggestions = new ArrayList<>();
        for (Place place : found) {
            suggestions.add(Json.object("title", place.title, "subtitle", place.subtitle, "longitude", place.longitude,
                    "latitude", place.latitude, "token", place.token));
        }
        return Json.object("suggestions", suggestions);
    }

    // ----- classes and requests -----

    private Object classes(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Taxis taxis = taxis(exchange.state());
        Map<?, ?> body = jsonBody(exchange);
        List<Place> waypoints = waypoints(taxis, body.get("waypoints"));
        double km = routeKm(waypoints);
        LocalDateTime scheduledFor = scheduledTime(exchange.state(), taxis, string(body.get("scheduled_date")),
                string(body.get("scheduled_time")));
        List<Object> classes = new ArrayList<>();
        List<Object> route = new ArrayList<>();
        synchronized (taxis) {
            boolean first = true;
            for (TaxiClass taxiClass : taxis.classes) {
                long cents = taxiClass.price(km);
                Quote quote = taxis.quote(account.id, taxiClass, waypoints, cents);
                classes.add(Json.object("id", taxiClass.id, "title", taxiClass.title,
                        "image_url", "https://images.invalid/taxi/" + taxiClass.id + ".png",
                        "price", money(cents), "waiting_time", scheduledFor != null ? "" : taxiClass.waitingMinutes + " min",
                        "token", quote.token, "is_active", first));
                first = false;
            }
        }
        // Route points go out as [latitude, longitude], as the app reads them.
        for (Place place : waypoints) {
            route.add(List.of(place.latitude, place.longitude));
        }
        return Json.object("classes", classes, "waypoints", route,
                "scheduled_data", scheduledData(exchange.state(), taxis),
                "selected_payment_method", selectedPaymentMethod(exchange, account),
                "scheduled_rides_only", false, "max_comment_length", taxis.maxCommentLength);
    }

    private Object request(Exchange exchange) {
        ServerState.Account account = exchange.account();
        ServerState state = exchange.state();
        Taxis taxis = taxis(state);
        String token = exchange.requireField("token");
        String comment = exchange.field("comment");
        comment = comment == null || comment.trim().isEmpty() ? null : comment.trim();
        if (comment != null && comment.length() > taxis.maxCommentLength) {
            throw ApiError.badRequest(Json.object("message_title", "Comment too long",
                    "message", "A comment may have at most " + taxis.maxCommentLength + " characters"));
        }
        String paymentMethodId = exchange.field("payment_method_id");
        paymentMethodId = paymentMethodId == null || paymentMethodId.isEmpty() ? null : paymentMethodId;
        synchronized (taxis) {
            Quote quote = taxis.quotes.get(token);
            if (quote == null || quote.accountId != account.id) {
                throw ApiError.badRequest(Json.object("action", "SESSION_EXPIRED", "message_title", "Price expired",
                        "message", "Choose the taxi class again"));
            }
            LocalDateTime scheduledFor = scheduledTime(state, taxis, exchange.field("scheduled_date"),
                    exchange.field("scheduled_time"));
            if (scheduledFor == null && taxis.activeRide(state, account.id) != null) {
                throw ApiError.badRequest(Json.object("message_title", "Ride in progress",
                        "message", "You already have a taxi ride"));
            }
            if (paymentMethodId != null) {
                boolean known = false;
                for (PaymentsArea.Card card : PaymentsArea.payments(exchange).cards(account)) {
                    known |= card.id.equals(paymentMethodId);
                }
                if (!known) {
                    throw ApiError.badRequest(Json.object("message_title", "Payment method",
                            "message", "The payment method is not known"));
                }
            } else if (account.balanceCents < quote.cents) {
                throw ApiError.badRequest(Json.object("action", "OPEN_WALLET", "message_title", "Top up",
                        "message", "Your balance does not cover the ride", "amount", quote.cents - account.balanceCents,
                        "selected_payment_method", selectedPaymentMethod(exchange, account)));
            }
            taxis.quotes.remove(token);
            Ride ride = taxis.addRide(account.id, quote, paymentMethodId, comment, state.now(), scheduledFor);
            AppStartArea.currentFlows(state).record(account.id, "TAXI");
            return Json.object("ride_id", ride.id, "scheduled_ride", scheduledFor != null);
        }
    }

    // ----- the ride -----

    private Object status(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Taxis taxis = taxis(exchange.state());
        Map<?, ?> body = jsonBody(exchange);
        double longitude = ((Number) require(body, "user_longitude")).doubleValue();
        double latitude = ((Number) require(body, "user_latitude")).doubleValue();
        boolean active = taxis.activeRide(exchange.state(), account.id) != null;
        if (!active && !taxis.inZone(longitude, latitude)) {
            throw ApiError.badRequest(Json.object("message_title", "No taxis here",
                    "message", "Taxis do not serve this place"));
        }
        return Json.object("is_available", taxis.inZone(longitude, latitude), "is_active_ride", active);
    }

    private Object ride(Exchange exchange) {
        ServerState.Account account = exchange.account();
        ServerState state = exchange.state();
        Taxis taxis = taxis(state);
        String id = exchange.query("ride_id");
        boolean route = "true".equals(exchange.query("route_waypoints_required"));
        synchronized (taxis) {
            Ride ride;
            if (id == null || id.isEmpty()) {
                ride = taxis.activeRide(state, account.id);
                if (ride == null) {
                    // A ride just cancelled is reported, so the app leaves its driver search.
                    ride = taxis.recentlyCancelled(state, account.id);
                }
            } else {
                ride = ownRide(taxis, account, id);
                taxis.advance(state, ride);
            }
            List<Ride> scheduled = taxis.scheduled(state, account.id);
            Map<String, Object> json = Json.object("next_request_seconds", ride != null && ride.live() ? 5 : null,
                    "scheduled_ride_info", scheduledInfo(scheduled.size()), "currently_not_operating", !taxis.operating);
            if (ride != null) {
                json.put("ride", rideJson(state, ride, route));
            }
            return json;
        }
    }

    private Object cancelRide(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Taxis taxis = taxis(exchange.state());
        synchronized (taxis) {
            Ride ride = ownRide(taxis, account, exchange.query("ride_id"));
            taxis.advance(exchange.state(), ride);
            if (ride.started()) {
                throw ApiError.badRequest(Json.object("code", "ride_started", "message_title", "Too late to cancel",
                        "message", "The ride has already started"));
            }
            if (!ride.live()) {
                throw ApiError.badRequest(Json.object("code", "ride_cancelled", "message", "The ride is already cancelled"));
            }
            ride.status = CANCELLED;
            ride.cancelledAt = exchange.state().now();
            return null;
        }
    }

    private Object driverInfo(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Taxis taxis = taxis(exchange.state());
        Object rideId = require(jsonBody(exchange), "ride_id");
        synchronized (taxis) {
            Ride ride = ownRide(taxis, account, String.valueOf(((Number) rideId).intValue()));
            taxis.advance(exchange.state(), ride);
            Driver driver = ride.driver;
            if (driver == null) {
                throw ApiError.badRequest(Json.object("message", "No driver has taken the ride yet"));
            }
            List<Object> items = new ArrayList<>();
            items.add(Json.object("label", "Driver", "value", driver.name));
            items.add(Json.object("label", "Car", "value", driver.carModel));
            items.add(Json.object("label", "Plate", "value", driver.plate));
            items.add(Json.object("label", "Phone", "value", driver.phone));
            items.add(Json.object("label", "Class", "value", ride.quote.taxiClass.title));
            if (ride.comment != null) {
                items.add(Json.object("label", "Comment", "value", ride.comment));
            }
            return Json.object("info_items", items);
        }
    }

    private Object rate(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Taxis taxis = taxis(exchange.state());
        synchronized (taxis) {
            Ride ride = ownRide(taxis, account, exchange.requireField("ride_id"));
            taxis.advance(exchange.state(), ride);
            if (!ride.status.equals(ENDED)) {
                throw ApiError.badRequest(Json.object("message", "Only an ended ride can be rated"));
            }
            int rating = (int) number(exchange.requireField("rating"), "rating");
            if (rating < 1 || rating > 5) {
                throw ApiError.of(400, "bad_field", "The rating is 1 to 5");
            }
            ride.rating = rating;
            ride.ratingComment = exchange.field("comment");
            return Json.object("status", 1);
        }
    }

    private Object zones(Exchange exchange) {
        exchange.account();
        Taxis taxis = taxis(exchange.state());
        List<Object> zones = new ArrayList<>();
        synchronized (taxis) {
            if (!taxis.zone.isEmpty()) {
                List<Object> ring = new ArrayList<>();
                for (double[] corner : taxis.zone) {
                    ring.add(List.of(corner[0], corner[1]));
                }
                ring.add(List.of(taxis.zone.get(0)[0], taxis.zone.get(0)[1]));
                // The colour goes out as six hex digits without '#': the app adds '#' and its own fill alpha.
                zones.add(Json.object("id", 1, "area", Json.object("type", "Polygon", "coordinates", List.of(ring)),
                        "color", "FFC107"));
            }
        }
        return Json.object("zones", zones);
    }

    // ----- scheduled rides -----

    private Object scheduledRides(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Taxis taxis = taxis(exchange.state());
        synchronized (taxis) {
            List<Ride> scheduled = taxis.scheduled(exchange.state(), account.id);
            List<Object> rides = new ArrayList<>();
            for (Ride ride : scheduled) {
                List<Place> waypoints = ride.quote.waypoints;
                rides.add(Json.object("ride_id", ride.id, "start_place_title", waypoints.get(0).title,
                        "end_place_title", waypoints.get(waypoints.size() - 1).title,
                        "scheduled_date_info", TITLE.format(ride.scheduledFor) + ", " + TIME.format(ride.scheduledFor),
                        "comment", ride.comment));
            }
            return Json.object("scheduled_rides", rides, "scheduled_ride_info", scheduledInfo(scheduled.size()));
        }
    }

    private Object cancelScheduledRide(Exchange exchange) {
        ServerState.Account account = exchange.account();
        ServerState state = exchange.state();
        Taxis taxis = taxis(state);
        synchronized (taxis) {
            Ride ride = ownRide(taxis, account, exchange.query("ride_id"));
            taxis.advance(state, ride);
            if (!ride.status.equals(SCHEDULED)) {
                throw ApiError.badRequest(Json.object("code", "not_scheduled", "message_title", "Cannot cancel",
                        "message", "The ride is no longer a scheduled ride"));
            }
            long due = ride.scheduledFor.atZone(ZoneId.of(taxis.timezone)).toInstant().toEpochMilli();
            if (due - state.now() < taxis.scheduledCancelMinutes * 60_000L) {
                throw ApiError.badRequest(Json.object("code", "too_late", "message_title", "Too late to cancel",
                        "message", "A scheduled ride can be cancelled until " + taxis.scheduledCancelMinutes
                                + " minutes before its time"));
            }
            ride.status = CANCELLED;
            int left = taxis.scheduled(state, account.id).size();
            return Json.object("status", 1, "scheduled_ride_info", scheduledInfo(left));
        }
    }

    // ----- helpers -----

    private static String scheduledInfo(int count) {
        return count == 0 ? null : count == 1 ? "You have 1 scheduled ride" : "You have " + count + " scheduled rides";
    }

    private static Ride ownRide(Taxis taxis, ServerState.Account account, String id) {
        if (id == null || id.isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field ride_id is required");
        }
        Ride ride;
        try {
            ride = taxis.ride(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            ride = null;
        }
        if (ride == null || ride.accountId != account.id) {
            throw ApiError.of(404, "not_found", "No taxi ride " + id);
        }
        return ride;
    }

    static Map<String, Object> rideJson(ServerState state, Ride ride, boolean route) {
        List<Object> places = new ArrayList<>();
        List<Object> routeWaypoints = new ArrayList<>();
        for (Place place : ride.quote.waypoints) {
            places.add(Json.object("title", place.title,
                    "coordinates", Json.object("longitude", place.longitude, "latitude", place.latitude)));
            routeWaypoints.add(List.of(place.latitude, place.longitude));
        }
        Map<String, Object> json = Json.object("id", ride.id, "status", ride.status, "waypoints", places,
                "route_waypoints", route ? routeWaypoints : null,
                "total_paid", ride.status.equals(ENDED) ? money(ride.paidCents) : null,
                "payment_info", ride.paymentMethodId == null ? "Wallet" : "Card",
                "elapsed_seconds_since_requested", (int) Math.max(0, (state.now() - ride.requestedAt) / 1000),
                "next_waypoint_index", ride.started() ? ride.quote.waypoints.size() - 1 : 1);
        if (ride.driver != null) {
            Place from = ride.quote.waypoints.get(0);
            json.put("driver", Json.object("name", ride.driver.name, "vehicle_nr", ride.driver.plate,
                    "vehicle_model", ride.driver.carModel, "vehicle_color_hex", ride.driver.colorHex,
                    "phone", ride.driver.phone,
                    "coordinates", Json.object("longitude", from.longitude, "latitude", from.latitude),
                    "profile_image_url", "https://images.invalid/drivers/" + ride.driver.plate + ".png",
                    "vehicle_map_icon_url", "https://images.invalid/taxi/car.png"));
            json.put("waiting_time", ride.status.equals(ACCEPTED) || ride.status.equals(ON_THE_WAY)
                    ? ride.quote.taxiClass.waitingMinutes + " min" : null);
        }
        return json;
    }

    private static Map<String, Object> selectedPaymentMethod(Exchange exchange, ServerState.Account account) {
        String selected = PaymentsArea.payments(exchange).selectedId(account);
        for (PaymentsArea.Card card : PaymentsArea.payments(exchange).cards(account)) {
            if (card.id.equals(selected)) {
                return Json.object("title", card.brand + " •••• " + card.last4, "action", "CARD",
                        "payment_method_id", card.id);
            }
        }
        return Json.object("title", "Wallet", "action", "WALLET", "payment_info", money(account.balanceCents));
    }

    private Map<String, Object> scheduledData(ServerState state, Taxis taxis) {
        ZoneId zone = ZoneId.of(taxis.timezone);
        LocalDateTime earliest = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), zone)
                .plusMinutes(taxis.scheduleLeadMinutes);
        List<Object> dates = new ArrayList<>();
        List<Object> allTimes = new ArrayList<>();
        for (int day = 0; day < taxis.scheduleDays; day++) {
            LocalDate date = earliest.toLocalDate().plusDays(day);
            List<Object> times = new ArrayList<>();
            for (int minute = 0; minute < 24 * 60; minute += 15) {
                LocalDateTime slot = date.atTime(LocalTime.of(minute / 60, minute % 60));
                if (!slot.isBefore(earliest)) {
                    times.add(Json.object("formatted_time", TIME.format(slot), "time", TIME.format(slot)));
                }
            }
            if (day == 0) {
                allTimes.addAll(times);
            }
            dates.add(Json.object("formatted_date", day == 0 ? "Today" : TITLE.format(date), "date", DATE.format(date),
                    "scheduled_times", times));
        }
        return Json.object("scheduled_dates", dates, "scheduled_times", allTimes,
                "scheduled_ride_variable_price_message", "The price of a scheduled ride may change with the traffic");
    }

    /** The scheduled moment of a request, null for now; a 400 when it is too soon, too far or no time. */
    private static LocalDateTime scheduledTime(ServerState state, Taxis taxis, String date, String time) {
        if (date == null || date.isEmpty()) {
            return null;
        }
        LocalDateTime moment;
        try {
            moment = LocalDate.parse(date, DATE).atTime(LocalTime.parse(time == null ? "" : time, TIME));
        } catch (DateTimeParseException e) {
            throw ApiError.of(400, "bad_field", "The scheduled date and time are yyyy-MM-dd and HH:mm");
        }
        ZoneId zone = ZoneId.of(taxis.timezone);
        LocalDateTime now = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), zone);
        if (moment.isBefore(now.plusMinutes(taxis.scheduleLeadMinutes))
                || moment.isAfter(now.plusDays(taxis.scheduleDays))) {
            throw ApiError.badRequest(Json.object("message_title", "Choose another time",
                    "message", "A ride can be scheduled from " + taxis.scheduleLeadMinutes + " minutes to "
                            + taxis.scheduleDays + " days ahead"));
        }
        return moment;
    }

    private static List<Place> waypoints(Taxis taxis, Object tokens) {
        if (!(tokens instanceof List) || ((List<?>) tokens).size() < 2) {
            throw ApiError.of(400, "missing_field", "At least two waypoints are required");
        }
        List<Place> waypoints = new ArrayList<>();
        for (Object token : (List<?>) tokens) {
            Place place = taxis.place(String.valueOf(token));
            if (place == null) {
                throw ApiError.badRequest(Json.object("message_title", "Unknown place",
                        "message", "Choose the place again"));
            }
            if (!taxis.inZone(place.longitude, place.latitude)) {
                throw ApiError.badRequest(Json.object("message_title", "Out of reach",
                        "message", place.title + " is outside the area our taxis serve"));
            }
            waypoints.add(place);
        }
        return waypoints;
    }

    static double routeKm(List<Place> waypoints) {
        double km = 0;
        for (int i = 1; i < waypoints.size(); i++) {
            Place a = waypoints.get(i - 1);
            Place b = waypoints.get(i);
            km += km(a.longitude, a.latitude, b.longitude, b.latitude);
        }
        return km;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String money(long cents) {
        return String.format(Locale.ROOT, "€%s%d.%02d", cents < 0 ? "-" : "", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    private static Map<?, ?> jsonBody(Exchange exchange) {
        if (!(exchange.json() instanceof Map)) {
            throw ApiError.of(400, "bad_json", "A JSON object is required");
        }
        return (Map<?, ?>) exchange.json();
    }

    private static Object require(Map<?, ?> body, String name) {
        Object value = body.get(name);
        if (value == null) {
            throw ApiError.of(400, "missing_field", "The field " + name + " is required");
        }
        return value;
    }

    private static String string(Object value) {
        return value == null ? null : String.valueOf(value);
    }

    private static double number(String value, String name) {
        if (value == null) {
            throw ApiError.of(400, "missing_field", "The field " + name + " is required");
        }
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw ApiError.of(400, "bad_field", "The field " + name + " must be a number");
        }
    }
}
