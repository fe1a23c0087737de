/*
 * Singleton ObjectEncoder. When the class is initialised, it registers a Marked descriptor with
 * JsonWriterHelper; the descriptor holds protobuf tag 1.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;
import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class SimpleLinkHandler implements ObjectEncoder {
    public static final SimpleLinkHandler INSTANCE = new SimpleLinkHandler();

    static {
        JsonWriterHelper.register(DescriptorFactory.annotate(Marked.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // The value is validated first; only then is the target cast to EncoderContext, which
        // fails for a wrong type.
        CacheDirValidator.check(value);
        EncoderContext context = (EncoderContext) target;
        throw null;
    }
}
