/*
 * Holds the state of a suspended saveAppLanguageCode call on a PreferencesStore. It keeps the
 * resumed result and label, plus fields for values kept across suspension.
 */
package app.prefs;

import app.preferences.PreferencesStore;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public PreferencesStore owner;
    public String first;
    public String second;
    public Object result;
    public final PreferencesStore repository;
    public int label;

    public RepositoryContinuation(PreferencesStore preferencesStore, Continuation continuation) {
        super(continuation);
        this.repository = preferencesStore;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this as a resume. The call then re-enters
        // saveAppLanguageCode with a null argument and this continuation, so the method can pick
        // up from its saved state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.saveAppLanguageCode(null, this);
    }
}
