/*
 * An encoder whose encode never returns normally. It validates the value with CacheDirValidator,
 * casts the context, and then "throw null" raises a NullPointerException. When the class loads, it
 * registers a Payload field spec that nests three field levels around ArgumentResolver(1), with
 * tags 2 and 3 applied from the inside out.
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;

public final class UnsupportedEncoderC implements ObjectEncoderMarker {
    public static final UnsupportedEncoderC INSTANCE = new UnsupportedEncoderC();

    static {
        JsonWriterHelper.register(JsonWriterHelper.field(Payload.class,
                JsonWriterHelper.tagged(JsonWriterHelper.field(Payload.class,
                JsonWriterHelper.tagged(JsonWriterHelper.field(Payload.class, new ArgumentResolver(1)), 2)), 3)));
    }

    @Override // encoding.ObjectEncoderMarker
    public final void encode(Object value, Object context) {
        // Validation runs before the exception, so any checks it makes on the value still take
        // effect.
        CacheDirValidator.validate(value);
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // this type has no encoding; always fails
        throw null;
    }
}
