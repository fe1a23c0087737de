/*
 * Provides one shared encoder instance and, when the class initializes, registers a three-level
 * wrapper chain for Payload with JsonWriterHelper. ArgumentResolver(1) sits innermost, and each
 * enclosing wrap takes the inner chain tagged by withIndex, first with 2 and then with 3.
 */
package app.ui2;

import app.encoding.JsonWriterHelper;
import app.mandate.Guards;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;

public final class ClassTypeBinding1 implements ObjectEncoderMarker {
    public static final ClassTypeBinding1 INSTANCE = new ClassTypeBinding1();

    static {
        Class<Payload> payloadClass = Payload.class;
        Class<Payload> payloadClass1 = Payload.class;
        JsonWriterHelper.register(JsonWriterHelper.wrap(Payload.class, JsonWriterHelper.withIndex(
                JsonWriterHelper.wrap(payloadClass1, JsonWriterHelper.withIndex(
                        JsonWriterHelper.wrap(payloadClass, new ArgumentResolver(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Guards.verify(value);
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        throw null;
    }
}
