package app.dispatch;

import text.SpanStyle;
import compose.ComposableLambda;
import app.functional.TernaryFunction;

public final class ResultPair {
    public final SpanStyle source;
    public final TernaryFunction dispatcher;

    /**
     * The composable is stored under its three-argument function type.
     */
    public ResultPair(SpanStyle combinator, ComposableLambda mapper) {
        this.source = combinator;
        this.dispatcher = mapper;
    }
}
