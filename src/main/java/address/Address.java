/*
 * Holds the seven parts of a postal address as public fields and gives it value equality over all
 * seven. equals compares them pairwise with Objects.equals, so two nulls count as equal. hashCode
 * mixes the same seven fields, and toString prints each by name, with a missing part shown as
 * "null".
 */
package address;

import java.util.Objects;

/** A postal address as the address form fills it in; any part may be missing. */
public final class Address {
    public final String name;
    public final String city;
    public final String country;
    /**
     * line1 alone can be reassigned after construction; since equals and hashCode read it,
     * reassigning it changes both.
     */
    public String line1;
    public final String postalCode;
    public final String line2;
    public final String state;

    public Address(String name, String city, String country, String line1, String postalCode, String line2, String state) {
        this.name = name;
        this.city = city;
        this.country = country;
        this.line1 = line1;
        this.postalCode = postalCode;
        this.line2 = line2;
        this.state = state;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false here.
        if (!(other instanceof Address)) {
            return false;
        }
        Address that = (Address) other;
        return Objects.equals(name, that.name) && Objects.equals(city, that.city) && Objects.equals(country, that.country)
                && Objects.equals(line1, that.line1) && Objects.equals(postalCode, that.postalCode)
                && Objects.equals(line2, that.line2) && Objects.equals(state, that.state);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, city, country, line1, postalCode, line2, state);
    }

    @Override
    public String toString() {
        return "Address(name=" + name + ", city=" + city + ", country=" + country + ", line1=" + line1
                + ", postalCode=" + postalCode + ", line2=" + line2 + ", state=" + state + ")";
    }
}
