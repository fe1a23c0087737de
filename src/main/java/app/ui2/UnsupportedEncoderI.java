/*
 * An encoder whose encode never returns normally. It validates the value with CacheDirValidator,
 * casts the context, and then "throw null" raises a NullPointerException. When the class loads, it
 * registers a single untagged Payload field that uses ArgumentResolver(1).
 */
package app.ui2;

import app.payments2.CacheDirValidator;
import descriptors.JsonWriterHelper;
import encoding.ObjectEncoderContext;
import encoding.ObjectEncoderMarker;

public final class UnsupportedEncoderI implements ObjectEncoderMarker {
    public static final UnsupportedEncoderI INSTANCE = new UnsupportedEncoderI();

    static {
        JsonWriterHelper.register(JsonWriterHelper.field(Payload.class, new ArgumentResolver(1)));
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
