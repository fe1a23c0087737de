package errors;

/** The failures of the place search that are reported through {@link ErrorLogger}. */
public enum ErrorEvent {
    FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY("address_element_find_autocomplete_predictions_without_dependency"),
    FETCH_PLACE_WITHOUT_DEPENDENCY("address_element_fetch_place_without_dependency"),
    FIND_AUTOCOMPLETE_PREDICTIONS_FAILED("address_element_find_autocomplete_predictions_failed"),
    FETCH_PLACE_FAILED("address_element_fetch_place_failed");

    public final String eventName;

    ErrorEvent(String eventName) {
        this.eventName = eventName;
    }
}
