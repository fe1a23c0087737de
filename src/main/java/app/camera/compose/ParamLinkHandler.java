/*
 * Singleton ObjectEncoder. Class initialisation registers with JsonWriterHelper a Marked
 * descriptor that wraps protobuf tag 1 in one nesting level.
 */
package app.camera.compose;

import ui.dropdown.DescriptorFactory;
import app.encoders.EncoderContext;
import app.encoders.ObjectEncoder;
import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;

public final class ParamLinkHandler implements ObjectEncoder {
    public static final ParamLinkHandler INSTANCE = new ParamLinkHandler();

    static {
        Class<Marked> class5 = Marked.class;
        // The descriptor is built inside out: tag 1 is annotated with Marked, nested with 2, then
        // annotated again.
        JsonWriterHelper.register(
            DescriptorFactory.annotate(Marked.class,
                DescriptorFactory.nest(
                     DescriptorFactory.annotate(class5,
                         new ProtobufTagAnnotation(1)),
                 2)));
    }

    @Override
    public final void encode(Object a, Object b) {
        // The first argument is checked before the second is cast to EncoderContext.
        CacheDirValidator.check(a);
        EncoderContext context = (EncoderContext) b;
        throw null;
    }
}
