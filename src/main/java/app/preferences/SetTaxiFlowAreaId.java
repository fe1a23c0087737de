/*
 * Coroutine body that writes areaId, boxed as an Integer, under
 * PreferenceKeys.supportAreaIdForTaxiFlow, one of three per-flow support area keys alongside the
 * sharing and rental ones. invoke copies the lambda through create with the incoming preferences,
 * completes the copy at once and returns Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetTaxiFlowAreaId extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int areaId;
    public Object prefs;

    public SetTaxiFlowAreaId(int areaId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.areaId = areaId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetTaxiFlowAreaId setTaxiFlowAreaId = new SetTaxiFlowAreaId(this.areaId, continuation);
        setTaxiFlowAreaId.prefs = obj;
        return setTaxiFlowAreaId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetTaxiFlowAreaId setTaxiFlowAreaId = (SetTaxiFlowAreaId) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setTaxiFlowAreaId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Any earlier value under the key is replaced, and no range check is made, so zero or
        // negative ids are stored as given.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.supportAreaIdForTaxiFlow, new Integer(this.areaId));
        return Unit.INSTANCE;
    }
}
