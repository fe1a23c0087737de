package app.tormevan.corporatedelete;

import lambdas.ComposableLambdaImpl;

/**
 * Holds the screen content lambda for the corporate account delete route, wrapped once at class
 * load so every use shares one instance.
 */
public abstract class CorporateAccountDeleteDefaults {
    public static final ComposableLambdaImpl content;

    static {
        CorporateRouteContentLambda instance = CorporateRouteContentLambda.INSTANCE;
        content = new ComposableLambdaImpl(instance, false, -671010835);
    }
}
