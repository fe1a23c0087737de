/*
 * Holds one process-wide composable lambda wrapping ContentLambda's shared instance.
 */
package app.profile;

import compose.ComposableLambda;

public abstract class AnimationDefaults {
    public static final ComposableLambda animationSpec = new ComposableLambda(ContentLambda.Companion.getInstance(), false, 721881163);
}
