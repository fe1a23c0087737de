/*
 * Creates one shared INSTANCE and, when the class is initialized, registers a three-level Payload
 * tag chain with JsonWriterHelper. Its a method passes value to CacheDirValidator.validate and
 * then casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class NestedChainEncoderConfig implements J8.d_2 {
    public static final NestedChainEncoderConfig INSTANCE = new NestedChainEncoderConfig();

    static {
        // From the inside: ProtobufTagImpl(1) is tagged, nested with 2, tagged, nested with 3 and
        // tagged as the outermost level, giving three tagged calls and two nestings.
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
