/*
 * Encoder that, when its class loads, registers a descriptor chain of Marked nested four deep, and
 * whose encode runs CacheDirValidator.validate on the value before throwing.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class NestedMarkerEncoder implements ObjectEncoder {

    public static final NestedMarkerEncoder INSTANCE = new NestedMarkerEncoder();

    static {
        // The innermost descriptor has ProtobufTagAnnotation(1), and the properties 2, 3 and 4 are
        // layered on in that order.
        JsonWriterHelper.register(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void encode(Object value, Object target) {
        CacheDirValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
