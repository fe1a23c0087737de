package stubs.server;

import java.util.ArrayList;
import java.util.List;

/** The areas that a started server serves. A new area: its own file, and one line here. */
public final class Areas {
    private Areas() {
    }

    public static List<Area> all() {
        List<Area> areas = new ArrayList<>();
        areas.add(new UserArea());
        areas.add(new AppStartArea());
        areas.add(new ZonesArea());
        // serves the vehicle pricing endpoint for the shared vehicles and the rental cars
        areas.add(new RideArea());
        areas.add(new RentalArea());
        areas.add(new PaymentsArea());
        areas.add(new SubscriptionsArea());
        areas.add(new ChatArea());
        areas.add(new TaxiArea());
        areas.add(new HistoryArea());
        areas.add(new TutorialArea());
        areas.add(new SupportArea());
        areas.add(new LoyaltyArea());
        return areas;
    }
}
