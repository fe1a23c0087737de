package address;

import java.util.List;

/** The address parts of a looked-up place; null when the lookup gave none. */
public final class AddressComponents {
    public final List<AddressComponent> components;

    public AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }
}
