/*
 * Coroutine body that stores fleetId as an Integer under PreferenceKeys.rentalFleetId and leaves
 * rentalZoneFleetId untouched. invoke clones the lambda through create with the given preferences,
 * completes the clone immediately and returns Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetRentalFleetId extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object prefs;
    public final int fleetId;

    public SetRentalFleetId(int fleetId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fleetId = fleetId;
    }

    /**
     * Each call makes a new instance with its own prefs, so the same lambda can be invoked against
     * several preference objects without their state mixing.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetRentalFleetId setRentalFleetId = new SetRentalFleetId(this.fleetId, continuation);
        setRentalFleetId.prefs = obj;
        return setRentalFleetId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetRentalFleetId setRentalFleetId = (SetRentalFleetId) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setRentalFleetId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // fleetId is written as it stands, so zero or a negative id is stored like any other
        // value.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.rentalFleetId, new Integer(this.fleetId));
        return Unit.INSTANCE;
    }
}
