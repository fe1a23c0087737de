/*
 * Holds one untracked Compose lambda, created once at class load, that wraps the screen content
 * lambda.
 */
package Ii;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class RideQueueHolder {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(2016696335, false, ScreenContentLambdaKt.getScreenContentLambda());
}
