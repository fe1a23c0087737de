/*
 * Coroutine body that writes the rental zone state as three entries in one pass:
 * rentalZoneUpdateTimestamp, rentalZoneLanguageCode and rentalZoneFleetId. The constructor takes
 * only the language code and the fleet id. create rebuilds an instance from those two values and
 * binds the preferences, and invoke runs that instance to completion immediately with Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetRentalZone extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String languageCode;
    public Object prefs;
    public final long timestamp;
    public final int fleetId;

    public SetRentalZone(String languageCode, int fleetId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.timestamp = 0L;
        this.languageCode = languageCode;
        this.fleetId = fleetId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetRentalZone setRentalZone = new SetRentalZone(this.languageCode, this.fleetId, continuation);
        setRentalZone.prefs = obj;
        return setRentalZone;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetRentalZone setRentalZone = (SetRentalZone) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setRentalZone.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // All three keys are set on this one MutablePreferences, so they change together, and
        // languageCode is handed to set exactly as captured.
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        // The timestamp is boxed as a Long and the fleet id as an Integer, so readers of these
        // keys must use those types.
        preferences.set(PreferenceKeys.rentalZoneUpdateTimestamp, new Long(this.timestamp));
        preferences.set(PreferenceKeys.rentalZoneLanguageCode, this.languageCode);
        preferences.set(PreferenceKeys.rentalZoneFleetId, new Integer(this.fleetId));
        return Unit.INSTANCE;
    }
}
