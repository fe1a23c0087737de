/*
 * Wraps the lambda from CorporateRouteContentLambdaKt once, at class load, into a shared
 * ComposableLambda stored in content, with key -671010835 and tracking off.
 */
package app.tormevan.corporatedelete;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CorporateAccountDeleteDefaults {
    public static final ComposableLambda content;

    static {
        Object instance = CorporateRouteContentLambdaKt.getCorporateRouteContentLambda();
        content = ComposableLambdaKt.composableLambdaInstance(-671010835, false, instance);
    }
}
