/*
 * Coroutine body that writes loyaltyJoinId, boxed as an Integer, under
 * PreferenceKeys.loyaltyJoinIdForLevelFinishedDialog. Each invoke builds a new instance through
 * create that carries the same id and the supplied preferences. It then runs invokeSuspend on that
 * instance synchronously, passing Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetLoyaltyJoinId extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int loyaltyJoinId;
    public Object prefs;

    /**
     * Arity 2 matches Function2: the preferences object plus the continuation.
     */
    public SetLoyaltyJoinId(int loyaltyJoinId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.loyaltyJoinId = loyaltyJoinId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetLoyaltyJoinId setLoyaltyJoinId = new SetLoyaltyJoinId(this.loyaltyJoinId, continuation);
        setLoyaltyJoinId.prefs = obj;
        return setLoyaltyJoinId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetLoyaltyJoinId setLoyaltyJoinId = (SetLoyaltyJoinId) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setLoyaltyJoinId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke always passes Unit, so this never throws on that path; it rethrows only when the
        // body is resumed with a failed Result.
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.loyaltyJoinIdForLevelFinishedDialog, new Integer(this.loyaltyJoinId));
        return Unit.INSTANCE;
    }
}
