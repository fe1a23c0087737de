/*
 * Provides one shared encoder instance and, when the class initializes, registers a two-level
 * wrapper chain for Payload with JsonWriterHelper: an inner wrap around ArgumentResolver(1),
 * tagged with index 2 and wrapped once more.
 */
package app.ui2;

import app.encoding.JsonWriterHelper;
import app.mandate.Guards;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;

public final class ClassTypeBinding2 implements ObjectEncoderMarker {
    public static final ClassTypeBinding2 INSTANCE = new ClassTypeBinding2();

    static {
        Class<Payload> payloadClass = Payload.class;
        JsonWriterHelper.register(JsonWriterHelper.wrap(Payload.class, JsonWriterHelper.withIndex(
                JsonWriterHelper.wrap(payloadClass, new ArgumentResolver(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        Guards.verify(value);
        ObjectEncoderContext encoder = (ObjectEncoderContext) context;
        throw null;
    }
}
