/*
 * Class loading creates the shared instance and hands JsonWriterHelper.consume two nested
 * ArgumentTypeToken descriptions, with ProtobufTagImpl(1) wrapped under tag 2. Its a method checks
 * the value, casts the context, then throws a NullPointerException.
 */
package app.ui2;

import checks.ValueChecks;
import helpers.JsonWriterHelper;

public final class ObjectHandlerTwo implements J8.d_2
{
    public static final ObjectHandlerTwo INSTANCE;

    static {
        INSTANCE = new ObjectHandlerTwo();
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
