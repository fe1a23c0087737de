/*
 * Serves the shared-vehicle ride endpoints from in-memory state: one Rides object per ServerState
 * holds the models, add-ons, vehicles, rides and issue counts, and the handlers that touch it lock
 * it while they read or change it. A vehicle goes from FREE to RESERVED or RIDING, from RIDING to
 * PAUSED and back, and back to FREE when a reservation lapses or is cancelled or the ride ends.
 * Ending a ride checks the vehicle's position against the fleet's sharing zones, then takes
 * priceAt from the wallet balance unless a payment method id was given.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The ride area of the stand-in server (the app's VehicleApi: user/vehicles, user/scooter/...,
 * user/vehicle/...): the shared vehicles of a sharing fleet, standing in its zones (see
 * {@link ZonesArea}), that riders reserve, ride, pause and park.
 *
 * <ul>
 *   <li>vehicles: the free vehicles of the fleet and the rider's own (reserved or ridden), the ids
 *       of the rider's rides, the seconds left of a reservation;</li>
 *   <li>scooter/status: a vehicle by id or by the code on it (full_qr_scan_code), whether the
 *       rider may take it (not while the rider's identity document must be verified); with ending_ride=1, whether the rider's ride on it may end here (the
 *       photos to take, a paid parking zone), or RIDE_ENDED when it has already ended;</li>
 *   <li>scooter/reserve, scooter/reserve/active, vehicle/reservation (DELETE): one reservation
 *       per rider, for the model's reservation minutes;</li>
 *   <li>scooter/ride/start/manual: starts a ride (with a pricing package and add-ons), up to
 *       {@link Rides#maxRidesPerRider} vehicles at once (a shared ride: the rider takes vehicles
 *       for others); the wallet must hold {@link Rides#minBalanceCents} unless another payment
 *       method pays;</li>
 *   <li>vehicle/pause, vehicle/unpause, vehicle/ride/active: a ride in progress;</li>
 *   <li>scooter/ride/end: ends the ride where the vehicle stands, inside a parking zone of the
 *       fleet and outside its no-parking and no-go zones; the price is charged;</li>
 *   <li>vehicle/pricing: the model's prices and pricing packages; vehicle/ring, vehicle/issues,
 *       vehicle/report/issue, scooter/parking, scooter/ride/rate.</li>
 * </ul>
 *
 * Prices are in cents on the server's clock ({@link ServerState#now()}): the unlock fee, then each
 * started minute (a paused minute at the pause price); a pricing package covers its minutes for a
 * fixed price. Wallet rides are taken from the balance (below zero: a debt).
 */
public final class RideArea implements Area {
    public static final String FREE = "FREE";
    public static final String RESERVED = "RESERVED";
    public static final String RIDING = "RIDING";
    public static final String PAUSED = "PAUSED";

    /** A pricing package of a model: minutes of riding for a fixed price. */
    public static final class PricingPackage {
        public final int id;
        public final String title;
        public final long cents;
        public final int minutes;

        PricingPackage(int id, String title, long cents, int minutes) {
            this.id = id;
            this.title = title;
            this.cents = cents;
            this.minutes = minutes;
        }
    }

    /** A model of shared vehicle and its prices. */
    public static final class Model {
        public final int id;
        public final String name;
        public final String type;
        public long unlockCents;
        public long minuteCents;
        public long pausedMinuteCents;
        public int reservationMinutes = 15;
        public final List<PricingPackage> packages = new ArrayList<>();

