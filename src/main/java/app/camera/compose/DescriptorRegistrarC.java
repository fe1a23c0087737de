/*
 * Registers a nested ProfileViewModel descriptor during class initialization and offers a single
 * shared encoder.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.EncoderContext;
import encoders.ValueEncoder;
import serialization.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class DescriptorRegistrarC implements ValueEncoder {
    public static final DescriptorRegistrarC INSTANCE = new DescriptorRegistrarC();

    static {
        // Nests three ProfileViewModel descriptors, tags 1, 2 and 3 applied innermost first.
        JsonWriterHelper.register(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void process(Object obj, Object context) {
        CacheDirValidator.validate(obj);
        // Validation of obj runs first; a context that is not an EncoderContext then fails with
        // ClassCastException.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
