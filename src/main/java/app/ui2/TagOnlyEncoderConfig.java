/*
 * Keeps one shared INSTANCE and, on class initialization, registers a single Payload tag from
 * ProtobufTagImpl(1) with JsonWriterHelper; a validates value and then casts obj.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class TagOnlyEncoderConfig implements J8.d_2 {
    public static final TagOnlyEncoderConfig INSTANCE = new TagOnlyEncoderConfig();

    static {
        JsonWriterHelper.register(
                JsonWriterHelper.tagged(Payload.class, new ProtobufTagImpl(1))
        );
    }

    @Override
    public final void a(Object value, Object obj) {
        CacheDirValidator.validate(value);
        J8.e_2 objectEncoderContext = (J8.e_2) obj;
        throw null;
    }
}
