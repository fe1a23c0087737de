/*
 * Coroutine body that stores screenName under PreferenceKeys.deepLinkScreen in the
 * MutablePreferences it is given. create copies the captured screenName into a fresh instance and
 * binds the preferences argument to prefs. invoke then runs that copy to completion at once and
 * returns Unit without ever suspending.
 */
package app.preferences;

import kotlin.Unit;

import kotlin.ResultKt;

public final class SetDeepLinkScreen extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set only by create, and it must be a MutablePreferences by the time invokeSuspend runs, or
     * the cast there throws ClassCastException.
     */
    public Object prefs;
    public final String screenName;

    public SetDeepLinkScreen(String screenName, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.screenName = screenName;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SetDeepLinkScreen setDeepLinkScreen = new SetDeepLinkScreen(this.screenName, continuation);
        setDeepLinkScreen.prefs = obj;
        return setDeepLinkScreen;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SetDeepLinkScreen setDeepLinkScreen = (SetDeepLinkScreen) create(obj, (kotlin.coroutines.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        setDeepLinkScreen.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ((androidx.datastore.preferences.core.MutablePreferences) this.prefs).set(PreferenceKeys.deepLinkScreen, this.screenName);
        return Unit.INSTANCE;
    }
}
