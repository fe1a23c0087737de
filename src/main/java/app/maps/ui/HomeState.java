package app.maps.ui;

/**
 * Marker type for the home screen's state values, such as MainState.
 */
public interface HomeState {
}
