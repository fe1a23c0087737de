/*
 * Holds one shared ComposableContent wrapping EndRideScreenContent, created at class load.
 */
package app.proof.ui;

import composition.ComposableContent;

public abstract class EndRideScreenLambdas {
    public static final ComposableContent endRideScreenLambda = new ComposableContent(EndRideScreenContent.INSTANCE, false, -847436791);
}