        Model(int id, String name, String type, long unlockCents, long minuteCents, long pausedMinuteCents) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.unlockCents = unlockCents;
            this.minuteCents = minuteCents;
            this.pausedMinuteCents = pausedMinuteCents;
        }
    }

    /** An extra taken with a ride (a helmet, insurance), paid once per ride. */
    public static final class Addon {
        public final int id;
        public final String title;
        public final long cents;
        public final String description;

        Addon(int id, String title, long cents, String description) {
            this.id = id;
            this.title = title;
            this.cents = cents;
            this.description = description;
        }
    }

    /** One vehicle where it stands ([longitude, latitude]) and who has it. */
    public static final class Vehicle {
        public final int id;
        public final int fleetId;
        public final Model model;
        /** The code printed on the vehicle, that the rider scans or types. */
        public final String code;
        public double longitude;
        public double latitude;
        public int battery = 90;
        public String status = FREE;
        /** The rider who reserved or rides it, or 0. */
        public int accountId;
        public long reservedUntil;
        public final List<Integer> addonIds = new ArrayList<>();
        public boolean ringEnabled = true;

        Vehicle(int id, int fleetId, Model model, String code, double longitude, double latitude) {
            this.id = id;
            this.fleetId = fleetId;
            this.model = model;
            this.code = code;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }

    /** One ride of a rider on a vehicle. */
    public static final class Ride {
        public final int id;
        public final int accountId;
        public final Vehicle vehicle;
        public final long startedAt;
        public final PricingPackage pricingPackage;
        public final List<Addon> addons;
        /** Null: the wallet pays. */
        public final String paymentMethodId;
        public long pausedMillis;
        public long pausedSince;
        public long endedAt;
        public long totalCents;
        public Integer rating;
        public String comment;

        Ride(int id, int accountId, Vehicle vehicle, long startedAt, PricingPackage pricingPackage, List<Addon> addons,
             String paymentMethodId) {
            this.id = id;
            this.accountId = accountId;
            this.vehicle = vehicle;
            this.startedAt = startedAt;
            this.pricingPackage = pricingPackage;
            this.addons = addons;
            this.paymentMethodId = paymentMethodId;
        }

        public boolean active() {
            return endedAt == 0;
        }

        public boolean paused() {
            return pausedSince != 0;
        }

        /** The price of the ride if it ended at the moment given. */
        public long priceAt(long now) {
            long paused = pausedMillis + (paused() ? now - pausedSince : 0);
            long riding = Math.max(0, now - startedAt - paused);
            long ridingMinutes = (riding + 59_999) / 60_000;
            long pausedMinutes = (paused + 59_999) / 60_000;
            Model model = vehicle.model;
            long cents = model.unlockCents;
            if (pricingPackage != null) {
                cents += pricingPackage.cents + Math.max(0, ridingMinutes - pricingPackage.minutes) * model.minuteCents;
            } else {
                cents += ridingMinutes * model.minuteCents;
            }
            cents += pausedMinutes * model.pausedMinuteCents;
            for (Addon addon : addons) {
                cents += addon.cents;
            }
            return cents;
        }
    }

    /** The models, vehicles and rides of every sharing fleet, and the ride rules. */
    public static final class Rides {
        /** Vehicles one rider may ride at once (a shared ride takes several). */
        public int maxRidesPerRider = 3;
        /** Balance that a wallet ride needs before it starts. */
        public long minBalanceCents = 100;
        /** Photos that the rider takes of the parked vehicle. */
        public final List<List<String>> endRidePhotos = new ArrayList<>();

        private final Map<Integer, Model> models = new LinkedHashMap<>();
        private final Map<Integer, Addon> addons = new LinkedHashMap<>();
        private final Map<Integer, Vehicle> vehicles = new LinkedHashMap<>();
        private final Map<Integer, Ride> rides = new LinkedHashMap<>();
        private final Map<Integer, Integer> reports = new LinkedHashMap<>();
        // numbered apart from the rental cars and models, which share the pricing endpoint
        private int nextModelId = 101;
        private int nextPackageId = 1;
        private int nextAddonId = 1;
        private int nextVehicleId = 101;
        private int nextRideId = 1;

        public Rides() {
            List<String> photo = new ArrayList<>();
            photo.add("Parked vehicle");
            photo.add("Take a photo of the vehicle where you parked it");
            endRidePhotos.add(photo);
        }

        public synchronized Model addModel(String name, String type, long unlockCents, long minuteCents, long pausedMinuteCents) {
            Model model = new Model(nextModelId++, name, type, unlockCents, minuteCents, pausedMinuteCents);
            models.put(model.id, model);
            return model;
        }

        public synchronized PricingPackage addPackage(Model model, String title, long cents, int minutes) {
            PricingPackage pricingPackage = new PricingPackage(nextPackageId++, title, cents, minutes);
            model.packages.add(pricingPackage);
            return pricingPackage;
        }

        public synchronized Addon addAddon(String title, long cents, String description) {
            Addon addon = new Addon(nextAddonId++, title, cents, description);
            addons.put(addon.id, addon);
            return addon;
        }

        public synchronized Vehicle addVehicle(ServerState.Fleet fleet, Model model, double longitude, double latitude) {
            int id = nextVehicleId++;
            Vehicle vehicle = new Vehicle(id, fleet.id, model, String.format(Locale.ROOT, "%s%03d", model.type.substring(0, 1), id),
                    longitude, latitude);
            vehicles.put(id, vehicle);
            return vehicle;
        }

        public synchronized Vehicle vehicle(int id) {
            return vehicles.get(id);
        }

        public synchronized Vehicle vehicleByCode(String code) {
            for (Vehicle vehicle : vehicles.values()) {
                // the code as printed, or a link that ends with it
                if (code.equalsIgnoreCase(vehicle.code) || code.toUpperCase(Locale.ROOT).endsWith("/" + vehicle.code)) {
                    return vehicle;
                }
            }
            return null;
        }

        public synchronized List<Vehicle> vehicles(int fleetId) {
            List<Vehicle> found = new ArrayList<>();
            for (Vehicle vehicle : vehicles.values()) {
                if (vehicle.fleetId == fleetId) {
                    found.add(vehicle);
                }
            }
            return found;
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

        public synchronized List<Ride> activeRides(int accountId) {
            List<Ride> found = new ArrayList<>();
            for (Ride ride : rides(accountId)) {
                if (ride.active()) {
                    found.add(ride);
                }
            }
            return found;
        }

        public synchronized Ride activeRide(Vehicle vehicle) {
            for (Ride ride : rides.values()) {
                if (ride.vehicle == vehicle && ride.active()) {
                    return ride;
                }
            }
            return null;
        }

        public synchronized Ride ride(int id) {
            return rides.get(id);
        }

        /** The vehicle that the rider has reserved (a lapsed reservation is let go), or null. */
        public synchronized Vehicle reservation(ServerState state, int accountId) {
            for (Vehicle vehicle : vehicles.values()) {
                if (vehicle.status.equals(RESERVED) && vehicle.accountId == accountId) {
                    if (vehicle.reservedUntil <= state.now()) {
                        release(vehicle);
                        return null;
                    }
                    return vehicle;
                }
            }
            return null;
        }

        /** Lets go of lapsed reservations, so the vehicles are free again. */
        synchronized void expireReservations(ServerState state) {
            for (Vehicle vehicle : vehicles.values()) {
                if (vehicle.status.equals(RESERVED) && vehicle.reservedUntil <= state.now()) {
                    release(vehicle);
                }
            }
        }

        private void release(Vehicle vehicle) {
            vehicle.status = FREE;
            vehicle.accountId = 0;
            vehicle.reservedUntil = 0;
        }

        /** Whether the rider may take the vehicle now: free, or reserved by this rider. */
        public synchronized boolean availableTo(ServerState state, Vehicle vehicle, int accountId) {
            expireReservations(state);
            return vehicle.status.equals(FREE) || (vehicle.status.equals(RESERVED) && vehicle.accountId == accountId);
        }

        synchronized Ride start(ServerState state, ServerState.Account account, Vehicle vehicle, PricingPackage pricingPackage,
                                List<Addon> addons, String paymentMethodId) {
            Ride ride = new Ride(nextRideId++, account.id, vehicle, state.now(), pricingPackage, addons, paymentMethodId);
            rides.put(ride.id, ride);
            vehicle.status = RIDING;
            vehicle.accountId = account.id;
            vehicle.reservedUntil = 0;
            vehicle.addonIds.clear();
            for (Addon addon : addons) {
                vehicle.addonIds.add(addon.id);
            }
            return ride;
        }

        synchronized void end(ServerState state, ServerState.Account account, Ride ride) {
            long now = state.now();
            if (ride.paused()) {
                ride.pausedMillis += now - ride.pausedSince;
                ride.pausedSince = 0;
            }
            ride.endedAt = now;
            ride.totalCents = ride.priceAt(now);
            if (ride.paymentMethodId == null) {
                account.balanceCents -= ride.totalCents;
            }
            release(ride.vehicle);
            ride.vehicle.addonIds.clear();
        }
    }

    public static Rides rides(ServerState state) {
        return state.area(Rides.class, Rides::new);
    }

    /**
     * Vehicles to show in the sharing fleet (see {@link ZonesArea#seedDemo}): a scooter model with
     * two pricing packages, a bike model without, a helmet add-on, five scooters and two bikes in
     * the parking zone. Returns the rides.
     */
    public static Rides seedDemo(ServerState state, ServerState.Fleet fleet) {
        Rides rides = rides(state);
        Model scooter = rides.addModel("City scooter", "SCOOTER", 100, 25, 10);
        rides.addPackage(scooter, "30 minutes", 500, 30);
        rides.addPackage(scooter, "2 hours", 1500, 120);
        Model bike = rides.addModel("E-bike", "BIKE", 50, 20, 5);
        rides.addAddon("Helmet", 100, "A helmet in the vehicle's box");
        double[][] spots = {{24.101, 56.941}, {24.108, 56.947}, {24.113, 56.943}, {24.120, 56.948}, {24.126, 56.958},
                {24.111, 56.955}, {24.104, 56.957}};
        for (int i = 0; i < spots.length; i++) {
            rides.addVehicle(fleet, i < 5 ? scooter : bike, spots[i][0], spots[i][1]);
        }
        return rides;
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("GET", "user/vehicles", this::vehicles);
        router.app("GET", "user/scooter/status", this::status);
        router.app("POST", "user/scooter/reserve", this::reserve);
        router.app("GET", "user/scooter/reserve/active", this::activeReservation);
        router.app("DELETE", "user/vehicle/reservation", this::cancelReservation);
        router.app("POST", "user/scooter/ride/start/manual", this::startRide);
        router.app("GET", "user/vehicle/ride/active", this::activeRides);
        router.app("POST", "user/vehicle/pause", exchange -> pause(exchange, true));
        router.app("POST", "user/vehicle/unpause", exchange -> pause(exchange, false));
        router.app("POST", "user/scooter/ride/end", this::endRide);
        router.app("GET", "user/vehicle/pricing", this::pricing);
        router.app("GET", "user/scooter/parking", this::parking);
        router.app("POST", "user/vehicle/ring", this::ring);
        router.app("POST", "user/vehicle/issues", this::issues);
        router.app("POST", "user/vehicle/report/issue", this::reportIssue);
        router.app("POST", "user/scooter/ride/rate", this::rate);
    }

    // ----- the vehicles on the map -----

    private Object vehicles(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        ServerState.Fleet fleet = sharingFleet(state, account, ZonesArea.intQuery(exchange, "fleet_id"));
        Rides rides = rides(state);
        synchronized (rides) {
            rides.expireReservations(state);
            List<Object> vehicles = new ArrayList<>();
            List<Object> activeIds = new ArrayList<>();
            Integer leftReservation = null;
            List<Integer> modelsWithPackages = new ArrayList<>();
            List<String> types = new ArrayList<>();
            for (Vehicle vehicle : rides.vehicles(fleet.id)) {
                boolean own = vehicle.accountId == account.id;
                if (!vehicle.status.equals(FREE) && !own) {
                    continue;
                }
                Ride ride = own ? rides.activeRide(vehicle) : null;
                if (ride != null) {
                    activeIds.add(vehicle.id);
                }
                if (own && vehicle.status.equals(RESERVED)) {
                    leftReservation = secondsLeft(state, vehicle);
                }
                vehicles.add(vehicleJson(state, rides, vehicle, ride));
                if (!vehicle.model.packages.isEmpty() && !modelsWithPackages.contains(vehicle.model.id)) {
                    modelsWithPackages.add(vehicle.model.id);
                }
                if (!types.contains(vehicle.model.type)) {
                    types.add(vehicle.model.type);
                }
            }
            List<Object> fleets = new ArrayList<>();
            for (int id : account.fleetIds) {
                ServerState.Fleet each = state.fleet(id);
                if (each != null) {
                    fleets.add(Json.object("id", each.id, "title", each.title));
                }
            }
            return Json.object(
                    "active_vehicle_ids", activeIds,
                    "vehicles", vehicles,
                    "left_reservation_seconds", leftReservation,
                    "show_add_balance_bar", account.balanceCents + account.bonusCents - account.debtCents < rides.minBalanceCents,
                    "fleets", fleets,
                    "addons", addonsJson(rides),
                    "zone_update_timestamp", ZonesArea.zones(state).updatedAt(fleet.id),
                    "dock_stations", new ArrayList<>(),
                    "hidden_vehicles", new ArrayList<>(),
                    "selected_payment_method", walletJson(account),
                    "available_damage_report_vehicle_types", types,
                    "vehicle_models_with_pricing_packages", modelsWithPackages);
        }
    }

    // ----- one vehicle: may it be taken, may its ride end here -----

    private Object status(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = vehicleOf(exchange, rides);
            boolean ending = "1".equals(exchange.query("ending_ride")) || "true".equals(exchange.query("ending_ride"));
            Ride ride = rides.activeRide(vehicle);
            if (ending) {
                moveTo(exchange.query("user_longitude"), exchange.query("user_latitude"), vehicle, ride, account);
                if (ride == null || ride.accountId != account.id) {
                    return Json.object("action", "RIDE_ENDED", "message", "The ride on " + vehicle.code + " has already ended");
                }
                String refusal = parkingRefusal(state, vehicle);
                return Json.object(
                        "scooter", vehicleJson(state, rides, vehicle, ride),
                        "is_available", refusal == null,
                        "message", refusal,
                        "end_ride_photos", rides.endRidePhotos,
                        "paid_zone", inZone(state, vehicle, ZonesArea.PAID_PARKING));
            }
            if (account.documentVerificationRequired) {
                return Json.object("message", "Verify your identity before riding", "is_available", false,
                        "action_document_verification_required", true, "user_verification_id", "verification-" + account.id);
            }
            boolean available = rides.availableTo(state, vehicle, account.id);
            String message = available ? null : "The vehicle " + vehicle.code + " is taken";
            boolean wallet = exchange.query("payment_method_id") == null || exchange.query("payment_method_id").isEmpty();
            boolean lowBalance = wallet && account.balanceCents + account.bonusCents - account.debtCents < rides.minBalanceCents;
            if (available && lowBalance) {
                message = "Top up your wallet to ride";
            }
            return Json.object(
                    "message", message,
                    "scooter", vehicleJson(state, rides, vehicle, null),
                    "is_available", available,
                    "action_open_wallet", available && lowBalance,
                    "selected_payment_method", walletJson(account));
        }
    }

    // ----- reservation -----

    private Object reserve(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = vehicleOfField(exchange, rides, "scooter_id");
            if (rides.reservation(state, account.id) != null) {
                throw ApiError.badRequest(Json.object("message", "You have reserved a vehicle already"));
            }
            if (!rides.availableTo(state, vehicle, account.id)) {
                throw ApiError.badRequest(Json.object("message", "The vehicle " + vehicle.code + " is taken"));
            }
            vehicle.status = RESERVED;
            vehicle.accountId = account.id;
            vehicle.reservedUntil = state.now() + vehicle.model.reservationMinutes * 60_000L;
            return Json.object("message", "Reserved for " + vehicle.model.reservationMinutes + " minutes",
                    "left_reservation_seconds", secondsLeft(state, vehicle));
        }
    }

    private Object activeReservation(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        ServerState.Fleet fleet = sharingFleet(state, account, ZonesArea.intQuery(exchange, "fleet_id"));
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = rides.reservation(state, account.id);
            if (vehicle == null || vehicle.fleetId != fleet.id) {
                return Json.object("addons", addonsJson(rides));
            }
            return Json.object("scooter", vehicleJson(state, rides, vehicle, null), "addons", addonsJson(rides));
        }
    }

    private Object cancelReservation(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = rides.reservation(state, account.id);
            if (vehicle == null) {
                // nothing to cancel: status 0
                return Json.object("status", 0);
            }
            rides.release(vehicle);
            return Json.object("status", 1);
        }
    }

    // ----- the ride -----

    private Object startRide(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = vehicleOfField(exchange, rides, "scooter_id");
            if (!rides.availableTo(state, vehicle, account.id)) {
                throw ApiError.badRequest(Json.object("message_title", "Not available",
                        "message", "The vehicle " + vehicle.code + " is taken"));
            }
            if (rides.activeRides(account.id).size() >= rides.maxRidesPerRider) {
                throw ApiError.badRequest(Json.object("message_title", "Too many rides",
                        "message", "You can ride " + rides.maxRidesPerRider + " vehicles at once"));
            }
            String paymentMethodId = exchange.field("payment_method_id");
            if (paymentMethodId != null && paymentMethodId.isEmpty()) {
                paymentMethodId = null;
            }
            if (paymentMethodId == null && account.balanceCents + account.bonusCents - account.debtCents < rides.minBalanceCents) {
                throw ApiError.badRequest(Json.object("message_title", "Top up your wallet",
                        "message", "Your wallet needs at least " + UserArea.money(rides.minBalanceCents, account.currency),
                        "action_open_wallet", true,
                        "selected_payment_method", walletJson(account)));
            }
            PricingPackage pricingPackage = null;
            String packageId = exchange.field("pricing_package_id");
            if (packageId != null && !packageId.isEmpty()) {
                int id = intOf(packageId, "pricing_package_id");
                for (PricingPackage each : vehicle.model.packages) {
                    if (each.id == id) {
                        pricingPackage = each;
                    }
                }
                if (pricingPackage == null) {
                    throw ApiError.badRequest(Json.object("message", "The pricing package " + id + " is not offered for this vehicle"));
                }
            }
            List<Addon> addons = new ArrayList<>();
            for (String value : values(exchange.field("addons"))) {
                Addon addon = rides.addons.get(intOf(value, "addons"));
                if (addon == null) {
                    throw ApiError.badRequest(Json.object("message", "There is no add-on " + value));
                }
                addons.add(addon);
            }
            Ride ride = rides.start(state, account, vehicle, pricingPackage, addons, paymentMethodId);
            AppStartArea.currentFlows(state).record(account.id, "SHARING");
            return Json.object(
                    "vehicle", vehicleJson(state, rides, vehicle, ride),
                    "addons", addonsJson(rides),
                    "max_allowed_vehicles_per_user", rides.maxRidesPerRider);
        }
    }

    private Object activeRides(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            List<String> wanted = values(exchange.query("active_vehicle_id"));
            List<Object> vehicles = new ArrayList<>();
            for (Ride ride : rides.activeRides(account.id)) {
                if (wanted.isEmpty() || wanted.contains(String.valueOf(ride.vehicle.id))) {
                    vehicles.add(vehicleJson(state, rides, ride.vehicle, ride));
                }
            }
            long total = account.balanceCents + account.bonusCents - account.debtCents;
            return Json.object(
                    "vehicles", vehicles,
                    "action_insufficient_funds", total < 0,
                    "insufficient_funds_amount", total < 0 ? -total : null,
                    "addons", addonsJson(rides),
                    "max_allowed_vehicles_per_user", rides.maxRidesPerRider,
                    "payment_method_flow", false);
        }
    }

    private Object pause(Exchange exchange, boolean pause) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = vehicleOfField(exchange, rides, "vehicle_id");
            Ride ride = rides.activeRide(vehicle);
            if (ride == null || ride.accountId != account.id) {
                throw ApiError.badRequest(Json.object("message", "You are not riding " + vehicle.code));
            }
            if (pause) {
                if (!ride.paused()) {
                    ride.pausedSince = state.now();
                    vehicle.status = PAUSED;
                }
                return null;
            }
            if (ride.paused()) {
                ride.pausedMillis += state.now() - ride.pausedSince;
                ride.pausedSince = 0;
                vehicle.status = RIDING;
            }
            return Json.object("status", 1);
        }
    }

    private Object endRide(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        synchronized (rides) {
            Vehicle vehicle = vehicleOfField(exchange, rides, "scooter_id");
            Ride ride = rides.activeRide(vehicle);
            if (ride == null || ride.accountId != account.id) {
                throw ApiError.badRequest(Json.object("message", "You are not riding " + vehicle.code));
            }
            moveTo(exchange.field("user_longitude"), exchange.field("user_latitude"), vehicle, ride, account);
            String refusal = parkingRefusal(state, vehicle);
            if (refusal != null) {
                throw ApiError.badRequest(Json.object("message", refusal));
            }
            int photos = exchange.files().size();
            String type = exchange.header("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/") && photos < rides.endRidePhotos.size()) {
                throw ApiError.badRequest(Json.object("message", "Take a photo of the parked vehicle",
                        "retake_image_number", photos + 1));
            }
            rides.end(state, account, ride);
            return Json.object(
                    "total_paid", UserArea.money(ride.totalCents, account.currency),
                    "payment_info", ride.paymentMethodId == null ? "Paid from your wallet" : "Charged to " + ride.paymentMethodId,
                    "active_ride_id", ride.id);
        }
    }

    private Object rate(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Rides rides = rides(exchange.state());
        synchronized (rides) {
            Ride ride = rides.ride(intOf(exchange.requireField("active_ride_id"), "active_ride_id"));
            if (ride == null || ride.accountId != account.id || ride.active()) {
                throw ApiError.badRequest(Json.object("message", "There is no ended ride to rate"));
            }
            int rating = intOf(exchange.requireField("rating"), "rating");
            if (rating < 1 || rating > 5) {
                throw ApiError.badRequest(Json.object("message", "The rating must be 1 to 5"));
            }
            ride.rating = rating;
            ride.comment = exchange.field("comment");
            return Json.object("status", 1);
        }
    }

    // ----- prices, parking places, ringing, issues -----

    /**
     * The prices of a shared vehicle or model of the rider's sharing fleets; any other request (a
     * rental car or model, or one with pick-up and return zones or dates) is the rental area's.
     */
    private Object pricing(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        Rides rides = rides(state);
        Model model = null;
        synchronized (rides) {
            boolean rental = RentalArea.isRentalPricing(exchange);
            String vehicleId = exchange.query("vehicle_id");
            String modelId = exchange.query("model_id");
            if (rental) {
                model = null;
            } else if (vehicleId != null && !vehicleId.isEmpty()) {
                Vehicle vehicle = rides.vehicle(intOf(vehicleId, "vehicle_id"));
                if (vehicle != null && account.fleetIds.contains(vehicle.fleetId)) {
                    model = vehicle.model;
                }
            } else if (modelId != null && !modelId.isEmpty()) {
                Model candidate = rides.models.get(intOf(modelId, "model_id"));
                for (Vehicle vehicle : rides.vehicles.values()) {
                    if (vehicle.model == candidate && account.fleetIds.contains(vehicle.fleetId)) {
                        model = candidate;
                    }
                }
            }
        }
        if (model == null) {
            return RentalArea.pricing(exchange);
        }
        synchronized (rides) {
            String currency = "EUR";
            List<Object> groups = new ArrayList<>();
            List<Object> sub = new ArrayList<>();
            sub.add(Json.object("title", "Paused", "info", UserArea.money(model.pausedMinuteCents, currency) + " / min"));
            groups.add(Json.object("price", Json.object("title", "Unlock", "info", UserArea.money(model.unlockCents, currency)),
                    "sub_pricing", new ArrayList<>()));
            groups.add(Json.object("price", Json.object("title", "Riding", "info", UserArea.money(model.minuteCents, currency) + " / min"),
                    "sub_pricing", sub));
            List<Object> packages = new ArrayList<>();
            for (PricingPackage each : model.packages) {
                packages.add(Json.object("id", each.id, "title", each.title, "price", UserArea.money(each.cents, currency),
                        "subtitle", each.minutes + " minutes of riding, then " + UserArea.money(model.minuteCents, currency) + " / min"));
            }
            List<Object> info = new ArrayList<>();
            info.add("Each started minute is charged");
            return Json.object("pricing_data", groups, "additional_info", info, "pricing_packages", packages);
        }
    }

    private Object parking(Exchange exchange) {
        ServerState state = exchange.state();
        ServerState.Account account = exchange.account();
        ServerState.Fleet fleet = sharingFleet(state, account, ZonesArea.intQuery(exchange, "fleet_id"));
        List<Object> places = new ArrayList<>();
        for (ZonesArea.Zone zone : ZonesArea.zones(state).of(fleet.id, ZonesArea.SHARING)) {
            if (zone.kind.equals(ZonesArea.PARK) || zone.kind.equals(ZonesArea.PAID_PARKING)) {
                double[] center = zone.center();
                places.add(Json.object("id", zone.id, "coordinates", Json.object("longitude", center[0], "latitude", center[1])));
            }
        }
        return Json.object("park_places", places);
    }

    private Object ring(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Rides rides = rides(exchange.state());
        synchronized (rides) {
            Vehicle vehicle = rides.vehicle(intOf(String.valueOf(jsonField(exchange, "vehicle_id")), "vehicle_id"));
            if (vehicle == null) {
                throw ApiError.of(404, "vehicle_not_found", "There is no such vehicle");
            }
            boolean allowed = vehicle.accountId == account.id || vehicle.status.equals(FREE);
            if (!allowed || !vehicle.ringEnabled) {
                throw ApiError.badRequest(Json.object("ring_action_enabled", vehicle.ringEnabled, "message_title", "Can't ring",
                        "message", "The vehicle " + vehicle.code + " can't ring now"));
            }
            return Json.object("ring_action_enabled", true);
        }
    }

    private Object issues(Exchange exchange) {
        exchange.account();
        Rides rides = rides(exchange.state());
        synchronized (rides) {
            int vehicleId = intOf(String.valueOf(jsonField(exchange, "vehicle_id")), "vehicle_id");
            boolean reported = rides.reports.containsKey(vehicleId);
            List<Object> issues = new ArrayList<>();
            String[] titles = {"Brakes", "Battery", "Lights", "Other"};
            for (int i = 0; i < titles.length; i++) {
                issues.add(Json.object("id", i + 1, "title", titles[i], "previously_reported_issues", reported));
            }
            return Json.object("issues", issues, "max_description_length", 500);
        }
    }

    private Object reportIssue(Exchange exchange) {
        exchange.account();
        Rides rides = rides(exchange.state());
        synchronized (rides) {
            String vehicleId = exchange.requireField("vehicle_id");
            rides.reports.merge(intOf(vehicleId, "vehicle_id"), 1, Integer::sum);
            return Json.object("message_title", "Thank you", "message", "The issue was reported");
        }
    }

    // ----- helpers -----

    private static ServerState.Fleet sharingFleet(ServerState state, ServerState.Account account, int fleetId) {
        ServerState.Fleet fleet = state.fleet(fleetId);
        if (fleet == null || fleet.rental) {
            throw ApiError.of(404, "fleet_not_found", "There is no sharing fleet " + fleetId);
        }
        if (!account.fleetIds.contains(fleetId)) {
            throw ApiError.of(403, "not_in_fleet", "You are not in the fleet " + fleet.title);
        }
        return fleet;
    }

    /** The vehicle of scooter_id, or of the code scanned (full_qr_scan_code) when the id is 0. */
    private static Vehicle vehicleOf(Exchange exchange, Rides rides) {
        String code = exchange.query("full_qr_scan_code");
        String id = exchange.query("scooter_id");
        Vehicle vehicle = null;
        if (id != null && !id.isEmpty() && intOf(id, "scooter_id") != 0) {
            vehicle = rides.vehicle(intOf(id, "scooter_id"));
        } else if (code != null && !code.isEmpty()) {
            vehicle = rides.vehicleByCode(code.trim());
        }
        if (vehicle == null) {
            throw ApiError.badRequest(Json.object("message", "No vehicle has this code"));
        }
        return vehicle;
    }

    private static Vehicle vehicleOfField(Exchange exchange, Rides rides, String name) {
        Vehicle vehicle = rides.vehicle(intOf(exchange.requireField(name), name));
        if (vehicle == null) {
            throw ApiError.badRequest(Json.object("message", "There is no vehicle " + exchange.field(name)));
        }
        return vehicle;
    }

    /** A ridden vehicle is where its rider is: the rider's position moves it. */
    private static void moveTo(String longitude, String latitude, Vehicle vehicle, Ride ride, ServerState.Account account) {
        if (ride == null || ride.accountId != account.id || longitude == null || latitude == null
                || longitude.isEmpty() || latitude.isEmpty()) {
            return;
        }
        try {
            vehicle.longitude = Double.parseDouble(longitude);
            vehicle.latitude = Double.parseDouble(latitude);
        } catch (NumberFormatException e) {
            throw ApiError.of(400, "bad_field", "The location must be numbers");
        }
    }

    /** Why the vehicle may not be parked where it stands, or null when it may. */
    private static String parkingRefusal(ServerState state, Vehicle vehicle) {
        if (inZone(state, vehicle, ZonesArea.NO_GO)) {
            return "Riding and parking are not allowed here";
        }
        if (inZone(state, vehicle, ZonesArea.NO_PARK)) {
            return "Parking is not allowed here";
        }
        // parking zones bind the vehicle types they name (all types when they name none)
        boolean hasParkZones = false;
        for (ZonesArea.Zone zone : ZonesArea.zones(state).of(vehicle.fleetId, ZonesArea.SHARING)) {
            if ((zone.kind.equals(ZonesArea.PARK) || zone.kind.equals(ZonesArea.PAID_PARKING))
                    && (zone.vehicleTypes.isEmpty() || zone.vehicleTypes.contains(vehicle.model.type))) {
                hasParkZones = true;
            }
        }
        if (hasParkZones && !inZone(state, vehicle, ZonesArea.PARK) && !inZone(state, vehicle, ZonesArea.PAID_PARKING)) {
            return "Park inside a parking zone to end the ride";
        }
        return null;
    }

    private static boolean inZone(ServerState state, Vehicle vehicle, String kind) {
        java.time.Instant now = java.time.Instant.ofEpochMilli(state.now());
        for (ZonesArea.Zone zone : ZonesArea.zones(state).of(vehicle.fleetId, ZonesArea.SHARING)) {
            if (zone.kind.equals(kind) && zone.openAt(now)
                    && (zone.vehicleTypes.isEmpty() || zone.vehicleTypes.contains(vehicle.model.type))
                    && contains(zone.outline, vehicle.longitude, vehicle.latitude)) {
                return true;
            }
        }
        return false;
    }

    /** Ray casting: whether the point lies inside the polygon of [longitude, latitude] corners. */
    static boolean contains(List<double[]> outline, double longitude, double latitude) {
        boolean inside = false;
        for (int i = 0, j = outline.size() - 1; i < outline.size(); j = i++) {
            double[] a = outline.get(i);
            double[] b = outline.get(j);
            if ((a[1] > latitude) != (b[1] > latitude)
                    && longitude < (b[0] - a[0]) * (latitude - a[1]) / (b[1] - a[1]) + a[0]) {
                inside = !inside;
            }
        }
        return inside;
    }

    private static int secondsLeft(ServerState state, Vehicle vehicle) {
        return (int) Math.max(0, (vehicle.reservedUntil - state.now() + 999) / 1000);
    }

    private static Map<String, Object> vehicleJson(ServerState state, Rides rides, Vehicle vehicle, Ride ride) {
        Model model = vehicle.model;
        String currency = "EUR";
        Map<String, Object> json = Json.object(
                "id", vehicle.id,
                "name", model.name + " " + vehicle.code,
                "battery_level", vehicle.battery,
                "battery_mode", vehicle.battery > 60 ? "FULL" : vehicle.battery > 25 ? "MEDIUM" : "LOW",
                "price_info", UserArea.money(model.unlockCents, currency) + " + " + UserArea.money(model.minuteCents, currency) + " / min",
                "coordinates", Json.object("longitude", vehicle.longitude, "latitude", vehicle.latitude),
                "nr", vehicle.code,
                "reservation_minutes", model.reservationMinutes,
                "type", model.type,
                "allow_pause", true,
                "addons", new ArrayList<>(rides.addons.keySet()),
                "model_id", model.id,
                "show_ring_action", true,
                "ring_action_enabled", vehicle.ringEnabled);
        if (vehicle.status.equals(RESERVED)) {
            json.put("left_reservation_seconds", secondsLeft(state, vehicle));
        }
        if (ride != null) {
            long now = state.now();
            json.put("is_active_ride", true);
            json.put("is_paused", ride.paused());
            json.put("ride_seconds", Math.max(0, (now - ride.startedAt) / 1000));
            json.put("ride_info", UserArea.money(ride.priceAt(now), currency));
            json.put("active_addons", new ArrayList<>(vehicle.addonIds));
            if (ride.pricingPackage != null) {
                json.put("pricing_package_id", ride.pricingPackage.id);
            }
        }
        return json;
    }

    private static List<Object> addonsJson(Rides rides) {
        List<Object> list = new ArrayList<>();
        for (Addon addon : rides.addons.values()) {
            list.add(Json.object("id", addon.id, "title", addon.title, "price_info", UserArea.money(addon.cents, "EUR"),
                    "description", addon.description));
        }
        return list;
    }

    private static Map<String, Object> walletJson(ServerState.Account account) {
        return Json.object("title", "Wallet", "action", "OPEN_WALLET",
                "payment_info", UserArea.money(account.balanceCents + account.bonusCents - account.debtCents, account.currency));
    }

    private static Object jsonField(Exchange exchange, String name) {
        Object json = exchange.json();
        if (!(json instanceof Map) || ((Map<?, ?>) json).get(name) == null) {
            throw ApiError.of(400, "missing_field", "The field " + name + " is required");
        }
        Object value = ((Map<?, ?>) json).get(name);
        // JSON numbers arrive as doubles
        return value instanceof Double ? (Object) ((Double) value).intValue() : value;
    }

    /**
     * The values of a field or query parameter that the app repeats once per list element; the
     * request joins the repeated values by commas.
     */
    private static List<String> values(String value) {
        List<String> list = new ArrayList<>();
        if (value != null) {
            for (String piece : value.split(",")) {
                if (!piece.trim().isEmpty()) {
                    list.add(piece.trim());
                }
            }
        }
        return list;
    }

    private static int intOf(String value, String name) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            throw ApiError.of(400, "bad_field", "The field " + name + " must be a number");
        }
    }
}
