/*
 * Immutable pair holding a span style and a composable lambda, the latter stored under its
 * three-argument function type.
 */
package app.dispatch;

import androidx.compose.ui.text.SpanStyle;
import T0.ComposableLambda;
import kotlin.jvm.functions.Function3;

public final class ResultPair {
    public final SpanStyle source;
    public final Function3 dispatcher;

    public ResultPair(SpanStyle combinator, ComposableLambda mapper) {
        this.source = combinator;
        this.dispatcher = mapper;
    }
}
