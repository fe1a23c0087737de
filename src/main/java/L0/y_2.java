package L0;

import androidx.compose.runtime.RememberObserver;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Holds the coroutine scope of rememberCoroutineScope and cancels it when the composition forgets
 * it. {@link #a} is the scope.
 */
public final class y_2 implements RememberObserver {
    public final CoroutineScope a;

    public y_2(CoroutineScope scope) {
        this.a = scope;
    }

    @Override
    public void onRemembered() {
    }

    @Override
    public void onForgotten() {
        CoroutineScopeKt.cancel(a, new CancellationException("The coroutine scope left the composition"));
    }

    @Override
    public void onAbandoned() {
        onForgotten();
    }
}
