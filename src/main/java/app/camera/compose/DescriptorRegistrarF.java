/*
 * Registers a two-level ProfileViewModel descriptor at class initialization and exposes one shared
 * encoder.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.EncoderContext;
import encoders.ValueEncoder;
import serialization.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class DescriptorRegistrarF implements ValueEncoder {
    public static final DescriptorRegistrarF INSTANCE = new DescriptorRegistrarF();

    static {
        // Nests two ProfileViewModel descriptors, tagged 1 and then 2 from the inside out.
        JsonWriterHelper.register(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void process(Object obj, Object context) {
        CacheDirValidator.validate(obj);
        // A context that is not an EncoderContext fails here with ClassCastException, after obj is
        // validated.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
