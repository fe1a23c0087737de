/*
 * Encoder marker singleton whose static initializer registers an EncodedField descriptor with
 * FieldRegistry, built from four nested attach and indexed layers.
 */
package app.camera.compose;

import app.payments2.CacheDirValidator;
import encoding.EncodingContext;
import encoding.ObjectEncoderMarker;
import registry.FieldRegistry;
import ui.dropdown.DescriptorFactory;

public final class TypeBindingTwo implements ObjectEncoderMarker {
    public static final TypeBindingTwo INSTANCE = new TypeBindingTwo();

    static {
        Class<EncodedField> level1 = EncodedField.class;
        Class<EncodedField> level2 = EncodedField.class;
        Class<EncodedField> level3 = EncodedField.class;
        // The descriptor is built from the inside out: tag 1, then indices 2, 3 and 4, each layer
        // wrapped with EncodedField, giving the deepest nesting of the three bindings.
        FieldRegistry.register(DescriptorFactory.attach(EncodedField.class,
                DescriptorFactory.indexed(DescriptorFactory.attach(level3, DescriptorFactory.indexed(DescriptorFactory.attach(level2, DescriptorFactory.indexed(DescriptorFactory.attach(level1, new EncodedFieldTag(1)), 2)), 3)), 4)));
    }

    @Override // encoding.ObjectEncoderMarker
    public final void encode(Object obj, Object obj2) {
        CacheDirValidator.validate(obj);
        // Any second argument that is not an EncodingContext fails here with ClassCastException.
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
