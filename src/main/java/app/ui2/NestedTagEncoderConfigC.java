/*
 * Exposes one shared INSTANCE and, when the class is initialized, registers a two-level Payload
 * chain with JsonWriterHelper; a runs CacheDirValidator.validate on value and then casts obj.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class NestedTagEncoderConfigC implements J8.d_2 {
    public static final NestedTagEncoderConfigC INSTANCE = new NestedTagEncoderConfigC();

    static {
        // ProtobufTagImpl(1) is tagged, nested with 2 and then tagged again as the outer level.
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
