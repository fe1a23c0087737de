/*
 * Field-free value for opening the tutorial of the RENTAL flow: any two instances are equal, share
 * one fixed hash code and print the same text.
 */
package app.map;

public final class OpenTutorial {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OpenTutorial)) return false;
        if (!"RENTAL".equals("RENTAL")) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1881247452;
    }

    @Override
    public final String toString() {
        return "OpenTutorial(controlFlow=RENTAL)";
    }
}
