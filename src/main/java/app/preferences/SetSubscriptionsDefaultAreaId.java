/*
 * Coroutine body that saves areaId as an Integer under PreferenceKeys.subscriptionsDefaultAreaId.
 * create produces a new instance carrying areaId and the given preferences. invoke runs that
 * instance directly through invokeSuspend with Unit and returns Unit, so the write is done before
 * invoke returns.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetSubscriptionsDefaultAreaId extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int areaId;
    public Object prefs;

    /**
     * Arity 2 is passed to SuspendLambda because the lambda takes the preferences plus a
     * continuation.
     */
    public SetSubscriptionsDefaultAreaId(int areaId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.areaId = areaId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetSubscriptionsDefaultAreaId setSubscriptionsDefaultAreaId = new SetSubscriptionsDefaultAreaId(this.areaId, continuation);
        setSubscriptionsDefaultAreaId.prefs = obj;
        return setSubscriptionsDefaultAreaId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetSubscriptionsDefaultAreaId setSubscriptionsDefaultAreaId = (SetSubscriptionsDefaultAreaId) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setSubscriptionsDefaultAreaId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows only when resumed with a failed Result; the Unit that invoke passes never
        // triggers it.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.subscriptionsDefaultAreaId, new Integer(this.areaId));
        return Unit.INSTANCE;
    }
}
