/*
 * Collects auth state changes through one shared instance. Whenever an emitted AuthState has an
 * empty access token, it clears the RequestRegistry's listeners, cancels the registry's scope and
 * drops the static reference. A non-empty token changes nothing.
 */
package app.component;

import core.Unit;

import async.Continuation;

import auth.AuthState;

import payments.RequestRegistry;

import coroutines.CoroutineBuilders;

import flow.FlowCollector;

public final class SessionResetCollector implements FlowCollector {

    public static final SessionResetCollector instance;

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        AuthState it = (AuthState) obj;
        // An empty access token ends the session, so the shared request registry is dropped.
        if (it.accessToken.length() == 0) {
            RequestRegistry requestRegistry = RequestRegistry.instance;
            if (requestRegistry != null) {
                requestRegistry.listeners.clear();
                CoroutineBuilders.cancel(requestRegistry.scope);
            }
            // The reference is cleared even when it was already null, so afterwards no code can
            // reach the old registry through instance.
            RequestRegistry.instance = null;
        }
        return Unit.INSTANCE;
    }

    static {
        instance = new SessionResetCollector();
    }
}
