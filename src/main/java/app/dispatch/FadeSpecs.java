package app.dispatch;

import animation.AnimationSpecs;
import animation.KeyframesConfig;
import animation.KeyframesSpec;
import animation.RepeatableSpec;

public abstract class FadeSpecs {
    public static final float maxStretch;
    public static final RepeatableSpec fadeSpec;

    static {
        // A one-second cycle that holds 1 for the first half and 0 for the second: a hard blink,
        // not a smooth fade.
        KeyframesConfig config = new KeyframesConfig();
        config.durationMillis = 1000;
        config.at(0, 1.0f);
        config.at(499, 1.0f);
        config.at(500, 0.0f);
        config.at(999, 0.0f);
        fadeSpec = AnimationSpecs.infiniteRepeatable(new KeyframesSpec(config), 0, 6);
        // Fixed value of 2.
        maxStretch = 2;
    }
}
