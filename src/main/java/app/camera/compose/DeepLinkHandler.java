/*
 * Singleton ObjectEncoder. On class initialisation it registers with JsonWriterHelper a Marked
 * descriptor built from nested annotations around protobuf tag 1.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;
import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class DeepLinkHandler implements ObjectEncoder {
    public static final DeepLinkHandler INSTANCE = new DeepLinkHandler();

    static {
        Class<Marked> kClass = Marked.class;
        Class<Marked> kClass2 = Marked.class;
        // The descriptor is built inside out: tag 1 is annotated with Marked and nested with 2,
        // then annotated again, nested with 3, and annotated a last time.
        JsonWriterHelper.register(
            DescriptorFactory.annotate(Marked.class,
                DescriptorFactory.nest(
                    DescriptorFactory.annotate(kClass2,
                        DescriptorFactory.nest(
                            DescriptorFactory.annotate(kClass,
                                new ProtobufTagAnnotation(1)),
                 2)),
         3)));
    }

    @Override
    public final void encode(Object entryId, Object linkRequest) {
        CacheDirValidator.check(entryId);
        EncoderContext context = (EncoderContext) linkRequest;
        throw null;
    }
}
