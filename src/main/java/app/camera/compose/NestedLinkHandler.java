/*
 * Singleton ObjectEncoder. Initialising the class registers with JsonWriterHelper a Marked
 * descriptor that wraps protobuf tag 1 in two nesting levels.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;
import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class NestedLinkHandler implements ObjectEncoder {
    public static final NestedLinkHandler INSTANCE = new NestedLinkHandler();

    static {
        Class<Marked> class3 = Marked.class;
        Class<Marked> class2 = Marked.class;
        // The descriptor is built inside out: tag 1 is annotated with Marked and nested with 2,
        // then annotated again, nested with 3, and annotated once more.
        JsonWriterHelper.register(
            DescriptorFactory.annotate(Marked.class,
                DescriptorFactory.nest(
                    DescriptorFactory.annotate(class2,
                        DescriptorFactory.nest(
                            DescriptorFactory.annotate(class3,
                                 new ProtobufTagAnnotation(1)),
                 2)),
         3)));
    }

    @Override
    public final void encode(Object id, Object data) {
        CacheDirValidator.check(id);
        EncoderContext context = (EncoderContext) data;
        throw null;
    }
}
