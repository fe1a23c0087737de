/*
 * Registers a nested ProfileViewModel descriptor at class initialization and exposes a single
 * shared encoder.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.EncoderContext;
import encoders.ValueEncoder;
import serialization.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class DescriptorRegistrarA implements ValueEncoder {
    public static final DescriptorRegistrarA INSTANCE = new DescriptorRegistrarA();

    static {
        // Nests three ProfileViewModel descriptors, tagged 1, 2 and 3 from the inside out.
        JsonWriterHelper.register(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void process(Object obj, Object context) {
        CacheDirValidator.validate(obj);
        // A context of any type other than EncoderContext fails here with ClassCastException,
        // after obj has been validated.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
