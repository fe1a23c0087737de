/*
 * Singleton ObjectEncoder whose static block runs once, on class load. It assigns INSTANCE, then
 * wraps a ProtobufImpl(1) seed in alternating propertyMap and nextProperty calls with indices 2,
 * 3, 4 and 5, and passes the outermost map to JsonWriterHelper.register. encode hands obj to
 * CacheDirValidator.validate before anything else.
 */
package app.camera.compose;

import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;
import app.protobuf.ObjectEncoder;
import app.protobuf.ValueEncoderContext;
import ui.dropdown.DescriptorFactory;

public final class FourFieldEncoderB implements ObjectEncoder {
    public static final FourFieldEncoderB INSTANCE;

    static {
        INSTANCE = new FourFieldEncoderB();
        // Field properties for protobuf tags 1 to 5.
        JsonWriterHelper.register(DescriptorFactory.propertyMap(Protobuf.class,
                DescriptorFactory.nextProperty(DescriptorFactory.propertyMap(Protobuf.class,
                DescriptorFactory.nextProperty(DescriptorFactory.propertyMap(Protobuf.class,
                DescriptorFactory.nextProperty(DescriptorFactory.propertyMap(Protobuf.class,
                DescriptorFactory.nextProperty(DescriptorFactory.propertyMap(Protobuf.class, new ProtobufImpl(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public void encode(Object obj, Object objEncoderContext) {
        CacheDirValidator.validate(obj);
        // Any context that is not a ValueEncoderContext raises ClassCastException at this cast,
        // ahead of the throw.
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) objEncoderContext;
        // Always fails: no encoding is provided for this type.
        throw null;
    }
}
