/*
 * Encoder that, when its class loads, registers a two-level descriptor: Marked with
 * ProtobufTagAnnotation(1), wrapped with property 2.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import registry.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class SingleMarkerEncoder implements ObjectEncoder {

    public static final SingleMarkerEncoder INSTANCE = new SingleMarkerEncoder();

    static {
        JsonWriterHelper.register(DescriptorFactory.of(Marked.class, DescriptorFactory.withProperty(DescriptorFactory.of(Marked.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object target) {
        // The value passes through CacheDirValidator.validate before the target is cast.
        CacheDirValidator.validate(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) target;
        throw null;
    }
}
