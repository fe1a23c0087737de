/*
 * Provides one shared encoder instance and, when the class initializes, registers a four-level
 * wrapper chain for Payload with JsonWriterHelper. ArgumentResolver(1) sits innermost, and three
 * enclosing wraps take the inner chain tagged by withIndex with 2, 3 and 4 in turn, the outermost
 * using the class literal directly.
 */
package app.ui2;

import app.encoding.JsonWriterHelper;
import app.mandate.Guards;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;

public final class ClassTypeBinding5 implements ObjectEncoderMarker {
    public static final ClassTypeBinding5 INSTANCE = new ClassTypeBinding5();

    static {
        Class<Payload> payloadClass = Payload.class;
        Class<Payload> payloadClass1 = Payload.class;
        Class<Payload> payloadClass2 = Payload.class;
        JsonWriterHelper.register(JsonWriterHelper.wrap(Payload.class, JsonWriterHelper.withIndex(
                JsonWriterHelper.wrap(payloadClass2, JsonWriterHelper.withIndex(
                        JsonWriterHelper.wrap(payloadClass1, JsonWriterHelper.withIndex(
                                JsonWriterHelper.wrap(payloadClass, new ArgumentResolver(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Guards.verify(value);
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        throw null;
    }
}
