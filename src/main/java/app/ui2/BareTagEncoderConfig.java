/*
 * Creates one shared INSTANCE and, when the class is initialized, registers a single Payload tag
 * built from ProtobufTagImpl(1) with JsonWriterHelper; a validates value and then casts obj.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class BareTagEncoderConfig implements J8.d_2 {
    public static final BareTagEncoderConfig INSTANCE = new BareTagEncoderConfig();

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
