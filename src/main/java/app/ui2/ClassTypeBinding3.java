/*
 * Provides one shared encoder instance and, when the class initializes, registers a three-level
 * wrapper chain for Payload with JsonWriterHelper. The chain starts from ArgumentResolver(3), and
 * the enclosing wraps take the inner ones tagged by withIndex with 4 and then 5.
 */
package app.ui2;

import app.encoding.JsonWriterHelper;
import app.mandate.Guards;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;

public final class ClassTypeBinding3 implements ObjectEncoderMarker {
    public static final ClassTypeBinding3 INSTANCE = new ClassTypeBinding3();

    static {
        Class<Payload> payloadClass = Payload.class;
        Class<Payload> payloadClass1 = Payload.class;
        JsonWriterHelper.register(JsonWriterHelper.wrap(Payload.class, JsonWriterHelper.withIndex(
                JsonWriterHelper.wrap(payloadClass1, JsonWriterHelper.withIndex(
                        JsonWriterHelper.wrap(payloadClass, new ArgumentResolver(3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Guards.verify(value);
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        throw null;
    }
}
