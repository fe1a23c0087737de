/*
 * Two shared ComposableLambda instances, each created once with its own wrapper function and key.
 */
package app.dispatch;

import compose.ComposableLambda;

public abstract class TokenConstants {
    public static final ComposableLambda DEFAULT_SPEC = new ComposableLambda(ComposeWrapperFunction.ARITY3_KIND1, false, 997835932);
    public static final ComposableLambda ALT_SPEC = new ComposableLambda(ComposeWrapperFunction.ARITY3_KIND2, false, 2105616367);
}
