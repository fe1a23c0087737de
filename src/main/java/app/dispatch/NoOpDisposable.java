/*
 * DisposableEffectResult whose dispose does nothing, for effects that have nothing to release.
 */
package app.dispatch;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
