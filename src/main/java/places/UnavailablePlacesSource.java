package places;

import result.ResultFailure;
import coroutines.Continuation;
import report.ErrorReports;

import errors.ErrorEvent;
import errors.ErrorLogger;

/**
 * Sorgente usata quando la dipendenza Google Places manca: segnala l'errore e restituisce un fallimento.
 */
public final class UnavailablePlacesSource implements PlacesSource {
    public final ErrorLogger eventReporter;

    public UnavailablePlacesSource(ErrorLogger eventReporter) {
        this.eventReporter = eventReporter;
    }

    @Override
    public final Object findAutocompletePredictions(String query, String country, int limit, Continuation continuation) {
        // The event is reported on every call, before the failure is built.
        ErrorReports.report(this.eventReporter, ErrorEvent.FIND_AUTOCOMPLETE_PREDICTIONS_WITHOUT_DEPENDENCY, null, null, 6);
        // The failure is returned as a value, not thrown, so callers must inspect the result.
        return new ResultFailure(new IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle"));
    }

    @Override
    public final Object fetchPlace(String placeId, Continuation continuation) {
        ErrorReports.report(this.eventReporter, ErrorEvent.FETCH_PLACE_WITHOUT_DEPENDENCY, null, null, 6);
        return new ResultFailure(new IllegalStateException("Missing Google Places dependency, please add it to your apps build.gradle"));
    }
}
