/*
 * Class loading creates the shared instance and passes JsonWriterHelper.consume one
 * ArgumentTypeToken description tagged with ProtobufTagImpl(1), with no wrapping. Calling a checks
 * the value, casts the context, then throws a NullPointerException.
 */
package app.ui2;

import checks.ValueChecks;
import helpers.JsonWriterHelper;

public final class ObjectHandlerThree implements J8.d_2
{
    public static final ObjectHandlerThree INSTANCE;

    static {
        INSTANCE = new ObjectHandlerThree();
        JsonWriterHelper.consume(JsonWriterHelper.of(ArgumentTypeToken.class, new ProtobufTagImpl(1)));
    }

    @Override
    public final void a(final Object value, final Object context) {
        ValueChecks.check(value);
        final J8.e_2 encoderContext = (J8.e_2)context;
        throw null;
    }
}
