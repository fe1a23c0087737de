/*
 * Builds a keyframe animation that repeats forever with a 1000 ms period: the value holds 1 for
 * the first half and 0 for the second. maxStretch is a separate constant fixed at 2.
 */
package app.dispatch;

import androidx.compose.animation.core.InfiniteRepeatableSpec;
import androidx.compose.animation.core.KeyframesSpec;

public abstract class FadeSpecs {
    public static final float maxStretch;
    public static final InfiniteRepeatableSpec<Float> fadeSpec;

    static {
        KeyframesSpec.KeyframesSpecConfig<Float> config = new KeyframesSpec.KeyframesSpecConfig<>();
        config.setDurationMillis(1000);
        config.at(1.0f, 0);
        // Keyframes at 499 and 500 make the drop from 1 to 0 a one-millisecond step rather than a
        // gradual fade.
        config.at(1.0f, 499);
        config.at(0.0f, 500);
        config.at(0.0f, 999);
        fadeSpec = BlinkSpecs.repeatForever(new KeyframesSpec<>(config));
        maxStretch = 2;
    }
}
