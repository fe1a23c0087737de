package T0;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** Reaches the composable lambda's update(), which Kotlin code outside Compose can not call. */
final class LambdaInternals {
    private LambdaInternals() {
    }

    static ComposableLambda create(int key, boolean tracked, Object block) {
        return new ComposableLambdaImpl(key, tracked, block);
    }

    /** Sets a new block; scopes that read the lambda recompose when it differs. */
    static void update(ComposableLambda lambda, Object block) {
        ((ComposableLambdaImpl) lambda).update(block);
    }
}
