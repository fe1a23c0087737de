/*
 * Singleton ObjectEncoder. When the class is first initialised, it registers a Marked descriptor
 * with JsonWriterHelper; that descriptor carries protobuf tag 1.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;
import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class BasicLinkHandler implements ObjectEncoder {
    public static final BasicLinkHandler INSTANCE = new BasicLinkHandler();

    static {
        JsonWriterHelper.register(DescriptorFactory.annotate(Marked.class, new ProtobufTagAnnotation(1)));
    }

    /**
     * The first argument goes through CacheDirValidator.check before the second is cast to
     * EncoderContext, so a wrong second type fails only after that check.
     */
    @Override
    public final void encode(Object userId, Object requestId) {
        CacheDirValidator.check(userId);
        EncoderContext context = (EncoderContext) requestId;
        throw null;
    }
}
