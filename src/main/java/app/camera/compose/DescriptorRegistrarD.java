/*
 * Registers a four-level ProfileViewModel descriptor when the class is initialized and exposes one
 * shared encoder.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoders.EncoderContext;
import encoders.ValueEncoder;
import serialization.JsonWriterHelper;
import ui.dropdown.DescriptorFactory;

public final class DescriptorRegistrarD implements ValueEncoder {
    public static final DescriptorRegistrarD INSTANCE = new DescriptorRegistrarD();

    static {
        // Nests four ProfileViewModel descriptors, tagged 1, 2, 3 and 4 from the inside out; this
        // runs once, at class initialization.
        JsonWriterHelper.register(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, DescriptorFactory.withTag(DescriptorFactory.descriptor(ProfileViewModel.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void process(Object obj, Object context) {
        CacheDirValidator.validate(obj);
        // A context of any type other than EncoderContext fails here with ClassCastException,
        // after obj is validated.
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
