/*
 * Each of the three routes first resolves the signed-in account, so a missing or expired token
 * ends in a 401 before any lookup. The route then rebuilds the full list through entries on every
 * call, from the shared ride, taxi and rental state, and sorts it by end time, newest first. A
 * page is a slice of that list, item and invoice search it for one history id, and a failed search
 * gives a 404. Taxi rides are advanced under the Taxis object's lock before their status is read.
 * Rental bookings are read by id from 1 up to the first missing id. The invoice's text lines are
 * written into a PDF that pdf builds by hand: five objects, a cross-reference table of their byte
 * offsets, and a trailer.
 */
package stubs.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The ride history area of the stand-in server (the app's RideHistoryApi: user/history,
 * user/history/item) and the invoices it links to: the rider's ended rides of every kind, newest
 * first, taken from the other areas' state - shared rides ({@link RideArea}), taxi rides
 * ({@link TaxiArea}) and finished car rentals ({@link RentalArea}).
 *
 * <ul>
 *   <li>history: one page ({@link #PAGE_SIZE} rides, pages from 0) of one kind ("flow": SHARING,
 *       TAXI or RENTAL; none: all), and whether a next page exists;</li>
 *   <li>history/item: one ride by its history id, with its route;</li>
 *   <li>history/invoice/{id}: the invoice of a paid ride as a PDF file (the rider's own only);
 *       a ride's invoice_url points here.</li>
 * </ul>
 *
 * History ids keep the kinds apart: a shared ride's id plus 1,000,000, a taxi ride's plus
 * 2,000,000, a rental booking's plus 3,000,000.
 */
public final class HistoryArea implements Area {
    public static final int PAGE_SIZE = 10;
    public static final String SHARING = "SHARING";
    public static final String TAXI = "TAXI";
    public static final String RENTAL = "RENTAL";

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMM yyyy, HH:mm", Locale.ENGLISH);
    private static final ZoneId ZONE = ZoneId.of("Europe/Riga");

    /** One ended ride as the history shows it. */
    public static final class Entry {
        public final int historyId;
        public final String flow;
        public final long endedAt;
        public final String info;
        public final long cents;
        public final String priceInfo;
        public final String vehicleNr;
        public final String driverInfo;
        public final List<double[]> waypoints;

        Entry(int historyId, String flow, long endedAt, String info, long cents, String priceInfo, String vehicleNr,
              String driverInfo, List<double[]> waypoints) {
            this.historyId = historyId;
            this.flow = flow;
            this.endedAt = endedAt;
            this.info = info;
            this.cents = cents;
            this.priceInfo = priceInfo;
            this.vehicleNr = vehicleNr;
            this.driverInfo = driverInfo;
            this.waypoints = waypoints;
        }
    }

    @Override
    public void install(StubServer.Router router, ServerState state) {
        router.app("GET", "user/history", this::page);
        router.app("GET", "user/history/item", this::item);
        router.app("GET", "user/history/invoice/{id}", this::invoice);
    }

    /** The account's ended rides of the kind (null: every kind), newest first. */
    public static List<Entry> entries(ServerState state, int accountId, String flow) {
        List<Entry> entries = new ArrayList<>();
        if (flow == null || flow.equals(SHARING)) {
            for (RideArea.Ride ride : RideArea.rides(state).rides(accountId)) {
                if (!ride.active()) {
                    long minutes = Math.max(1, (ride.endedAt - ride.startedAt + 59_999) / 60_000);
                    List<double[]> points = new ArrayList<>();
                    points.add(new double[]{ride.vehicle.longitude, ride.vehicle.latitude});
                    entries.add(new Entry(1_000_000 + ride.id, SHARING, ride.endedAt,
                            ride.vehicle.model.name + " · " + minutes + " min", ride.totalCents,
                            ride.paymentMethodId == null ? "Wallet" : "Card", ride.vehicle.code, null, points));
                }
            }
        }
        if (flow == null || flow.equals(TAXI)) {
            TaxiArea.Taxis taxis = TaxiArea.taxis(state);
            synchronized (taxis) {
                for (TaxiArea.Ride ride : taxis.rides(accountId)) {
                    taxis.advance(state, ride);
                    if (ride.status.equals(TaxiArea.ENDED)) {
                        List<TaxiArea.Place> places = ride.quote.waypoints;
                        List<double[]> points = new ArrayList<>();
                        for (TaxiArea.Place place : places) {
                            points.add(new double[]{place.longitude, place.latitude});
                        }
                        entries.add(new Entry(2_000_000 + ride.id, TAXI, ride.endedAt,
                                places.get(0).title + " → " + places.get(places.size() - 1).title, ride.paidCents,
                                ride.paymentMethodId == null ? "Wallet" : "Card", ride.driver.plate,
                                ride.driver.name + ", " + ride.driver.carModel, points));
                    }
                }
            }
        }
        if (flow == null || flow.equals(RENTAL)) {
            RentalArea.Rentals rentals = RentalArea.rentals(state);
            for (int id = 1; ; id++) {
                RentalArea.Booking booking = rentals.booking(id);
                if (booking == null) {
                    break;
                }
                if (booking.accountId == accountId && booking.status.equals(RentalArea.FINISHED)) {
                    long endedAt = booking.returnAt.atZone(ZONE).toInstant().toEpochMilli();
                    entries.add(new Entry(3_000_000 + booking.id, RENTAL, endedAt,
                            booking.car.model.name + " · " + booking.car.plate, booking.priceCents,
                            booking.paymentMethodId == null ? "Wallet" : "Card", booking.car.plate, null,
                            new ArrayList<>()));
                }
            }
        }
        entries.sort((a, b) -> Long.compare(b.endedAt, a.endedAt));
        return entries;
    }

    private Object page(Exchange exchange) {
        ServerState.Account account = exchange.account();
        int page = intQuery(exchange, "page", 0);
        if (page < 0) {
            throw ApiError.of(400, "bad_field", "Pages start at 0");
        }
        String flow = flow(exchange);
        List<Entry> entries = entries(exchange.state(), account.id, flow);
        List<Object> history = new ArrayList<>();
        for (int i = page * PAGE_SIZE; i < Math.min(entries.size(), (page + 1) * PAGE_SIZE); i++) {
            history.add(json(exchange, entries.get(i), false));
        }
        return Json.object("history", history, "page", Json.object("has_next", (page + 1) * PAGE_SIZE < entries.size()));
    }

    private Object item(Exchange exchange) {
        ServerState.Account account = exchange.account();
        Entry entry = find(exchange, account, intQuery(exchange, "history_id", -1), flow(exchange));
        return json(exchange, entry, true);
    }

    private Object invoice(Exchange exchange) {
        ServerState.Account account = exchange.account();
        int id;
        try {
            id = Integer.parseInt(exchange.pathParam("id"));
        } catch (NumberFormatException e) {
            throw ApiError.of(404, "not_found", "No invoice " + exchange.pathParam("id"));
        }
        Entry entry = find(exchange, account, id, null);
        if (entry.cents <= 0) {
            throw ApiError.of(404, "not_found", "The ride was free: it has no invoice");
        }
        String date = DATE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(entry.endedAt), ZONE));
        List<String> lines = new ArrayList<>();
        lines.add("Invoice " + entry.historyId);
        lines.add("Date: " + date);
        lines.add("Rider: " + (account.name != null ? account.name : account.phone));
        lines.add("Ride: " + entry.info);
        if (entry.vehicleNr != null) {
            lines.add("Vehicle: " + entry.vehicleNr);
        }
        lines.add("Paid by: " + entry.priceInfo);
        lines.add("Total: " + TaxiArea.money(entry.cents).replace("€", "EUR "));
        return new StubServer.Raw("application/pdf", pdf(lines));
    }

    private static Entry find(Exchange exchange, ServerState.Account account, int historyId, String flow) {
        for (Entry entry : entries(exchange.state(), account.id, flow)) {
            if (entry.historyId == historyId) {
                return entry;
            }
        }
        throw ApiError.of(404, "not_found", "No ride " + historyId + " in the history");
    }

    private static Map<String, Object> json(Exchange exchange, Entry entry, boolean route) {
        List<Object> waypoints = new ArrayList<>();
        if (route) {
            for (double[] point : entry.waypoints) {
                waypoints.add(Json.object("longitude", point[0], "latitude", point[1]));
            }
        }
        String host = exchange.header("Host");
        return Json.object("id", entry.historyId, "info", entry.info, "price", TaxiArea.money(entry.cents),
                "date", DATE.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(entry.endedAt), ZONE)),
                "price_info", entry.priceInfo, "vehicle_nr", entry.vehicleNr, "driver_info", entry.driverInfo,
                "invoice_url", entry.cents > 0 && host != null
                        ? "http://" + host + "/app/api/v1/user/history/invoice/" + entry.historyId : null,
                "waypoints", waypoints);
    }

    private static String flow(Exchange exchange) {
        String flow = exchange.query("flow");
        if (flow == null || flow.isEmpty()) {
            return null;
        }
        if (!flow.equals(SHARING) && !flow.equals(TAXI) && !flow.equals(RENTAL)) {
            throw ApiError.of(400, "bad_field", "The flow is SHARING, TAXI or RENTAL");
        }
        return flow;
    }

    private static int intQuery(Exchange exchange, String name, int fallback) {
        String value = exchange.query(name);
        if (value == null || value.isEmpty()) {
            if (fallback < 0) {
                throw ApiError.of(400, "missing_field", "The field " + name + " is required");
            }
            return fallback;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw ApiError.of(400, "bad_field", "The field " + name + " must be a number");
        }
    }

    /** A one-page PDF (A4, Helvetica) with the lines of text, top to bottom. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 56 780 Td 16 TL\n");
        for (String line : lines) {
            String ascii = line.replaceAll("[^\\x20-\\x7E]", "-").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
            text.append('(').append(ascii).append(") Tj T*\n");
        }
        text.append("ET");
        String content = text.toString();
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref)
                .append("\n%%EOF\n");
        byte[] bytes = pdf.toString().getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }
}
