/*
 * Encoder marker singleton whose static initializer registers an EncodedField descriptor with
 * FieldRegistry, built from two nested attach and indexed layers.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.EncodingContext;
import encoding.ObjectEncoderMarker;
import registry.FieldRegistry;
import ui.dropdown.DescriptorFactory;

public final class TypeBindingThree implements ObjectEncoderMarker {
    public static final TypeBindingThree INSTANCE = new TypeBindingThree();

    static {
        Class<EncodedField> level1 = EncodedField.class;
        // The descriptor is built from the inside out: tag 1, then index 2, with both layers
        // wrapped in EncodedField.
        FieldRegistry.register(DescriptorFactory.attach(EncodedField.class, DescriptorFactory.indexed(DescriptorFactory.attach(level1, new EncodedFieldTag(1)), 2)));
    }

    @Override // encoding.ObjectEncoderMarker
    public final void encode(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        // Any second argument that is not an EncodingContext fails here with ClassCastException.
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
