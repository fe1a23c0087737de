/*
 * A single shared instance is created when the class loads. The same setup hands
 * JsonWriterHelper.consume a description built from ArgumentTypeToken through three nested of
 * calls, with ProtobufTagImpl(1) innermost and wrap tags 2 and then 3 outward. Calling a checks
 * the value, casts the context and then throws a NullPointerException.
 */
package app.ui2;

import checks.ValueChecks;
import helpers.JsonWriterHelper;

public final class NestedHandlerOne implements J8.d_2
{
    public static final NestedHandlerOne INSTANCE;

    static {
        INSTANCE = new NestedHandlerOne();
        final Class<ArgumentTypeToken> innerType = ArgumentTypeToken.class;
        final Class<ArgumentTypeToken> middleType = ArgumentTypeToken.class;
        JsonWriterHelper.consume(JsonWriterHelper.of(ArgumentTypeToken.class, JsonWriterHelper.wrap(JsonWriterHelper.of(middleType, JsonWriterHelper.wrap(JsonWriterHelper.of(innerType, new ProtobufTagImpl(1)), 2)), 3)));
    }

    @Override
    public final void a(final Object value, final Object context) {
        ValueChecks.check(value);
        final J8.e_2 encoderContext = (J8.e_2)context;
        throw null;
    }
}
