/*
 * Holds one shared static composable lambda instance under sessionKey.
 */
package app.deeplink;

import compose.ComposableLambda;

public abstract class Keys2 {
    public static final ComposableLambda sessionKey = new ComposableLambda(FlowActionSource.DEFAULT, false, -655758421);
}
