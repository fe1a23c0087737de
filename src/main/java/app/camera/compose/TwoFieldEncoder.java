/*
 * Singleton ObjectEncoder whose static block sets INSTANCE, nests propertyMap and nextProperty
 * calls around a ProtobufImpl(1) seed with indices 2 and 3, and registers the outermost map with
 * JsonWriterHelper. encode runs CacheDirValidator.validate on obj first.
 */
package app.camera.compose;

import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;
import app.protobuf.ObjectEncoder;
import app.protobuf.ValueEncoderContext;
import ui.dropdown.DescriptorFactory;

public final class TwoFieldEncoder implements ObjectEncoder {
    public static final TwoFieldEncoder INSTANCE;

    static {
        INSTANCE = new TwoFieldEncoder();
        // Field properties for protobuf tags 1 to 3.
        JsonWriterHelper.register(DescriptorFactory.propertyMap(Protobuf.class,
                DescriptorFactory.nextProperty(DescriptorFactory.propertyMap(Protobuf.class,
                DescriptorFactory.nextProperty(DescriptorFactory.propertyMap(Protobuf.class, new ProtobufImpl(1)), 2)), 3)));
    }

    @Override
    public void encode(Object obj, Object objEncoderContext) {
        CacheDirValidator.validate(obj);
        // Any other context type fails here with ClassCastException, before the throw.
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) objEncoderContext;
        // Always fails: no encoding is provided for this type.
        throw null;
    }
}
