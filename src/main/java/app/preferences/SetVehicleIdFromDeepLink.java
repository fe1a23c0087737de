/*
 * Coroutine body that saves vehicleId as a String under PreferenceKeys.vehicleIdFromDeepLink.
 * create copies vehicleId into a new instance bound to the given preferences. invoke runs that
 * instance synchronously through invokeSuspend and returns Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetVehicleIdFromDeepLink extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object prefs;
    /**
     * Written unchanged; no format check is made on the id.
     */
    public final String vehicleId;

    public SetVehicleIdFromDeepLink(String vehicleId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.vehicleId = vehicleId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetVehicleIdFromDeepLink setVehicleIdFromDeepLink = new SetVehicleIdFromDeepLink(this.vehicleId, continuation);
        setVehicleIdFromDeepLink.prefs = obj;
        return setVehicleIdFromDeepLink;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetVehicleIdFromDeepLink setVehicleIdFromDeepLink = (SetVehicleIdFromDeepLink) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setVehicleIdFromDeepLink.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // throwOnFailure rethrows only when the body is resumed with a failed Result; invoke
        // passes Unit, so execution goes on to the write.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.vehicleIdFromDeepLink, this.vehicleId);
        return Unit.INSTANCE;
    }
}
