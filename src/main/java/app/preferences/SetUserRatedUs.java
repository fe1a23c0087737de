/*
 * Coroutine body that marks the user as having rated by setting PreferenceKeys.userRatedUs to
 * Boolean.TRUE. It captures no value, so every run writes the same entry. create builds a new
 * instance with arity 2 and binds the preferences, and invoke runs that instance at once and
 * returns Unit.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetUserRatedUs extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object prefs;

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetUserRatedUs setUserRatedUs = new SetUserRatedUs(2, continuation);
        setUserRatedUs.prefs = obj;
        return setUserRatedUs;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetUserRatedUs setUserRatedUs = (SetUserRatedUs) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setUserRatedUs.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.userRatedUs, Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * create passes 2 here, matching the two parameters of Function2.
     */
    public SetUserRatedUs(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
