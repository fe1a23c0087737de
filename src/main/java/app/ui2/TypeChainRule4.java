/*
 * Singleton implementing J8.d_2. Its static initializer registers with JsonWriterHelper a Payload
 * property chain five levels deep, tagged 2, 3, 4 and 5 from the inside out around an
 * ArgumentResolver built with 1.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class TypeChainRule4 implements J8.d_2 {
    public static final TypeChainRule4 INSTANCE;

    static {
        TypeChainRule4 typeChainRule4 = new TypeChainRule4();
        INSTANCE = typeChainRule4;
        Class<Payload> cls = Payload.class;
        Class<Payload> cls2 = Payload.class;
        Class<Payload> cls3 = Payload.class;
        Class<Payload> cls4 = Payload.class;
        // Registration runs once, when the class is first initialized; the innermost property
        // holds the resolver, and each wrapping level adds the next tag.
        JsonWriterHelper.register(JsonWriterHelper.property(Payload.class, JsonWriterHelper.tagged(JsonWriterHelper.property(cls4, JsonWriterHelper.tagged(JsonWriterHelper.property(cls3, JsonWriterHelper.tagged(JsonWriterHelper.property(cls2, JsonWriterHelper.tagged(JsonWriterHelper.property(cls, new ArgumentResolver(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void a(Object value, Object context) {
        // The value is validated first; a context that is not a J8.e_2 fails the cast with
        // ClassCastException.
        CacheDirValidator.validate(value);
        J8.e_2 objectEncoderContext = (J8.e_2) context;
        throw null;
    }
}
