/*
 * Singleton implementing J8.d_2. Its static initializer registers with JsonWriterHelper a Payload
 * property chain three levels deep, tagged 2 and then 3 around an ArgumentResolver built with 1.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;

public final class TypeChainRule6 implements J8.d_2 {
    public static final TypeChainRule6 INSTANCE;

    static {
        TypeChainRule6 typeChainRule6 = new TypeChainRule6();
        INSTANCE = typeChainRule6;
        Class<Payload> cls = Payload.class;
        Class<Payload> cls2 = Payload.class;
        // Registration runs once, when the class is first initialized.
        JsonWriterHelper.register(JsonWriterHelper.property(Payload.class, JsonWriterHelper.tagged(JsonWriterHelper.property(cls2, JsonWriterHelper.tagged(JsonWriterHelper.property(cls, new ArgumentResolver(1)), 2)), 3)));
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
