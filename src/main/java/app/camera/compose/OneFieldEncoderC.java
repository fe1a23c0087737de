/*
 * Singleton ObjectEncoder; its static block stores INSTANCE, then registers with JsonWriterHelper
 * one property map built from Protobuf.class and a ProtobufImpl(1) seed.
 */
package app.camera.compose;

import app.json.JsonWriterHelper;
import app.payments2.CacheDirValidator;
import app.protobuf.ObjectEncoder;
import app.protobuf.ValueEncoderContext;
import ui.dropdown.DescriptorFactory;

public final class OneFieldEncoderC implements ObjectEncoder {
    public static final OneFieldEncoderC INSTANCE;

    static {
        INSTANCE = new OneFieldEncoderC();
        // Field properties for protobuf tag 1.
        JsonWriterHelper.register(DescriptorFactory.propertyMap(Protobuf.class, new ProtobufImpl(1)));
    }

    @Override
    public void encode(Object obj, Object objEncoderContext) {
        CacheDirValidator.validate(obj);
        // If the context is not a ValueEncoderContext, this cast throws ClassCastException first.
        ValueEncoderContext valueEncoderContext = (ValueEncoderContext) objEncoderContext;
        // Always fails: no encoding is provided for this type.
        throw null;
    }
}
