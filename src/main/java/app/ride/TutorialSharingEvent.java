/*
 * Stateless VehiclePricingEvent: every instance equals every other, all share one constant hash
 * code and print the same fixed text, so any instance can stand for another in comparisons or as a
 * key.
 */
package app.ride;

public final class TutorialSharingEvent implements VehiclePricingEvent {


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TutorialSharingEvent)) {
            return false;
        }
        if (!"SHARING".equals("SHARING")) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1522762564;
    }

    @Override
    public final String toString() {
        return "OpenTutorial(controlFlow=SHARING)";
    }
}
