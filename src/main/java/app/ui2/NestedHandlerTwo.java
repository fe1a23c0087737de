/*
 * Class loading creates the one shared instance and passes JsonWriterHelper.consume four nested
 * ArgumentTypeToken descriptions. ProtobufTagImpl(1) sits at the centre, wrapped in turn with tags
 * 2, 3 and 4. Its a method runs ValueChecks.check on the value, casts the context to J8.e_2, and
 * then throws a NullPointerException.
 */
package app.ui2;

import checks.ValueChecks;
import helpers.JsonWriterHelper;

public final class NestedHandlerTwo implements J8.d_2
{
    public static final NestedHandlerTwo INSTANCE;

    static {
        INSTANCE = new NestedHandlerTwo();
        final Class<ArgumentTypeToken> innerType = ArgumentTypeToken.class;
        final Class<ArgumentTypeToken> middleType = ArgumentTypeToken.class;
        final Class<ArgumentTypeToken> outerType = ArgumentTypeToken.class;
        JsonWriterHelper.consume(JsonWriterHelper.of(ArgumentTypeToken.class, JsonWriterHelper.wrap(JsonWriterHelper.of(outerType, JsonWriterHelper.wrap(JsonWriterHelper.of(middleType, JsonWriterHelper.wrap(JsonWriterHelper.of(innerType, new ProtobufTagImpl(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(final Object value, final Object context) {
        ValueChecks.check(value);
        final J8.e_2 encoderContext = (J8.e_2)context;
        throw null;
    }
}
