/*
 * Coroutine body that stores userFleetId as an Integer under PreferenceKeys.userFleetId. create
 * builds a fresh instance from the captured id and binds the preferences argument. invoke runs
 * that instance straight to the end and returns Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetUserFleetId extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Bound per instance by create and read once in invokeSuspend, where it must be a
     * MutablePreferences or the cast fails with ClassCastException.
     */
    public Object prefs;
    public final int userFleetId;

    public SetUserFleetId(int userFleetId, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.userFleetId = userFleetId;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetUserFleetId setUserFleetId = new SetUserFleetId(this.userFleetId, continuation);
        setUserFleetId.prefs = obj;
        return setUserFleetId;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetUserFleetId setUserFleetId = (SetUserFleetId) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setUserFleetId.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.userFleetId, new Integer(this.userFleetId));
        return Unit.INSTANCE;
    }
}
