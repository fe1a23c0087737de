/*
 * Holds one shared INSTANCE and, when the class is initialized, registers with JsonWriterHelper a
 * Payload tag wrapped around a nested tag; a validates value and then casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class WrappedTagEncoderConfig implements J8.d_2 {
    public static final WrappedTagEncoderConfig INSTANCE = new WrappedTagEncoderConfig();

    static {
        // The nested part is the ProtobufTagImpl(1) tag with nesting number 2, and the outer
        // Payload tag wraps it.
        JsonWriterHelper.register(
                JsonWriterHelper.tagged(Payload.class,
                        JsonWriterHelper.nested(
                                JsonWriterHelper.tagged(Payload.class, new ProtobufTagImpl(1)),
                                2
                        )
                )
        );
    }

    @Override
    public final void a(Object value, Object obj) {
        CacheDirValidator.validate(value);
        J8.e_2 objectEncoderContext = (J8.e_2) obj;
        throw null;
    }
}
