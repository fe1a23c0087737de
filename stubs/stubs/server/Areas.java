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
        areas.add(new RentalArea());
        areas.add(new PaymentsArea());
        areas.add(new RideArea());
        return areas;
    }
}
