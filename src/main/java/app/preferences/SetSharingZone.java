/*
 * Coroutine body that writes the sharing zone state as three entries together:
 * zoneUpdateTimestamp, zoneLanguageCode and sharingZoneFleetId. The constructor captures all three
 * values, and create copies them into each new instance while binding the preferences. invoke runs
 * that instance immediately and returns Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetSharingZone extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String languageCode;
    public Object prefs;
    public final long timestamp;
    public final int fleetId;

    /**
     * The timestamp is stored exactly as passed, with no unit conversion, so readers of
     * zoneUpdateTimestamp see whatever scale the caller used.
     */
    public SetSharingZone(long timestamp, String languageCode, int fleetId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.timestamp = timestamp;
        this.languageCode = languageCode;
        this.fleetId = fleetId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetSharingZone setSharingZone = new SetSharingZone(this.timestamp, this.languageCode, this.fleetId, continuation);
        setSharingZone.prefs = obj;
        return setSharingZone;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetSharingZone setSharingZone = (SetSharingZone) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setSharingZone.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences) this.prefs;
        // Set on the same MutablePreferences as the two entries below, so the three change
        // together.
        preferences.set(PreferenceKeys.zoneUpdateTimestamp, new Long(this.timestamp));
        preferences.set(PreferenceKeys.zoneLanguageCode, this.languageCode);
        preferences.set(PreferenceKeys.sharingZoneFleetId, new Integer(this.fleetId));
        return Unit.INSTANCE;
    }
}
