/*
 * Class loading creates the one shared instance and passes JsonWriterHelper.consume a three-level
 * nesting of ArgumentTypeToken descriptions, wrapped with tags 2 and 3 around ProtobufTagImpl(1).
 * Its a method runs ValueChecks.check on the value, casts the context to J8.e_2, then throws a
 * NullPointerException.
 */
package app.ui2;

import checks.ValueChecks;
import helpers.JsonWriterHelper;

public final class NestedHandlerThree implements J8.d_2
{
    public static final NestedHandlerThree INSTANCE;

    static {
        INSTANCE = new NestedHandlerThree();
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
