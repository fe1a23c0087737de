/*
 * Class loading creates the shared instance and passes JsonWriterHelper.consume two nested
 * ArgumentTypeToken descriptions, with ProtobufTagImpl(1) wrapped under tag 2. Calling a checks
 * the value, casts the context and throws a NullPointerException.
 */
package app.ui2;

import checks.ValueChecks;
import helpers.JsonWriterHelper;

public final class ObjectHandlerOne implements J8.d_2
{
    public static final ObjectHandlerOne INSTANCE;

    static {
        INSTANCE = new ObjectHandlerOne();
        final Class<ArgumentTypeToken> innerType = ArgumentTypeToken.class;
        JsonWriterHelper.consume(JsonWriterHelper.of(ArgumentTypeToken.class, JsonWriterHelper.wrap(JsonWriterHelper.of(innerType, new ProtobufTagImpl(1)), 2)));
    }

    @Override
    public final void a(final Object value, final Object context) {
        ValueChecks.check(value);
        final J8.e_2 encoderContext = (J8.e_2)context;
        throw null;
    }
}
