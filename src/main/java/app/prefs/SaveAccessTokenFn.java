/*
 * A preferences edit block that stores a token under the access-token key and the current time
 * under its last-update key. The token is fixed at construction and carried into each copy made by
 * create. invoke runs that copy straight away and returns Unit.
 */
package app.prefs;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SaveAccessTokenFn extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object editor;
    public final String token;

    public SaveAccessTokenFn(String str, Continuation continuation) {
        super(2, continuation);
        this.token = str;
    }

    public final Continuation create(Object editor, Continuation continuation) {
        SaveAccessTokenFn fn = new SaveAccessTokenFn(this.token, continuation);
        fn.editor = editor;
        return fn;
    }

    public final Object invoke(Object editor, Object continuation) {
        SaveAccessTokenFn fn = (SaveAccessTokenFn) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fn.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any value is written.
        ResultUtils.rethrowFailure(result);
        MutablePreferences editor = (MutablePreferences) this.editor;
        editor.set(SessionPrefs.accessToken, this.token);
        // The stamp is System.currentTimeMillis at edit time, so it is in epoch milliseconds and
        // is written in the same edit as the token.
        editor.set(SessionPrefs.accessTokenLastUpdate, new Long(System.currentTimeMillis()));
        return Unit.INSTANCE;
    }
}
