/*
 * Home event asking for the calendar to open, with a showAsap flag; instances compare by that
 * flag, so two events with the same flag are equal.
 */
package app.maps.ui;

public final class OpenCalendarState implements HomeEvent {

    public final boolean showAsap;

    public OpenCalendarState(boolean z) {
        this.showAsap = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenCalendarState)) {
            return false;
        }
        return this.showAsap == ((OpenCalendarState) obj).showAsap;
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode, 1231 and 1237.
        return this.showAsap ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return "OpenCalendar(showAsap=" + this.showAsap + ")";
    }
}
