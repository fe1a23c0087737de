/*
 * Singleton implementing J8.d_2. Its static initializer registers with JsonWriterHelper a Payload
 * property chain four levels deep, tagged 2, 3 and 4 from the inside out around an
 * ArgumentResolver built with 1.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class TypeChainRule3 implements J8.d_2 {
    public static final TypeChainRule3 INSTANCE;

    static {
        TypeChainRule3 typeChainRule3 = new TypeChainRule3();
        INSTANCE = typeChainRule3;
        Class<Payload> cls = Payload.class;
        Class<Payload> cls2 = Payload.class;
        Class<Payload> cls3 = Payload.class;
        // Registration runs once, when the class is first initialized; each extra property level
        // adds one more tag.
        JsonWriterHelper.register(JsonWriterHelper.property(Payload.class, JsonWriterHelper.tagged(JsonWriterHelper.property(cls3, JsonWriterHelper.tagged(JsonWriterHelper.property(cls2, JsonWriterHelper.tagged(JsonWriterHelper.property(cls, new ArgumentResolver(1)), 2)), 3)), 4)));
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
