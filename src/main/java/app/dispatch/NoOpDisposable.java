package app.dispatch;

import runtime.DisposableResult;

/**
 * Disposable whose dispose does nothing.
 */
public final class NoOpDisposable implements DisposableResult {
    @Override
    public final void dispose() {
    }
}
