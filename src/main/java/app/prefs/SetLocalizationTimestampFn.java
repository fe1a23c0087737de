/*
 * A preferences edit block that writes the localization last-update value. The string given at
 * construction is carried into the copy made by create. invoke runs that copy straight away and
 * returns Unit.
 */
package app.prefs;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetLocalizationTimestampFn extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    /**
     * The timestamp is kept and stored as the exact string passed in; it is never parsed or
     * checked here.
     */
    public final String timestamp;

    public SetLocalizationTimestampFn(String str, Continuation continuation) {
        super(2, continuation);
        this.timestamp = str;
    }

    public final Continuation create(Object editor, Continuation continuation) {
        SetLocalizationTimestampFn fn2 = new SetLocalizationTimestampFn(this.timestamp, continuation);
        fn2.editor = editor;
        return fn2;
    }

    public final Object invoke(Object editor, Object continuation) {
        SetLocalizationTimestampFn fn = (SetLocalizationTimestampFn) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fn.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown, so the key is left unchanged on failure.
        ResultUtils.rethrowFailure(result);
        ((MutablePreferences) this.editor).set(SessionPrefs.localizationLastUpdate, this.timestamp);
        return Unit.INSTANCE;
    }
}
