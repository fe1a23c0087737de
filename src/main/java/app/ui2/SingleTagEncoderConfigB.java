/*
 * Keeps a single INSTANCE and, when the class first initializes, hands JsonWriterHelper a
 * two-level Payload chain; a checks value through CacheDirValidator.validate and then casts obj.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class SingleTagEncoderConfigB implements J8.d_2 {
    public static final SingleTagEncoderConfigB INSTANCE = new SingleTagEncoderConfigB();

    static {
        // Innermost is the tag with ProtobufTagImpl(1), which is nested with 2 and wrapped by one
        // more Payload tag.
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
