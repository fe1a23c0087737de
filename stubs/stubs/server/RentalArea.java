package stubs.server;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The rental area of the stand-in server (the app's RentalApi, user/rental/...): the cars of a
 * rental fleet, parked in its rental zones (see {@link ZonesArea}), booked by riders for a range of
 * dates.
 *
 * <ul>
 *   <li>available/models: the models with a car free for the whole range (at the pick-up zone, or
 *       elsewhere as "closest"), priced for the range;</li>
 *   <li>model/details: the model priced with the chosen add-ons, the add-ons on offer and the
 *       payment method the booking would be paid with;</li>
 *   <li>book/vehicle: takes a free car of the model for the range (one booking per rider);</li>
 *   <li>extend: moves the return date later, while the car is free and up to the booking's
 *       latest extension date;</li>
 *   <li>cancel: cancels a booking that has not started;</li>
 *   <li>current/ride: the rider's booking (status BOOKED before the pick-up time, ACTIVE
 *       after);</li>
 *   <li>validate/date/range: 200 for a range that can be booked, 400 with the reason.</li>
 * </ul>
 * It also prices a rental car or model for the vehicle pricing endpoint ({@link #pricing}): the
 * day price, the add-ons, and with dates the price of the whole range.
 *
 * Dates are the app's ISO local date-times ("2026-03-02T10:15:00") on the server's clock
 * ({@link ServerState#now()}) in this machine's time zone, as the app writes them.
 */
public final class RentalArea implements Area {
    public static final String BOOKED = "BOOKED";
    public static final String ACTIVE = "ACTIVE";
    public static final String CANCELLED = "CANCELLED";
    /** A booking whose return date has passed: the car is back. */
    public static final String FINISHED = "FINISHED";

    /** A model of car that riders book; cars of it stand in rental zones. */
    public static final class Model {
        public final int id;
        public final int fleetId;
        public final String name;
        public final long centsPerDay;
        public String type = "CAR";
        public String imageUrl;
        public final List<String> extras = new ArrayList<>();
        /** Fixed prices for a number of days that the rider may choose instead of the daily price. */
        public final List<PricingPackage> packages = new ArrayList<>();

        Model(int id, int fleetId, String name, long centsPerDay) {
            this.id = id;
            this.fleetId = fleetId;
            this.name = name;
            this.centsPerDay = centsPerDay;
            this.imageUrl = "https://cars.example/models/" + id + ".png";
        }
    }

    /** A package of a model: up to [days] days for [cents]; each further started day at the daily price. */
    public static final class PricingPackage {
        public final int id;
        public final String title;
        public final int days;
        public final long cents;

        PricingPackage(int id, String title, int days, long cents) {
            this.id = id;
            this.title = title;
            this.days = days;
            this.cents = cents;
        }
    }

    /** One car, parked in its home zone between bookings. */
    public static final class Car {
        public final int id;
        public final Model model;
        public final int zoneId;
        public final String plate;

        Car(int id, Model model, int zoneId, String plate) {
            this.id = id;
            this.model = model;
            this.zoneId = zoneId;
            this.plate = plate;
        }
    }

    /** An extra that is booked with a car (child seat, insurance, ...), priced per booking. */
    public static final class Addon {
        public final int id;
        public final int fleetId;
        public final String title;
        public final long cents;
        public final String description;

        Addon(int id, int fleetId, String title, long cents, String description) {
            this.id = id;
            this.fleetId = fleetId;
            this.title = title;
            this.cents = cents;
            this.description = description;
        }
    }

    public static final class Booking {
        public final int id;
        public final int accountId;
        public final Car car;
        public final int pickupZoneId;
        public final int returnZoneId;
        public final LocalDateTime pickup;
        public LocalDateTime returnAt;
        public final List<Integer> addonIds;
        public final String paymentMethodId;
        public String status = BOOKED;
        public long priceCents;
        /** The pricing package the rider chose, or null for the daily price. */
        public PricingPackage pricingPackage;

        Booking(int id, int accountId, Car car, int pickupZoneId, int returnZoneId, LocalDateTime pickup,
                LocalDateTime returnAt, List<Integer> addonIds, String paymentMethodId) {
            this.id = id;
            this.accountId = accountId;
            this.car = car;
            this.pickupZoneId = pickupZoneId;
            this.returnZoneId = returnZoneId;
            this.pickup = pickup;
            this.returnAt = returnAt;
            this.addonIds = addonIds;
            this.paymentMethodId = paymentMethodId;
        }

        public boolean live() {
            return status.equals(BOOKED);
        }
    }

    /** The cars, add-ons and bookings of every rental fleet, and the booking rules. */
    public static final class Rentals {
        /** Shortest booking. */
        public Duration minDuration = Duration.ofHours(1);
        /** Longest booking, extensions included. */
        public Duration maxDuration = Duration.ofDays(30);
        /** How far ahead a car can be booked. */
        public Duration bookAhead = Duration.ofDays(90);
        /** How much later than booked the return date can be moved at most. */
        public Duration maxExtension = Duration.ofDays(7);

        private final Map<Integer, Model> models = new LinkedHashMap<>();
        private final Map<Integer, Car> cars = new LinkedHashMap<>();
        private final Map<Integer, Addon> addons = new LinkedHashMap<>();
        private final Map<Integer, Booking> bookings = new LinkedHashMap<>();
        private int nextId = 1;
        private int nextBookingId = 1;
        private final ServerState state;

        Rentals(ServerState state) {
            this.state = state;
        }

        /** Bookings whose return date has passed are finished: their cars are free again. */
        private void finishPast() {
            LocalDateTime now = now(state);
            for (Booking booking : bookings.values()) {
                if (booking.live() && !now.isBefore(booking.returnAt)) {
                    booking.status = FINISHED;
                }
            }
        }

        public synchronized Model addModel(int fleetId, String name, long centsPerDay) {
            Model model = new Model(nextId++, fleetId, name, centsPerDay);
            models.put(model.id, model);
            return model;
        }

        public synchronized PricingPackage addPackage(Model model, String title, int days, long cents) {
            PricingPackage pricingPackage = new PricingPackage(nextId++, title, days, cents);
            model.packages.add(pricingPackage);
            return pricingPackage;
        }

        public synchronized Car addCar(Model model, int zoneId, String plate) {
            Car car = new Car(nextId++, model, zoneId, plate);
            cars.put(car.id, car);
            return car;
        }

        public synchronized Addon addAddon(int fleetId, String title, long cents, String description) {
            Addon addon = new Addon(nextId++, fleetId, title, cents, description);
            addons.put(addon.id, addon);
            return addon;
        }

        public synchronized Model model(int id) {
            return models.get(id);
        }

        public synchronized Booking booking(int id) {
            return bookings.get(id);
        }

        /** The rider's booking that is not cancelled, or null. */
        public synchronized Booking bookingOf(int accountId) {
            finishPast();
            for (Booking booking : bookings.values()) {
                if (booking.accountId == accountId && booking.live()) {
                    return booking;
                }
            }
            return null;
        }

        synchronized List<Model> modelsOf(int fleetId) {
            List<Model> found = new ArrayList<>();
            for (Model model : models.values()) {
                if (model.fleetId == fleetId) {
                    found.add(model);
                }
            }
            return found;
        }

        synchronized List<Addon> addonsOf(int fleetId) {
            List<Addon> found = new ArrayList<>();
            for (Addon addon : addons.values()) {
                if (addon.fleetId == fleetId) {
                    found.add(addon);
                }
            }
            return found;
        }

        /** Whether no live booking but [except] holds the car at some time in [from, to). */
        synchronized boolean free(Car car, LocalDateTime from, LocalDateTime to, Booking except) {
            finishPast();
            for (Booking booking : bookings.values()) {
                if (booking != except && booking.live() && booking.car == car
                        && booking.pickup.isBefore(to) && from.isBefore(booking.returnAt)) {
                    return false;
                }
            }
            return true;
        }

        /** The free cars of a model for the range, those in the zone first (any zone: null). */
        synchronized List<Car> freeCars(Model model, Integer zoneId, LocalDateTime from, LocalDateTime to) {
            List<Car> found = new ArrayList<>();
            for (Car car : cars.values()) {
                if (car.model == model && (zoneId == null || car.zoneId == zoneId) && free(car, from, to, null)) {
                    found.add(car);
                }
            }
            return found;
        }

        synchronized Booking book(int accountId, Car car, int pickupZoneId, int returnZoneId, LocalDateTime pickup,
                                  LocalDateTime returnAt, List<Integer> addonIds, String paymentMethodId) {
            Booking booking = new Booking(nextBookingId++, accountId, car, pickupZoneId, returnZoneId, pickup,
                    returnAt, addonIds, paymentMethodId);
            bookings.put(booking.id, booking);
            return booking;
        }

        synchronized long price(Model model, LocalDateTime from, LocalDateTime to, List<Integer> addonIds) {
            return price(model, from, to, addonIds, null);
        }

        synchronized long price(Model model, LocalDateTime from, LocalDateTime to, List<Integer> addonIds,
                                PricingPackage pricingPackage) {
            long minutes = Duration.between(from, to).toMinutes();
            // started days count whole
            long days = Math.max(1, (minutes + 24 * 60 - 1) / (24 * 60));
            long cents = pricingPackage == null ? days * model.centsPerDay
                    : pricingPackage.cents + Math.max(0, days - pricingPackage.days) * model.centsPerDay;
            for (Integer id : addonIds) {
                cents += addons.get(id).cents;
            }
            return cents;
        }

        /** The latest return date the booking can be moved to. */
        synchronized LocalDateTime latestReturn(Booking booking) {
            LocalDateTime latest = booking.returnAt.plus(maxExtension);
            LocalDateTime longest = booking.pickup.plus(maxDuration);
            if (longest.isBefore(latest)) {
                latest = longest;
            }
            for (Booking other : bookings.values()) {
                if (other != booking && other.live() && other.car == booking.car
                        && !other.pickup.isBefore(booking.returnAt) && other.pickup.isBefore(latest)) {
                    latest = other.pickup;
                }
            }
            return latest;
        }
    }

    public static Rentals rentals(ServerState state) {
        return state.area(Rentals.class, () -> new Rentals(state));
    }

    /**
     * A rental fleet to show: public (every new account joins it), two rental zones (a car picked
     * up in one may be returned to either), two models with cars in both zones and two add-ons.
     * Returns the fleet.
     */
    public static ServerState.Fleet seedDemo(ServerState state) {
        ServerState.Fleet fleet = state.addFleet("City rental", null, true);
        ZonesArea.Zones zones = ZonesArea.zones(state);
        ZonesArea.Zone centre = zones.add(fleet.id, ZonesArea.RENTAL, ZonesArea.PARK,
                24.105, 56.945, 24.115, 56.945, 24.115, 56.952, 24.105, 56.952);
        centre.badgeTitle = "Centre station";
        centre.vehicleTypes.add("CAR");
        ZonesArea.Zone airport = zones.add(fleet.id, ZonesArea.RENTAL, ZonesArea.PARK,
                23.965, 56.918, 23.980, 56.918, 23.980, 56.926, 23.965, 56.926);
        airport.badgeTitle = "Airport";
        airport.vehicleTypes.add("CAR");
        for (ZonesArea.Zone zone : List.of(centre, airport)) {
            zone.returnZoneIds.add(centre.id);
            zone.returnZoneIds.add(airport.id);
        }
        Rentals rentals = rentals(state);
        Model compact = rentals.addModel(fleet.id, "Compact", 3900);
        compact.extras.add("5 seats");
        compact.extras.add("Automatic");
        Model van = rentals.addModel(fleet.id, "Van", 6900);
        van.extras.add("9 seats");
        van.extras.add("Manual");
        rentals.addCar(compact, centre.id, "RC-1001");
        rentals.addCar(compact, airport.id, "RC-1002");
        rentals.addCar(van, centre.id, "RV-2001");
        rentals.addAddon(fleet.id, "Child seat", 500, "A seat for children of 9 to 18 kg");
        rentals.addAddon(fleet.id, "Full insurance", 1500, "No excess to pay for damage");
        rentals.addPackage(compact, "Weekend", 3, 9900);
        rentals.addPackage(compact, "Week", 7, 19900);
        return fleet;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("POST", "user/rental/available/models", this::availableModels);
        router.app("POST", "user/rental/model/details", this::modelDetails);
        router.app("POST", "user/rental/book/vehicle", this::book);
        router.app("POST", "user/rental/extend", this::extend);
        router.app("GET", "user/rental/current/ride", this::currentRide);
        router.app("POST", "user/rental/validate/date/range", this::validateDateRange);
        router.app("POST", "user/rental/cancel", this::cancel);
        // The app's rental calendar takes its limits from the app settings: they state these rules.
        Rentals rules = rentals(state);
        AppStartArea.Settings settings = AppStartArea.settings(state);
        synchronized (settings) {
            settings.values.put("rental_min_calendar_minutes", rules.minDuration.toMinutes());
            settings.values.put("rental_max_calendar_days", rules.bookAhead.toDays());
            settings.values.put("rental_calendar_time_frame_minutes", TIME_STEP_MINUTES);
        }
    }

    /** The step of the calendar's times (pick-up and return at a quarter hour). */
    public static final int TIME_STEP_MINUTES = 15;

    /**
     * Whether a vehicle pricing request (GET user/vehicle/pricing, served by the ride area) is for
     * a rental: it names a pick-up or return place or date. The ride area hands those to
     * {@link #pricing}.
     */
    public static boolean isRentalPricing(Exchange exchange) {
        for (String name : new String[]{"pick_up_location", "return_location", "pick_up_date", "return_date"}) {
            String value = exchange.query(name);
            if (value != null && !value.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // ----- the endpoints -----

    private Object availableModels(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        ServerState.Fleet fleet = rentalFleet(state, account, intField(body, "fleet_id"), true);
        LocalDateTime[] range = checkedRange(state, body, true);
        Integer pickupZoneId = optionalInt(body, "pick_up_location");
        Integer returnZoneId = optionalInt(body, "return_location");
        ZonesArea.Zone pickupZone = pickupZoneId == null ? null : checkedZones(state, fleet, pickupZoneId, returnZoneId, range, true);
        Rentals rentals = rentals(state);
        List<Object> here = new ArrayList<>();
        List<Object> closest = new ArrayList<>();
        synchronized (rentals) {
            for (Model model : rentals.modelsOf(fleet.id)) {
                List<Car> free = rentals.freeCars(model, pickupZoneId, range[0], range[1]);
                if (!free.isEmpty()) {
                    here.add(modelJson(state, rentals, model, free.get(0), range, List.of()));
                } else if (pickupZoneId != null) {
                    List<Car> elsewhere = rentals.freeCars(model, null, range[0], range[1]);
                    if (!elsewhere.isEmpty()) {
                        closest.add(modelJson(state, rentals, model, elsewhere.get(0), range, List.of()));
                    }
                }
            }
        }
        String title = pickupZone == null ? "Available cars" : "Available cars at " + pickupZone.title();
        return Json.object("vehicle_models", here, "closest_available_vehicle_models", closest, "localized_title", title);
    }

    private Object modelDetails(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        ServerState.Fleet fleet = rentalFleet(state, account, intField(body, "fleet_id"), true);
        LocalDateTime[] range = checkedRange(state, body, true);
        int pickupZoneId = intField(body, "pick_up_location");
        checkedZones(state, fleet, pickupZoneId, intField(body, "return_location"), range, true);
        Rentals rentals = rentals(state);
        Model model = checkedModel(rentals, fleet, intField(body, "model_id"), true);
        List<Integer> addonIds = checkedAddons(rentals, fleet, body, true);
        synchronized (rentals) {
            List<Car> free = rentals.freeCars(model, pickupZoneId, range[0], range[1]);
            if (free.isEmpty()) {
                throw ApiError.badRequest(Json.object("message_title", "Not available",
                        "message", "No " + model.name + " is free at this place for these dates"));
            }
            List<Object> offered = new ArrayList<>();
            for (Addon addon : rentals.addonsOf(fleet.id)) {
                offered.add(addonJson(addon));
            }
            return Json.object(
                    "vehicle_model", modelJson(state, rentals, model, free.get(0), range, addonIds),
                    "addons", offered,
                    "selected_payment_method", paymentMethodJson(state, account));
        }
    }

    private Object book(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        ServerState.Fleet fleet = rentalFleet(state, account, intField(body, "fleet_id"), false);
        if (account.documentVerificationRequired) {
            throw ApiError.badRequest(Json.object("message", "Verify your driving licence before booking a car",
                    "error", "document_verification_required", "action_document_verification_required", Boolean.TRUE));
        }
        LocalDateTime[] range = checkedRange(state, body, false);
        int pickupZoneId = intField(body, "pick_up_location");
        int returnZoneId = intField(body, "return_location");
        checkedZones(state, fleet, pickupZoneId, returnZoneId, range, false);
        Rentals rentals = rentals(state);
        Model model = checkedModel(rentals, fleet, intField(body, "vehicle_model"), false);
        List<Integer> addonIds = checkedAddons(rentals, fleet, body, false);
        Integer packageId = optionalInt(body, "pricing_package_id");
        PricingPackage pricingPackage = null;
        if (packageId != null) {
            for (PricingPackage candidate : model.packages) {
                if (candidate.id == packageId) {
                    pricingPackage = candidate;
                }
            }
            if (pricingPackage == null) {
                throw ApiError.badRequest(Json.object("message", "This package is not offered for the " + model.name,
                        "error", "unknown_package"));
            }
        }
        Object paymentMethod = body.get("payment_method_id");
        String paymentMethodId = paymentMethod == null ? null : paymentMethod.toString().trim();
        if ((paymentMethodId == null || paymentMethodId.isEmpty()) && !account.creditCardSaved) {
            throw ApiError.badRequest(Json.object("message", "Add a card to pay for the rental",
                    "error", "no_payment_method", "action_save_card", Boolean.TRUE));
        }
        if (account.debtCents > 0) {
            throw ApiError.badRequest(Json.object("message", "Pay your debt of " + UserArea.money(account.debtCents, account.currency)
                    + " before booking", "error", "debt", "action_open_wallet", Boolean.TRUE));
        }
        synchronized (rentals) {
            if (rentals.bookingOf(account.id) != null) {
                throw ApiError.badRequest(Json.object("message", "You already have a booking", "error", "booking_active"));
            }
            List<Car> free = rentals.freeCars(model, pickupZoneId, range[0], range[1]);
            if (free.isEmpty()) {
                throw ApiError.badRequest(Json.object("message", "No " + model.name + " is free at this place for these dates",
                        "error", "not_available"));
            }
            Booking booking = rentals.book(account.id, free.get(0), pickupZoneId, returnZoneId, range[0], range[1],
                    addonIds, paymentMethodId);
            booking.pricingPackage = pricingPackage;
            booking.priceCents = rentals.price(model, range[0], range[1], addonIds, pricingPackage);
            AppStartArea.currentFlows(state).record(account.id, "RENTAL");
            return Json.object("rental", rentalJson(state, rentals, booking), "vehicle", vehicleJson(state, booking));
        }
    }

    private Object extend(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Map<?, ?> body = jsonBody(exchange);
        LocalDateTime newReturn = date(body, "return_date");
        Rentals rentals = rentals(state);
        synchronized (rentals) {
            Booking booking = rentals.bookingOf(account.id);
            if (booking == null) {
                throw ApiError.of(400, "no_booking", "You have no booking to extend");
            }
            if (!newReturn.isAfter(booking.returnAt)) {
                throw ApiError.of(400, "not_later", "The new return date must be after " + format(booking.returnAt));
            }
            LocalDateTime latest = rentals.latestReturn(booking);
            if (newReturn.isAfter(latest)) {
                throw ApiError.of(400, "not_available", "The car can be kept until " + format(latest) + " at the latest");
            }
            ZonesArea.Zone returnZone = ZonesArea.zones(state).zone(booking.returnZoneId);
            if (returnZone != null && !returnZone.openAt(instant(newReturn))) {
                throw ApiError.of(400, "zone_closed", returnZone.title() + " is closed at the new return time");
            }
            booking.returnAt = newReturn;
            booking.priceCents = rentals.price(booking.car.model, booking.pickup, newReturn, booking.addonIds, booking.pricingPackage);
            return Json.object("message", "Your booking now ends at " + format(newReturn) + "; the price is "
                    + UserArea.money(booking.priceCents, account.currency));
        }
    }

    private Object currentRide(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rentals rentals = rentals(state);
        synchronized (rentals) {
            Booking booking = rentals.bookingOf(account.id);
            if (booking == null) {
                return Json.object();
            }
            List<Object> addons = new ArrayList<>();
            for (Integer id : booking.addonIds) {
                addons.add(addonJson(rentals.addons.get(id)));
            }
            return Json.object("rental", rentalJson(state, rentals, booking), "vehicle", vehicleJson(state, booking),
                    "addons", addons);
        }
    }

    private Object validateDateRange(Exchange exchange) {
        ServerState state = exchange.state();
        exchange.account();
        checkedRange(state, jsonBody(exchange), false);
        return null;
    }

    private Object cancel(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rentals rentals = rentals(state);
        synchronized (rentals) {
            Booking booking = rentals.bookingOf(account.id);
            if (booking == null) {
                throw ApiError.badRequest(Json.object("message", "You have no booking to cancel", "error", "no_booking"));
            }
            if (!now(state).isBefore(booking.pickup)) {
                throw ApiError.badRequest(Json.object("message", "A rental that has started can not be cancelled",
                        "error", "rental_started"));
            }
            booking.status = CANCELLED;
        }
        return Json.object();
    }

    /** The prices of a rental car (vehicle_id) or model (model_id), for GET user/vehicle/pricing. */
    public static Object pricing(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rentals rentals = rentals(state);
        String vehicleId = exchange.query("vehicle_id");
        String modelId = exchange.query("model_id");
        Model model;
        synchronized (rentals) {
            if (vehicleId != null) {
                Car car = rentals.cars.get(ZonesArea.intQuery(exchange, "vehicle_id"));
                model = car == null ? null : car.model;
            } else if (modelId != null) {
                model = rentals.model(ZonesArea.intQuery(exchange, "model_id"));
            } else {
                throw ApiError.of(400, "missing_field", "The parameter vehicle_id or model_id is required");
            }
        }
        if (model == null || !account.rentalFleetIds.contains(model.fleetId)) {
            throw ApiError.of(404, "not_found", "There is no such car");
        }
        List<Object> addons = new ArrayList<>();
        for (Addon addon : rentals.addonsOf(model.fleetId)) {
            addons.add(Json.object("title", addon.title, "info", UserArea.money(addon.cents, account.currency)));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(Json.object("price", Json.object("title", "Per day", "info",
                UserArea.money(model.centsPerDay, account.currency)), "sub_pricing", addons));
        String from = exchange.query("pick_up_date");
        String to = exchange.query("return_date");
        if (from != null && to != null) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("pick_up_date", from);
            body.put("return_date", to);
            LocalDateTime[] range = checkedRange(state, body, false);
            groups.add(Json.object("price", Json.object("title", format(range[0]) + " - " + format(range[1]),
                    "info", UserArea.money(rentals.price(model, range[0], range[1], List.of()), account.currency))));
        }
        List<Object> packages = new ArrayList<>();
        for (PricingPackage pricingPackage : model.packages) {
            packages.add(Json.object("id", pricingPackage.id, "title", pricingPackage.title,
                    "price", UserArea.money(pricingPackage.cents, account.currency),
                    "subtitle", "Up to " + pricingPackage.days + " days, then the daily price", "is_active", Boolean.FALSE));
        }
        return Json.object("pricing_data", groups, "pricing_packages", packages,
                "additional_info", List.of("Every started day is paid as a whole day", "Add-ons are paid once per booking"));
    }

    // ----- rules -----

    /**
     * The rider's rental fleet; an unknown fleet, or one that the rider is not in, is refused with
     * the rider's rental fleets (as the car list and model details answer, or as a booking error).
     */
    private static ServerState.Fleet rentalFleet(ServerState state, ServerState.Account account, int fleetId, boolean titled) {
        ServerState.Fleet fleet = state.fleet(fleetId);
        if (fleet == null || !fleet.rental || !account.rentalFleetIds.contains(fleetId)) {
            throw ApiError.badRequest(refusal(titled, "Choose a fleet", "You can not rent cars of this fleet",
                    "rental_fleets", UserArea.fleetsJson(state, account.rentalFleetIds)));
        }
        return fleet;
    }

    /**
     * The pick-up and return dates of the body: readable, in order, not in the past (by more than a time step), not too far
     * ahead, not too short or too long. The date-range check answers these as ErrorResponse
     * ("code", "message"); the car list and model details with a title, a booking as its error.
     */
    private static LocalDateTime[] checkedRange(ServerState state, Map<?, ?> body, boolean titled) {
        Rentals rules = rentals(state);
        LocalDateTime pickup = date(body, "pick_up_date");
        LocalDateTime returnAt = date(body, "return_date");
        String problem = null;
        String code = null;
        LocalDateTime now = now(state);
        if (!returnAt.isAfter(pickup)) {
            code = "bad_range";
            problem = "The return date must be after the pick-up date";
        } else if (pickup.isBefore(now.minusMinutes(TIME_STEP_MINUTES))) {
            // a pick-up within the last time step still stands: the app starts the range at the
            // next step after its clock, and a request may reach here after that step has begun
            code = "in_past";
            problem = "The pick-up date has passed";
        } else if (pickup.isAfter(now.plus(rules.bookAhead))) {
            code = "too_far";
            problem = "Cars can be booked up to " + rules.bookAhead.toDays() + " days ahead";
        } else if (Duration.between(pickup, returnAt).compareTo(rules.minDuration) < 0) {
            code = "too_short";
            problem = "A rental lasts at least " + rules.minDuration.toMinutes() + " minutes";
        } else if (Duration.between(pickup, returnAt).compareTo(rules.maxDuration) > 0) {
            code = "too_long";
            problem = "A rental lasts at most " + rules.maxDuration.toDays() + " days";
        }
        if (problem != null) {
            if (body.containsKey("fleet_id")) {
                throw ApiError.badRequest(refusal(titled, "Choose other dates", problem, "error", code));
            }
            throw ApiError.of(400, code, problem);
        }
        return new LocalDateTime[]{pickup, returnAt};
    }

    /** The pick-up zone; it and the return zone must be rental park zones of the fleet, open then. */
    private static ZonesArea.Zone checkedZones(ServerState state, ServerState.Fleet fleet, int pickupZoneId,
                                               Integer returnZoneId, LocalDateTime[] range, boolean titled) {
        ZonesArea.Zones zones = ZonesArea.zones(state);
        ZonesArea.Zone pickup = zones.zone(pickupZoneId);
        if (!rentalZoneOf(pickup, fleet)) {
            throw ApiError.badRequest(refusal(titled, "Choose a place", "There is no pick-up place " + pickupZoneId, "error", "bad_zone"));
        }
        if (!pickup.openAt(instant(range[0]))) {
            throw ApiError.badRequest(refusal(titled, "Choose another time", pickup.title() + " is closed at the pick-up time",
                    "error", "zone_closed"));
        }
        if (returnZoneId != null) {
            ZonesArea.Zone returnZone = zones.zone(returnZoneId);
            if (!rentalZoneOf(returnZone, fleet) || !pickup.returnZoneIds.contains(returnZoneId)) {
                throw ApiError.badRequest(refusal(titled, "Choose a place", "A car from " + pickup.title()
                        + " can not be returned there", "error", "bad_return_zone"));
            }
            if (!returnZone.openAt(instant(range[1]))) {
                throw ApiError.badRequest(refusal(titled, "Choose another time", returnZone.title() + " is closed at the return time",
                        "error", "zone_closed"));
            }
        }
        return pickup;
    }

    private static boolean rentalZoneOf(ZonesArea.Zone zone, ServerState.Fleet fleet) {
        return zone != null && zone.fleetId == fleet.id && zone.flow.equals(ZonesArea.RENTAL) && zone.kind.equals(ZonesArea.PARK);
    }

    private static Model checkedModel(Rentals rentals, ServerState.Fleet fleet, int modelId, boolean titled) {
        Model model = rentals.model(modelId);
        if (model == null || model.fleetId != fleet.id) {
            throw ApiError.badRequest(refusal(titled, "Choose a car", "There is no car model " + modelId, "error", "bad_model"));
        }
        return model;
    }

    private static List<Integer> checkedAddons(Rentals rentals, ServerState.Fleet fleet, Map<?, ?> body, boolean titled) {
        Object raw = body.get("addons");
        List<Integer> ids = new ArrayList<>();
        if (raw instanceof List) {
            for (Object item : (List<?>) raw) {
                int id = ((Number) item).intValue();
                Addon addon;
                synchronized (rentals) {
                    addon = rentals.addons.get(id);
                }
                if (addon == null || addon.fleetId != fleet.id) {
                    throw ApiError.badRequest(refusal(titled, "Choose add-ons", "There is no add-on " + id, "error", "bad_addon"));
                }
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
        }
        return ids;
    }

    /** An error body: with a "message_title" (car list, model details) or an "error" code (booking). */
    private static Map<String, Object> refusal(boolean titled, String title, String message, String key, Object value) {
        if (titled) {
            return key.equals("error") ? Json.object("message_title", title, "message", message)
                    : Json.object("message_title", title, "message", message, key, value);
        }
        return Json.object("message", message, key, value);
    }

    // ----- JSON -----

    private static Map<String, Object> modelJson(ServerState state, Rentals rentals, Model model, Car car,
                                                 LocalDateTime[] range, List<Integer> addonIds) {
        ZonesArea.Zone zone = ZonesArea.zones(state).zone(car.zoneId);
        long cents = rentals.price(model, range[0], range[1], addonIds);
        return Json.object(
                "id", model.id,
                "name", model.name,
                "price", UserArea.money(cents, "EUR"),
                "pricing", UserArea.money(model.centsPerDay, "EUR") + " / day",
                "extras", new ArrayList<>(model.extras),
                "image_url", model.imageUrl,
                "type", model.type,
                "has_pricing_packages", !model.packages.isEmpty(),
                "pick_up_location", zone == null ? null : Json.object("id", zone.id, "title", zone.title()),
                "available_period", format(range[0]) + " - " + format(range[1]));
    }

    private static Map<String, Object> addonJson(Addon addon) {
        return Json.object("id", addon.id, "title", addon.title, "price_info", UserArea.money(addon.cents, "EUR"),
                "description", addon.description);
    }

    /**
     * The method that pays the rental: the one chosen in the payment methods (OPEN_PAYMENT_METHOD:
     * a tap lets the rider choose another), the saved card, or none (OPEN_WALLET: a card is added there).
     */
    private static Map<String, Object> paymentMethodJson(ServerState state, ServerState.Account account) {
        PaymentsArea.Payments payments = state.area(PaymentsArea.Payments.class, PaymentsArea.Payments::new);
        String selected;
        String title;
        synchronized (payments) {
            selected = payments.selectedId(account);
            title = selected == null ? null : payments.methodTitle(account, selected);
        }
        if (selected != null) {
            return Json.object("title", title, "action", "OPEN_PAYMENT_METHOD", "payment_method_id", selected,
                    "payment_info", "Pays for the rental");
        }
        if (account.creditCardSaved) {
            return Json.object("title", "Card", "action", "OPEN_PAYMENT_METHOD", "payment_method_id", "card-" + account.id,
                    "payment_info", "The card saved in your account is charged");
        }
        return Json.object("title", "Add a card", "action", "OPEN_WALLET",
                "payment_info", "Add a card to pay for the rental");
    }

    private static Map<String, Object> rentalJson(ServerState state, Rentals rentals, Booking booking) {
        ZonesArea.Zones zones = ZonesArea.zones(state);
        ZonesArea.Zone pickup = zones.zone(booking.pickupZoneId);
        ZonesArea.Zone returnZone = zones.zone(booking.returnZoneId);
        LocalDateTime[] range = {booking.pickup, booking.returnAt};
        boolean started = !now(state).isBefore(booking.pickup);
        return Json.object(
                "id", booking.id,
                "pick_up_date", format(booking.pickup),
                "return_date", format(booking.returnAt),
                "pick_up_zone_title", pickup == null ? null : pickup.title(),
                "return_zone_title", returnZone == null ? null : returnZone.title(),
                "vehicle_id", booking.car.id,
                "vehicle_model", modelJson(state, rentals, booking.car.model, booking.car, range, booking.addonIds),
                "status", booking.status.equals(BOOKED) && started ? ACTIVE : booking.status,
                "rental_max_extension_date", format(rentals.latestReturn(booking)),
                "damage_report_enabled", started);
    }

    private static Map<String, Object> vehicleJson(ServerState state, Booking booking) {
        ZonesArea.Zone zone = ZonesArea.zones(state).zone(booking.car.zoneId);
        double[] at = zone == null ? new double[]{0, 0} : zone.center();
        return Json.object(
                "id", booking.car.id,
                "name", booking.car.model.name,
                "nr", booking.car.plate,
                "type", booking.car.model.type,
                "image_url", booking.car.model.imageUrl,
                "coordinates", Json.object("longitude", at[0], "latitude", at[1]),
                "model_id", booking.car.model.id,
                "addons", new ArrayList<>(booking.addonIds),
                "active_addons", new ArrayList<>(booking.addonIds),
                "is_active_ride", !now(state).isBefore(booking.pickup),
                "card_layout", "EXTENDED",
                "fuel_type", "GASOLINE");
    }

    // ----- helpers -----

    private static Map<?, ?> jsonBody(Exchange exchange) {
        Object json = exchange.json();
        if (!(json instanceof Map)) {
            throw ApiError.of(400, "bad_json", "The body must be a JSON object");
        }
        return (Map<?, ?>) json;
    }

    private static int intField(Map<?, ?> body, String name) {
        Integer value = optionalInt(body, name);
        if (value == null) {
            throw ApiError.of(400, "missing_field", "The field " + name + " is required");
        }
        return value;
    }

    private static Integer optionalInt(Map<?, ?> body, String name) {
        Object value = body.get(name);
        if (value == null) {
            return null;
        }
        if (!(value instanceof Number)) {
            throw ApiError.of(400, "bad_field", "The field " + name + " must be a number");
        }
        return ((Number) value).intValue();
    }

    private static LocalDateTime date(Map<?, ?> body, String name) {
        Object value = body.get(name);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw ApiError.of(400, "missing_field", "The field " + name + " is required");
        }
        try {
            return LocalDateTime.parse((String) value);
        } catch (DateTimeParseException e) {
            throw ApiError.of(400, "bad_date", "The field " + name + " is not a date: " + value);
        }
    }

    static LocalDateTime now(ServerState state) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(state.now()), ZoneId.systemDefault());
    }

    private static Instant instant(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant();
    }

    static String format(LocalDateTime time) {
        return time.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME.withLocale(Locale.ROOT));
    }
}
