package app.profile;

import compose.ComposableLambda;

/**
 * Three composable lambdas built once per process, one for each SkippableLambda variant.
 */
public abstract class MotionSpecs {
    public static final ComposableLambda defaultSpec = new ComposableLambda(SkippableLambda.DEFAULT, false, -481136262);
    public static final ComposableLambda fastSpec = new ComposableLambda(SkippableLambda.FAST, false, 333523509);
    public static final ComposableLambda slowSpec = new ComposableLambda(SkippableLambda.SLOW, false, -970425196);
}
