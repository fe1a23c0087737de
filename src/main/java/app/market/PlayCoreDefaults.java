/*
 * Keeps one shared ComposableLambda, built once when the class loads, that wraps the
 * FlowCollectLambda singleton.
 */
package app.market;

import composables.ComposableLambda;

public abstract class PlayCoreDefaults {

    public static final ComposableLambda options;

    static {
        FlowCollectLambda lambda = FlowCollectLambda.INSTANCE;
        ComposableLambda composable = new ComposableLambda(lambda, false, -1096536709);
        options = composable;
    }
}
