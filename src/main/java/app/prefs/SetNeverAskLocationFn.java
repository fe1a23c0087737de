/*
 * A preferences edit block that writes the never-ask-again flag for the location permission. The
 * flag given at construction is carried into the copy made by create. invoke runs that copy
 * straight away and returns Unit.
 */
package app.prefs;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetNeverAskLocationFn extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final boolean value;

    public SetNeverAskLocationFn(boolean z, Continuation continuation) {
        super(2, continuation);
        this.value = z;
    }

    public final Continuation create(Object editor, Continuation continuation) {
        SetNeverAskLocationFn fn = new SetNeverAskLocationFn(this.value, continuation);
        fn.editor = editor;
        return fn;
    }

    public final Object invoke(Object editor, Object continuation) {
        SetNeverAskLocationFn fn = (SetNeverAskLocationFn) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fn.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before the flag is written.
        ResultUtils.rethrowFailure(result);
        ((MutablePreferences) this.editor).set(SessionPrefs.neverAskAgainLocation, this.value);
        return Unit.INSTANCE;
    }
}
