package app.profile;

import compose.ComposableLambda;

/**
 * Three composable lambdas built once per process, one for each SkippableLambda slot.
 */
public abstract class MotionSpecs {
    public static final ComposableLambda defaultSpec = new ComposableLambda(SkippableLambda.INSTANCE.getZERO(), false, -481136262);
    public static final ComposableLambda fastSpec = new ComposableLambda(SkippableLambda.INSTANCE.getONE(), false, 333523509);
    public static final ComposableLambda slowSpec = new ComposableLambda(SkippableLambda.INSTANCE.getTWO(), false, -970425196);
}
