/*
 * Singleton ObjectEncoder. On class initialisation it registers with JsonWriterHelper a Marked
 * descriptor that nests protobuf tag 1 twice.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;
import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class ShortLinkHandler implements ObjectEncoder {
    public static final ShortLinkHandler INSTANCE = new ShortLinkHandler();

    static {
        Class<Marked> clazz = Marked.class;
        Class<Marked> clazz2 = Marked.class;
        // The descriptor is built inside out: tag 1 is annotated with Marked and nested with 2,
        // annotated again and nested with 3, then annotated a final time.
        JsonWriterHelper.register(
            DescriptorFactory.annotate(Marked.class,
                DescriptorFactory.nest(
                    DescriptorFactory.annotate(clazz2,
                        DescriptorFactory.nest(
                            DescriptorFactory.annotate(clazz,
                                new ProtobufTagAnnotation(1)),
                 2)),
         3)));
    }

    @Override
    public final void encode(Object ref, Object loggerEvent) {
        // The reference is checked before the second argument is cast to EncoderContext.
        CacheDirValidator.check(ref);
        EncoderContext context = (EncoderContext) loggerEvent;
        throw null;
    }
}
