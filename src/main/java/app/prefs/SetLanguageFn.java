/*
 * A preferences edit block that stores the app language code. When clear is true, it first removes
 * the localization last-update timestamp in the same edit. Both values are fixed at construction
 * and copied by create. invoke runs the copy straight away and returns Unit.
 */
package app.prefs;

import kotlin.Unit;

import app.camera.compose.ResultUtils;

import androidx.datastore.preferences.core.Preferences.Key;
import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetLanguageFn extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean clear;
    public Object editor;
    public final String language;

    public SetLanguageFn(String str, boolean z, Continuation continuation) {
        super(2, continuation);
        this.clear = z;
        this.language = str;
    }

    public final Continuation create(Object editor, Continuation continuation) {
        SetLanguageFn fn = new SetLanguageFn(this.language, this.clear, continuation);
        fn.editor = editor;
        return fn;
    }

    public final Object invoke(Object editor, Object continuation) {
        SetLanguageFn fn = (SetLanguageFn) create((MutablePreferences) editor, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        fn.invokeSuspend(unit);
        return unit;
    }

    public final Object invokeSuspend(Object result) {
        ResultUtils.rethrowFailure(result);
        MutablePreferences editor = (MutablePreferences) this.editor;
        // When clear is true, the new language is stored with no localization timestamp beside it.
        // When clear is false, any existing timestamp is kept.
        if (this.clear) {
            Key key = SessionPrefs.localizationLastUpdate;
            editor.remove(key);
        }
        // The language is written whether or not clear is set, so this key always ends up holding
        // the given code.
        editor.set(SessionPrefs.appLanguageCode, this.language);
        return Unit.INSTANCE;
    }
}
