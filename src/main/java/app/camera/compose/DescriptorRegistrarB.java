/*
 * Registers a nested ProfileViewModel descriptor when the class is initialized and exposes one
 * shared encoder.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.EncoderContext;
import encoders.ValueEncoder;
import serialization.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class DescriptorRegistrarB implements ValueEncoder {
    public static final DescriptorRegistrarB INSTANCE = new DescriptorRegistrarB();

    static {
        // Three ProfileViewModel descriptors are nested, with tags 1, 2 and 3 applied from the
        // inside out.
        JsonWriterHelper.register(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void process(Object obj, Object context) {
        CacheDirValidator.validate(obj);
        // The context must be an EncoderContext; any other type throws ClassCastException once obj
        // has been validated.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
