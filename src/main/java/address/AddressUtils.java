/*
 * Helpers for Address values and their components: combineLines returns a copy with the second
 * line folded into the first, and findComponent scans a component list for the first entry tagged
 * with a type chosen by an integer code. COUNTRY_CODES is a fixed set of two-letter country codes.
 */
package address;

import kotlin.collections.SetsKt;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class AddressUtils {

    /**
     * Read-only set built once when the class loads.
     */
    public static final Set COUNTRY_CODES = SetsKt.setOf(new String[]{"BE", "BR", "CH", "DE", "ES", "ID", "IT", "MX", "NL", "NO", "PL", "RU", "SE"});

    // Copies the address and appends the second line to the first one, separated by ", ".
    public static final Address combineLines(Address address) {
        String name = address.name;
        String city = address.city;
        String country = address.country;
        String line1 = address.line1;
        String postalCode = address.postalCode;
        String line2 = address.line2;
        String state = address.state;
        // The copy keeps line2 too, so after folding the second line appears in both fields of the
        // result; the input address itself is never changed.
        Address copy = new Address(name, city, country, line1, postalCode, line2, state);
        String secondLine = address.line2;
        if (secondLine != null) {
            String firstLine = address.line1;
            // Example: line1 "Main St 1" and line2 "Apt 4" give "Main St 1, Apt 4"; a null line1
            // gives just "Apt 4", and a null line2 leaves the copy identical.
            copy.line1 = firstLine != null ? firstLine + ", " + secondLine : secondLine;
        }
        return copy;
    }

    public static final AddressComponent findComponent(AddressComponents addressComponents, int componentType) {
        String str;
        Object obj = null;
        // A null component list returns null without scanning; an empty list also ends with null
        // because obj is never set.
        List<AddressComponent> list = addressComponents.components;
        if (list == null) {
            return null;
        }
        Iterator<AddressComponent> it = list.iterator();
        while (it.hasNext()) {
            AddressComponent component = it.next();
            List<String> types = component.types;
            // Codes 1 to 17 each map to one type string, for example 9 selects "postal_code"; the
            // string depends only on componentType, so every pass picks the same one.
            switch (componentType) {
                case 1:
                    str = "administrative_area_level_1";
                    break;
                case 2:
                    str = "administrative_area_level_2";
                    break;
                case 3:
                    str = "administrative_area_level_3";
                    break;
                case 4:
                    str = "administrative_area_level_4";
                    break;
                case 5:
                    str = "country";
                    break;
                case 6:
                    str = "locality";
                    break;
                case 7:
                    str = "neighborhood";
                    break;
                case 8:
                    str = "postal_town";
                    break;
                case 9:
                    str = "postal_code";
                    break;
                case 10:
                    str = "premise";
                    break;
                case 11:
                    str = "route";
                    break;
                case 12:
                    str = "street_number";
                    break;
                case 13:
                    str = "sublocality";
                    break;
                case 14:
                    str = "sublocality_level_1";
                    break;
                case 15:
                    str = "sublocality_level_2";
                    break;
                case 16:
                    str = "sublocality_level_3";
                    break;
                case 17:
                    str = "sublocality_level_4";
                    break;
                default:
                    throw null;
            }
            // The first component whose types contain the string wins and later matches are
            // ignored; each component's types list is read without a null check.
            if (types.contains(str)) {
                obj = component;
                break;
            }
        }
        return (AddressComponent) obj;
    }
}
