/*
 * Registers a Payload tag chain eight levels deep with JsonWriterHelper, once per class
 * initialization, and exposes one shared INSTANCE. The static block first binds a local for each
 * outer level and then builds the chain from ProtobufTagImpl(1) outward. Its a method checks value
 * with CacheDirValidator.validate and casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class DeepNestedEncoderConfig implements J8.d_2 {
    /**
     * INSTANCE is assigned before the static block because static initializers run in the order
     * written; the first use of the class runs both.
     */
    public static final DeepNestedEncoderConfig INSTANCE = new DeepNestedEncoderConfig();

    static {
        // All seven locals hold the same Payload.class, so every level of the chain is tagged with
        // one class and the numbered locals only tell the levels apart.
        Class<Payload> t1 = Payload.class;
        Class<Payload> t2 = Payload.class;
        Class<Payload> t3 = Payload.class;
        Class<Payload> t4 = Payload.class;
        Class<Payload> t5 = Payload.class;
        Class<Payload> t6 = Payload.class;
        Class<Payload> t7 = Payload.class;

        // Each local tN tags the part nested with N+1: t1 wraps the innermost tag nested with 2,
        // t2 wraps that result nested with 3, up to t7 wrapping the part nested with 8. That makes
        // eight tagged levels and seven nestings, and a new outer level would pair t8 with the
        // number 9.
        JsonWriterHelper.register(
                JsonWriterHelper.tagged(t7,
                        JsonWriterHelper.nested(
                                JsonWriterHelper.tagged(t6,
                                        JsonWriterHelper.nested(
                                                JsonWriterHelper.tagged(t5,
                                                        JsonWriterHelper.nested(
                                                                JsonWriterHelper.tagged(t4,
                                                                        JsonWriterHelper.nested(
                                                                                JsonWriterHelper.tagged(t3,
                                                                                        JsonWriterHelper.nested(
                                                                                                JsonWriterHelper.tagged(t2,
                                                                                                        JsonWriterHelper.nested(
                                                                                                                JsonWriterHelper.tagged(t1,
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
                                                ),
                                                7
                                        )
                                ),
                                8
                        )
                )
        );
    }

    @Override
    public final void a(Object value, Object obj) {
        // value is validated before obj is touched, and obj must be a J8.e_2 or the cast below
        // throws ClassCastException.
        CacheDirValidator.validate(value);
        J8.e_2 objectEncoderContext = (J8.e_2) obj;
        throw null;
    }
}
