/*
 * Exposes one shared INSTANCE and, during class initialization, registers a Payload chain of two
 * tagged levels with JsonWriterHelper; a validates value and then casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class SingleTagEncoderConfig implements J8.d_2 {
    public static final SingleTagEncoderConfig INSTANCE = new SingleTagEncoderConfig();

    static {
        // The inner tag wraps ProtobufTagImpl(1), and the outer tag wraps that result nested with
        // 2.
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
