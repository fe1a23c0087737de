/*
 * Encoder whose class initializer registers a four-level nested descriptor chain built from
 * Marked, and whose encode validates the value before exiting by a throw.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class MarkerEncoder implements ObjectEncoder {

    public static final MarkerEncoder INSTANCE = new MarkerEncoder();

    static {
        // Built inside out: the innermost Marked descriptor carries ProtobufTagAnnotation(1), and
        // each withProperty wraps it with the next number, 2, 3 and then 4.
        JsonWriterHelper.register(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object target) {
        CacheDirValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
