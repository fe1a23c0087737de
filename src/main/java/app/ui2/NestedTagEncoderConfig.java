/*
 * Registers a Payload tag chain of ten tagged levels around ProtobufTagImpl(1) with
 * JsonWriterHelper, once when the class is initialized, and exposes one shared INSTANCE. The
 * static block first binds nine locals and then builds the chain from the innermost tag outward,
 * with one nesting number per level. Its a method sends value through CacheDirValidator.validate
 * and then casts obj to J8.e_2.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class NestedTagEncoderConfig implements J8.d_2 {
    /**
     * Static initializers run top to bottom, so INSTANCE is built first and the registration
     * follows in the same class initialization; reading INSTANCE from elsewhere is enough to
     * trigger both.
     */
    public static final NestedTagEncoderConfig INSTANCE = new NestedTagEncoderConfig();

    static {
        // t1 through t9 all hold Payload.class, so every level below is tagged with the same
        // class, and the numbered locals only tell the levels apart when reading the chain.
        Class<Payload> t1 = Payload.class;
        Class<Payload> t2 = Payload.class;
        Class<Payload> t3 = Payload.class;
        Class<Payload> t4 = Payload.class;
        Class<Payload> t5 = Payload.class;
        Class<Payload> t6 = Payload.class;
        Class<Payload> t7 = Payload.class;
        Class<Payload> t8 = Payload.class;
        Class<Payload> t9 = Payload.class;

        // Each tN tags the part nested with N+1. From the inside, tagged(Payload.class,
        // ProtobufTagImpl(1)) is nested with 2 and tagged by t1, that result is nested with 3 and
        // tagged by t2, and so on until t9 tags the part nested with 10. The result has ten tagged
        // calls and nine nestings numbered 2 to 10, and register receives only the outermost t9
        // result. Removing t9 and its nesting would leave t8's result, nested with 9, as the
        // outermost level.
        JsonWriterHelper.register(
                JsonWriterHelper.tagged(t9,
                        JsonWriterHelper.nested(
                                JsonWriterHelper.tagged(t8,
                                        JsonWriterHelper.nested(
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
                                                ),
                                                9
                                        )
                                ),
                                10
                        )
                )
        );
    }

    @Override
    public final void a(Object value, Object obj) {
        // value goes to CacheDirValidator.validate before anything touches obj.
        CacheDirValidator.validate(value);
        // The cast accepts only a J8.e_2; any other obj ends the call with a ClassCastException.
        J8.e_2 objectEncoderContext = (J8.e_2) obj;
        throw null;
    }
}
