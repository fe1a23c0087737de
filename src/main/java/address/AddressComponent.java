package address;

import java.util.List;

/** One part of a looked-up place's address (a street, a town, a postal code...) and the kinds it is. */
public final class AddressComponent {
    public final String shortName;
    public final String longName;
    /** The kinds of the part, e.g. "route", "locality", "postal_code". */
    public final List<String> types;

    public AddressComponent(String shortName, String longName, List<String> types) {
        this.shortName = shortName;
        this.longName = longName;
        this.types = types;
    }
}
