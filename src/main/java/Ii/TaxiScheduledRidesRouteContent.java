package Ii;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared content built once at class load, wrapping EmptyStateLambda; the number is passed through
 * as given.
 */
public abstract class TaxiScheduledRidesRouteContent {
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-675867714, false, EmptyStateLambdaKt.getEmptyStateLambda());
}
