/*
 * Marker type for one-off home screen events such as OpenCalendarState.
 */
package app.maps.ui;

public interface HomeEvent {
}
