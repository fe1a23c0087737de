/*
 * A preferences edit block that removes the access token and its last-update timestamp. invoke
 * copies the editor into a new instance through create and runs invokeSuspend on it straight away,
 * so the block finishes without suspending and returns Unit.
 */
package app.prefs;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import androidx.datastore.preferences.core.Preferences.Key;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


public final class ClearSessionFn extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;

    public ClearSessionFn(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    public final Continuation create(Object editor, Continuation continuation) {
        ClearSessionFn fn = new ClearSessionFn(2, continuation);
        fn.editor = editor;
        return fn;
    }

    public final Object invoke(Object editor, Object continuation) {
        ClearSessionFn fn = (ClearSessionFn) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fn.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, that failure is rethrown before the editor
        // is touched.
        ResultUtils.rethrowFailure(result);
        MutablePreferences editor = (MutablePreferences) this.editor;
        Key key = SessionPrefs.accessToken;
        // remove() fails on preferences that are no longer being edited.
        editor.remove(key);
        // The timestamp is removed in the same edit as the token, so no timestamp is left behind
        // without its token.
        Key key2 = SessionPrefs.accessTokenLastUpdate;
        editor.remove(key2);
        return Unit.INSTANCE;
    }
}
