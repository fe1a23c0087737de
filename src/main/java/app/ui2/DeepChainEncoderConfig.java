/*
 * Registers a six-level Payload tag chain with JsonWriterHelper once, when the class is first
 * initialized, and exposes one shared INSTANCE. Its a method checks value with
 * CacheDirValidator.validate and then casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class DeepChainEncoderConfig implements J8.d_2 {
    /**
     * Static initializers run in the order written, so INSTANCE already exists when the
     * registration below runs, and the first access to INSTANCE triggers that registration.
     */
    public static final DeepChainEncoderConfig INSTANCE = new DeepChainEncoderConfig();

    static {
        // Working outward: ProtobufTagImpl(1) is tagged with Payload, nested with 2, tagged,
        // nested with 3, and so on up to nesting with 6 and a last tag. That gives six tagged
        // levels and five nestings numbered 2 to 6, so a further level would take the number 7.
        JsonWriterHelper.register(
                JsonWriterHelper.tagged(Payload.class,
                        JsonWriterHelper.nested(
                                JsonWriterHelper.tagged(Payload.class,
                                        JsonWriterHelper.nested(
                                                JsonWriterHelper.tagged(Payload.class,
                                                        JsonWriterHelper.nested(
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
                                                                ),
                                                                4
                                                        )
                                                ),
                                                5
                                        )
                                ),
                                6
                        )
                )
        );
    }

    @Override
    public final void a(Object value, Object obj) {
        CacheDirValidator.validate(value);
        // The cast accepts only a J8.e_2; any other obj ends the call with a ClassCastException.
        J8.e_2 objectEncoderContext = (J8.e_2) obj;
        throw null;
    }
}
