package app.prefs;

import runtime.Unit;

import app.camera.compose.ResultUtils;

import datastore.Key;
import datastore.MutablePreferences;

import coroutines.Continuation;

import coroutineimpl.SuspendLambda;

import app.functional.BinaryFunction;

import java.util.Map;

/**
 * Edit block that removes the access token and its last-update timestamp together.
 */
public final class ClearSessionFn extends SuspendLambda implements BinaryFunction {
    public Object editor;

    public ClearSessionFn(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    /**
     * Each run gets a new instance bound to the given editor, leaving this one unchanged.
     */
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
        // A failed result is rethrown before any edit is made.
        ResultUtils.rethrowFailure(result);
        MutablePreferences editor = (MutablePreferences) this.editor;
        Key key = SessionPrefs.accessToken;
        // Must be called before touching values, which would otherwise be changed while still
        // read-only.
        editor.ensureMutable();
        Map map = editor.values;
        map.remove(key);
        Key key2 = SessionPrefs.accessTokenLastUpdate;
        editor.ensureMutable();
        map.remove(key2);
        return Unit.INSTANCE;
    }
}
