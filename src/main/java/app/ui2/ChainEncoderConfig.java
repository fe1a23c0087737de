/*
 * Creates one shared INSTANCE and, when the class is initialized, registers a Payload tag chain
 * three levels deep with JsonWriterHelper. Its a method passes value to CacheDirValidator.validate
 * and then casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class ChainEncoderConfig implements J8.d_2 {
    public static final ChainEncoderConfig INSTANCE = new ChainEncoderConfig();

    static {
        // Read from the inside out: ProtobufTagImpl(1) is tagged with Payload, nested with 2,
        // tagged, nested with 3 and tagged once more as the outer level.
        JsonWriterHelper.register(
                JsonWriterHelper.tagged(Payload.class,
                        JsonWriterHelper.nested(
                                JsonWriterHelper.tagged(Payload.class,
                                        JsonWriterHelper.nested(
                                                JsonWriterHelper.tagged(Payload.class, new ProtobufTagImpl(1)),
                                                2
                                        )
                                ),
                                3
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
